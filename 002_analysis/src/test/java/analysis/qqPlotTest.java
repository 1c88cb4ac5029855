/*
 * Starts the analysis lab through labHost, picks the reaction data set and its trial1 column, and
 * checks the quantiles, normal scores and reference line of the Normal Quantile Plot frame that
 * opens.
 */
package analysis;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.ItemEvent;

import org.junit.After;
import org.junit.Test;

/** Part 002's lab: the Normal Quantile Plot of a sample dataset. */
public class qqPlotTest {
	@After
	public void close() {
		closeAll();
	}

	static void choose(java.awt.Choice c, String item) {
		onEdt(() -> {
			c.select(item);
			c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
		});
	}

	static qqFrame qq() {
		for (Frame f : Frame.getFrames())
			if (f instanceof qqFrame && f.isShowing())
				return (qqFrame) f;
		return null;
	}

	@Test
	public void quantilesOfTrial1AgainstNormalQuantilesWithTheReferenceLine() {
		analysis_2 a = new analysis_2();
		labHost.start(a);
		// The lists fill only after start, so the test waits for 3 data sets and then for 8
		// columns before choosing.
		waitFor(() -> a.choiceDataSet.getItemCount() == 3, 5000);
		choose(a.choiceDataSet, "reaction");
		waitFor(() -> a.choiceY.getItemCount() == 8, 5000);
		choose(a.choiceY, "trial1");
		press(a, "Normal Quantile Plot");
		qqFrame f = qq();
		assertEquals("Normal Quantile Plot of trial1", f.getTitle());
		// The 23 trials give 23 points. The 12th point, at index 11, is the median and has a
		// normal score of 0.
		assertEquals(23, f.quantile.length);
		// p = 1/24: rank 25/24 between 446.1 and 466.2; p = 1/2: the median; z(1/24) = -1.7317
		assertEquals(446.9375, f.quantile[0], 1e-9);
		assertEquals(552.0, f.quantile[11], 1e-9);
		assertEquals(-1.731664, f.normalX[0], 1e-6);
		assertEquals(0, f.normalX[11], 1e-12);
		assertEquals(453.0943, f.reference[0], 1e-4);
		// The lower y bound of the plot covers both the smallest quantile and the first point of
		// the reference line.
		assertTrue(f.qqplot1.minY <= f.quantile[0] && f.qqplot1.minY <= f.reference[0]);
	}
}
