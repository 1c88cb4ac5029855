package repeat;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class rmFrame006Test {
	@After
	public void close() {
		closeAll();
	}

	@Test
	public void simulate5000CountsAllRunsAndHoldsRhoToOne() {
		rmFrame f = begin(RmrangeTest.applet(), rmFrame.class);
		type(f.textField4, "-3");
		press(f, "Simulate 5000");
		waitFor(() -> f.button1.isVisible(), 60000);
		// rho -1 gives differences B-A with mean 5 and sd 10: with n 8 about 23% of the runs
		// reach the critical t (noncentral t, delta = 5/(10/sqrt 8) = 1.41, df 7)
		int sig = Integer.parseInt(f.label14.getText()), not = Integer.parseInt(f.label15.getText());
		assertEquals(5000, sig + not);
		assertEquals(sig / 5000.0, Double.parseDouble(f.labelPower.getText()), .001);
		assertTrue(f.label14.getText(), sig > 1000 && sig < 1300);
	}
}
