/*
 * Shows a two-way ANOVA summary table in an AWT frame and fills it from grouped sample data. The
 * constructor only lays out the empty grid: a grey header row (Source, df, SSQ, MS, F, p) over
 * five rows for the first factor, the second factor, their interaction, error and total. setData
 * picks a calculator from the shape of the data: twoWayEquANOVA when every cell holds as many
 * values as the first cell, otherwise twoanov22 or twoanov23 for 2x2 and 2x3 layouts, with 3x2
 * data transposed into 2x3 first. Any other unequal layout shows a message instead, and the labels
 * keep their earlier text.
 */
package analysis;

import RVLS.Utility;
import RVLS.closeableFrame;
import RVLS.message;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;

/**
 * Each field is one cell of the grid; the row is set by the y coordinate given in the constructor
 * (65 first factor, 85 second factor, 105 interaction, 125 error, 145 total), not by the field's
 * name.
 */
public class twowayanovaFrame extends closeableFrame {
  Label labelp;
  Label labelp2;
  Label labelpr;
  Label sst;
  Label dft;
  Label label8;
  Label mse;
  Label ms2;
  Label sse;
  Label ss2;
  Label dfe;
  Label label7;
  Label f;
  Label f2;
  Label fr;
  Label msbet;
  Label ssbet;
  Label df;
  Label groups;
  Label msret;
  Label ssret;
  Label dfr;
  Label df2;
  Label groupr;
  Label group2;
  Label label6;
  Label label5;
  Label label4;
  Label label3;
  Label label2;
  Label label1;

