/*
 * Stand-in for the Symantec shape of this name, written for this project: a diagonal across
 * its bounds, rising from left to right when the slope is positive.
 */
package symantec.itools.awt.shape;

import java.awt.Canvas;
import java.awt.Graphics;
import java.beans.PropertyVetoException;

public class Line extends Canvas {
	boolean positive = false;

	public void setPositiveSlope(boolean positive) throws PropertyVetoException {
		this.positive = positive;
		repaint();
	}

	public void paint(Graphics g) {
		int w = getSize().width - 1, h = getSize().height - 1;
		if (positive)
			g.drawLine(0, h, w, 0);
		else
			g.drawLine(0, 0, w, h);
	}
}
