/*
 * Builds a six-point x, y data set and opens a scatterFrame on it. It checks the statistics table,
 * read as labels in two panels paired by position, and the residual frame that the button opens.
 */
package analysis;

import static RVLS.AwtDriver.*;
import static analysis.lab.*;
import static org.junit.Assert.*;

import RVLS.dataSet;

import java.awt.Label;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The lab's Correlation/regression button; expected values from scipy.stats.linregress. */
public class scatterFrameTest {
	@After
	public void close() {
		closeAll();
	}

	static scatterFrame open() {
		dataSet ds = new dataSet(new String[] { "x", "y" },
				new double[][] { { 1, 2 }, { 2, 4 }, { 3, 5 }, { 4, 4 }, { 5, 5 }, { 6, 8 } });
		scatterFrame spf = new scatterFrame(ds.getVar("x"), ds.getVar("y"), "x", "y");
		onEdt(spf::show);
		return spf;
	}

	@Test
	public void statisticsOfTheRegressionAndThePOfR() {
		scatterFrame f = open();
		tick(f, "Show statistics");
		List<Label> names = findAll(f.descText1, Label.class), values = findAll(f.descText2, Label.class);
		// The first entry is the column heading. Then come N, the means and SDs of x and y, r,
		// slope, intercept, and 1.0845, the square root of the residual sum of squares 4.704 over
		// n - 2. The last entry is p.
		String[] expected = { "Value", "6", "3.5000", "4.6667", "1.8708", "1.9664", "0.8699", "0.9143", "1.4667", "1.0845",
				"0.0243" };
		assertEquals(11, values.size());
		for (int i = 0; i < 11; i++)
			assertEquals(names.get(i).getText(), expected[i], values.get(i).getText());
		assertEquals("p", names.get(10).getText());
	}

	@Test
	public void residualAnalysisBinsAllResiduals() {
		scatterFrame f = open();
		press(f, "Residual Analysis");
		// The residual analysis opens in a frame of its own, so shown waits for it to appear.
		residFrame rf = shown(residFrame.class);
		// residuals of y = 1.4667 + 0.9143 x: -.381 .705 .790 -1.124 -1.038 1.048
		assertEquals(-1.1238, rf.rawHist1.X[0], 1e-4);
		assertEquals(1.0476, rf.rawHist1.X[5], 1e-4);
		// X holds the residuals sorted, so X[0] and X[5] are the extremes, and the histogram's
		// range a to b must extend beyond both.
		assertTrue(rf.rawHist1.a < -1.1238 && rf.rawHist1.b > 1.0476);
		// YR keeps the data order, so YR[1] is the second point's residual, .705.
		assertEquals(0.7048, rf.YR[1], 1e-4);
	}
}
