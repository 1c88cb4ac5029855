/*
 * Stand-in for the VisualNumerics class of this name, written for this project: the
 * distribution functions the applets call, handed on to commons-math3. A df of 0 or less
 * gives NaN.
 */
package VisualNumerics.math;

import org.apache.commons.math3.distribution.FDistribution;
import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.distribution.TDistribution;

public class Statistics {
	static final NormalDistribution NORMAL = new NormalDistribution();

	/** Lower-tail probability of F with dfn and dfd degrees of freedom. */
	public static double FCdf(double F, double dfn, double dfd) {
		if (dfn <= 0 || dfd <= 0)
			return Double.NaN;
		return new FDistribution(dfn, dfd).cumulativeProbability(F);
	}

	public static double inverseFCdf(double p, double dfn, double dfd) {
		if (dfn <= 0 || dfd <= 0)
			return Double.NaN;
		return new FDistribution(dfn, dfd).inverseCumulativeProbability(p);
	}

	public static double tCdf(double t, double df) {
		if (df <= 0)
			return Double.NaN;
		return new TDistribution(df).cumulativeProbability(t);
	}

	public static double inverseTCdf(double p, double df) {
		if (df <= 0)
			return Double.NaN;
		return new TDistribution(df).inverseCumulativeProbability(p);
	}

	public static double normalCdf(double z) {
		return NORMAL.cumulativeProbability(z);
	}

	public static double inverseNormalCdf(double p) {
		return NORMAL.inverseCumulativeProbability(p);
	}
}
