package analysis;

import static RVLS.AwtDriver.*;
import static analysis.lab.*;
import static org.junit.Assert.*;

import java.awt.Label;
import java.awt.TextField;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** Values worked out by hand (and checked with scipy.stats). */
public class ChisquareTestTest {
	@After
	public void close() {
		closeAll();
	}

	/** Opens the window as the lab's Chi-square button does and creates a table; cells[row] holds the row's columns. */
	static ChisquareTest table(boolean deviation, String[]... cells) {
		ChisquareTest f = new ChisquareTest();
		onEdt(f::show);
		if (deviation)
			tick(f, "Test of deviation from theoretical frequency");
		List<TextField> t = findAll(f, TextField.class);
		type(t.get(48), "" + cells.length);
		if (!deviation)
			type(t.get(49), "" + cells[0].length);
		press(f, "Create Table");
		for (int r = 0; r < cells.length; r++)
			for (int c = 0; c < cells[r].length; c++)
				type(t.get(r * 6 + c), cells[r][c]);
		press(f, "Compute");
		return f;
	}

	static double[] result(ChisquareTest f) {
		return new double[] { num(after(f, "Chi Square", 1)), num(after(f, "df", 1)), num(after(f, "p", 1)) };
	}

	@Test
	public void twoByTwoIndependenceIsPearsonsChiSquare() {
		// totals 30/70 by 40/60 of 100: E = 12 18 28 42, chi2 = 4/12+4/18+4/28+4/42
		double[] r = result(table(false, new String[] { "10", "20" }, new String[] { "30", "40" }));
		assertArrayEquals(new double[] { 0.7937, 1, 0.3730 }, r, 1e-4);
	}

	@Test
	public void twoCategoriesUseYatesAndShowTheIntervalsOneCategoryGivesDfZero() {
		// (|60-50|-.5)^2/50 twice = 3.61; p = 2(1-Phi(1.9)); pi = .6 +- z*sqrt(.24/100) +- .5/100
		ChisquareTest f = table(true, new String[] { "50", "60" }, new String[] { "50", "40" });
		assertArrayEquals(new double[] { 3.61, 1, 0.0574 }, result(f), 1e-4);
		Label ci = find(f, Label.class, l -> l.getText().startsWith("95%"));
		assertTrue(ci.isVisible());
		assertEquals("95% confidence interval: 0.499 <= pi <= 0.701", ci.getText());
		// one category: (|60-50|-.5)^2/50 = 1.805 with df 0, whose upper tail is empty, and no interval
		f = table(true, new String[] { "50", "60" });
		assertArrayEquals(new double[] { 1.805, 0, 0 }, result(f), 1e-4);
	}

	@Test
	public void goodnessOfFitWithThreeDf() {
		// deviations 5,5,10,10 of 25 each: chi2 = 250/25 = 10; P(chi2(3) >= 10) = .018566
		double[] r = result(table(true, new String[] { "25", "30" }, new String[] { "25", "20" },
				new String[] { "25", "35" }, new String[] { "25", "15" }));
		assertArrayEquals(new double[] { 10, 3, 0.0186 }, r, 1e-4);
	}

	@Test
	public void anEmptyCellIsRefusedWithAMessage() {
		ChisquareTest f = table(false, new String[] { "10", "20" }, new String[] { "30", " " });
		waitFor(() -> messages().contains("Please enter numeric value for the missing observation in the table."), 5000);
		Label chi = find(f, Label.class, l -> "Chi Square".equals(l.getText()));
		assertFalse(chi.isVisible());
	}
}
