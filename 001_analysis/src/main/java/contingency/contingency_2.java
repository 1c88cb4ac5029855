/*
 * Opens a ChisquareTest window from the analysis package when button_Begin is invoked.
 */
package contingency;

import RVLS.begin;
import analysis.ChisquareTest;

public class contingency_2 extends begin {
    public void button_Begin() {
	ChisquareTest cf = new ChisquareTest();
	cf.show();
    }
}
