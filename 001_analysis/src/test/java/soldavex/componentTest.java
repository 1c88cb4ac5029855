/*
 * Drives the regression-components lab. A typed slope or sd changes the generated data, and the
 * frame updates sd of Y, the explained and unexplained bars, and the fitted slope of the plot.
 */
package soldavex;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import java.awt.event.ItemEvent;

import org.junit.After;
import org.junit.Test;

public class componentTest {
	@After
	public void close() {
		closeAll();
	}

	@Test
	public void inputsDriveTheDataAndTheOutputs() {
		scatterPlotcomp f = begin(new component(), scatterPlotcomp.class);
		assertEquals(1.0, f.currSlope, 0);
		assertEquals(10.0, f.currSe, 0);
		type(f.slopeField, "2");
		// Slope 2 with x variance 100 gives explained variance 4*100 = 400. Error sd 10 gives
		// unexplained 100, and sd of Y is sqrt(500) = 22.361.
		waitFor(() -> f.sdyField.getText().equals("22.361"), 5000);
		assertEquals(400, f.bar1.explained, 1e-9);
		assertEquals(100, f.bar1.unexplained, 1e-9);
		// The fitted slope of a random sample only has to fall within .4 of 2.
		assertEquals(2, f.plot1.getSlope(), 0.4);
		// A negative sd is ignored by the generator, so the outputs keep sd 10.
		type(f.sdField, "-5");
		onEdt(() -> f.upDateStats());
		assertEquals("22.361", f.sdyField.getText());
		double[] before = f.plot1.XX;
		press(f, "New Data");
		// New Data replaces the plot's x array with a new one rather than refilling it.
		assertNotSame(before, f.plot1.XX);
		onEdt(() -> {
			f.checkbox_slope.setState(true);
			f.checkbox_slope.dispatchEvent(new ItemEvent(f.checkbox_slope, ItemEvent.ITEM_STATE_CHANGED, f.checkbox_slope, ItemEvent.SELECTED));
		});
		waitFor(() -> f.slopeField.getText().equals("2.10"), 5000);
		waitFor(() -> f.stats.getText().equals(RVLS.graphUtilities.format(f.plot1.getr(), 3)), 3000);
	}
}
