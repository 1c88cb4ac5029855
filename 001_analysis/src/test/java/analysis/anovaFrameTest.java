package analysis;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import RVLS.dataSet;

import java.awt.Color;

import org.junit.After;
import org.junit.Test;

public class anovaFrameTest {
	@After
	public void close() {
		closeAll();
	}

	/** The lab's ANOVA button: y1 by Age (two groups of four); SS worked out by hand with numpy. */
	@Test
	public void oneWayTableOfTheGroups() {
		dataSet ds = new dataSet(advancedTest.NAMES, advancedTest.ROWS);
		anovaFrame af = new anovaFrame();
		onEdt(() -> {
			af.show();
			af.setName("Age");
			af.setData(ds.getGroups("Age", "y1"));
		});
		assertEquals("Age", af.groups.getText());
		assertEquals("1.5313", af.ssbet.getText());
		assertEquals("32.6875", af.sse.getText());
		assertEquals("34.2188", af.sst.getText());
		assertEquals("6", af.dfe.getText());
		assertEquals("7", af.dft.getText());
		assertEquals("0.2811", af.f.getText());
		assertEquals("0.6150", af.labelp.getText());
		assertNotEquals(Color.red, af.labelp.getForeground());
	}

	/**
	 * Assumptions: ANOVA. Groups far apart in mean and skewed: resampling the deviations from the
	 * group means must give a rate of significant F near alpha, not near 1.
	 */
	@Test
	public void resamplingUnderEqualMeansRejectsAtAboutAlpha() {
		double[][] groups = new double[3][20];
		for (int g = 0; g < 3; g++)
			for (int i = 0; i < 20; i++)
				groups[g][i] = 10 * g + Math.pow((i * 7) % 20, 2) / 40.0;
		anovaAv av = new anovaAv();
		onEdt(() -> {
			av.setData(groups, "Test");
			av.show();
		});
		type(av.textField1, "2000");
		press(av, "OK");
		waitFor(() -> av.textArea1.getText().startsWith("Empirical p value"), 30000);
		String[] t = av.textArea1.getText().split("[=:\\s]+");
		double p = Double.parseDouble(t[3]), lo = Double.parseDouble(t[8]), hi = Double.parseDouble(t[10]);
		assertTrue(av.textArea1.getText(), p > 0.02 && p < 0.12);
		assertEquals(1.96 * Math.sqrt(p * (1 - p) / 2000), hi - p, 0.002);
		assertEquals(hi - p, p - lo, 0.002);
		waitFor(() -> !av.progressBar1.isVisible(), 5000);
	}
}
