/*
 * Builds a window that simulates how measurement error lowers reliability and weakens the observed
 * relationship between x and y. The constructor draws 1000 paired scores with a strong true
 * correlation and rescales both to mean 50 and sd 10. It shows them in two scatter plots, with
 * their statistics side by side. Pressing OK, or Enter in either field, reads the two error sds
 * and adds error of exactly that sd to copies of x and y through genR, then redraws the modified
 * plot and refreshes the modified column, including each reliability as a ratio of variances. The
 * x and y arrays and the Random generator are shared state; x and y are fixed after construction,
 * so each run starts again from the same true scores and draws fresh error.
 */
package rel;

import RVLS.closeableFrame;
import RVLS.graphUtilities;
import RVLS.message;
import RVLS.parameters;
import RVLS.reg;
import RVLS.scatter;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Random;

/**
 * Holds the true scores and every widget. Value labels at x 463 form the original column and those
 * at x 543 the modified column, in rows for r, slope, intercept, sd of x, sd of y, se of the
 * estimate, reliability of x and reliability of y.
 */
public class relFrame extends closeableFrame 
{
/**
 * Sample size for both variables; the sd formulas divide by N-1, so it must stay above 1.
 */
final int N = 1000;
/**
 * True scores, set once in the constructor and only read afterwards, so error never builds up
 * across runs.
 */
double x[] = new double [N];
double y[] = new double [N];
/**
 * One generator shared by the constructor and genR; it is created without a seed, so each window
 * gets a different sample.
 */
Random r1;
Label label21;
Label label20;
Label label19;
Label label18;
Label label17;
Label label16;
scatter scatterMod;
TextField textField_sdy;
TextField textField_sdx;
Button button1;
scatter scatterBase;
Label label6;
Label label7;
Label label8;
Label label9;
Label label10;
Label label11;
Label label12;
Label label13;
Label label14;
Label label15;
Label label1;
Label label2;
Label label4;
Label label5;
Label label3;
Label label22;
Label label23;
Label label24;
Label label25;
Label label26;
Label label27;
Label label28;
Label label29;
Label label30;

