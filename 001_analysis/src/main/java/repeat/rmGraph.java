/*
 * Draws paired values as two columns of dots, A at x = XA and B at x = XB, with optional lines
 * joining each pair, over a shared y axis. setData finds the joint range of both arrays, gets tick
 * values from Yaxis.ticks, turns both arrays into pixel rows through LT1 built on the first and
 * last tick, and repaints. paint reads N, Iya and Iyb as that call left them.
 */
package repeat;

import RVLS.LT;
import RVLS.Yaxis;
import RVLS.reg;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.Beans;

public class rmGraph extends Canvas {

    double[] ya, yb;
	double ymin, ymax;
    double[] t = new double[]{ 0.0,5.0,10.0,15.0,20.0 };
    int[] Iya, Iyb;
	int N=0;
	LT LT1;

	boolean drawLines = true;

    static final int XA = 45;
    static final int XB = 185;
    static final int YMAXPIX = 220;
    static final int YMINPIX = 10;

    Dimension d;
    reg reg1;

    Font f = new Font("TimesRoman", Font.BOLD, 16);

	void setData( double[] ya, double[] yb, int N, boolean draw ) {
		this.N = N;
		// With N = 0 the old arrays stay, but paint loops only to N, so just the axis shows.
		if ( N>0 ) {
			drawLines = draw;
			ymin = ya[0];
			ymax = ya[0];
			for ( int i=0; i<N; i++ ) {
				ymin = Math.min( ymin, ya[i] );
				ymin = Math.min( ymin, yb[i] );
				ymax = Math.max( ymax, ya[i] );
				ymax = Math.max( ymax, yb[i] );
			}
			// Pads the range by one unit on each side: ya = {3, 7} and yb = {5, 9} give 2 to 10
			// before ticks are chosen.
			ymin--; ymax++;
	    	Graphics g = getGraphics();
			t = Yaxis.ticks( ymin, ymax, YMAXPIX, YMINPIX, g );
			if (g != null) g.dispose();
		    LT1 = new LT( t[0], t[t.length-1], YMAXPIX, YMINPIX );
			Iya = new int[N];
			Iyb = new int[N];
			Iya = LT1.ItransformArray(ya);
			Iyb = LT1.ItransformArray(yb);
		}
		repaint();		// update and display the new (or cleared if N=0) graph
    }

  public void update( Graphics g ) {
    Dimension d = this.getSize();
    // Paints into an offscreen image and copies it over in one step, skipping the default clear so
    // the graph does not flicker.
    Image osi = createImage(d.width, d.height);
    Graphics osg = osi.getGraphics();
    osg.setColor(this.getBackground());
    osg.fillRect(0, 0, d.width, d.height);
    osg.setColor(g.getColor());
    paint(osg);
    g.drawImage(osi, 0, 0, this);
    osg.dispose();
  }

  public void paint(Graphics g) {

	if (drawLines) {
		for (int i = 0; i < N; i++) {
			g.drawLine(XA,Iya[i],XB,Iyb[i]);
		}
	}

	// points on screen
    g.setColor(Color.blue);
	for (int i = 0; i < N; i++) {
		g.fillOval(XA-2,Iya[i]-2,4,4);
		g.fillOval(XB-2,Iyb[i]-2,4,4);
	}

	g.setColor(Color.black);
    Yaxis.drawYaxis(YMAXPIX,YMINPIX,(XA-10),t,0,g);
    g.drawLine((XA-10), YMAXPIX, (XB+140), YMAXPIX);
	g.drawString("A",XA-3,YMAXPIX+16);
	g.drawString("B",XB-3,YMAXPIX+16);

    if (Beans.isDesignTime()) {
      Dimension d = this.getSize();
      g.drawRect(0, 0, d.width - 1, d.height - 1);
    }
  }

}
