/*
 * Creates and shows a new twoSyvoLia frame each time button_Begin runs.
 */
package fenteren;

import RVLS.begin;

public class twoSyvoLiaBegin extends begin {
    public void button_Begin() {
        twoSyvoLia ci = new twoSyvoLia();
        ci.show();
    }
}
