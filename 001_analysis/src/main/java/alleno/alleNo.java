/*
 * Lets the user draw up to ten straight lines over the inherited scatter plot by pressing,
 * dragging and releasing the mouse, and scores each line against the plotted data. Mouse events
 * fill the start and end pixel arrays for the slot at currline. On release, addline turns the drag
 * into a data-space line, stretches it across the x range and sums its squared errors over XX and
 * YY; if the line is accepted, it reports the sum to the parent frame and moves on to the next
 * slot. paint draws the accepted lines, plus the one being dragged, over a buffered copy of the
 * base plot.
 */
package alleno;

import RVLS.scatter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

public class alleNo extends scatter {
        Point lastPoint;
        /**
         * Number of accepted lines, which is also the slot now being drawn; paint shows only the
         * slots below it.
         */
        int currline;
        /**
         * One colour per slot, ten entries to match MAXLINES, so lineColor[i] is in range for
         * every slot index.
         */
        Color[] lineColor={Color.red,Color.green,Color.orange,Color.pink,Color.magenta,new Color(10485509),new Color(16731655),Color.cyan,new Color(13290751),Color.gray};
        double[] sse;
        /**
         * Pixel endpoints per slot; addline overwrites them with the line extended to the data's
         * full x range.
         */
        Point[] starts,ends;
        Point anchor,currentpoint;
        scatterPlotRegFrame sp;
        final int MAXLINES=10;
        boolean dragging=false;

        public alleNo(){
            super();
            starts=new Point[MAXLINES];
            ends=new Point[MAXLINES];
            sse=new double[MAXLINES];
            currline=0;   

            //{{REGISTER_LISTENERS
            SymMouse aSymMouse = new SymMouse();
            this.addMouseListener(aSymMouse);
            SymMouseMotion aSymMouseMotion = new SymMouseMotion();
            this.addMouseMotionListener(aSymMouseMotion);
            //}}
	};
        
        public void getScatterPlot(){
            // Must run before the first line is accepted, since addline reports through sp; the
            // cast needs the parent to be a scatterPlotRegFrame.
            sp=(scatterPlotRegFrame)getParent();
        };
    	
        void addline(int x,int y) {
        //add line only if x distance from the start point is >10
        if (Math.abs(x-starts[currline].x)>10){
            //calculate data coordinates of start and end points
            double x0=super.Lx.transformToValue(starts[currline].x),xf=super.Lx.transformToValue(x),
                y0=super.Ly.transformToValue(starts[currline].y),yf=super.Ly.transformToValue(y);
            // Slope and intercept of the line through both points, with the intercept taken
            // through their midpoint: for data points (1,2) and (3,6), b=2 and A=4-2*2=0. Drags of
            // 10 pixels or less in x never get here, which keeps xf-x0 away from zero.
            double b=(yf-y0)/(xf-x0),A=(yf+y0)/2.-(b*(xf+x0)/2.);
            // Stretches the line from minX to maxX so it spans the whole plot; the clip in paint
            // trims any part outside the plot area.
            starts[currline]=new Point((int)super.Lx.transform(super.minX),(int)super.Ly.transform(b*super.minX+A));
            ends[currline]=new Point((int)super.Lx.transform(super.maxX),(int)super.Ly.transform(b*super.maxX+A));
            //need xx & yy to calculate sse
                sse[currline]=0.;
                for (int i=0;i<super.N;i++){
                    sse[currline]+=Math.pow(super.YY[i]-(b*super.XX[i]+A),2.);
                }
                // A line whose error sum reaches 1,000,000 is not counted: currline stays put, so
                // the next press reuses the slot and paint does not show the line.
                if (sse[currline]<1000000){
                    sp.lineAdded(sse[currline]);
                    currline++;
                }
                currentpoint=null;
                anchor=null;
            }
            this.repaint();
        }

        /**
         * Skips the default clearing step, so each refresh is a single drawImage of the full
         * buffer.
         */
        public void update(java.awt.Graphics g){
            paint(g);
        }
        
      
	public void paint(java.awt.Graphics g) {
            Image offscreenImg = this.createImage(this.getSize().width, this.getSize().height);
            Graphics offscreenG = offscreenImg.getGraphics();
            super.paint(offscreenG);
            // Keeps the fitted lines inside the plot rectangle; the base plot was drawn before the
            // clip was set.
            offscreenG.clipRect(super.px0,super.py0,super.pxf-super.px0,super.pyf-super.py0);
            //draw lines if any
            for (int i=0;i<currline;i++){
                offscreenG.setColor(lineColor[i]);
                offscreenG.drawLine(starts[i].x,starts[i].y,ends[i].x,ends[i].y);
            }
            // The line being dragged uses the next slot's colour; dragging is set only while
            // currline is below MAXLINES, so the index stays valid.
            if (dragging){
                offscreenG.setColor(lineColor[currline]);
                offscreenG.drawLine(starts[currline].x,starts[currline].y,ends[currline].x,ends[currline].y);
            }
            g.drawImage(offscreenImg, 0, 0, this);
            offscreenG.dispose();
	};

        /**
         * Lowering the count hides the lines above it and lets their slots be drawn again; their
         * stored points and sse values remain.
         */
        public void setCurrLine(int currline){
            this.currline=currline;
        }
        class SymMouse extends java.awt.event.MouseAdapter
        {
            public void mouseReleased(java.awt.event.MouseEvent event)
            {
                Object object = event.getSource();
                if (object == alleNo.this)
                    alleNo_MouseReleased(event);
            }

            public void mousePressed(java.awt.event.MouseEvent event)
            {
                Object object = event.getSource();
                if (object == alleNo.this)
                    alleNo_MousePressed(event);
            }
        }

        void alleNo_MousePressed(java.awt.event.MouseEvent event)
        {
            // Once MAXLINES lines are accepted, presses, drags and releases are all ignored.
            if (currline<MAXLINES)
                starts[currline]=new Point(event.getX(),event.getY());
        }

        class SymMouseMotion extends java.awt.event.MouseMotionAdapter
        {
            public void mouseDragged(java.awt.event.MouseEvent event)
            {
                Object object = event.getSource();
                if (object == alleNo.this)
                    alleNo_MouseDragged(event);
            }
        }

        void alleNo_MouseDragged(java.awt.event.MouseEvent event)
        {
            //draw line from start to x,y
            if (currline<MAXLINES){
                dragging=true;
                ends[currline]=new Point(event.getX(),event.getY());
                repaint();
            }
        }

        void alleNo_MouseReleased(java.awt.event.MouseEvent event)
        {
            if (currline<MAXLINES){
                // addline reads starts[currline] from the press; dragging is cleared afterwards so
                // paint stops drawing the temporary line.
                addline(event.getX(),event.getY());
                dragging=false;
            }
        }
 
}
