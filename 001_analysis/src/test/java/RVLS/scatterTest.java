package RVLS;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * x = 1..5, y = 2,4,5,4,5 by hand: xbar 3, ybar 4, Sxx 10, Syy 6, Sxy 6, so b = 0.6, A = 2.2,
 * r = 6/sqrt(60), sdx = sqrt(10/4), sdy = sqrt(6/4), SSres = 6 - 36/10 = 2.4. A sixth point lies
 * beyond n and must not count.
 */
public class scatterTest {
	static final double[] X = {1, 2, 3, 4, 5, 100}, Y = {2, 4, 5, 4, 5, -50};

	@Test
	public void regFitsTheFirstNPoints() {
		reg r = new reg(X, Y, 5);
		assertEquals(0.6, r.getSlope(), 1e-12);
		assertEquals(2.2, r.getIntercept(), 1e-12);
		assertEquals(6 / Math.sqrt(60), r.getr(), 1e-12);
		assertEquals(Math.sqrt(2.5), r.getSdx(), 1e-12);
		assertEquals(Math.sqrt(1.5), r.getSdy(), 1e-12);
		assertEquals(3, r.getXmean(), 1e-12);
		assertEquals(4, r.getYmean(), 1e-12);
		new reg(null, null, 0);
	}

	@Test
	public void scatterStatisticsAreReadyAfterSetData() {
		scatter s = new scatter();
		s.setData(X, Y, 5);
		assertEquals(5, s.getN());
		assertEquals(0.6, s.getSlope(), 1e-12);
		assertEquals(2.2, s.getIntercept(), 1e-12);
		assertEquals(6 / Math.sqrt(60), s.getr(), 1e-12);
		assertEquals(Math.sqrt(1.5), s.getSdy(), 1e-12);
		assertEquals(Math.sqrt(2.4 / 3), s.getSampleSeEst(), 1e-12);
	}

	@Test
	public void labelsAreNiceStepsCoveringTheRange() {
		assertArrayEquals(new double[] {1, 0, 10}, graphUtilities.intlabels(0.3, 9.7, 10), 1e-12);
		assertArrayEquals(new double[] {20, -100, 100}, graphUtilities.intlabels(-100, 100, 10), 1e-12);
		assertArrayEquals(new double[] {0.5, 2.5, 8}, graphUtilities.intlabels(2.7, 7.6, 10), 1e-12);
	}
}
