package analysis;

import RVLS.message;

import VisualNumerics.math.DoubleMatrix;

/**
 * Hypothesis (H) matrices and sums of squares for every effect of a repeated measures design.
 */
public class anovaHResult {
	double [] ssq; // just the ssq for each hypothesis
	double nh;
	double[][][] H; // H matrices for every hypothesis
	public int[] df; // df for each H
        int nc; // number of cells, must be sum(df)+1

	/**
	 * @param size sample size for every design cell
	 */
	public anovaHResult(double[][] means, int[] nl, int[] size){
        // first check whether means has all repeat measurements there:
		for (int i = 0; i < means.length; i++) {
			// On ragged rows a message is shown and the constructor returns early, leaving ssq, H
			// and df null and nc 0.
			if (means[i].length != means[0].length) {
				message m = new message("Your mean matrix of repeat measurements has missing data.");
				m.show();
				return;
			}
		}
		nc = 1;
		for(int i=0; i<nl.length; i++)
			nc *= nl[i];
		// nc is the product of the factor levels. For example, nl {2,3} gives 6 cells, which must
		// equal the column count of means.
		if (nc != means[0].length || size == null) {
			message m = new message("Your factorial levels in mean matrix does not the levels in nl matrix. Or your sample size matrix is empty.");
			m.show();
			return;
		}
	    // create nia vectors
		anovaIA a = new anovaIA(nl.length, nl); // contrasts
		int[][] ia = a.getIA();
        // standardise
		double[] stand = new double[nc];
		for (int i=0; i<ia.length; i++)
			for (int j=0; j<ia[i].length; j++)
				stand[i] += ia[i][j]*ia[i][j];

		// Each of the nc-1 contrasts is scaled to unit length. For example, (1,-1) becomes
		// (1,-1)/sqrt(2).
		double[][] dia = new double[nc-1][nc]; // double vectors
		for (int i=0; i<ia.length; i++)
			for (int j=0; j<ia[i].length; j++)
				dia[i][j] = ia[i][j]/Math.sqrt(stand[i]);

		double[][][] l = new double[dia.length][][];
		for (int i=0; i<dia.length; i++) {
			double[] contrast = dia[i]; // make contrast
		// apply on data:
            double[] lc = DoubleMatrix.multiply(means, contrast); // L matrices
		l[i] = new double[lc.length][lc.length];
		for (int j=0; j<lc.length; j++)
			for (int k=0; k<lc.length; k++)
				l[i][j][k] = lc[j]*lc[k];
		}
		df = a.getNF(); // how many df in every test
		int ssnum = 0;
		for (int i=0; i<df.length; i++)
			if (df[i] > 0) ssnum++;
			else break;
		// get harmonic mean
		nh = 0;
		for (int i = 0; i<size.length; i++)
			nh += 1/(double)size[i];
		// Harmonic mean of the cell sizes. For example, sizes 2 and 6 give 2/(1/2+1/6) = 3.
		nh = size.length/nh;
		H = new double[ssnum][][]; // effect full H matrix
		int k=0;
		// Effect i sums the next df[i] outer-product matrices, so contrast order must follow df
		// order.
		for (int i=0; i<ssnum; i++) {
			for (int j=0; j<df[i]; j++) {
				if (j==0) H[i] = l[k];
				else H[i] = DoubleMatrix.add(H[i], l[k]);
				k++; // follow k
			}
		}
		ssq = new double[ssnum];
		for (int i=0; i<ssnum; i++) {
			for (int j=0; j<means.length; j++)
				for (k=0; k<means.length; k++)
					ssq[i] += H[i][j][k];
			ssq[i] = nh*ssq[i]/(means.length);
		}
	}

	public double[] getSSq(){
		return ssq;
	}
	public double getnh(){
		return nh;
	}
	public double[][][] getHs(){
		return H;
	}
	public int getNC(){
		return nc;
	}
}