    public relFrame() 
    {
        // Simulates what happens to reliability to x and y as x and y are contaminated with error when the real underlying r is high.
    	//{{INIT_CONTROLS
        setLayout(null);
        setVisible(false);
        setSize(650,484);
        setBackground(new Color(16777215));
        label21 = new Label("  Modified scatter plot");
        label21.setBounds(93,248,148,23);
        add(label21);
        label20 = new Label("  Original scatter plot");
        label20.setBounds(93,28,138,23);
        add(label20);
        label19 = new Label("Modified  ",Label.RIGHT);
        label19.setBounds(538,26,84,23);
        label19.setBackground(new Color(12632256));
        add(label19);
        label18 = new Label("Original",Label.RIGHT);
        label18.setBounds(463,26,76,23);
        label18.setBackground(new Color(12632256));
        add(label18);
        label17 = new Label("  sd of y error",Label.CENTER);
        label17.setBounds(479,327,103,24);
        label17.setBackground(new Color(12632256));
        add(label17);
        label16 = new Label("  sd of x error",Label.CENTER);
        label16.setBounds(353,327,103,24);
        label16.setBackground(new Color(12632256));
        add(label16);
        scatterMod = new scatter();
        scatterMod.setBounds(20,269,307,175);
        add(scatterMod);
        textField_sdy = new TextField();
        textField_sdy.setText("0");
        textField_sdy.setBounds(479,355,103,27);
        add(textField_sdy);
        textField_sdx = new TextField();
        textField_sdx.setText("0");
        textField_sdx.setBounds(353,355,103,27);
        add(textField_sdx);
        button1 = new Button();
        button1.setLabel("OK");
        button1.setBounds(594,334,38,30);
        button1.setBackground(new Color(16777215));
        add(button1);
        scatterBase = new scatter();
        scatterBase.setBounds(20,48,310,175);
        add(scatterBase);
        label6 = new Label("",Label.RIGHT);
        label6.setBounds(463,52,76,26);
        label6.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(label6);
        label7 = new Label("",Label.RIGHT);
        label7.setBounds(463,83,76,26);
        label7.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(label7);
        label8 = new Label("",Label.RIGHT);
        label8.setBounds(463,114,76,26);
        label8.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(label8);
        label9 = new Label("",Label.RIGHT);
        label9.setBounds(463,145,76,26);
        label9.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(label9);
        label10 = new Label("",Label.RIGHT);
        label10.setBounds(463,176,76,26);
        label10.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(label10);
        label11 = new Label("",Label.RIGHT);
        label11.setBounds(543,52,76,26);
        label11.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(label11);
        label12 = new Label("",Label.RIGHT);
        label12.setBounds(543,83,76,26);
        label12.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(label12);
        label13 = new Label("",Label.RIGHT);
        label13.setBounds(543,114,76,26);
        label13.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(label13);
        label14 = new Label("",Label.RIGHT);
        label14.setBounds(543,145,76,26);
        label14.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(label14);
        label15 = new Label("",Label.RIGHT);
        label15.setBounds(543,176,76,26);
        label15.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(label15);
        label1 = new Label(" Pearson's r");
        label1.setBounds(353,52,103,24);
        label1.setBackground(new Color(12632256));
        add(label1);
        label2 = new Label(" slope");
        label2.setBounds(353,83,103,24);
        label2.setBackground(new Color(12632256));
        add(label2);
        label4 = new Label(" sd of x");
        label4.setBounds(353,145,103,24);
        label4.setBackground(new Color(12632256));
        add(label4);
        label5 = new Label(" Reliability of x");
        label5.setBounds(353,238,103,24);
        label5.setBackground(new Color(12632256));
        add(label5);
        label3 = new Label(" y intercept");
        label3.setBounds(353,114,103,24);
        label3.setBackground(new Color(12632256));
        add(label3);
        label22 = new Label(" sd of y");
        label22.setBounds(353,176,103,24);
        label22.setBackground(new Color(12632256));
        add(label22);
        label23 = new Label("",Label.RIGHT);
        label23.setBounds(463,238,76,26);
        label23.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(label23);
        label24 = new Label("",Label.RIGHT);
        label24.setBounds(543,238,76,26);
        label24.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(label24);
        label25 = new Label(" Reliability of y");
        label25.setBounds(353,269,103,24);
        label25.setBackground(new Color(12632256));
        add(label25);
        label26 = new Label(" se of the est.");
        label26.setBounds(353,207,103,24);
        label26.setBackground(new Color(12632256));
        add(label26);
        label27 = new Label("",Label.RIGHT);
        label27.setBounds(463,269,76,26);
        label27.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(label27);
        label28 = new Label(" 1.00", Label.RIGHT);
        label28.setBounds(463,207,76,26);
        label28.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(label28);
        label29 = new Label("",Label.RIGHT);
        label29.setBounds(543,269,76,26);
        label29.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(label29);
        label30 = new Label("",Label.RIGHT);
        label30.setBounds(543,207,76,26);
        label30.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(label30);
        setTitle("Reliability Simulation");
        //}}

        //{{REGISTER_LISTENERS
        SymAction lSymAction = new SymAction();
        //}}
        setBackground(parameters.getBackGroundColor());

        // First pass draws standard normal x and keeps the sum and sum of squares needed for the
        // sample sd.
        double sum=0;
        double ssq=0;
        r1 = new Random();
        for (int i=0; i<N; i++)
        {
            x[i] = r1.nextGaussian();
            sum += x[i];
            ssq +=x[i]*x[i];
        }
        // Factor that turns the sample sd, sqrt((ssq - sum²/N)/(N-1)), into exactly 10; for
        // example a sample sd of 0.98 gives a factor of about 10.2.
        double sdC = 10 / Math.sqrt( (ssq-(sum*sum)/N ) / (N-1) );
        // Shift that gives the scaled values a mean of exactly 50.
        double sumC = 50 - sdC*sum/N;
        sum=0;
        ssq=0;
        for (int i=0; i<N; i++)
        {
            x[i] = sdC * x[i]+ sumC ;
            // y is the already rescaled x plus noise of sd 5, so before its own rescaling var(y)
            // is about 100 + 25 = 125 and the expected r is 10/sqrt(125), about 0.89.
            y[i] = x[i] + 5*r1.nextGaussian();
            sum += y[i];
            ssq += y[i]*y[i];
        }
        // Same rescaling for y, so both variables end with mean 50 and sd 10 and the original sd
        // labels read 10.000.
        sdC = 10 / Math.sqrt( (ssq-(sum*sum)/N ) / (N-1) );
        sumC = 50 - sdC*sum/N;
        for (int i=0; i<N; i++)
        {
            y[i] = sdC * y[i]+ sumC ;
        }

        // The OK button and Enter in either field share one handler through SymAction; the focus
        // and mouse listeners only manage text selection.
        button1.addActionListener(lSymAction);
        textField_sdx.addActionListener(lSymAction);
        textField_sdy.addActionListener(lSymAction);
        SymFocus aSymFocus = new SymFocus(this);
        textField_sdx.addFocusListener(aSymFocus);
        textField_sdy.addFocusListener(aSymFocus);
        SymMouse aSymMouse = new SymMouse(this);
        textField_sdx.addMouseListener(aSymMouse);
        textField_sdy.addMouseListener(aSymMouse);
        
        scatterBase.setData(x, y);
        // Both plots start from the same arrays, so the modified column at first matches the
        // original one.
        scatterMod.setData(x, y);
        scatterMod.setRegLine(true);
        scatterBase.setRegLine(true);
        label6.setText(" " + graphUtilities.format( scatterBase.getr(),3));
        label11.setText(" " + graphUtilities.format( scatterMod.getr(), 3));
        label7.setText(" " + graphUtilities.format( scatterBase.getSlope(), 3 ));
        label12.setText(" " + graphUtilities.format( scatterMod.getSlope(), 3 ));
        label8.setText(" " + graphUtilities.format( scatterBase.getIntercept(), 3 ));
        label13.setText(" " + graphUtilities.format( scatterMod.getIntercept(), 3 ));
        label9.setText(" " + graphUtilities.format( scatterBase.getSdx(), 3 ));
        label14.setText(" " + graphUtilities.format( scatterMod.getSdx(), 3 ));
        label10.setText(" " + graphUtilities.format( scatterBase.getSdy(), 3 ));
        label15.setText(" " + graphUtilities.format( scatterMod.getSdy(), 3 ));
        label28.setText(" " + graphUtilities.format( scatterBase.getSampleSeEst(), 3 ));
        label30.setText(" " + graphUtilities.format( scatterMod.getSampleSeEst(), 3 ));
        // With no error added yet, every reliability is 1.
        label23.setText("1.000");
        label24.setText("1.000");
        label27.setText("1.000");
        label29.setText("1.000");
    }

