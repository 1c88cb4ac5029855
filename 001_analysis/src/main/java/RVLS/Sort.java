package RVLS;

/**
 * Sorting of numeric arrays.
 */
public class Sort {
	/** Sorts x ascending, in place. */
	public static void sort(double[] x) {
		java.util.Arrays.sort(x);
	}
}
