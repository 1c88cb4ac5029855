/*
 * Shows the results of a repeated-measures ANOVA as a fixed-position table whose columns are
 * Source, df, SSQ, MS, F and p. It has four rows: the `repeat` caption with subject results, the
 * `group` caption with trial results, Error and Total. The constructor only places empty value
 * cells under fixed headers in a window that starts hidden. setData then does all the work: it
 * passes the matrix to a new repeatanova, copies that object's result fields into the cells and
 * decides how F and p are shown. Call setData after construction and before showing the frame, or
 * the value cells stay blank.
 */
package analysis;

import RVLS.Utility;
import RVLS.closeableFrame;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;

public class repeatanovaFrame extends closeableFrame {

       /**
        * Labels created with empty text are the value cells that setData fills; the numbered
        * labels and label7/label8 hold fixed captions.
        */
       Label labelp;
       Label sst;
       Label dft;
       Label label8;
       Label mse;
       Label sse;
       Label dfe;
       Label label7;
       Label f;
       Label msbet;
       Label ssbet;
       Label df;
       Label groups;
       Label msret;
       Label ssret;
       Label dfr;
       Label groupr;
       Label label6;
       Label label5;
       Label label4;
       Label label3;
       Label label2;
       Label label1;

   public  repeatanovaFrame() {
      // With no layout manager, each component appears only where its own setBounds puts it, so
      // moving a cell means editing its coordinates by hand.
      setLayout(null);

    setVisible(false);
    setSize(677,188);
    // Rows are told apart only by y: 65 holds subject values, 85 trial values, 105 Error and 125
    // Total. Columns are told apart by x: 145 df, 208 SSQ, 312 MS, 433 F and 524 p. Right-aligned
    // monospaced text keeps the digits in a column lined up.
    sst = new Label("",Label.RIGHT);
    sst.setBounds(208, 125, 90, 19);
    sst.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(sst); 
    dft = new Label("",Label.RIGHT);
    dft.setBounds(145,125,46,24);
    dft.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(dft); 
    label8 = new Label("Total");
    label8.setBounds(32,125,103,24);
    label8.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(label8); 
    mse = new Label("",Label.RIGHT);
    mse.setBounds(312,105,100,20);
    mse.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(mse); 
    sse = new Label("",Label.RIGHT);
    sse.setBounds(208,105,90,20);
    sse.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(sse); 
    dfe = new Label("",Label.RIGHT);
    dfe.setBounds(145,105,46,20);
    dfe.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(dfe); 
    label7 = new Label("Error");
    label7.setBounds(34,105,103,20);
    label7.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(label7); 
    labelp = new Label("",Label.RIGHT);
    labelp.setBounds(524,85,78,18);
    labelp.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(labelp); 
    f = new Label("",Label.RIGHT);
    f.setBounds(433,85,78,20);
    f.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(f); 
    msbet = new Label("",Label.RIGHT);
    msbet.setBounds(312,85,100,20);
    msbet.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(msbet); 
    ssbet = new Label("",Label.RIGHT);
    ssbet.setBounds(208,85,90,20);
    ssbet.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(ssbet); 
    df = new Label("",Label.RIGHT);
    df.setBounds(145,85,46,20);
    df.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(df); 
    groups = new Label("");
    groups.setBounds(32,85,103,20);
    groups.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(groups); 
    msret = new Label("",Label.RIGHT);
    msret.setBounds(312,65,100,20);
    msret.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(msret); 
    ssret = new Label("",Label.RIGHT);
    ssret.setBounds(208,65,90,20);
    ssret.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(ssret); 
    dfr = new Label("",Label.RIGHT);
    dfr.setBounds(145,65,46,20);
    dfr.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(dfr); 
    groupr = new Label("");
    groupr.setBounds(32,65,103,20);
    groupr.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(groupr); 
    // The header row sits at y 38, above the first value row at 65, and uses bold text on a shaded
    // background to stand apart from the values.
    label6 = new Label("p",Label.CENTER);
    label6.setBounds(528,38,92,27);
    label6.setFont(new Font("Monospaced", Font.BOLD, 12));
    label6.setBackground(new Color(12632256));
    add(label6); 
    label5 = new Label("F",Label.CENTER);
    label5.setBounds(426,38,92,27);
    label5.setFont(new Font("Monospaced", Font.BOLD, 12));
    label5.setBackground(new Color(12632256));
    add(label5); 
    label4 = new Label("MS",Label.CENTER);
    label4.setBounds(312,38,108,27);
    label4.setFont(new Font("Monospaced", Font.BOLD, 12));
    label4.setBackground(new Color(12632256));
    add(label4); 
    label3 = new Label("SSQ",Label.CENTER);
    label3.setBounds(204,38,101,27);
    label3.setFont(new Font("Monospaced", Font.BOLD, 12));
    label3.setBackground(new Color(12632256));
    add(label3); 
    label2 = new Label("df",Label.CENTER);
    label2.setBounds(143,38,54,27);
    label2.setFont(new Font("Monospaced", Font.BOLD, 12));
    label2.setBackground(new Color(12632256));
    add(label2); 
    label1 = new Label("Source",Label.CENTER);
    label1.setBounds(22,38,116,27);
    label1.setFont(new Font("Monospaced", Font.BOLD, 12));
    label1.setBackground(new Color(12632256));
    add(label1); 
    setTitle("Repeated-Measures ANOVA");
  }
  /**
   * Each call builds a fresh repeatanova from x, so nothing from an earlier call survives except
   * what is still shown in the labels. The group caption goes on the trial row and the repeat
   * caption on the subject row.
   */
  public  void setData(String group,String repeat,double[][] x) {
    repeatanova anova = new repeatanova();
    anova.setData(x);
    groups.setText(group);
    groupr.setText(repeat);
    // Degrees of freedom are turned into text by string concatenation rather than Utility.format,
    // so they appear exactly as Java prints the field values.
    dfr.setText(""+anova.dfsubject);
    df.setText(""+anova.dftrial);
    dfe.setText(""+anova.dferror);
    dft.setText(""+anova.dftotal);
    // Sums of squares and mean squares go through Utility.format with 4 as its second argument.
    // The Error row's MS comes from anova.mse, and the Total row gets no MS, F or p.
    ssret.setText(Utility.format(anova.sssubject,4));
    ssbet.setText(Utility.format(anova.sstrial,4));
    sse.setText(Utility.format(anova.sserror,4));
    sst.setText(Utility.format(anova.sstotal,4));
    msret.setText(Utility.format(anova.mssubject,4));
    msbet.setText(Utility.format(anova.mstrial,4));
    mse.setText(Utility.format(anova.mse,4));
    // The colour is reset before the test so that a red p from an earlier call does not stay red
    // when the new p is larger or is "N/A".
    labelp.setForeground(Color.black);
    // Any F that is not greater than zero shows "N/A" in both the F and p columns, and so does
    // NaN, since NaN > 0 is false. For example, Ftrial 3.2 with ptrial 0.04 shows both numbers,
    // with p in red.
    if (anova.Ftrial > 0) {
      f.setText(Utility.format(anova.Ftrial,4));
      // A p at or below 0.05 is drawn in red, any other p and "N/A" in black.
      if (anova.ptrial <= 0.05) {labelp.setForeground(Color.red); }
      labelp.setText(Utility.format(anova.ptrial,4));
    } else {
      f.setText("N/A");
      labelp.setText("N/A");
    }
  }
}
