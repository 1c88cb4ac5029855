package RVLS;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.RealVector;
import org.apache.commons.math3.linear.SingularValueDecomposition;

/**
 * Least squares for the effect-coded regressions of the two-way analyses.
 */
public class RegAllTypes {
	/**
	 * Fits Y on an intercept plus every column j of X with I[j]==1 and returns the regression sum
	 * of squares in rsq. X is only read, as its rows may be shared arrays.
	 */
	public static regResults ss(double[][] X, double[] Y, int[] I) {
		int n = Y.length, p = 0;
		for (int j = 0; j < I.length; j++)
			if (I[j] == 1)
				p++;
		int[] col = new int[p];
		for (int j = 0, c = 0; j < I.length; j++)
			if (I[j] == 1)
				col[c++] = j;
		// Centring each column and Y on its mean takes the intercept out of the fit.
		double[] mx = new double[p];
		double my = 0;
		for (int i = 0; i < n; i++) {
			my += Y[i] / n;
			for (int c = 0; c < p; c++)
				mx[c] += X[i][col[c]] / n;
		}
		double[][] sxx = new double[p][p];
		double[] sxy = new double[p];
		for (int i = 0; i < n; i++)
			for (int c = 0; c < p; c++) {
				double xc = X[i][col[c]] - mx[c];
				sxy[c] += xc * (Y[i] - my);
				for (int e = 0; e < p; e++)
					sxx[c][e] += xc * (X[i][col[e]] - mx[e]);
			}
		regResults r = new regResults();
		// SSreg = b'Sxy with Sxx b = Sxy; the SVD solver also copes with a singular Sxx.
		RealVector sy = new ArrayRealVector(sxy);
		RealVector b = new SingularValueDecomposition(new Array2DRowRealMatrix(sxx)).getSolver().solve(sy);
		r.rsq = b.dotProduct(sy);
		return r;
	}
}
