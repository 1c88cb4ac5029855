/*
 * Checks the regression-to-the-mean lab: a cutoff bar dragged on the plot splits the cases by test
 * score, and the result panel shows count and mean true, test and retest scores for each side.
 * Both tests wait until the plot has drawn once before dragging, because the drag reads the bar's
 * resting row and the y scale from the plot. The second test swaps in four chosen cases so that
 * every label can be checked by hand.
 */
package melmerio;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import RVLS.graphUtilities;

import org.junit.After;
import org.junit.Test;

public class regMeanTest {
	@After
	public void close() {
		closeAll();
	}

	static rangeFrame open() {
		rangeFrame f = begin(new regMean(), rangeFrame.class);
		waitFor(() -> !f.plot1.first, 5000);
		return f;
	}

	/** Drags the cutoff bar from where it rests to the row of value v. */
	static void dragCutoff(regMeanScatter p, double v) {
		// Pixel rows grow downward, so pressing one row below the bar and releasing one row above
		// v's row leaves the bar on v. rint rounds the scaled value to the nearest pixel.
		drag(p, 200, p.lastycoor1 + 1, 200, (int) Math.rint(p.Ly.transform(v)) - 1);
	}

	@Test
	public void draggingTheCutoffShowsTheSelectedCountAndMeansOnTestAndRetest() {
		rangeFrame f = open();
		dragCutoff(f.plot1, 60);
		waitFor(() -> f.label7.getText().equals("60"), 5000);
		int n = 0;
		double x = 0, y1 = 0, y2 = 0;
		// X is the true score, Y1 the test and Y2 the retest. A case is selected when its test
		// score is at or above the cutoff.
		for (int i = 0; i < f.N; i++)
			if (f.Y1[i] >= 60) {
				n++; x += f.X[i]; y1 += f.Y1[i]; y2 += f.Y2[i];
			}
		assertEquals("" + n, f.result1.label32.getText());
		assertEquals(graphUtilities.format(x / n, 1), f.result1.label29.getText());
		assertEquals(graphUtilities.format(y1 / n, 1), f.result1.label30.getText());
		assertEquals(graphUtilities.format(y2 / n, 1), f.result1.label23.getText());
		assertEquals("" + f.N, f.result1.label42.getText());
	}

	@Test
	public void eachGroupGetsItsCountAndMeansByTheCutoff() {
		rangeFrame f = open();
		f.X = new double[] {40, 50, 60, 70};
		f.Y1 = new double[] {45, 50, 58, 80};
		f.Y2 = new double[] {42, 52, 61, 66};
		f.N = 4;
		onEdt(f::plotData);
		waitFor(() -> !f.plot1.first, 5000);
		assertEquals("4", f.result1.label32.getText());
		dragCutoff(f.plot1, 55);
		waitFor(() -> f.label7.getText().equals("55"), 5000);
		result r = f.result1;
		// at or above 55: (60,58) test < true, (70,80) test > true with true >= 55
		assertEquals("2", r.label32.getText());
		// Above the cutoff: true (60+70)/2 = 65, test (58+80)/2 = 69, retest (61+66)/2 = 63.5. One
		// case fell below its true score, with retest 61, and one rose above it, with retest 66,
		// so 50% rose.
		assertEquals("65.0", r.label29.getText());
		assertEquals("69.0", r.label30.getText());
		assertEquals("63.5", r.label23.getText());
		assertEquals("1", r.label27.getText());
		assertEquals("61.0", r.label17.getText());
		assertEquals("1", r.label16.getText());
		assertEquals("66.0", r.label7.getText());
		assertEquals("50.0%", r.label64.getText());
		// below: (40,45) test > true, (50,50) test = true
		assertEquals("2", r.label18.getText());
		// Below the cutoff: true 45, test (45+50)/2 = 47.5, retest (42+52)/2 = 47. The case whose
		// test equals its true score has retest 52.
		assertEquals("45.0", r.label19.getText());
		assertEquals("47.5", r.label45.getText());
		assertEquals("47.0", r.label2.getText());
		assertEquals("1", r.label41.getText());
		assertEquals("1", r.label52.getText());
		assertEquals("52.0", r.label51.getText());
	}
}
