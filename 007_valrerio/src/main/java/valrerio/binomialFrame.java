/*
 * Shows a binomial distribution for user-entered N and p beside a normal curve, and compares the
 * exact binomial probability of a range of success counts with its normal estimate. The Enter,
 * focus-loss, button and checkbox handlers lead into upDateN, upDatep and setShades. upDateN and
 * upDatep pass valid values to the chart and record bad input in errN and errP. While either flag
 * is set, the chart is hidden behind an error panel and setShades is skipped. setShades reads the
 * From and To range, moves the chart's shaded area and fills the two probability labels.
 */
package valrerio;

import RVLS.closeableFrame;
import RVLS.graphUtilities;
import RVLS.zdist;

import VisualNumerics.math.Statistics;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.TextEvent;

public class binomialFrame extends closeableFrame {

    alert alert1 = null;

    Panel panel2;
    Button button1;
    TextField textFieldN;
    TextField textFieldp;
    Label labelp;
    Label labelN;
    Panel panel1;
    Label label8;
    Label label9;
    Label label7;
    Label label6;
    Label label5;
    Label label4;
    Label label3;
    Label zapprox;
    TextField LL;
    TextField UL;
    Checkbox checkbox1;
    Label cumP;
    /**
     * Chart that also holds the current N and p and supplies the mean, sd, binomial sums B and the
     * plotted range ends getLp and getHp that setShades relies on.
     */
    normalApprox normalApprox1;
    /**
     * Has the same bounds as normalApprox1 and is shown in its place while N or p is invalid.
     */
    Panel panel3;
    Label eMessage;



