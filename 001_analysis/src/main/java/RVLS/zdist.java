package RVLS;

import org.apache.commons.math3.special.Erf;

/**
 * The standard normal distribution.
 */
public class zdist {
	/** P(Z <= z). */
	public static double zprob(double z) {
		return 0.5 * Erf.erfc(-z / Math.sqrt(2));
	}
}
