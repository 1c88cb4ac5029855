package fenteren;

import RVLS.Utility;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;

import org.apache.commons.math3.distribution.FDistribution;

/**
 * The analysis of variance table of twoSyvoLia (rows A, B, AB and Error with df, SS, MS, F and p)
 * and, in diagram1, each F against its .05 critical value. anova1 holds the means, the group size
 * and the MSE the table is worked out from.
 */
public class result extends Panel {
	public anovaMeans anova1 = new anovaMeans();
	public Canvas diagram1;
	boolean statsAvailable = true;
	static final String[] SOURCE = { "A", "B", "AB", "Error" };

	public result() {
		setLayout(null);
		setSize(600, 200);
		diagram1 = new diagram();
		diagram1.setBounds(330, 0, 270, 200);
		add(diagram1);
	}

	/** Redraws the table and the diagram from anova1; from now on statistics are available. */
	public void showResult() {
		statsAvailable = true;
		repaint();
		diagram1.repaint();
	}

	/** Sets anova1's means to 0 and blanks the table until the next showResult. */
	public void clear() {
		anova1.clear();
		statsAvailable = false;
		repaint();
		diagram1.repaint();
	}

	public boolean get_StatsAvailable() {
		return statsAvailable;
	}

	static double crit(int df1, int df2) {
		return new FDistribution(df1, df2).inverseCumulativeProbability(0.95);
	}

	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		int[] x = { 25, 65, 125, 190, 245, 295 };
		String[] head = { "Source", "df", "SS", "MS", "F", "p" };
		int y = 30;
		g.setColor(Color.black);
		g.drawString("Analysis of Variance", 10, 14);
		for (int c = 0; c < 6; c++)
			g.drawString(head[c], x[c] - fm.stringWidth(head[c]) / 2, y);
		g.drawLine(5, y + 5, 325, y + 5);
		anovaMeans a = anova1;
		int[] df = { a.dfA, a.dfB, a.dfAB, a.dfE };
		double[] ss = { a.ssA, a.ssB, a.ssAB, a.ssE };
		double[] ms = { a.msA, a.msB, a.msAB, a.mse };
		double[] f = { a.fA, a.fB, a.fAB };
		double[] p = { a.pA, a.pB, a.pAB };
		for (int r = 0; r < 4; r++) {
			y += 22;
			String[] cell = { SOURCE[r], Integer.toString(df[r]), "", "", "", "" };
			if (statsAvailable) {
				cell[2] = Utility.format(ss[r], 2);
				cell[3] = Utility.format(ms[r], 2);
				if (r < 3) {
					cell[4] = Utility.format(f[r], 2);
					cell[5] = Utility.format(p[r], 3);
				}
			}
			for (int c = 0; c < 6; c++)
				g.drawString(cell[c], x[c] - fm.stringWidth(cell[c]) / 2, y);
		}
	}

	/**
	 * One bar per effect: F on a common scale, with the .05 critical value of F(df, dfE) marked in
	 * red. Bars past the scale end in an arrow; bars beyond their critical value are green.
	 */
	class diagram extends Canvas {
		public void paint(Graphics g) {
			FontMetrics fm = g.getFontMetrics();
			anovaMeans a = anova1;
			int[] df = { a.dfA, a.dfB, a.dfAB };
			double[] f = { a.fA, a.fB, a.fAB };
			double[] cr = new double[3];
			double top = 0;
			for (int r = 0; r < 3; r++) {
				cr[r] = crit(df[r], a.dfE);
				top = Math.max(top, 3 * cr[r]);
			}
			top = Math.ceil(top / 5) * 5;
			int left = 30, right = getSize().width - 20;
			g.setColor(Color.black);
			g.drawString("F and its .05 critical value (red)", 10, 14);
			int base = 40 + 3 * 40;
			g.drawLine(left, 30, left, base);
			g.drawLine(left, base, right, base);
			for (int t = 0; t <= top; t += 5) {
				int x = left + (int) Math.round(t / top * (right - left));
				g.drawLine(x, base, x, base + 3);
				String s = Integer.toString(t);
				g.drawString(s, x - fm.stringWidth(s) / 2, base + 15);
			}
			for (int r = 0; r < 3; r++) {
				int y = 40 + r * 40;
				g.setColor(Color.black);
				g.drawString(SOURCE[r], left - 5 - fm.stringWidth(SOURCE[r]), y + 14);
				if (statsAvailable) {
					int w = (int) Math.round(Math.min(f[r], top) / top * (right - left));
					g.setColor(f[r] > cr[r] ? new Color(0, 150, 0) : Color.gray);
					g.fillRect(left, y + 4, w, 14);
					if (f[r] > top) {
						int[] xs = { left + w, left + w + 10, left + w };
						int[] ys = { y, y + 11, y + 22 };
						g.fillPolygon(xs, ys, 3);
					}
					g.setColor(Color.black);
					String s = Utility.format(f[r], 2);
					g.drawString(s, Math.min(left + w + 3, right - fm.stringWidth(s)), y + 32);
				}
				int xc = left + (int) Math.round(cr[r] / top * (right - left));
				g.setColor(Color.red);
				g.drawLine(xc, y, xc, y + 22);
			}
		}
	}
}
