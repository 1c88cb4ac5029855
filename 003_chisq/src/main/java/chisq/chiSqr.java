package chisq;

import RVLS.begin;

/**
 * Start of the chi-square simulation: each Begin opens a new ChiSqrFrame.
 */
public class chiSqr extends begin {
	public void button_Begin() {
		new ChiSqrFrame().show();
	}
}
