package RVLS;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Number formatting and plotting helpers.
 */
public class graphUtilities {
	/** v rounded to d decimals and printed with exactly d decimals ("12.50"); d = 0 gives no point. */
	public static String format(double v, int d) {
		if (Double.isNaN(v) || Double.isInfinite(v))
			return String.valueOf(v);
		return new java.math.BigDecimal(v).setScale(d, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * Nice axis labels for [lo, hi] with about n intervals: returns {step, first label <= lo,
	 * last label >= hi}, the step being 1, 2 or 5 times a power of ten.
	 */
	public static double[] intlabels(double lo, double hi, int n) {
		double span = hi - lo;
		if (span <= 0)
			span = (lo == 0) ? 1 : Math.abs(lo);
		double raw = span / n;
		double mag = Math.pow(10, Math.floor(Math.log10(raw)));
		double f = raw / mag;
		double step = (f < 1.5 ? 1 : f < 3.5 ? 2 : f < 7.5 ? 5 : 10) * mag;
		double first = Math.floor(lo / step + 1e-9) * step;
		double last = Math.ceil(hi / step - 1e-9) * step;
		if (last <= first)
			last = first + step;
		return new double[] {step, first, last};
	}

	/**
	 * Draws the axis box from (px0,py0) to (pxf,pyf) with ticks every xinc from x0 to xf and every
	 * yinc from y0 to yf (either way round), labelled with ndecx and ndecy decimals in font f.
	 * grid draws light lines across the box at the ticks.
	 */
	public static void plotAxes(Graphics g, int px0, int pxf, int py0, int pyf,
			double x0, double xf, double y0, double yf, Font f, LT lx, LT ly,
			double xinc, double yinc, int ndecx, int ndecy, boolean grid) {
		Color c = g.getColor();
		g.setFont(f);
		FontMetrics fm = g.getFontMetrics();
		g.drawRect(px0, py0, pxf - px0, pyf - py0);
		int nx = (int) Math.rint((xf - x0) / xinc);
		for (int i = 0; i <= nx; i++) {
			double v = x0 + i * xinc;
			int p = (int) Math.rint(lx.transform(v));
			if (grid) {
				g.setColor(Color.lightGray);
				g.drawLine(p, py0, p, pyf);
				g.setColor(c);
			}
			g.drawLine(p, pyf, p, pyf + 4);
			String s = format(v, ndecx);
			g.drawString(s, p - fm.stringWidth(s) / 2, pyf + 5 + fm.getAscent());
		}
		double lo = Math.min(y0, yf);
		int ny = (int) Math.rint(Math.abs(y0 - yf) / Math.abs(yinc));
		for (int i = 0; i <= ny; i++) {
			double v = lo + i * Math.abs(yinc);
			int p = (int) Math.rint(ly.transform(v));
			if (grid) {
				g.setColor(Color.lightGray);
				g.drawLine(px0, p, pxf, p);
				g.setColor(c);
			}
			g.drawLine(px0 - 4, p, px0, p);
			String s = format(v, ndecy);
			g.drawString(s, px0 - 6 - fm.stringWidth(s), p + fm.getAscent() / 2 - 1);
		}
	}
}
