/*
 * Shows a two-factor analysis-of-variance table on an AWT panel, with Type I, Type II and Type III
 * results side by side and a shared source and df column on the left. The constructor places fixed
 * bold titles and column headers at absolute positions, and paint draws the table body from the
 * twoanov23 model held in twoanov1. setFig and clear switch the drawFigure and fade flags, which
 * paint reads to decide whether statistics appear and whether they are greyed. format turns every
 * statistic into two-decimal text.
 */
package ralsabex;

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
	 * Model that supplies every drawn value: source names, degrees of freedom, and per-type sums
	 * of squares, mean squares, F and p. clear empties it through clearData.
	 */
	twoanov23 twoanov1;
	WrappingLabel wrappingLabel1;
	WrappingLabel wrappingLabel4;
	WrappingLabel wrappingLabel2;
	WrappingLabel wrappingLabel3;
	WrappingLabel wrappingLabel5;
	WrappingLabel wrappingLabel6;
	WrappingLabel wrappingLabel7;
	/**
	 * When false, paint draws only the row labels and the df of the A, B and AB rows. setFig turns
	 * it on and clear turns it off.
	 */
	boolean drawFigure;
	/**
	 * When true, each row's statistics are drawn in light gray. The colour is reset to black
	 * before the next row's source name, so names stay readable.
	 */
	boolean fade;
	/**
	 * Off-screen buffer rebuilt on every paint at the panel's current size, then copied to the
	 * screen with one drawImage so the table never appears half drawn.
	 */
	Image offscreenImg;
	Graphics offscreenG;

    public result()
	{
        drawFigure = false;
        fade = false;
        // With no layout manager, each label keeps the bounds set below. y 2 holds the bold titles
        // and y 22 the column headers, above the first data row that paint draws at y 51.
        setLayout(null);
        setSize(630, 130);
        setFont(new Font("Times", Font.PLAIN, 12));
        twoanov1 = new twoanov23();
        wrappingLabel1 = new WrappingLabel();
        // setText declares PropertyVetoException, and every label here ignores it, so a veto only
        // leaves that label without this text while construction goes on.
        try
		{
            wrappingLabel1.setText("Source      df");
        }
        catch (PropertyVetoException _ex) { }
        wrappingLabel1.setBounds(5, 22, 80, 16);
        add(wrappingLabel1);
        wrappingLabel4 = new WrappingLabel();
        try
		{
            wrappingLabel4.setText("SSQ        MSE         F          p");
        }
        catch (PropertyVetoException _ex) { }
        // The header groups start at x 95, 276 and 456. paint centres the numbers under them at
        // 105–235 for Type I, 290–415 for Type II and 470–595 for Type III.
        wrappingLabel4.setBounds(456, 22, 171, 17);
        add(wrappingLabel4);
        wrappingLabel2 = new WrappingLabel();
        try
		{
            wrappingLabel2.setText("ANOVA  Type III  Analysis");
        }
        catch (PropertyVetoException _ex) { }
        wrappingLabel2.setBounds(458, 2, 171, 17);
        wrappingLabel2.setFont(new Font("Times", Font.BOLD, 12));
        add(wrappingLabel2);
        wrappingLabel3 = new WrappingLabel();
        try
		{
            wrappingLabel3.setText("SSQ        MSE         F          p");
        }
        catch (PropertyVetoException _ex) { }
        wrappingLabel3.setBounds(276, 22, 171, 17);
        add(wrappingLabel3);
        wrappingLabel5 = new WrappingLabel();
        try
		{
            wrappingLabel5.setText("SSQ        MSE         F          p");
        }
        catch (PropertyVetoException _ex) { }
        wrappingLabel5.setBounds(95, 22, 171, 17);
        add(wrappingLabel5);
        wrappingLabel6 = new WrappingLabel();
        try
		{
            wrappingLabel6.setText("ANOVA  Type I  Anaysis");
        }
        catch (PropertyVetoException _ex) { }
        wrappingLabel6.setBounds(96, 2, 171, 17);
        wrappingLabel6.setFont(new Font("Times", Font.BOLD, 12));
        add(wrappingLabel6);
        wrappingLabel7 = new WrappingLabel();
        try
		{
            wrappingLabel7.setText("ANOVA  Type II  Analysis");
        }
        catch (PropertyVetoException _ex) { }
        wrappingLabel7.setBounds(278, 2, 171, 17);
        wrappingLabel7.setFont(new Font("Times", Font.BOLD, 12));
        add(wrappingLabel7);
    }

    /**
     * Makes the statistics visible from the next repaint on. Passing true greys them while source
     * names stay black. It never turns drawFigure off; only clear does.
     */
    void setFig(boolean flag)
	{
        drawFigure = true;
        fade = flag;
        repaint();
    }

    /**
     * Hides the statistics and empties the model. The next paint shows only the labels and
     * whatever df the cleared model reports for A, B and AB.
     */
    void clear()
	{
        drawFigure = false;
        twoanov1.clearData();
        repaint();
    }

    /**
     * Skips the default background clear and goes straight to paint, which draws a full-size
     * off-screen image over the panel. This avoids a blank flash between repaints.
     */
    public void update(Graphics g)
	{
        paint(g);
    }

    /**
     * Redraws the whole table into a new off-screen image and copies it to (0,0). yOffset starts
     * at 51 and grows by 18, so the rows sit at y 51, 69, 87, 105 and 123, inside the 130-pixel
     * panel height. Each string is centred on its column x by subtracting half its width in the
     * 10-point metrics. For example, a 30-pixel-wide F value at x 195 starts at 180.
     */
    public void paint(Graphics g)
	{
        int yOffset = 51;
        int imin = 0;
        int imax = 0;
        int[] dfsum = new int[6];
        double max2 = 0.0D;
        double min2 = 99999.899999999994D;
        // A fresh image on each call matches the panel's size at that moment, at the cost of one
        // allocation per repaint.
        offscreenImg = createImage(getSize().width, getSize().height);
        offscreenG = offscreenImg.getGraphics();
        offscreenG.setFont(getFont().deriveFont(10f));  // values at 12 points run into each other
        FontMetrics fm = offscreenG.getFontMetrics();
        if(drawFigure)
		{
            int xOffset = 20;
            String sTemp = twoanov1.getSourceA();
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 65;
            sTemp = Integer.toString(twoanov1.getdA());
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            // Greying starts only after the source name and df are drawn, so those two cells stay
            // black while the three groups of statistics fade.
            if(fade)
                offscreenG.setColor(Color.lightGray);
            xOffset = 105;
            // The argument 1, 2 or 3 selects the Type I, II or III result, matching the header
            // above each column group.
            sTemp = format(twoanov1.getSSA(1), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 153;
            sTemp = format(twoanov1.getMSA(1), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 195;
            sTemp = format(twoanov1.get_F_A(1), 2);
            // An error df of 0 leaves F and p undefined in an ANOVA. Every F and p cell in the
            // effect rows is therefore replaced by "N/A ", whatever the model returned. The
            // trailing space counts in the centred width.
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 235;
            sTemp = format(twoanov1.get_P_A(1), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 290;
            sTemp = format(twoanov1.getSSA(2), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 335;
            sTemp = format(twoanov1.getMSA(2), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 377;
            sTemp = format(twoanov1.get_F_A(2), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 415;
            sTemp = format(twoanov1.get_P_A(2), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 470;
            sTemp = format(twoanov1.getSSA(3), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 516;
            sTemp = format(twoanov1.getMSA(3), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 557;
            sTemp = format(twoanov1.get_F_A(3), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 595;
            sTemp = format(twoanov1.get_P_A(3), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            offscreenG.setColor(Color.black);
            yOffset += 18;
            xOffset = 20;
            sTemp = twoanov1.getSourceB();
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 65;
            sTemp = Integer.toString(twoanov1.getdB());
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            // Same pattern as the A row: black name and df, optional grey statistics, then back to
            // black.
            if(fade)
                offscreenG.setColor(Color.lightGray);
            xOffset = 105;
            sTemp = format(twoanov1.getSSB(1), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 153;
            sTemp = format(twoanov1.getMSB(1), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 195;
            sTemp = format(twoanov1.get_F_B(1), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 235;
            sTemp = format(twoanov1.get_P_B(1), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 290;
            sTemp = format(twoanov1.getSSB(2), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 335;
            sTemp = format(twoanov1.getMSB(2), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 377;
            sTemp = format(twoanov1.get_F_B(2), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 415;
            sTemp = format(twoanov1.get_P_B(2), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 470;
            sTemp = format(twoanov1.getSSB(3), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 516;
            sTemp = format(twoanov1.getMSB(3), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 557;
            sTemp = format(twoanov1.get_F_B(3), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 595;
            sTemp = format(twoanov1.get_P_B(3), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            offscreenG.setColor(Color.black);
            yOffset += 18;
            xOffset = 20;
            // The interaction row is labelled by joining the two source names, so sources A and B
            // give AB.
            sTemp = twoanov1.getSourceA() + twoanov1.getSourceB();
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 65;
            sTemp = Integer.toString(twoanov1.getdAB());
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            if(fade)
                offscreenG.setColor(Color.lightGray);
            xOffset = 105;
            // The interaction row repeats the same SS, MS, F and p in all three groups, because
            // none of these calls takes a type argument.
            sTemp = format(twoanov1.getSSAB(), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 153;
            sTemp = format(twoanov1.getMSAB(), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 195;
            sTemp = format(twoanov1.get_F_AB(), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 235;
            sTemp = format(twoanov1.get_P_AB(), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 290;
            sTemp = format(twoanov1.getSSAB(), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 335;
            sTemp = format(twoanov1.getMSAB(), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 377;
            sTemp = format(twoanov1.get_F_AB(), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 415;
            sTemp = format(twoanov1.get_P_AB(), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 470;
            sTemp = format(twoanov1.getSSAB(), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 516;
            sTemp = format(twoanov1.getMSAB(), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 557;
            sTemp = format(twoanov1.get_F_AB(), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 595;
            sTemp = format(twoanov1.get_P_AB(), 2);
            if(twoanov1.getdE() == 0)
                sTemp = "N/A ";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            offscreenG.setColor(Color.black);
            yOffset += 18;
            xOffset = 20;
            sTemp = "Error";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            // In the Error row the df is greyed too, unlike the effect rows. Its F and p cells are
            // left empty.
            if(fade)
                offscreenG.setColor(Color.lightGray);
            xOffset = 65;
            sTemp = Integer.toString(twoanov1.getdE());
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 105;
            // SSE and MSE are drawn identically under each of the three groups, at their SS and MS
            // columns.
            sTemp = format(twoanov1.getSSE(), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 153;
            sTemp = format(twoanov1.getMSE(), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 290;
            sTemp = format(twoanov1.getSSE(), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 335;
            sTemp = format(twoanov1.getMSE(), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 470;
            sTemp = format(twoanov1.getSSE(), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 516;
            sTemp = format(twoanov1.getMSE(), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            offscreenG.setColor(Color.black);
            yOffset += 18;
            xOffset = 20;
            sTemp = "Total";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            // Total shows only df and SS, with the same SS repeated at the SS column of each
            // group.
            if(fade)
                offscreenG.setColor(Color.lightGray);
            xOffset = 65;
            sTemp = Integer.toString(twoanov1.getdTOT());
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 105;
            sTemp = format(twoanov1.getSSTOT(), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 290;
            sTemp = format(twoanov1.getSSTOT(), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 470;
            sTemp = format(twoanov1.getSSTOT(), 2);
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            // The image is copied before dispose, which releases only the off-screen Graphics.
            // offscreenImg keeps the image until the next paint replaces it.
            g.drawImage(offscreenImg, 0, 0, this);
            offscreenG.dispose();
        } else
        if(!drawFigure)
		{
            // Without figures, only the row names and the df of A, B and AB are drawn. Errors and
            // Total get just their labels.
            int xOffset = 20;
            String sTemp = twoanov1.getSourceA();
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 65;
            sTemp = Integer.toString(twoanov1.getdA());
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            yOffset += 18;
            xOffset = 20;
            sTemp = twoanov1.getSourceB();
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 65;
            sTemp = Integer.toString(twoanov1.getdB());
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            yOffset += 18;
            xOffset = 20;
            sTemp = twoanov1.getSourceA() + twoanov1.getSourceB();
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            xOffset = 65;
            sTemp = Integer.toString(twoanov1.getdAB());
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            yOffset += 18;
            xOffset = 20;
            sTemp = "Errors";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            yOffset += 18;
            xOffset = 20;
            sTemp = "Total";
            offscreenG.drawString(sTemp, xOffset - fm.stringWidth(sTemp) / 2, yOffset);
            // Same copy-then-dispose step as the figure branch, so both branches leave offscreenG
            // released.
            g.drawImage(offscreenImg, 0, 0, this);
            offscreenG.dispose();
        }
    }

    /**
     * Rounds value to the given number of decimals, then pads with zeros so at least that many
     * digits follow the point. For example, 2.5 becomes "2.50" and 7 becomes "7.00".
     */
    public String format(double value, int digits)
	{
        // 10 to the power digits is cast to int, so digits 2 gives 100. Only small digit counts
        // fit in an int.
        int t = (int)Math.pow(10D, digits);
        // Scales, rounds to the nearest long and scales back. With 3.14159 and 2 digits this gives
        // 314.159, then 314, then 3.14. A tiny value such as -0.001 rounds to 0 and prints as
        // "0.00". Math.round clamps at the long range, so very large inputs lose their true value.
        double value2 = (double)Math.round(value * (double)t) / (double)t;
        String temp = Double.toString(value2);
        // The loop counts the point plus the digits after it. "3.14" gives 4 - 1 = 3 = digits + 1,
        // so nothing is added, while "2.5" gives 2 and gets one "0". Text without a point, such as
        // "NaN" or "Infinity", gives indexOf -1 and a count above digits + 1, so it is returned
        // unchanged. Scientific forms such as "1.0E7" are likewise left as they are.
        for(int ii = temp.length() - temp.indexOf('.'); ii < digits + 1; ii++)
            temp = temp + "0";

        return temp;
    }
}
