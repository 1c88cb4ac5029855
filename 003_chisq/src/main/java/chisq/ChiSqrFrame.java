/*
 * Simulates a goodness-of-fit test: each press of Sample draws 100 values from a normal or a
 * uniform source, chosen by the Normal/Uniform radio boxes, and counts them into ten bins. The
 * same counts are then compared with two fixed expected-frequency tables, one per column pair, by
 * summing (E-O)^2/E per bin. Samplbut_ActionPerformed writes the observed and per-bin columns and
 * the totals, then calls probChi with df 9 for each statistic and shows the p-values. Each click
 * builds a fresh count array, so no results carry over between samples.
 */
package chisq;

import RVLS.closeableFrame;
import RVLS.graphUtilities;
import RVLS.parameters;
import RVLS.zdist;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.TextArea;

/** ChiSqrFrame
 *  Tests actual versus expected frequencies using Chi-square test
 *  Compares frequencies expected from a normal distribution or
 *  from  a uniform distribution to frequencies sampled from a
 *  normal distribution or a uniform distribution
 */
public class ChiSqrFrame extends closeableFrame {

  /**
   * Number of bins; loop bounds, array sizes and the reported degrees of freedom (N-1 = 9) all
   * derive from it.
   */
  int N = 10;
  /**
   * Expected counts per bin for the normal column; they sum to exactly 100, matching the 100 draws
   * per sample, so observed and expected totals are comparable.
   */
  double[] expNorm = {2.3,4.4,9.2,15.0,19.1,19.1,15.0,9.2, 4.4,2.3};
  /**
   * Expected counts per bin for the uniform column: 100 draws spread evenly over 10 bins.
   */
  double[] expUnif = {10.,10.,10.,10.,10.,10.,10.,10.,10.,10.};
  double ChiSquare;

