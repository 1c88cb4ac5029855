package analysis;

import RVLS.anova;

import VisualNumerics.math.Statistics;

/** Bootstrap estimate of how often the one-way F test is significant
  * when the group means are made equal.
  */
public class anovaAv extends oneSampleAv{
	double[][] xx; // it must have data in it
	String dv;

	public void setData(double[][] xx, String dv){
		this.xx =xx;
		this.dv = dv;
	}

	/**
	 * Subtracts each group's mean from xx in place, so the caller's array holds deviations
	 * afterwards. Resampling deviations makes all group means equal, as the null hypothesis
	 * assumes.
	 */
	public double simulate(int iter) {
		int k = xx.length; // number of groups
		int TN = 0;
		double[] means = new double[k];
                for (int i=0; i<k; i++) {
                    means[i] =0;
                    for (int j=0; j < xx[i].length; j++, TN++)
                        means[i] += xx[i][j];
                    means[i] /= (xx[i].length);
                    // keep just deviations from group means
                    for (int j=0; j < xx[i].length; j++)
                        xx[i][j] -= means[i];
                }
		// TN counts every observation, so df are k-1 and TN-k. For example, 3 groups of 10 give 2
		// and 27.
		double fcrit = Statistics.inverseFCdf(1.0 - sigLevel, k-1, TN-k);

		double[][] X = new double[k][];
                for(int i=0; i<k; i++)
                    X[i] = new double[xx[i].length];
		double p = 0;
		int nsig = 0;

		anova an = new anova();

		for (int i=0; i<iter; i++) {
			// get random sample according to data distribution
                    for(int j=0; j<k; j++) { // for every group get bootstrap sample
                        int N = X[j].length; // original size of this group
                        for(int jj=0; jj<N; jj++)
                            X[j][jj] = xx[j][(int) Math.floor(Math.random()*N)];
                    }
                    an.setData(X);
                    
                    // count how often F reaches the critical value
                    if (an.getF() >= fcrit) nsig++;
                    // Progress is set only on multiples of 100. For example, i=300 of 1000 shows
                    // 30. Errors from the bar are ignored.
                    if (i % 100 == 0) {
                        double pr = i/((double)iter);
                        int pr0 = (int)Math.rint(100*pr);
                        try {
                            progressBar1.setValue(pr0);
                        }catch(Exception e){
                        }
                    }
		}
		// With iter 0 this is 0.0/0.0, which is NaN.
		p = (double)nsig/(double)iter;
		return p;
	}

}
