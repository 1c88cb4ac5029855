/*
 * Shows a residual analysis for a straight-line fit of Y on X, given its slope and intercept. The
 * constructor computes each point's predicted value and residual. It then plots the residuals in a
 * scatter against X and draws them as a histogram. Two radio buttons in one group switch the
 * scatter's horizontal axis between X and the predicted values, and the switch is routed through
 * the SymItem listener. The window starts hidden, so the caller must show it.
 */
package analysis;

import RVLS.closeableFrame;
import RVLS.scatter;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Label;

public  class residFrame extends closeableFrame  {
  /**
   * X and Y are kept as the references passed in. YP and YR are built here, one entry for each
   * element of X.
   */
  double X[];
  double Y[];
  double YP[];
  double YR[];
  String xlab;
  String ylab;
  int N;

   Label label4;
   Label label3;
   Checkbox radioButton2;
   CheckboxGroup Group1;
   Checkbox radioButton1;
   Label label2;
   Label label1;
   rawHist rawHist1;
   RVLS.scatter scatter1;

  public  residFrame(double x[],double y[],double slope,double intercept,
    String xlabel,String ylabel) {
    X = x;
    Y = y;
    xlab = xlabel;
    ylab = ylabel;
    // N comes from x alone, so a y shorter than x makes the loop below throw
    // ArrayIndexOutOfBoundsException.
    N = X.length;
    YP = new double [N];
    YR = new double [N];
    setTitle("Residual Analysis");
    setLayout(null);

    setVisible(false);
    setSize(701,461);
    setBackground(new Color(16449489));
    label4 = new Label("",Label.CENTER);
    label4.setBounds(386,365,263,25);
    add(label4);
    label3 = new Label("X-axis:",Label.RIGHT);
    label3.setBounds(61,395,69,36);
    add(label3);
    Group1 = new CheckboxGroup();
    radioButton2 = new Checkbox("Y'",Group1,false);
    radioButton2.setBounds(210,401,48,24);
    add(radioButton2);
    radioButton1 = new Checkbox("X",Group1,true);
    radioButton1.setBounds(144,401,48,25);
    add(radioButton1);
    label2 = new Label("",Label.CENTER);
    label2.setBounds(62,359,263,22);
    add(label2);
    label1 = new Label("");
    label1.setBounds(21,25,263,28);
    add(label1);
    rawHist1 = new rawHist();
    rawHist1.setBounds(356,57,319,298);
    rawHist1.setBackground(new Color(16777215));
    add(rawHist1);
    scatter1 = new scatter();
    scatter1.setBounds(20,54,306,305);
    scatter1.setBackground(new Color(16777215));
    add(scatter1);
      for (int i=0;i<N;i++) {
          // For example, with slope 2 and intercept 1, a point with X 3 and Y 8 gets YP 7 and YR
          // 1.
          YP[i] = slope*X[i]+intercept;
          YR[i] = Y[i]-YP[i];
      }
      label1.setText(ylab+" - "+ylab+" predicted");
      label4.setText(ylab+" - "+ylab+" predicted");
      // The first plot uses X, matching radioButton1, which is created already selected.
      doX();
      // rawHist takes its range from the first and last values, so it gets them sorted.
      double[] sorted = YR.clone();
      // The clone is sorted and YR is not, so YR stays paired index by index with X and YP for the
      // scatter plot.
      java.util.Arrays.sort(sorted);
      rawHist1.setData(sorted);
      rawHist1.setColor(Color.blue);

    // register event handlers
    SymItem lSymItem = new SymItem();
    radioButton1.addItemListener(lSymItem);
    radioButton2.addItemListener(lSymItem);
  }
  void doX() {
    label2.setText(xlab);
    scatter1.setData(X,YR);
  }


  /**
   * A single listener serves both radio buttons and picks the handler by comparing the event
   * source.
   */
  class SymItem implements java.awt.event.ItemListener {
    public void itemStateChanged(java.awt.event.ItemEvent event) {
      Object object = event.getSource();
      if (object == radioButton1)
        radioButton1_ItemStateChanged(event);
      else if (object == radioButton2)
        radioButton2_ItemStateChanged(event);
    }
  }

  void radioButton1_ItemStateChanged(java.awt.event.ItemEvent event) {
     doX();
  }

  void radioButton2_ItemStateChanged(java.awt.event.ItemEvent event) {
    // In Y' mode the residuals are plotted against the predicted values, and the axis caption
    // becomes the Y label followed by "predicted".
    label2.setText(ylab+" predicted");
    scatter1.setData(YP,YR);
  }
}
