/*
 * Checks boxPlot quartiles and whiskers on nine unsorted values with one far outlier.
 */
package RVLS;

import static org.junit.Assert.*;

import org.junit.Test;

public class boxPlotTest {
	@Test
	public void quartilesAndWhiskersOfASmallSample() {
		boxPlot b = new boxPlot();
		double[] x = {30, 7, 1, 8, 2, 6, 3, 5, 4};
		b.setData(0, 30, x);
		// ranks p(n+1): Q1 at 2.5, median at 5, Q3 at 7.5; fences 2.5-7.5 and 7.5+7.5
		assertEquals(2.5, b.getDesc().q1, 1e-9);
		assertEquals(5, b.getDesc().median, 1e-9);
		assertEquals(7.5, b.getDesc().q3, 1e-9);
		// The fences are −5 and 15, so 30 falls outside and the high whisker stops at 8.
		assertEquals(1, b.lowWhisker, 1e-9);
		assertEquals(8, b.highWhisker, 1e-9);
		assertEquals(30, x[0], 0);
	}
}
