/*
 * Fills the prop frame's fields for N, pi and the number of simulations and presses Begin
 * Simulation. It then reads the row added to the text area: simulations, N, pi, level and coverage
 * percentage.
 */
package cyrevan;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import java.awt.TextArea;

import org.junit.After;
import org.junit.Test;

public class propTest {
	@After
	public void close() {
		closeAll();
	}

	/**
	 * Returns the text area as it is right after the press, which is still empty when pi is
	 * refused.
	 */
	static String simulate(propFrame f, String n, String pi, String sims) {
		type(f.textFieldN, n);
		type(f.textFieldPi, pi);
		type(f.textField1, sims);
		press(f, "Begin Simulation");
		return f.textArea1.getText();
	}

	@Test
	public void aRunAppendsItsRowWithCoverageNearTheLevel() {
		propFrame f = begin(new prop(), propFrame.class);
		// radioButton3 gives the 99% level, as the row's fourth item confirms.
		onEdt(() -> f.radioButton3.getCheckboxGroup().setSelectedCheckbox(f.radioButton3));
		simulate(f, "40", "0.3", "4000");
		waitFor(() -> !f.textArea1.getText().isEmpty(), 20000);
		String[] row = f.textArea1.getText().trim().split("\\s+");
		assertEquals("4000", row[0]);
		assertEquals("40", row[1]);
		assertEquals("0.30", row[2]);
		assertEquals("99%", row[3]);
		double coverage = Double.parseDouble(row[4].replace("%", ""));
		// With N 40, pi 0.3 and 4000 intervals, the coverage must exceed 97 and, as a percentage,
		// cannot pass 100.
		assertTrue(row[4], coverage > 97 && coverage <= 100);
	}

	@Test
	public void aPressDuringARunIsIgnored() throws Exception {
		propFrame f = begin(new prop(), propFrame.class);
		// A run of 100000 simulations at N 1000 keeps the frame busy while the second set of
		// fields is typed and pressed.
		simulate(f, "1000", "0.5", "100000");
		// the keyboard reaches the button under the progress bar
		simulate(f, "10", "0.2", "100");
		waitFor(() -> !f.textArea1.getText().isEmpty(), 60000);
		// The extra half second would let a second row appear if the second press had been taken.
		Thread.sleep(500);
		String[] row = f.textArea1.getText().trim().split("\\s+");
		// Five items mean a single row, and it belongs to the first run.
		assertEquals(5, row.length);
		assertEquals("100000 1000 0.50", row[0] + " " + row[1] + " " + row[2]);
	}

	@Test
	public void ninetyPercentIntervalsUseTheNinetyPercentZ() {
		propFrame f = begin(new prop(), propFrame.class);
		onEdt(() -> f.radioButton2.getCheckboxGroup().setSelectedCheckbox(f.radioButton2));
		simulate(f, "12", "0.5", "1");
		// 1.6449 is the z for a two-sided 90% interval, so radioButton2 is the 90% level.
		assertEquals(1.6449, f.z, 1e-4);
	}

	@Test
	public void piOutsideZeroToOneIsRefusedWithAMessage() {
		propFrame f = begin(new prop(), propFrame.class);
		assertEquals("", simulate(f, "12", "1.5", "100"));
		waitFor(() -> messages().contains("pi is not valid."), 5000);
		// A refused pi starts nothing, so no progress bar shows and no row is added.
		assertFalse(f.progressBar1.isVisible());
		assertTrue(f.textArea1.getText().isEmpty());
	}
}
