/*
 * Starts the contingency_2 applet and checks that the frame it brings up is analysis's
 * ChisquareTest with its title.
 */
package contingency;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import analysis.ChisquareTest;

import org.junit.After;
import org.junit.Test;

public class contingency_2Test {
	@After
	public void close() {
		closeAll();
	}

	@Test
	public void beginOpensTheChiSquareTest() {
		ChisquareTest f = begin(new contingency_2(), ChisquareTest.class);
		assertEquals("Chi-square Test", f.getTitle());
	}
}
