/*
 * Checks the reliability lab. Error of a chosen sd added to x and y raises the observed sd and
 * lowers the reliability, and every point stays inside the axes of the original scatterplot. num
 * reads a label's trimmed text as a number.
 */
package rel;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class relTest {
	@After
	public void close() {
		closeAll();
	}

	static double num(java.awt.Label l) {
		return Double.parseDouble(l.getText().trim());
	}

	@Test
	public void errorLowersReliabilityAndTheOriginalAxesKeepTheOriginalPoints() {
		relFrame f = begin(new relBegin(), relFrame.class);
		// Both means are 50, so the intercept shown is 50 - 50*slope.
		assertEquals(50, f.scatterBase.getXmean(), 1e-9);
		assertEquals(50, f.scatterBase.getYmean(), 1e-9);
		assertEquals(50 * (1 - num(f.label7)), num(f.label8), 0.03);
		// With no error added, the observed sd is the true sd of 10.
		assertEquals("10.000", f.label9.getText().trim());
		type(f.textField_sdx, "5");
		type(f.textField_sdy, "5");
		press(f, "OK");
		// sd 10 plus uncorrelated error of sd 5: sqrt(125) and 100/125.
		assertEquals("11.180", f.label14.getText().trim());
		// Reliability is true variance over observed variance, 100 / 125 = .8, and this holds for
		// both measures.
		assertEquals("0.800", f.label24.getText().trim());
		assertEquals("0.800", f.label29.getText().trim());
		for (int i = 0; i < f.N; i++)
			assertTrue(f.x[i] >= f.scatterBase.minX && f.x[i] <= f.scatterBase.maxX
					&& f.y[i] >= f.scatterBase.minY && f.y[i] <= f.scatterBase.maxY);
	}

	@Test
	public void aNegativeSdIsRefusedAndTakenAsZero() {
		relFrame f = begin(new relBegin(), relFrame.class);
		type(f.textField_sdx, "-3");
		press(f, "OK");
		waitFor(() -> messages().contains("Standard deviations must be numeric values greater than or equal to 0"), 5000);
		// The refused sd counts as 0, so reliability stays 1.000 and the observed sd stays 10.
		assertEquals("1.000", f.label24.getText().trim());
		assertEquals("10.000", f.label14.getText().trim());
	}
}
