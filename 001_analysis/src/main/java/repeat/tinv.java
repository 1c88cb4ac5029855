package repeat;

import VisualNumerics.math.Statistics;

/**
 * Critical values of t.
 */
public class tinv {
	/** The two-tailed .05 critical t for df degrees of freedom: the .975 quantile of t. */
	public static double get05(int df) {
		return Statistics.inverseTCdf(.975, df);
	}
}
