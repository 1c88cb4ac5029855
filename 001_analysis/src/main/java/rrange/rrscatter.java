/*
 * Scatter plot with two draggable vertical bars that pick a range of x values. The first paint
 * after setData puts the bars at the plot edges. A press records which bar was hit and where, and
 * a drag moves that bar by XOR drawing. On release, upDateGraphs copies the chosen points into
 * scatter1 and writes their count and scatter1.getr() into range's Nscat and rscat. range.Ptsin
 * chooses either the points strictly between the bars or those on or outside them. setApplet must
 * run before drawPoints or upDateGraphs, which read range.Ptsin.
 */
package rrange;

import RVLS.graphUtilities;
import RVLS.scatter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class rrscatter extends scatter {

	/**
	 * Set on each press, so only the bar that was hit follows the drag.
	 */
	boolean inRect1, inRect2;
	boolean first=true;
	/**
	 * lastxcoor1 and lastxcoor2 are the bars' left pixel edges, xadj1 and xadj2 the press offset
	 * inside a bar, and j the count chosen by upDateGraphs.
	 */
	int currxcoor, lastxcoor1, xadj1, lastxcoor2, xadj2, top, height, j;
	final int BARWIDTH=6;
// this view shows the full data set; scatter1 shows the points selected by the bars
	double[] xa = {1,2,3,4,3};
	double[] ya = {2,3,4,3,1};
	double LowerLim, UpperLim;
    scatter scatter1;
    rangeFrame range;

    public rrscatter() {
    range = null;
     SymMouse aSymMouse = new SymMouse(this);
        this.addMouseListener(aSymMouse);
       SymMouseMotion aSymMouseMotion = new SymMouseMotion(this);
        this.addMouseMotionListener(aSymMouseMotion);

    }

    public void setScatter( scatter scat1 ) {
        scatter1 = scat1;
    }

    public void setApplet(rangeFrame _ap) {
        range = _ap;
    }

    public void setData(double[] x, double[] y, int N) {
        // Makes the next paint put the bars back at the plot edges, so new data starts with the
        // widest range.
        first = true;
        super.setData(x,y,N);
    }

    public void drawPoints(Graphics g) {
        // The range runs from the right edge of the left bar to the left edge of the right bar, so
        // the bars' own width is excluded.
        LowerLim = super.Lx.transformToValue(lastxcoor1+BARWIDTH);
        UpperLim = super.Lx.transformToValue(lastxcoor2);
        int i;

        if ( range.Ptsin.getState() )
            for ( i=0; i<super.N; i++ ) {
                // Strict comparisons: a point exactly on a limit counts as outside, and the else
                // branch uses the exact complement.
                if ( super.XX[i] > LowerLim && super.XX[i] < UpperLim )
                    g.setColor(Color.blue);
                else
                    g.setColor(Color.darkGray);
                g.fillOval( super.X[i]-2, super.Y[i]-2, 4, 4 );
            }
        else
            for ( i=0; i<super.N; i++ ) {
                if ( (super.XX[i] <= LowerLim) || (super.XX[i] >= UpperLim) )
                    g.setColor(Color.blue);
                else
                    g.setColor(Color.darkGray);
                g.fillOval( super.X[i]-2, super.Y[i]-2, 4, 4 );
            }
    }

	public void paint(Graphics g) {
		Point p1, p2;

		if (first) {
			p1=super.getUpperLeft();
			p2=super.getLowerRight();
			// Example: corners at x = 40 and 240 put the left bar at 41 and the right bar at 235.
			lastxcoor1 = p1.x+1;
			lastxcoor2 = p2.x-5;
			top = p1.y+10;
			height = (p2.y-top)+1;
			first = false;
		}


		super.paint(g);

		g.fillRect(lastxcoor1,top,BARWIDTH,height);
		g.fillRect(lastxcoor2,top,BARWIDTH,height);
	}

    public void upDateGraphs() {
		// Sized N because at most N points are chosen; only the first j entries are filled, and
		// only j is passed on.
		double[] XR = new double[super.N];
		double[] YR = new double[super.N];

		LowerLim = super.Lx.transformToValue(lastxcoor1+BARWIDTH);
		UpperLim = super.Lx.transformToValue(lastxcoor2);
		j = 0;
        int i;

        if ( range.Ptsin.getState() )
            for ( i=0; i<super.N; i++ ) {
                if ( super.XX[i] > LowerLim && super.XX[i] < UpperLim ) {
                    XR[j] = super.XX[i]; YR[j] = super.YY[i]; j++;
                }
            }
        else
            for ( i=0; i<super.N; i++ ) {
                if ( (super.XX[i] <= LowerLim) || (super.XX[i] >= UpperLim) ) {
                    XR[j] = super.XX[i]; YR[j] = super.YY[i]; j++;
                }
            }

        if (scatter1!=null) {
            scatter1.setData( XR, YR, j );

            if (range!=null) {
                range.Nscat.setText(""+j);
                range.rscat.setText( graphUtilities.format(scatter1.getr(),2) );

                double sd2 = scatter1.getSdx();
                double tempvar1 = scatter1.getr();
                double tempvar2 = scatter1.getr()*(range.sd1/sd2);
                double d =  tempvar2/Math.sqrt(1-tempvar1*tempvar1 + tempvar2*tempvar2 );
			}
        }
		repaint();
	}

    class SymMouse extends java.awt.event.MouseAdapter {
        private final rrscatter owner;

        SymMouse(rrscatter owner) {
            this.owner = owner;
        }

        public void mouseReleased(MouseEvent event) {
            Object object = event.getSource();
            if (object == owner )
             owner.rrscatter_MouseReleased(event);
        }

        public void mousePressed(java.awt.event.MouseEvent event) {
            Object object = event.getSource();
            if (object == owner)
             owner.rrscatter_MousePressed(event);
        }
    }

    void rrscatter_MousePressed(java.awt.event.MouseEvent event) {
    // in event handler for mousedown
        if (( event.getX() > lastxcoor1 ) &&
            ( event.getX() < lastxcoor1+BARWIDTH ) &&
            ( event.getY() > 20 ) &&
            ( event.getY() < 120 ) ) {  // top and bottom of graphing area
            inRect1 = true;
            // Keeps the grab point: pressing at x = 44 on a bar at 41 gives xadj1 = 3, so dragging
            // to 60 puts the bar at 57.
            xadj1 = event.getX() - lastxcoor1;
        }
        else
            inRect1 = false;
        // The drag clamps keep the bars at least BARWIDTH apart, so the two hit areas never
        // overlap.
        if (( event.getX() > lastxcoor2 ) &&
            ( event.getX() < lastxcoor2+BARWIDTH) &&
            ( event.getY() > 20 ) &&
            ( event.getY() < 120 ) ) {
            inRect2 = true;
            xadj2 = event.getX() - lastxcoor2;
        }
        else
            inRect2 = false;
    }

    class SymMouseMotion extends MouseMotionAdapter {
        private final rrscatter owner;

        SymMouseMotion(rrscatter owner) {
            this.owner = owner;
        }

        public void mouseDragged(java.awt.event.MouseEvent event) {
            Object object = event.getSource();
            if (object == owner)
             owner.rrscatter_MouseDragged(event);
        }
    }

    void rrscatter_MouseDragged(java.awt.event.MouseEvent event) {
    // in event handler for mousedrag
        if (inRect1) {
            Graphics g = this.getGraphics();
            // In XOR mode a second fill of the same rectangle erases it, so this removes the old
            // bar without a full repaint.
            g.setXORMode(this.getBackground());
		    g.fillRect(lastxcoor1,top,BARWIDTH,height);

			Point p1;
			p1 = super.getUpperLeft();

            currxcoor = event.getX() - xadj1;

            // The left bar stays between 1 px right of the plot's left corner and BARWIDTH left of
            // the right bar.
            if (currxcoor < p1.x+1 ) // left xcoordinate limit for scat area
                currxcoor = p1.x+1;
            else if (currxcoor > lastxcoor2-BARWIDTH)
                currxcoor = lastxcoor2-BARWIDTH;

    		g.fillRect(currxcoor,top,BARWIDTH,height);

       	    lastxcoor1 = currxcoor;
       	    g.dispose();
        }
        if (inRect2) {
            Graphics g = this.getGraphics();
            g.setXORMode(this.getBackground());
            g.fillRect(lastxcoor2,top,BARWIDTH,height);

            currxcoor = event.getX() - xadj2;
            Point p2 = super.getLowerRight();

            // The right bar stays between the left bar's right edge and 5 px left of the lower
            // corner, matching its start position in paint.
            if (currxcoor < lastxcoor1+BARWIDTH) // left coordinate limit
                currxcoor = lastxcoor1 + BARWIDTH;
            else if (currxcoor > p2.x-5 ) // right coordinate limit
                currxcoor = p2.x-5;

       		g.fillRect(currxcoor,top,BARWIDTH,height);

       	    lastxcoor2 = currxcoor;
       	    g.dispose();
        }
    }

    void rrscatter_MouseReleased(java.awt.event.MouseEvent event) {
        upDateGraphs();
    }

}
