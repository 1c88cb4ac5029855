package RVLS;

import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A vertical value axis: nice tick values for a range, and the drawn axis with its labels.
 */
public class Yaxis {
	/**
	 * Ticks a step of 1, 2 or 5 times a power of ten apart, with the first at or below ymin and
	 * the last at or above ymax; about one interval per 40 pixels. g may be null.
	 */
	public static double[] ticks(double ymin, double ymax, int pixBottom, int pixTop, Graphics g) {
		if (ymax <= ymin) {
			ymin -= 1;
			ymax += 1;
		}
		int nInt = Math.max(2, Math.abs(pixBottom - pixTop) / 40);
		double step = niceStep((ymax - ymin) / nInt);
		long first = (long) Math.floor(ymin / step + 1e-9);
		long last = (long) Math.ceil(ymax / step - 1e-9);
		double[] t = new double[(int) (last - first + 1)];
		for (int i = 0; i < t.length; i++)
			t[i] = (first + i) * step;
		return t;
	}

	/** The smallest step of 1, 2 or 5 times a power of ten not below raw. */
	static double niceStep(double raw) {
		double mag = Math.pow(10, Math.floor(Math.log10(raw)));
		double r = raw / mag;
		return (r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10) * mag;
	}

	/**
	 * Draws a vertical axis at x with ticks[0] at pixBottom and the last tick at pixTop, each tick
	 * labelled to its left with the given decimals.
	 */
	public static void drawYaxis(int pixBottom, int pixTop, int x, double[] ticks, int decimals, Graphics g) {
		g.drawLine(x, pixBottom, x, pixTop);
		FontMetrics fm = g.getFontMetrics();
		double t0 = ticks[0], span = ticks[ticks.length - 1] - t0;
		for (int i = 0; i < ticks.length; i++) {
			int y = (int) Math.rint(pixBottom + (ticks[i] - t0) / span * (pixTop - pixBottom));
			g.drawLine(x - 4, y, x, y);
			String s = graphUtilities.format(ticks[i], decimals);
			g.drawString(s, x - 6 - fm.stringWidth(s), y + fm.getAscent() / 2 - 1);
		}
	}
}
