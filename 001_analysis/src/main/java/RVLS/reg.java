package RVLS;

/**
 * Least-squares regression of y on x over the first n points: b = Sxy/Sxx, A = ybar - b*xbar,
 * r = Sxy/sqrt(Sxx*Syy); the sds use the n-1 divisor. With n = 0 every result is NaN.
 */
public class reg {
	double xmean, ymean, sdx, sdy, slope, intercept, r;

	public reg(double[] x, double[] y) {
		this(x, y, x.length);
	}

	public reg(double[] x, double[] y, int n) {
		double sx = 0, sy = 0;
		for (int i = 0; i < n; i++) {
			sx += x[i];
			sy += y[i];
		}
		xmean = sx / n;
		ymean = sy / n;
		double sxx = 0, syy = 0, sxy = 0;
		for (int i = 0; i < n; i++) {
			double dx = x[i] - xmean, dy = y[i] - ymean;
			sxx += dx * dx;
			syy += dy * dy;
			sxy += dx * dy;
		}
		sdx = Math.sqrt(sxx / (n - 1));
		sdy = Math.sqrt(syy / (n - 1));
		slope = sxy / sxx;
		intercept = ymean - slope * xmean;
		r = sxy / Math.sqrt(sxx * syy);
	}

	public double getr() { return r; }
	public double getSlope() { return slope; }
	public double getIntercept() { return intercept; }
	public double getSdx() { return sdx; }
	public double getSdy() { return sdy; }
	public double getXmean() { return xmean; }
	public double getYmean() { return ymean; }
}