  public binomialFrame() 
  {
        super();
        setTitle("Normal Approximation to Binomial Demo");

        // With a null layout, every component below is placed by its explicit setBounds, so these
        // coordinates fix the whole window's look.
        setLayout(null);
        setVisible(false);
        setSize(554, 300);
        setBackground(new Color(0x000000));
        
        panel2 = new Panel();
        panel2.setLayout(null);
        panel2.setBounds(15, 17, 204, 63);
        panel2.setBackground(new Color(0xf9ffca));
        add(panel2);
        button1 = new Button();
        button1.setLabel("enter");
        button1.setBounds(136, 22, 56, 17);
        panel2.add(button1);
        textFieldN = new TextField();
        textFieldN.setText("8");
        textFieldN.setBounds(22, 22, 42, 21);
        panel2.add(textFieldN);
        textFieldp = new TextField();
        textFieldp.setText(".5");
        textFieldp.setBounds(84, 22, 42, 21);
        panel2.add(textFieldp);
        labelp = new Label("p",Label.CENTER);
        labelp.setBounds(79, 1, 45, 22);
        panel2.add(labelp);
        labelN = new Label("N",Label.CENTER);
        labelN.setBounds(21, 1, 45, 22);
        panel2.add(labelN);
        panel1 = new Panel();
        panel1.setLayout(null);
        panel1.setBounds(15, 86, 204, 194);
        panel1.setBackground(new Color(0xf9ffca));
        add(panel1);
        label8 = new Label("Approximation",Label.CENTER);
        label8.setBounds(103, 141, 97, 14);
        panel1.add(label8);
        label9 = new Label("Binomial",Label.CENTER);
        label9.setBounds(13, 126, 78, 14);
        panel1.add(label9);
        label7 = new Label("Probability",Label.CENTER);
        label7.setBounds(13, 141, 78, 14);
        panel1.add(label7);
        label6 = new Label("Normal",Label.CENTER);
        label6.setBounds(112, 126, 78, 14);
        panel1.add(label6);
        label5 = new Label("to:",Label.RIGHT);
        label5.setBounds(43, 54, 62, 22);
        panel1.add(label5);
        label4 = new Label("of from:",Label.RIGHT);
        label4.setBounds(43, 25, 62, 22);
        panel1.add(label4);
        label3 = new Label("successes (inclusive).");
        label3.setBounds(38, 78, 143, 19);
        panel1.add(label3);
        zapprox = new Label("",Label.CENTER);
        zapprox.setBounds(122, 158, 58, 20);
        panel1.add(zapprox);
        LL = new TextField();
        LL.setText("3");
        LL.setBounds(113, 27, 45, 19);
        panel1.add(LL);
        UL = new TextField();
        UL.setText("5");
        UL.setBounds(113, 56, 45, 19);
        panel1.add(UL);
        checkbox1 = new Checkbox("Show probability");
        checkbox1.setBounds(37, 0, 151, 24);
        panel1.add(checkbox1);
        checkbox1.setState(true);
        cumP = new Label("",Label.CENTER);
        cumP.setBounds(23, 158, 58, 20);
        panel1.add(cumP);
        // The cutoffs 2.5 and 5.5 are the default From 3 and To 5 widened by 0.5 on each side, and
        // the title repeats the default N 8 and p .5.
        normalApprox1 = new normalApprox();
        normalApprox1.setUpCutoff(5.5);
        normalApprox1.setFillColor(new Color(0xff0000));
        normalApprox1.setLowCutoff(2.5);
        normalApprox1.setTitle("Normal Approximation, N=8, p=0.5");
        normalApprox1.setShade(true);
        normalApprox1.setBounds(231, 17, 311, 263);
        normalApprox1.setBackground(new Color(0xf9ffca));
        add(normalApprox1);
        panel3 = new Panel();
        panel3.setLayout(null);
        panel3.setVisible(false);
        panel3.setBounds(231, 17, 311, 263);
        panel3.setBackground(new Color(0xf9ffca));
        add(panel3);
        eMessage = new Label("Please enter the N and p correctly.",Label.CENTER);
        eMessage.setBounds(21, 100, 250, 20);
        panel3.add(eMessage);

        // initial label values  
        double BP,ZP;
        // These first labels are computed directly for the default fields rather than through
        // setShades, so changing any default text above means changing these numbers too.
        BP=normalApprox1.B(3,5);
        cumP.setText(graphUtilities.format(BP,4));
        // For N=8 and p=0.5 the binomial mean is 4 and the sd is sqrt(8*0.5*0.5)=sqrt(2), so the
        // lower cutoff 2.5 standardizes to -1.5/sqrt(2) and the upper 5.5 to 1.5/sqrt(2).
        double  LZ= -1.5/Math.sqrt(2.);
        double  UZ=  1.5/Math.sqrt(2.);
        ZP=zdist.zprob(LZ);
        ZP=zdist.zprob(UZ) - ZP;
        zapprox.setText(graphUtilities.format(ZP,4));


        alert1 = new alert();
        SymAction lSymAction = new SymAction();
        textFieldN.addActionListener(lSymAction);
        textFieldp.addActionListener(lSymAction);
        SymFocus aSymFocus = new SymFocus(this);
        textFieldN.addFocusListener(aSymFocus);
        textFieldp.addFocusListener(aSymFocus);
        SymItem lSymItem = new SymItem();
        checkbox1.addItemListener(lSymItem);
        LL.addActionListener(lSymAction);
        UL.addActionListener(lSymAction);
        LL.addFocusListener(aSymFocus);
        UL.addFocusListener(aSymFocus);
        button1.addActionListener(lSymAction);
        SymText lSymText = new SymText();
        textFieldp.addTextListener(lSymText);

        textFieldN.requestFocus();
  }

  /**
   * Each flag is true while its field holds a rejected value. The chart is shown only when both
   * are false, and every handler checks both before calling setShades.
   */
  boolean errN = false;
  boolean errP = false;

  void upDateN() {
    // Read N;
    int n;
    // A value that does not parse, or one of zero or less, sets errN and hides the chart.
    try {
       // Surrounding spaces are trimmed, but a value such as "8.0" throws NumberFormatException
       // and is reported as not an integer.
       n = Integer.valueOf(textFieldN.getText().trim()).intValue();
       if ( n <= 0 ) {
         alert1.setMessage("n must be greater than 0.");
         alert1.show();
         errN = true;
         normalApprox1.setVisible(false);
         panel3.setVisible(true);
       }
       else {
         errN = false;
         normalApprox1.setN(n);
         normalApprox1.setTitle("Normal Approximation, N="+normalApprox1.getN()+", p="+normalApprox1.getP());
         // A valid N brings the chart back only if p is valid too; otherwise the error panel stays
         // up.
         if (!errP) {
           panel3.setVisible(false);
           normalApprox1.setVisible(true);
           repaint();
         }
       }
    } catch (NumberFormatException e) {
       alert1.setMessage("n must be an integer.");
       alert1.show();
       errN = true;
       normalApprox1.setVisible(false);
       panel3.setVisible(true);
    }
  }

