/*
 * Shows a two-factor ANOVA table as an AWT panel with fixed pixel positions, and takes every
 * number from the twoanov23 instance it creates. The constructor places static header labels for
 * three side-by-side column groups, Type I, Type II and Type III, each with SSQ, MSE, F and p.
 * setFig switches paint to the full table, and clear switches it back to a mode that draws only
 * row names and degrees of freedom. Both set drawFigure and then call repaint. Each paint builds a
 * new offscreen image, draws the rows into it and copies it to the screen in one step.
 */
package syvolia;

import analysis.twoanov23;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.beans.PropertyVetoException;

import symantec.itools.awt.WrappingLabel;

public class result extends Panel
{

	/**
	 * Source of every row name, degree of freedom and statistic drawn in paint. It is created once
	 * in the constructor and never replaced here, and clear empties it through clearData.
	 */
	twoanov23 twoanov1;

	WrappingLabel sourceLabel, ssqTypeIII;
	WrappingLabel type3Title;
	WrappingLabel ssqTypeII;
	WrappingLabel ssqTypeI;
	WrappingLabel type1Title;
	WrappingLabel type2Title;

	/**
	 * Chooses the branch paint takes. True, after setFig, draws the whole table. False, the
	 * initial value and the state after clear, draws only row names and degrees of freedom.
	 */
	boolean drawFigure;
	/**
	 * When true, the numeric cells of each row are drawn in light gray. The pen goes back to black
	 * before the next row's name, so names keep their normal color.
	 */
	boolean fade;

	/**
	 * Rebuilt on every paint at the panel's current size, so a resize needs no extra handling;
	 * offscreenG is disposed at the end of each paint.
	 */
	Image offscreenImg;
	Graphics offscreenG;

	public result()
	{
		setLayout(null);
		setSize(630,130);
		
		setFont(new Font( "Times", Font.PLAIN, 12));

		twoanov1 = new twoanov23();

		sourceLabel = new WrappingLabel();
		try{
			// WrappingLabel.setText declares PropertyVetoException, so each header's setText sits
			// in a try block whose catch does nothing.
			sourceLabel.setText("Source      df");
		} catch(PropertyVetoException e) {}
		sourceLabel.setBounds(5,22,80,16);
		add(sourceLabel);

		ssqTypeIII = new WrappingLabel();
		try{
			ssqTypeIII.setText("SSQ        MSE         F          p");
		} catch(PropertyVetoException e) {}
		ssqTypeIII.setBounds(456,22,171,17);
		add(ssqTypeIII);

		type3Title = new WrappingLabel();
		try{
			type3Title.setText("ANOVA  Type III  Analysis");
		} catch(PropertyVetoException e) {}
		type3Title.setBounds(458,2,171,17);
		type3Title.setFont(new Font("Times",Font.BOLD, 12));
		add(type3Title);

		ssqTypeII = new WrappingLabel();
		try{
			ssqTypeII.setText("SSQ        MSE         F          p");
		} catch(PropertyVetoException e) {}
		ssqTypeII.setBounds(276,22,171,17);
		add(ssqTypeII);

		ssqTypeI = new WrappingLabel();
		try{
			ssqTypeI.setText("SSQ        MSE         F          p");
		} catch(PropertyVetoException e) {}
		ssqTypeI.setBounds(95,22,171,17);
		add(ssqTypeI);

		type1Title = new WrappingLabel();
		try{
			type1Title.setText("ANOVA  Type I  Anaysis");
		} catch(PropertyVetoException e) {}
		type1Title.setBounds(96,2,171,17);
		type1Title.setFont(new Font("Times",Font.BOLD, 12));
		add(type1Title);

		type2Title = new WrappingLabel();
		try{
			type2Title.setText("ANOVA  Type II  Analysis");
		} catch(PropertyVetoException e) {}
		type2Title.setBounds(278,2,171,17);
		type2Title.setFont(new Font("Times",Font.BOLD, 12));
		add(type2Title);
	}

	/**
	 * Turns on the full table. The argument becomes fade, so true draws the numbers in light gray
	 * and false in the current pen color.
	 */
	void setFig(boolean type)
   {
		drawFigure = true;
		fade = type;

		repaint();
	}

	/**
	 * Returns to label-only mode and empties the analysis data before repainting, so the next
	 * paint reads its df values from the emptied twoanov23.
	 */
	void clear()
   {
		drawFigure = false;
		twoanov1.clearData();
		repaint();
	}

	/**
	 * AWT's default update fills the panel with the background before calling paint. Calling paint
	 * directly skips that fill, and the single drawImage of the offscreen table then replaces the
	 * old content with no blank frame in between.
	 */
	public void update(Graphics g)
	{
		paint(g);  // It is important to override update() to avoid excessive flashing
	}

