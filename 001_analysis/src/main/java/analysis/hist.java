package analysis;

import RVLS.graphUtilities;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A histogram: one bar per midpoint, side by side from xoffset towards the right margin and
 * shifted by offset2 pixels, a frequency axis on the left up to fmax (or the largest count), the
 * midpoints under the bars with xaxisDec decimals, and a title on top.
 */
public class hist extends Canvas {
	/** Pixel width of one bar; kept current by setSlopes. */
	public int width;
	public int xoffset = 30;
	public int rightMargin = 10;
	/** Pixel shift of all bars. */
	public int offset2 = 0;
	static final int TOP = 18, BOTTOM = 18;
	int[] freq = new int[0];
	float[] mids = new float[0];
	int fmax = 0, xaxisDec = 1;
	/** Frequency shown at the top of the axis, and pixels per unit of frequency. */
	int ftop = 1;
	double ppf;
	String title = "";
	Color color = Color.blue;

	public void setColor(Color c) {
		color = c;
		repaint();
	}

	public void setTitle(String s) {
		title = s;
		repaint();
	}

	public void setFreqAndMidPoints(int[] freq, float[] mids) {
		this.freq = freq;
		this.mids = mids;
		setSlopes();
		repaint();
	}

	public int[] getFreq() {
		return freq;
	}

	public void setFmax(int fmax) {
		this.fmax = fmax;
		setSlopes();
		repaint();
	}

	public void setRightMargin(int m) {
		rightMargin = m;
		setSlopes();
		repaint();
	}

	public void setXaxisDec(int d) {
		xaxisDec = d;
		repaint();
	}

	/** Recomputes the bar width and the frequency scale from the present size and data. */
	public void setSlopes() {
		int n = Math.max(1, freq.length);
		width = (int) Math.rint(.95 * ((getSize().width - xoffset - rightMargin) / n));
		ftop = Math.max(1, fmax);
		for (int i = 0; i < freq.length; i++)
			ftop = Math.max(ftop, freq[i]);
		ppf = (double) (getSize().height - TOP - BOTTOM) / ftop;
	}

	public void paint(Graphics g) {
		setSlopes();
		int base = getSize().height - BOTTOM;
		FontMetrics fm = g.getFontMetrics();
		g.setColor(Color.black);
		g.drawString(title, (getSize().width - fm.stringWidth(title)) / 2, fm.getAscent());
		g.drawLine(xoffset - 1, base, getSize().width - rightMargin, base);
		g.drawLine(xoffset - 1, base, xoffset - 1, TOP);
		int step = Math.max(1, (int) Math.ceil(ftop / 4.0));
		for (int f = 0; f <= ftop; f += step) {
			int y = base - (int) Math.rint(f * ppf);
			g.drawLine(xoffset - 4, y, xoffset - 1, y);
			String s = String.valueOf(f);
			g.drawString(s, xoffset - 6 - fm.stringWidth(s), y + fm.getAscent() / 2 - 1);
		}
		int lw = 4;
		for (int i = 0; i < mids.length; i++)
			lw = Math.max(lw, fm.stringWidth(graphUtilities.format(mids[i], xaxisDec)) + 4);
		int every = Math.max(1, (int) Math.ceil((double) lw / Math.max(1, width)));
		for (int i = 0; i < freq.length; i++) {
			int x = xoffset + offset2 + i * width;
			int hgt = (int) Math.rint(freq[i] * ppf);
			g.setColor(color);
			g.fillRect(x, base - hgt, width, hgt);
			g.setColor(Color.black);
			g.drawRect(x, base - hgt, width, hgt);
			if (i < mids.length && i % every == 0) {
				String s = graphUtilities.format(mids[i], xaxisDec);
				g.drawString(s, x + (width - fm.stringWidth(s)) / 2, base + fm.getAscent() + 2);
			}
		}
	}
}
