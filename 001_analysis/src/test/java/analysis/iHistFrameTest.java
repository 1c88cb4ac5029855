/*
 * Drives an iHistFrame through synthetic button, text-field and mouse events and checks the
 * rawHist it shows. The frame has two scatter plots of cross-validation scores, iScatter1 over the
 * widths hHfact and iScatter2 over the lower limits hBfact. A separate cv computes the score from
 * bin counts, so the frame's own score can be compared at every width and lower limit the buttons
 * reach.
 */
package analysis;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Test;

public class iHistFrameTest {
	@After
	public void close() {
		closeAll();
	}

	/**
	 * Fires the button's action through dispatchEvent, so its listeners run without a real mouse
	 * click.
	 */
	static void click(Button b) {
		onEdt(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
	}

	/** CV worked out on its own: bins of width h from a0, unbounded, over all values. */
	static double cv(double[] x, double h, double a0) {
		// Bins are keyed by floor((v - a0) / h) in a map, with no fixed range, so every value is
		// counted wherever it falls.
		java.util.Map<Long, Integer> c = new java.util.HashMap<>();
		for (double v : x)
			c.merge((long) Math.floor((v - a0) / h), 1, Integer::sum);
		int n = x.length;
		double s = 0;
		// The cast applies to k before the multiply, so the squares and both divisions by n are
		// done in double.
		for (int k : c.values())
			s += (double) k * k / n / n;
		return 2 / ((n - 1) * h) - (n + 1) / ((n - 1) * h) * s;
	}

	/**
	 * Checks three things: the bars hold every value, the shown width and lower limit are the
	 * points currently chosen in the two plots, and the frame's score equals the separately
	 * computed one.
	 */
	static void checkAllBinned(iHistFrame f, double[] x) {
		int sum = 0;
		for (int k : f.rawHist1.getFreq())
			sum += k;
		assertEquals("h=" + f.rawHist1.h + " a0=" + f.rawHist1.a0, x.length, sum);
		assertEquals(f.rawHist1.h, f.hHfact[f.iScatter1.getCurrentPoint()], 0);
		assertEquals(f.rawHist1.a0, f.hBfact[f.iScatter2.getCurrentPoint()], 1e-9);
		assertEquals(cv(x, f.rawHist1.h, f.rawHist1.a0), f.rawHist1.cv(f.rawHist1.X, f.rawHist1.h, f.rawHist1.a0), 1e-6);
	}

	@Test
	public void crossValidationOnKnownData() {
		rawHist r = new rawHist();
		r.setSize(400, 150);
		r.setData(new double[] { 1, 2, 2, 3, 7 });
		// bins [0,2) [2,4) [4,6) [6,8): counts 1 3 0 1, so 2/8 - 6/8 * 11/25
		assertEquals(-0.08, r.cv(r.X, 2, 0), 1e-6);
	}

	@Test
	public void everyWidthAndLowerLimitBinsEveryValue() {
		double[] x = new double[40];
		// The 0.1i term keeps the values that repeat i*17 mod 23 apart, and the values come
		// unsorted.
		for (int i = 0; i < 40; i++)
			x[i] = (i * 17 % 23) + 0.1 * i;
		// The counts and the score do not depend on order, so the sorted copy checks as well as x
		// does.
		double[] sorted = x.clone();
		java.util.Arrays.sort(sorted);
		iHistFrame f = new iHistFrame(x.clone());
		onEdt(f::show);
		// The two plots share one vertical range, so their scores line up point for point.
		assertEquals(f.iScatter1.minY, f.iScatter2.minY, 0);
		assertEquals(f.iScatter1.maxY, f.iScatter2.maxY, 0);
		// Each press lowers the width by one step; after inH presses the smallest width is reached
		// and the button disables.
		for (int i = f.inH; i > 0; i--)
			click(f.buttonDecH);
		assertFalse(f.buttonDecH.isEnabled());
		iScatter s = f.iScatter2;
		// For each width, from the smallest up, the lower limit is stepped up until its button
		// disables, then put back to the lowest by a plot click, checking every state along the
		// way.
		while (true) {
			checkAllBinned(f, sorted);
			while (f.buttonIncA.isEnabled()) {
				click(f.buttonIncA);
				checkAllBinned(f, sorted);
			}
			// a click on the lowest limit of the right plot
			choose(s, 0);
			assertEquals(0, f.inA);
			checkAllBinned(f, sorted);
			// The loop ends once the largest width is reached.
			if (!f.buttonIncH.isEnabled())
				break;
			click(f.buttonIncH);
		}
	}

	@Test
	public void aClickOnTheWidthPlotPicksThatWidth() {
		iHistFrame f = new iHistFrame(new double[] { 3, 1, 4, 1, 5, 9, 2, 6, 5, 3, 5, 8, 9, 7, 9 });
		onEdt(f::show);
		iScatter s = f.iScatter1;
		choose(s, 3);
		assertEquals(3, f.inH);
		assertEquals(f.hHfact[3], f.rawHist1.h, 0);
		assertEquals(f.hHfact[3], Double.parseDouble(f.textFieldH.getText()), 1e-4);
	}

	/** The anxiety scores of the sample library's relief dataset. */
	static final double[] ANXIETY = { 5.4, 3.4, 8.7, 8.4, 7.3, 2.6, 7.9, 4.5, 3.6, 6.5, 6.3, 3.4, 3.7, 3.4, 5.4,
			7.5, 5.3, 4.4, 7.7, 8.8, 2.6, 4.4, 5.4, 2.0, 8.4, 7.8, 2.8, 3.4, 8.2, 2.6 };

	/**
	 * Sets the text and fires the field's action, as pressing Enter does, so the frame applies the
	 * new value.
	 */
	static void enter(java.awt.TextField t, String s) {
		onEdt(() -> {
			t.setText(s);
			t.dispatchEvent(new ActionEvent(t, ActionEvent.ACTION_PERFORMED, s));
		});
	}

	static void choose(iScatter s, int i) {
		// Presses the mouse exactly on point i's plotted pixel, taken from the plot's X and Y
		// arrays.
		onEdt(() -> s.dispatchEvent(new MouseEvent(s, MouseEvent.MOUSE_PRESSED, 0, 0, s.X[i], s.Y[i], 1, false)));
	}

	@Test
	public void choosingAPointShowsTheScorePlottedForIt() {
		iHistFrame f = new iHistFrame(ANXIETY.clone());
		onEdt(f::show);
		enter(f.textFieldH, "2");
		// The scores are copied once, after width 2 is entered, and each chosen point must show
		// its copied score, with four decimals, as the histogram title.
		double[] plotted = f.cvalue.clone();
		for (int i = 0; i < plotted.length; i++) {
			choose(f.iScatter1, i);
			assertEquals("width " + f.hHfact[i], "Cross validation: " + RVLS.graphUtilities.format(plotted[i], 4), f.rawHist1.title);
		}
		plotted = f.cvalueA.clone();
		for (int i = 0; i < plotted.length; i++) {
			choose(f.iScatter2, i);
			assertEquals("lower limit " + f.hBfact[i], "Cross validation: " + RVLS.graphUtilities.format(plotted[i], 4), f.rawHist1.title);
		}
	}

	@Test
	public void aRaisedLowerLimitKeepsTheBarsInside() {
		iHistFrame f = new iHistFrame(ANXIETY.clone());
		onEdt(f::show);
		enter(f.textFieldH, "4");
		// With width 4, starting at 1.5 gives bins [1.5,5.5) and [5.5,9.5) holding 18 and 12
		// scores. Starting at 1.3 moves the three 5.4s and the 5.3 up, giving 14 and 16.
		for (String a0 : new String[] { "1.5", "1.3" }) {
			enter(f.textFieldA0, a0);
			rawHist r = f.rawHist1;
			assertArrayEquals(a0.equals("1.5") ? new int[] { 18, 12 } : new int[] { 14, 16 }, r.getFreq());
			assertTrue("lower limit " + a0, r.offset2 > 0 && r.xoffset + r.offset2 + 2 * r.width <= r.getSize().width);
		}
	}
}
