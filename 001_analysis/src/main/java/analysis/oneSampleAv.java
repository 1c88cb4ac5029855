/*
 * Estimates how often a two-tailed one-sample t test rejects when the null hypothesis is true for
 * the distribution of the given data. Pressing OK starts a background thread whose run method
 * reads the simulation count, calls simulate, and writes the rejection rate to the text area
 * together with a normal-approximation 95% interval. simulate draws bootstrap samples from x and
 * tests each one against the mean of x, which is the true mean of the resampled population. The
 * test uses the level chosen with the two radio buttons. setData must supply x before OK is
 * pressed.
 */
package analysis;

import RVLS.closeableFrame;
import RVLS.graphUtilities;
import RVLS.message;

import VisualNumerics.math.Statistics;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import symantec.itools.awt.util.ProgressBar;

/**
 * <p>Simulates assumption violation for a one-sample t test by resampling the data.</p>
 */

public class oneSampleAv extends closeableFrame implements Runnable {
	
	double [] x;
	/**
	 * Set by the radio buttons; simulate reads it once when a run begins, so a change made during
	 * a run applies only to the next one.
	 */
	double sigLevel=0.05;
	Thread th;
	/**
	 * Set by the first OK press and never cleared, so start launches a thread only after a run has
	 * been requested.
	 */
	boolean go = false;
	String dv;
	
	Label label2;
	TextArea textArea1;
	Button button1;
	ProgressBar progressBar1;
	Label label1;
	TextField textField1;
	Checkbox radioButton2;
	CheckboxGroup Group1;
	Checkbox radioButton1;

	public oneSampleAv() {
		super();
		this.setTitle("Assumption Violation Simulation");
		this.setLayout(null);
		this.setVisible(false);
		this.setSize(387,239);
		label2 = new Label("Simulation Results");
		label2.setBounds(232,45,113,21);
		label2.setFont(new Font("Serif", Font.PLAIN, 12));
		this.add(label2);
		textArea1 = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea1.setBounds(211,68,159,70);
		textArea1.setFont(new Font("Serif", Font.PLAIN, 12));
		this.add(textArea1);
		button1 = new Button();
		button1.setLabel("OK");
		button1.setBounds(153,176,40,25);
		this.add(button1);
		progressBar1 = new ProgressBar();
		progressBar1.setVisible(false);
		progressBar1.setBounds(87,139,194,33);
		this.add(progressBar1);
		label1 = new Label("Number of simulations");
		label1.setBounds(13,45,113,21);
		label1.setFont(new Font("Serif", Font.PLAIN, 12));
		this.add(label1);
		textField1 = new TextField();
		textField1.setText("1000");
		textField1.setBounds(9,68,125,30);
		textField1.setFont(new Font("SansSerif", Font.PLAIN, 12));
		this.add(textField1);
		Group1 = new CheckboxGroup();
		radioButton2 = new Checkbox("0.01", Group1, false);
		radioButton2.setBounds(13,128,69,25);
		this.add(radioButton2);
		radioButton1 = new Checkbox("0.05", Group1, true);
		radioButton1.setBounds(14,105,69,25);
		this.add(radioButton1);
		
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		radioButton1.addItemListener(lSymItem);
		radioButton2.addItemListener(lSymItem);
	}
	
	public void setData(double [] x, String dv){
		this.x = x;
		this.dv = dv;
	}
	
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == button1){
				button1_ActionPerformed(event);
			}
		}
	}

	public void run(){
		try{
			// Text that is not an integer throws here. The catch below then hides the progress bar
			// and tells the user, and the results text is left as it was.
			int n = new Integer(textField1.getText()).intValue();
			progressBar1.setValue(0);
			progressBar1.setVisible(true);
			try {
				// Pauses 8 ms after showing the bar; an interruption during the pause is ignored.
				Thread.currentThread().sleep(8);
			}catch(Exception e){}
			// A count of 0 raises no exception: simulate then returns 0.0/0, which is NaN.
			double p = simulate(n);
			progressBar1.setVisible(false);
			// Normal-approximation interval for a proportion: a p of 0.06 over 1000 runs gives an
			// se of about 0.0075, so the interval runs from about 0.045 to 0.075.
			double se = java.lang.Math.sqrt(p*(1-p)/n);
			double LL = p - 1.96*se;
			double UL = p + 1.96*se;	
			textArea1.setText("Empirical p value = "+graphUtilities.format(p,3)
				+"\n95% Confidence interval:\nFrom: "+graphUtilities.format(LL,3)
				+"      To: "+graphUtilities.format(UL,3));
		}catch(Exception e){
			System.out.println("exception");
			progressBar1.setVisible(false);
			new message("Number of simulations is not valid.").show();
		}
	}

	public void stop(){
	}
	// Will start up thread.
	public void start(){
		if(go){
			th = new Thread(this);
			th.start();
		}
	}
	

	void button1_ActionPerformed(ActionEvent event) {
		// A press during a run is ignored, so two runs never share the bar and the results.
		if (th != null && th.isAlive()) return;
		try{
			progressBar1.setValue(0);
		}catch(Exception e){}
		go = true;
		// The bar shows before the run starts, so a run that fails at once can hide it again.
		progressBar1.setVisible(true);
		start();
	}
	
	// Resamples the data with replacement and returns the proportion of significant t tests.
	public double simulate(int iter){
		int i=0,j,k,pr0;
		double mean=0, p;
		double d,M, SEM, ssq, T, pr;
		int N = x.length;
		mean = 0;
		// Two-tailed critical value on N-1 df: at level 0.05 with N = 10 this is the t quantile at
		// 0.975, about 2.262.
		double tcrit = Statistics.inverseTCdf(1.0-0.5*sigLevel, N-1);
		for(i=0;i<N;i++){
			mean += x[i];
		}
		int N1 = N-1;
		mean /= N;
		int sig = 0;
		for(i=0;i<iter;i++){
			M=0;
			ssq=0;
			for(j=0;j<N;j++){
				// Draws an index uniformly from 0 to N-1, so values are sampled with replacement.
				k=(int)Math.floor(Math.random()*N);
				d = x[k];
				M+=d;
				ssq+=d*d;
			}
			// ssq - M*M/N is the sum of squared deviations; dividing by N-1 gives the variance,
			// and dividing again by N gives the variance of the mean.
			SEM = Math.sqrt((ssq - M*M/N)/N1/N);
			// A resample whose values are all equal has zero spread. It is counted as significant
			// without computing t, which would otherwise divide by zero.
			if(SEM==0) { 
				sig++;
			}else{
				M /= N;
				T = (M-mean)/SEM;
				if(Math.abs(T) >= tcrit) sig++;
			}
			// Updates the bar every 100 iterations, starting at iteration 0, as a whole percent;
			// for example, i = 500 of 1000 shows 50. The last update comes at most 100 iterations
			// before the end.
			if(i%100 == 0) {
				pr = (double)i/(double)iter;
				pr0 = (int)Math.rint(100*pr);
					try {
						progressBar1.setValue(pr0);
					} catch (Exception exp){};
			}
		}
		p=(double)sig/iter;
		return p;
	}
	
	class SymItem implements ItemListener {
		public void itemStateChanged(ItemEvent event) {
			Object object = event.getSource();
			if (object == radioButton1){
				radioButton1_ItemStateChanged(event);
			}else if (object == radioButton2){
				radioButton2_ItemStateChanged(event);
			}
		}
	}
	void radioButton1_ItemStateChanged(ItemEvent event) {
		sigLevel = 0.05;
	}

	void radioButton2_ItemStateChanged(ItemEvent event) {
		sigLevel = 0.01;
	}
}
