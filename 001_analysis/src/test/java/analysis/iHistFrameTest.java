package analysis;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Test;

public class iHistFrameTest {
	@After
	public void close() {
		closeAll();
	}

	static void click(Button b) {
		onEdt(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
	}

	/** CV worked out on its own: bins of width h from a0, unbounded, over all values. */
	static double cv(double[] x, double h, double a0) {
		java.util.Map<Long, Integer> c = new java.util.HashMap<>();
		for (double v : x)
			c.merge((long) Math.floor((v - a0) / h), 1, Integer::sum);
		int n = x.length;
		double s = 0;
		for (int k : c.values())
			s += (double) k * k / n / n;
		return 2 / ((n - 1) * h) - (n + 1) / ((n - 1) * h) * s;
	}

	static void checkAllBinned(iHistFrame f, double[] x) {
		int sum = 0;
		for (int k : f.rawHist1.getFreq())
			sum += k;
		assertEquals("h=" + f.rawHist1.h + " a0=" + f.rawHist1.a0, x.length, sum);
		assertEquals(f.rawHist1.h, f.hHfact[f.iScatter1.getCurrentPoint()], 0);
		assertEquals(f.rawHist1.a0, f.hBfact[f.iScatter2.getCurrentPoint()], 1e-9);
		assertEquals(cv(x, f.rawHist1.h, f.rawHist1.a0), f.rawHist1.cv(f.rawHist1.X, f.rawHist1.h, f.rawHist1.a0), 1e-6);
	}

	@Test
	public void crossValidationOnKnownData() {
		rawHist r = new rawHist();
		r.setSize(400, 150);
		r.setData(new double[] { 1, 2, 2, 3, 7 });
		// bins [0,2) [2,4) [4,6) [6,8): counts 1 3 0 1, so 2/8 - 6/8 * 11/25
		assertEquals(-0.08, r.cv(r.X, 2, 0), 1e-6);
	}

	@Test
	public void everyWidthAndLowerLimitBinsEveryValue() {
		double[] x = new double[40];
		for (int i = 0; i < 40; i++)
			x[i] = (i * 17 % 23) + 0.1 * i;
		double[] sorted = x.clone();
		java.util.Arrays.sort(sorted);
		iHistFrame f = new iHistFrame(x.clone());
		onEdt(f::show);
		assertEquals(f.iScatter1.minY, f.iScatter2.minY, 0);
		assertEquals(f.iScatter1.maxY, f.iScatter2.maxY, 0);
		for (int i = f.inH; i > 0; i--)
			click(f.buttonDecH);
		assertFalse(f.buttonDecH.isEnabled());
		iScatter s = f.iScatter2;
		while (true) {
			checkAllBinned(f, sorted);
			while (f.buttonIncA.isEnabled()) {
				click(f.buttonIncA);
				checkAllBinned(f, sorted);
			}
			// a click on the lowest limit of the right plot
			onEdt(() -> s.dispatchEvent(new MouseEvent(s, MouseEvent.MOUSE_PRESSED, 0, 0, s.X[0], s.Y[0], 1, false)));
			assertEquals(0, f.inA);
			checkAllBinned(f, sorted);
			if (!f.buttonIncH.isEnabled())
				break;
			click(f.buttonIncH);
		}
	}

	@Test
	public void aClickOnTheWidthPlotPicksThatWidth() {
		iHistFrame f = new iHistFrame(new double[] { 3, 1, 4, 1, 5, 9, 2, 6, 5, 3, 5, 8, 9, 7, 9 });
		onEdt(f::show);
		iScatter s = f.iScatter1;
		onEdt(() -> s.dispatchEvent(new MouseEvent(s, MouseEvent.MOUSE_PRESSED, 0, 0, s.X[3], s.Y[3], 1, false)));
		assertEquals(3, f.inH);
		assertEquals(f.hHfact[3], f.rawHist1.h, 0);
		assertEquals(f.hHfact[3], Double.parseDouble(f.textFieldH.getText()), 1e-4);
	}
}
