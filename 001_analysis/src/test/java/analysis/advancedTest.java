/*
 * Tests the lab's advanced ANOVA windows through their own controls: advanced picks multiAnova or
 * multiAnovaSimple by the same count the lab uses, doAnova ticks dependent variables and factors
 * and presses Do Anova, and the tests read sums of squares and df from the label grids of the
 * result frame. shown, last and num are static imports of lab.
 */
package analysis;

import static RVLS.AwtDriver.*;
import static analysis.lab.*;
import static org.junit.Assert.*;

import RVLS.dataSet;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.TextField;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The lab's Advanced button on a 2x2 between-subjects design (factors Age and Sex, 2 cases a cell)
 * with four measures per case. Expected sums of squares come from the textbook deviation formulas
 * (grand, marginal, cell and subject means), worked out with numpy.
 */
public class advancedTest {
	static final String[] NAMES = { "Age", "Sex", "y1", "y2", "y3", "y4" };
	/**
	 * Age and Sex are crossed with two consecutive rows per cell, eight cases in all.
	 */
	static final double[][] ROWS = { { 1, 1, 3.5, 5, 6, 4 }, { 1, 1, 5, 6.5, 9, 7 }, { 1, 2, 4, 8, 8.5, 6 },
			{ 1, 2, 6, 7, 10, 9.5 }, { 2, 1, 7, 9, 12, 8 }, { 2, 1, 9, 8, 11, 10 }, { 2, 2, 2, 4, 7, 3 },
			{ 2, 2, 4, 6, 6, 5 } };

	@After
	public void close() {
		closeAll();
	}

	/** Opens the window the lab's Advanced button opens for ds. */
	static Frame advanced(dataSet ds) {
		// Counts the columns grouping() flags; more than three remaining columns selects
		// multiAnova. Here 6 names less 2 factors leaves 4, so multiAnova; the repeated-measures
		// test's 4 names less 1 leaves 3, so multiAnovaSimple.
		int groupcount = 0;
		for (boolean g : ds.grouping())
			if (g)
				groupcount++;
		Frame f;
		if (ds.names.length - groupcount > 3) {
			multiAnova ma = new multiAnova();
			ma.setData(ds);
			f = ma;
		} else {
			multiAnovaSimple mas = new multiAnovaSimple();
			mas.setData(ds);
			f = mas;
		}
		onEdt(f::show);
		return f;
	}

	/** Ticks the dependent variables and the group factors (the group list comes last), then presses Do Anova. */
	static void doAnova(Frame f, String[] dvs, String... groups) {
		// A name can label a checkbox in both the dependent and the group list; searching from the
		// end ticks the one in the group list, which comes last.
		List<Checkbox> boxes = findAll(f, Checkbox.class);
		// States are set without item events; only the Do Anova press is dispatched.
		onEdt(() -> {
			for (String v : dvs)
				find(f, Checkbox.class, c -> v.equals(c.getLabel())).setState(true);
			for (String g : groups)
				for (int i = boxes.size() - 1; i >= 0; i--)
					if (g.equals(boxes.get(i).getLabel())) {
						boxes.get(i).setState(true);
						break;
					}
		});
		press(f, "Do Anova");
	}

	/**
	 * Reads one column of a grid of result labels; the tests use column 1 for df and 2 for sums of
	 * squares.
	 */
	static double[] column(java.awt.Label[][] rows, int col) {
		double[] out = new double[rows.length];
		for (int i = 0; i < rows.length; i++)
			out[i] = num(rows[i][col].getText());
		return out;
	}

	static String[] labels(java.awt.Label[][] rows) {
		String[] out = new String[rows.length];
		for (int i = 0; i < rows.length; i++)
			out[i] = rows[i][0].getText();
		return out;
	}

	@Test
	public void factorialBetweenSubjects() {
		Frame f = advanced(new dataSet(NAMES, ROWS));
		assertTrue(f instanceof multiAnova);
		doAnova(f, new String[] { "y1" }, "Age", "Sex");
		multianovaFrame m = shown(multianovaFrame.class);
		// Row labels are the first two letters of each factor name.
		assertArrayEquals(new String[] { "Ag", "Se", "AgxSe", "Error" }, labels(m.bs));
		assertArrayEquals(new double[] { 1.53125, 9.03125, 16.53125, 7.125 }, column(m.bs, 2), 1e-4);
		// Error df 4 = 8 cases − 4 cells.
		assertArrayEquals(new double[] { 1, 1, 1, 4 }, column(m.bs, 1), 0);
	}

	@Test
	public void splitPlotWithOneGroupFactor() {
		Frame f = advanced(new dataSet(NAMES, ROWS));
		doAnova(f, new String[] { "y1", "y2", "y3" }, "Age");
		multianovaFrame m = shown(multianovaFrame.class);
		// Between-subjects table: Age on 1 df and subjects within groups on 8 − 2 = 6.
		assertArrayEquals(new double[] { 1.760417, 75.3125 }, column(m.bs, 2), 1e-4);
		assertArrayEquals(new double[] { 1, 6 }, column(m.bs, 1), 0);
		assertArrayEquals(new String[] { "DV", "AgxDV", "Error" }, labels(m.wsbs[0]));
		assertArrayEquals(new double[] { 52.75, 0.583333, 11.5 }, column(m.wsbs[0], 2), 1e-4);
		// Within table: DV on 3 − 1 = 2 df, Age x DV on 2, error 2 × 6 = 12.
		assertArrayEquals(new double[] { 2, 2, 12 }, column(m.wsbs[0], 1), 0);
	}

