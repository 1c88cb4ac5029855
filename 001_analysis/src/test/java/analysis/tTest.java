/*
 * Checks the one-sample interval and test frame, and the two-group t frame built from per-group
 * descriptives, against fixed values.
 */
package analysis;

import static RVLS.AwtDriver.*;
import static analysis.lab.*;
import static org.junit.Assert.*;

import RVLS.dataSet;
import RVLS.desc;

import org.junit.After;
import org.junit.Test;

/** The lab's t-test/conf interval button; expected values from scipy.stats (t.ppf, ttest_1samp, ttest_ind). */
public class tTest {
	@After
	public void close() {
		closeAll();
	}

	@Test
	public void oneSampleIntervalAndTest() {
		dataSet ds = new dataSet(new String[] { "x" }, new double[][] { { 2 }, { 4 }, { 4 }, { 5 }, { 7 }, { 8 } });
		onetFrame tf = new onetFrame(ds.getVar("x"), "x");
		onEdt(tf::show);
		assertEquals("Confidence Interval on the Mean for x", tf.labelDesc.getText());
		// The six scores have mean 5 and SD 2.1909, so the standard error is 0.8944. Against 3, t
		// = 2 / 0.8944 = 2.2361 on 5 df.
		type(tf.textFieldNh, "3");
		press(tf, "Compute");
		assertEquals("5.0000", tf.labelEST.getText());
		// At the default 95% level the limits are 5 ± 2.5706 × 0.8944 = 5 ± 2.2992.
		assertEquals("2.7008", tf.labelLL.getText());
		assertEquals("7.2992", tf.labelUL.getText());
		assertEquals("2.2361", tf.labelT.getText());
		assertEquals("0.0756", tf.labelP.getText());
		// Ticking p01 recomputes the limits without another Compute: 5 ± 4.0321 × 0.8944 = 5 ±
		// 3.6065.
		tick(tf.p01, true);
		assertEquals("1.3935", tf.labelLL.getText());
		assertEquals("8.6065", tf.labelUL.getText());
	}

	@Test
	public void groupedGivesPooledTests() {
		dataSet ds = new dataSet(advancedTest.NAMES, advancedTest.ROWS);
		// These are the same two Age groups of y1 as in anovaFrameTest, so the pooled p equals
		// that F's p of 0.6150 (0.5302 squared is 0.2811).
		double[][] dataY = ds.getGroups("Age", "y1");
		desc[] d = new desc[dataY.length];
		for (int i = 0; i < dataY.length; i++)
			d[i] = new desc(dataY[i]);
		ttestFrame tf = new ttestFrame(d);
		tf.setTitle("t tests for y1");
		onEdt(tf::show);
		String s = tf.textArea1.getText();
		assertTrue(s, s.contains("Mean 1 - Mean 2 = -0.8750\nt = -0.5302\ndf = 6\np = 0.6150\n"));
		assertTrue(s, s.contains("-4.9135 to 3.1635"));
	}
}
