package fenteren;

import RVLS.probFandT;

/**
 * Two-way analysis of variance of a 3 (A) x 2 (B) design with n subjects in every cell, worked out
 * from the six cell means, n and the mean square error. It starts at the defaults of the frame:
 * means 5 (B1) and 20 (B2), n = 5, MSE = 2.
 */
public class anovaMeans {
	/** Cell means indexed [b][a]. */
	double[][] mean = { { 5, 5, 5 }, { 20, 20, 20 } };
	int n = 5;
	double mse = 2;
	public int dfA = 2, dfB = 1, dfAB = 2, dfE;
	public double ssA, ssB, ssAB, ssE, msA, msB, msAB, fA, fB, fAB, pA, pB, pAB;

	public anovaMeans() {
		compute();
	}

	public void setGroupMean(double m, int b, int a) {
		mean[b][a] = m;
		compute();
	}

	public void setSampleSize(int n) {
		this.n = n;
		compute();
	}

	public void setMSE(int m) {
		mse = m;
		compute();
	}

	/** Sets every cell mean to 0. */
	public void clear() {
		mean = new double[2][3];
		compute();
	}

	void compute() {
		double g = 0;
		double[] ma = new double[3], mb = new double[2];
		for (int b = 0; b < 2; b++)
			for (int a = 0; a < 3; a++) {
				ma[a] += mean[b][a] / 2;
				mb[b] += mean[b][a] / 3;
				g += mean[b][a] / 6;
			}
		ssA = ssB = ssAB = 0;
		for (int a = 0; a < 3; a++)
			ssA += n * 2 * (ma[a] - g) * (ma[a] - g);
		for (int b = 0; b < 2; b++)
			ssB += n * 3 * (mb[b] - g) * (mb[b] - g);
		for (int b = 0; b < 2; b++)
			for (int a = 0; a < 3; a++) {
				double r = mean[b][a] - ma[a] - mb[b] + g;
				ssAB += n * r * r;
			}
		dfE = 6 * (n - 1);
		ssE = mse * dfE;
		msA = ssA / dfA;
		msB = ssB / dfB;
		msAB = ssAB / dfAB;
		fA = msA / mse;
		fB = msB / mse;
		fAB = msAB / mse;
		pA = probFandT.probF(fA, dfA, dfE);
		pB = probFandT.probF(fB, dfB, dfE);
		pAB = probFandT.probF(fAB, dfAB, dfE);
	}
}
