/*
 * Stand-in for the Symantec widget of this name, written for this project: a label that
 * word-wraps its text inside its bounds. Align style 0, 1, 2 is left, centre, right.
 */
package symantec.itools.awt;

import java.awt.Canvas;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

public class WrappingLabel extends Canvas {
	String text = "";
	int align = 0;

	public WrappingLabel() {
	}

	public WrappingLabel(String text) {
		this.text = text == null ? "" : text;
	}

	public void setText(String text) throws PropertyVetoException {
		this.text = text == null ? "" : text;
		repaint();
	}

	public String getText() {
		return text;
	}

	public void setAlignStyle(int align) throws PropertyVetoException {
		this.align = align;
		repaint();
	}

	/** Splits the text into the lines that fit the given width, breaking at spaces and at newlines. */
	static List<String> wrap(String text, FontMetrics fm, int width) {
		List<String> lines = new ArrayList<String>();
		for (String para : text.split("\r\n|\r|\n", -1)) {
			String line = "";
			for (String word : para.split(" ")) {
				String next = line.isEmpty() ? word : line + " " + word;
				if (!line.isEmpty() && fm.stringWidth(next) > width) {
					lines.add(line);
					line = word;
				} else
					line = next;
			}
			lines.add(line);
		}
		return lines;
	}

	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		int w = getSize().width, y = fm.getAscent();
		for (String line : wrap(text, fm, w)) {
			int x = align == 1 ? (w - fm.stringWidth(line)) / 2 : align == 2 ? w - fm.stringWidth(line) : 0;
			g.drawString(line, x, y);
			y += fm.getHeight();
		}
	}
}
