/*
 * Tests the binomial lab. N, p and a range of counts typed into binomialFrame give the exact
 * binomial probability of that range and its normal approximation with continuity correction, or
 * an alert in place of the graph when N or p is bad. enter() starts a new frame each time and
 * presses enter after filling all four fields.
 */
package valrerio;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class binomialTest {
	@After
	public void close() {
		closeAll();
	}

	static binomialFrame enter(String n, String p, String from, String to) {
		binomialFrame f = begin(new binomial(), binomialFrame.class);
		type(f.textFieldN, n);
		type(f.textFieldp, p);
		type(f.LL, from);
		type(f.UL, to);
		press(f, "enter");
		return f;
	}

	/* Exact: sum over k = 4..8 of C(20,k) .3^k .7^(20-k) = .77958; normal, mean 6 and
	 * sd sqrt(4.2): P(3.5 < X < 8.5) = .77749. */
	@Test
	public void rangeShowsExactBinomialAndContinuityCorrectedNormal() {
		binomialFrame f = enter("20", ".3", "4", "8");
		// Both values are shown to four places: .77958 as 0.7796 and .77749 as 0.7775.
		assertEquals("0.7796", f.cumP.getText());
		assertEquals("0.7775", f.zapprox.getText());
		assertEquals("Normal Approximation, N=20, p=0.3", f.normalApprox1.title);
	}

	@Test
	public void badNOrPShowsTheAlertInsteadOfTheGraph() {
		binomialFrame f = enter("8", "1.5", "3", "5");
		assertTrue(f.alert1.isShowing());
		assertEquals("p must be a number between 0 and 1.", f.alert1.wrappingLabel1.getText());
		// While the alert shows, normalApprox1 is hidden and panel3 stays visible.
		assertFalse(f.normalApprox1.isVisible());
		assertTrue(f.panel3.isVisible());
		// a non-integer N is refused too, rather than leaving the old N in use
		binomialFrame g = enter("8.5", ".5", "3", "5");
		assertEquals("n must be an integer.", g.alert1.wrappingLabel1.getText());
		assertFalse(g.normalApprox1.isVisible());
	}

	@Test
	public void bSumsExactBinomialProbabilities() {
		normalApprox a = new normalApprox();
		// Before setN and setP, B works with N 8 and p .5: C(8,3) + C(8,4) + C(8,5) = 182 over
		// 2^8. A range whose low end is above its high end sums to 0.
		assertEquals(182 / 256.0, a.B(3, 5), 1e-12);	// (56+70+56)/2^8
		assertEquals(0, a.B(5, 3), 0);
		a.setN(5);
		a.setP(.3);
		assertEquals(Math.pow(.7, 5) + 5 * .3 * Math.pow(.7, 4), a.B(0, 1), 1e-12);
		assertEquals(1, a.B(0, 5), 1e-12);
		a.setN(12);
		a.setP(.25);
		assertEquals(66 * .25 * .25 * Math.pow(.75, 10), a.B(2, 2), 1e-12);
		// The mean is Np = 12 * .25 = 3, and the sd is sqrt(Np(1-p)) = sqrt(2.25) = 1.5.
		assertEquals(3.0, a.getMean(), 1e-12);
		assertEquals(1.5, a.getSd(), 1e-12);
	}
}
