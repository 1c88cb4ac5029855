package desc;

public class location extends begin {
    void button_Begin() {
	// Each call creates and shows a new location window.
	locationFrame LF = new locationFrame();
	LF.show();
    }
}
