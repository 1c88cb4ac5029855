package RVLS;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Figure of the six cell means of a 2x3 design with B1..B3 on the x axis and one line per level of
 * A (A1 and A2 in the colours of setColor). Dot areas grow with the cell sizes. Cells are indexed
 * i*3+j for Ai, Bj.
 */
public class MeanFigDot extends Canvas {
	Color a1 = Color.red, a2 = Color.blue;
	double[] mean, n;
	boolean fade, drawFigure = false;
	/** True in MeanFigRotateDot: A on the x axis and one line per level of B. */
	boolean aOnX = false;

	public MeanFigDot() {
		setSize(190, 151);
	}

	public void setColor(Color a1, Color a2) {
		this.a1 = a1;
		this.a2 = a2;
		repaint();
	}

	/** Draws the means m with cell sizes n; fade draws them pale (the data are being edited). */
	public void setData(double[] m, double[] n, boolean fade) {
		mean = m.clone();
		this.n = n.clone();
		this.fade = fade;
		drawFigure = true;
		repaint();
	}

	public void clear() {
		drawFigure = false;
		repaint();
	}

	Color pale(Color c) {
		return fade ? new Color((c.getRed() + 3 * 255) / 4, (c.getGreen() + 3 * 255) / 4, (c.getBlue() + 3 * 255) / 4) : c;
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		int w = getSize().width, h = getSize().height;
		Image img = createImage(w, h);
		Graphics o = img.getGraphics();
		o.setColor(getBackground());
		o.fillRect(0, 0, w, h);
		o.setFont(new Font("Dialog", Font.PLAIN, 10));
		FontMetrics fm = o.getFontMetrics();
		int left = 34, right = w - 30, top = 8, bottom = h - 22;
		o.setColor(Color.black);
		o.drawLine(left, top, left, bottom);
		o.drawLine(left, bottom, right, bottom);
		int nx = aOnX ? 2 : 3, nl = aOnX ? 3 : 2;
		String xName = aOnX ? "A" : "B", lName = aOnX ? "B" : "A";
		int[] px = new int[nx];
		for (int x = 0; x < nx; x++) {
			px[x] = left + (right - left) * (2 * x + 1) / (2 * nx);
			String s = xName + (x + 1);
			o.drawString(s, px[x] - fm.stringWidth(s) / 2, bottom + 13);
		}
		if (drawFigure) {
			// The y scale runs over whole steps of 1, 2 or 5 times a power of ten around the means.
			double lo = mean[0], hi = mean[0];
			for (double v : mean) {
				lo = Math.min(lo, v);
				hi = Math.max(hi, v);
			}
			double range = Math.max(hi - lo, Math.max(Math.abs(hi), 1) * 0.1);
			double step = Math.pow(10, Math.floor(Math.log10(range / 4)));
			if (range / step > 20)
				step *= 5;
			else if (range / step > 8)
				step *= 2;
			lo = Math.floor(lo / step) * step;
			hi = Math.ceil(hi / step) * step;
			if (hi == lo)
				hi = lo + step;
			int decimals = Math.max(0, (int) -Math.floor(Math.log10(step) + 1e-9));
			for (double t = lo; t <= hi + step / 2; t += step) {
				int y = bottom - (int) Math.round((t - lo) / (hi - lo) * (bottom - top));
				String s = graphUtilities.format(t, decimals);
				o.setColor(Color.black);
				o.drawLine(left - 3, y, left, y);
				o.drawString(s, left - 5 - fm.stringWidth(s), y + 4);
			}
			for (int l = 0; l < nl; l++) {
				int lastX = 0, lastY = 0;
				for (int x = 0; x < nx; x++) {
					int c = aOnX ? x * 3 + l : l * 3 + x;
					int y = bottom - (int) Math.round((mean[c] - lo) / (hi - lo) * (bottom - top));
					// Dots are coloured by the level of A, whichever factor is on the x axis.
					Color col = pale(c < 3 ? a1 : a2);
					o.setColor(aOnX ? pale(Color.darkGray) : col);
					if (x > 0)
						o.drawLine(lastX, lastY, px[x], y);
					o.setColor(col);
					int r = (int) Math.round(1.5 + Math.sqrt(n[c]));
					o.fillOval(px[x] - r, y - r, 2 * r + 1, 2 * r + 1);
					lastX = px[x];
					lastY = y;
				}
				o.setColor(aOnX ? pale(Color.darkGray) : pale(l == 0 ? a1 : a2));
				o.drawString(lName + (l + 1), right + 6, lastY + 4);
			}
		}
		g.drawImage(img, 0, 0, this);
		o.dispose();
	}
}