  public ChiSqrFrame() {
    // With a null layout every component is placed by the absolute bounds given below, so moving
    // one widget means editing its coordinates by hand.
    setLayout(null);
    setVisible(false);
    setSize(656,366);
    setFont(new Font("Serif", Font.PLAIN, 12));
    label15 = new Label("");
    label15.setBounds(571,289,70,25);
    add(label15);
    label14 = new Label("");
    label14.setBounds(311,289,70,25);
    add(label14);
    label13 = new Label("",Label.CENTER);
    label13.setBounds(390,289,180,25);
    label13.setFont(new Font("Serif", Font.PLAIN, 12));
    add(label13);
    label12 = new Label("",Label.CENTER);
    label12.setBounds(128,289,180,25);
    label12.setFont(new Font("Serif", Font.PLAIN, 12));
    add(label12);
    label11 = new Label("",Label.CENTER);
    label11.setBounds(559,248,78,28);
    add(label11);
    label10 = new Label("",Label.CENTER);
    label10.setBounds(472,247,78,28);
    add(label10);
    // Fixed expected total for the uniform column; it is never recomputed, so it must be kept
    // consistent with expUnif.
    label9 = new Label("100",Label.CENTER);
    label9.setBounds(391,248,78,28);
    add(label9);
    label8 = new Label("",Label.CENTER);
    label8.setBounds(297,248,78,28);
    add(label8);
    label7 = new Label("",Label.CENTER);
    label7.setBounds(213,248,78,28);
    add(label7);
    // Fixed expected total for the normal column; it must stay consistent with the sum of expNorm.
    label6 = new Label("100",Label.CENTER);
    label6.setBounds(128,248,78,27);
    add(label6);
    label5 = new Label("Sums:",Label.RIGHT);
    label5.setBounds(64,248,58,28);
    label5.setFont(new Font("Dialog", Font.PLAIN, 13));
    add(label5);
    label4 = new Label("Actual Distribution");
    label4.setBounds(7,85,118,23);
    label4.setFont(new Font("Dialog", Font.PLAIN, 12));
    add(label4);
    label3 = new Label("Test of Deviation");
    label3.setBounds(302,33,156,23);
    label3.setFont(new Font("Dialog", Font.PLAIN, 18));
    add(label3);
    textArea6 = new TextArea("",0,0,TextArea.SCROLLBARS_NONE);
    textArea6.setEditable(false);
    textArea6.setBounds(559,80,78,164);
    textArea6.setFont(new Font("Monospaced", Font.PLAIN, 9));
    add(textArea6);
    textArea5 = new TextArea("",0,0,TextArea.SCROLLBARS_NONE);
    textArea5.setEditable(false);
    textArea5.setBounds(475,80,78,164);
    textArea5.setFont(new Font("Monospaced", Font.PLAIN, 9));
    add(textArea5);
    textArea4 = new TextArea("",0,0,TextArea.SCROLLBARS_NONE);
    textArea4.setEditable(false);
    textArea4.setBounds(391,81,78,164);
    textArea4.setFont(new Font("Monospaced", Font.PLAIN, 9));
    add(textArea4);
    textArea3 = new TextArea("",0,0,TextArea.SCROLLBARS_NONE);
    textArea3.setEditable(false);
    textArea3.setBounds(297,80,78,164);
    textArea3.setFont(new Font("Monospaced", Font.PLAIN, 9));
    add(textArea3);
    label2 = new Label("From a Uniform Distribution",Label.CENTER);
    label2.setBounds(392,59,239,18);
    label2.setFont(new Font("Dialog", Font.PLAIN, 13));
    add(label2);
    label1 = new Label("From a Normal Distribution",Label.CENTER);
    label1.setBounds(130,58,241,21);
    label1.setFont(new Font("Dialog", Font.PLAIN, 13));
    add(label1);
    textArea2 = new TextArea("",0,0,TextArea.SCROLLBARS_NONE);
    textArea2.setEditable(false);
    textArea2.setBounds(213,79,78,164);
    textArea2.setFont(new Font("Monospaced", Font.PLAIN, 9));
    add(textArea2);
    textArea1 = new TextArea("",0,0,TextArea.SCROLLBARS_NONE);
    textArea1.setEditable(false);
    textArea1.setBounds(129,80,78,164);
    textArea1.setFont(new Font("Monospaced", Font.PLAIN, 9));
    add(textArea1);
    Samplbut = new Button();
    Samplbut.setLabel("Sample");
    Samplbut.setBounds(32,188,60,29);
    Samplbut.setFont(new Font("Dialog", Font.PLAIN, 12));
    Samplbut.setBackground(new Color(16777215));
    add(Samplbut);
    // The group makes Normal and Uniform mutually exclusive; Normal starts selected, and only
    // Normbut's state is read when sampling.
    Group1 = new CheckboxGroup();
    Unibut = new Checkbox("Uniform", Group1, false);
    Unibut.setBounds(19,150,82,29);
    Unibut.setFont(new Font("Dialog", Font.PLAIN, 12));
    add(Unibut);
    Normbut = new Checkbox("Normal", Group1, true);
    Normbut.setBounds(19,113,82,29);
    Normbut.setFont(new Font("Dialog", Font.PLAIN, 12));
    add(Normbut);

    // Display text mirroring expNorm; it is not generated from the array, so both must be changed
    // together.
    String expNorVal = "Expected\n"+
                       "--------\n"+
                       "   2.3  \n"+
                       "   4.4  \n"+
                       "   9.2  \n"+
                       "  15.0  \n"+
                       "  19.1  \n"+
                       "  19.1  \n"+
                       "  15.0 \n"+
                       "   9.2  \n"+
                       "   4.4  \n"+
                       "   2.3";
    this.textArea1.setText(expNorVal);

    String expUniVal = "Expected\n"+
                       "--------\n"+
                       "   10 \n"+
                       "   10 \n"+
                       "   10 \n"+
                       "   10 \n"+
                       "   10 \n"+
                       "   10 \n"+
                       "   10 \n"+
                       "   10 \n"+
                       "   10 \n"+
                       "   10";
    this.textArea4.setText(expUniVal);

    // Headers only, shown until the first sample fills the observed and contribution columns.
    String observed = "Observed\n"+
                      "--------\n";
    this.textArea2.setText(observed);
    this.textArea5.setText(observed);

    String intermed = "(E-O)^2/E\n"+
                      "---------\n";
    this.textArea3.setText(intermed);
    this.textArea6.setText(intermed);

    setBackground(parameters.getBackGroundColor());
    setTitle("Simulation of Test of Deviation from Theoretical Value");
    setBackground(parameters.getBackGroundColor());

    // Only Normbut and Samplbut get listeners; Uniform needs none because sampling reads
    // Normbut.getState() directly.
    SymItem lSymItem = new SymItem();
    Normbut.addItemListener(lSymItem);
    SymAction lSymAction = new SymAction();
    Samplbut.addActionListener(lSymAction);
  }