  /**
   * With a null layout every label sits at the exact pixel box from setBounds, so moving a column
   * means changing its x in every row: df at 145, SSQ at 208, MS at 312, F at 433 and p at 524.
   * The 677x188 frame size is chosen to hold these boxes. Value labels are right-aligned and
   * monospaced so numbers of different widths line up on their right edge.
   */
  public twowayanovaFrame() {
    setLayout(null);
    this.setSize(677, 188);
    sst = new Label("", Label.RIGHT);
    sst.setBounds(208, 145, 90, 19);
    sst.setFont(new Font("Monospaced", Font.PLAIN, 12));
    this.add(sst);
    dft = new Label("", Label.RIGHT);
    dft.setBounds(145, 145, 46, 24);
    dft.setFont(new Font("Monospaced", Font.PLAIN,
                         12));
    this.add(dft);
    // The total row only gets df and SSQ cells; nothing is placed under MS, F or p for it.
    label8 = new Label("Total");
    label8.setBounds(32, 145, 103, 24);
    label8.setFont(new Font("Monospaced",
                            Font.PLAIN, 12));
    this.add(label8);
    mse = new Label("", Label.RIGHT);
    mse.setBounds(312, 125, 100, 20);
    mse.setFont(new Font("Monospaced", Font.PLAIN, 12));
    this.add(mse);
    sse = new Label("", Label.RIGHT);
    sse.setBounds(208, 125, 90, 20);
    sse.setFont(new Font("Monospaced", Font.PLAIN,
                         12));
    this.add(sse);
    dfe = new Label("", Label.RIGHT);
    dfe.setBounds(145, 125, 46, 20);
    dfe.setFont(new Font("Monospaced", Font.PLAIN,
                         12));
    this.add(dfe);
    // The error row has df, SSQ and MS cells but no F or p, since the error term is the
    // denominator rather than a tested effect.
    label7 = new Label("Error");
    label7.setBounds(34, 125, 103, 20);
    label7.setFont(new Font("Monospaced",
                            Font.PLAIN, 12));
    this.add(label7);
    labelp2 = new Label("", Label.RIGHT);
    labelp2.setBounds(524, 105, 78, 18);
    labelp2.setFont(new Font("Monospaced", Font.PLAIN,
                             12));
    this.add(labelp2);
    f2 = new Label("", Label.RIGHT);
    f2.setBounds(433, 105, 78, 20);
    f2.setFont(new Font("Monospaced", Font.PLAIN, 12));
    this.add(f2);
    ms2 = new Label("", Label.RIGHT);
    ms2.setBounds(312, 105, 100, 20);
    ms2.setFont(new Font("Monospaced", Font.PLAIN,
                         12));
    this.add(ms2);
    ss2 = new Label("", Label.RIGHT);
    ss2.setBounds(208, 105, 90, 20);
    ss2.setFont(new Font("Monospaced", Font.PLAIN,
                         12));
    this.add(ss2);
    df2 = new Label("", Label.RIGHT);
    df2.setBounds(145, 105, 46, 20);
    df2.setFont(new Font("Monospaced", Font.PLAIN,
                         12));
    this.add(df2);
    group2 = new Label("");
    group2.setBounds(32, 105, 103, 20);
    group2.setFont(new Font("Monospaced", Font.PLAIN, 12));
    this.add(group2);
    labelp = new Label("", Label.RIGHT);
    labelp.setBounds(524, 85, 78, 18);
    labelp.setFont(new Font("Monospaced", Font.PLAIN,
                            12));
    this.add(labelp);
    f = new Label("", Label.RIGHT);
    f.setBounds(433, 85, 78, 20);
    f.setFont(new Font("Monospaced", Font.PLAIN, 12));
    this.add(f);
    msbet = new Label("", Label.RIGHT);
    msbet.setBounds(312, 85, 100, 20);
    msbet.setFont(new Font("Monospaced", Font.PLAIN,
                           12));
    this.add(msbet);
    ssbet = new Label("", Label.RIGHT);
    ssbet.setBounds(208, 85, 90, 20);
    ssbet.setFont(new Font("Monospaced", Font.PLAIN,
                           12));
    this.add(ssbet);
    df = new Label("", Label.RIGHT);
    df.setBounds(145, 85, 46, 20);
    df.setFont(new Font("Monospaced", Font.PLAIN, 12));
    this.add(df);
    groups = new Label("");
    groups.setBounds(32, 85, 103, 20);
    groups.setFont(new Font("Monospaced", Font.PLAIN, 12));
    this.add(groups);
    labelpr = new Label("", Label.RIGHT);
    labelpr.setBounds(524, 65, 78, 18);
    labelpr.setFont(new Font("Monospaced", Font.PLAIN,
                             12));
    this.add(labelpr);
    fr = new Label("", Label.RIGHT);
    fr.setBounds(433, 65, 78, 20);
    fr.setFont(new Font("Monospaced", Font.PLAIN, 12));
    this.add(fr);
    msret = new Label("", Label.RIGHT);
    msret.setBounds(312, 65, 100, 20);
    msret.setFont(new Font("Monospaced", Font.PLAIN,
                           12));
    this.add(msret);
    ssret = new Label("", Label.RIGHT);
    ssret.setBounds(208, 65, 90, 20);
    ssret.setFont(new Font("Monospaced", Font.PLAIN,
                           12));
    this.add(ssret);
    dfr = new Label("", Label.RIGHT);
    dfr.setBounds(145, 65, 46, 20);
    dfr.setFont(new Font("Monospaced", Font.PLAIN, 12));
    this.add(dfr);
    groupr = new Label("");
    groupr.setBounds(32, 65, 103, 20);
    groupr.setFont(new Font("Monospaced", Font.PLAIN, 12));
    this.add(groupr);
    // Header cells sit at y 38, above the first data row at y 65, and use a grey background and
    // bold font to set them apart from the values.
    label6 = new Label("p", Label.CENTER);
    label6.setBounds(528, 38, 92, 27);
    label6.setFont(new Font("Monospaced", Font.BOLD, 12));
    label6.setBackground(new Color(0xc0c0c0));
    this.add(label6);
    label5 = new Label("F", Label.CENTER);
    label5.setBounds(426, 38, 92, 27);
    label5.setFont(new Font("Monospaced", Font.BOLD, 12));
    label5.setBackground(new Color(0xc0c0c0));
    this.add(label5);
    label4 = new Label("MS", Label.CENTER);
    label4.setBounds(312, 38, 108, 27);
    label4.setFont(new Font("Monospaced", Font.BOLD,
                            12));
    label4.setBackground(new Color(0xc0c0c0));
    this.add(label4);
    label3 = new Label("SSQ", Label.CENTER);
    label3.setBounds(204, 38, 101, 27);
    label3.setFont(new Font("Monospaced", Font.BOLD,
                            12));
    label3.setBackground(new Color(0xc0c0c0));
    this.add(label3);
    label2 = new Label("df", Label.CENTER);
    label2.setBounds(143, 38, 54, 27);
    label2.setFont(new Font("Monospaced", Font.BOLD,
                            12));
    label2.setBackground(new Color(0xc0c0c0));
    this.add(label2);
    label1 = new Label("Source", Label.CENTER);
    label1.setBounds(22, 38, 116, 27);
    label1.setFont(new Font("Monospaced", Font.BOLD,
                            12));
    label1.setBackground(new Color(0xc0c0c0));
    this.add(label1);
    this.setTitle("Two-ANOVA results");
  }

