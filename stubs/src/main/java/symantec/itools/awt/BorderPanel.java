/*
 * Stand-in for the Symantec widget of this name, written for this project: a Panel that
 * draws a border in its border colour. Callers set a null layout and place children by bounds.
 */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.beans.PropertyVetoException;

public class BorderPanel extends Panel {
	Color borderColor = Color.black;
	int align = 0;

	public void setBorderColor(Color c) throws PropertyVetoException {
		borderColor = c;
		repaint();
	}

	public void setAlignStyle(int align) throws PropertyVetoException {
		this.align = align;
	}

	public void paint(Graphics g) {
		g.setColor(borderColor);
		g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
	}
}
