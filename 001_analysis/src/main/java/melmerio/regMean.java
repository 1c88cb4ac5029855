package melmerio;

import RVLS.begin;

/**
 * Demonstration of regression toward the mean.
 */
public class regMean extends begin {

	/**
	 * Each press opens a new, separate frame with its own data.
	 */
	public void button_Begin() {
		rangeFrame rf = new rangeFrame();
		rf.show();
	}
}
