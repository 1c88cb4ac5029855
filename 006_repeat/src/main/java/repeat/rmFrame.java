/*
 * Simulates drawing samples from two populations that share a standard deviation and, in the
 * within-subjects mode, are correlated by rho; each sample's mean difference is tested with a t
 * statistic against the critical value for its degrees of freedom. A single draw fills the formula
 * panel with each step's numbers, plots the points in rmGraph1 and adds one to the significant or
 * not-significant tally. The 5000-sample batch runs the same test on a background thread through
 * run() and adds to the same tallies. The shared counters countA and countB give the proportion
 * significant, and any edit to an input field zeroes them through reset(). randBiv produces the
 * paired values, and reg's getters getXmean, getYmean, getSdx, getSdy and getr feed the t formula.
 */
package repeat;

import RVLS.closeableFrame;
import RVLS.message;
import RVLS.parameters;
import RVLS.reg;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyVetoException;
import java.net.MalformedURLException;
import java.util.Random;

import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.awt.shape.Line;
import symantec.itools.awt.util.ProgressBar;
import symantec.itools.multimedia.ImageViewer;
import symantec.itools.net.RelativeURL;

/**
 * Implements Runnable so the 5000-sample batch runs on its own thread; start() hides the buttons
 * for the run and run() shows them again when it ends.
 */
public class rmFrame extends closeableFrame implements Runnable  {

	/**
	 * Replaced by a new reg on every sample; the one built in the constructor from rmGraph1's
	 * arrays only serves until the first draw.
	 */
	reg reg1;
	Random rg;

	double ya[]={10.,20.,30.,40.,50.};
	double yb[]={50.,40.,30.,20.,10.};
	int n=ya.length ;
	/**
	 * countA counts samples whose |t| reached the critical value and countB the rest; both the
	 * single-draw handler and run() add to them, and reset() zeroes them.
	 */
	int countA;
	int countB;
	Thread thread;
	/**
	 * nSims is the number of samples run() draws, set by button3 before the thread starts; ready
	 * stays false until then, so start() does nothing before the first batch request.
	 */
	int nSims=0;
	boolean ready=false;

