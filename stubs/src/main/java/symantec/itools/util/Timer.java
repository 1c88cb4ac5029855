/*
 * Stand-in for the Symantec class of this name, written for this project: fires ActionEvents,
 * whose source is this Timer, on the AWT event thread every delay milliseconds.
 */
package symantec.itools.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Timer {
	final javax.swing.Timer timer;

	public Timer(int delay, boolean repeat) {
		timer = new javax.swing.Timer(delay, e -> fire());
		timer.setRepeats(repeat);
	}

	ActionListener listeners;

	public void addActionListener(ActionListener l) {
		listeners = java.awt.AWTEventMulticaster.add(listeners, l);
	}

	void fire() {
		if (listeners != null)
			listeners.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "timer"));
	}

	public void start() {
		timer.start();
	}

	public void stop() {
		timer.stop();
	}
}
