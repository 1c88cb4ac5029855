/*
 * Applet whose init passes itself to Context.setApplet and whose Begin button shows a new rmFrame.
 */
package repeat;

import RVLS.begin;

import symantec.itools.lang.Context;

public class Rmrange extends begin {

    public void init() {
        super.init();
        Context.setApplet(this);
    }

    public void button_Begin() {
        rmFrame rm = new rmFrame();
        rm.show();
    }

}
