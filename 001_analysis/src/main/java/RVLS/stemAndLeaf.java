package RVLS;

import java.awt.Canvas;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A stem-and-leaf display of the data, drawn as text. The leaf is the digit at the leaf unit (a
 * power of ten; lower digits are cut off), the stem the digits above it. The coarsest display with
 * at least 5 lines (at most 20) is chosen, splitting each stem into 1, 2 or 5 lines.
 */
public class stemAndLeaf extends Canvas {
	String topTitle = "", bottomTitle = "";
	public String[] lines = new String[0];
	public double leafUnit = 1;

	public void setTopTitle(String s) {
		topTitle = s;
		repaint();
	}

	public void setBottomTitle(String s) {
		bottomTitle = s;
		repaint();
	}

	public void setData(double[] data) {
		lines = lines(data);
		repaint();
	}

	/** The leaf unit u and the split m: leaves per line 10/m. */
	double u;
	int m;

	/** Line number of x: negative values count down from -1 (stem -0). */
	long key(double x) {
		long v = (long) Math.floor(Math.abs(x) / u + 1e-9);
		long k = (v / 10) * m + (v % 10) / (10 / m);
		return x < 0 ? -k - 1 : k;
	}

	/** The lines "stem | leaves" of the display, ascending; sets leafUnit. */
	public String[] lines(double[] data) {
		double[] x = data.clone();
		java.util.Arrays.sort(x);
		int n = x.length;
		if (n == 0)
			return new String[0];
		double range = x[n - 1] - x[0];
		double big = Math.max(Math.abs(x[0]), Math.abs(x[n - 1]));
		if (range > 0) {
			double u0 = Math.pow(10, Math.ceil(Math.log10(range)));
			int[] split = { 1, 2, 5 };
			double pu = u0;
			int pm = 1;
			search: for (int e = 0; e < 4; e++)
				for (int s = 0; s < 3; s++) {
					u = u0 / Math.pow(10, e);
					m = split[s];
					long count = key(x[n - 1]) - key(x[0]) + 1;
					if (count >= 5) {
						if (count > 20) {
							u = pu;
							m = pm;
						}
						break search;
					}
					pu = u;
					pm = m;
				}
		} else {
			u = big == 0 ? 1 : Math.pow(10, Math.floor(Math.log10(big)));
			m = 1;
		}
		leafUnit = u;
		long k0 = key(x[0]), k1 = key(x[n - 1]);
		StringBuffer[] leaves = new StringBuffer[(int) (k1 - k0 + 1)];
		for (int i = 0; i < leaves.length; i++)
			leaves[i] = new StringBuffer();
		for (int i = 0; i < n; i++) {
			long v = (long) Math.floor(Math.abs(x[i]) / u + 1e-9);
			leaves[(int) (key(x[i]) - k0)].append(v % 10);
		}
		String[] stems = new String[leaves.length];
		int w = 0;
		for (int i = 0; i < leaves.length; i++) {
			long k = k0 + i;
			stems[i] = k < 0 ? "-" + (-k - 1) / m : "" + k / m;
			w = Math.max(w, stems[i].length());
		}
		String[] out = new String[leaves.length];
		for (int i = 0; i < leaves.length; i++) {
			String s = stems[i];
			while (s.length() < w)
				s = " " + s;
			out[i] = s + " | " + leaves[i];
		}
		return out;
	}

	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		int h = getSize().height, lh = fm.getHeight();
		int step = lines.length == 0 ? lh : Math.min(lh, (h - 3 * lh) / lines.length);
		int y = lh;
		g.drawString(topTitle, 5, y);
		y += lh / 2;
		for (int i = 0; i < lines.length; i++) {
			y += step;
			g.drawString(lines[i], 15, y);
		}
		g.drawString("Leaf unit = " + graphUtilities.format(leafUnit, leafUnit < 1 ? (int) Math.round(-Math.log10(leafUnit)) : 0)
				+ "   " + bottomTitle, 5, h - 6);
	}
}
