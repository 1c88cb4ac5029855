package analysis;

import VisualNumerics.math.Statistics;

/**
 * One-way repeated-measures analysis of variance of x[trial][subject]: k trials on n subjects.
 * SStotal = sum (x-G)^2, SSsubject = k sum (subject mean - G)^2, SStrial = n sum (trial mean - G)^2,
 * SSerror = the rest; F = MStrial/MSE on k-1 and (n-1)(k-1) df.
 */
public class repeatanova {
	public int dfsubject, dftrial, dferror, dftotal;
	public double sssubject, sstrial, sserror, sstotal, mssubject, mstrial, mse, Ftrial, ptrial;

	public repeatanova() {
	}

	public void setData(double[][] x) {
		int k = x.length, n = x[0].length;
		double g = 0;
		double[] tmean = new double[k], smean = new double[n];
		for (int t = 0; t < k; t++)
			for (int s = 0; s < n; s++) {
				g += x[t][s];
				tmean[t] += x[t][s] / n;
				smean[s] += x[t][s] / k;
			}
		g /= n * k;
		sstotal = sssubject = sstrial = 0;
		for (int t = 0; t < k; t++) {
			sstrial += n * (tmean[t] - g) * (tmean[t] - g);
			for (int s = 0; s < n; s++)
				sstotal += (x[t][s] - g) * (x[t][s] - g);
		}
		for (int s = 0; s < n; s++)
			sssubject += k * (smean[s] - g) * (smean[s] - g);
		sserror = sstotal - sssubject - sstrial;
		dfsubject = n - 1;
		dftrial = k - 1;
		dferror = (n - 1) * (k - 1);
		dftotal = n * k - 1;
		mssubject = sssubject / dfsubject;
		mstrial = sstrial / dftrial;
		mse = sserror / dferror;
		// with no error variance F is not defined: left at 0 so that the frame shows N/A
		Ftrial = mse > 0 ? mstrial / mse : 0;
		ptrial = 1 - Statistics.FCdf(Ftrial, dftrial, dferror);
	}
}
