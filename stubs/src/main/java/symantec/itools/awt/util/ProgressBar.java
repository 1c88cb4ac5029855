/*
 * Stand-in for the Symantec widget of this name, written for this project: a bar filled to
 * the percentage last set, which worker threads may set.
 */
package symantec.itools.awt.util;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

public class ProgressBar extends Canvas {
	volatile int value = 0;

	public void setValue(int percent) {
		value = Math.max(0, Math.min(100, percent));
		repaint();
	}

	public int getValue() {
		return value;
	}

	public void paint(Graphics g) {
		int w = getSize().width, h = getSize().height;
		g.setColor(Color.white);
		g.fillRect(0, 0, w, h);
		g.setColor(Color.blue);
		g.fillRect(0, 0, w * value / 100, h);
		g.setColor(Color.black);
		g.drawRect(0, 0, w - 1, h - 1);
		String s = value + "%";
		g.setColor(value > 50 ? Color.white : Color.black);
		g.drawString(s, (w - g.getFontMetrics().stringWidth(s)) / 2, (h + g.getFontMetrics().getAscent()) / 2);
	}
}
