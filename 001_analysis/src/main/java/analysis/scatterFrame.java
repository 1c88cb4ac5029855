/*
 * Draws a scatter plot of paired x/y data in a window that starts hidden. The constructor passes
 * the arrays to a scatter component and places the X-axis caption just under the plot area. It
 * also computes, once, eleven value strings for a statistics table. One checkbox turns the
 * regression line on and off. The other widens the window and reveals two descText columns that
 * pair statistic names with those values. The button opens a residFrame using the plot's fitted
 * slope and intercept.
 */
package analysis;

import RVLS.closeableFrame;
import RVLS.dataSet;
import RVLS.descText;
import RVLS.graphUtilities;
import RVLS.scatter;

import VisualNumerics.math.Statistics;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;

public  class scatterFrame extends closeableFrame  {
  dataSet ds;
  double X[];
  double Y[];
  String xlab;
  String ylab;
  /**
   * Index 0 is the column heading and indices 1 to 10 line up one-to-one with the names array
   * built in checkbox2_ItemStateChanged.
   */
  String stat[];
   Button button1;
   scatter scatter1;
   Checkbox checkbox2;
   Checkbox checkbox1;
   descText descText2;
   descText descText1;
   Label label2;
   Label label1;
   String s[];

  public  scatterFrame(double x[],double y[],
        String xlabel,String ylabel) {
    X = x;
    Y = y;
    xlab = xlabel;
    ylab = ylabel;
    setLayout(null);

    setVisible(false);
    setSize(428,482);
    button1 = new Button();
    button1.setLabel("Residual Analysis");
    button1.setBackground(new Color(16777215));
    button1.setBounds(218,398,145,27);
    add(button1);
    scatter1 = new scatter();
    scatter1.setBounds(19,38,387,308);
    scatter1.setBackground(new Color(16777215));
    add(scatter1);
    checkbox2 = new Checkbox("Show statistics");
    checkbox2.setBounds(27,409,162,19);
    add(checkbox2);
    checkbox1 = new Checkbox("Show regression line");
    checkbox1.setBounds(27,383,168,19);
    add(checkbox1);
    // Both descText panels start hidden at x 412 and 505, outside the initial width of 428, so
    // they can be seen only once the frame is widened.
    descText2 = new descText();
    descText2.setLayout(null);

    descText2.setVisible(false);
    descText2.setBounds(505,56,117,262);
    add(descText2);
    descText1 = new descText();
    descText1.setLayout(null);

    descText1.setVisible(false);
    descText1.setBounds(412,56,86,262);
    add(descText1);
    label2 = new Label("text",Label.CENTER);
    label2.setBounds(70,347,336,34);
    label2.setFont(new Font("Serif", Font.BOLD, 12));
    add(label2);
    label1 = new Label("Y axis label");
    label1.setBounds(5,22,275,15);
    label1.setFont(new Font("Serif", Font.BOLD, 12));
    add(label1);
    setTitle("Scatter Plot");
    scatter1.setData(X,Y);
    // Reposition X label
    Point p1 = scatter1.getUpperLeft();
    Point p2 = scatter1.getLowerRight();
    Rectangle r = scatter1.getBounds();
    int scatterH = r.y + r.height;
    label2.setBounds(p1.x + r.x,scatterH+2,p2.x - p1.x,16);
    label2.setText(xlab);
    label1.setText(ylab);

    // Set up stat array
    double pr = scatter1.getr();
    // The p value tests r with F = r²/((1−r²)/(n−2)) on 1 and n−2 degrees of freedom and takes the
    // upper tail. For example, r 0.6 with n 12 gives 0.36/(0.64/10) = 5.625. When r is ±1 the
    // denominator is 0, so F becomes Infinity.
    int N2 = scatter1.getN()-2;
    // p value of the F test for r
    double FRp = 1.0 - Statistics.FCdf((pr*pr)/((1-pr*pr)/N2),1,N2);

    stat = new String [11];
    stat[0] = "Value";
    stat[1] = ""+scatter1.getN();
    stat[2] = graphUtilities.format(scatter1.getXmean(),4);
    stat[3] = graphUtilities.format(scatter1.getYmean(),4);
    stat[4] = graphUtilities.format(scatter1.getSdx(),4);
    stat[5] = graphUtilities.format(scatter1.getSdy(),4);
    stat[6] = graphUtilities.format(pr,4);
    stat[7] = graphUtilities.format(scatter1.getSlope(),4);
    stat[8] = graphUtilities.format(scatter1.getIntercept(),4);
    stat[9] = graphUtilities.format(scatter1.getSampleSeEst(),4);
    stat[10] = graphUtilities.format(FRp,4);

    // register event handlers
    SymAction lSymAction = new SymAction();
    // A single item listener serves both checkboxes and picks the handler by comparing the event
    // source.
    SymItem lSymItem = new SymItem();
    checkbox1.addItemListener(lSymItem);
    checkbox2.addItemListener(lSymItem);
    button1.addActionListener(lSymAction);
  }

  class SymAction implements java.awt.event.ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent event) {
      Object object = event.getSource();
      if (object == button1)
        button1_ActionPerformed(event);
    }
  }

  class SymItem implements java.awt.event.ItemListener {
    public void itemStateChanged(java.awt.event.ItemEvent event) {
      Object object = event.getSource();
      if (object == checkbox1)
        checkbox1_ItemStateChanged(event);
      else if (object == checkbox2)
        checkbox2_ItemStateChanged(event);
    }
  }

  void checkbox1_ItemStateChanged(java.awt.event.ItemEvent event) {
    // Passing the checkbox's current state makes each click add or remove the line, depending on
    // whether the box is now ticked.
    scatter1.setRegLine(checkbox1.getState());
  }

  void checkbox2_ItemStateChanged(java.awt.event.ItemEvent event) {
    if (checkbox2.getState()) {
      // A width of 632 fits descText2, which ends at x 622. Unticking hides both panels and
      // shrinks the width to 425, so they are cut off again.
      setSize(632,464);
      String s[] = {"Statistic","N","Mean of X","Mean of Y","sd of X",
        "sd of Y","r","Slope","Intercept","SEest","p"};
      descText1.setData(s);
      descText2.setData(stat);
      descText1.setVisible(true);
      descText2.setVisible(true);
    } else {
      descText1.setVisible(false);
      descText2.setVisible(false);
      setSize(425,464);
    }
  }

  void button1_ActionPerformed(java.awt.event.ActionEvent event) {
    // Each click opens a new, independent residual window on the same X and Y arrays and the
    // scatter's current fit.
    double slope = scatter1.getSlope();
    double intercept = scatter1.getIntercept();
    residFrame rf = new residFrame(X,Y,slope,intercept,xlab,ylab);
    rf.show();
  }
}