  void upDatep() {
    // Read p;
    double p;
    try {
       p = Double.valueOf(textFieldp.getText().trim()).doubleValue();
       // Values within 1e-5 of either end are rejected as well, so p=0.000001 or p=0.999999 sets
       // errP just like p=1.2.
       if (p < 0 || p > 1 || Math.abs(p) < 1.e-5 || Math.abs(p-1.) < 1.e-5) {
         alert1.setMessage("p must be a number between 0 and 1.");
         alert1.show();
         errP = true;
         normalApprox1.setVisible(false);
         panel3.setVisible(true);
       }
       else {
         errP = false;
         normalApprox1.setP(p);
         normalApprox1.setTitle("Normal Approximation, N="+normalApprox1.getN()+", p="+normalApprox1.getP());
         if (!errN) {
           panel3.setVisible(false);
           normalApprox1.setVisible(true);
           repaint();
         }
       }
    } catch (NumberFormatException e) { 
       // Unlike upDateN, unparsable text only raises the alert: errP and the chart's visibility
       // stay as they were, and the chart keeps its last valid p.
       alert1.setMessage("p must be a number between 0 and 1.");
       alert1.show();
    }
  }


  /**
   * Sends each action event to the handler for its source field or button; the sources are
   * distinct, so at most one handler runs.
   */
  class SymAction implements java.awt.event.ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent event) {
      Object object = event.getSource();
      if (object == textFieldN)
        textFieldN_EnterHit(event);
      else if (object == textFieldp)
        textFieldp_EnterHit(event);
      if (object == LL)
        LL_EnterHit(event);
      else if (object == UL)
        UL_EnterHit(event);
      else if (object == button1)
        button1_ActionPerformed(event);
    }
  }

  void textFieldN_EnterHit(ActionEvent event) {
    upDateN();
    // Shading is redrawn only while "Show probability" is checked and both N and p are valid, the
    // same guard the other handlers use.
    if (checkbox1.getState())
      if (!(errP || errN)) 
        setShades();
    // Selecting the text after Enter lets the next keystrokes replace the whole value.
    textFieldN.selectAll();
  }

  void textFieldp_EnterHit(ActionEvent event) {
    upDatep();
    if (checkbox1.getState()) {
      if (!(errP || errN)) 
        setShades();
    }
    textFieldp.selectAll();
  }


/**
 * Being static, it reaches the fields and handlers through the frame passed in, which must be the
 * frame whose fields it is registered on.
 */
static class SymFocus extends java.awt.event.FocusAdapter {
       
       private final binomialFrame frame;
       
        SymFocus(binomialFrame frame) {
            
            this.frame = frame;
        }
        
    public void focusLost(java.awt.event.FocusEvent event) 
    {
      Object object = event.getSource();
      if (object == frame.textFieldN)
        frame.textFieldN_FocusLost(event);
      else if (object == frame.textFieldp)
        frame.textFieldp_FocusLost(event);
      else if (object == frame.LL)
        frame.LL_FocusLost(event);
      else if (object == frame.UL)
        frame.UL_FocusLost(event);
    }
    
