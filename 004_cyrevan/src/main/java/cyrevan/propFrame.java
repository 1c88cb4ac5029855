/*
 * Runs a simulation window that measures how often a confidence interval for a proportion contains
 * the true proportion. A button press has getParams read and check N, Pi and the simulation count,
 * picks a z value from the selected confidence box, shows the progress bar and calls start(),
 * which launches run() on a new thread. run() draws the samples, counts how many intervals cover
 * Pi, and appends one padded row to the text area. The parameter fields are written on the event
 * thread before the worker starts, and the worker only reads them.
 */
package cyrevan;

import RVLS.closeableFrame;
import RVLS.graphUtilities;
import RVLS.message;
import RVLS.parameters;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.beans.PropertyVetoException;

import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.util.ProgressBar;

public class propFrame extends closeableFrame implements Runnable {

  /**
   * Two-sided normal critical value for the chosen confidence level, set by the button handler
   * before each run.
   */
  double z;
  /**
   * Label of the selected confidence box, such as "95%", which run() copies into its output row.
   */
  String ciStr;
  /**
   * Worker thread of the current run; the button handler checks it to ignore presses while a run
   * is alive.
   */
  Thread th;
  /**
   * n is trials per sample, niter is samples per run and pi is the true proportion, all parsed by
   * getParams.
   */
  int n = 0;
  int niter = 0;
  double pi = 0.0;
  /**
   * Permits start() to create a thread; it is true only after getParams accepts all three fields.
   */
  boolean go = false;

    message m;



  /**
   * Each call creates and starts a fresh thread, so a run always begins at the first iteration.
   */
  public void start(){
      if (this.go){
          th = new Thread(this);
          th.start();
      }
  }

  /**
   * Only drops the reference; run() never reads th, so a run already going still finishes.
   */
  public void stop(){
      th=null;
  }

  public void run(){
    int v=0;
    int x=0;
    int c=0;

    // Double copies of the counts keep sum/nd, 0.5/nd and the percentage out of integer division.
    double nd = (double) n;
    double exp=nd*pi;

    double y=niter;
    double pd;
    double done;
    double r;

    //==================simulation loop for confidence interval
    for (int i=0; i<niter;i++){
      // Math.random is in [0,1), so each draw is below pi with probability pi, and sum counts the
      // successes of one sample.
      double sum=0.0;
      for (int j=0; j<n;j++){
        double R=Math.random();
        if (R < pi) {sum+=1;}
      }

      //================this is an overall progress bar thing
      if (i%20==0){
         done=(i+1);
           r=(done)/y*100;
           pd = Math.rint(r);
           try{
             progressBar1.setValue((int)pd);
           }catch(Exception e){}
      }

      double p = sum/nd;
      double q = 1-p;
      // When sum is 0 or n, q or p is 0, so sd is 0 and the interval is only p plus or minus
      // 0.5/n.
      double sd = Math.sqrt((p*q)/n);

      // The half-width adds a continuity correction of 0.5/n. For n 12, p 0.5 and z 1.96039, sd is
      // 0.14434 and the range is 0.28296 + 0.04167 = 0.32463, giving 0.17537 to 0.82463.
      double range = z*sd+(0.5/nd);
      double LL = p-range;
      double UL = p+range;

      // Both ends are inclusive, so Pi sitting exactly on a limit counts as covered.
      if(LL <= pi && UL >= pi){
        c++;
      }

    }

    // Right-aligns each value so the row lines up under the monospaced headers in label6 and
    // label5.
    String nstr = ""+n;
        nstr = jString(nstr,11);

    String niterStr = ""+niter;
        niterStr = jString(niterStr,6);

    String piStr = graphUtilities.format(pi,2);
        piStr = jString(piStr, 4);


    // Coverage is 100*c/niter passed to graphUtilities.format with one decimal; 9500 hits out of
    // 10000 give 95.0.
    String pinc = ""+niterStr+nstr+"    "+piStr+"   "+ciStr+"      "+graphUtilities.format((double)100*c/(double)niter,1)+"%\n";

    // Hiding the bar uncovers the button again.
    progressBar1.setVisible(false);
    textArea1.append(pinc);


      //===========utility string-padding method
      // puts a string into a field of certain size

  }



