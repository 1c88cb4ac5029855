package RVLS;

/**
 * What RegAllTypes.ss finds: rsq is the regression sum of squares, the sum of (fitted - mean)^2
 * (R squared times the total sum of squares), not R squared itself.
 */
public class regResults {
	public double rsq;
}
