/*
 * Simulates how often a normal-approximation confidence interval for a proportion contains the
 * true proportion. The button handler checks N, Pi and the number of simulations through
 * getParams, maps the selected confidence button to a z value and label, then starts a background
 * thread. run reads those shared fields, draws niter binomial samples of size n with Math.random,
 * builds an interval around each sample proportion, counts how many cover pi and appends one
 * formatted row to the text area. The progress bar is shown before the thread starts and hidden by
 * run when it ends.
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

import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.util.ProgressBar;

public class propFrame extends closeableFrame implements Runnable{
	/**
	 * Sample size and simulation count, set by getParams on the event thread before run reads
	 * them.
	 */
	int n=0,niter=0;
	/**
	 * True proportion, and the normal critical value chosen from the confidence level.
	 */
	double pi=0., z;
	/**
	 * Gates start(): a thread is created only when the last getParams call succeeded.
	 */
	boolean go=false;
	Thread th;
	/**
	 * Label of the selected radio button, copied as it stands into the result row.
	 */
	String ciStr;
	public void start(){
		if (go){
			th=new Thread(this);
			th.start();
		}
	}
	public void stop(){
		th=null;
	}
	public void run(){
		//do th simulation here
		int v=0,x=0,c=0;
		double nd=n,exp=nd*pi;
		double y=niter;
		for (int i=0;i<niter;i++){
			double sum=0.;
			// One binomial draw: each of the n trials succeeds when the uniform number falls below
			// pi, so sum ends between 0 and n.
			for (int j=0;j<n;j++){
				double R=Math.random();//get a uniform random number 0-1
				if (R<pi)
					sum=sum+1.;
			}
			// Updates the bar every 20 samples with a rounded percentage: with niter=10000 and
			// i=5000, 5001/10000*100 rounds to 50. Errors from the bar are ignored, so they cannot
			// end the run.
			if (i%20==0){
				double done=((double)i+1.);
				double r=done/y*100;
				int pd=(int)Math.rint(r);
				try{
					progressBar1.setValue(pd);
				}catch (Exception e){}
			}	
			//got proportion
			double p=sum/nd,q=1-p;
			//calc dist of p
			double sd=Math.sqrt((p*q)/n);
			// Half-width is z times the estimated standard error plus a 0.5/n continuity
			// correction. For n=12, pi=0.5 and a sample of 6, p=0.5 and sd≈0.1443; with z=1.96039
			// the range is 0.2830+0.0417≈0.3246, giving about [0.175, 0.825], which covers pi.
			double range=z*sd+.5/nd;
			double LL=p-range;
			double UL=p+range;
			// Endpoints count as covering. When a sample has no successes or all successes, sd is
			// 0 and the interval is just p plus or minus 0.5/n.
			if (LL<=pi &&UL>=pi)
				c++;
		}
		// Right-justifies the fields to fixed widths in the monospaced text area so that
		// successive rows form columns; the last column is the share of the niter intervals that
		// covered pi, as a percentage with one decimal.
		String nstr=(n+"");nstr=jString(nstr,11);
		String niterStr=niter+"";niterStr=jString(niterStr,6);
		String piStr=graphUtilities.format(pi,2);piStr=jString(piStr,4);
		String pinc=(niterStr+nstr+"    "+piStr+"   "+ciStr+"      "+graphUtilities.format((double)c*100/niter,1)+"%\n");
		// Hidden only after the loop, so the bar stays up for the whole run.
		progressBar1.setVisible(false);
		textArea1.append(pinc);
	
	}
	/**
	 * Left-pads s with spaces up to length L: for "12" and L=11 it adds nine spaces, and a string
	 * already L long or longer comes back unchanged.
	 */
	public String jString(String s,int L){
		//justifies s to L
		//to the right
		String st=s;
		int SL=L-s.length();
		for (int i=0;i<SL;i++)
			st=" "+st;
		return st;
	}	
	//{{DECLARE_CONTROLS
	WrappingLabel wrappingLabel1;
	Label label6;
	Label label5;
	Label label4;
	Label label3;
	ProgressBar progressBar1;
	CheckboxGroup Group1;
	TextArea textArea1;
	Label label2;
	Label label1;
	TextField textFieldN;
	TextField textFieldPi;
	TextField textField1;
	Checkbox radioButton2;
	Checkbox radioButton1;
	Checkbox radioButton3;
	Button button1;
	//}}

	public propFrame()
	{
		//{{INIT_CONTROLS
		setLayout(null);
		setSize(623,388);
		// Replaced by the setBackground call made after the controls are added.
		setBackground(new Color(16777215));
		wrappingLabel1=new WrappingLabel();
                        try
                        {
                        wrappingLabel1.setText( "This applet allows you to explore the validity of confidence intervals on a proportion with various values of N and Pi. After you specify N, Pi, the level of confidence, and the number of simulations you wish to perform, the applet samples data according to your specification and computes a confidence interval for each simulaton. The proportion of simulations for which the confidence interval contains Pi is recorded. If the method for constructing confidence intervals is valid, then about 95% of the 95% confidence intervals should contain Pi." );
                        }
                        catch ( java.beans.PropertyVetoException e )                                                {}
                        wrappingLabel1.setBounds( 51,260,540,98 );
                        add( wrappingLabel1 );
		label6=new Label(" Number of                  Conf    Percent in");
		label6.setBounds(190,38,356,17);
		label6.setFont(new Font("Monospaced", Font.PLAIN, 12));
		add(label6);
		label5=new Label("Simulations     N      Pi   Level    Interval");
		label5.setBounds(190,54,356,17);
		label5.setFont(new Font("Monospaced", Font.PLAIN, 12));
		add(label5);
		label4=new Label("Confidence Level");
		label4.setBounds(48,123,121,20);
		add(label4);
		label3=new Label("Simulations",Label.RIGHT);
		label3.setBounds(20,85,80,23);
		add(label3);
		progressBar1=new ProgressBar();
		progressBar1.setVisible(false);
		progressBar1.setBounds(234,190,238,44);
		add(progressBar1);
		textArea1=new TextArea("",0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea1.setEditable(false);
		textArea1.setBounds(188,73,370,105);
		textArea1.setFont(new Font("Monospaced", Font.PLAIN, 12));
		add(textArea1);
		label2=new Label("Pi",Label.RIGHT);
		label2.setBounds(42,62,58,20);
		add(label2);
		label1=new Label("N",Label.RIGHT);
		label1.setBounds(42,40,58,20);
		add(label1);
		textFieldN=new TextField();
		textFieldN.setText("12");
		textFieldN.setBounds(107,40,58,20);
		textFieldN.setBackground(new Color(16777215));
		add(textFieldN);
		textFieldPi=new TextField();
		textFieldPi.setText("0.5");
		textFieldPi.setBounds(107,63,58,20);
		textFieldPi.setBackground(new Color(16777215));
		add(textFieldPi);
		textField1=new TextField();
		textField1.setText("10000");
		textField1.setBounds(107,86,60,19);
		textField1.setBackground(new Color(16777215));
		add(textField1);
		Group1=new CheckboxGroup();
		radioButton2=new Checkbox("90%",Group1,false);
		radioButton2.setBounds(48,148,73,20);
		add(radioButton2);
		radioButton1=new Checkbox("95%",Group1,false);
		radioButton1.setBounds(48,171,73,20);
		add(radioButton1);
		// 95% starts selected, so the group has a selection from the outset for
		// getSelectedCheckbox.
		radioButton1.setState(true);
		radioButton3=new Checkbox("99%",Group1,false);
		radioButton3.setBounds(48,196,73,20);
		add(radioButton3);
		button1=new Button();
		button1.setLabel("Begin Simulation");
		button1.setBounds(277,201,125,21);
		button1.setBackground(new Color(16777215));
		add(button1);

		this.setBackground(parameters.getBackGroundColor());
		setTitle("Confidence Interval on Proportions Simulation");
		//}}
		//{{REGISTER_LISTENERS
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		// Each field selects all its text on focus gain and clears the selection on focus loss, so
		// typing replaces the old value.
		SymFocus aSymFocus = new SymFocus();
		textFieldN.addFocusListener(aSymFocus);
		textFieldPi.addFocusListener(aSymFocus);
		textField1.addFocusListener(aSymFocus);
		//}}
	}



	/**
	 * Checks N, then the simulation count, then Pi, and stops at the first failure: it shows a
	 * message, focuses and selects that field and returns false. N and the count must be whole
	 * numbers of at least 1, and Pi must lie strictly between 0 and 1; non-numeric text fails
	 * through the NumberFormatException thrown by valueOf.
	 */
	public boolean getParams(){
		//check Ntf and if valid get n
		try{
			// Assigned before the range check, so a rejected value such as 0 still stays in n.
			n=Integer.valueOf(textFieldN.getText().trim()).intValue();
			if (n<1){
				NumberFormatException ne=new NumberFormatException();
				throw ne;
			}
		}catch (NumberFormatException e){
			m=new message("N is not valid.");
			m.show();
			textFieldN.requestFocus();
			textFieldN.selectAll();
			return false;
		}
		//make sure number of simulations is valid
		try{
			niter=Integer.valueOf(textField1.getText().trim()).intValue();
			if (niter<1){
				NumberFormatException ne=new NumberFormatException();
				throw ne;
			}
		}catch (NumberFormatException e){
			m=new message("Number of simulations is not valid.");
				m.show();
				textField1.requestFocus();
				textField1.selectAll();
				return false;
			}
		try{
			pi=Double.valueOf(textFieldPi.getText().trim()).doubleValue();
			if (pi<=0 || pi>=1){
					NumberFormatException ne=new NumberFormatException();
					throw ne;
			}
		}catch (NumberFormatException e){
			m=new message("pi is not valid.");
			m.show();
			textFieldPi.requestFocus();
			textFieldPi.selectAll();
			return false;
		}
		return true;
		
			
	}
	message m;

	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == button1)
				button1_ActionPerformed(event);
		}
	}

	void button1_ActionPerformed(java.awt.event.ActionEvent event)
	{
		// The progress bar covers the button during a run, but the keyboard still reaches it. A
		// press then is ignored, so no second run shares n, pi, z and ciStr with the first.
		if (th != null && th.isAlive()) return;
		// z and ciStr are set only after getParams succeeds and before start, so run sees values
		// that match this press.
		go=getParams();
		if (go){
			///////////////////
			//get confidence limit select radio button
			//if &alpha=0.10 then z=1.6449
			//if &alpha=0.05 then z=1.96039
			//if &alpha=0.01 then z=2.5762
			ciStr=Group1.getSelectedCheckbox().getLabel();
			// Any label other than 95% or 99% falls through to the 90% value.
			if (ciStr.equals("95%"))
				z=1.96039;
			else if (ciStr.equals("99%"))
				z=2.5762;
			else
				z=1.6449;//90%
			//////////////////
			progressBar1.setVisible(true);
			go=true;
			start();
		}
	}

	class SymFocus extends java.awt.event.FocusAdapter
	{
		public void focusLost(java.awt.event.FocusEvent event)
		{
			Object object = event.getSource();
			if (object == textFieldPi){
				textFieldPi_FocusLost(event);
			}else if (object == textFieldN)
				textFieldN_FocusLost(event);
			else if (object == textField1)
				textField1_FocusLost(event);
		}
		public void focusGained(java.awt.event.FocusEvent event)
		{
			Object object = event.getSource();
			if (object == textFieldN)
				textFieldN_FocusGained(event);
			else if (object == textFieldPi)
				textFieldPi_FocusGained(event);
			else if (object == textField1)
				textField1_FocusGained(event);
		}
	}

	void textFieldN_FocusGained(java.awt.event.FocusEvent event)
	{
		textFieldN.selectAll();
	}

	void textFieldN_FocusLost(java.awt.event.FocusEvent event)
	{
		textFieldN.select(0,0);
	}

	void textFieldPi_FocusGained(java.awt.event.FocusEvent event)
	{
		textFieldPi.selectAll();
	}

	void textFieldPi_FocusLost(java.awt.event.FocusEvent event)
	{
		textFieldPi.select(0,0);
	}

	void textField1_FocusGained(java.awt.event.FocusEvent event)
	{
		textField1.selectAll();
	}

	void textField1_FocusLost(java.awt.event.FocusEvent event)
	{
		textField1.select(0,0);
	}
    
}
