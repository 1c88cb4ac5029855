/*
 * Draws the binomial distribution B(N, p) as outlined bars one unit wide over a window of about
 * mean ± 4 sd, lays the normal density with the same mean and sd over them, and can shade that
 * curve between two cutoffs. Each setter stores its value and repaints, except setFillColor, which
 * waits for the next repaint. paint works everything out again from the fields on each call, and
 * update paints into a new offscreen image before copying it, so a repaint replaces the whole
 * picture at once.
 */
package valrerio;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

import org.apache.commons.math3.distribution.BinomialDistribution;

/**
 * The binomial distribution B(N, p) as bars, the normal curve with mean Np and variance Np(1-p)
 * over it, and the area under the curve between two cutoffs shaded. Starts at N = 8, p = .5.
 */
public class normalApprox extends Canvas {
	/**
	 * Pixel margins around the plot: TOP leaves room for the title and BOTTOM for the tick labels.
	 */
	static final int LEFT = 20, RIGHT = 20, TOP = 30, BOTTOM = 30;
	int N = 8;
	double p = .5;
	double lowCutoff, upCutoff;
	boolean shade;
	Color fillColor = Color.red;
	String title = "";
	Font font = new Font("TimesRoman", Font.PLAIN, 10);
	Font titleFont = new Font("TimesRoman", Font.PLAIN, 12);

	public normalApprox() {
	}

	public void setN(int N) {
		this.N = N;
		repaint();
	}

	public int getN() {
		return N;
	}

	public void setP(double p) {
		this.p = p;
		repaint();
	}

	public double getP() {
		return p;
	}

	public double getMean() {
		return N * p;
	}

	public double getSd() {
		return Math.sqrt(N * p * (1 - p));
	}

	/** Lowest count on the plotted axis: mean - 4 sd, but not below 0. */
	public int getLp() {
		// Example at N = 8, p = .5: mean 4, sd √2 ≈ 1.414, 4 − 5.657 floors to −2 and is raised to
		// 0; getHp gives ceil(9.657) = 10, cut to 8, so all nine counts are plotted.
		return Math.max(0, (int) Math.floor(getMean() - 4 * getSd()));
	}

	/** Highest count on the plotted axis: mean + 4 sd, but not above N. */
	public int getHp() {
		return Math.min(N, (int) Math.ceil(getMean() + 4 * getSd()));
	}

	/** P(lo <= X <= hi) for X ~ B(N, p); 0 when lo > hi. */
	public double B(int lo, int hi) {
		BinomialDistribution b = new BinomialDistribution(null, N, p);
		double s = 0;
		// An empty range (lo > hi) skips the loop and returns 0.
		for (int k = lo; k <= hi; k++)
			s += b.probability(k);
		return s;
	}

	public void setUpCutoff(double upCutoff) {
		this.upCutoff = upCutoff;
		repaint();
	}

	public void setLowCutoff(double lowCutoff) {
		this.lowCutoff = lowCutoff;
		repaint();
	}

	public void setShadedArea(double lowCutoff, double upCutoff) {
		this.lowCutoff = lowCutoff;
		this.upCutoff = upCutoff;
		repaint();
	}

	public void setShade(boolean shade) {
		this.shade = shade;
		repaint();
	}

	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}

	public void setTitle(String title) {
		this.title = title;
		repaint();
	}

	double density(double x) {
		double sd = getSd(), z = (x - getMean()) / sd;
		return Math.exp(-z * z / 2) / (sd * Math.sqrt(2 * Math.PI));
	}

	public void paint(Graphics g) {
		Dimension d = getSize();
		int w = d.width - LEFT - RIGHT, base = d.height - BOTTOM, h = base - TOP;
		int lp = getLp(), hp = getHp();
		// The axis runs from lp − 1 to hp + 1, a unit of margin on each side so the half-unit
		// edges of the end bars fit; for N = 8 that is −1 to 9, range 10.
		double lo = lp - 1, range = hp - lp + 2;
		BinomialDistribution b = new BinomialDistribution(null, N, p);
		// Starts at the curve's peak and rises to the tallest bar, so neither pokes above TOP.
		double ymax = density(getMean());
		for (int k = lp; k <= hp; k++)
			ymax = Math.max(ymax, b.probability(k));
		// Pixels per count and per unit of probability; with w = 400 and range 10, each count is
		// 40 px wide.
		double sx2p = w / range, sy2p = h / ymax;
		// shaded area under the curve
		if (shade) {
			g.setColor(fillColor);
			// Each pixel column maps back to x = lo + i / sx2p and is filled only inside
			// [lowCutoff, upCutoff]. Cutoffs are in count units: 3.5 to 5.5 covers exactly the
			// bars of 4 and 5.
			for (int i = 0; i <= w; i++) {
				double x = lo + i / sx2p;
				if (x >= lowCutoff && x <= upCutoff)
					g.drawLine(LEFT + i, base, LEFT + i, base - (int) Math.round(sy2p * density(x)));
			}
		}
		// binomial bars, one unit wide
		g.setColor(Color.blue);
		for (int k = lp; k <= hp; k++) {
			// Bar k spans k − .5 to k + .5; drawRect only outlines it, so shading painted earlier
			// stays visible.
			int x1 = LEFT + (int) Math.round((k - .5 - lo) * sx2p);
			int x2 = LEFT + (int) Math.round((k + .5 - lo) * sx2p);
			int y = base - (int) Math.round(sy2p * b.probability(k));
			g.drawRect(x1, y, x2 - x1, base - y);
		}
		// normal curve
		g.setColor(Color.black);
		// The curve is a polyline one pixel apart, begun at the value at lo.
		int lastY = base - (int) Math.round(sy2p * density(lo));
		for (int i = 1; i <= w; i++) {
			int y = base - (int) Math.round(sy2p * density(lo + i / sx2p));
			g.drawLine(LEFT + i - 1, lastY, LEFT + i, y);
			lastY = y;
		}
		// axis, ticks and title
		g.drawLine(LEFT, base, LEFT + w, base);
		g.setFont(font);
		FontMetrics met = g.getFontMetrics();
		// Step between labelled counts that keeps about twelve labels: 30 counts give ceil(2.5) =
		// 3, so every third count is labelled.
		int every = (int) Math.ceil((hp - lp + 1) / 12.0);
		for (int k = lp; k <= hp; k += every) {
			// Ticks sit at k − lo, the centre of bar k.
			int x = LEFT + (int) Math.round((k - lo) * sx2p);
			g.drawLine(x, base, x, base + 4);
			String s = "" + k;
			g.drawString(s, x - met.stringWidth(s) / 2, base + 5 + met.getAscent());
		}
		g.setFont(titleFont);
		met = g.getFontMetrics();
		g.drawString(title, (d.width - met.stringWidth(title)) / 2, met.getAscent() + 5);
	}

	public void update(Graphics g) {
		Dimension d = getSize();
		// A new image each time, filled with the background because paint does not clear; drawing
		// it in one call avoids the flicker of Canvas's default clear-then-paint update.
		Image osi = createImage(d.width, d.height);
		Graphics osg = osi.getGraphics();
		osg.setColor(getBackground());
		osg.fillRect(0, 0, d.width, d.height);
		paint(osg);
		g.drawImage(osi, 0, 0, this);
	}
}
