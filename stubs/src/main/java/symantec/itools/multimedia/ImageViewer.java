/*
 * Stand-in for the Symantec widget of this name, written for this project: loads the image at
 * a URL and paints it at the top left.
 */
package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.net.URL;

public class ImageViewer extends Canvas {
	Image image;

	public void setImageURL(URL url) throws PropertyVetoException {
		image = url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
		repaint();
	}

	public void paint(Graphics g) {
		if (image != null)
			g.drawImage(image, 0, 0, this);
	}
}
