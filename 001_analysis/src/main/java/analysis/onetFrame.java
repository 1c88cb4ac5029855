/*
 * Computes a confidence interval on the mean and a two-tailed one-sample t test against the null
 * value typed into the inherited field, and writes the results to inherited labels.
 */
package analysis;

import RVLS.desc;
import RVLS.graphUtilities;
import RVLS.message;

import VisualNumerics.math.Statistics;

import java.awt.Window;

/**
 * <p>Displays confidence interval for mean of a one sample t test.</p>
 */

public class onetFrame extends confFrame{
	
	double nh=0;  //null hypothesis
	desc d;
	int N;
	int df;

	public onetFrame(double [] X, String dv) {
		d = new desc(X);
		N=d.n;
		compute();
		super.labelDesc.setText("Confidence Interval on the Mean for "+dv);
	}
	
	public void compute(){
		try{
			// A bad entry shows a message and keeps the previous null value, which starts at 0.
			nh = new Double(super.textFieldNh.getText().trim()).doubleValue();
		}catch( NumberFormatException e){
			message alert1 = new message("Null hypothesis is not a valid number.");
			alert1.show();
		}
		super.labelEST.setText(graphUtilities.format(d.mean,4));
		// The lower-tail t quantile is negative, so adding it gives the lower limit. Mean 5, SEM 1
		// and N 10 at level 0.05 give about -2.262 and limits of 2.738 to 7.262.
		double cvSe = d.sem * Statistics.inverseTCdf(0.5*super.sigLevel,N-1);
		double LL = d.mean + cvSe;
		double UL = d.mean - cvSe;
		double t = (d.mean - nh)/d.sem;
		double p = Statistics.tCdf(t , N-1);
		if(p>0.5) {
			p = 2*(1-p);
		}else{
			p = 2*p;
		}
		super.labelLL.setText(graphUtilities.format(LL, 4));
		super.labelUL.setText(graphUtilities.format(UL, 4));
		super.labelT.setText(graphUtilities.format(t, 4));
		super.labelP.setText(graphUtilities.format(p, 4));		
	}
}
