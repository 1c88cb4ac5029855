package fenteren;

import RVLS.Utility;
import RVLS.notified;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The six cell means of a 3 x 2 design, the x factor's three levels across and one line per level
 * of the series factor; data are indexed series*3+x. The user drags a point up or down; on release
 * getDataPosition and getDataPoint give the point and its new value, and inform.dataChanged(id)
 * is called.
 */
public class MeanFigDraw extends Canvas {
	double[] data = new double[6];
	String series = "B", xName = "A";
	int id, position = 0, drag = -1;
	notified inform;
	/** The y scale; it follows the data on setData and stays fixed while a point is dragged. */
	double lo = 0, hi = 30;
	static final Color[] LINE = { Color.red, Color.blue };
	static final int LEFT = 34, TOP = 10, BOTTOM_GAP = 24, RIGHT_GAP = 30;

	public MeanFigDraw() {
		MouseAdapter m = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				drag = -1;
				for (int i = 0; i < 6; i++)
					if (Math.abs(toX(i % 3) - e.getX()) <= 6 && Math.abs(toY(data[i]) - e.getY()) <= 6)
						drag = i;
			}

			public void mouseDragged(MouseEvent e) {
				if (drag < 0)
					return;
				data[drag] = toValue(e.getY());
				repaint();
			}

			public void mouseReleased(MouseEvent e) {
				if (drag < 0)
					return;
				data[drag] = toValue(e.getY());
				position = drag;
				drag = -1;
				repaint();
				if (inform != null)
					inform.dataChanged(id);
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

	/** Names the series factor (one line per level) and the x factor. */
	public void setString(String series, String x) {
		this.series = series;
		xName = x;
		repaint();
	}

	/** Shows the six means; the scale is 0 to 30, widened in steps of 10 to take every mean. */
	public void setData(double[] d) {
		data = d.clone();
		lo = 0;
		hi = 30;
		for (double v : data) {
			lo = Math.min(lo, Math.floor(v / 10) * 10);
			hi = Math.max(hi, Math.ceil(v / 10) * 10);
		}
		repaint();
	}

	/** Puts every mean at 0. */
	public void setClear() {
		setData(new double[6]);
	}

	/** Index (series*3+x) of the point last dragged. */
	public int getDataPosition() {
		return position;
	}

	/** The value the last dragged point was dropped at. */
	public double getDataPoint() {
		return data[position];
	}

	int toX(int x) {
		return LEFT + (getSize().width - RIGHT_GAP - LEFT) * (2 * x + 1) / 6;
	}

	int toY(double v) {
		int bottom = getSize().height - BOTTOM_GAP;
		return bottom - (int) Math.round((v - lo) / (hi - lo) * (bottom - TOP));
	}

	/** The value at pixel row y, kept on the scale and rounded to 2 decimals as the fields show it. */
	double toValue(int y) {
		int bottom = getSize().height - BOTTOM_GAP;
		double v = lo + (double) (bottom - y) / (bottom - TOP) * (hi - lo);
		v = Math.max(lo, Math.min(hi, v));
		return Math.round(v * 100) / 100.0;
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		int w = getSize().width, h = getSize().height, bottom = h - BOTTOM_GAP;
		Image img = createImage(w, h);
		Graphics o = img.getGraphics();
		o.setColor(getBackground());
		o.fillRect(0, 0, w, h);
		FontMetrics fm = o.getFontMetrics();
		o.setColor(Color.black);
		o.drawLine(LEFT, TOP, LEFT, bottom);
		o.drawLine(LEFT, bottom, w - RIGHT_GAP, bottom);
		double step = (hi - lo) / 3;
		for (int t = 0; t <= 3; t++) {
			double v = lo + t * step;
			String s = Utility.format(v, 0);
			o.drawLine(LEFT - 3, toY(v), LEFT, toY(v));
			o.drawString(s, LEFT - 5 - fm.stringWidth(s), toY(v) + 4);
		}
		for (int x = 0; x < 3; x++) {
			String s = xName + (x + 1);
			o.drawString(s, toX(x) - fm.stringWidth(s) / 2, bottom + 15);
		}
		for (int b = 0; b < 2; b++) {
			o.setColor(LINE[b]);
			for (int x = 0; x < 3; x++) {
				int i = b * 3 + x;
				if (x > 0)
					o.drawLine(toX(x - 1), toY(data[i - 1]), toX(x), toY(data[i]));
				o.fillOval(toX(x) - 4, toY(data[i]) - 4, 9, 9);
			}
			o.drawString(series + (b + 1), toX(2) + 10, toY(data[b * 3 + 2]) + 4);
		}
		if (drag >= 0) {
			o.setColor(Color.black);
			String s = Utility.format(data[drag], 2);
			o.drawString(s, toX(drag % 3) + 8, toY(data[drag]) - 6);
		}
		g.drawImage(img, 0, 0, this);
		o.dispose();
	}
}
