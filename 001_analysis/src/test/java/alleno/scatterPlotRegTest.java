/*
 * Drives the alleNo plot of the scatterPlotReg frame with mouse drags and reads the SSE label of
 * the first drawn line, which Clear lines empties.
 */
package alleno;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Test;

public class scatterPlotRegTest {
	@After
	public void close() {
		closeAll();
	}

	/**
	 * Unlike AwtDriver.drag, the events carry zero time and no modifiers.
	 */
	static void drag(Component c, int x0, int y0, int x1, int y1) {
		onEdt(() -> {
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, x0, y0, 1, false));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, 0, x1, y1, 1, false));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, x1, y1, 1, false));
		});
	}

	@Test
	public void aDraggedLineShowsItsSumOfSquaredErrors() {
		scatterPlotRegFrame f = begin(new scatterPlotReg(), scatterPlotRegFrame.class);
		alleNo p = f.plot;
		int py = (p.py0 + p.pyf) / 2;
		// Too short a drag is dropped.
		drag(p, 100, py, 105, py - 40);
		assertEquals("", f.sseLabels[0].getText());
		// A flat line at height c: SSE = sum of (y - c)^2.
		drag(p, p.px0 + 20, py, p.pxf - 20, py);
		// A level drag at pixel py is a line at the value py maps back to, so the expected SSE is
		// summed over the raw YY values of the first N points.
		double c = p.Ly.transformToValue(py), sse = 0;
		for (int i = 0; i < f.N; i++)
			sse += (p.YY[i] - c) * (p.YY[i] - c);
		assertEquals("Line 1: " + RVLS.graphUtilities.format(sse, 2), f.sseLabels[0].getText());
		press(f, "Clear lines");
		assertEquals("", f.sseLabels[0].getText());
	}
}
