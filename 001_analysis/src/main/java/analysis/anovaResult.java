package analysis;

import RVLS.message;

/** Computes SSQs for individual contrasts of repeat measures.
*/
public class anovaResult {
	double [] ssq; // just the ssq for each hypothesis
	double[][] dia; // contrasts
	int[] df;
    int nc; // number of cells, must be sum(df)+1

	/** repeat measures mean matrix
	 * @param size sample size for every factorial cell
	 */
	public anovaResult(double[][] means, int[] nl, int[] size){
        // first check whether means has all repeat measurements there:
		int rep = means.length;
		// The length of the first row sets the cell count, so means must have at least one row.
		double[] mean = new double[means[0].length];
		for (int i = 0; i < means.length; i++) {
			if (means[i].length != mean.length) {
				message m = new message("Your mean matrix of repeat measurements has missing data.");
				m.show();
				return;
			}
		}		// make means
		for (int j=0; j<mean.length; j++)
			for (int i=0; i<rep; i++)
				mean[j] += means[i][j];
		double repadj = Math.sqrt(rep);
		for (int j=0; j<mean.length; j++)
			mean[j] /= repadj;
		setData(mean, nl, size);
	}

	/** one sample mean vector
	 * @param size sample size for every cell
	 */
	public anovaResult(double[] mean, int[] nl, int[] size){
		setData(mean, nl, size);
	}

	/** one-sample, unequal n (n = harmonic mean of the cell sizes)
	 */
	public anovaResult(double[] mean, int[] nl, double n){
		setData(mean, nl, n);
	}

	/**
	 * Uses the given n directly as the cell size, with no harmonic mean.
	 */
	public void setData(double[] mean, int[] nl, double nh){
		nc = 1;
		for(int i=0; i<nl.length; i++)
			nc *= nl[i];
		// On a mismatch this returns early, so ssq, dia and df keep whatever an earlier call left,
		// or null.
		if (nc != mean.length) {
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

		dia = new double[nc-1][nc]; // contrasts
		for (int i=0; i<ia.length; i++)
			for (int j=0; j<ia[i].length; j++)
				dia[i][j] = ia[i][j]/Math.sqrt(stand[i]);
		// l[i] is the projection of the cell means onto unit contrast i.
		double[] l = new double[nc-1]; // contrast values
	// apply on data:
		for (int i=0; i<ia.length; i++)
			for (int j=0; j<ia[i].length; j++)
				l[i] += dia[i][j]*mean[j];
		df = a.getNF(); // how many df in every test
		int ssnum = 0;
		for (int i=0; i<df.length; i++)
			if (df[i] > 0) ssnum++;
			else break;
		ssq = new double[ssnum];
		int k=0;
		// Effect i takes the next df[i] contrast values. Only leading effects with df above zero
		// are counted.
		for (int i=0; i<ssnum; i++)
			for (int j=0; j<df[i]; j++) {
				ssq[i] += l[k]*l[k]*nh; // multiply by size
				k++;
			}
	}

	public void setData(double[] mean, int[] nl, int[] size){
		nc = 1;
		for(int i=0; i<nl.length; i++)
			nc *= nl[i];
		if (nc != mean.length || size == null) {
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

		dia = new double[nc-1][nc]; // contrasts
		for (int i=0; i<ia.length; i++)
			for (int j=0; j<ia[i].length; j++)
				dia[i][j] = ia[i][j]/Math.sqrt(stand[i]);
		double[] l = new double[nc-1]; // contrast values
	// apply on data:
		for (int i=0; i<ia.length; i++)
			for (int j=0; j<ia[i].length; j++)
				l[i] += dia[i][j]*mean[j];
		df = a.getNF(); // how many df in every test
		int ssnum = 0;
		for (int i=0; i<df.length; i++)
			if (df[i] > 0) ssnum++;
			else break;
		// get harmonic mean
		double nh = 0;
		for (int i = 0; i<size.length; i++)
			nh += 1/(double)size[i];
		// A zero cell size makes the sum infinite and nh 0. Sizes 2 and 6 give 3.
		nh = size.length/nh;
		ssq = new double[ssnum];
		int k=0;
		for (int i=0; i<ssnum; i++)
			for (int j=0; j<df[i]; j++) {
				ssq[i] += nh*l[k]*l[k]; // multiply by size
				k++;
			}
	}

	public double[] getSSq(){
		return ssq;
	}
	public double[][] getNIA(){
		return dia;
	}
	public int[] getDf(){
		return df;
	}
	public int getNC(){
		return nc;
	}
}
