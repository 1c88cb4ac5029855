package valrerio;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class binomial007Test {
	@After
	public void close() {
		closeAll();
	}

	/* 0 to N covers the whole binomial; the shaded normal area, run out into both tails,
	 * is 1 to four places too (the typed bounds -.5 and 8.5 alone would give .9985). */
	@Test
	public void fullRangeNumberIsTheShadedArea() {
		binomialFrame f = begin(new binomial(), binomialFrame.class);
		type(f.textFieldN, "8");
		type(f.textFieldp, ".5");
		type(f.LL, "0");
		type(f.UL, "8");
		press(f, "enter");
		assertEquals("1.0000", f.cumP.getText());
		assertEquals("1.0000", f.zapprox.getText());
	}
}
