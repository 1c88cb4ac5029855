package soldavex;

import java.awt.Graphics;

/**
 * Scatter plot whose points can be moved in place (setX, setY) on fixed axes. Its line starts as
 * the fitted one and takes the slope given to setSlope; upDateStats refits r, slope and intercept.
 */
public class scatter extends RVLS.scatter {
	drawScatter ds;
	boolean line;

	/** Sets the data on fixed axes and puts the line on the fitted one. */
	public void setData(double[] x, double[] y, double minX, double maxX, double minY, double maxY) {
		super.setData(x, y, minX, maxX, minY, maxY);
		ds = new drawScatter(getSlope(), getIntercept());
	}

	public void setRegLine(boolean on) {
		line = on;
		repaint();
	}

	/** Residual sum of squares about the fitted line. */
	public double getSSE() {
		double s = getSampleSeEst();
		return s * s * (N - 2);
	}

	/** Copies x into the data and re-pixels it on the same axes. */
	public void setX(double[] x) {
		for (int i = 0; i < N; i++)
			XX[i] = x[i];
		X = Lx.ItransformArray(XX);
		repaint();
	}

	/** Copies y into the data and re-pixels it on the same axes. */
	public void setY(double[] y) {
		for (int i = 0; i < N; i++)
			YY[i] = y[i];
		Y = Ly.ItransformArray(YY);
		repaint();
	}

	/** Draws the line with this slope. */
	public void setSlope(double slope) {
		ds.slope = slope;
		repaint();
	}

	public void upDateStats() {
		fit();
	}

	public void paint(Graphics g) {
		super.paint(g);
		if (line && ds != null) {
			double xa = Lx.transformToValue(px0), xb = Lx.transformToValue(pxf);
			Graphics g2 = g.create();
			g2.clipRect(px0, py0, pxf - px0, pyf - py0);
			g2.setColor(java.awt.Color.red);
			g2.drawLine(px0, (int) Math.rint(Ly.transform(ds.slope * xa + ds.intercept)),
					pxf, (int) Math.rint(Ly.transform(ds.slope * xb + ds.intercept)));
			g2.dispose();
		}
	}
}