	public void paint(Graphics g)
	{
		// Baseline of the first data row. Each later row adds 18, giving baselines 51, 69, 87, 105
		// and 123 for A, B, interaction, error and total, all inside the 130-pixel panel height.
		int yAxis = 51;
		int dx;
      int imin=0, imax = 0;
		int[] y = new int[6];
		double max = 0, min = 99999.9;
		String line1;

		offscreenImg = createImage(getSize().width, getSize().height);
		offscreenG = offscreenImg.getGraphics();
		FontMetrics fm = offscreenG.getFontMetrics();

		if (drawFigure){
			// SOURCE A Labels
			dx = 20;
			line1 = twoanov1.getSourceA();
			// Each cell is centered on dx by subtracting half its pixel width: a 30-pixel string
			// at dx 105 starts at x 90.
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 65;
			line1 = Integer.toString(twoanov1.getdA());
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			// Color Changer
			if(fade == true){
				offscreenG.setColor(Color.lightGray);
			}

			// TYPE I
			dx = 105;
			line1 = format(twoanov1.getSSA(1),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 153;
			line1 = format(twoanov1.getMSA(1),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 195;
			line1 = format(twoanov1.get_F_A(1),2);
			// With zero error degrees of freedom the F and p cells show "N/A " in place of the
			// computed value. The same check repeats for every F and p cell in the A, B and
			// interaction rows.
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 235;
			line1 = format(twoanov1.get_P_A(1),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);


			// TYPE II
			dx = 290;
			line1 = format(twoanov1.getSSA(2),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 335;
			line1 = format(twoanov1.getMSA(2),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 377;
			line1 = format(twoanov1.get_F_A(2),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 415;
			line1 = format(twoanov1.get_P_A(2),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);


			// TYPE III
			dx = 470;
			line1 = format(twoanov1.getSSA(3),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 516;
			line1 = format(twoanov1.getMSA(3),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 557;
			line1 = format(twoanov1.get_F_A(3),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 595;
			line1 = format(twoanov1.get_P_A(3),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			offscreenG.setColor(Color.black);

			// SOURCE B Labels
			yAxis = yAxis+18;

			dx = 20;
			line1 = twoanov1.getSourceB();
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 65;
			line1 = Integer.toString(twoanov1.getdB());
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			// Color Changer
			if(fade == true){
				offscreenG.setColor(Color.lightGray);
			}

			// TYPE I
			dx = 105;
			line1 = format(twoanov1.getSSB(1),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 153;
			line1 = format(twoanov1.getMSB(1),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 195;
			line1 = format(twoanov1.get_F_B(1),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 235;
			line1 = format(twoanov1.get_P_B(1),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);


			// TYPE II
			dx = 290;
			line1 = format(twoanov1.getSSB(2),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 335;
			line1 = format(twoanov1.getMSB(2),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 377;
			line1 = format(twoanov1.get_F_B(2),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 415;
			line1 = format(twoanov1.get_P_B(2),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);


			// TYPE III
			dx = 470;
			line1 = format(twoanov1.getSSB(3),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 516;
			line1 = format(twoanov1.getMSB(3),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 557;
			line1 = format(twoanov1.get_F_B(3),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 595;
			line1 = format(twoanov1.get_P_B(3),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			offscreenG.setColor(Color.black);

			// INTERACTION Labels
			yAxis = yAxis+18;

			dx = 20;
			// The interaction name is the two factor names joined with no separator, so "A" and
			// "B" give "AB".
			line1 = twoanov1.getSourceA() + twoanov1.getSourceB();
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 65;
			line1 = Integer.toString(twoanov1.getdAB());
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			// Color Changer
			if(fade == true){
				offscreenG.setColor(Color.lightGray);
			}


			// TYPE I
			dx = 105;
			// The interaction getters take no type argument, so the Type I, II and III groups of
			// this row show the same SSQ, MSE, F and p.
			line1 = format(twoanov1.getSSAB(),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 153;
			line1 = format(twoanov1.getMSAB(),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 195;
			line1 = format(twoanov1.get_F_AB(),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 235;
			line1 = format(twoanov1.get_P_AB(),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);


			// TYPE II
			dx = 290;
			line1 = format(twoanov1.getSSAB(),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 335;
			line1 = format(twoanov1.getMSAB(),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 377;
			line1 = format(twoanov1.get_F_AB(),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 415;
			line1 = format(twoanov1.get_P_AB(),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);


			// TYPE III
			dx = 470;
			line1 = format(twoanov1.getSSAB(),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 516;
			line1 = format(twoanov1.getMSAB(),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 557;
			line1 = format(twoanov1.get_F_AB(),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 595;
			line1 = format(twoanov1.get_P_AB(),2);
			if(twoanov1.getdE()==0) line1="N/A ";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			offscreenG.setColor(Color.black);

			// ERROR Labels
			yAxis = yAxis+18;

			dx = 20;
			line1 = "Error";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			// Color Changer
			if(fade == true){
				// Unlike the factor rows, the gray switch comes before the error df, so in fade
				// mode the df is gray too. The error row fills only the SSQ and MSE columns of
				// each group.
				offscreenG.setColor(Color.lightGray);
			}

			dx = 65;
			line1 = Integer.toString(twoanov1.getdE());
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);


			// TYPE I
			dx = 105;
			line1 = format(twoanov1.getSSE(),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 153;
			line1 = format(twoanov1.getMSE(),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			// TYPE II

			dx = 290;
			line1 = format(twoanov1.getSSE(),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 335;
			line1 = format(twoanov1.getMSE(),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			// TYPE III

			dx = 470;
			line1 = format(twoanov1.getSSE(),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 516;
			line1 = format(twoanov1.getMSE(),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);


			offscreenG.setColor(Color.black);

			// TOTAL Labels
			yAxis = yAxis+18;

			dx = 20;
			line1 = "Total";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			// Color Changer
			if(fade == true){
				// Same order as the error row. The total row shows only its df and the same total
				// SSQ in each of the three groups.
				offscreenG.setColor(Color.lightGray);
			}

			dx = 65;
			line1 = Integer.toString(twoanov1.getdTOT());
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			// TYPE I

			dx = 105;
			line1 = format(twoanov1.getSSTOT(),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			// TYPE II

			dx = 290;
			line1 = format(twoanov1.getSSTOT(),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			// TYPE III

			dx = 470;
			line1 = format(twoanov1.getSSTOT(),2);
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);


			// Copies the finished table to the screen in one call, rather than letting the rows
			// appear one at a time on g.
			g.drawImage(offscreenImg,0,0,this);

			// Only the Graphics is released here; the image is dropped and replaced on the next
			// paint.
			offscreenG.dispose();
		}
		else if (!drawFigure){
			// SOURCE A Labels

			dx = 20;
			line1 = twoanov1.getSourceA();
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 65;
			line1 = Integer.toString(twoanov1.getdA());
			// In this mode the df is right-aligned at x 65 by subtracting its full width, while
			// the full table centers it. A 12-pixel "10" starts at 53 here and at 59 there.
			offscreenG.drawString(line1, dx-fm.stringWidth(line1), yAxis);

			// SOURCE B Labels
			yAxis = yAxis+18;

			dx = 20;
			line1 = twoanov1.getSourceB();
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 65;
			line1 = Integer.toString(twoanov1.getdB());
			offscreenG.drawString(line1, dx-fm.stringWidth(line1), yAxis);

			// INTERACTION Labels
			yAxis = yAxis+18;

			dx = 20;
			line1 = twoanov1.getSourceA() + twoanov1.getSourceB();
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			dx = 65;
			line1 = Integer.toString(twoanov1.getdAB());
			offscreenG.drawString(line1, dx-fm.stringWidth(line1), yAxis);

			// ERROR Labels
			yAxis = yAxis+18;

			dx = 20;
			// This mode labels the error row "Errors", while the full table uses "Error".
			line1 = "Errors";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);

			// TOTAL Labels
			yAxis = yAxis+18;

			dx = 20;
			line1 = "Total";
			offscreenG.drawString(line1, dx-fm.stringWidth(line1)/2, yAxis);


			g.drawImage(offscreenImg,0,0,this);

			offscreenG.dispose();
		}
	}  // END OF paint()

	/**
	 * Rounds value to places decimals and pads with zeros so the columns line up. scaling becomes
	 * 10 to the power places, Math.round rounds half up, and the division restores the scale. For
	 * 3.14159 with 2 places, 314.159 rounds to 314, giving "3.14"; 2.5 gives "2.5", which gains
	 * one zero to become "2.50". With places 0, 4.6 becomes "5.0" and is left unpadded.
	 */
	public String format(double value, int places)
	{
		double scaling = 1;
		for (int i = 1; i <= places; i++) scaling = scaling*10;
		value = Math.round(value*scaling);
		value = value/scaling;
		String tempname = Double.toString(value);
		// pad with trailing zeros up to the requested number of decimals
		int Num = tempname.length()-tempname.indexOf('.');
		// Num counts the dot and the digits after it, and the loop pads until that count reaches
		// places+1. Double.toString uses exponent form from 10^7 upward, for example "1.0E7".
		// There the count includes the exponent, so no zeros are added. NaN rounds to 0 and prints
		// as "0.00".
		for (int j = Num; j<(places+1); j++) tempname = tempname + "0";
		return(tempname);
	}

	} // END OF CLASS
