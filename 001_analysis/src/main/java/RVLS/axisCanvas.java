package RVLS;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * The shared vertical axis of a row of box plots: nice ticks covering min..max, drawn at its
 * right edge with the labels to their left.
 */
public class axisCanvas extends Canvas {
	/** Pixels kept free above the top tick and below the bottom one, so labels are not cut. */
	static final int PAD = 7;
	double[] ticks = {0, 1};
	int dec = 0;

	public axisCanvas() {
		setFont(new Font("Serif", Font.PLAIN, 12));
	}

	/** Chooses the ticks for min..max at the present height. */
	public void setParams(double min, double max) {
		ticks = Yaxis.ticks(min, max, getSize().height - PAD, PAD, null);
		double step = ticks[1] - ticks[0];
		dec = Math.max(0, (int) -Math.floor(Math.log10(step) + 1e-9));
		repaint();
	}

	public double getLowestTickValue() {
		return ticks[0];
	}

	public double getHighestTickValue() {
		return ticks[ticks.length - 1];
	}

	/** The pixel width the widest label and its tick need. */
	public int getreqWidth() {
		FontMetrics fm = getFontMetrics(getFont());
		int w = 0;
		for (int i = 0; i < ticks.length; i++)
			w = Math.max(w, fm.stringWidth(graphUtilities.format(ticks[i], dec)));
		return w + 8;
	}

	/** The pixel row of value v on a canvas of height h spanning lo (bottom) to hi (top). */
	static int toPixel(double v, double lo, double hi, int h) {
		return (int) Math.rint(h - 1 - PAD - (v - lo) / (hi - lo) * (h - 1 - 2 * PAD));
	}

	public void paint(Graphics g) {
		int h = getSize().height;
		Yaxis.drawYaxis(toPixel(ticks[0], ticks[0], getHighestTickValue(), h),
			toPixel(getHighestTickValue(), ticks[0], getHighestTickValue(), h),
			getSize().width - 1, ticks, dec, g);
	}
}
