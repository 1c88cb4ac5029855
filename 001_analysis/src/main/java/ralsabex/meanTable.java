/*
 * Computes and draws a two-way table of group means on an AWT panel. setFig takes observations
 * grouped by a first factor of two levels and a second of three, sums and counts each of the six
 * cells, and derives weighted and unweighted marginal means before asking for a repaint. paint
 * reads those stored arrays and draws them off screen, greyed when the fade flag is set, or draws
 * a warning once clear has reset the flag. format turns each mean into a string with a fixed
 * number of decimals.
 */
package ralsabex;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class meanTable extends Panel {

	/**
	 * Uses absolute positioning and a fixed 200 by 160 size, since paint places every string at
	 * hard-coded pixel coordinates.
	 */
	public meanTable() {
		setLayout(null);
		setSize(200,160);
		setBackground( new Color(0xffffff) );
	}


	/**
	 * Chooses between the table and the warning in paint; it is false until setFig runs and false
	 * again after clear.
	 */
	boolean drawFigure = false;
	boolean fade=false;
	double d[][][];

	double weightMean[] = new double[5];
	double unweightMean[] = new double[5];

	/**
	 * Despite the name, this holds per-cell sums, not means; cell i*3+j pairs level i of the first
	 * factor with level j of the second.
	 */
	double mean[] = new double[6];
	double n[] = new double[6];	


	/**
	 * The cell index i*3+j assumes d has at most two first-level groups of at most three subgroups
	 * each, since a larger shape would go past the six slots.
	 */
	public void setFig(boolean plt, double s[][][]){
		drawFigure = true;
		fade = plt;
		d = s;

		// Resets the sums and counts so that a second call does not add onto the totals of the
		// first.
		for (int i=0;i<6;i++){
			n[i]=0.0;
			mean[i] = 0.0;
		}

		for (int i=0;i<d.length;i++)
			for (int j=0;j<d[i].length;j++)
				for (int k=0;k<d[i][j].length;k++){
					n[i*3+j] = n[i*3+j] + 1;
					mean[i*3+j] = mean[i*3+j]+d[i][j][k];
				}

		// Unweighted means average the cell means, so each cell counts equally whatever its size.
		// For example, cells {1,3}, {5}, {8} have means 2, 5 and 8, giving (2+5+8)/3 = 5. An empty
		// cell gives 0/0, which is NaN, and makes its margins NaN.
		unweightMean[0] = (mean[0]/n[0]+mean[1]/n[1]+mean[2]/n[2])/3.0;
		unweightMean[1] = (mean[3]/n[3]+mean[4]/n[4]+mean[5]/n[5])/3.0;
		unweightMean[2] = (mean[0]/n[0]+mean[3]/n[3])/2.0;
		unweightMean[3] = (mean[1]/n[1]+mean[4]/n[4])/2.0;
		unweightMean[4] = (mean[2]/n[2]+mean[5]/n[5])/2.0;

		// Weighted means pool the raw sums over the pooled counts, so larger cells count more.
		// With the same cells, (4+5+8)/4 = 4.25.
		weightMean[0] = (mean[0]+mean[1]+mean[2])/(n[0]+n[1]+n[2]);
		weightMean[1] = (mean[3]+mean[4]+mean[5])/(n[3]+n[4]+n[5]);
		weightMean[2] = (mean[0]+mean[3])/(n[0]+n[3]);
		weightMean[3] = (mean[1]+mean[4])/(n[1]+n[4]);
		weightMean[4] = (mean[2]+mean[5])/(n[2]+n[5]);

		repaint();
	}

	public void clear(){
		drawFigure=false;
		repaint();
	}

	/**
	 * Calls paint directly without the default background clear, which together with the
	 * off-screen image avoids flicker.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		int xoffset = 12, yoffset = 20;

		String sTemp="";

		// for doube buffering -----------------------------
		Image offscreenImg = createImage(getSize().width, getSize().height);
        Graphics offscreenG = offscreenImg.getGraphics();
		FontMetrics fm = offscreenG.getFontMetrics();

		// The values in each row are centred on columns at x = 97, 139 and 181. The headers start
		// 14 pixels to the left of those centres.
		if (drawFigure&&!fade) {
			offscreenG.setFont(new Font("Times",Font.BOLD,12));
			sTemp="A1";
			offscreenG.drawString(sTemp, xoffset+71, yoffset);
			sTemp="A2";
			offscreenG.drawString(sTemp, xoffset+116, yoffset);

			offscreenG.setFont(new Font("Times",Font.PLAIN,12));
			yoffset=yoffset+18;
			xoffset = 12;
			sTemp="Unweighted";
			offscreenG.drawString(sTemp, xoffset, yoffset);

			xoffset=xoffset+85;
			sTemp=format(unweightMean[0],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);
			xoffset=xoffset+42;
			sTemp=format(unweightMean[1],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);

			yoffset=yoffset+18;
			xoffset = 12;
			sTemp="Weighted";
			offscreenG.drawString(sTemp, xoffset, yoffset);

			xoffset=xoffset+85;
			sTemp=format(weightMean[0],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);
			xoffset=xoffset+42;
			sTemp=format(weightMean[1],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);

			yoffset=yoffset+30;
			offscreenG.setFont(new Font("Times",Font.BOLD,12));
            
            xoffset = 12;
			sTemp="B1";
			offscreenG.drawString(sTemp, xoffset+71, yoffset);
			sTemp="B2";
			offscreenG.drawString(sTemp, xoffset+116, yoffset);
			sTemp="B3";
			offscreenG.drawString(sTemp, xoffset+161, yoffset);

			offscreenG.setFont(new Font("Times",Font.PLAIN,12));
			yoffset=yoffset+18;
			xoffset = 12;
			sTemp="Unweighted";
			offscreenG.drawString(sTemp, xoffset, yoffset);

			xoffset=xoffset+85;
			sTemp=format(unweightMean[2],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);
			xoffset=xoffset+42;
			sTemp=format(unweightMean[3],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);
			xoffset=xoffset+42;
			sTemp=format(unweightMean[4],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);

			yoffset=yoffset+18;
			xoffset = 12;
			sTemp="Weighted";
			offscreenG.drawString(sTemp, xoffset, yoffset);

			xoffset=xoffset+85;
			sTemp=format(weightMean[2],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);
			xoffset=xoffset+42;
			sTemp=format(weightMean[3],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);
			xoffset=xoffset+42;
			sTemp=format(weightMean[4],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);

		}
		else if (drawFigure&&fade){
			offscreenG.setFont(new Font("Times",Font.BOLD,12));
			sTemp="A1";
			offscreenG.drawString(sTemp, xoffset+71, yoffset);

			sTemp="A2";
			offscreenG.drawString(sTemp, xoffset+116, yoffset);

			offscreenG.setFont(new Font("Times",Font.PLAIN,12));
			yoffset=yoffset+18;

			xoffset = 12;
			sTemp="Unweighted";
			offscreenG.drawString(sTemp, xoffset, yoffset);

			offscreenG.setColor(Color.lightGray);
			xoffset=xoffset+85;
			sTemp=format(unweightMean[0],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);
			xoffset=xoffset+42;
			sTemp=format(unweightMean[1],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);

			offscreenG.setColor(Color.black);
			yoffset=yoffset+18;
			xoffset = 12;
			sTemp="Weighted";
			offscreenG.drawString(sTemp, xoffset, yoffset);

			offscreenG.setColor(Color.lightGray);
			xoffset=xoffset+85;
			sTemp=format(weightMean[0],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);
			xoffset=xoffset+42;
			sTemp=format(weightMean[1],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);

			offscreenG.setColor(Color.black);

			yoffset=yoffset+30;
			offscreenG.setFont(new Font("Times",Font.BOLD,12));

			xoffset = 12;
			sTemp="B1";
			offscreenG.drawString(sTemp, xoffset+71, yoffset);
			sTemp="B2";
			offscreenG.drawString(sTemp, xoffset+116, yoffset);
			sTemp="B3";
			offscreenG.drawString(sTemp, xoffset+161, yoffset);

			offscreenG.setFont(new Font("Times",Font.PLAIN,12));
			yoffset=yoffset+18;
			xoffset = 12;
			sTemp="Unweighted";
			offscreenG.drawString(sTemp, xoffset, yoffset);

			offscreenG.setColor(Color.lightGray);
			xoffset=xoffset+85;
			sTemp=format(unweightMean[2],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);
			xoffset=xoffset+42;
			sTemp=format(unweightMean[3],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);
			xoffset=xoffset+42;
			sTemp=format(unweightMean[4],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);

			offscreenG.setColor(Color.black);
			yoffset=yoffset+18;
			xoffset = 12;
			sTemp="Weighted";
			offscreenG.drawString(sTemp, xoffset, yoffset);

			offscreenG.setColor(Color.lightGray);
			xoffset=xoffset+85;
			sTemp=format(weightMean[2],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);
			xoffset=xoffset+42;
			sTemp=format(weightMean[3],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);
			xoffset=xoffset+42;
			sTemp=format(weightMean[4],2);
			offscreenG.drawString(sTemp, xoffset-fm.stringWidth(sTemp)/2, yoffset);
		}
		else if (drawFigure==false){
			offscreenG.setColor( new Color(0xb40000));
			sTemp="Sample size must >= 1 in";
			offscreenG.drawString(sTemp, 30, 30);
			sTemp="each group to do two-way";
			offscreenG.drawString(sTemp, 30, 45);
			sTemp="ANOVA analysis!";
			offscreenG.drawString(sTemp, 30, 60);
		}

		// The finished image is copied to the screen in one step, and only then are the off-screen
		// graphics released.
		g.drawImage(offscreenImg, 0, 0, this);
        offscreenG.dispose();
	}


    /**
     * Rounds to the given number of decimals and pads with zeros. For format(2.5,2), n = 100,
     * round(250)/100 = 2.5 and the string is "2.5". The digits after '.' count 2, which is less
     * than 3, so one "0" is added to give "2.50".
     */
    public String format(double figure, int decimal){
    		int n;
    		String str;
    		n = (int) Math.pow(10, decimal);
    		figure = (double) Math.round(n*figure)/(double) n;
            str = Double.toString(figure);
            // The loop reuses n as the count of characters from '.' to the end. For "NaN" indexOf
            // gives -1, so the count is 4 and nothing is appended.
            for (n=str.length()-str.indexOf('.'); n < decimal+1; n++)
                str += "0";
            return str;
    }

}
