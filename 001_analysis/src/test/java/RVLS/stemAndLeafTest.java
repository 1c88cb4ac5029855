/*
 * Checks the lines stemAndLeaf builds: two lines per stem when one each gives too few, and a
 * separate −0 stem for values between −1 and 0.
 */
package RVLS;

import static org.junit.Assert.*;

import org.junit.Test;

public class stemAndLeafTest {
	@Test
	public void twoLinesPerStemWhenOneLineEachGivesTooFew() {
		stemAndLeaf s = new stemAndLeaf();
		// Each stem's first line takes leaves 0–4 and its second 5–9.
		assertArrayEquals(new String[] { "1 | 2", "1 | 5", "2 | 133", "2 | ", "3 | ", "3 | 8", "4 | 0" },
				s.lines(new double[] { 23, 12, 40, 21, 38, 15, 23 }));
		assertEquals(1, s.leafUnit, 0);
	}

	@Test
	public void negativeValuesAndTenthsGetAMinusZeroStem() {
		stemAndLeaf s = new stemAndLeaf();
		assertArrayEquals(new String[] { "-1 | 2", "-0 | 3", " 0 | 4", " 1 | 5", " 2 | 7" },
				s.lines(new double[] { 0.4, -1.2, 2.7, -0.3, 1.5 }));
		assertEquals(0.1, s.leafUnit, 1e-12);
	}
}