    /**
     * Reads both error sds, builds modified copies of x and y, and refreshes the modified plot and
     * column; the original column's labels are never rewritten here. A negative value is reset to
     * 0 after a message, so that variable stays unchanged and the run goes on. A non-numeric entry
     * throws before any display is updated; if only the sdy field is bad, the x error already
     * drawn is thrown away.
     */
    void button1_ActionPerformed(ActionEvent event)
    {
    	try
    	{
    		// trim lets surrounding spaces through; other non-numeric text makes Double.valueOf
    		// throw NumberFormatException, which the catch below turns into a message.
    		double sdx = Double.valueOf(textField_sdx.getText().trim()).doubleValue();
    		if (sdx < 0)
    		{
    			sdx = 0;
                message labelm = new message("Standard deviations must be numeric values greater than or equal to 0");
                labelm.show();
    		}
        	double [] d1 = genR(x,sdx);

        	double sdy = Double.valueOf(textField_sdy.getText().trim()).doubleValue();
    		if (sdy < 0)
        	{
    			sdy = 0;
                message labelm = new message("Standard deviations must be numeric values greater than or equal to 0");
                labelm.show();
    		}
    		double [] d2 = genR(y,sdy);
    		// The original plot's axes cover both the modified and the original points.
    		double [] extremes = getExtremes(d1, d2, x.length);
    		double [] e0 = getExtremes(x, y, x.length);
    		// Pass i = 0 merges the x bounds (indices 0 and 1) and pass i = 2 merges the y bounds
    		// (2 and 3), matching the order {minx, maxx, miny, maxy}.
    		for (int i=0; i<4; i+=2)
    			{ extremes[i] = Math.min(extremes[i], e0[i]); extremes[i+1] = Math.max(extremes[i+1], e0[i+1]); }
    		// Redraws the unchanged original data through the setData overload that also takes the
    		// merged extremes and the point count.
    		scatterBase.setData(x,y,extremes[0],extremes[1],extremes[2],extremes[3],x.length);
        	scatterMod.setData(d1,d2);
            label11.setText(" " + graphUtilities.format( scatterMod.getr(), 3));
            label12.setText(" " + graphUtilities.format( scatterMod.getSlope(), 3 ));
            label13.setText(" " + graphUtilities.format( scatterMod.getIntercept(), 3 ));
            label14.setText(" " + graphUtilities.format( scatterMod.getSdx(), 3 ));
            label15.setText(" " + graphUtilities.format( scatterMod.getSdy(), 3 ));
            label30.setText(" " + graphUtilities.format( scatterMod.getSampleSeEst(), 3 ));
            // Original variance over modified variance. With an x error sd of 5, the modified sd
            // of x is sqrt(100 + 25), so this shows 100/125 = 0.800.
            label24.setText(" " + graphUtilities.format( getReliability(scatterBase.getSdx(),scatterMod.getSdx()), 3 ));
            label29.setText(" " + graphUtilities.format( getReliability(scatterBase.getSdy(),scatterMod.getSdy()), 3 ));
    	}
    	catch (NumberFormatException e) 
        {
    		message labelm = new message("Standard deviations must be numeric values greater than or equal to 0");
            labelm.show();
        }
    }

