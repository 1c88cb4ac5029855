package desc;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A histogram the user paints with the mouse: a press or drag in a column sets that bar to the
 * height pointed at, and the genApp is told. Under the axis it marks the mean (blue), the median
 * (purple) and mean +/- 1 sd (red line; sd with the N divisor).
 */
public class histInform extends Canvas {
	/** Largest frequency the axis shows, and so the tallest bar that can be painted. */
	static final int FMAX = 10;
	static final int XOFFSET = 28, RIGHT = 8, TOP = 6, BOTTOM = 34;
	static final Color PURPLE = new Color(128, 0, 128);
	int[] freq = new int[0];
	float[] mids = new float[0];
	boolean clickable, frame;
	/** Marks to draw: 0 mean, 1 median, 2 +/- 1 sd; the rest unused. */
	boolean[] stats = new boolean[9];
	Color color = Color.blue;
	genApp app;

	public histInform() {
		MouseAdapter m = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				paintAt(e.getX(), e.getY());
			}

			public void mouseDragged(MouseEvent e) {
				paintAt(e.getX(), e.getY());
			}
		};
		addMouseListener(m);
		addMouseMotionListener(m);
	}

	public void setClickable(boolean b) { clickable = b; }
	public void setFrame(boolean b) { frame = b; repaint(); }
	public void setColor(Color c) { color = c; repaint(); }
	public void setApplet(genApp a) { app = a; }
	public void setAllStats(boolean[] s) { stats = s; repaint(); }

	public void setFreqAndMidPoints(int[] freq, float[] mids) {
		this.freq = freq.clone();
		this.mids = mids;
		repaint();
	}

	public int[] getFreq() {
		return freq;
	}

	public int getNumSamples() {
		int n = 0;
		for (int i = 0; i < freq.length; i++)
			n += freq[i];
		return n;
	}

	public double getMean() {
		double s = 0;
		for (int i = 0; i < freq.length; i++)
			s += freq[i] * mids[i];
		return s / getNumSamples();
	}

	/** The sd of the values, with the N divisor. */
	public double getSd() {
		double m = getMean(), s = 0;
		for (int i = 0; i < freq.length; i++)
			s += freq[i] * (mids[i] - m) * (mids[i] - m);
		return Math.sqrt(s / getNumSamples());
	}

	/** The middle value, or the mean of the two middle values when N is even. */
	public double getMedian() {
		int n = getNumSamples();
		if (n == 0)
			return Double.NaN;
		return (value((n - 1) / 2) + value(n / 2)) / 2;
	}

	/** The k-th smallest value (from 0). */
	double value(int k) {
		int i = 0;
		while (k >= freq[i])
			k -= freq[i++];
		return mids[i];
	}

	int barWidth() {
		return (getSize().width - XOFFSET - RIGHT) / Math.max(1, freq.length);
	}

	double unit() {
		return (getSize().height - TOP - BOTTOM) / (double) FMAX;
	}

	/** Sets the bar under x to the frequency at y and tells the genApp. */
	void paintAt(int x, int y) {
		if (!clickable)
			return;
		int i = (x - XOFFSET) / barWidth();
		if (x < XOFFSET || i >= freq.length)
			return;
		int f = (int) Math.rint((getSize().height - BOTTOM - y) / unit());
		freq[i] = Math.max(0, Math.min(FMAX, f));
		repaint();
		if (app != null)
			app.dataChanged();
	}

	/** The pixel column of value v. */
	int xOf(double v) {
		double bw = mids.length > 1 ? mids[1] - mids[0] : 1;
		return XOFFSET + (int) Math.rint((v - mids[0] + bw / 2) / bw * barWidth());
	}

	public void paint(Graphics g) {
		int w = getSize().width, base = getSize().height - BOTTOM, bw = barWidth();
		double u = unit();
		FontMetrics fm = g.getFontMetrics();
		if (frame)
			g.drawRect(0, 0, w - 1, getSize().height - 1);
		g.setColor(Color.black);
		g.drawLine(XOFFSET - 1, base, XOFFSET - 1, TOP);
		g.drawLine(XOFFSET - 1, base, w - RIGHT, base);
		for (int f = 0; f <= FMAX; f += 2) {
			int y = base - (int) Math.rint(f * u);
			g.drawLine(XOFFSET - 4, y, XOFFSET - 1, y);
			String s = String.valueOf(f);
			g.drawString(s, XOFFSET - 6 - fm.stringWidth(s), y + fm.getAscent() / 2 - 1);
		}
		for (int i = 0; i < freq.length; i++) {
			int x = XOFFSET + i * bw, h = (int) Math.rint(freq[i] * u);
			g.setColor(color);
			g.fillRect(x, base - h, bw, h);
			g.setColor(Color.black);
			g.drawRect(x, base - h, bw, h);
			String s = String.valueOf(mids[i]).replaceAll("\\.0$", "");
			g.drawString(s, x + (bw - fm.stringWidth(s)) / 2, base + fm.getAscent() + 1);
		}
		if (getNumSamples() == 0)
			return;
		int ym = base + fm.getAscent() + 4;
		double mean = getMean(), sd = getSd();
		if (stats[2]) {
			g.setColor(Color.red);
			g.drawLine(xOf(mean - sd), ym + 6, xOf(mean + sd), ym + 6);
		}
		if (stats[0]) {
			g.setColor(Color.blue);
			g.fillRect(xOf(mean) - 1, ym, 3, 13);
		}
		if (stats[1]) {
			g.setColor(PURPLE);
			g.fillRect(xOf(getMedian()) - 1, ym + 2, 3, 9);
		}
	}
}
