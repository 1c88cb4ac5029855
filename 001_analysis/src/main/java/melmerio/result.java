/*
 * Builds a table of AWT labels in a five-column grid: a header row, a "Test >= cutoff" row and a
 * "Test < cutoff" row each followed by four coloured sub-group rows, an "All" row, and a final
 * summary row. Every group row is a name cell followed by four empty labels kept in fields.
 */
package melmerio;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * The table under the plots: per colour group the count, mean X and mean Y of the first plot and
 * the mean Y of the second. regMeanScatter and scatterRm write the labels by number.
 */
public class result extends Panel {
	/**
	 * Field numbers do not follow table position. Each label's row and column come only from the
	 * order of assignments in the constructor. For example, label32 is the N of "Test >= cutoff"
	 * and label23 is its mean retest.
	 */
	public Label label2, label3, label6, label7, label11, label12, label13, label14, label15,
		label16, label17, label18, label19, label20, label21, label22, label23, label24, label25,
		label27, label28, label29, label30, label32, label33, label34, label35, label36, label37,
		label38, label39, label41, label42, label43, label44, label45, label47, label48, label49,
		label50, label51, label52, label53, label54, label64;

	public result() {
		// Zero rows and five columns lets GridLayout grow downward, so each cell call fills the
		// next slot from left to right. Moving or dropping one call shifts every later label into
		// the wrong column.
		setLayout(new GridLayout(0, 5));
		cell("Group", Color.black); cell("N", Color.black); cell("Mean true score (X)", Color.black);
		cell("Mean test (Y)", Color.black); cell("Mean retest (Y)", Color.black);

		cell("Test >= cutoff", Color.black);
		label32 = cell(); label29 = cell(); label30 = cell(); label23 = cell();
		cell("   Y < X", Color.green);
		label27 = cell(); label24 = cell(); label25 = cell(); label17 = cell();
		cell("   Y = X", Color.magenta);
		label3 = cell(); label6 = cell(); label11 = cell(); label12 = cell();
		cell("   Y > X, X < cutoff", new Color(0x3895FF));
		label13 = cell(); label20 = cell(); label21 = cell(); label22 = cell();
		cell("   Y > X, X >= cutoff", Color.blue);
		label16 = cell(); label14 = cell(); label15 = cell(); label7 = cell();

		cell("Test < cutoff", Color.black);
		label18 = cell(); label19 = cell(); label45 = cell(); label2 = cell();
		cell("   Y > X", new Color(0x6A00FF));
		label41 = cell(); label38 = cell(); label39 = cell(); label33 = cell();
		cell("   Y = X", new Color(0xCA0AFF));
		label52 = cell(); label53 = cell(); label54 = cell(); label51 = cell();
		cell("   Y < X, X < cutoff", new Color(0xFF8D02));
		label48 = cell(); label49 = cell(); label50 = cell(); label47 = cell();
		cell("   Y < X, X >= cutoff", Color.red);
		label36 = cell(); label34 = cell(); label35 = cell(); label28 = cell();

		cell("All", Color.black);
		label42 = cell(); label43 = cell(); label44 = cell(); label37 = cell();
		// This row has only three cells, so label64 falls under the mean true score column.
		cell("Test >= cutoff with", Color.black); cell("Y > X:", Color.black);
		label64 = cell();
	}

	/**
	 * Returns the label it adds so the constructor can keep it in a field.
	 */
	Label cell(String text, Color c) {
		Label l = new Label(text);
		l.setForeground(c);
		add(l);
		return l;
	}

	Label cell() {
		return cell("", Color.black);
	}
}