    /**
     * Returns d plus error whose sample sd is exactly sd and which, per the comment below, is
     * uncorrelated with d, so the result's variance is var(d) + sd². It draws fresh normals from
     * r1, subtracts the line b*d + A taken from reg, and scales what is left to the requested sd.
     * The input array is only read.
     */
    double[] genR(double[] d, double sd)
    {
    	double[] rline_mod = new double[d.length];

    	double sum = 0;
     	double ssq = 0;
     	double b,A;
     	double sdC = 0;
     	double sumC = 0;
     	// An error sd of zero returns the input unchanged.
     	if (sd == 0)
     	{
     		// This is the caller's own array, not a new one, so the modified plot then shows the
     		// very same points.
     		return d;
     	}
     	for (int i=0; i<d.length; i++)
    	{
    		rline_mod[i] = r1.nextGaussian();
    	}

    	reg reg1 = new reg(d, rline_mod);
    	b = reg1.getSlope();
    	A = reg1.getIntercept();
    	for (int i=0; i<d.length; i++)
    	{
    		rline_mod[i] -= b*d[i] + A ;   // Get a rline that is completely uncorrelated with the initial values, then impose the necessary standard deviation.
    		sum += rline_mod[i];
    		ssq += rline_mod[i]*rline_mod[i];
    	}
    	// Factor that gives the residuals a sample sd of exactly sd; if they come out with sd 0.9
    	// and sd is 5, each is multiplied by about 5.56.
    	sdC = sd / Math.sqrt( (ssq-(sum*sum)/d.length ) / (d.length-1) );
    	sumC = sum / d.length;
    	for (int i=0; i<d.length; i++)
    	{
    		rline_mod[i] *= sdC;
    		// Adds the scaled error to the true score, taking off sumC, the mean of the unscaled
    		// residuals.
    		rline_mod[i] = (rline_mod[i]+(d[i]-sumC));
    	}
    	return rline_mod;
    }

