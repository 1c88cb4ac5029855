/*
 * Applet whose Begin button opens and shows a new rangeFrame window.
 */
package rrange;

import RVLS.begin;

public class Range extends begin {

    public void button_Begin() {
        rangeFrame ci = new rangeFrame();
        ci.show();
    }

}