  java.awt.Label label15;
  java.awt.Label label14;
  java.awt.Label label13;
  java.awt.Label label12;
  java.awt.Label label11;
  java.awt.Label label10;
  java.awt.Label label9;
  java.awt.Label label8;
  java.awt.Label label7;
  java.awt.Label label6;
  java.awt.Label label5;
  java.awt.Label label4;
  java.awt.Label label3;
  java.awt.TextArea textArea6;
  java.awt.TextArea textArea5;
  java.awt.TextArea textArea4;
  java.awt.TextArea textArea3;
  java.awt.Label label2;
  java.awt.Label label1;
  java.awt.TextArea textArea2;
  java.awt.TextArea textArea1;
  java.awt.Button Samplbut;
  java.awt.Checkbox Unibut;
  java.awt.CheckboxGroup Group1;
  java.awt.Checkbox Normbut;

  class SymItem implements java.awt.event.ItemListener {
    public void itemStateChanged(java.awt.event.ItemEvent event) {
      Object object = event.getSource();
      if (object == Normbut)
        Normbut_ItemStateChanged(event);
    }
  }

  void Normbut_ItemStateChanged(java.awt.event.ItemEvent event) {

  }


  /** probChi
   *  Finds the probability value associated with a
   *  particular chi-square statistic value
   *  Uses the z distribution for one df and a z approximation
   *  for very large dfs
   */
  public double probChi(double Chisqnorm, int N1){
    double p   = 0;
    double AM  = 1.7E-38;
    double WU2P = 2.5066282746310007;

    // A zero statistic returns 1 at once, which also keeps the odd-df branch from dividing by CX =
    // 0.
    if (Chisqnorm == 0) return 1.0;
    // EC = e^(-x/2) is shared by the df-2 closed form and the series below.
    double EC = Math.exp(-Chisqnorm/2);
    switch (N1) {
      case  1 :
        double z = Math.sqrt(Chisqnorm);
        double pr = 1-zdist.zprob(z);
        // For one degree of freedom the tail is twice the one-sided normal tail at sqrt(x); e.g. x
        // = 4 gives z = 2.
        p = 2*pr;
        return p;
      case  2 :
        // For two degrees of freedom the tail is exactly e^(-x/2); e.g. x = 2 gives about 0.368.
        p = EC;
        return p;
      default :
        int IE;     // = 0, if N1 is odd; =1 if N1 is even
        int I1;
        double CX = Math.sqrt(Chisqnorm);
        double SU;
        int J;
        double ZC = (1/WU2P)*EC;
        // I1 is the number of series terms. For df 9 (the only df this frame passes) it is odd, so
        // I1 = 4, SU starts at 0, and the first term is divided by sqrt(x).
        if (N1%2==0) {IE = 1; SU=ZC; I1=(N1-2)/2;}
        else {IE = 0; SU=0; I1=(N1-1)/2; ZC=ZC/CX;}
        double RD = ZC;
        // When the starting term falls below AM, or df exceeds 500, the series is skipped: the
        // cube root of x/df is shifted by 1 - 2/(9df), scaled by sqrt(9df/2), and referred to the
        // normal tail.
        if (RD < AM || N1 > 500) {
          double z0 = Math.pow(Chisqnorm/N1,1/3.)-1+2/(9.*N1);
          z = z0 * Math.sqrt(9*N1/2.);
          p = 1 - zdist.zprob(z);
          return p;
        }
        z = CX;
        pr = 1 - zdist.zprob(z);
        if (IE==1) J = 2;
        else J = 1;
        // Each term is the previous one times x/J, with J running 2,4,6,… for even df and 1,3,5,…
        // for odd df; for df 9 the divisors are 1,3,5,7.
        for (int i = 1; i <= I1; i++) {
          RD = RD*Chisqnorm/J;
          J = J+2;
          SU = SU+RD;
        }
        // Even df: multiplying by WU2P cancels the 1/WU2P in ZC, leaving e^(-x/2) times the
        // series. Odd df: twice the normal tail plus twice the series.
        if(IE==1) p = WU2P*SU;
        else p = 2*(pr+SU);
        return p;
    }
  }

