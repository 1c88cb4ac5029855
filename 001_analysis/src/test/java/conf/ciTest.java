/*
 * Presses Sample and Clear on the ci frame and checks the counts of intervals at two levels, their
 * proportions, and that Clear empties them.
 */
package conf;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class ciTest {
	@After
	public void close() {
		closeAll();
	}

	static int num(java.awt.Label l) {
		return Integer.parseInt(l.getText());
	}

	@Test
	public void countsAddUpToTheSamplesAndCoverageMatchesTheLevel() {
		ciFrame f = begin(new ci(), ciFrame.class);
		for (int i = 0; i < 20; i++)
			press(f, "Sample");
		// Each press adds 100 intervals to each pair of counts, so 20 presses give 2000.
		assertEquals(2000, num(f.textField1) + num(f.textField2));
		assertEquals(2000, num(f.textField4) + num(f.textField5));
		// Each shown proportion is a count over 2000, allowing for its rounding.
		assertEquals(num(f.textField4) / 2000.0, Double.parseDouble(f.textField6.getText()), 5e-4);
		assertEquals(num(f.textField1) / 2000.0, Double.parseDouble(f.textField3.getText()), 5e-4);
		// N = 10: t intervals cover .95 and .99; z ones would give about .92 and .97.
		double p95 = num(f.textField4) / 2000.0, p99 = num(f.textField1) / 2000.0;
		assertTrue("95%: " + p95, p95 > .93 && p95 < .97);
		assertTrue("99%: " + p99, p99 > .98);
		// Clear blanks the count and proportion fields.
		press(f, "Clear");
		assertEquals("", f.textField1.getText());
		assertEquals("", f.textField6.getText());
		press(f, "Sample");
		// After Clear the counts restart from zero, so one press gives 100.
		assertEquals(100, num(f.textField4) + num(f.textField5));
	}
}
