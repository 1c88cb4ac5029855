package RVLS;

import java.util.Arrays;

/**
 * Descriptive statistics of one sample: n, mean, sd (n-1 divisor), sem, min, max, median and
 * quartiles, with a name for display.
 */
public class desc {
	public String name = "";
	public int n;
	public double mean, sd, sem, min, max, median, q1, q3;

	public desc(double[] x) {
		n = x.length;
		double s = 0;
		for (int i = 0; i < n; i++)
			s += x[i];
		mean = s / n;
		double ss = 0;
		for (int i = 0; i < n; i++)
			ss += (x[i] - mean) * (x[i] - mean);
		sd = Math.sqrt(ss / (n - 1));
		sem = sd / Math.sqrt(n);
		double[] y = x.clone();
		Arrays.sort(y);
		if (n > 0) {
			min = y[0];
			max = y[n - 1];
		}
		median = quantile(.5, y);
		q1 = quantile(.25, y);
		q3 = quantile(.75, y);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The p-quantile of x, which is left in its order. */
	public double percentile(double p, double[] x) {
		double[] y = x.clone();
		Arrays.sort(y);
		return quantile(p, y);
	}

	/**
	 * The p-quantile of sorted y: the value of rank p(n+1), interpolated between neighbours and
	 * held to the smallest and largest value (n = 4, p = .25: rank 1.25, y0 + .25(y1-y0)).
	 */
	static double quantile(double p, double[] y) {
		int n = y.length;
		if (n == 0)
			return Double.NaN;
		double rank = p * (n + 1);
		if (rank <= 1)
			return y[0];
		if (rank >= n)
			return y[n - 1];
		int k = (int) Math.floor(rank);
		return y[k - 1] + (rank - k) * (y[k] - y[k - 1]);
	}
}
