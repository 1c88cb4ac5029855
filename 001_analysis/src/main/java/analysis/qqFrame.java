/*
 * Builds a normal Q-Q plot. The constructor computes the sample quantiles, the matching standard
 * normal quantiles, and a reference line from the sample mean and SD, then hands all three to a
 * qqplot component. getNormalquantile must run first, because it sets mean, sd and num, which the
 * other two methods read.
 */
package analysis;

import RVLS.closeableFrame;
import RVLS.desc;

import VisualNumerics.math.Statistics;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;

/**
 * <p> Normality check: Displays a q-q plot to check if the data is normally distributed.</p>
 */

public class qqFrame extends closeableFrame{
	qqplot qqplot1;
	Label label2;
	Label label4;
	Label label5;
	Label label6;
	Label label7;
	Label label8;
	double [] normalX;
	double [] quantile;
	double [] reference;
	double mean, sd, num;
	
	public qqFrame(double [] rawData) {
		super();
		this.setSize(380, 450);
		this.setLayout(null);
		this.setBackground(Color.white);
		label2 = new Label("Raw scores",Label.CENTER);
		label2.setBounds(2,34,70,16);
		this.add(label2);
		label4 = new Label("Normal Quantiles",Label.CENTER);
		label4.setBounds(70,360,260,20);
		this.add(label4);
		label5 = new Label("____",Label.CENTER);
		label5.setForeground(Color.red);
		label5.setBounds(40, 375, 40, 20);
		this.add(label5);
		label6 = new Label("Estimated normal reference line from raw scores.",Label.LEFT);
		label6.setBounds(80, 380, 310, 20);
		this.add(label6);
		label7 = new Label("____",Label.CENTER);
		label7.setForeground(Color.blue);
		label7.setBounds(40, 395, 40, 20);
		this.add(label7);
		label8 = new Label("Raw scores' quantiles mapping the normal quantiles.",Label.LEFT);
		label8.setBounds(80, 400, 310, 20);
		this.add(label8);
		quantile = getNormalquantile(rawData);
		normalX = getNormalX(quantile);
		reference = getReference(quantile);
		qqplot1 = new qqplot();
		qqplot1.setBounds(2,50,335,310);
		this.add(qqplot1);
		qqplot1.setData(normalX, quantile, reference);
	}

	public double[] getNormalquantile(double [] rawdata){
		desc d = new desc(rawdata);
		mean = d.mean;
		sd = d.sd;
		num = rawdata.length;
		// The quantile at 1 is skipped because the standard normal quantile there is infinite. An
		// empty array makes the size -1, and the allocation throws.
		double [] q =new double [(int)num-1];/* quantiles at 1/num ... (num-1)/num; the quantile at 1 is left out */
		for(int i=0;i<(int)(num-1);i++){
			q[i] = d.percentile((i+1)/num, rawdata);
		}
		return q;
	}
	
	// Only the length of quantile is used.
	public double[] getNormalX(double [] quantile){
		double [] normalX = new double[quantile.length];
		for(int i=0;i<normalX.length;i++) {
			// num is a double, so (i+1)/num is a fraction rather than integer division. With 5
			// values, the x positions are the normal quantiles at 0.2, 0.4, 0.6 and 0.8, about
			// -0.84, -0.25, 0.25 and 0.84.
			normalX[i] = Statistics.inverseNormalCdf((i+1)/num);
		}
		return normalX;
	}
	
	// Normal quantiles scaled by the sample mean and standard deviation.
	public double[] getReference(double [] quantile){
		double [] reference = new double[quantile.length];
		for(int i=0;i<quantile.length;i++){
			// These points lie on the line y = mean + sd * z, so data from a normal distribution
			// should fall near them.
			reference[i] = Statistics.inverseNormalCdf((i+1)/num)*sd+mean;
		}
		return reference;
	}

}
