package RVLS;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

/**
 * Scatter plot of the first N points of XX and YY on labelled axes, with an optional least-squares
 * line and the regression statistics of those points. The plot area runs from x pixel 50 to
 * width-20 and from y pixel 10 to height-25; the maps follow the current size at each paint.
 */
public class scatter extends Canvas {
	public static final int RECT = 0, CIRCLE = 1;
	public LT Lx, Ly;
	public double[] XX, YY;
	public int[] X, Y;
	public int N;
	public double minX, maxX, minY, maxY;
	public int px0, py0, pxf, pyf;
	public int shape = CIRCLE;
	public boolean filled = true;
	public int ndecx, ndecy;
	/** Axis label ends (y0 the top one) and tick steps. */
	double x0, xf, y0, yf, xinc, yinc;
	int xticks, yticks;
	boolean doreg;
	double b, A, r, sdx, sdy, xmean, ymean, sse;
	Color c = Color.blue, regColor = Color.red;
	Font font = new Font("TimesRoman", Font.PLAIN, 10);

	public scatter() {
		XX = new double[0];
		YY = new double[0];
		axes(0, 1, 0, 1);
	}

	/** All points, on axes fitted to them. */
	public void setData(double[] x, double[] y) {
		set(x, y, x.length);
	}

	/** The first n points, on axes fitted to them. */
	public void setData(double[] x, double[] y, int n) {
		set(x, y, n);
	}

	/** All points, on axes that cover the given ranges. */
	public void setData(double[] x, double[] y, double minX, double maxX, double minY, double maxY) {
		set(x, y, minX, maxX, minY, maxY, x.length);
	}

	/** The first n points, on axes that cover the given ranges. */
	public void setData(double[] x, double[] y, double minX, double maxX, double minY, double maxY, int n) {
		set(x, y, minX, maxX, minY, maxY, n);
	}

	void set(double[] x, double[] y, int n) {
		double x1 = 0, x2 = 0, y1 = 0, y2 = 0;
		if (n > 0) {
			x1 = x2 = x[0];
			y1 = y2 = y[0];
		}
		for (int i = 1; i < n; i++) {
			x1 = Math.min(x1, x[i]); x2 = Math.max(x2, x[i]);
			y1 = Math.min(y1, y[i]); y2 = Math.max(y2, y[i]);
		}
		set(x, y, x1, x2, y1, y2, n);
	}

	void set(double[] x, double[] y, double x1, double x2, double y1, double y2, int n) {
		XX = x;
		YY = y;
		N = n;
		fit();
		axes(x1, x2, y1, y2);
		scale();
		repaint();
	}

	/** Refits the statistics to the first N points of XX and YY. */
	protected void fit() {
		double[] x = XX, y = YY;
		int n = N;
		reg r1 = new reg(x, y, n);
		b = r1.getSlope();
		A = r1.getIntercept();
		r = r1.getr();
		sdx = r1.getSdx();
		sdy = r1.getSdy();
		xmean = r1.getXmean();
		ymean = r1.getYmean();
		sse = 0;
		for (int i = 0; i < n; i++)
			sse += (y[i] - (b * x[i] + A)) * (y[i] - (b * x[i] + A));
	}

	/** Nice label ends, steps and decimals for the given ranges. */
	void axes(double x1, double x2, double y1, double y2) {
		minX = x1; maxX = x2; minY = y1; maxY = y2;
		double[] XL = graphUtilities.intlabels(x1, x2, 10);
		double[] YL = graphUtilities.intlabels(y1, y2, getSize().height < 150 ? 5 : 10);
		xticks = (int) Math.rint((XL[2] - XL[1]) / XL[0]);
		yticks = (int) Math.rint((YL[2] - YL[1]) / YL[0]);
		x0 = XL[1]; xf = XL[2];
		y0 = YL[2]; yf = YL[1];
		xinc = XL[0]; yinc = YL[0];
		ndecx = decimals(xinc);
		ndecy = decimals(yinc);
	}

	static int decimals(double step) {
		return step >= 1 ? 0 : step >= .1 ? 1 : step > .01 ? 2 : 3;
	}

	/** Maps, plot box and point pixels for the current size. */
	void scale() {
		Dimension d = getSize();
		Lx = new LT(x0, xf, 50, Math.max(d.width - 20, 51));
		Ly = new LT(y0, yf, 10, Math.max(d.height - 25, 11));
		px0 = (int) Math.rint(Lx.transform(x0 - xinc / 4));
		pxf = (int) Math.rint(Lx.transform(xf + xinc / 4));
		py0 = (int) Math.rint(Ly.transform(y0 + yinc / 8));
		pyf = (int) Math.rint(Ly.transform(yf - yinc / 8));
		X = Lx.ItransformArray(XX);
		Y = Ly.ItransformArray(YY);
	}

	public void setRegLine(boolean on) {
		doreg = on;
		repaint();
	}

	/** Draws the first N points in the shape and fill set. */
	public void drawPoints(Graphics g) {
		g.setColor(c);
		for (int i = 0; i < N; i++) {
			if (shape == RECT) {
				if (filled) g.fillRect(X[i] - 2, Y[i] - 2, 4, 4);
				else g.drawRect(X[i] - 2, Y[i] - 2, 4, 4);
			} else {
				if (filled) g.fillOval(X[i] - 2, Y[i] - 2, 4, 4);
				else g.drawOval(X[i] - 2, Y[i] - 2, 4, 4);
			}
		}
	}

	/** Draws the axes, then the points through drawPoints, then the line if it is on. */
	public void paint(Graphics g) {
		scale();
		Color old = g.getColor();
		g.setColor(Color.black);
		graphUtilities.plotAxes(g, px0, pxf, py0, pyf, x0, xf, y0, yf, font, Lx, Ly,
				xinc, yinc, ndecx, ndecy, false);
		drawPoints(g);
		if (doreg && N > 1 && !Double.isNaN(b)) {
			double xa = x0 - xinc / 4, xb = xf + xinc / 4;
			Graphics g2 = g.create();
			g2.clipRect(px0, py0, pxf - px0, pyf - py0);
			g2.setColor(regColor);
			g2.drawLine((int) Math.rint(Lx.transform(xa)), (int) Math.rint(Ly.transform(b * xa + A)),
					(int) Math.rint(Lx.transform(xb)), (int) Math.rint(Ly.transform(b * xb + A)));
			g2.dispose();
		}
		g.setColor(old);
	}

	/** Paints through an offscreen image, so the plot does not flicker. */
	public void update(Graphics g) {
		Dimension d = getSize();
		if (d.width <= 0 || d.height <= 0)
			return;
		Image osi = createImage(d.width, d.height);
		Graphics osg = osi.getGraphics();
		osg.setColor(getBackground());
		osg.fillRect(0, 0, d.width, d.height);
		osg.setColor(g.getColor());
		paint(osg);
		osg.dispose();
		g.drawImage(osi, 0, 0, this);
	}

	public Point getUpperLeft() {
		return new Point(px0, py0);
	}

	public Point getLowerRight() {
		return new Point(pxf, pyf);
	}

	public double getr() { return r; }
	public double getSlope() { return b; }
	public double getIntercept() { return A; }
	public double getSdx() { return sdx; }
	public double getSdy() { return sdy; }
	public double getXmean() { return xmean; }
	public double getYmean() { return ymean; }
	public int getN() { return N; }

	/** Standard error of estimate, sqrt(SSres/(N-2)). */
	public double getSampleSeEst() {
		return Math.sqrt(sse / (N - 2));
	}
}
