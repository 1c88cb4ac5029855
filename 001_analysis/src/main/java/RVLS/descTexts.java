package RVLS;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * A small table of descriptive statistics: one column per sample, headed by its name, with rows
 * N, Mean, Median, SD, Min and Max.
 */
public class descTexts extends Panel {
	desc[] d;
	static final String[] ROWS = {"N", "Mean", "Median", "SD", "Min", "Max"};

	public void setData(desc[] d) {
		this.d = d;
		repaint();
	}

	/** The text of row r (0 = N) for sample d. */
	static String cell(desc d, int r) {
		switch (r) {
		case 0: return String.valueOf(d.n);
		case 1: return graphUtilities.format(d.mean, 1);
		case 2: return graphUtilities.format(d.median, 1);
		case 3: return graphUtilities.format(d.sd, 1);
		case 4: return graphUtilities.format(d.min, 1);
		default: return graphUtilities.format(d.max, 1);
		}
	}

	public void paint(Graphics g) {
		if (d == null)
			return;
		g.setFont(new Font("Serif", Font.PLAIN, 12));
		FontMetrics fm = g.getFontMetrics();
		int lw = 48, cw = (getSize().width - lw) / Math.max(1, d.length), lh = fm.getHeight() + 4;
		for (int j = 0; j < d.length; j++) {
			String s = d[j].getName();
			g.drawString(s, lw + (j + 1) * cw - 4 - fm.stringWidth(s), lh);
		}
		for (int r = 0; r < ROWS.length; r++) {
			int y = (r + 2) * lh;
			g.drawString(ROWS[r], 2, y);
			for (int j = 0; j < d.length; j++) {
				String s = cell(d[j], r);
				g.drawString(s, lw + (j + 1) * cw - 4 - fm.stringWidth(s), y);
			}
		}
	}
}
