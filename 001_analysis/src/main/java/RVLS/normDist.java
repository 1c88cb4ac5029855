/*
 * Plots a normal density curve on a canvas and rescales it to the canvas size at each paint.
 * paramChange sets the peak MultConst and, while autoSetLimits holds, the range mean ± 4 sd.
 * setLimits and setYmax replace that range and height. paint turns range and height into the pixel
 * scales, draws the title, optional y axis and x ticks, then calls drawDist, which reads those
 * scales. update runs paint into an offscreen image.
 */
package RVLS;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Plot of the normal density N(mean, sd) with x ticks, a title and an optional y axis. Its own
 * limits are mean +- 4 sd until setLimits fixes a common range; setYmax fixes the height.
 */
public class normDist extends Canvas {
	protected final int BOTTOM = 55;
	protected final int HADJ = 35;
	protected final int XOFFSET = 35;
	public int w, h, hh, numTicks = 8, ndx;
	protected double mean = 0;
	public double sd = 1;
	public double Ymax, MultConst, sp2x, sx2p, sp2y, sy2p, range, step = 1.0;
	public double upLimit, lowLimit, firstTick;
	public boolean setYmax = false, autoSetLimits = true, yaxis = false;
	public Font font = new Font("TimesRoman", Font.PLAIN, 10);
	public String title = "";

	public normDist() {
		paramChange();
	}

	/** Recomputes the peak and, while autoSetLimits is on, the limits mean +- 4 sd. */
	void paramChange() {
		// The peak of the density, also the factor density multiplies by; for sd 1 it is about
		// 0.399.
		MultConst = 1 / (sd * Math.sqrt(2 * Math.PI));
		if (autoSetLimits) {
			lowLimit = mean - 4 * sd;
			upLimit = mean + 4 * sd;
			firstTick = lowLimit;
			range = upLimit - lowLimit;
		}
		repaint();
	}

	public void setMean(double mean) {
		this.mean = mean;
		autoSetLimits = true;
		paramChange();
	}

	public void setSd(double sd) {
		this.sd = sd;
		autoSetLimits = true;
		paramChange();
	}

	public void setYaxis(boolean yaxis) {
		this.yaxis = yaxis;
		repaint();
	}

	public void setTitle(String title) {
		this.title = title;
		repaint();
	}

	public double getUpLimit() {
		return upLimit;
	}

	public double getLowLimit() {
		return lowLimit;
	}

	/** The peak of the current curve, 1/(sd sqrt(2 pi)), whatever height setYmax fixed. */
	public double getYmax() {
		return MultConst;
	}

	/** Fixes the x range and the number of tick intervals. */
	public void setLimits(double lowLimit, double upLimit, int numTicks) {
		this.lowLimit = lowLimit;
		this.upLimit = upLimit;
		range = upLimit - lowLimit;
		this.numTicks = numTicks;
		firstTick = lowLimit;
		repaint();
	}

	/** Fixes the height of the drawing. */
	public void setYmax(double ymax) {
		Ymax = ymax;
		setYmax = true;
		repaint();
	}

	public void paint(Graphics g) {
		Dimension dim = getSize();
		g.setColor(getBackground());
		g.fillRect(0, 0, dim.width, dim.height);
		int xval, yval = 0;
		w = dim.width - (XOFFSET + HADJ);
		h = dim.height - BOTTOM;
		hh = h + HADJ;
		if (!setYmax)
			Ymax = MultConst;
		// Data units per pixel, and its inverse; a range of 8 over w = 400 gives 0.02 and 50
		// pixels per unit.
		sp2x = range / w;
		sx2p = 1 / sp2x;
		sp2y = Ymax / h;
		sy2p = 1 / sp2y;
		g.setColor(Color.black);
		g.setFont(font);
		g.drawLine(XOFFSET, hh, XOFFSET + w, hh);
		FontMetrics met = g.getFontMetrics(font);
		int fh = met.getAscent();
		if (autoSetLimits)
			step = (upLimit - lowLimit) / numTicks;
		g.drawString(title, XOFFSET + (w - met.stringWidth(title)) / 2, fh + 5);
		if (yaxis) {
			double[] r = graphUtilities.intlabels(0.0, Ymax, 5);
			// The loop runs one step past Ymax, so the top label reaches the peak. yval is left at
			// the last tick, so the axis line after the loop spans from there down to the
			// baseline.
			for (double yy = 0.0; yy <= Ymax + r[0]; yy += r[0]) {
				yval = (int) Math.round(hh - sy2p * yy);
				g.drawLine(XOFFSET - 6, yval, XOFFSET - 3, yval);
				String num = graphUtilities.format(yy, 2);
				g.drawString(num, XOFFSET - met.stringWidth(num) - 8, yval + fh / 2);
			}
			g.drawLine(XOFFSET - 2, yval, XOFFSET - 2, hh);
		}
		if (autoSetLimits) {
			// The x labels get 0 decimals only when step is at least 1, sd is whole and step is
			// within 0.01 of a whole number. Otherwise they get 1, or 2 when step is below 0.05.
			ndx = step >= 1.0 ? 0 : 1;
			if (Math.floor(sd) != sd || step - Math.floor(step) > 0.01)
				ndx = 1;
			if (step < 0.05)
				ndx = 2;
		}
		// This is zero whenever firstTick equals lowLimit, which every setter here arranges.
		double tickAdj = sx2p * (firstTick - lowLimit);
		// Only every k-th tick is labelled, k being the label width over the tick spacing less 2
		// px; a 20 px label with 50 px spacing gives k = 1.
		int every = (int) Math.ceil(met.stringWidth(graphUtilities.format(upLimit, ndx)) / (step * sx2p - 2));
		double c = firstTick;
		for (int i = 0; i <= numTicks; i++, c += step) {
			if (i % every == 0) {
				xval = (int) Math.rint(XOFFSET + i * sx2p * step + tickAdj);
				String num = graphUtilities.format(c, ndx);
				g.drawLine(xval, hh, xval, hh + 4);
				g.drawString(num, xval - met.stringWidth(num) / 2, hh + fh + 6);
			}
		}
		drawDist(g);
	}

	/** Draws the density curve over the plotted range. */
	public void drawDist(Graphics g) {
		g.setColor(Color.black);
		// The curve is sampled once per pixel column from lowLimit; heights are measured up from
		// the baseline hh.
		int lastY = hh - (int) Math.round(sy2p * density(lowLimit));
		for (int i = 1; i < w; i++) {
			int y = hh - (int) Math.round(sy2p * density(lowLimit + sp2x * i));
			g.drawLine(XOFFSET + i - 1, lastY, XOFFSET + i, y);
			lastY = y;
		}
	}

	double density(double x) {
		double z = (x - mean) / sd;
		return MultConst * Math.exp(-z * z / 2);
	}

	public void update(Graphics g) {
		Dimension dim = getSize();
		// paint fills the background itself, so the image needs no clearing; drawing offscreen
		// first avoids flicker.
		Image osi = createImage(dim.width, dim.height);
		Graphics osg = osi.getGraphics();
		paint(osg);
		g.drawImage(osi, 0, 0, this);
	}
}