	public rmFrame() {


		countA=0;
		countB=0;

		//{{INIT_CONTROLS
		setTitle("Repeated measures");
		setLayout(null);
		setVisible(false);
		setSize(611,425);
		label22 = new Label("Population",Label.CENTER);
		label22.setBounds(257,41,70,14);
		add(label22);
		label21 = new Label("Population",Label.CENTER);
		label21.setBounds(340,41,70,14);
		add(label21);
		label20 = new Label("Population",Label.CENTER);
		label20.setBounds(173,41,70,14);
		add(label20);
		label19 = new Label("Population",Label.CENTER);
		label19.setBounds(93,41,70,14);
		add(label19);
		labelPower = new Label("0",Label.RIGHT);
		labelPower.setBounds(550,88,48,21);
		add(labelPower);
		label18 = new Label("Proportion Significant",Label.RIGHT);
		label18.setBounds(395,88,145,22);
		add(label18);
		label17 = new Label("Not significant",Label.RIGHT);
		label17.setBounds(415,63,125,22);
		add(label17);
		label16 = new Label("Significant",Label.RIGHT);
		label16.setBounds(415,38,125,22);
		add(label16);
		label15 = new Label("0",Label.RIGHT);
		label15.setBounds(550,63,48,21);
		add(label15);
		label14 = new Label("0",Label.RIGHT);
		label14.setBounds(550,38,48,21);
		add(label14);
		panel2 = new Panel();
		panel2.setLayout(null);
		panel2.setBounds(258,161,336,207);
		panel2.setBackground(new Color(12632256));
		add(panel2);

		imageViewer1= new ImageViewer();
		// If the URL cannot be formed or the property is vetoed, the exception is dropped and the
		// viewer shows no image.
		try {
			imageViewer1.setImageURL(RelativeURL.getURL("rmformula.gif"));
		} catch(MalformedURLException | PropertyVetoException e) { }

		imageViewer1.setBounds(3,5,328,90);
		panel2.add(imageViewer1);

		panel1 = new Panel();
		panel1.setLayout(null);
		panel1.setBounds(0,82,328,126);
		panel2.add(panel1);

		labelDF = new Label("");
		labelDF.setBounds(148,87,51,26);
		labelDF.setFont(new Font("Serif", Font.PLAIN, 12));
		panel1.add(labelDF);

		label12 = new Label("",Label.CENTER);
		label12.setBounds(33,103,31,15);
		label12.setFont(new Font("Serif", Font.PLAIN, 12));
		panel1.add(label12);

		label13 = new Label("");
		label13.setBounds(92,90,39,20);
		label13.setFont(new Font("Serif", Font.PLAIN, 12));
		panel1.add(label13);

		horizontalLine3 = new HorizontalLine();
		horizontalLine3.setBounds(31,100,36,1);
		horizontalLine3.setBackground(new Color(16777215));
		panel1.add(horizontalLine3);

		label11 = new Label("",Label.CENTER);
		label11.setBounds(33,84,31,15);
		label11.setFont(new Font("Serif", Font.PLAIN, 12));
		panel1.add(label11);

		label10 = new Label("=");
		label10.setBounds(74,88,10,25);
		label10.setFont(new Font("Serif", Font.PLAIN, 12));
		panel1.add(label10);

		label2 = new Label("t =",Label.CENTER);
		label2.setBounds(6,89,22,23);
		label2.setFont(new Font("Serif", Font.PLAIN, 12));
		panel1.add(label2);

		labelSig = new Label("");
		labelSig.setBounds(210,85,111,28);
		labelSig.setFont(new Font("Serif", Font.PLAIN, 10));
		panel1.add(labelSig);

		label9 = new Label("=");
		label9.setBounds(5,22,16,23);
		panel1.add(label9);

		horizontalLine2 = new HorizontalLine();
		horizontalLine2.setBounds(41,39,280,1);
		panel1.add(horizontalLine2);

		label8 = new Label("");
		label8.setBounds(39,47,287,20);
		label8.setFont(new Font("Serif", Font.PLAIN, 10));
		panel1.add(label8);

		label7 = new Label("",Label.CENTER);
		label7.setBounds(41,14,216,19);
		label7.setFont(new Font("Serif", Font.PLAIN, 12));
		panel1.add(label7);

		horizontalLine1 = new HorizontalLine();
		horizontalLine1.setBounds(24,35,300,2);
		panel1.add(horizontalLine1);

		line2 = new Line();
		try {
			line2.setPositiveSlope(true);
		} catch(PropertyVetoException e) { }

		line2.setBounds(28,38,13,25);
		panel1.add(line2);

		line1 = new Line();
		line1.setBounds(24,51,4,17);
		panel1.add(line1);

		label1 = new Label("sd",Label.CENTER);
		label1.setBounds(347,51,56,18);
		add(label1);
		label6 = new Label(" rho",Label.CENTER);
		label6.setBounds(264,51,56,18);
		add(label6);
		label5 = new Label("Mean B",Label.CENTER);
		label5.setBounds(180,51,56,18);
		add(label5);
		label4 = new Label("Mean A",Label.CENTER);
		label4.setBounds(100,51,56,18);
		add(label4);
		label3 = new Label("n",Label.CENTER);
		label3.setBounds(22,51,56,18);
		add(label3);
		textField1 = new TextField();
		textField1.setText("8");
		textField1.setBounds(22,70,56,18);
		add(textField1);
		textField2 = new TextField();
		textField2.setText("10");
		textField2.setBounds(100,70,56,18);
		textField2.setForeground(new Color(0));
		add(textField2);
		textField3 = new TextField();
		textField3.setText("15");
		textField3.setBounds(180,70,56,18);
		add(textField3);
		textField4 = new TextField();
		textField4.setText("0.5");
		textField4.setBounds(264,70,56,18);
		add(textField4);
		textField5 = new TextField();
		textField5.setText("5");
		textField5.setBounds(347,70,56,18);
		add(textField5);
		Group1 = new CheckboxGroup();
		checkbox1 = new Checkbox("Between Subjects",Group1,false);
		checkbox1.setBounds(32,97,130,29);
		add(checkbox1);
		checkbox2 = new Checkbox("Within Subjects",Group1,true);
		checkbox2.setBounds(193,95,137,31);
		add(checkbox2);
		button1 = new Button();
		button1.setLabel("Simulate");
		button1.setBounds(274,137,97,20);
		button1.setBackground(new Color(16777215));
		add(button1);
		button3 = new Button();
		button3.setLabel("Simulate 5000");
		button3.setBounds(388,137,97,20);
		button3.setBackground(new Color(16777215));
		add(button3);
		button4 = new Button();
		button4.setLabel("Reset");
		button4.setBounds(502,137,75,20);
		button4.setBackground(new Color(16777215));
		add(button4);
		rmGraph1 = new rmGraph();
		rmGraph1.setBounds(35,132,204,236);
		add(rmGraph1);
		progressBar1 = new ProgressBar();
		progressBar1.setVisible(false);
		progressBar1.setBounds(259,137,322,18);
		add(progressBar1);
		//}}

		rg =new Random(); //Random number generator
		setBackground(parameters.getBackGroundColor());
		// Gives reg1 a value before any sample has been drawn.
		reg1 = new reg(rmGraph1.ya,rmGraph1.yb,rmGraph1.N);

		textField1.requestFocus(); // Set focus in textbox N

		//{{REGISTER_LISTENERS
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		checkbox1.addItemListener(lSymItem);
		checkbox2.addItemListener(lSymItem);
		SymText lSymText = new SymText();
		textField1.addTextListener(lSymText);
		textField2.addTextListener(lSymText);
		textField3.addTextListener(lSymText);
		textField4.addTextListener(lSymText);
		textField5.addTextListener(lSymText);
		button3.addActionListener(lSymAction);
		button4.addActionListener(lSymAction);
		SymFocus aSymFocus = new SymFocus(this);
		textField1.addFocusListener(aSymFocus);
		textField2.addFocusListener(aSymFocus);
		textField3.addFocusListener(aSymFocus);
		textField4.addFocusListener(aSymFocus);
		textField5.addFocusListener(aSymFocus);
		//}}
	}