  /**
   * Left-pads s with spaces to width L. For "12" and L 11 it adds 9 spaces. When s already has L
   * or more characters, SL is zero or negative and s is returned unchanged.
   */
  public String jString(String s, int L){

     int SL = L - s.length(); // SL: space length needed
     String st = s;

     for (int i=0; i<SL; i++){
        st=" "+st;
     }

     return st;

  }
  //==============main class starts here==============
  public propFrame() {
    //{{INIT_CONTROLS
    setLayout(null);
    // With the null layout, every control sits at fixed pixel bounds inside this 623 by 388 frame.
    setSize(623,388);
    // The color from parameters.getBackGroundColor() replaces this frame background once the
    // controls are built.
    setBackground(new Color(16777215));
    wrappingLabel1 = new WrappingLabel();
    try {wrappingLabel1.setText("This applet allows you to explore the validity of confidence intervals on a proportion with various values of N and Pi. After you specify N, Pi, the level of confidence, and the number of simulations you wish to perform, the applet samples data according to your specification and computes a confidence interval for each simulaton. The proportion of simulations for which the confidence interval contains Pi is recorded. If the method for constructing confidence intervals is valid, then about 95% of the 95% confidence intervals should contain Pi."); }
    catch (PropertyVetoException e) {}
    wrappingLabel1.setBounds(51,260,540,98);
    add(wrappingLabel1);
    // Both header rows use the same monospaced font as textArea1, so their columns match the
    // padded rows that run() appends.
    label6 = new Label(" Number of                  Conf    Percent in");
    label6.setBounds(190,38,356,17);
    label6.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(label6);
    label5 = new Label("Simulations     N      Pi   Level    Interval");
    label5.setBounds(190,54,356,17);
    label5.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(label5);
    label4 = new Label("Confidence Level");
    label4.setBounds(48,123,121,20);
    add(label4);
    label3 = new Label("Simulations",Label.RIGHT);
    label3.setBounds(20,85,80,23);
    add(label3);
    // Starts hidden. Its bounds cover button1, so the button stays hidden while a run is shown.
    progressBar1 = new ProgressBar();
    progressBar1.setVisible(false);
    progressBar1.setBounds(234,190,238,44);
    add(progressBar1);
    textArea1 = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
    textArea1.setEditable(false);
    textArea1.setBounds(188,73,370,105);
    textArea1.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(textArea1);
    label2 = new Label("Pi",Label.RIGHT);
    label2.setBounds(42,62,58,20);
    add(label2);
    label1 = new Label("N",Label.RIGHT);
    label1.setBounds(42,40,58,20);
    add(label1);
    textFieldN = new TextField();
    // Defaults are N 12, Pi 0.5 and 10000 simulations.
    textFieldN.setText("12");
    textFieldN.setBounds(107,40,58,20);
    textFieldN.setBackground(new Color(16777215));
    add(textFieldN);
    textFieldPi = new TextField();
    textFieldPi.setText("0.5");
    textFieldPi.setBounds(107,63,58,20);
    textFieldPi.setBackground(new Color(16777215));
    add(textFieldPi);
    textField1 = new TextField();
    textField1.setText("10000");
    textField1.setBounds(107,86,60,19);
    textField1.setBackground(new Color(16777215));
    add(textField1);
    Group1 = new CheckboxGroup();
    radioButton2 = new Checkbox("90%", Group1, false);
    radioButton2.setBounds(48,148,73,14);
    add(radioButton2);
    radioButton1 = new Checkbox("95%", Group1, false);
    radioButton1.setBounds(48,171,73,14);
    add(radioButton1);
    // Preselecting 95% ensures getSelectedCheckbox in the button handler always has a box to
    // return.
    radioButton1.setState(true);
    radioButton3 = new Checkbox("99%", Group1, false);
    radioButton3.setBounds(48,196,73,14);
    add(radioButton3);
    button1 = new Button();
    button1.setLabel("Begin Simulation");
    button1.setBounds(277,201,125,21);
    button1.setBackground(new Color(16777215));
    add(button1);
    //}}

    setBackground(parameters.getBackGroundColor());
    setTitle("Confidence Interval on Proportions Simulation");
    //{{REGISTER_LISTENERS
    SymAction lSymAction = new SymAction();
    button1.addActionListener(lSymAction);
    // SymFocus is a static class, so it is given this frame to reach the three fields.
    SymFocus aSymFocus = new SymFocus(this);
    textFieldN.addFocusListener(aSymFocus);
    textFieldPi.addFocusListener(aSymFocus);
    textField1.addFocusListener(aSymFocus);
    //}}
  }

  //{{DECLARE_CONTROLS
  WrappingLabel wrappingLabel1;
  java.awt.Label label6;
  java.awt.Label label5;
  java.awt.Label label4;
  java.awt.Label label3;
  symantec.itools.awt.util.ProgressBar progressBar1;
  CheckboxGroup Group1;
  java.awt.TextArea textArea1;
  java.awt.Label label2;
  java.awt.Label label1;
  java.awt.TextField textFieldN;
  java.awt.TextField textFieldPi;
  java.awt.TextField textField1;
  java.awt.Checkbox radioButton2;
  java.awt.Checkbox radioButton1;
  java.awt.Checkbox radioButton3;
  java.awt.Button button1;
  //}}



