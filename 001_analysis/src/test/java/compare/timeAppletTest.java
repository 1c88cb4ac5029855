/*
 * Plays 42 rounds of a timed target game through synthetic mouse presses, alternating small and
 * large targets. It then checks that the times show in box plots, descriptive text and two
 * histograms, with matching counts, means and bin widths.
 */
package compare;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Test;

public class timeAppletTest {
	@After
	public void close() {
		closeAll();
	}

	static void press(Component c) {
		// Dispatches a press at (5, 5) in the component's own coordinates, which is all the
		// buttons here respond to.
		onEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false)));
	}

	@Test
	public void fortyTwoTargetsGiveTwentyTimesPerSizeInPlotsTextsAndHistograms() throws Exception {
		TimeData f = begin(new timeApplet(), TimeData.class);
		for (int i = 0; i < 42; i++) {
			press(f.clickbut);
			// Odd rounds show the large target and even rounds the small one.
			assertTrue(i % 2 == 0 ? f.smallbut.isVisible() : f.largebut.isVisible());
			// Sleeps of 2 to 8 ms make the recorded times differ.
			Thread.sleep(2 + i % 7);
			press(i % 2 == 0 ? f.smallbut : f.largebut);
		}
		waitFor(() -> f.hist1.isVisible(), 5000);
		assertTrue(f.boxPlots1.isVisible() && f.descTexts1.isVisible() && f.hist2.isVisible());
		assertFalse(f.clickbut.isVisible());
		assertEquals(20, f.d[0].n);
		assertEquals("Large", f.d[1].getName());
		assertEquals(f.d[0].mean, f.boxPlots1.getDescArray()[0].mean, 1e-9);
		int n1 = 0, n2 = 0;
		// The first ten bins of each histogram must hold all 20 times of that size.
		for (int i = 0; i < 10; i++) {
			n1 += f.hist1.getFreq()[i];
			n2 += f.hist2.getFreq()[i];
		}
		assertEquals(20, n1);
		assertEquals(20, n2);
		// the smallest time falls in the first bin, whose midpoint is half a bin above a multiple of 50
		double bw = 2 * (f.midPoints[0] - Math.floor(Math.min(f.d[0].min, f.d[1].min) / 50) * 50);
		assertEquals(bw, f.midPoints[1] - f.midPoints[0], 1e-3);
	}
}
