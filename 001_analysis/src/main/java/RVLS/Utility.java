/*
 * Formats v to d decimals by passing straight to graphUtilities.format.
 */
package RVLS;

public class Utility {
	/** Same as graphUtilities.format. */
	public static String format(double v, int d) {
		return graphUtilities.format(v, d);
	}
}