  //=============verifies correctness of parameters===================

  public boolean getParams(){
     try{
        // Fields are checked in the order N, simulations, Pi. The first failure shows a message,
        // focuses and selects that field and returns false. Values parsed before that failure are
        // still stored in n or niter.
        n = Integer.valueOf(textFieldN.getText().trim()).intValue();
        // A value below 1 is thrown as NumberFormatException so it shares the handler used for
        // unparsable text.
        if (n<1){
        NumberFormatException ne = new NumberFormatException();
        throw ne;
        }
     }catch(NumberFormatException e){
        m = new message("N is not valid.");
        m.show();
        textFieldN.requestFocus();
        textFieldN.selectAll();
          return false;
     }

      try{
        niter = Integer.valueOf(textField1.getText().trim()).intValue();
        if (niter<1){
        NumberFormatException ne = new NumberFormatException();
        throw ne;
        }
   
     }catch(NumberFormatException e){
         m = new message("Number of simulations is not valid.");
         m.show();
         textField1.requestFocus();
         textField1.selectAll();
          return false;
     }

      try{
        pi = Double.valueOf(textFieldPi.getText().trim()).doubleValue();
        // Pi must lie strictly between 0 and 1, so "0.5" passes while "0" or "1" is rejected.
        if (pi<=0 || pi >= 1){
        NumberFormatException ne = new NumberFormatException();
        throw ne;
        }
            // The method reaches true only here, after all three fields have passed.
            return true;
     }catch(NumberFormatException e){
         m = new message("pi is not valid.");
         m.show();
         textFieldPi.requestFocus();
         textFieldPi.selectAll();
          return false;
     }

  }


  class SymAction implements java.awt.event.ActionListener {
    public void actionPerformed(java.awt.event.ActionEvent event) {
      Object object = event.getSource();
      // Only button1 is registered with this listener; the source check routes its events.
      if (object == button1)
        button1_ActionPerformed(event);
    }
  }

  void button1_ActionPerformed(java.awt.event.ActionEvent event) {
    // The progress bar covers the button during a run, but the keyboard still reaches it. A press
    // then is ignored, so no second run overwrites this one's settings.
    if (th != null && th.isAlive()) return;
    go = getParams();

    if (go){
      ciStr = Group1.getSelectedCheckbox().getLabel();

    // Any label other than 95% or 99% falls through to 1.6449, the value used by the 90% box.
    if ( ciStr.equals("95%")) {z=1.96039;}  // this is the z-statistic
    else
    if (ciStr.equals("99%")) {z=2.5762;}
    else
    {z=1.6449;}

    // Showing the bar before the thread starts covers the button for the whole run.
    progressBar1.setVisible(true);

    go = true;

    start();
    }

  }


  static class SymFocus extends java.awt.event.FocusAdapter {
    private final propFrame frame;
    SymFocus(propFrame f) { frame = f; }

    /**
     * Clearing the selection on focus loss leaves no stale highlight behind.
     */
    public void focusLost(java.awt.event.FocusEvent event) {
      Object object = event.getSource();
      if (object == frame.textFieldPi)
        frame.textFieldPi_FocusLost(event);
      else if (object == frame.textFieldN)
        frame.textFieldN_FocusLost(event);
      else if (object == frame.textField1)
        frame.textField1_FocusLost(event);
    }
        
        /**
         * Selecting all text when a field gains focus means typing replaces the old value.
         */
        public void focusGained(java.awt.event.FocusEvent event) {
            Object object = event.getSource();
            if (object == frame.textFieldN)
                frame.textFieldN_FocusGained(event);
            else if (object == frame.textFieldPi)
                frame.textFieldPi_FocusGained(event);
            else if (object == frame.textField1)
                frame.textField1_FocusGained(event);
        }
  }

  /**
   * Each gained handler selects its field's text, and each lost handler sets an empty selection at
   * position 0.
   */
  void textFieldN_FocusGained(java.awt.event.FocusEvent event) {
      textFieldN.selectAll();
  }
    
  void textFieldN_FocusLost(java.awt.event.FocusEvent event) {
    textFieldN.select(0,0);
  }
    
  void textFieldPi_FocusGained(java.awt.event.FocusEvent event) {
      textFieldPi.selectAll();
  }
    
  void textFieldPi_FocusLost(java.awt.event.FocusEvent event) {
    textFieldPi.select(0,0);
  }
    
  void textField1_FocusGained(java.awt.event.FocusEvent event) {
      textField1.selectAll();
  }
    
  void textField1_FocusLost(java.awt.event.FocusEvent event) {
    textField1.select(0,0);
  }



}
