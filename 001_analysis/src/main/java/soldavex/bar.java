package soldavex;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A stacked bar of the variance of Y: the explained part below, the unexplained part above, each
 * labelled with its value and share.
 */
public class bar extends Canvas {
	double explained, unexplained;

	public void setBar(double explained, double unexplained) {
		this.explained = explained;
		this.unexplained = unexplained;
		repaint();
	}

	public void paint(Graphics g) {
		Dimension d = getSize();
		FontMetrics fm = g.getFontMetrics();
		int top = fm.getHeight() + 4, bottom = d.height - 2 * fm.getHeight() - 4, w = 40;
		double total = explained + unexplained;
		g.setColor(Color.black);
		g.drawString("Variance of Y", 2, fm.getAscent());
		if (total <= 0)
			return;
		int mid = bottom - (int) Math.rint((bottom - top) * explained / total);
		g.setColor(Color.red);
		g.fillRect(4, top, w, mid - top);
		g.setColor(Color.blue);
		g.fillRect(4, mid, w, bottom - mid);
		g.setColor(Color.black);
		g.drawRect(4, top, w, bottom - top);
		int pu = (int) Math.rint(100 * unexplained / total), h = fm.getHeight();
		// The two labels sit by their parts but never overlap.
		int yu = Math.max(top + fm.getAscent(), Math.min((top + mid) / 2, bottom - 4 * h));
		int ye = Math.max(yu + 2 * h + 4, (mid + bottom) / 2);
		g.drawString("Unexplained", w + 8, yu);
		g.drawString(RVLS.graphUtilities.format(unexplained, 1) + " (" + pu + "%)", w + 8, yu + h);
		g.drawString("Explained", w + 8, ye);
		g.drawString(RVLS.graphUtilities.format(explained, 1) + " (" + (100 - pu) + "%)", w + 8, ye + h);
		g.drawString("Total " + RVLS.graphUtilities.format(total, 1), 4, bottom + fm.getHeight() + 2);
	}
}
