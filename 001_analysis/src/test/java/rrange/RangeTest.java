/*
 * Tests the restriction-of-range lab. Two bars dragged over the scatterplot choose an x interval,
 * and the frame shows N and Pearson r for the points between them, or for those outside when Ptsin
 * is off. Data can also be typed into the rawDataFrame that Enter Data opens. A line with the
 * wrong number of items or with a word is refused, and the 100 built-in points stay. The pearson
 * helper recomputes r from raw sums so that the shown value can be checked.
 */
package rrange;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.TextArea;

import org.junit.After;
import org.junit.Test;

public class RangeTest {
	@After
	public void close() {
		closeAll();
	}

	static rangeFrame open() {
		rangeFrame f = begin(new Range(), rangeFrame.class);
		waitFor(() -> !f.rrscatter1.first, 5000);
		return f;
	}

	/** Drags the bars so that the gap between them runs from value lo to value hi. */
	static void setBars(rrscatter s, double lo, double hi) {
		// Each drag grabs a bar 3 pixels right of its last x and moves it by the same offset. The
		// left bar's x ends BARWIDTH pixels before lo, and the right bar's x ends at hi.
		int left = (int) Math.rint(s.Lx.transform(lo)) - s.BARWIDTH;
		drag(s, s.lastxcoor1 + 3, 60, left + 3, 60);
		int right = (int) Math.rint(s.Lx.transform(hi));
		drag(s, s.lastxcoor2 + 3, 60, right + 3, 60);
	}

	/** Opens the entry frame from Enter Data, types the text and accepts it. */
	static void enter(rangeFrame f, String text) {
		press(f, "Enter Data");
		waitFor(() -> entry() != null, 5000);
		rawDataFrame e = entry();
		type(find(e, TextArea.class, t -> true), text);
		press(e, "Accept Data");
	}

	static rawDataFrame entry() {
		// Frame.getFrames also returns frames that are closed, so only a showing rawDataFrame is
		// returned.
		for (Frame f : Frame.getFrames())
			if (f instanceof rawDataFrame && f.isShowing())
				return (rawDataFrame) f;
		return null;
	}

	/** Pearson r from the sums of squares and products. */
	static double pearson(double[] x, double[] y, int n) {
		double sx = 0, sy = 0, sxx = 0, syy = 0, sxy = 0;
		for (int i = 0; i < n; i++) {
			sx += x[i]; sy += y[i];
			sxx += x[i] * x[i]; syy += y[i] * y[i]; sxy += x[i] * y[i];
		}
		// Only the first n entries are read, so unused array slots past n do not matter.
		return (n * sxy - sx * sy) / Math.sqrt((n * sxx - sx * sx) * (n * syy - sy * sy));
	}

	@Test
	public void draggingTheBarsShowsNAndROfThePointsBetweenThem() {
		rangeFrame f = open();
		setBars(f.rrscatter1, 44.5, 55.5);
		// the built-in X are whole numbers, so the selection is 45 to 55
		double[] x = new double[100], y = new double[100];
		int n = 0;
		for (int i = 0; i < f.x.length; i++)
			if (f.x[i] >= 45 && f.x[i] <= 55) {
				x[n] = f.x[i]; y[n] = f.y[i]; n++;
			}
		// The count must be neither tiny nor nearly all, so that the bars really split the 100
		// built-in points.
		assertTrue(n > 10 && n < 90);
		assertEquals("" + n, f.Nscat.getText());
		assertEquals(RVLS.graphUtilities.format(pearson(x, y, n), 2), f.rscat.getText());
		assertEquals(n, f.scatter2.N);
	}

	@Test
	public void enteredDataWithABlankLineAndPtsinOffSelectThePointsOutsideTheBars() {
		rangeFrame f = open();
		// The last line holds only spaces and must be skipped, which leaves 8 points.
		enter(f, "x y\n1 2\n2 1\n3 4\n4 3\n5 6\n6 5\n7 8\n8 9\n  \n");
		waitFor(() -> !f.rrscatter1.first, 5000);
		assertEquals("8", f.Nall.getText());
		setBars(f.rrscatter1, 2.5, 6.5);
		check(f.Ptsin, false);
		// (1,2) (2,1) (7,8) (8,9): Sxy = 42, Sxx = 37, Syy = 50, r = 42/sqrt(1850) = .9765
		assertEquals("4", f.Nscat.getText());
		assertEquals("0.98", f.rscat.getText());
		check(f.Ptsin, true);
		// (3,4) (4,3) (5,6) (6,5): Sxy = 3, Sxx = Syy = 5, r = .6
		assertEquals("4", f.Nscat.getText());
		assertEquals("0.60", f.rscat.getText());
	}

	@Test
	public void aLineWithTheWrongNumberOfItemsOrAWordIsRefused() {
		rangeFrame f = open();
		enter(f, "1 2\n3 4 5\n6 7\n");
		waitFor(() -> messages().stream().anyMatch(m -> m.startsWith("Data line 2 has 3 item(s) when it should have 2.")), 5000);
		assertEquals("100", f.Nall.getText());
		// Closing every window and opening again starts the second case from the built-in data
		// with no entry frame left over.
		closeAll();
		f = open();
		enter(f, "1 2\n3 x\n");
		waitFor(() -> messages().contains("Data line 2 has an item that is not a number.\n3 x"), 5000);
		assertEquals("100", f.Nall.getText());
		// After a refusal the entry frame stays open so the text can be corrected.
		assertTrue(entry().isShowing());
	}
}
