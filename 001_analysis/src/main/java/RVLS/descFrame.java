/*
 * Shows desc statistics as a read-only monospaced text table; setData builds a header of sample
 * names and nine labelled rows, then resizes the window to fit the columns.
 */
package RVLS;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.TextArea;

/**
 * A window of descriptive statistics: one column per desc, headed by its name, with the rows N,
 * mean, sd, sem, min, quartiles, median and max.
 */
public class descFrame extends closeableFrame {
	public TextArea text = new TextArea("", 0, 0, TextArea.SCROLLBARS_BOTH);

	public descFrame() {
		setTitle("Descriptive Statistics");
		text.setEditable(false);
		text.setFont(new Font("Monospaced", Font.PLAIN, 12));
		add(text, BorderLayout.CENTER);
		setSize(420, 280);
	}

	public void setData(desc[] d) {
		String[] rows = { "N", "Mean", "sd", "sem", "Minimum", "25th pctile", "Median", "75th pctile", "Maximum" };
		// Each column is at least 12 wide, or two more than its longest name, so right-aligned
		// names keep a gap.
		int w = 12;
		for (int j = 0; j < d.length; j++)
			w = Math.max(w, d[j].name.length() + 2);
		StringBuffer s = new StringBuffer(pad("", 12, false));
		for (int j = 0; j < d.length; j++)
			s.append(pad(d[j].name, w, true));
		for (int i = 0; i < rows.length; i++) {
			s.append("\n").append(pad(rows[i], 12, false));
			for (int j = 0; j < d.length; j++) {
				desc e = d[j];
				// v follows the order of rows; row 0 prints n as an integer instead.
				double[] v = { e.n, e.mean, e.sd, e.sem, e.min, e.q1, e.median, e.q3, e.max };
				s.append(pad(i == 0 ? "" + e.n : graphUtilities.format(v[i], 3), w, true));
			}
		}
		text.setText(s.toString());
		// About 8 pixels a character: two columns of width 12 give 332.
		setSize(Math.max(300, 140 + 8 * w * d.length), 280);
	}

	/**
	 * Strings already w or longer come back unchanged, never cut.
	 */
	static String pad(String s, int w, boolean right) {
		StringBuffer b = new StringBuffer(s);
		while (b.length() < w)
			if (right)
				b.insert(0, ' ');
			else
				b.append(' ');
		return b.toString();
	}
}
