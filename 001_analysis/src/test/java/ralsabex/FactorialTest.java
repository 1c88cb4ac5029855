/*
 * Exercises the two-way factorial lab. Picking a sample set, clicking and dragging values in the
 * data panel, and typing data all have to reach f.d and the ANOVA objects behind the result and
 * commonality views. The pick and mouse helpers dispatch item and mouse events on the event thread
 * so the frame's listeners run as they would for a user. The last test calls arrayMin and arrayMax
 * directly to check the scale bounds they give for empty and negative data.
 */
package ralsabex;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import java.awt.Choice;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Test;

import RVLS.dataPanel;

public class FactorialTest {
	@After
	public void close() {
		closeAll();
	}

	static void pick(Choice c, int i) {
		onEdt(() -> {
			c.select(i);
			// select(int) fires no item event, so one naming the picked item is dispatched.
			c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getItem(i), ItemEvent.SELECTED));
		});
	}

	static void mouse(Component c, int id, int x, int y) {
		onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	@Test
	public void sampleSetAndMouseEditsRecomputeEveryView() {
		Factorial f = begin(new FactorialApplet(), Factorial.class);
		pick(f.choice2, 1);
		// Choice index 1 loads the set whose sums of squares are checked here. Later, removing the
		// added value must bring SSA back to this same figure.
		assertEquals(16.9412, f.result1.twoanov1.getSSA(1), 1e-4);
		assertEquals(6.7292, f.commonality1.twoanov1.getSSB(3), 1e-4);
		assertEquals("n=4", f.label16.getText());
		// A click on the empty lower part of A1B1 adds a value there; dragging it out removes it.
		dataPanel p = f.dataPanel1;
		int h = p.getSize().height;
		// After the click, A1B1 has four values where it had three, and the added value sits at
		// the bottom of the scale.
		mouse(p, MouseEvent.MOUSE_PRESSED, 10, h - 8);
		mouse(p, MouseEvent.MOUSE_RELEASED, 10, h - 8);
		assertEquals("n=4", f.label11.getText());
		assertEquals(4, f.d[0][0].length);
		// The bottom of the scale is floor(.95 * 19) = 18.
		assertEquals(18.0, f.d[0][0][3], 1e-9);
		// Eighteen values in all give a total df of 17. The mean of A1B1 comes from its three old
		// values 19, 22 and 21 plus the new 18.
		assertEquals(17, f.result1.twoanov1.getdTOT());
		assertEquals((19 + 22 + 21 + 18) / 4.0, f.result1.twoanov1.getMeanAB()[0], 1e-9);
		mouse(p, MouseEvent.MOUSE_PRESSED, p.getSize().width / 2, h - 8);
		mouse(p, MouseEvent.MOUSE_DRAGGED, 60, h - 8);
		mouse(p, MouseEvent.MOUSE_RELEASED, 60, h - 8);
		assertEquals("n=3", f.label11.getText());
		assertEquals(16.9412, f.result1.twoanov1.getSSA(1), 1e-4);
		// Blank dataset clears the views until every cell has a value again.
		pick(f.choice2, 6);
		assertFalse(f.commonality1.drawFigure);
		assertEquals(0, f.result1.twoanov1.getSSTOT(), 0);
	}

	@Test
	public void textEntryRefusesValuesOfSizeThousandAndKeepsTheData() {
		Factorial f = begin(new FactorialApplet(), Factorial.class);
		onEdt(() -> {
			// CheckboxGroup.setSelectedCheckbox sends no item event, so one is dispatched to
			// switch to text entry, which shows panel21 with the data as text.
			f.radioButton2.getCheckboxGroup().setSelectedCheckbox(f.radioButton2);
			f.radioButton2.dispatchEvent(new ItemEvent(f.radioButton2, ItemEvent.ITEM_STATE_CHANGED, f.radioButton2, ItemEvent.SELECTED));
		});
		assertTrue(f.panel21.isVisible());
		assertTrue(f.panel21.textArea1.getText().startsWith("20.978\n"));
		// A1B1 gets 1000 and A2xB3 gets -1000. Each cell is refused with its own message, the one
		// for A1xB1 names the bad value, and A1B1 keeps its six values.
		type(f.panel21.textArea1, "1 2 1000");
		type(f.panel21.textArea6, "-1000 3");
		press(f.panel21, "Accept Data ");
		waitFor(() -> messages().stream().anyMatch(m -> m.contains("A2xB3")), 5000);
		String m = messages().get(0);
		assertTrue(m, m.contains("Invalid data or too big data in A1xB1:\n1000"));
		assertEquals(6, f.d[0][0].length);
		type(f.panel21.textArea1, "1 2 3");
		// 999.5 is accepted while 1000 and -1000 were not. The sixth cell mean becomes (999.5 + 3)
		// / 2.
		type(f.panel21.textArea6, "999.5 3");
		press(f.panel21, "Accept Data ");
		assertArrayEquals(new double[] { 1, 2, 3 }, f.d[0][0], 0);
		assertEquals((999.5 + 3) / 2, f.result1.twoanov1.getMeanAB()[5], 1e-9);
	}

	@Test
	public void emptyAndNegativeDataGetAScaleThatHoldsThem() {
		Factorial f = begin(new FactorialApplet(), Factorial.class);
		// With no values at all the bounds are 0 and 10. With extremes -20 and 6 they become -21
		// and 7, each past the data.
		assertEquals(0, f.arrayMin(new double[2][3][0]), 0);
		assertEquals(10, f.arrayMax(new double[2][3][0]), 0);
		double[][][] d = { { { -10.4 }, { 3 }, { 4 } }, { { 5 }, { 6 }, { -20 } } };
		assertEquals(-21, f.arrayMin(d), 0);
		assertEquals(7, f.arrayMax(d), 0);
	}
}
