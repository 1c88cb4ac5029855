/*
 * Checks anova.setData on two groups of unequal size against the hand-worked table, and that the
 * input rows are left unchanged.
 */
package RVLS;

import static org.junit.Assert.*;

import org.junit.Test;

public class anovaTest {
	/* By hand: means 4 and 9, grand mean 6; SSB = 3*2^2 + 2*3^2 = 30,
	 * SSW = 4+0+4 + 1+1 = 10; F = (30/1)/(10/3) = 9. */
	@Test
	public void unequalGroupsGiveTheHandWorkedTable() {
		double[][] x = {{2, 4, 6}, {8, 10}};
		anova a = new anova();
		a.setData(x);
		// dfn = groups − 1 = 1; dfd = cases − groups = 5 − 2 = 3.
		assertEquals(1, a.getDfn());
		assertEquals(3, a.getDfd());
		assertEquals(30, a.getSsb(), 1e-12);
		assertEquals(10, a.getSse(), 1e-12);
		assertEquals(40, a.getSst(), 1e-12);
		assertEquals(10.0 / 3, a.getMse(), 1e-12);
		assertEquals(9, a.getF(), 1e-12);
		assertArrayEquals(new double[] {2, 4, 6}, x[0], 0);
	}
}
