/*
 * Draws the chi-square curve shifted and scaled to a chosen mean and standard deviation, reusing
 * the parent's painting. setMeanSd turns mean and sd into a scale k and a shift u, and paramChange
 * refits the x limits through them. getDensity and getYmax map each x back to the unscaled
 * variable before evaluating it.
 */
package cyravio;

import RVLS.message;

public class chisquareAdjust extends chisquare
{
	/**
	 * Field initializers run after the parent constructor has set df to 2, so mean and sd both
	 * start at 2.0.
	 */
	protected double mean=df, sd=Math.sqrt(2*df);
	protected double k=1.0,u=0.0;

	public chisquareAdjust() {
		setTitle("Chi-square adjusted, df="+df+", mean="+mean+", sd="+sd);
		}
	public void setSkewDegree(int degree) {
		if (degree==1) {
			setDf(4);
			}
		else if (degree==2) {
			setDf(6);
			}
		else if (degree==3) {
			setDf(10);
			}
		else {
			message m = new message("\r\r\rSkew degree=1: very skew;\rSkew degree=2: moderate skew;Skew degree=3: slight skew.");
        	m.show();
			}
	    }
	public void setMeanSd(double mean, double sd) {
		if (Math.abs(sd-0)<0.001) {
			message m = new message("\r\r\rStandard Error should not be 0");
        	m.show();
			return;
			}
		// A chi-square variable has mean df and sd sqrt(2*df), so k rescales the sd and u = mean -
		// k*df moves the mean; df=4, mean 10 and sd 2 give k about 0.707 and u about 7.17.
		k=sd/Math.sqrt(2.0*df);
		u=mean-(sd*Math.sqrt((double)df/2.0));
		paramChange();
		}
    public void paramChange(){
    	if (autoSetLimits) {
    		lowLimit = u;
    		firstTick = lowLimit;
    		upLimit = df + (4 * Math.sqrt(2 * df)) ;
    	    upLimit=k*upLimit+u;
    		range = upLimit - lowLimit;
    		}
		if (autoRepaint) repaint();
		}
	public double getDensity(double x) {
		int vv=1;
		int v=1;
		// Maps x back to the unscaled variable; the later division by k keeps the total area at
		// one, and values at or below u get zero density.
		x=(x-u)/k;
		for (int i=1;i<df/2-1;i++) {
			vv *=(v+1);
			v++;
			}
		double y;
		if (x>0){
			y=(Math.pow(x,df/2-1)*Math.exp(-x/2))/(Math.pow(2,df/2)*vv*k);
			}
		else {
			y=0.0;
			}
		return y;
		}
	public double getYmax() {
		int vv=1;
		int v=1;
		double ymax=0;
		for (int i=1;i<df/2-1;i++) {
			vv *=(v+1);
			v++;
			}
		for (double x=(lowLimit-u)/k;x<(upLimit-u)/k;x++) {
			if (x>0){
				double y=(Math.pow(x,df/2-1)*Math.exp(-x/2))/(Math.pow(2,df/2)*vv*k);
				ymax=Math.max(ymax,y);
				}
			}
		return ymax;
		}
	}
