/*
 * Drives the two-factor means lab through its widgets and checks the ANOVA in result1.anova1
 * against sums worked by hand. Each test starts a new frame from twoSyvoLiaBegin, and the @After
 * step closes every window so that one test's frame never reaches the next. The helpers dispatch
 * key, item and mouse events on the event thread, so the frame's listeners react as they would to
 * a user.
 */
package fenteren;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import java.awt.Choice;
import java.awt.Component;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Test;

public class twoSyvoLiaTest {
	@After
	public void close() {
		closeAll();
	}

	static void enter(TextField t, String text) {
		type(t, text);
		// A key release follows the typed text so that a listener on key releases recomputes from
		// the field; its key code and char are a fixed digit and do not depend on the text.
		onEdt(() -> t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0')));
	}

	static void pick(Choice c, String item) {
		onEdt(() -> {
			c.select(item);
			// Choice.select changes the selection without firing an item event, so one naming the
			// picked item is built and dispatched by hand.
			c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
		});
	}

	static void mouse(Component c, int id, int x, int y) {
		// One left-button event at (x, y) with click count 1; the caller chooses press, drag or
		// release through id.
		onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	@Test
	public void firstStateIsTheDefaultsOnScreen() {
		twoSyvoLia f = begin(new twoSyvoLiaBegin(), twoSyvoLia.class);
		anovaMeans a = f.result1.anova1;
		assertTrue(f.result1.get_StatsAvailable());
		// Only B differs in the starting means, so SSA and SSAB add to 0. dfE 24 over six cells
		// means five values per cell, and 1687.5 / 843.75 gives an error mean square of 2.
		assertEquals(1687.5, a.ssB, 1e-9);
		assertEquals(0, a.ssA + a.ssAB, 1e-9);
		assertEquals(24, a.dfE);
		assertEquals(843.75, a.fB, 1e-9);
	}

	@Test
	public void typedMeansGroupSizeAndMseGiveTheEqualNAnova() {
		twoSyvoLia f = begin(new twoSyvoLiaBegin(), twoSyvoLia.class);
		pick(f.choiceSampleSize, "10");
		pick(f.choiceMSE, "5");
		enter(f.textFielda1b1, "4");
		enter(f.textFielda2b1, "6");
		enter(f.textFielda3b1, "8");
		enter(f.textFielda1b2, "10");
		enter(f.textFielda2b2, "10");
		enter(f.textFielda3b2, "10");
		assertEquals("7.00", f.meanA1.getText());
		assertEquals("8.00", f.grandMean.getText());
		// By hand: marginals A 7, 8, 9 and B 6, 10 about 8; interaction residuals -1 0 1 / 1 0 -1.
		anovaMeans a = f.result1.anova1;
		// With 10 per cell: SSA = 10*2*(1+0+1) = 40, SSB = 10*3*(4+4) = 240, SSAB =
		// 10*(1+0+1+1+0+1) = 40, dfE = 6*9 = 54, ssE = 54*5 = 270, fA = 20/5 = 4 and fB = 240/5 =
		// 48. F for AB is also 20/5 = 4, which gives the 8/54 in the p below.
		assertEquals(40, a.ssA, 1e-9);
		assertEquals(240, a.ssB, 1e-9);
		assertEquals(40, a.ssAB, 1e-9);
		assertEquals(54, a.dfE);
		assertEquals(270, a.ssE, 1e-9);
		assertEquals(4, a.fA, 1e-9);
		assertEquals(48, a.fB, 1e-9);
		// For 2 numerator df, p = (1 + 2F/dfE)^(-dfE/2).
		assertEquals(Math.pow(1 + 8.0 / 54, -27), a.pAB, 1e-9);
	}

	@Test
	public void nonNumericMeanShowsTheMessageAndChangesNoCell() {
		twoSyvoLia f = begin(new twoSyvoLiaBegin(), twoSyvoLia.class);
		enter(f.textFielda3b2, "-");
		waitFor(() -> messages().contains("Please enter numerical value for mean."), 5000);
		// A refused entry leaves both default cells, the A1 marginal and SSB exactly as they
		// started.
		assertEquals(5, f.meanMatrix[0][0], 0);
		assertEquals(20, f.meanMatrix[1][2], 0);
		assertEquals("12.50", f.meanA1.getText());
		assertEquals(1687.5, f.result1.anova1.ssB, 1e-9);
	}

	@Test
	public void draggingAPointSetsItsFieldAndClearAllZeroesTheAnova() {
		twoSyvoLia f = begin(new twoSyvoLiaBegin(), twoSyvoLia.class);
		MeanFigDraw m = f.meanFigDraw1;
		// A2 of B1 (value 5) is dragged to the top of the scale, 30.
		int x = m.toX(1), y = m.toY(5);
		// toX takes a level index and toY a value and return panel pixels, so the press lands on
		// the point and the drag moves it straight up.
		mouse(m, MouseEvent.MOUSE_PRESSED, x, y);
		mouse(m, MouseEvent.MOUSE_DRAGGED, x, m.toY(30));
		mouse(m, MouseEvent.MOUSE_RELEASED, x, m.toY(30));
		assertEquals("30.00", f.textFielda2b1.getText());
		// A2's marginal is (30 + 20) / 2 = 25, so A2 of B2 holds 20.
		assertEquals("25.00", f.meanA2.getText());
		// The test reads anova1.mean as [B][A], so [0][1] is A2 of B1.
		assertEquals(30, f.result1.anova1.mean[0][1], 0);
		press(f, "Clear All");
		assertFalse(f.result1.get_StatsAvailable());
		assertEquals(0, f.result1.anova1.ssB, 0);
		enter(f.textFielda1b1, "6");
		// Only A1B1 differs from 0: A means 3, 0, 0 about 1, so SSA = 5*2*((3-1)^2 + 2*(0-1)^2) = 60.
		assertEquals(60, f.result1.anova1.ssA, 1e-9);
		assertTrue(f.result1.get_StatsAvailable());
	}
}
