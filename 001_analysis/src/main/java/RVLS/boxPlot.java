package RVLS;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

/**
 * A Tukey box plot of one sample on a given scale: the quartile box and median, whiskers to the
 * last values within 1.5 IQR of the box, "out" values (open circles) beyond 1.5 IQR, "far out"
 * values (filled) beyond 3 IQR, a "+" at the mean and optionally mean +/- SEM or sd.
 */
public class boxPlot extends Canvas {
	double min = 0, max = 1;
	double[] data;
	desc d;
	/** The whisker ends: the lowest and highest values within 1.5 IQR of the box. */
	double lowWhisker, highWhisker;
	boolean drawOut = true, drawFarOut = true, drawWhisker = true, drawBox = true, drawMedian = true;
	boolean dspSem = false, dspSd = false, meanPlus = true;
	Color plusColor = Color.red, boxColor = Color.black, meanSemColor = Color.blue;

	/** Plots data on the scale min (bottom) to max (top). */
	public void setData(double min, double max, double[] data) {
		this.min = min;
		this.max = max;
		this.data = data;
		d = new desc(data);
		double step = 1.5 * (d.q3 - d.q1);
		lowWhisker = d.q1;
		highWhisker = d.q3;
		for (int i = 0; i < data.length; i++) {
			if (data[i] >= d.q1 - step)
				lowWhisker = Math.min(lowWhisker, data[i]);
			if (data[i] <= d.q3 + step)
				highWhisker = Math.max(highWhisker, data[i]);
		}
		repaint();
	}

	public desc getDesc() {
		return d;
	}

	public void setDrawOut(boolean b) { drawOut = b; repaint(); }
	public void setDrawFarOut(boolean b) { drawFarOut = b; repaint(); }
	public void setDrawWhisker(boolean b) { drawWhisker = b; repaint(); }
	public void setDrawBox(boolean b) { drawBox = b; repaint(); }
	public void setDrawMedian(boolean b) { drawMedian = b; repaint(); }
	public void setDspSem(boolean b) { dspSem = b; repaint(); }
	public void setDspSd(boolean b) { dspSd = b; repaint(); }
	public void setMeanPlus(boolean b) { meanPlus = b; repaint(); }
	public void setPlusColor(Color c) { plusColor = c; repaint(); }
	public void setBoxColor(Color c) { boxColor = c; repaint(); }
	public void setMeanSemColor(Color c) { meanSemColor = c; repaint(); }

	int y(double v) {
		return axisCanvas.toPixel(v, min, max, getSize().height);
	}

	public void paint(Graphics g) {
		if (d == null)
			return;
		int w = getSize().width;
		int cx = w / 2, half = Math.max(3, w * 3 / 10);
		int yq1 = y(d.q1), yq3 = y(d.q3);
		g.setColor(boxColor);
		if (drawBox)
			g.drawRect(cx - half, yq3, 2 * half, yq1 - yq3);
		if (drawMedian)
			g.drawLine(cx - half, y(d.median), cx + half, y(d.median));
		if (drawWhisker) {
			g.drawLine(cx, yq1, cx, y(lowWhisker));
			g.drawLine(cx, yq3, cx, y(highWhisker));
			g.drawLine(cx - half / 2, y(lowWhisker), cx + half / 2, y(lowWhisker));
			g.drawLine(cx - half / 2, y(highWhisker), cx + half / 2, y(highWhisker));
		}
		double iqr = d.q3 - d.q1;
		for (int i = 0; i < data.length; i++) {
			double v = data[i];
			boolean far = v < d.q1 - 3 * iqr || v > d.q3 + 3 * iqr;
			boolean out = !far && (v < d.q1 - 1.5 * iqr || v > d.q3 + 1.5 * iqr);
			if (out && drawOut)
				g.drawOval(cx - 3, y(v) - 3, 6, 6);
			if (far && drawFarOut)
				g.fillOval(cx - 3, y(v) - 3, 6, 6);
		}
		if (meanPlus) {
			g.setColor(plusColor);
			int ym = y(d.mean);
			g.drawLine(cx - 4, ym, cx + 4, ym);
			g.drawLine(cx, ym - 4, cx, ym + 4);
		}
		g.setColor(meanSemColor);
		int xs = cx + half + Math.max(2, (w / 2 - half) / 2);
		if (dspSd)
			g.drawLine(xs, y(d.mean - d.sd), xs, y(d.mean + d.sd));
		if (dspSem)
			g.fillRect(xs - 1, y(d.mean + d.sem), 3, Math.max(1, y(d.mean - d.sem) - y(d.mean + d.sem)));
	}
}
