/*
 * Draws several box plots side by side on one shared vertical scale, with a y-axis canvas on the
 * left, a name label under each plot and the y-axis caption at the top left. The number of plots
 * is fixed at construction. setData finds the overall minimum and maximum, lets the axis choose
 * its ticks, and gives every plot the axis's outer tick values as its range so the plots compare
 * directly. setBounds must run before setData, because plot sizes come from the stored width and
 * height.
 */
package analysis;

import RVLS.axisCanvas;
import RVLS.boxPlot;
import RVLS.desc;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;

public class boxPlots extends Panel {
	/////////////////////////////////////
	int h;
	/**
	 * Width and height recorded by setBounds; both stay 0 until then.
	 */
	int w;
	Font font;
	final int TOPMARGIN = 20;
	final int BOTTOMMARGIN = 20;
	/**
	 * Set by the first setData so later calls remove the old plots before placing them again.
	 */
	boolean created = false;
	/**
	 * Upper bound in pixels on each plot's width, applied after the free width is split evenly.
	 */
	int maxWidth = 70; // maximum width of a box plot

	String yAxisLabel = "Y";

	public void setMaxWidth(int maxWidth){ this.maxWidth = maxWidth; }
	public int getMaxWidth(){ return maxWidth; }

	/** gets descriptives for all conditions in this object
	*/
	public desc[] getDescArray(){
		desc[] d = null;
		if (bpArray != null) {
			d = new desc[bpArray.length];
			for (int i=0; i<bpArray.length; i++)
				d[i] = bpArray[i].getDesc();
		}
		return d;
	}

	public void setYaxisLabel(String yAxisLabel){this.yAxisLabel = yAxisLabel;}
	public String getYaxisLabel(){ return yAxisLabel; }

	/////////////////////////////////////
	public void setBounds(int a, int b, int w, int h) {
		this.h = h;
		this.w = w;
		super.setBounds(a, b, w, h);
	}

	private axisCanvas axisCanvas1;
  	public boxPlot [] bpArray;
  	Label[] labels;

	/**
	 * N fixes how many plots and labels exist; every setData call must pass at most N rows, since
	 * row i goes to bpArray[i] and labels[i].
	 */
	public boxPlots(int N){

		setLayout(null);
		font = new Font("Serif", Font.PLAIN, 12);
		axisCanvas1 = new axisCanvas();
		add(axisCanvas1);
		axisCanvas1.setFont(font);

		bpArray = new boxPlot[N];
		labels = new Label[N];
		for (int i=0; i<N; i++) {
			labels[i] = new Label();
			add(labels[i]);
			bpArray[i] = new boxPlot();
			add(bpArray[i]);
		}
	}

	public void setDrawOut(boolean drawOut){
		for (int i=0; i<bpArray.length; i++)
			bpArray[i].setDrawOut(drawOut);
	}

	public void setDrawFarOut(boolean drawFarOut){
		for (int i=0; i<bpArray.length; i++)
			bpArray[i].setDrawFarOut(drawFarOut);
	}

	public void setDrawWhisker(boolean drawWhisker){
		for (int i=0; i<bpArray.length; i++)
			bpArray[i].setDrawWhisker(drawWhisker);
	}

	public void setDrawBox(boolean drawBox){
		for (int i=0; i<bpArray.length; i++)
			bpArray[i].setDrawBox(drawBox);
	}

	public void setDrawMedian(boolean drawMedian){
		for (int i=0; i<bpArray.length; i++)
			bpArray[i].setDrawMedian(drawMedian);
	}

	public void setDspSem(boolean dspSem){
		for (int i=0; i<bpArray.length; i++)
			bpArray[i].setDspSem(dspSem);
	}

	public void setDspSd(boolean dspSd){
		for (int i=0; i<bpArray.length; i++)
			bpArray[i].setDspSd(dspSd);
	}

	public void setMeanPlus(boolean meanPlus){
		for (int i=0; i<bpArray.length; i++)
			bpArray[i].setMeanPlus(meanPlus);
	}

	public void setPlusColor(Color plusColor){
		if (bpArray != null)
			for (int i=0; i<bpArray.length; i++)
				bpArray[i].setPlusColor(plusColor);
	}

	public void setBoxColor(Color boxColor){
		if (bpArray != null)
			for (int i=0; i<bpArray.length; i++)
				bpArray[i].setBoxColor(boxColor);
	}

	public void setMeanSemColor(Color meanSemColor){
		if (bpArray != null)
			for (int i=0; i<bpArray.length; i++)
				bpArray[i].setMeanSemColor(meanSemColor);
	}

	public void setData(double[][] data, String[] names){setData(data, names, font);}
	public void setData(double[] data1){setData(data1, " ");}
	public void setData(double[][] data){
		String[] s = new String[data.length];
		for (int i=0; i<data.length; i++) s[i] = " "; // empty names
		setData(data, s);
	}
	/** one condition
	*/
	public void setData(double[] data1, String name){
		String[] names = new String[1];
		names[0] = name;
		// The single row is data1 itself, not a copy.
		double[][] data = new double[1][data1.length];
		data[0] = data1;
		setData(data, names, font);
	}

	/**
	* @param data - a N element double[][]
	*/
	public void setData(double[][] data, String[] names, Font font) {
		this.font = font;
		int N = data.length;
		// Seeds the range from the first value, so the first row must not be empty.
		double minV = data[0][0];
		double maxV = data[0][0];
		if (created) {
			for (int i=0; i<bpArray.length; i++)
				remove(bpArray[i]);
		}
	// go thru all data to find min and max
		for (int i=0; i<N; i++)
			for (int j=0; j<data[i].length; j++) {
				minV = Math.min(minV, data[i][j]);
				maxV = Math.max(maxV, data[i][j]);
			}
		created = true;
	// size the axis first, then widen it to the width it requires
		axisCanvas1.setBounds(1,TOPMARGIN,20,h-TOPMARGIN-BOTTOMMARGIN);
		axisCanvas1.setParams(minV, maxV);
		int ac = axisCanvas1.getreqWidth()+20;
		axisCanvas1.setBounds(1,TOPMARGIN, ac, h-TOPMARGIN-BOTTOMMARGIN);
		// From here the range is the axis's outer ticks rather than the data extremes, so every
		// plot lines up with the drawn scale.
		minV = axisCanvas1.getLowestTickValue();
		maxV = axisCanvas1.getHighestTickValue();

		// For example w 441, axis width 50 and 3 plots give (441-50-2)/3 = 129, held to 70 by
		// maxWidth.
		int bpw = (w-ac-2)/N;
		bpw = Math.min(bpw, maxWidth);
		int x = ac +1;

		for (int i=0; i<N; i++) {
			add(bpArray[i]); // removed above when the panel is set again
			bpArray[i].setBounds(x, TOPMARGIN, bpw, h-TOPMARGIN-BOTTOMMARGIN);
			bpArray[i].setData(minV, maxV, data[i]);
			bpArray[i].setName(names[i]);
			bpArray[i].repaint();
			labels[i].setText(names[i]);
			labels[i].setAlignment(Label.CENTER);
			labels[i].setBounds(x, h-15, bpw, 14);
			x += bpw;
		}
	}

	public void paint(Graphics g) {
		g.drawString(yAxisLabel, 0, 18);
	}
}
