package RVLS;

import org.apache.commons.math3.distribution.FDistribution;

/**
 * Tail probabilities for the analyses of variance.
 */
public class probFandT {
	/** P(F > f) for df1 and df2 degrees of freedom; NaN when a df is 0 or less. */
	public static double probF(double f, int df1, int df2) {
		if (df1 <= 0 || df2 <= 0)
			return Double.NaN;
		return 1 - new FDistribution(df1, df2).cumulativeProbability(f);
	}
}
