/*
 * Checks the chi-square simulation. A uniform sample of 100 into 10 cells shows the observed
 * counts, the total, and a chi-square with 9 df, and probChi is compared with table points.
 */
package chisq;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class chiSqrTest {
	@After
	public void close() {
		closeAll();
	}

	@Test
	public void uniformSampleShowsCountsBothChiSquaresAndP() {
		ChiSqrFrame f = begin(new chiSqr(), ChiSqrFrame.class);
		onEdt(() -> f.Group1.setSelectedCheckbox(f.Unibut));
		press(f, "Sample");
		// The first two lines of the observed text are skipped, and the remaining ten are the cell
		// counts.
		String[] obs = f.textArea5.getText().split("\n");
		assertEquals(12, obs.length);
		int sum = 0;
		double chi = 0;
		for (int i = 2; i < 12; i++) {
			int o = Integer.parseInt(obs[i].trim());
			sum += o;
			// The expected count is 100 / 10 = 10 in each cell.
			chi += (o - 10.0) * (o - 10.0) / 10;
		}
		assertEquals(100, sum);
		assertEquals("100", f.label10.getText().trim());
		assertEquals(RVLS.graphUtilities.format(chi, 2), f.label11.getText().trim());
		assertTrue(f.label13.getText(), f.label13.getText().endsWith(", df = 9"));
		assertTrue(f.label14.getText().startsWith("p"));
		assertTrue(f.label15.getText().startsWith("p"));
	}

	/* Table values: chi-square .05 and .01 points for 9 df, and .05 for 4 df and 1 df. */
	@Test
	public void probChiMatchesTheTable() {
		ChiSqrFrame f = new ChiSqrFrame();
		// probChi gives the upper-tail probability, so each table point returns its own level.
		assertEquals(.05, f.probChi(16.919, 9), 5e-5);
		assertEquals(.01, f.probChi(21.666, 9), 5e-5);
		assertEquals(.05, f.probChi(9.488, 4), 5e-5);
		assertEquals(.05, f.probChi(3.841, 1), 5e-5);
		f.dispose();
	}
}
