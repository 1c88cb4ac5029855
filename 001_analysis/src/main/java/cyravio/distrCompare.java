/*
 * Opens a chiSimulation window when the Begin button handler runs.
 */
package cyravio;

import RVLS.begin;


public class distrCompare extends begin {
    public void button_Begin() {

		chiSimulation cc = new chiSimulation();
		 cc.show();
	}
}
