/*
 * Sets histInform bars by mouse presses and drags at computed pixel positions. It checks the
 * resulting scores, the frame's table of scores, and the mean, median and SD derived from them.
 */
package desc;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Test;

public class locationTest {
	@After
	public void close() {
		closeAll();
	}

	/** Presses (or drags) the mouse over the bar of mid m at frequency f. */
	static void paint(histInform h, int id, int m, int f) {
		// The bar for midpoint m lies m - 1 bar widths right of XOFFSET, and x is its centre.
		int x = histInform.XOFFSET + (m - 1) * h.barWidth() + h.barWidth() / 2;
		// y is f frequency units above the bottom margin, rounded to a pixel, so a press there
		// sets that bar to f.
		int y = h.getSize().height - histInform.BOTTOM - (int) Math.rint(f * h.unit());
		onEdt(() -> h.dispatchEvent(new MouseEvent(h, id, 0, 0, x, y, 1, false)));
	}

	@Test
	public void paintingABarUpdatesTheTableAndItsMeans() {
		locationFrame f = begin(new location(), locationFrame.class);
		// The starting data has nine scores, one table row each, with mean 5.
		assertEquals(9, f.textArea1.getText().split("\n").length);
		assertTrue(f.label4.getText(), f.label4.getText().trim().startsWith("5.00"));
		paint(f.histInform1, MouseEvent.MOUSE_PRESSED, 9, 5);
		// 3,4,4,5,5,5,6,6,7 and five 9s: mean 90/14, median 6, mean of X-Med 6/14
		String[] rows = f.textArea1.getText().split("\n");
		assertEquals(14, rows.length);
		// The new 9 against mean 90/14 = 6.43 and median 6 gives deviation 2.57, squared 6.61, and
		// 3.00 from the median, squared 9.00.
		assertArrayEquals(new String[] {"9.00", "2.57", "6.61", "3.00", "9.00"}, rows[13].trim().split("\\s+"));
		String[] means = f.label4.getText().trim().split("\\s+");
		assertEquals("6.43", means[0]);
		assertEquals("0.43", means[3]);
	}

	@Test
	public void meanMedianAndSdFollowAPaintedChange() {
		histInform h = new histInform();
		h.setSize(403, 138);
		h.setClickable(true);
		h.setFreqAndMidPoints(new int[] {0, 0, 1, 2, 3, 2, 1, 0, 0}, new float[] {1, 2, 3, 4, 5, 6, 7, 8, 9});
		// Scores 3,4,4,5,5,5,6,6,7 have mean 5 and squared deviations summing to 12, and sqrt(12 /
		// 9) = 1.1547, so getSd divides by n.
		assertEquals(1.1547, h.getSd(), 1e-4);
		// The press sets bar 5 to 3, the drag lowers it to 1, and dragging on over bar 2 sets that
		// bar to 1.
		paint(h, MouseEvent.MOUSE_PRESSED, 5, 3);
		paint(h, MouseEvent.MOUSE_DRAGGED, 5, 1);
		paint(h, MouseEvent.MOUSE_DRAGGED, 2, 1);
		// now 2,3,4,4,5,6,6,7
		assertEquals(8, h.getNumSamples());
		assertEquals(4.625, h.getMean(), 1e-9);
		assertEquals(4.5, h.getMedian(), 1e-9);
		// The squared deviations about 4.625 sum to 19.875, divided again by n = 8.
		assertEquals(Math.sqrt(19.875 / 8), h.getSd(), 1e-9);
	}
}
