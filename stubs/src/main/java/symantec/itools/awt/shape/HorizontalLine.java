/*
 * Stand-in for the Symantec shape of this name, written for this project: a rule across the
 * middle of its bounds.
 */
package symantec.itools.awt.shape;

import java.awt.Canvas;
import java.awt.Graphics;

public class HorizontalLine extends Canvas {
	public void paint(Graphics g) {
		int h = getSize().height / 2;
		g.drawLine(0, h, getSize().width - 1, h);
	}
}
