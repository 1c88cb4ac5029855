/*
 * Opens a new ciFrame window whenever button_Begin is invoked.
 */
package conf;

import RVLS.begin;

public class ci extends begin {
	public void button_Begin() {
	  ciFrame frame;
	  frame = new ciFrame();
	  frame.show();
	}
}
