package contingency;

import RVLS.begin;

public class contingency_2 extends begin {
    public void button_Begin() {
	// Each call creates and shows a new contingency window.
	contingencyF cf = new contingencyF();
	cf.show();
    }
}
