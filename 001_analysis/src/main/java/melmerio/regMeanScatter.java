/*
 * A scatter plot with a horizontal bar that the user drags up and down to set a cutoff on the Y
 * axis. When the mouse is released, cal_Color sorts every point into one of eight colors. The sort
 * depends on whether Y is at or above the cutoff, on how Y compares with X, and on whether X is
 * below the cutoff. It writes the count and the mean X and Y of each group to labels on
 * range.result1, then hands the color array to range.newCutOff. The first flag ties setData,
 * cal_Color and paint together so that after new data the bar starts parked just below the plot.
 * setApplet must be called before any setData, because cal_Color writes through range.
 */
package melmerio;

import RVLS.graphUtilities;
import RVLS.scatter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class regMeanScatter extends scatter{
    /**
     * inRect1 records whether the last press landed on the bar, and drags are ignored otherwise;
     * while first is set, the next paint re-parks the bar and cal_Color reads the cutoff from that
     * parked row.
     */
    boolean inRect1,inRect2,first=true;
	/**
	 * lastycoor1 is the pixel row of the bar's top edge; lastycoor2 is the lowest row the bar may
	 * be dragged to, fixed at the parked row on first paint; edge and width make the bar span the
	 * plot horizontally.
	 */
	int currxcoor,lastxcoor1,xadj1,lastxcoor2,xadj2,top,height,j,lastycoor1,lastycoor2,width,edge,yadj1,yadj2,currycoor;
	final int BARWIDTH = 3;
	double LowerLim,UpperLim;
	/**
	 * One color per point index, filled by cal_Color, read by drawPoints and passed out on
	 * release; N must not exceed this length of 1000.
	 */
	Color[] yStats = new Color[1000];
	int i =0 ;
	Color ltBlue = new Color(0x3895FF);		// shadow1
	Color cyan = new Color(0x6A00FF);		// cyan
	Color magenta2 = new Color(0xCA0AFF);
	Color orange = new Color(0xFF8D02);

	scatter scatter1; 
	/**
	 * Needed by cal_Color and paint to write labels, so it must be set before data or painting.
	 */
	rangeFrame range=null;

	public regMeanScatter(){
		SymMouse aSymMouse = new SymMouse(this);
		addMouseListener(aSymMouse);
		SymMouseMotion aSymMouseMotion = new SymMouseMotion(this);
		addMouseMotionListener(aSymMouseMotion);
}

	public void setScatter(scatter _scatter1){
		scatter1 =_scatter1;
	}

	public void setApplet(rangeFrame range){
		this.range = range;
	}
    /**
     * The bar is reset on the next paint, and the point colors are taken for it at once.
     */
    public void setData(double[] X, double[] Y, int N) {
		first = true;
		super.setData(X,Y,N);
		cal_Color(X,Y,N);
	}
	public void setData(double[] X, double[] Y,
			double minX,double maxX,double minY,double maxY,int N) {
		// first must be set before cal_Color so the cutoff is read from the bar's resting row under
		// the new axes rather than from the old bar position; so the axes are set first.
		first = true;
		super.setData(X,Y,minX, maxX, minY, maxY, N);
		cal_Color(X,Y,N);
	}
	
	/**
	 * Worked example with a cutoff of 50: X=40,Y=60 is light blue (above, Y>X, X below cutoff);
	 * X=70,Y=60 is green (above, Y<X); X=55,Y=45 is red (below, Y<X, X not below cutoff);
	 * X=30,Y=20 is orange. Totals are gathered in one pass, then each group's sums are divided
	 * into means for the labels.
	 */
	public void cal_Color(double[] XX, double[] YY, int N){
		int upper_error=0,lower_error=0;
		double meanT=0,meanA=0,
			   magentaT=0,magentaA=0,
			   magenta2T=0,magenta2A=0, dkblueT=0,dkblueA=0,
			   ltblueT=0,ltblueA=0,greenT=0,greenA=0,
			   redT=0,redA=0,orangeT=0,orangeA=0,
			   darkgrayT=0,darkgrayA=0,cyanT=0,cyanA=0,unselectA=0,unselectT=0;
		int meanCount=0,magentaCount=0,magenta2Count=0,dkblueCount=0,
			ltblueCount=0,greenCount=0,redCount=0,orangeCount=0,cyanCount=0,darkgrayCount=0,unselectCount=0;
		boolean upper=false,lower=false;

		Point p1 = getUpperLeft();
		Point p2 =  getLowerRight();
	
		// The threshold is read from the bar's middle row (lastycoor1 + 1 for a 3-pixel bar) and
		// rounded, matching the value paint shows in label7. While first is set, the bar is read
		// at the row below the plot bottom where paint will park it, so every point counts as at
		// or above the cutoff.
		if(first)
			UpperLim = Math.rint(Ly.transformToValue(p2.y+1+BARWIDTH-2));
		else
			UpperLim = Math.rint(Ly.transformToValue(lastycoor1+BARWIDTH-2));

		// Every point feeds the overall mean whichever group it joins.
		for(int i=0;i<N;i++){
    			meanT+=XX[i];
    			meanA+=YY[i];
    			meanCount++;
	
			// Points at or exactly on the cutoff count as selected; they are split into Y below X,
			// Y equal to X, and Y above X, with X below or at and past the cutoff.
			if(YY[i] >= UpperLim){
				darkgrayT+=XX[i];
				darkgrayA+=YY[i];
				darkgrayCount+=1;

				upper_error += YY[i]-XX[i];
				upper = true;

				if(YY[i] < XX[i]){
					yStats[i] = Color.green;
					greenT+=XX[i];
					greenA+=YY[i];
					greenCount+=1;
				}
				else if(YY[i] == XX[i]){
					yStats[i] = Color.magenta;
					magentaT+=XX[i];
					magentaA+=YY[i];
					magentaCount++;
				}
				else if(XX[i] < UpperLim){
						yStats[i] = ltBlue;
						ltblueT+=XX[i];
						ltblueA+=YY[i];
						ltblueCount++;
				}
				else{
						yStats[i] = Color.blue;
						dkblueT+=XX[i];
						dkblueA+=YY[i];
						dkblueCount++;
				}
			}
			else {
				// Points under the cutoff mirror the split above: Y above X, Y equal to X, then Y
				// below X with X below or at and past the cutoff.
				unselectT+=XX[i];
				unselectA+=YY[i];
				unselectCount++;
				if(YY[i] > XX[i]){
					yStats[i] = cyan;
					cyanT+=XX[i];
					cyanA+=YY[i];
					cyanCount++;
				}
				else if(YY[i] == XX[i]){
					yStats[i] = magenta2;
					magenta2T+=XX[i];
					magenta2A+=YY[i];
					magenta2Count++;
				}
				else if(XX[i] < UpperLim){
					yStats[i] = orange;
					orangeT+=XX[i];
					orangeA+=YY[i];
					orangeCount++;
				}
				else{
					yStats[i] = Color.red;
					redT+=XX[i];
					redA+=YY[i];
					redCount++;
				}
			}
	    }
		// Each group shows its count and its mean X and Y to one decimal, or "0" in all three
		// labels when empty, so nothing is divided by a zero count.
		if(darkgrayCount == 0){
			range.result1.label32.setText("0");
			range.result1.label29.setText("0");
	    	range.result1.label30.setText("0");
		}
		else{
			darkgrayT /= darkgrayCount;
			darkgrayA /= darkgrayCount;
	
			range.result1.label32.setText(Integer.toString(darkgrayCount));
			range.result1.label29.setText(graphUtilities.format(darkgrayT,1));
			range.result1.label30.setText(graphUtilities.format(darkgrayA,1));
		}
		if(magentaCount == 0){
			range.result1.label3.setText("0");
	    	range.result1.label6.setText("0");
	    	range.result1.label11.setText("0");
		}
		else{
    		magentaT /= magentaCount;
   			magentaA /= magentaCount;
	
    		range.result1.label3.setText(Integer.toString(magentaCount));
    		range.result1.label6.setText(graphUtilities.format(magentaT,1));
    		range.result1.label11.setText(graphUtilities.format(magentaA,1));
		}
		if(dkblueCount == 0){
			range.result1.label16.setText("0");
    		range.result1.label14.setText("0");
    		range.result1.label15.setText("0");
		}
		else{
    		dkblueT /= dkblueCount;
    		dkblueA /= dkblueCount;
	
    		range.result1.label16.setText(Integer.toString(dkblueCount));
   			range.result1.label14.setText(graphUtilities.format(dkblueT,1));
    		range.result1.label15.setText(graphUtilities.format(dkblueA,1));
		}
		if(ltblueCount == 0){
			range.result1.label13.setText("0");
    		range.result1.label20.setText("0");
    		range.result1.label21.setText("0");
		}
		else{
    		ltblueT /= ltblueCount;
    		ltblueA /= ltblueCount;

    		range.result1.label13.setText(Integer.toString(ltblueCount));
    		range.result1.label20.setText(graphUtilities.format(ltblueT,1));
    		range.result1.label21.setText(graphUtilities.format(ltblueA,1));
		}
		if(greenCount == 0){
			range.result1.label27.setText("0");
    		range.result1.label24.setText("0");
    		range.result1.label25.setText("0");
		}
		else{
    		greenT /= greenCount;
    		greenA /= greenCount;
	
    		range.result1.label27.setText(Integer.toString(greenCount));
    		range.result1.label24.setText(graphUtilities.format(greenT,1));
    		range.result1.label25.setText(graphUtilities.format(greenA,1));
		}
		if(redCount == 0){
			range.result1.label36.setText("0");
    		range.result1.label34.setText("0");
    		range.result1.label35.setText("0");
		}
		else{
    		redT /= redCount;
    		redA /= redCount;

    		range.result1.label36.setText(Integer.toString(redCount));
    		range.result1.label34.setText(graphUtilities.format(redT,1));
    		range.result1.label35.setText(graphUtilities.format(redA,1));
		}
		if(cyanCount == 0){
			range.result1.label41.setText("0");
    		range.result1.label38.setText("0");
    		range.result1.label39.setText("0");
		}
		else{
    		cyanT /= cyanCount;
    		cyanA /= cyanCount;
	
    		range.result1.label41.setText(Integer.toString(cyanCount));
    		range.result1.label38.setText(graphUtilities.format(cyanT,1));
    		range.result1.label39.setText(graphUtilities.format(cyanA,1));
		}
		if(meanCount == 0){
			range.result1.label42.setText("0");
    		range.result1.label43.setText("0");
    		range.result1.label44.setText("0");
		}
		else{
    		meanT /= meanCount;
    		meanA /= meanCount;
	
    		range.result1.label42.setText(Integer.toString(meanCount));
    		range.result1.label43.setText(graphUtilities.format(meanT,1));
    		range.result1.label44.setText(graphUtilities.format(meanA,1));
		}
		if(unselectCount == 0){
			range.result1.label18.setText("0");
    		range.result1.label19.setText("0");
    		range.result1.label45.setText("0");
		}
		else{
    		unselectT /= unselectCount;
    		unselectA /= unselectCount;
	
    		range.result1.label18.setText(Integer.toString(unselectCount));
    		range.result1.label19.setText(graphUtilities.format(unselectT,1));
    		range.result1.label45.setText(graphUtilities.format(unselectA,1));
		}
		if(orangeCount == 0){
			range.result1.label48.setText("0");
    		range.result1.label49.setText("0");
    		range.result1.label50.setText("0");
		}
		else{
    		orangeT /= orangeCount;
    		orangeA /= orangeCount;	
	
    		range.result1.label48.setText(Integer.toString(orangeCount));
    		range.result1.label49.setText(graphUtilities.format(orangeT,1));
    		range.result1.label50.setText(graphUtilities.format(orangeA,1));
		}
		if(magenta2Count == 0){
			range.result1.label52.setText("0");
    		range.result1.label53.setText("0");
    		range.result1.label54.setText("0");
		}
		else{
    		magenta2T /= magenta2Count;
    		magenta2A /= magenta2Count;
	
    		range.result1.label52.setText(Integer.toString(magenta2Count));
    		range.result1.label53.setText(graphUtilities.format(magenta2T,1));
   			range.result1.label54.setText(graphUtilities.format(magenta2A,1));
		}
		// Share of selected points with Y above X, e.g. 1 dark blue plus 1 light blue out of 4
		// selected gives 50.0%; both operators are non-short-circuit but on booleans give the same
		// result.
		if(((dkblueCount == 0)&(ltblueCount == 0)) | (darkgrayCount == 0)){
			range.result1.label64.setText("0%");
		}
		else {
			range.result1.label64.setText(graphUtilities.format(100.0*(dkblueCount+ltblueCount)/darkgrayCount,1) + "%");
		}
	}


	/**
	 * X and Y here are the superclass's per-point pixel positions; each dot is a 4-pixel circle
	 * centered on the point, colored by cal_Color's result for the same index.
	 */
	public void drawPoints(Graphics g) {
		for(int i =0;i<N;i++) {
			g.setColor(yStats[i]);
			g.fillOval(X[i] - 2,Y[i] - 2, 4, 4);
		}
	}
	 

	public void paint(Graphics g) {
		Point p1 = getUpperLeft();
		Point p2 =  getLowerRight();	
		int  vy1,vy2;
		double m,b;
	
		// On the first paint after new data the bar is parked one row below the plot's bottom and
		// its lowest drag limit is set to that same row.
		if(first){
			edge = p1.x;
			lastycoor1 = p2.y+1;
			lastycoor2 = p2.y+1;
			width = p2.x - p1.x + 1;
			first = false;
		}
		// The plot is drawn before the bar so the bar sits on top of the points.
		super.paint(g);
		g.fillRect(edge,lastycoor1,width,BARWIDTH); 

        // m and b invert Ly's value-to-pixel mapping, taken as linear: value Ly(100) maps to pixel
        // 100 and Ly(0) to pixel 0. Feeding the X values at the plot's edges through it gives the
        // rows where Y equals X, so the line drawn is the Y = X diagonal.
        m = 100/(Ly.transformToValue(100) - Ly.transformToValue(0));
        b = 100 - m*Ly.transformToValue(100);
        vy1 = (int)(m*Lx.transformToValue(p1.x) + b);
        vy2 = (int)(m*Lx.transformToValue(p2.x) + b);
    	// Clipping keeps the diagonal inside the plot area when it runs past the axes.
    	g.clipRect(p1.x,p1.y,p2.x-p1.x,p2.y-p1.y);
    	g.drawLine(p1.x,vy1,p2.x,vy2);

		// The cutoff cal_Color uses, negative ones included.
		range.label7.setText(graphUtilities.format(Math.rint(Ly.transformToValue(lastycoor1+BARWIDTH-2)),0) + "");
	} 

	/**
	 * Forwards presses and releases to the owning plot, ignoring events from any other source.
	 */
	class SymMouse extends java.awt.event.MouseAdapter{
		private regMeanScatter owner=null;

		SymMouse(regMeanScatter pwOwner){
			owner=pwOwner;
		}

		public void mouseReleased(java.awt.event.MouseEvent event){
			Object object=event.getSource();
			if(object==owner)
				owner.regMeanScatter_MouseReleased(event);
		}

		public void mousePressed(java.awt.event.MouseEvent event){
			Object object=event.getSource();
			if(object==owner)
				owner.regMeanScatter_MousePressed(event);
		}

	}

	void regMeanScatter_MousePressed(java.awt.event.MouseEvent event){
		// The hit zone reaches 5 pixels above the bar's top and 4 below its bottom, and spans x
		// from 41 to 415.
		if ((event.getY() >= lastycoor1-5) && (event.getY() < lastycoor1+BARWIDTH+5) && (event.getX()>40) && (event.getX()<416))
			inRect1 = true;
		else
			inRect1 = false;
	}

	class SymMouseMotion extends java.awt.event.MouseMotionAdapter{
		private regMeanScatter owner=null;

		SymMouseMotion(regMeanScatter pwOwner){
			owner=pwOwner;
		}

		public void mouseDragged(java.awt.event.MouseEvent event){
			Object object=event.getSource();
			if(object==owner)
				owner.regMeanScatter_MouseDragged(event);
		}

	}

	/**
	 * Each drag erases the old bar, clamps the new row and draws the bar there; colors are
	 * recomputed only on release.
	 */
	void regMeanScatter_MouseDragged(java.awt.event.MouseEvent event){
		if (inRect1)
		{
			// XOR mode: redrawing the old bar erases it
			Graphics g = getGraphics();
			g.setXORMode(getBackground());
			g.fillRect(edge,lastycoor1,width,BARWIDTH);

			Point p1 = getUpperLeft();

			currycoor = event.getY();
			// Limited to between the row just under the plot's top edge and the parked row below
			// its bottom.
			if (currycoor < (p1.y+1)) currycoor = p1.y+1;
			else
				if (currycoor > lastycoor2) currycoor = lastycoor2;
			g.fillRect(edge,currycoor,width,BARWIDTH); 
			// The stored row is what cal_Color and paint later read as the cutoff.
			lastycoor1 = currycoor;
			g.dispose();
		}
	} 

	/**
	 * Runs on every release, even when no bar drag took place, using the superclass's data arrays
	 * and count.
	 */
	void regMeanScatter_MouseReleased(java.awt.event.MouseEvent event){
		// The colors are recomputed before repainting, so drawPoints and newCutOff see the new
		// groups.
		cal_Color(XX,YY,N);
		repaint();
		range.newCutOff(yStats);
	}
}