    public void focusGained(java.awt.event.FocusEvent event) 
    {
      Object object = event.getSource();
      if (object == frame.textFieldN)
        frame.textFieldN_FocusGained(event);
      else if (object == frame.textFieldp)
        frame.textFieldp_FocusGained(event);
      else if (object == frame.LL)
        frame.LL_FocusGained(event);
      else if (object == frame.UL)
        frame.UL_FocusGained(event);
    }
  }

  void textFieldN_FocusGained(FocusEvent event) {
    textFieldN.selectAll();
  }

  void textFieldN_FocusLost(FocusEvent event) {
    // Clears the selection made when focus was gained, then applies the value just as Enter does.
    textFieldN.select(0,0);
    upDateN();
    if (checkbox1.getState())
      if (!(errP || errN)) 
        setShades();
  }

  void textFieldp_FocusGained(FocusEvent event) {
    textFieldp.selectAll();
  }

  void textFieldp_FocusLost(FocusEvent event) {
    textFieldp.select(0,0);
    upDatep();
    if (checkbox1.getState())
      if (!(errP || errN)) 
        setShades();
  }

  class SymItem implements java.awt.event.ItemListener {
    public void itemStateChanged(java.awt.event.ItemEvent event) {
      Object object = event.getSource();
      if (object == checkbox1)
        checkbox1_ItemStateChanged(event);
    }
  }

  /**
   * Checking turns shading back on and recomputes it if the inputs are valid. Unchecking hides the
   * shading and blanks both probability labels until the box is checked again.
   */
  void checkbox1_ItemStateChanged(ItemEvent event) {
    if (event.getStateChange() == ItemEvent.SELECTED) {
      normalApprox1.setShade(true);
      if (!(errP  || errN)) 
        setShades();
    }
    else {
      normalApprox1.setShade(false);
      zapprox.setText("");
      cumP.setText("");
      if (!(errP  || errN)) 
        normalApprox1.repaint();
    }
  }

  /**
   * Both From and To are parsed before anything changes, so a bad entry in either leaves the
   * shading and labels as they were and only shows the alert. The range is ordered, clamped to
   * 0..N for the exact binomial sum, then widened by 0.5 on each side for the shaded area and the
   * normal estimate.
   */
  void setShades() {
    int LP,UP,tp;
    double LPd,UPd;
    double sd;
    double mean;
    // read From and To
    try {
      LP = Integer.valueOf(LL.getText().trim()).intValue(); 
      UP = Integer.valueOf(UL.getText().trim()).intValue();


      //swaps values if the proper order is not used.
      if (UP < LP) {
        tp = UP;
        UP = LP;
        LP = tp;
      }

      //------approximate Z-standardized normal probability -----
      // uses a continuity correction of 0.5 on each side
      sd = normalApprox1.getSd();
      mean = normalApprox1.getMean();
      // The normal estimate is the shaded area, computed below once its bounds are set.
      double approxCum;
 

      // -----------find binomial probability --------------
      LP = Math.max(0,LP);
      // Clamping applies to the binomial figure, the shading and the normal estimate.
      UP = Math.min(UP,normalApprox1.getN());
      // B gets the clamped bounds: From -2 and To 12 with N=8 give B(0,8).
      double BP = normalApprox1.B(LP,UP);

      // This runs after the binomial figure is computed. When the range reaches N, the shaded
      // area's upper end (and so the normal estimate) is moved out to getHp()+2.5.
      if (UP >= normalApprox1.getN()) UP = normalApprox1.getHp()+2; 
      // Likewise, a range starting at 0 moves the shaded lower end to getLp()-2.5.
      if ( LP <= 0) LP = normalApprox1.getLp()-2;
      LPd = LP;
      UPd = UP;

      // set shaded area
      normalApprox1.setShadedArea(LPd-0.5,UPd+0.5);
      approxCum = -Statistics.normalCdf((LPd-0.5-mean)/sd) + Statistics.normalCdf((UPd+0.5-mean)/sd);

      // set labels
      cumP.setText(graphUtilities.format(BP,4));
      normalApprox1.repaint();
      zapprox.setText(graphUtilities.format(approxCum,4));
    } catch (NumberFormatException e) { 
       alert1.setMessage("\"From\" and \"to\" values must be integers.");
       alert1.show();
    }
  }

  /**
   * Editing From or To never rereads N or p; the chart keeps the values last accepted by upDateN
   * and upDatep.
   */
  void LL_EnterHit(ActionEvent event) {
    LL.selectAll();
    if (checkbox1.getState())
      if (!(errP || errN)) 
        setShades();
  }

  void UL_EnterHit(ActionEvent event) {
    UL.selectAll();
    if (checkbox1.getState())
      if (!(errP || errN)) 
        setShades();
  }

  void LL_FocusGained(FocusEvent event) {
    LL.selectAll();
  }

  void UL_FocusGained(FocusEvent event) {
    UL.selectAll();
  }

  void LL_FocusLost(FocusEvent event) {
    LL.select(0,0);
    if (checkbox1.getState())
      if (!(errP || errN)) 
        setShades();
  }

  void UL_FocusLost(FocusEvent event) {
    UL.select(0,0);
    if (checkbox1.getState())
      if (!(errP || errN)) 
        setShades();
  }

  /**
   * p is read before N, and each call sets the title from the chart's current N and p. If N was
   * invalid and both are now valid, upDatep still sees the old errN and leaves the chart hidden,
   * and upDateN then finds errP false and shows it.
   */
  void button1_ActionPerformed(ActionEvent event) {
    upDatep();
    upDateN();
    if (checkbox1.getState())
      if (!(errP || errN)) 
        setShades();
  }

  class SymText implements java.awt.event.TextListener {
    public void textValueChanged(java.awt.event.TextEvent event) {
      Object object = event.getSource();
      if (object == textFieldp)
        textFieldp_TextValueChanged(event);
    }
  }

  void textFieldp_TextValueChanged(TextEvent event) {
    
  }


}
