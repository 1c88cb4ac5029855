package RVLS;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Strip plot of one cell's values on a fixed vertical scale. The user edits it with the mouse: a
 * click on empty space adds a value there, dragging a dot moves it, and releasing a dot outside the
 * panel removes it. After each change the panel calls inform.dataChanged(id).
 */
public class dataPanel extends Panel {
	/** Pixels kept free above the top and below the bottom of the scale. */
	static final int MARGIN = 8;
	int id;
	notified inform;
	boolean drawMean = false, drawMedian = false;
	double[] data = new double[0];
	double min = 0, max = 10;
	/** Index of the dot being dragged, or -1; out is set while it is outside the panel. */
	int drag = -1;
	boolean out = false;

	public dataPanel() {
		MouseAdapter m = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				press(e.getX(), e.getY());
			}

			public void mouseDragged(MouseEvent e) {
				dragTo(e.getX(), e.getY());
			}

			public void mouseReleased(MouseEvent e) {
				release(e.getX(), e.getY());
			}
		};
		addMouseListener(m);
		addMouseMotionListener(m);
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInform(notified inform) {
		this.inform = inform;
	}

	/** When set, a line marks the mean of the values. */
	public void setDrawMean(boolean b) {
		drawMean = b;
		repaint();
	}

	/** When set, a dashed line marks the median of the values. */
	public void setDrawMedian(boolean b) {
		drawMedian = b;
		repaint();
	}

	/** Shows the first n values of d on the scale from min (bottom) to max (top). */
	public void setFig(double[] d, int n, double min, double max) {
		data = new double[n];
		System.arraycopy(d, 0, data, 0, n);
		this.min = min;
		this.max = max;
		drag = -1;
		repaint();
	}

	/** Empties the panel and sets its scale. */
	public void setLine(double min, double max) {
		setFig(new double[0], 0, min, max);
	}

	/** A copy of the values now shown, in the order they were given or added. */
	public double[] getData() {
		return data.clone();
	}

	double span() {
		return max > min ? max - min : 1;
	}

	int toY(double v) {
		return MARGIN + (int) Math.round((max - v) / span() * (getSize().height - 2 * MARGIN));
	}

	/** The value at pixel row y, kept inside the scale and rounded to 3 decimals. */
	double toValue(int y) {
		double v = max - (double) (y - MARGIN) / (getSize().height - 2 * MARGIN) * span();
		v = Math.max(min, Math.min(max, v));
		return Math.round(v * 1000) / 1000.0;
	}

	/** x centre of dot i: dots closer than a dot's height to an earlier one step aside. */
	int toX(int i) {
		int k = 0;
		for (int j = 0; j < i; j++)
			if (Math.abs(toY(data[j]) - toY(data[i])) < 6)
				k++;
		int step = ((k + 1) / 2) * 7;
		return getSize().width / 2 + (k % 2 == 1 ? -step : step);
	}

	void press(int x, int y) {
		drag = -1;
		for (int i = 0; i < data.length; i++)
			if (Math.abs(toX(i) - x) <= 4 && Math.abs(toY(data[i]) - y) <= 4)
				drag = i;
		if (drag < 0) {
			double[] d = new double[data.length + 1];
			System.arraycopy(data, 0, d, 0, data.length);
			d[data.length] = toValue(y);
			data = d;
			drag = data.length - 1;
		}
		out = false;
		repaint();
	}

	void dragTo(int x, int y) {
		if (drag < 0)
			return;
		out = x < 0 || y < 0 || x >= getSize().width || y >= getSize().height;
		if (!out)
			data[drag] = toValue(y);
		repaint();
	}

	void release(int x, int y) {
		if (drag < 0)
			return;
		dragTo(x, y);
		if (out) {
			double[] d = new double[data.length - 1];
			for (int i = 0, j = 0; i < data.length; i++)
				if (i != drag)
					d[j++] = data[i];
			data = d;
		}
		drag = -1;
		out = false;
		repaint();
		if (inform != null)
			inform.dataChanged(id);
	}

	public void update(Graphics g) {
		paint(g);
	}

	/** Draws the scale ends, the dots and, while a dot is dragged, its value. */
	public void paint(Graphics g) {
		int w = getSize().width, h = getSize().height;
		Image img = createImage(w, h);
		Graphics o = img.getGraphics();
		o.setColor(getBackground());
		o.fillRect(0, 0, w, h);
		o.setFont(new Font("Dialog", Font.PLAIN, 9));
		o.setColor(Color.gray);
		o.drawLine(2, toY(max), 5, toY(max));
		o.drawLine(2, toY(min), 5, toY(min));
		o.drawString(graphUtilities.format(max, 0), 1, MARGIN - 1);
		o.drawString(graphUtilities.format(min, 0), 1, h - 1);
		if (data.length > 0 && (drawMean || drawMedian)) {
			double[] s = data.clone();
			java.util.Arrays.sort(s);
			double mean = 0;
			for (double v : s)
				mean += v / s.length;
			double median = (s[(s.length - 1) / 2] + s[s.length / 2]) / 2;
			if (drawMean)
				o.drawLine(2, toY(mean), w - 3, toY(mean));
			if (drawMedian)
				for (int x = 2; x < w - 3; x += 4)
					o.drawLine(x, toY(median), x + 1, toY(median));
		}
		for (int i = 0; i < data.length; i++) {
			o.setColor(i == drag ? (out ? Color.lightGray : Color.red) : Color.black);
			o.fillOval(toX(i) - 3, toY(data[i]) - 3, 7, 7);
		}
		if (drag >= 0 && !out) {
			o.setColor(Color.red);
			o.drawString(graphUtilities.format(data[drag], 2), 1, Math.max(18, toY(data[drag]) - 5));
		}
		g.drawImage(img, 0, 0, this);
		o.dispose();
	}
}