	@Test
	public void aVariableTickedAsDependentAndGroupIsRefused() {
		Frame f = advanced(new dataSet(NAMES, ROWS));
		doAnova(f, new String[] { "Age" }, "Age");
		// Ticking Age as both dependent and group shows a message and opens neither result frame.
		waitFor(() -> messages().contains("You have choosen duplicated group variable and dependent variable."), 5000);
		assertNull(last(multianovaFrame.class));
		assertNull(last(anovaFrame.class));
	}

	@Test
	public void repeatedMeasuresWithoutGroups() {
		String[] names = { "Age", "y1", "y2", "y3" };
		// Keeps Age and y1–y3, so one grouping column and three others send the set to
		// multiAnovaSimple.
		double[][] rows = new double[ROWS.length][];
		for (int i = 0; i < rows.length; i++)
			rows[i] = new double[] { ROWS[i][0], ROWS[i][2], ROWS[i][3], ROWS[i][4] };
		Frame f = advanced(new dataSet(names, rows));
		assertTrue(f instanceof multiAnovaSimple);
		doAnova(f, new String[] { "y1", "y2", "y3" });
		repeatanovaFrame r = shown(repeatanovaFrame.class);
		// subjects, trials (the DVs), error and total
		assertEquals(77.072917, num(r.ssret.getText()), 1e-4);
		assertEquals(52.75, num(r.ssbet.getText()), 1e-4);
		assertEquals(12.083333, num(r.sse.getText()), 1e-4);
		assertEquals(141.90625, num(r.sst.getText()), 1e-4);
		// Error df = (trials − 1)(subjects − 1) = 2 × 7 = 14; the three sums of squares add to the
		// total, 77.072917 + 52.75 + 12.083333 = 141.90625.
		assertEquals("14", r.dfe.getText());
		// F = (52.75 / 2) / (12.083333 / 14) = 26.375 / 0.863 ≈ 30.56.
		assertEquals(30.5586, num(r.f.getText()), 1e-4);
		assertEquals(0.0, num(r.labelp.getText()), 1e-4);
	}

	@Test
	public void complexAnovaOfTwoWithinFactors() {
		multiAnova f = (multiAnova) advanced(new dataSet(NAMES, ROWS));
		press(f, "Do complex ANOVA");
		multiDependent d = shown(multiDependent.class);
		// Two within factors of two levels each make four cells, filled by default with y1 to y4
		// in order.
		type(find(d, TextField.class, t -> true), "2 2");
		press(d, "Set Cells");
		List<Choice> cells = findAll(d, Choice.class);
		assertEquals(4, cells.size());
		for (int c = 0; c < 4; c++)
			assertEquals("y" + (c + 1), cells.get(c).getSelectedItem());
		press(d, "Do Anova");
		multianovaFrame m = shown(multianovaFrame.class);
		// With no group ticked, each effect has 1 df.
		assertEquals(3, m.wsbs.length);
		// A, B and AxB, each over its own effect-by-subjects error on 7 df
		double[][] ss = { { 24.5, 5.5 }, { 0.5, 3.5 }, { 28.125, 9.375 } };
		String[] effects = { "A", "B", "AxB" };
		for (int e = 0; e < 3; e++) {
			assertArrayEquals(new String[] { effects[e], "Error" }, labels(m.wsbs[e]));
			assertArrayEquals(ss[e], column(m.wsbs[e], 2), 1e-4);
			assertArrayEquals(new double[] { 1, 7 }, column(m.wsbs[e], 1), 0);
		}
	}

	@Test
	public void fifteenWithinTablesGoOnToASecondPage() {
		// Group G alternates 1 and 2 over six cases, and m1–m16 get varied values from the
		// formula.
		String[] names = new String[17];
		double[][] rows = new double[6][17];
		names[0] = "G";
		for (int c = 1; c < 17; c++)
			names[c] = "m" + c;
		for (int r = 0; r < 6; r++) {
			rows[r][0] = r % 2 + 1;
			for (int c = 1; c < 17; c++)
				rows[r][c] = (r * 7 + c * c) % 11 + c;
		}
		multiAnova f = (multiAnova) advanced(new dataSet(names, rows));
		press(f, "Do complex ANOVA");
		multiDependent d = shown(multiDependent.class);
		// Four two-level factors give 16 cells and 2^4 − 1 = 15 within tables, more than one
		// result page holds.
		type(find(d, TextField.class, t -> true), "2 2 2 2");
		press(d, "Set Cells");
		press(d, "Do Anova");
		multianovaFrame m = shown(multianovaFrame.class);
		assertEquals("Advanced ANOVA Result  Page 1", m.getTitle());
		press(m, "Next");
		assertEquals("Advanced ANOVA Result  Page 2", shown(multianovaFrame.class).getTitle());
	}
}