  /**
   * x is indexed as [level of first factor][level of second factor][observation]. Reading x[0][0]
   * means x needs at least one level of each factor, or an ArrayIndexOutOfBoundsException is
   * thrown before any label changes. g1 names the first factor and g2 the second. Results go only
   * into the labels; nothing is returned.
   */
  public void setData(String g1, String g2, double x[][][]) {
    int j, k, n = x[0][0].length;
    boolean same = true;
    // Compares every cell's count with the first cell's. For cell sizes 4, 4, 3, 4 the third cell
    // sets same to false. The break leaves only the inner loop, but once same is false it is never
    // set back, so the outer loop running on does not change the result.
    for (j = 0; j < x.length; j++) {
      for (k = 0; k < x[j].length; k++) {
        if (x[j][k].length != n) {
          same = false;
          break;
        }
      }
    }
    if (same == true) {
      twoWayEquANOVA eq_anova = new twoWayEquANOVA();
      eq_anova.setData(x);
      // The first factor fills the y 65 row (groupr, dfr, ssret, msret, fr, labelpr) and the
      // second factor the y 85 row. The interaction row is labelled with both names joined by "&".
      groups.setText(g2);
      groupr.setText(g1);
      group2.setText(g1 + "&" + g2);
      // Degrees of freedom are written through string concatenation with no rounding, while sums
      // of squares, mean squares, F and p go through Utility.format with 2 as its second argument.
      dfr.setText("" + (eq_anova.df1));
      df.setText("" + (eq_anova.df2));
      df2.setText("" + (eq_anova.df12));
      dfe.setText("" + (eq_anova.dfe));
      dft.setText("" + (eq_anova.dft));
      ssret.setText(Utility.format(eq_anova.ss1, 2));
      ssbet.setText(Utility.format(eq_anova.ss2, 2));
      sse.setText(Utility.format(eq_anova.sse, 2));
      sst.setText(Utility.format(eq_anova.sst, 2));
      ss2.setText(Utility.format(eq_anova.ss12, 2));

      msret.setText(Utility.format(eq_anova.ms1, 2));
      msbet.setText(Utility.format(eq_anova.ms2, 2));
      mse.setText(Utility.format(eq_anova.mse, 2));
      ms2.setText(Utility.format(eq_anova.ms12, 2));

      // F and p appear only if all three F values are positive. If any one is zero or negative,
      // all six cells show N/A: for example F1 = 3.2, F2 = 0, F12 = 1.1 puts N/A in every F and p
      // cell, including the two effects that had values.
      if (eq_anova.F1 > 0 && eq_anova.F2 > 0 && eq_anova.F12 > 0) {
        f.setText(Utility.format(eq_anova.F2, 2));
        labelp.setText(Utility.format(eq_anova.p2, 2));
        fr.setText(Utility.format(eq_anova.F1, 2));
        labelpr.setText(Utility.format(eq_anova.p1, 2));
        f2.setText(Utility.format(eq_anova.F12, 2));
        labelp2.setText(Utility.format(eq_anova.p12, 2));
      }
      else {
        f.setText("N/A");
        labelp.setText("N/A");
        fr.setText("N/A");
        labelpr.setText("N/A");
        f2.setText("N/A");
        labelp2.setText("N/A");
      }
    }
    else if (x.length == 2 && x[0].length == 2) {
      // This branch is reached only for unequal cell sizes. It checks x.length and x[0].length,
      // but not the length of x[1].
      twoanov22 eq_anova = new twoanov22();
      eq_anova.setData(x);

      groups.setText(g2);
      groupr.setText(g1);
      group2.setText(g1 + "&" + g2);
      dfr.setText("" + (eq_anova.dA));
      df.setText("" + (eq_anova.dB));
      df2.setText("" + (eq_anova.dAB));
      dfe.setText("" + (eq_anova.dE));
      dft.setText("" + (eq_anova.dTOT));
      // Element 2 of ssA and ssB, and the argument 3 to getMSA, getMSB, get_F_A, get_P_A, get_F_B
      // and get_P_B, are used identically in all three unequal-size branches. A change here should
      // be made the same way in each branch so the rows stay consistent.
      ssret.setText(Utility.format(eq_anova.ssA[2], 2));
      ssbet.setText(Utility.format(eq_anova.ssB[2], 2));
      sse.setText(Utility.format(eq_anova.ssE, 2));
      sst.setText(Utility.format(eq_anova.ssTOT, 2));
      ss2.setText(Utility.format(eq_anova.ssAB, 2));
      msret.setText(Utility.format(eq_anova.getMSA(3), 2));
      msbet.setText(Utility.format(eq_anova.getMSB(3), 2));
      mse.setText(Utility.format(eq_anova.getMSE(), 2));
      ms2.setText(Utility.format(eq_anova.getMSAB(), 2));
      // As in the equal-size branch, an F that is not positive for any effect replaces every F and
      // p cell with N/A.
      if (eq_anova.get_F_A(3) > 0 && eq_anova.get_F_B(3) > 0 &&
          eq_anova.get_F_AB() > 0) {
        // Results for factor B go to the y 85 row (f, labelp) and factor A results to the y 65 row
        // (fr, labelpr), matching the row each factor's name was written to above.
        f.setText(Utility.format(eq_anova.get_F_B(3), 2));
        labelp.setText(Utility.format(eq_anova.get_P_B(3), 2));
        fr.setText(Utility.format(eq_anova.get_F_A(3), 2));
        labelpr.setText(Utility.format(eq_anova.get_P_A(3), 2));
        f2.setText(Utility.format(eq_anova.get_F_AB(), 2));
        labelp2.setText(Utility.format(eq_anova.get_P_AB(), 2));
      }
      else {
        f.setText("N/A");
        labelp.setText("N/A");
        fr.setText("N/A");
        labelpr.setText("N/A");
        f2.setText("N/A");
        labelp2.setText("N/A");
      }
    }
    else if (x.length == 2 && x[0].length == 3) {
      // Same display steps as the 2x2 branch, using the calculator for a two-level by three-level
      // layout.
      twoanov23 eq_anova = new twoanov23();
      eq_anova.setData(x);

      groups.setText(g2);
      groupr.setText(g1);
      group2.setText(g1 + "&" + g2);
      dfr.setText("" + (eq_anova.dA));
      df.setText("" + (eq_anova.dB));
      df2.setText("" + (eq_anova.dAB));
      dfe.setText("" + (eq_anova.dE));
      dft.setText("" + (eq_anova.dTOT));
      ssret.setText(Utility.format(eq_anova.ssA[2], 2));
      ssbet.setText(Utility.format(eq_anova.ssB[2], 2));
      sse.setText(Utility.format(eq_anova.ssE, 2));
      sst.setText(Utility.format(eq_anova.ssTOT, 2));
      ss2.setText(Utility.format(eq_anova.ssAB, 2));
      msret.setText(Utility.format(eq_anova.getMSA(3), 2));
      msbet.setText(Utility.format(eq_anova.getMSB(3), 2));
      mse.setText(Utility.format(eq_anova.getMSE(), 2));
      ms2.setText(Utility.format(eq_anova.getMSAB(), 2));
      if (eq_anova.get_F_A(3) > 0 && eq_anova.get_F_B(3) > 0 &&
          eq_anova.get_F_AB() > 0) {
        f.setText(Utility.format(eq_anova.get_F_B(3), 2));
        labelp.setText(Utility.format(eq_anova.get_P_B(3), 2));
        fr.setText(Utility.format(eq_anova.get_F_A(3), 2));
        labelpr.setText(Utility.format(eq_anova.get_P_A(3), 2));
        f2.setText(Utility.format(eq_anova.get_F_AB(), 2));
        labelp2.setText(Utility.format(eq_anova.get_P_AB(), 2));
      }
      else {
        f.setText("N/A");
        labelp.setText("N/A");
        fr.setText("N/A");
        labelpr.setText("N/A");
        f2.setText("N/A");
        labelp2.setText("N/A");
      }
    }
    else if (x.length == 3 && x[0].length == 2) {
      // transpose the 3x2 layout into 2x3 so twoanov23 can handle it
      double x2[][][] = new double[2][3][];
      // Builds x2 with x2[j][k] taken from x[k][j], so the three-level factor becomes the second
      // index that twoanov23 handles. For example, the cell at x[2][1] becomes x2[1][2]. Each cell
      // is copied into a new array, so x itself is not changed.
      for (j = 0; j < 2; j++) {
        for (k = 0; k < 3; k++) {
          x2[j][k] = new double[x[k][j].length];
          for (int i = 0; i < x[k][j].length; i++) {
            x2[j][k][i] = x[k][j][i];
          }
        }
      }

      twoanov23 eq_anova = new twoanov23();
      eq_anova.setData(x2);
      // Because the factors swapped places, g2 now labels the first-factor row (groupr) and g1 the
      // second. The interaction name is written as g2&g1, so the labels match the rows twoanov23
      // computed from x2.
      groupr.setText(g2);
      groups.setText(g1);
      group2.setText(g2 + "&" + g1);
      dfr.setText("" + (eq_anova.dA));
      df.setText("" + (eq_anova.dB));
      df2.setText("" + (eq_anova.dAB));
      dfe.setText("" + (eq_anova.dE));
      dft.setText("" + (eq_anova.dTOT));
      ssret.setText(Utility.format(eq_anova.ssA[2], 2));
      ssbet.setText(Utility.format(eq_anova.ssB[2], 2));
      sse.setText(Utility.format(eq_anova.ssE, 2));
      sst.setText(Utility.format(eq_anova.ssTOT, 2));
      ss2.setText(Utility.format(eq_anova.ssAB, 2));
      msret.setText(Utility.format(eq_anova.getMSA(3), 2));
      msbet.setText(Utility.format(eq_anova.getMSB(3), 2));
      mse.setText(Utility.format(eq_anova.getMSE(), 2));
      ms2.setText(Utility.format(eq_anova.getMSAB(), 2));
      if (eq_anova.get_F_A(3) > 0 && eq_anova.get_F_B(3) > 0 &&
          eq_anova.get_F_AB() > 0) {
        f.setText(Utility.format(eq_anova.get_F_B(3), 2));
        labelp.setText(Utility.format(eq_anova.get_P_B(3), 2));
        fr.setText(Utility.format(eq_anova.get_F_A(3), 2));
        labelpr.setText(Utility.format(eq_anova.get_P_A(3), 2));
        f2.setText(Utility.format(eq_anova.get_F_AB(), 2));
        labelp2.setText(Utility.format(eq_anova.get_P_AB(), 2));
      }
      else {
        f.setText("N/A");
        labelp.setText("N/A");
        fr.setText("N/A");
        labelpr.setText("N/A");
        f2.setText("N/A");
        labelp2.setText("N/A");
      }
    }
    else {
      // Any other unequal layout, such as 3x3 or 2x4, ends here. The message is shown and no label
      // is updated, so the table still holds the previous results or stays empty.
      message mees = new message("Unequal size two-way Anova is limited to factors with levels 2x2 and 2x3." +
                                 " Your variables' factor levels are exceed this limit. Sorry Anova can not be performed here.");
      mees.show();
      // This moves the results frame itself, not the message window just shown.
      this.setLocation(300, 0);
    }
  }
}
