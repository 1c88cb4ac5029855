package conf;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Random;

import VisualNumerics.math.Statistics;

/**
 * Plot of the 95% and 99% confidence intervals of 100 samples, one row each, with a line at the
 * population mean. It keeps the cumulative counts and writes them into the frame's labels.
 */
public class ConfidePlot extends Canvas {
	static final int NSAMP = 100;
	static final int BOTTOM = 25;
	static final double LOW = 20, HIGH = 80;
	ciFrame app;
	double mu;
	double[] m = new double[0], e95, e99;	// sample means and half-widths of the last Sample
	int in95, out95, in99, out99;		// cumulative counts
	double x2p;				// pixels per unit
	Random rand = new Random();
	Font font = new Font("Serif", Font.PLAIN, 10);

	public ConfidePlot() {
	}

	public void setApp(ciFrame app) {
		this.app = app;
		mu = app.mean;
	}

	/** Sets the value-to-pixel map of the x axis (LOW to HIGH across the width). */
	public void setLx() {
		x2p = getSize().width / (HIGH - LOW);
	}

	int px(double x) {
		return (int) Math.round((x - LOW) * x2p);
	}

	/**
	 * Draws 100 samples of size N from N(mean, sd), forms M +- t s/sqrt(N) at 95% and 99%,
	 * adds to the counts and shows them.
	 */
	public void setData(int N, double mean, double sd) {
		mu = mean;
		m = new double[NSAMP];
		e95 = new double[NSAMP];
		e99 = new double[NSAMP];
		double t95 = Statistics.inverseTCdf(.975, N - 1);
		double t99 = Statistics.inverseTCdf(.995, N - 1);
		for (int i = 0; i < NSAMP; i++) {
			double s = 0, ss = 0;
			for (int j = 0; j < N; j++) {
				double y = mean + sd * rand.nextGaussian();
				s += y;
				ss += y * y;
			}
			m[i] = s / N;
			double sem = Math.sqrt((ss - s * s / N) / (N - 1) / N);
			e95[i] = t95 * sem;
			e99[i] = t99 * sem;
			if (Math.abs(m[i] - mu) <= e95[i]) in95++; else out95++;
			if (Math.abs(m[i] - mu) <= e99[i]) in99++; else out99++;
		}
		showCounts();
		repaint();
	}

	void showCounts() {
		int n = in95 + out95;
		app.textField1.setText(n == 0 ? "" : "" + in99);
		app.textField2.setText(n == 0 ? "" : "" + out99);
		app.textField3.setText(n == 0 ? "" : RVLS.graphUtilities.format((double) in99 / n, 3));
		app.textField4.setText(n == 0 ? "" : "" + in95);
		app.textField5.setText(n == 0 ? "" : "" + out95);
		app.textField6.setText(n == 0 ? "" : RVLS.graphUtilities.format((double) in95 / n, 3));
	}

	/** Wipes the intervals; the counts stay. */
	public void clearGraph() {
		m = new double[0];
		repaint();
	}

	/** Wipes the intervals and the counts. */
	public void clearDisplay() {
		in95 = out95 = in99 = out99 = 0;
		showCounts();
		clearGraph();
	}

	public void paint(Graphics g) {
		Dimension d = getSize();
		int h = d.height - BOTTOM;
		double rowh = (double) h / NSAMP;
		g.setColor(Color.black);
		g.drawLine(px(mu), 0, px(mu), h);
		for (int i = 0; i < m.length; i++) {
			int y = (int) Math.round((i + 0.5) * rowh);
			boolean c95 = Math.abs(m[i] - mu) <= e95[i];
			boolean c99 = Math.abs(m[i] - mu) <= e99[i];
			g.setColor(c99 ? Color.blue : Color.white);
			g.drawLine(px(m[i] - e99[i]), y, px(m[i] + e99[i]), y);
			g.setColor(c95 ? Color.orange : Color.red);
			g.drawLine(px(m[i] - e95[i]), y, px(m[i] + e95[i]), y);
		}
		g.setColor(Color.black);
		g.drawLine(0, h, d.width, h);
		g.setFont(font);
		FontMetrics met = g.getFontMetrics();
		for (double x = LOW + 10; x < HIGH; x += 10) {
			int xp = px(x);
			g.drawLine(xp, h, xp, h + 4);
			String s = "" + (int) x;
			g.drawString(s, xp - met.stringWidth(s) / 2, h + 5 + met.getAscent());
		}
	}
}
