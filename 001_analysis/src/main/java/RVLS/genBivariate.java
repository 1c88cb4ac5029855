package RVLS;

import java.util.Random;

/**
 * n points with X ~ N(meanX, sdX) and Y = slope*X + c + e, sd(e) = seEst. The standard normal
 * deviates are kept, so the setters rebuild the points from the same draws and the cloud morphs
 * smoothly.
 */
public class genBivariate {
	double meanX, sdX, slope, c, seEst;
	double[] zx, ze, x, y;

	public genBivariate(int n, double meanX, double sdX, double slope, double c, double seEst) {
		this.meanX = meanX; this.sdX = sdX; this.slope = slope; this.c = c; this.seEst = seEst;
		Random rnd = new Random();
		zx = new double[n];
		ze = new double[n];
		for (int i = 0; i < n; i++) {
			zx[i] = rnd.nextGaussian();
			ze[i] = rnd.nextGaussian();
		}
		x = new double[n];
		y = new double[n];
		build();
	}

	void build() {
		for (int i = 0; i < x.length; i++) {
			x[i] = meanX + sdX * zx[i];
			y[i] = slope * x[i] + c + seEst * ze[i];
		}
	}

	public double[] getX() { return x; }
	public double[] getY() { return y; }
	public void setSeEst(double seEst) { this.seEst = seEst; build(); }
	public void setsd(double sd) { sdX = sd; build(); }
	public void setSlope(double slope) { this.slope = slope; build(); }
}