	/**
	 * Routes action events by source, so OK and Enter in either field all run
	 * button1_ActionPerformed.
	 */
	class SymAction implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
            {
            Object object = event.getSource();
            if (object == button1)
                button1_ActionPerformed(event);
            else if (object == textField_sdx)
                textFieldSdx_EnterHit(event);
            else if (object == textField_sdy)
                textFieldSdy_EnterHit(event);
        }
    }

    /**
     * After the run, the text is selected so the next typed value replaces it.
     */
    void textFieldSdx_EnterHit(ActionEvent event)
    {
        button1_ActionPerformed(event);
    	textField_sdx.selectAll();
    }

    void textFieldSdy_EnterHit(ActionEvent event)
    {
    	button1_ActionPerformed(event);
    	textField_sdy.selectAll();
    }

    /**
     * Keeps an explicit reference to the frame because a static nested class has no enclosing
     * instance. Gaining focus selects a field's text, and losing focus clears the selection.
     */
    static class SymFocus extends FocusAdapter
    {
    	private final relFrame owner;
    	SymFocus(relFrame owner)
    	{
    		this.owner = owner;
    	}
        public void focusLost(FocusEvent event)
        {
            Object object = event.getSource();
            if (object == owner.textField_sdy)
                owner.textFieldSdy_FocusLost(event);
            else if (object == owner.textField_sdx)
                owner.textFieldSdx_FocusLost(event);
        }

        public void focusGained(FocusEvent event)
        {
            Object object = event.getSource();
            if (object == owner.textField_sdx)
                owner.textFieldSdx_FocusGained(event);
            else if (object == owner.textField_sdy)
                owner.textFieldSdy_FocusGained(event);
        }
    }

    void textFieldSdx_FocusGained(FocusEvent event)
    {
    	textField_sdx.selectAll();
    }

    void textFieldSdy_FocusGained(FocusEvent event)
    {
    	textField_sdy.selectAll();
    }

    /**
     * Clicking a field selects all its text, so a click followed by typing replaces the old sd.
     */
    static class SymMouse extends MouseAdapter
    {
    	private final relFrame owner;
    	SymMouse(relFrame owner)
       	{
       		this.owner = owner;
       	}
        public void mouseClicked(MouseEvent event)
        {
            Object object = event.getSource();
            if (object == owner.textField_sdx)
                owner.textFieldSdx_MouseClicked(event);
             else if (object == owner.textField_sdy)
                owner.textFieldSdy_MouseClicked(event);
        }
    }

    void textFieldSdx_MouseClicked(MouseEvent event)
    {
	    textField_sdx.selectAll();
    }

    void textFieldSdy_MouseClicked(MouseEvent event)
    {
    	textField_sdy.selectAll();
    }

    /**
     * Returns {minx, maxx, miny, maxy} over the first n entries. It reads index 0 before the loop,
     * so n must be at least 1 and both arrays at least n long. For x = {3, 1, 4}, y = {2, 7, 5}
     * and n = 3 it gives {1, 4, 2, 7}.
     */
    double[] getExtremes( double[] x, double[] y, int n)
    {
        double  minx, maxx, miny, maxy;
        minx = x[0];
        maxx = x[0];
        miny = y[0];
        maxy = y[0];
        for (int i=1; i<n; i++)
        {
            minx = Math.min( minx, x[i]);
            miny = Math.min(miny,y[i]);
            maxx = Math.max(maxx,x[i]);
            maxy = Math.max(maxy,y[i]);
        }
        double[] extremes = { minx, maxx,miny, maxy };
        return(extremes);
    }

    /**
     * Computes sd0²/sd1². Equal sds give 1; under double arithmetic an sd1 of 0 gives infinity, or
     * NaN when sd0 is also 0.
     */
    double getReliability(double sd0,double sd1)
    {
    	double reliability;

    	reliability = (sd0*sd0) / (sd1*sd1);
    	return reliability;

    }

	class SymText implements TextListener
	{
		public void textValueChanged(TextEvent event)
		{
			Object object = event.getSource();
			if (object == textField_sdx)
				textFieldSdx_TextValueChanged(event);
		}
	}

	void textFieldSdx_TextValueChanged(TextEvent event)
	{
	}

	void textFieldSdy_FocusLost(FocusEvent event)
	{
		// Clears the selection when the field loses focus.
		textField_sdy.select(0,0);
	}

	void textFieldSdx_FocusLost(FocusEvent event)
	{
		// Clears the selection when the field loses focus.
		textField_sdx.select(0,0);
	}
}
