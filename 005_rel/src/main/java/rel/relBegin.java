package rel;

import RVLS.begin;

/**
 * Opens the reliability simulation.
 */
public class relBegin extends begin {
	public void button_Begin() {
		new relFrame().show();
	}
}