	//{{DECLARE_CONTROLS
	Label label22;
	Label label21;
	Label label20;
	Label label19;
	Label labelPower;
	Label label18;
	Label label17;
	Label label16;
	Label label15;
	Label label14;
	Panel panel2;
	ImageViewer imageViewer1;
	Panel panel1;
	Label labelDF;
	Label label12;
	Label label13;
	HorizontalLine horizontalLine3;
	Label label11;
	Label label10;
	Label label2;
	Label labelSig;
	Label label9;
	HorizontalLine horizontalLine2;
	Label label8;
	Label label7;
	HorizontalLine horizontalLine1;
	Line line2;
	Line line1;
	Label label1;
	Label label6;
	Label label5;
	Label label4;
	Label label3;
	TextField textField1;
	TextField textField2;
	TextField textField3;
	TextField textField4;
	TextField textField5;
	Checkbox checkbox1;
	CheckboxGroup Group1;
	Checkbox checkbox2;
	Button button1;
	Button button3;
	Button button4;
	rmGraph rmGraph1;
	ProgressBar progressBar1;
	//}}


	class SymAction implements ActionListener {
		/**
		 * Each event has a single source, so at most one handler runs even though button1's test
		 * stands apart from the button3/button4 chain.
		 */
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == button1)
				button1_ActionPerformed(event);
			if (object == button3)
				button3_ActionPerformed(event);
			else if (object == button4)
				button4_ActionPerformed(event);
		}
	}

	void button1_ActionPerformed(ActionEvent event) {
		// Draw one sample, plot it and compute the t test for the difference of means
		try{
			// Read the sample size from its text field
			int samplSize = (Integer.valueOf(textField1.getText().trim())).intValue();
			// With fewer than two values there is no usable sd or df, so the formula panel is
			// cleared instead; panel2 and the graph are still made visible below.
			if(samplSize<2)
				clear();
			else {
				// Read the means and sd from their text fields
				double mean_A = (Double.valueOf(textField2.getText().trim())).doubleValue();
				double mean_B = (Double.valueOf(textField3.getText().trim())).doubleValue();
				double standDev = (Double.valueOf(textField5.getText().trim())).doubleValue();
				// Returning here leaves the tallies untouched, unlike run(), which substitutes 5
				// and carries on.
				if(standDev<=0.){
					message m=new message("sd should be > 0.");
					m.show();
					return;
				}
				panel1.setVisible(true);

				double ya[]=new double[samplSize]; // A assumes these values
				double yb[]=new double[samplSize]; // B assumes these values
				int df;
				double r=0.;
				// Between subjects: the samples are drawn independently (rho 0) and r stays 0, so
				// the correlation term drops out of the denominator; df pools both groups, e.g.
				// n=8 gives 2*7=14.
				if(checkbox1.getState()) {
					df=2*(samplSize-1);
					double rho=0.;
					randBiv(samplSize,mean_A,mean_B,standDev,standDev,rho,ya,yb);
					reg1 = new reg(ya,yb,samplSize); // Create a new Regression object
				}
				else {
					double rho = Double.valueOf(textField4.getText().trim()).doubleValue();
					// Rho is clamped to [-1,1] and written back so the field shows the value used;
					// with |rho|>1 the error variance computed in randBiv would be negative.
					if(rho>1.){rho=1.; textField4.setText("1.0");}
					else
						if(rho<-1.){textField4.setText("-1.0"); rho=-1.;}
					randBiv(samplSize,mean_A,mean_B,standDev,standDev,rho,ya,yb);
					reg1 = new reg(ya,yb,samplSize); // Create a new Regression object
					// Within subjects the formula uses the sample correlation r, not rho, and df
					// is n-1, e.g. n=8 gives 7.
					r = reg1.getr(); // compute and get r
					df=samplSize-1;
				}
				labelDF.setText("df= "+df);




				double sdX=reg1.getSdx(),sdy=reg1.getSdy();
				double nominator=reg1.getXmean()-reg1.getYmean();
				// The variance of the differences is sdx²+sdy²−2r·sdx·sdy; e.g. sdx=sdy=5, r=0.5,
				// n=8 gives 25+25−25=25, then sqrt(25/8)≈1.77.
				double denominator=sdX*sdX+sdy*sdy-2*r*sdX*sdy;
				// Rounding can leave a tiny negative value when r is near 1, and Math.sqrt of a
				// negative gives NaN, so it is floored at 0.
				denominator = Math.max(0,denominator);
				denominator = Math.sqrt(denominator/samplSize);
				double quotient;
				// The sentinel 9999999 stands in for an infinite t; the test further down prints
				// it as "Infin", and it counts as significant whenever the critical value is below
				// it.
				if(denominator <=.0000001)// if rho=1
					quotient=9999999.;
				else
					quotient=nominator/denominator;


				rmGraph1.setData(ya,yb,samplSize,checkbox2.getState()); //  Plot the N random points

				label7.setText(format(reg1.getXmean(),2)+" - "+format(reg1.getYmean(),2));
				// Spells out the variance term with the numbers put in; sdX and sdy each appear
				// twice because they are squared.
				label8.setText("[ ("+format(sdX,2)+")("+format(sdX,2)+") + ("
						+format(sdy,2)+")("+format(sdy,2)+") - 2("+format(r,2)+")("+format(sdX,2)+
						")("+format(sdy,2)+") ] / "+samplSize);

				label11.setText(format(nominator,2));
				label12.setText(format(denominator,2));

				double crit=tinv.get05(df);
				labelSig.setText("Critical value = "+format(crit,2));
				// Equality counts as significant, so |t| exactly at the critical value goes into
				// countA.
				if(Math.abs(quotient)>=crit) { countA++;
				label14.setText(countA+"");}
				else { countB++;
				label15.setText(countB+"");}

				// Never divides by zero here, because one of the counts was just incremented.
				double power=(double)(countA)/(countA+countB);
				labelPower.setText(format(power,3));

				if(quotient==9999999)
					label13.setText("Infin");
				else
					label13.setText(format(quotient,2));
			}

			panel2.setVisible(true);
			rmGraph1.setVisible(true);
		}catch(NumberFormatException e){
			message m=new message("Non-numeric entry found.");
			m.show();
		}
	}

	/**
	 * Blanks the formula labels and gives the graph empty arrays with N=0; tallies and panel
	 * visibility are left as they are.
	 */
	public void clear(){
		labelDF.setText("");
		label7.setText("");
		label8.setText("");
		label11.setText("");
		label12.setText("");
		label13.setText("");
		double E1[]=new double [0];
		labelSig.setText("");
		rmGraph1.setData(E1,E1,0,false);
	}

	public static String format(double X,int nd){
		/* Formats a double X to nd decimal places, for example
		   format(0.1234,2)=0.12, format(1.234,2)=1.23.
		   Results longer than 6 characters are cut to 5.  */
		String sign="";
		// The digit work below runs on the magnitude, and the sign is put back at the end; a
		// negative value that rounds to zero keeps it, e.g. format(-0.001,2) gives "-0.00".
		if (X<0){   /* store the sign */
			sign="-"; X=Math.abs(X);
		}
		String Rstr;
		if (nd==0)
		{
			int RR=(int)Math.rint(X);Rstr=Integer.toString(RR);
		}
		else {
			double xx=Math.pow(10,nd);
			// Math.rint rounds halves to even, so format(0.125,2) scales to exactly 12.5, rounds
			// to 12 and gives "0.12".
			int RR=(int)Math.rint(xx*X);
			if (RR==0){
				// e.g. format(0.001,2): RR is 0, giving "0." plus two zeros, "0.00".
				Rstr="0.";for (int i=0;i<nd;i++) Rstr+="0";
			}
			else{
				Rstr=Integer.toString(RR);int L=Rstr.length();
				if (L<nd){
					// Fewer digits than decimals need leading zeros: format(0.05,3) gives RR=50,
					// L=2, so ".0"+"50" = ".050", and the step below makes it "0.050".
					Rstr=".";for (int i=0;i<nd-L;i++) Rstr+="0";
					Rstr+=RR;
				}
				else {
					// Splits the rounded integer nd digits from the right: format(1.234,2) gives
					// "123", split into "1" and "23", giving "1.23"; when L equals nd, as in
					// format(0.12,2), sa is empty and the result is ".12".
					String sa=Rstr.substring(0,L-nd);
					String sb=Rstr.substring(L-nd);
					Rstr=sa+"."+sb;
				}
			}
		}
		// A result starting with the point gets a leading 0, so ".12" becomes "0.12".
		if (Rstr.indexOf(".")==0) Rstr="0"+Rstr;
		Rstr=sign+Rstr;  // restore the sign

		int L=Rstr.length();
		// The cut keeps the first five characters whatever they are: format(1234.567,2) builds
		// "1234.57", seven characters, and returns "1234.".
		if(L>6) Rstr=Rstr.substring(0,5);
		return Rstr;
	}

	/**
	 * Fills the first N slots of ya and yb, so both arrays must hold at least N values; when r is
	 * not 0, yb is built from ya's centred value plus independent noise, scaled to sd2, so the
	 * pair correlation is r.
	 */
	public void randBiv(int N, double m1,double m2,
			double sd1, double sd2, double r,double ya[],double yb[]){
		double theSign;
		if(r>=0) theSign=1.;
		else theSign=-1.;
		// r exactly 0 takes the independent branch, which also avoids dividing by r*r below.
		if (r==0){
			for (int i=0;i<N;i++){
				ya[i]=sd1*rg.nextGaussian()+m1;
				yb[i]=sd2*rg.nextGaussian()+m2;
			}
		}
		else {
			// With sd1=sd2=5 and r=0.5: exp=25, unexp=25/0.25−25=75, sdErr≈8.66, sdu=10,
			// sdAdj=0.5, so yb has variance 0.25*(25+75)=25 and covariance 0.5*25=12.5 with ya, a
			// correlation of 12.5/25=0.5.
			double exp=sd1*sd1;
			double unexp=exp/(r*r)-exp;
			double sdErr=Math.sqrt(unexp);
			// At r=±1 unexp is 0, so sdErr is 0 and yb is an exact scaled copy of ya, or its
			// negative.
			double sdu=Math.sqrt(exp+unexp);
			double sdAdj= sd2/sdu;
			for (int i=0;i<N;i++){
				ya[i]=sd1*rg.nextGaussian();
				// theSign gives negative correlations; ya is still centred at this point, so its
				// mean m1 does not leak into yb.
				yb[i]=theSign*sdAdj*(ya[i]+sdErr*rg.nextGaussian());
				// The means are added only after yb has been built from the centred ya.
				ya[i]+=m1;yb[i]+=m2;
			}
		}
	}

	class SymItem implements ItemListener {
		public void itemStateChanged(ItemEvent event) {
			Object object = event.getSource();
			if (object == checkbox1)
				checkbox1_ItemStateChanged(event);
			else if (object == checkbox2)
				checkbox2_ItemStateChanged(event);
		}
	}

	/**
	 * Between subjects the correlation is fixed at 0.0 and its field disabled.
	 */
	void checkbox1_ItemStateChanged(ItemEvent event) {
		// Between Subjects
		textField4.setText("0.0");
		if(checkbox1.getState()) textField4.setEnabled(false);
		else textField4.setEnabled(true);
	}

	/**
	 * Choosing within subjects restores the default rho of 0.5.
	 */
	void checkbox2_ItemStateChanged(ItemEvent event) {
		// Within Subjects
		if (checkbox2.getState()) {
			textField4.setEnabled(true); textField4.setText("0.5");
		}
		else {
			textField4.setText("0.0"); textField4.setEnabled(false);
		}
	}

	class SymText implements TextListener {
		public void textValueChanged(TextEvent event) {
			Object object = event.getSource();
			if (object == textField1)
				textField1_TextValueChanged(event);
			else if (object == textField2)
				textField2_TextValueChanged(event);
			else if (object == textField3)
				textField3_TextValueChanged(event);
			else if (object == textField4)
				textField4_TextValueChanged(event);
			else if (object == textField5)
				textField5_TextValueChanged(event);
		}
	}

	/**
	 * Any change to n, either mean, rho or sd starts a new tally through reset().
	 */
	void textField1_TextValueChanged(TextEvent event) {
		reset();
	}

	void textField2_TextValueChanged(TextEvent event) {
		reset();
	}

	void textField3_TextValueChanged(TextEvent event) {
		reset();
	}

	void textField4_TextValueChanged(TextEvent event) {
		reset();
	}

	void textField5_TextValueChanged(TextEvent event) {
		reset();
	}

	/**
	 * Any edit to an input starts a new tally, so results from different settings are never pooled
	 * into one proportion.
	 */
	void reset(){
		label14.setText("0");
		label15.setText("0");
		countA=countB=0;
		labelPower.setText("");
	}

	/**
	 * Reads the inputs once, draws nSims samples with the same t test as the single draw, and adds
	 * to the existing countA and countB, so earlier single draws at the same settings are pooled
	 * into the proportion.
	 */
	public void run() {
		try{
			int samplSize = Integer.valueOf(textField1.getText().trim()).intValue();
			// N
			if(samplSize >1){
				int df=1;
				double mean_A=  Double.valueOf(textField2.getText().trim()).doubleValue();
				double mean_B = Double.valueOf(textField3.getText().trim()).doubleValue();
				double standDev = Double.valueOf(textField5.getText().trim()).doubleValue();
				// sd
				if(standDev<=0.){
					// Unlike the single draw, a bad sd is replaced by 5 and the batch continues.
					message m=new message("sd should be > 0 and is being set to 5.");
					m.show();
					standDev=5.;
					textField5.setText("5");
				}
				double ya[]=new double[samplSize];
				double yb[]=new double[samplSize];
				double r;
				double rho;
				if(checkbox1.getState()) {
					rho=0.;
					df=2*(samplSize-1);
				}
				else{
					df=samplSize-1;
					// Rho is clamped to [-1,1] here, but the field is not rewritten.
					rho = Math.max(-1.,Math.min(1.,Double.valueOf(textField4.getText().trim()).doubleValue()));
				}
				for (int i=0; i<nSims;i++){

					// Every 25th sample it sleeps 1 ms and updates the bar with the percent done,
					// e.g. i+1=2500 of 5000 gives 50.
					if((i+1)%25==0){
						try{
							Thread.sleep(1);
						}catch(Exception e){}
						int v= (int)(Math.rint((float)(i+1)/nSims*100));
						try{
							// Exceptions from the progress bar are dropped so the batch keeps
							// running.
							progressBar1.setValue(v);
						}catch(Exception e){} }

					if(checkbox1.getState()) {
						r=0.;
						randBiv(samplSize,mean_A,mean_B,standDev,standDev,rho,ya,yb);
						reg1 = new reg(ya,yb,samplSize); // Create a new Regression object
					}
					else {
						randBiv(samplSize,mean_A,mean_B,standDev,standDev,rho,ya,yb);
						reg1 = new reg(ya,yb,samplSize); // Create a new Regression object
						r = reg1.getr(); // compute and get r
					}

					double cv = tinv.get05(df);
					double sdX=reg1.getSdx(),sdy=reg1.getSdy();
					double nominator=reg1.getXmean()-reg1.getYmean();
					double denominator=sdX*sdX+sdy*sdy-2*r*sdX*sdy;
					// Flooring at 1e-10 rather than 0 keeps the division finite, so a near-perfect
					// correlation yields a very large t instead of the sentinel used in the single
					// draw.
					denominator = Math.max(1.e-10, denominator);
					denominator = Math.sqrt(denominator/samplSize);
					double quotient=nominator/denominator;

					if(Math.abs(quotient)>=cv)
						countA++;
					else countB++;
				}
				label14.setText(""+countA);
				label15.setText(""+countB);
				// countA+countB is at least nSims here, so with 5000 samples the division is
				// defined.
				double power=(double)(countA)/(countA+countB);
				labelPower.setText(format(power,3));
			}
			else{
				message m=new message("n should be > 1.");
				m.show();
			}
		}
		catch(NumberFormatException e){
			message m=new message("non-numeric entry found.");
			m.show();
		}
		// Reached after both a finished run and an error message; it shows the buttons hidden by
		// start() again and clears the formula panel and graph.
		progressBar1.setVisible(false);
		button1.setVisible(true);
		button3.setVisible(true);
		button4.setVisible(true);
		clear();
	}

	/**
	 * Runs only after button3 has set ready; hiding all three buttons keeps a single draw, reset
	 * or second batch from overlapping the running thread.
	 */
	public void start() {
		if(ready){
			button1.setVisible(false);
			button3.setVisible(false);
			button4.setVisible(false);
			thread = new Thread(this);
			thread.start();
		}
	}

	/**
	 * Halts the batch thread, if any, and clears the reference so a later start() creates a fresh
	 * one.
	 */
	public void stop() {
		if (thread != null) {
			thread.stop();
			thread = null;
		}
	}

	void button3_ActionPerformed(ActionEvent event) {
		// Sets the sample count and the ready flag before start(), which checks ready and reads
		// nSims on the new thread.
		nSims=5000;
		ready=true;
		progressBar1.setVisible(true);
		start();
	}

	void button4_ActionPerformed(ActionEvent event) {
		// Restores the default inputs (n 8, means 10 and 15, rho 0.5, sd 5), sets the tally labels
		// to 0 and selects within subjects.
		textField1.setText("8");
		textField2.setText("10");
		textField3.setText("15");
		textField4.setText("0.5");
		textField4.setEnabled(true);
		textField5.setText("5");
		label14.setText("0");
		label15.setText("0");
		labelPower.setText("0");
		Group1.setSelectedCheckbox(checkbox2);
		clear();
	}

	/**
	 * Static, so it reaches the text fields and handlers through the frame passed to its
	 * constructor.
	 */
	static class SymFocus extends FocusAdapter {
		private final rmFrame frame;
		SymFocus(rmFrame frame) {
			this.frame = frame;
		}
		public void focusLost(FocusEvent event) {
			Object object = event.getSource();
			if (object == frame.textField1)
				frame.textField1_FocusLost(event);
			else if (object == frame.textField2)
				frame.textField2_FocusLost(event);
			else if (object == frame.textField3)
				frame.textField3_FocusLost(event);
			else if (object == frame.textField4)
				frame.textField4_FocusLost(event);
			else if (object == frame.textField5)
				frame.textField5_FocusLost(event);
		}

		public void focusGained(FocusEvent event) {
			Object object = event.getSource();
			if (object == frame.textField1)
				frame.textField1_FocusGained(event);
			else if (object == frame.textField2)
				frame.textField2_FocusGained(event);
			else if (object == frame.textField3)
				frame.textField3_FocusGained(event);
			else if (object == frame.textField4)
				frame.textField4_FocusGained(event);
			else if (object == frame.textField5)
				frame.textField5_FocusGained(event);
		}
	}

	void textField1_FocusGained(FocusEvent event) {
		// Selecting the whole entry on focus lets typing replace the old value.
		textField1.selectAll();
	}

	void textField2_FocusGained(FocusEvent event) {
		textField2.selectAll();
	}

	void textField3_FocusGained(FocusEvent event) {
		textField3.selectAll();
	}

	void textField4_FocusGained(FocusEvent event) {
		textField4.selectAll();
	}

	void textField5_FocusGained(FocusEvent event) {
		textField5.selectAll();
	}

	void textField1_FocusLost(FocusEvent event) {
		// Clears the selection when the field loses focus.
		textField1.select(0,0);
	}

	void textField2_FocusLost(FocusEvent event) {
		textField2.select(0,0);
	}

	void textField3_FocusLost(FocusEvent event) {
		textField3.select(0,0);
	}

	void textField4_FocusLost(FocusEvent event) {
		textField4.select(0,0);
	}

	void textField5_FocusLost(FocusEvent event) {
		textField5.select(0,0);
	}

}
