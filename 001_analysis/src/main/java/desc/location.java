/*
 * Opens a new locationFrame window whenever button_Begin is invoked.
 */
package desc;

import RVLS.begin;

public class location extends begin {
    public void button_Begin() {
	locationFrame LF = new locationFrame();
	LF.show();
    }
}