  /**
   * Routes clicks from the Sample button to Samplbut_ActionPerformed.
   */
  class SymAction implements java.awt.event.ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent event) {
      Object object = event.getSource();
      if (object == Samplbut)
        Samplbut_ActionPerformed(event);
    }
  }

  void Samplbut_ActionPerformed(java.awt.event.ActionEvent event) {

    java.util.Random rg = new java.util.Random();

    int val=0;

    // Fresh counts for every click; the earlier sample is discarded.
    int[] obsVal = new int[N];
    for(int i = 0; i <100; i++){
      if(Normbut.getState()){
        double nextGauss = rg.nextGaussian();
        // Normal draws use half-unit bins: at or below -2 goes to bin 0, at or above 2 to bin 9.
        // Otherwise the formula gives bins 1–8; e.g. 0.3 → 2.3/0.5 = 4.6 → 4, +1 → bin 5.
        if(nextGauss <= -2.0)val = 0;
        else if(nextGauss >= 2.0)val = 9;
        else val = (int) Math.floor((nextGauss+2.0)/0.5)+1;
      }
      else {
        // Uniform draws fall in 0..9 with equal chance, one bin per tenth of [0,1).
        val = (int) Math.floor(10.0*Math.random());
      }
      // val is always 0..9 after either branch, so every one of the 100 draws is counted exactly
      // once.
      switch(val) {
        case 0: obsVal[0]++; break;
        case 1: obsVal[1]++; break;
        case 2: obsVal[2]++; break;
        case 3: obsVal[3]++; break;
        case 4: obsVal[4]++; break;
        case 5: obsVal[5]++; break;
        case 6: obsVal[6]++; break;
        case 7: obsVal[7]++; break;
        case 8: obsVal[8]++; break;
        case 9: obsVal[9]++; break;
      }
    }

    String tempString;
    int L;

    String observed = "Observed\n"+
                      "--------";
    String intermedN = "(E-O)^2/E\n"+
                       "---------";
    String intermedU = "(E-O)^2/E\n"+
                       "---------";
    double chiSqNor = 0.0;
    double chiSqUni = 0.0;
    double obsrvSum = 0.0;
    double expNormSum = 0.0;
    double expUnifSum = 0.0;
    double temp = 0;
    // The one observed array is tested against both expected tables, so both columns show the same
    // counts with different contributions.
    for(int i = 0; i < N; i++){
      expNormSum += expNorm[i];
      expUnifSum += expUnif[i];
      obsrvSum += obsVal[i];
      tempString = String.valueOf(obsVal[i]);
      L = tempString.length();
      // Left-pads each count to 3 characters so the monospaced column lines up; e.g. 7 becomes "
      // 7".
      for (int ii = L; ii < 3; ii++) tempString = " "+tempString;
      observed = observed+"\n  "+tempString;
      // Per-bin contribution (O-E)^2/E; e.g. 12 observed against 15.0 expected gives 9/15 = 0.60.
      temp = Math.pow((double)obsVal[i] - expNorm[i],2.0)/expNorm[i];
      chiSqNor += temp;
      tempString = graphUtilities.format(temp,2);
      L = tempString.length();
      // Pads the two-decimal contribution to width 6 for alignment.
      for (int ii = L; ii < 6; ii++) tempString = " "+tempString;
      intermedN = intermedN+"\n "+tempString;
      temp = Math.pow((double)obsVal[i] - expUnif[i],2.0)/expUnif[i];
      chiSqUni += temp;
      tempString = graphUtilities.format(temp,2);
      L = tempString.length();
      for (int ii = L; ii < 6; ii++) tempString = " "+tempString;
      intermedU = intermedU+"\n "+tempString;
    }
    this.textArea2.setText(observed);
    this.textArea3.setText(intermedN);
    this.textArea5.setText(observed);
    this.textArea6.setText(intermedU);

    // Observed totals are always 100, as every draw lands in a bin; the chi-square sums go beside
    // them.
    this.label7.setText("       "+graphUtilities.format(obsrvSum,0));
    this.label8.setText("        "+graphUtilities.format(chiSqNor,2));

    this.label10.setText(" "+graphUtilities.format(obsrvSum,0));
    this.label11.setText("        "+graphUtilities.format(chiSqUni,2));

    // df is bins minus one, here 9.
    double chiprob = probChi(chiSqNor, N-1);
    // Below 0.001 the exact value is replaced by "p<0.001"; any p under 0.05 is shown in red,
    // otherwise black.
    if(chiprob < 0.001){tempString = "p<0.001"; this.label14.setForeground(Color.red);}
    else {tempString="p = "+graphUtilities.format(chiprob,3);
      if(chiprob < 0.05)this.label14.setForeground(Color.red);
      else this.label14.setForeground(Color.black);
    }
    this.label12.setText("Chi Square = "+graphUtilities.format(chiSqNor,2)+", df = "+(N-1));
    this.label14.setText(tempString);

    // Same p-value display for the uniform-expectation statistic, written to label15.
    chiprob = probChi(chiSqUni, N-1);
    if(chiprob < 0.001){tempString = "p<0.001";this.label15.setForeground(Color.red);}
    else {tempString="p = "+graphUtilities.format(chiprob,3);
      if(chiprob < 0.05)this.label15.setForeground(Color.red);
      else this.label15.setForeground(Color.black);
    }
    this.label13.setText("Chi Square = "+graphUtilities.format(chiSqUni,2)+", df = "+(N-1));
    this.label15.setText(tempString);
  }

}
