package RVLS;

/**
 * One-way analysis of variance of k groups (groups may differ in size).
 * SSB = sum n_i (mean_i - mean)^2, SSW = sum sum (y - mean_i)^2, SST = SSB + SSW,
 * F = [SSB/(k-1)] / [SSW/(N-k)]. The input is not changed.
 */
public class anova {
	double ssb, sse;
	int dfn, dfd;

	public anova() {
	}

	/** Computes the sums of squares of the groups x[0..k-1]. */
	public void setData(double[][] x) {
		int k = x.length;
		int n = 0;
		double sum = 0;
		double[] mean = new double[k];
		for (int i = 0; i < k; i++) {
			double s = 0;
			for (int j = 0; j < x[i].length; j++)
				s += x[i][j];
			mean[i] = s / x[i].length;
			sum += s;
			n += x[i].length;
		}
		double grand = sum / n;
		ssb = 0;
		sse = 0;
		for (int i = 0; i < k; i++) {
			ssb += x[i].length * (mean[i] - grand) * (mean[i] - grand);
			for (int j = 0; j < x[i].length; j++)
				sse += (x[i][j] - mean[i]) * (x[i][j] - mean[i]);
		}
		dfn = k - 1;
		dfd = n - k;
	}

	/** Between-groups degrees of freedom, k-1. */
	public int getDfn() {
		return dfn;
	}

	/** Error degrees of freedom, N-k. */
	public int getDfd() {
		return dfd;
	}

	public double getSsb() {
		return ssb;
	}

	public double getSse() {
		return sse;
	}

	public double getSst() {
		return ssb + sse;
	}

	public double getMsb() {
		return ssb / dfn;
	}

	public double getMse() {
		return sse / dfd;
	}

	/** MSB / MSE. */
	public double getF() {
		return getMsb() / getMse();
	}
}
