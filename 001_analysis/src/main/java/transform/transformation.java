package transform;

import RVLS.begin;

/**
 * Demonstration of transformations in regression.
 */
public class transformation extends begin {

	/**
	 * Each press opens a new, separate frame.
	 */
	public void button_Begin() {
		trFrame tf = new trFrame();
		tf.show();
	}
}
