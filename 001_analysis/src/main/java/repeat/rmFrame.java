/*
 * Simulates a two-sample t test on random normal pairs and tallies how often it comes out
 * significant, comparing a between-subjects design with a within-subjects (repeated measures)
 * design. The five text fields supply n, the two means, rho and a common sd. Simulate draws one
 * sample through randBiv, builds a reg from it, shows the t formula with its numbers in the panels
 * and draws the data in rmGraph1. Simulate 5000 repeats the same computation without display on a
 * background thread that start() launches. Both paths add to countA and countB, which reset()
 * zeroes whenever an input changes, and the proportion significant is countA over their sum; inner
 * listener classes route each event to a per-component handler by comparing the event source.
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
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Window;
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
 * Implements Runnable so start() can hand this frame to a Thread that executes run().
 */
public class rmFrame extends closeableFrame
implements Runnable{

	/**
	 * Holds the statistics for the most recently simulated sample; each simulation replaces it
	 * with a new reg.
	 */
	reg reg1;
	/**
	 * A single generator shared by every randBiv call, both from the event thread and from the
	 * simulation thread.
	 */
	Random rg;

	double [] ya={10., 20., 30., 40., 50.};
	double [] yb={50., 40., 30., 20., 10.};
  int n=ya.length;

   	/**
   	 * countA counts simulations whose |t| reached the critical value and countB the rest; label14
   	 * and label15 show them.
   	 */
   	int countA=0,countB=0;
    /**
     * The background thread running run(); null until start() has launched one, and again after
     * stop().
     */
    Thread thread;

	/**
	 * Number of iterations run() performs; button3 sets it to 5000 before calling start().
	 */
	int nSims=0;
	/**
	 * start() launches the thread only once this is true; button3 sets it and no shown code clears
	 * it.
	 */
	boolean ready=false;



/**
 * Places every component at fixed pixel bounds in a null layout, then creates the generator, an
 * initial reg and the listeners. The text listeners are attached after the default texts are set,
 * so those defaults do not reach reset() through SymText.
 */
public rmFrame() {

	this.setTitle("Repeated measures");
	setLayout(null);
	setVisible(false);
	setSize(611, 425);

                label22 = new Label("Population", Label.CENTER);
                label22.setBounds(257, 41, 70, 14);
                add(label22);
                label21 = new Label("Population", Label.CENTER);
                label21.setBounds(340, 41, 70, 14);
                add(label21);
                label20 = new Label("Population", Label.CENTER);
                label20.setBounds(173, 41, 70, 14);
                add(label20);
                label19 = new Label("Population", Label.CENTER);
                label19.setBounds(93, 41, 70, 14);
                add(label19);
                labelPower = new Label("0", Label.RIGHT);
                labelPower.setBounds(550, 88, 48, 21);
                add(labelPower);
                label18 = new Label("Proportion Significant", Label.RIGHT);
                label18.setBounds(395, 88, 145, 22);
                add(label18);
                label17 = new Label("Not significant", Label.RIGHT);
                label17.setBounds(415, 63, 125, 22);
                add(label17);
                label16 = new Label("Significant", Label.RIGHT);
                label16.setBounds(415, 38, 125, 22);
                add(label16);
                label15 = new Label("0", Label.RIGHT);
                label15.setBounds(550, 63, 48, 21);
                add(label15);
                label14 = new Label("0", Label.RIGHT);
                label14.setBounds(550, 38, 48, 21);
                add(label14);
                // panel2 holds the formula image and, nested inside it, panel1 with the labels
                // that button1 fills with the current sample's numbers.
                panel2 = new Panel();
                panel2.setLayout(null);
                panel2.setBounds(258, 161, 336, 207);
                panel2.setBackground(new Color(12632256));
                add(panel2);
                imageViewer1 = new ImageViewer();
                // A failure to build the image URL is ignored, so the frame still opens without
                // the formula image.
                try {
                        imageViewer1.setImageURL(RelativeURL.getURL("rmformula.gif"));
                    } catch (java.net.MalformedURLException e) {
                    } catch (java.beans.PropertyVetoException e) {
                    }
                imageViewer1.setBounds(3, 5, 328, 90);
                panel2.add(imageViewer1);
                panel1 = new Panel();
                panel1.setLayout(null);
                panel1.setBounds(0, 82, 328, 126);
                panel2.add(panel1);
                // labelDF, label7, label8, label11, label12, label13 and labelSig start empty;
                // button1 fills them and clear() blanks them.
                labelDF = new Label("");
                labelDF.setBounds(148, 87, 51, 26);
                labelDF.setFont(new Font("Serif", Font.PLAIN, 12));
                panel1.add(labelDF);
                label12 = new Label("", Label.CENTER);
                label12.setBounds(33, 103, 31, 15);
                label12.setFont(new Font("Serif", Font.PLAIN, 12));
                panel1.add(label12);
                label13 = new Label("");
                label13.setBounds(92, 90, 39, 20);
                label13.setFont(new Font("Serif", Font.PLAIN, 12));
                panel1.add(label13);
                horizontalLine3 = new HorizontalLine();
                horizontalLine3.setBounds(31, 100, 36, 1);
                horizontalLine3.setBackground(new Color(16777215));
                panel1.add(horizontalLine3);
                label11 = new Label("", Label.CENTER);
                label11.setBounds(33, 84, 31, 15);
                label11.setFont(new Font("Serif", Font.PLAIN, 12));
                panel1.add(label11);
                label10 = new Label("=");
                label10.setBounds(74, 88, 10, 25);
                label10.setFont(new Font("Serif", Font.PLAIN, 12));
                panel1.add(label10);
                label2 = new Label("t =", Label.CENTER);
                label2.setBounds(6, 89, 22, 23);
                label2.setFont(new Font("Serif", Font.PLAIN, 12));
                panel1.add(label2);
                labelSig = new Label("");
                labelSig.setBounds(210, 85, 111, 28);
                labelSig.setFont(new Font("Serif", Font.PLAIN, 10));
                panel1.add(labelSig);
                label9 = new Label("=");
                label9.setBounds(5, 22, 16, 23);
                panel1.add(label9);
                horizontalLine2 = new HorizontalLine();
                horizontalLine2.setBounds(41, 39, 280, 1);
                panel1.add(horizontalLine2);
                label8 = new Label("");
                label8.setBounds(39, 47, 287, 20);
                label8.setFont(new Font("Serif", Font.PLAIN, 10));
                panel1.add(label8);
                label7 = new Label("", Label.CENTER);
                label7.setBounds(41, 14, 216, 19);
                label7.setFont(new Font("Serif", Font.PLAIN, 12));
                panel1.add(label7);
                horizontalLine1 = new HorizontalLine();
                horizontalLine1.setBounds(24, 35, 300, 2);
                panel1.add(horizontalLine1);
                line2 = new Line();
                try {
                        line2.setPositiveSlope(true);
                    } catch (java.beans.PropertyVetoException e) {
                    }
                line2.setBounds(28, 38, 13, 25);
                panel1.add(line2);
                line1 = new Line();
                line1.setBounds(24, 51, 4, 17);
                panel1.add(line1);
                label1 = new Label("sd", Label.CENTER);
                label1.setBounds(347, 51, 56, 18);
                add(label1);
                label6 = new Label(" rho", Label.CENTER);
                label6.setBounds(264, 51, 56, 18);
                add(label6);
                label5 = new Label("Mean B", Label.CENTER);
                label5.setBounds(180, 51, 56, 18);
                add(label5);
                label4 = new Label("Mean A", Label.CENTER);
                label4.setBounds(100, 51, 56, 18);
                add(label4);
                label3 = new Label("n", Label.CENTER);
                label3.setBounds(22, 51, 56, 18);
                add(label3);
                // Input fields in the order n, Mean A, Mean B, rho, sd; their defaults are the
                // same values button4 restores.
                textField1 = new TextField();
                textField1.setText("8");
                textField1.setBounds(22, 70, 56, 18);
                add(textField1);
                textField2 = new TextField();
                textField2.setText("10");
                textField2.setBounds(100, 70, 56, 18);
                textField2.setForeground(new Color(0));
                add(textField2);
                textField3 = new TextField();
                textField3.setText("15");
                textField3.setBounds(180, 70, 56, 18);
                add(textField3);
                textField4 = new TextField();
                textField4.setText("0.5");
                textField4.setBounds(264, 70, 56, 18);
                add(textField4);
                textField5 = new TextField();
                textField5.setText("5");
                textField5.setBounds(347, 70, 56, 18);
                add(textField5);
                // Within Subjects starts selected, matching textField4 starting enabled with 0.5.
                Group1 = new CheckboxGroup();
                checkbox1 = new Checkbox("Between Subjects", Group1, false);
                checkbox1.setBounds(32, 97, 130, 29);
                add(checkbox1);
                checkbox2 = new Checkbox("Within Subjects", Group1, true);
                checkbox2.setBounds(193, 95, 137, 31);
                add(checkbox2);
                button1 = new Button();
                button1.setLabel("Simulate");
                button1.setBounds(274, 137, 97, 20);
                button1.setBackground(new Color(16777215));
                add(button1);
                button3 = new Button();
                button3.setLabel("Simulate 5000");
                button3.setBounds(388, 137, 97, 20);
                button3.setBackground(new Color(16777215));
                add(button3);
                button4 = new Button();
                button4.setLabel("Reset");
                button4.setBounds(502, 137, 75, 20);
                button4.setBackground(new Color(16777215));
                add(button4);
                rmGraph1 = new rmGraph();
                rmGraph1.setBounds(35, 132, 204, 236);
                add(rmGraph1);
                // The progress bar sits on the buttons' row and is shown only during a 5000-run
                // simulation, while start() keeps the buttons hidden.
                progressBar1 = new ProgressBar();
                progressBar1.setVisible(false);
                progressBar1.setBounds(259, 137, 322, 18);
                add(progressBar1);


	rg=new Random();
	this.setBackground(parameters.getBackGroundColor());
	// Built from rmGraph1's own arrays so that reg1 is non-null before the first simulation.
	reg1=new reg(rmGraph1.ya,rmGraph1.yb,rmGraph1.N);
	textField1.requestFocus();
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
}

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
	symantec.itools.awt.shape.HorizontalLine horizontalLine3;
	Label label11;
	Label label10;
	Label label2;
	Label labelSig;
	Label label9;
	symantec.itools.awt.shape.HorizontalLine horizontalLine2;
	Label label8;
	Label label7;
	symantec.itools.awt.shape.HorizontalLine horizontalLine1;
	symantec.itools.awt.shape.Line line2;
	symantec.itools.awt.shape.Line line1;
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
	Label label19;
	Label label20;
	Label label21;
	Label label22;
      rmGraph rmGraph1;
	symantec.itools.awt.util.ProgressBar progressBar1;




/**
 * Routes clicks from the three buttons to their handlers by comparing the event source.
 */
class SymAction implements java.awt.event.ActionListener
{
	public void actionPerformed(java.awt.event.ActionEvent event)
	{
		Object object = event.getSource();
		if(object == button1)
		button1_ActionPerformed(event);
		if(object == button3)
			button3_ActionPerformed(event);
		else if(object == button4)
			button4_ActionPerformed(event);
	}
}


/**
 * Runs one simulation and shows each step of the t computation. An n below 2 only blanks the
 * display; a non-positive sd stops with a message before anything changes; a non-numeric field is
 * caught at the end and reported.
 */
void button1_ActionPerformed(java.awt.event.ActionEvent event)
{
  try {
  	  double mean_A,mean_B;
  	  double rho,standDev,r,sdX,sdy,nominator,denominator,crit;
      int df,samplSize;
      double[] ya,yb;
      double quotient;


      // Integer.valueOf throws NumberFormatException on text such as "8.5", which ends in the
      // catch below.
      samplSize =  Integer.valueOf(textField1.getText().trim()).intValue();
      if (samplSize < 2){
      	clear();
      }
      else{
       	mean_A=Double.valueOf(textField2.getText().trim()).doubleValue();
       	mean_B=Double.valueOf(textField3.getText().trim()).doubleValue();
      	standDev=Double.valueOf(textField5.getText().trim()).doubleValue();
		if (standDev <= 0) {
			message m = new message("sd should be > 0.");
			m.show();
			return;
		}
       	panel1.setVisible(true);
       	ya=new double[samplSize];
       	yb=new double[samplSize];
       	// Between subjects: the two groups are independent, so rho and r are fixed at 0 and df
       	// pools both groups, e.g. n = 8 gives df = 14.
       	if (checkbox1.getState()){
				df=2*(samplSize-1);
       	    rho=0.;r=0.;
			randBiv(samplSize, mean_A,
      	            mean_B,standDev, standDev, rho, ya, yb);
        		reg1=new reg(ya,yb,samplSize);
       	}
       	else {
       		// Within subjects: the typed rho is clamped to [-1, 1] and the field rewritten so it
       		// shows the value actually used; df is n - 1, e.g. 7 for n = 8.
       		rho=Double.valueOf(textField4.getText().trim()).doubleValue();
			if (rho > 1){
        		rho=1.;
        		textField4.setText("1.0");
        	}
       		else if (rho < -1){
        		textField4.setText("-1.0");
        		rho=-1.;
        	}
			randBiv(samplSize, mean_A,
    	            mean_B,standDev, standDev, rho, ya, yb);
        	reg1=new reg(ya,yb,samplSize);
   	    	// The sample correlation, not the typed rho, enters the standard error below.
   	    	r=reg1.getr();
        	df=samplSize-1;
			}
        labelDF.setText("df= "+String.valueOf(df));
        sdX=reg1.getSdx();
        sdy=reg1.getSdy();
        nominator=reg1.getXmean()-reg1.getYmean();
        // Variance of the differences, sdX² + sdy² - 2·r·sdX·sdy, then divided by n and
        // square-rooted. With sd 5 and r 0.5 this is 25 + 25 - 25 = 25, 25/8 = 3.125, sqrt ≈ 1.77,
        // so a mean difference of -5 gives t ≈ -2.83. Between subjects, r = 0 gives sqrt(50/8) =
        // 2.5 and t = -2.
        denominator=sdX*sdX+sdy*sdy-2*r*sdX*sdy;
        // With |r| ≤ 1 the expression is at least (sdX - sdy)², so it can fall below zero only by
        // rounding; the clamp keeps sqrt from returning NaN.
        denominator=Math.max(0, denominator);
        denominator=Math.sqrt(denominator/(double)samplSize);
        // a vanishing standard error is shown as an infinite t
        if (denominator <= .0000001) { quotient = 9999999;}
        else { quotient=nominator/denominator;}
		// Passes whether Within Subjects is selected along with the sample.
		rmGraph1.setData(ya,yb,samplSize, checkbox2.getState());

        label7.setText(String.valueOf(format(reg1.getXmean(),2))+" - "+
                        format(reg1.getYmean(),2));
        // Spells out the denominator with the numbers used, writing each sd twice as its own
        // product.
        label8.setText("[ ("+format(sdX,2)+")("+format(sdX,2)+") + ("+
                (format(sdy,2))+")("+(format(sdy,2))+") - 2("+
                format(r,2)+")("+format(sdX,2)+")("+format(sdy,2)+") ] / "+
                samplSize);
        label11.setText(format(nominator,2));
        label12.setText(format(denominator,2));
        // tinv.get05 supplies the critical value for df; an |t| at or above it counts as
        // significant, and the sentinel quotient goes through the same comparison.
        crit=tinv.get05(df);
        labelSig.setText("Critical value = "+format(crit,2));
        // countA and countB persist across clicks and are zeroed by reset(), which every text edit
        // triggers. The proportion therefore covers only runs with the current inputs.
        if (Math.abs(quotient) >= crit){
        	countA+=1;
        	label14.setText(String.valueOf(countA)+"");
		   }
        else{
        	countB+=1;
            label15.setText(String.valueOf(countB)+"");
		}
        // One of the counts was just incremented, so the sum is at least 1 and the division is
        // never by zero.
        double power=(double)countA/(double)(countA+countB);
        labelPower.setText(format(power,3));
        // The sentinel value set above is shown as text instead of as a formatted number.
        if (quotient==9999999.){
        	label13.setText("Infin");}
        else {label13.setText(format(quotient,2));}

        }
		// Also reached when n < 2, so the panel and graph become visible showing the cleared
		// values.
		panel2.setVisible(true);
        rmGraph1.setVisible(true);

  }
  catch (NumberFormatException e)
  	{
  		message m=new message("Non-numeric entry found.");
  		m.show();
  		return;
  	}

}

/**
 * Blanks the formula labels and gives rmGraph1 empty arrays with a count of 0; the tallies and the
 * proportion are left unchanged.
 */
public void clear()	{
    double [] E1=new double [0];
	labelDF.setText("");
	label7.setText("");
	label8.setText("");
	label11.setText("");
	label12.setText("");
	label13.setText("");
	labelSig.setText("");
    rmGraph1.setData(E1, E1, 0, false);

}


// Rounds X to nd decimals and returns it as text of at most 6 characters
public static String format (double X,int nd)
{
	// Works on the absolute value and prepends the sign at the end. The value is scaled by 10^nd
	// and rounded with rint, where ties go to even, so 0.125 at nd = 2 gives 12 and "0.12". The
	// point is then inserted nd digits from the right: 3.14159 gives 314 and "3.14", and 0.05
	// gives 5, padded to ".05" and then "0.05".
	int L,RR,i;
	double xx;
	String sign="",Rstr="";

	if (X<0) {sign="-"; X=Math.abs(X);}

	if(nd==0){
		RR=(int)Math.rint(X);
		Rstr=Integer.toString(RR);
	}
	else{
		xx=Math.pow((double)10,(double)nd);
		// Java's int cast saturates at Integer.MAX_VALUE when the scaled value exceeds the int
		// range.
		RR=(int)Math.rint(xx*X);
		// A value that rounds to zero is written with nd zeros, e.g. "0.00"; a negative input
		// keeps its sign, giving "-0.00".
		if (RR==0){
			Rstr="0.";
			for(i=0;i<nd;i++)
				Rstr+="0";
		}
		else{

			Rstr=Integer.toString(RR);
			L=Rstr.length();
			if (L<nd){
				Rstr=".";
				for(i=0;i<nd-L;i++)
					Rstr+="0";
				Rstr+=String.valueOf(RR);
			}
			else {
				String sa=Rstr.substring(0,L-nd);
				String sb=Rstr.substring(L-nd);
				Rstr=sa+"."+sb;
			}
		}
	}
	if (Rstr.indexOf(".")==0) Rstr="0"+Rstr;
	Rstr=sign+Rstr;
	L=Rstr.length();
	// Results longer than six characters are cut to their first five without rounding: 12345.678
	// at nd = 2 becomes "12345.68" and then "12345".
	if (L>6)
	    Rstr=Rstr.substring(0,5);

		return Rstr;
}


// Fills ya and yb with N normal pairs having the given means, sds and correlation r
public void randBiv(int N, double m1, double m2, double sd1, double sd2, double r, double[] ya, double[] yb)
{
      // theSign carries the sign of r, because the construction below works with r² and by itself
      // yields only a positive correlation.
      double theSign;
      if (r >= 0) theSign=1.;
      else theSign=-1.;

      int i;
      double u,diff,sd3,sd4;
      // The zero case has to stay separate because the other branch divides by r*r. |r| must not
      // exceed 1, or u turns negative and sqrt yields NaN; button1 and run clamp rho to [-1, 1]
      // before calling.
      if (r == 0)
		for(i = 0; i < N; i++)
		{
		  ya[i] = ( rg.nextGaussian())*sd1+m1;
		  yb[i] = ( rg.nextGaussian())*sd2+m2;
		}
      else
      {
        // Builds yb as scaled ya plus independent noise. x has variance sd1², and adding diff·z
        // raises it to sd1² + u = sd1²/r², so sd3 = sd1/|r|. The covariance with x stays sd1²,
        // giving correlation |r|, and scaling by sd4 = sd2/sd3 brings yb's sd to sd2. For example,
        // sd1 = sd2 = 5 and r = 0.5 give u = 75, diff ≈ 8.66, sd3 = 10 and sd4 = 0.5. At |r| = 1,
        // u is 0 and yb is exactly proportional to ya.
        u = sd1*sd1/(r*r) - sd1*sd1;
        diff = Math.sqrt(u);
	     sd3 = Math.sqrt(sd1*sd1+u);
        sd4=sd2/sd3;
		for(i = 0; i < N; i++)
		{
		  // The means are added only after yb is built from the centred ya, so m1 does not carry
		  // over into yb.
		  ya[i] = ( rg.nextGaussian())*sd1;
		  yb[i] = (theSign*sd4)*( ya[i] + diff*( rg.nextGaussian() ));
        ya[i] = ya[i]+m1;
        yb[i] = yb[i]+m2;
		}
      }
}

/**
 * Routes radio-button changes to the handler of the checkbox whose state changed.
 */
class SymItem implements java.awt.event.ItemListener
{
	public void itemStateChanged(java.awt.event.ItemEvent event)
	{
		Object object = event.getSource();
		if (object == checkbox1)
			checkbox1_ItemStateChanged(event);
		else if (object == checkbox2)
			checkbox2_ItemStateChanged(event);
	}
}


/**
 * Between subjects uses no correlation, so rho is shown as 0.0 and the field is locked while this
 * box is selected.
 */
void checkbox1_ItemStateChanged(java.awt.event.ItemEvent event)
{
	textField4.setText("0.0");
	if (checkbox1.getState()) textField4.setEnabled(false);
	else textField4.setEnabled(true);
}

/**
 * Selecting Within Subjects restores the default rho of 0.5 and unlocks the field; deselecting it
 * does what checkbox1's handler does.
 */
void checkbox2_ItemStateChanged(java.awt.event.ItemEvent event)
 {
	 if (checkbox2.getState()) {
	  textField4.setEnabled(true);
	  textField4.setText("0.5");
	 }
	  else {
		textField4.setText("0.0");
		textField4.setEnabled(false);
		}


}

/**
 * Sends each edit of the five input fields to reset() through the per-field handlers.
 */
class SymText implements java.awt.event.TextListener
{
    public void textValueChanged(java.awt.event.TextEvent event)
    {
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


void textField1_TextValueChanged(java.awt.event.TextEvent event)
{reset();	}

void textField2_TextValueChanged(java.awt.event.TextEvent event)
{reset();	}

void textField3_TextValueChanged(java.awt.event.TextEvent event)
{reset();}

void textField4_TextValueChanged(java.awt.event.TextEvent event)
{reset();}

void textField5_TextValueChanged(java.awt.event.TextEvent event)
{reset();}

/**
 * Zeroes both tallies and their labels. The proportion label is blanked here, not set to 0 as
 * button4 does, and the next simulation fills it again.
 */
void reset()
{
	label14.setText("0");
	label15.setText("0");
	countA=0;
	countB=0;
	labelPower.setText("");
}


/**
 * Body of the background thread: repeats the button1 computation nSims times without drawing or
 * filling the formula panel, updating only the progress bar and, after the loop, the tallies.
 * Results are added to whatever countA and countB already hold, so earlier single simulations made
 * with the same inputs are included.
 */
public void run(){
	try {
		double rho,mean_A,mean_B,standDev,r,sdX,sdy,nominator,denominator,crit;
		int df,samplSize;
		double[] ya,yb;
		double quotient;

	 	samplSize =  Integer.valueOf(textField1.getText().trim()).intValue();
		if (samplSize>1){
	   	    mean_A=Double.valueOf(textField2.getText().trim()).doubleValue();
	    	mean_B=Double.valueOf(textField3.getText().trim()).doubleValue();
			standDev=Double.valueOf(textField5.getText().trim()).doubleValue();
			// Unlike button1, this replaces a non-positive sd with 5 and continues the run.
			if (standDev <=0){
				message m=new message("sd should be > 0 and is being set to 5.");
				m.show();
				standDev=5.;
				textField5.setText("5");
			}
		   	ya=new double[samplSize];
	       	yb=new double[samplSize];
		   	if (checkbox1.getState()) {
				rho=0.;
		   	    df=2*(samplSize-1);}
		    else{
		    	df=samplSize-1;
		    	// rho is clamped without a message here, and the field keeps the typed text.
		    	rho=Math.max(-1.,Math.min(1.,Double.valueOf(textField4.getText().trim()).doubleValue()));
		    }

		for(int i=0;i<nSims;i++){
		       	// Every 25 iterations the thread sleeps for 1 ms and moves the bar to the
		       	// percentage done, e.g. i + 1 = 2500 of 5000 gives 50.
		       	if ((i+1)%25==0){
		       		try {Thread.sleep(1);}
       	     		catch (Exception e) {}
				int v=(int)Math.rint(((float)(i+1)/(float)nSims)*100);
		       	try {progressBar1.setValue(v);}
		       		catch (Exception e){ }
		   		}
				// The same two branches as button1: between subjects ignores the sample
				// correlation, and within subjects uses reg1's r.
				if (checkbox1.getState()) {
					r=0.;
					randBiv(samplSize, mean_A, mean_B,standDev, standDev, rho, ya, yb);
					reg1=new reg(ya,yb,samplSize);
				}
				else {
					randBiv(samplSize, mean_A, mean_B,standDev, standDev, rho, ya, yb);
					reg1=new reg(ya,yb,samplSize);
					r=reg1.getr();
				}
				// df does not change inside the loop, so this returns the same value on each
				// iteration.
				crit=tinv.get05(df);
				sdX=reg1.getSdx();
		        sdy=reg1.getSdy();
			    nominator=reg1.getXmean()-reg1.getYmean();
		        denominator=sdX*sdX+sdy*sdy-2*r*sdX*sdy;
		        // The floor is a tiny positive number rather than 0, so the quotient stays finite
		        // and this loop needs no sentinel, unlike button1.
		        denominator=Math.max(0.0000000001, denominator);
		        denominator=Math.sqrt(denominator/(double)samplSize);
		        quotient=nominator/denominator;
		    	  if (Math.abs(quotient) >= crit){
        		countA+=1;
        	  }
       			else{
        			countB+=1;
				}
			}
		    // The labels are written once after the loop, so the counts on screen jump from their
		    // earlier values to the final ones.
		    label14.setText(String.valueOf(countA)+"");
        	label15.setText(String.valueOf(countB)+"");
            double power=(double)countA/(double)(countA+countB);
        	labelPower.setText(format(power,3));


		}
		else {
			message m=new message("n should be > 1.");
			m.show();}
		}
	 	catch (NumberFormatException e)
	 	{
	 		message m=new message("non-numeric entry found.");
	 		m.show();
		}


	// Reached after the loop or after a caught number error: hides the bar, brings the buttons
	// back and blanks the formula panel and the graph.
	progressBar1.setVisible(false);
	button1.setVisible(true);
	button3.setVisible(true);
	button4.setVisible(true);
	clear();

	}
/**
 * Hides the three buttons so that no second run or single simulation can start while the thread
 * runs, then starts run() on a new thread. Does nothing until button3 has set ready.
 */
public void start(){
	if (ready) {
		button1.setVisible(false);
		button3.setVisible(false);
		button4.setVisible(false);
		thread=new Thread(this);
		thread.start();
	}}
/**
 * Ends a running simulation thread with Thread.stop and drops the reference; does nothing if no
 * thread was started.
 */
public void stop(){
	if (thread!=null){
		thread.stop();
		thread=null;
	}}

/**
 * Sets the run length, shows the progress bar and starts the background run.
 */
void button3_ActionPerformed(java.awt.event.ActionEvent event)
{
    nSims=5000;
    ready=true;
	progressBar1.setVisible(true);
	start();
}

/**
 * Restores the constructor's default inputs and tallies, selects Within Subjects and clears the
 * display. The rho field is enabled directly here, which matches checkbox2's handler.
 */
void button4_ActionPerformed(java.awt.event.ActionEvent event)
{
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
		clear();}

/**
 * A static adapter that holds its frame explicitly and forwards focus changes of the five fields
 * to the frame's per-field handlers.
 */
static class SymFocus extends java.awt.event.FocusAdapter
{
	private final rmFrame owner;
	SymFocus(rmFrame owner)
	{
		this.owner = owner;
	}

	public void focusLost(java.awt.event.FocusEvent event)
	{
		Object object = event.getSource();
		if (object == owner.textField1)
			owner.textField1_FocusLost(event);
		else if (object == owner.textField2)
			owner.textField2_FocusLost(event);
		else if (object == owner.textField3)
			owner.textField3_FocusLost(event);
		else if (object == owner.textField4)
			owner.textField4_FocusLost(event);
		else if (object == owner.textField5)
			owner.textField5_FocusLost(event);
	}

	public void focusGained(java.awt.event.FocusEvent event)
	{
		Object object = event.getSource();
		if (object == owner.textField1)
			owner.textField1_FocusGained(event);
		else if (object == owner.textField2)
			owner.textField2_FocusGained(event);
		else if (object == owner.textField3)
			owner.textField3_FocusGained(event);
		else if (object == owner.textField4)
			owner.textField4_FocusGained(event);
		else if (object == owner.textField5)
			owner.textField5_FocusGained(event);
	}

}

/**
 * Selecting the whole text on focus lets a newly typed value replace the old one.
 */
void textField1_FocusGained(java.awt.event.FocusEvent event)
{
	textField1.selectAll();
}

void textField2_FocusGained(java.awt.event.FocusEvent event)
{
	textField2.selectAll();
}

void textField3_FocusGained(java.awt.event.FocusEvent event)
{
	textField3.selectAll();
}

void textField4_FocusGained(java.awt.event.FocusEvent event)
{
	textField4.selectAll();
}

void textField5_FocusGained(java.awt.event.FocusEvent event)
{
	textField5.selectAll();
}

/**
 * Clearing the selection when focus leaves means no highlighted text remains in fields the user
 * has left.
 */
void textField1_FocusLost(java.awt.event.FocusEvent event)
{
	textField1.select(0,0);
}

void textField2_FocusLost(java.awt.event.FocusEvent event)
{
	textField2.select(0,0);
}

void textField3_FocusLost(java.awt.event.FocusEvent event)
{
	textField3.select(0,0);
}

void textField4_FocusLost(java.awt.event.FocusEvent event)
{
	textField4.select(0,0);
}

void textField5_FocusLost(java.awt.event.FocusEvent event)
{
	textField5.select(0,0);
}
}
