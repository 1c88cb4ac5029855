package analysis;

import static org.junit.Assert.*;

import org.junit.Test;

public class twoanov23Test {
	/** Sample set 2 of the Factorial frame: 2 x 3 cells of 3, 2, 3 / 2, 3, 4 values. */
	static final double[][][] SET2 = { { { 19, 22, 21 }, { 24, 26 }, { 22, 25, 25 } },
			{ { 25, 27 }, { 22, 24, 24 }, { 28, 25, 27, 23 } } };

	/** Sum of squared deviations of the values about their mean. */
	static double ss(double[] g) {
		double m = java.util.Arrays.stream(g).average().getAsDouble(), s = 0;
		for (double v : g)
			s += (v - m) * (v - m);
		return s;
	}

	static double[] concat(double[]... a) {
		return java.util.stream.Stream.of(a).flatMapToDouble(java.util.Arrays::stream).toArray();
	}

	@Test
	public void unbalancedSetGivesTheThreeTypesAndTheCommonalityParts() {
		twoanov23 t = new twoanov23();
		t.setData(SET2);
		double[][] d = SET2[0], e = SET2[1];
		double[] a1 = concat(d), a2 = concat(e), all = concat(a1, a2);
		// Type I A is A alone: the total less the spread within A1 and A2; SSE is the within-cell sum.
		assertEquals(ss(all) - ss(a1) - ss(a2), t.getSSA(1), 1e-9);
		assertEquals(ss(d[0]) + ss(d[1]) + ss(d[2]) + ss(e[0]) + ss(e[1]) + ss(e[2]), t.getSSE(), 1e-9);
		assertEquals(32.0833, t.getSSE(), 1e-4);
		assertEquals(88.9412, t.getSSTOT(), 1e-4);
		assertEquals(11, t.getdE());
		// Check values worked out independently for this set.
		assertEquals(16.9412, t.getSSA(1), 1e-4);
		assertEquals(13.3097, t.getSSA(2), 1e-4);
		assertEquals(13.0401, t.getSSA(3), 1e-4);
		assertEquals(10.5097, t.getSSB(1), 1e-4);
		assertEquals(10.5097, t.getSSB(2), 1e-4);
		assertEquals(6.7292, t.getSSB(3), 1e-4);
		assertEquals(29.4069, t.getSSAB(), 1e-4);
		assertEquals(.0346, t.get_P_A(1), 1e-4);
		assertEquals(.0560, t.get_P_A(2), 1e-4);
		assertEquals(.0581, t.get_P_A(3), 1e-4);
		assertEquals(5.04, t.get_F_AB(), 5e-3);
		assertEquals(.0279, t.get_P_AB(), 1e-4);
		assertEquals(3.1582, t.get_c_AB(), 1e-4);
		assertEquals(0.2696, t.get_c_AAB(), 1e-4);
		assertEquals(3.7806, t.get_c_BAB(), 1e-4);
		assertEquals(0.4732, t.get_c_ABAB(), 1e-4);
		// The parts add up to the sums of squares.
		assertEquals(t.getSSA(1), t.get_u_A() + t.get_c_AB() + t.get_c_AAB() + t.get_c_ABAB(), 1e-9);
		assertEquals(t.getSSA(2), t.get_u_A() + t.get_c_AAB(), 1e-9);
		assertEquals(t.getSSB(1), t.get_u_B() + t.get_c_BAB(), 1e-9);
		assertEquals(t.getSSAB(), t.get_u_AB(), 1e-9);
	}

	@Test
	public void noInteractionSetSplitsAIntoCommonParts() {
		// Sample set 5: A's type III sum is 0 and its type I sum lies wholly in common parts.
		twoanov23 t = new twoanov23();
		t.setData(new double[][][] { { { 6.2, 6.0, 5.8 }, { 10.2, 9.8 }, { 19.8, 20.2, 19.0, 21.0 } },
				{ { 20.2, 20.4, 19.8, 18.8, 21.2, 20.0, 19.2, 20.8, 19.6 }, { 4, 5, 5.8, 7, 8, 6.2 },
						{ 8, 8.333, 8.667, 9, 9.333, 9.667, 10.333, 10.667, 11, 11.333, 11.667, 12 } } });
		assertEquals(3.0, t.getSSA(1), 1e-4);
		assertEquals(0.0, t.getSSA(3), 1e-4);
		assertEquals(433.5556, t.getSSB(2), 1e-4);
		assertEquals(196.6667, t.getSSB(3), 1e-4);
		assertEquals(762.0, t.getSSAB(), 1e-4);
		assertEquals(-3.8431, t.get_c_ABAB(), 1e-4);
	}
}
