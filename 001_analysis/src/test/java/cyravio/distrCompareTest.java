/*
 * Runs distrCompare's chiSimulation frame through Simulate, Stop and Reset and polls its labels
 * while a run goes on. label13 and label14 hold the significant and non-significant counts and
 * label15 the rate, and button2 reads Reset once no run is going.
 */
package cyravio;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class distrCompareTest {
	@After
	public void close() {
		closeAll();
	}

	@Test
	public void equalMeansGiveTypeOneErrorNearAlphaAndStopResetWork() {
		chiSimulation f = begin(new distrCompare(), chiSimulation.class);
		press(f, "Simulate");
		// A run counts as finished when button2 reads Reset and a rate is shown.
		waitFor(() -> f.button2.getLabel().equals("Reset") && !f.label15.getText().isEmpty(), 30000);
		int sign = Integer.parseInt(f.label13.getText()), nonsign = Integer.parseInt(f.label14.getText());
		assertEquals(2000, sign + nonsign);
		assertEquals("Type I Error Rate:", f.label8.getText());
		double rate = Double.parseDouble(f.label15.getText());
		// The rate is the significant count over 2000, allowing for rounding.
		assertEquals(sign / 2000.0, rate, 6e-4);
		assertTrue("rate " + rate, rate > .03 && rate < .07);
		// a long run stopped at once keeps the earlier counts; Reset zeroes them
		onEdt(() -> f.choice9.select(4));
		press(f, "Simulate");
		// Stop ends the run at once: button2 reads Reset, the options panel shows again, and the
		// earlier count stays.
		press(f, "Stop");
		assertEquals("Reset", f.button2.getLabel());
		assertTrue(f.radioButtonGroupPanel1.isVisible());
		assertEquals("" + sign, f.label13.getText());
		press(f, "Reset");
		assertEquals("0", f.label13.getText());
		assertEquals("", f.label15.getText());
		// Reset also puts the run-length choice back on its first entry.
		assertEquals(0, f.choice9.getSelectedIndex());
	}

	@Test
	public void simulateAgainOrAChangedSettingStopsTheRunningSimulation() throws Exception {
		chiSimulation f = begin(new distrCompare(), chiSimulation.class);
		press(f, "Simulate");
		// The second press stops the first run and starts a new one.
		press(f, "Simulate");
		waitFor(() -> f.button2.getLabel().equals("Reset") && !f.label15.getText().isEmpty(), 30000);
		// the 2000 samples of the second run and the few the stopped first one had counted
		int total = Integer.parseInt(f.label13.getText()) + Integer.parseInt(f.label14.getText());
		assertTrue("" + total, total >= 2000 && total < 3000);
		press(f, "Simulate");
		// Changing choice7 during a run stops it and clears the counts. The sleep leaves time for
		// any run still going to have written its labels before they are read.
		choose(f.choice7, 1);
		Thread.sleep(2000);
		assertEquals("0", f.label13.getText());
		assertEquals("", f.label15.getText());
		assertEquals("Reset", f.button2.getLabel());
	}
}
