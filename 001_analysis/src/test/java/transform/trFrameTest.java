/*
 * Checks the transformation lab. Data typed into the rawDataFrame opened from the last item of
 * dataChoice feed four scatterplots, each showing r and a fitted line under the transforms of X
 * and Y chosen by its radio buttons. Closing the entry frame without accepting data sets the menu
 * back to the first data set, while accepted text stays in the entry frame for the next opening.
 */
package transform;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.TextArea;

import org.junit.After;
import org.junit.Test;

import rrange.rawDataFrame;

public class trFrameTest {
	@After
	public void close() {
		closeAll();
	}

	/** Picks "Enter Data" and returns the entry frame it opens. */
	static rawDataFrame openEntry(trFrame f) {
		// Enter Data is the last item of dataChoice, at index numDataSets - 1.
		choose(f.dataChoice, f.numDataSets - 1);
		waitFor(() -> entry() != null, 5000);
		return entry();
	}

	static rawDataFrame entry() {
		for (Frame f : Frame.getFrames())
			if (f instanceof rawDataFrame && f.isShowing())
				return (rawDataFrame) f;
		return null;
	}

	static TextArea text(rawDataFrame e) {
		return find(e, TextArea.class, t -> true);
	}

	@Test
	public void enteredSquaresComeOutStraightUnderSquareSqrtAndLog() {
		trFrame f = begin(new transformation(), trFrame.class);
		rawDataFrame e = openEntry(f);
		type(text(e), "1 1\n2 4\n3 9\n4 16\n5 25\n");
		press(e, "Accept Data");
		// x 1..5, y = x^2: Sxy = 60, Sxx = 10, Syy = 374, so b = 6, A = 11 - 18 = -7, r = .981
		assertEquals("r = 0.981", f.label5.getText());
		assertEquals("Y' = 6.000 * X -7.0", f.label15.getText());

		check(f.radioButton4, true);	// left X squared: y = 1 * x^2
		assertEquals("r = 1.000", f.label5.getText());
		assertTrue(f.label15.getText(), f.label15.getText().startsWith("Y' = 1.000 * X squared "));
		check(f.radioButton6, true);	// top Y sqrt, right X none: sqrt y = 1 * x
		assertEquals("r = 1.000", f.label6.getText());
		assertTrue(f.label16.getText(), f.label16.getText().startsWith("sqrt Y' = 1.000 * X "));
		check(f.radioButton11, true);	// bottom Y log
		check(f.radioButton15, true);	// right X log: log y = 2 * log x
		assertEquals("r = 1.000", f.label8.getText());
		assertTrue(f.label14.getText(), f.label14.getText().startsWith("log Y' = 2.000 * log X "));
		// Because y = x^2 exactly, log y = 2 log x has an intercept of 0.
		assertEquals(0, f.scatter4.getIntercept(), 1e-9);
	}

	@Test
	public void closingTheEntryFrameSetsTheMenuBackAndKeepsTheAcceptedText() {
		trFrame f = begin(new transformation(), trFrame.class);
		String r = f.label5.getText();
		press(openEntry(f), "Close");
		// Closing with nothing accepted returns the menu to index 0 and leaves r for the same
		// data.
		assertEquals(0, f.dataChoice.getSelectedIndex());
		assertEquals(r, f.label5.getText());

		rawDataFrame e = openEntry(f);
		type(text(e), "1 2\n2 3\n3 5\n");
		press(e, "Accept Data");
		press(e, "Close");
		assertEquals(f.numDataSets - 1, f.dataChoice.getSelectedIndex());
		// Opening the frame again shows the accepted text exactly as it was typed.
		assertEquals("1 2\n2 3\n3 5\n", text(openEntry(f)).getText());
	}
}
