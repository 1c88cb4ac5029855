/*
 * Checks tinv.get05 against table two-tailed .05 critical values of t for 1, 7, 14, 30 and 120 df,
 * to three places.
 */
package repeat;

import static org.junit.Assert.*;

import org.junit.Test;

public class tinvTest {
	@Test
	public void twoTailedFivePercentCriticalValuesFromTheTables() {
		assertEquals(12.706, tinv.get05(1), 1e-3);
		assertEquals(2.365, tinv.get05(7), 1e-3);
		assertEquals(2.145, tinv.get05(14), 1e-3);
		assertEquals(2.042, tinv.get05(30), 1e-3);
		assertEquals(1.980, tinv.get05(120), 1e-3);
	}
}
