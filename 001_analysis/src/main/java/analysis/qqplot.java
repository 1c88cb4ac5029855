/*
 * Plots measured values against theoretical ones on an AWT canvas, with red reference points,
 * optional vertical error lines and an optional fitted line. A setData overload finds the data
 * range and asks graphUtilities for axis ends, tick step and decimal counts. It then calls
 * initialize, which stores the arrays, fits slope b and intercept A with reg, builds the pixel
 * arrays through Lx and Ly, and fixes the axis box and line endpoints. paint and update only read
 * this state, so setData must run before setX, setY or setSlope.
 */
package analysis;

import RVLS.LT;
import RVLS.graphUtilities;
import RVLS.reg;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

//error bars represent distance to the fitting line.

public class qqplot extends Canvas {
	public static final int RECT = 0, CIRCLE = 1;
	public int N, shape;
	public int ndecx, ndecy,px0,py0,pxf,pyf;
	public int[] X; //pixel XX
	public int[] Y;	//pixel YY
	public int[] YNormal; //pixel positions of the reference points
	public boolean filled;
	public boolean reference=false;
	public LT Lx, Ly;

	/**
	 * XX and YY end up referring to the caller's arrays rather than copies, so setX and setY write
	 * into the arrays first passed to setData.
	 */
	public double[] XX, YY, YYNormal;
    public double minX, maxX, minY, maxY;
	double x0,xf,y0,yf,
		xinc, yinc, b, A,r;
	Graphics g;
	Color c=Color.blue,
	      regColor=Color.black;
	boolean doreg,
		drawError=false;
    Point reg0, regf;
	Font font;
	reg reg1;

    public void setData(double[] X, double[] Y,double[] YY){

		setData(X,Y,YY,X.length);
	}


	//X is theoretical, Y is experiment, YY is theoretical too
	public void setData(double[] X, double[] Y, double[] YY, int N){
		// The vertical range covers Y and YY together so both point sets fit inside the axis; N
		// must be at least 1.
		minX = X[0]; maxX=X[0]; minY=Math.min(Y[0],YY[0]); maxY=Math.max(Y[0],YY[0]);

		for (int i=1; i<N;++i){
			minX = Math.min(minX,X[i]);
			minY = Math.min(minY,Y[i]);
			minY = Math.min(minY,YY[i]);

			maxX = Math.max(maxX,X[i]);
			maxY = Math.max(maxY,Y[i]);
			maxY = Math.max(maxY,YY[i]);
		}

		setData(X,Y,YY,minX,maxX,minY,maxY,N);
	}



	public void setData(double[] X, double[] Y, double[] YY,
		double _minX, double _maxX, double _minY, double _maxY,
		int _N){

	 	int[] location = new int[4];
	 	Dimension d = getSize();
		// The plot box starts 50 pixels from the left and 10 from the top, and ends 20 from the
		// right and 25 from the bottom.
		location[0] = 50; location[1] = d.width-20;
		location[2] = 10; location[3] = d.height-25;


		minX = _minX;
		maxX = _maxX;
		minY = _minY;
		maxY = _maxY;

		int N=_N;

		double[] XL = new double[3];
		int numLabs = 10;
		if (d.width < 150)
			numLabs = 5;
		XL = graphUtilities.intlabels(minX,maxX,numLabs);

		// The code treats XL[0] as the label step and XL[1], XL[2] as the axis ends, so the tick
		// count is their span over the step, rounded.
		int stepsX = (int) Math.rint((XL[2]-XL[1])/XL[0]);
		double x0 = XL[1];
		double xf = XL[2];

		double[] YL = new double[3];
		numLabs = 10;
		if (d.height < 150) numLabs = 5;
		YL = graphUtilities.intlabels(minY,maxY,numLabs);
		int stepsY = (int) Math.rint((YL[2]-YL[1])/YL[0]);

		// Decimal places follow the step: 0.25 gives 1, 0.05 gives 2, and 0.01 gives 3 because
		// that test is strict.
		int decX;
		if (XL[0] >= 1) decX = 0; else{
			if (XL[0] >= .1) decX = 1; else{
				if (XL[0] >.01) decX = 2; else{
					decX = 3;
				}
			}
		}

		int decY;

		if (YL[0] >= 1) decY = 0; else{
			if (YL[0] >= .1) decY = 1; else{
				if (YL[0] >.01) decY = 2; else{
					decY = 3;
				}
			}
		}

		initialize(X,Y,YY,XL[1],XL[2],YL[1],YL[2], //corners
			stepsX,stepsY,				 //numcells,
			location,					 //pixel location
			true,CIRCLE,				 //filled,shape
			c,decX,decY,N);
		repaint();
	}

	public void setShape(int _shape){ shape = _shape;}
	public void setFilled(boolean _filled){filled = _filled;}

	void initialize(double[] _X, double[] _Y, double[] _YY,
		double _x0, double _xf, double _y0, double _yf,
	  	int xticks, int yticks,
	  	int[] _location,
	  	boolean _filled,
	  	int _shape, Color _c, int _ndecx, int _ndecy,int _N){

		N = _N;
		XX = new double[N];
		XX = _X;
		YY = new double[N];
		YY = _Y;

	  	// One point allows no fit, so the line is flat through it and the axes span one unit
	  	// either side, truncated to integers: x = 3.7 gives 2 to 4, with five ticks.
	  	if (N == 1){
			b = 0; A = YY[0]; r = 0.0; //undefined, so set to right values.
			_x0 = (int) (XX[0]-1); _xf =(int) (XX[0]+1); _y0 = (int)(YY[0]-1); _yf =(int)(YY[0]+1);
			xticks=5; yticks=5;
		}
	  	else{reg1 = new reg(XX,YY,N);
	 		b = reg1.getSlope();
	 		A = reg1.getIntercept();
	 		r = reg1.getr();
	 	}
	  	filled = _filled;
	  	x0 = _x0; y0 = _y0; xf = _xf; yf = _yf;
		ndecx = _ndecx; ndecy = _ndecy;

	  	// After the swap y0 is the larger value, so yinc stays positive.
	  	if (y0<yf){
			double temp = y0; y0 = yf; yf = temp;
	  	}
	  	xinc = (_xf - _x0)/xticks;
	  	yinc = (y0-yf)/yticks;
	  	shape = _shape;
	  	X = new int[N];
	  	Y = new int[N];

	  	Lx = new LT(x0,xf,_location[0],_location[1]);
	  	Ly = new LT(y0,yf,_location[2],_location[3]);
	  	Y = Ly.ItransformArray(_Y);
		YNormal = Ly.ItransformArray(_YY);
	  	X = Lx.ItransformArray(_X);
		reference = true;

  	  	c = _c;

	  	font = new Font("TimesRoman",Font.PLAIN,10);

	  	// The box reaches a quarter tick past each x end and an eighth tick past each y end; the
	  	// fitted line uses the same x ends so it crosses the whole box before clipping.
	  	double xOrigin = _x0 - xinc/4;
	  	px0 = (int) Math.rint(Lx.transform(xOrigin));

	  	double xEnd = _xf + xinc/4;
		pxf = (int) Math.rint(Lx.transform(xEnd));

	  	py0 = (int) Math.rint(Ly.transform(y0+yinc/8));
	  	pyf = (int) Math.rint(Ly.transform(yf-yinc/8));

		double yv1 = b*xOrigin + A;
		double yv2 = b*xEnd + A;

		int x1 = (int)Math.rint(Lx.transform(xOrigin));
		int x2 = (int)Math.rint(Lx.transform(xEnd));

		int y1 = (int)Math.rint(Ly.transform(yv1));
		int y2 = (int)Math.rint(Ly.transform(yv2));

	  	reg0 = new Point(x1,y1);
	  	regf = new Point(x2,y2);
	}  //end initialize


   public void drawPoints(Graphics g){
		g.setColor(c);
		for (int i=0; i<N; i++) {
	    	switch (shape){
				case RECT:
					if (filled)	g.fillRect(X[i], Y[i], 1, 1);
					else		g.drawRect(X[i], Y[i], 1, 1);
					break;
	     		case CIRCLE:
					if (filled)	g.drawOval(X[i], Y[i], 1, 1);
					else		g.drawOval(X[i], Y[i], 1, 1);
					break;
			}
		}
	}

	public void paint(Graphics g) {
		if (N != 0 && !java.beans.Beans.isDesignTime()) {
	  		//draw reference points
	  		if (reference){
	    		g.setColor(Color.red);
	    		for (int i=0;i<N;++i){
					// A reference point is drawn only when its pixel row lies strictly between py0
					// and pyf.
					if (YNormal[i] > py0 && YNormal[i] < pyf)
		    			g.drawOval(X[i], YNormal[i], 1,1);
	    		}
	  		}

	  		drawPoints(g);
	  		if (drawError){
	    		g.setColor(Color.red);
	    		for (int i=0;i<N;i++){
					double yp =b*XX[i]+A;  //on reg. line
					int ypi = (int)Ly.transform(yp);
		    		g.drawLine(X[i],Y[i],X[i],ypi);
	    		}
	  		}

	  		g.setColor(java.awt.Color.black);
	  		graphUtilities.plotAxes(g, px0, pxf, py0, pyf,
				x0, xf, y0,yf, font, Lx, Ly,
				xinc, yinc, ndecx,ndecy,false);

	  		if (doreg)	{
	    		g.setColor(regColor);
	    		// clipRect narrows the clip for the rest of this call, so the line is drawn last
	    		// to keep axes and points uncut.
	    		g.clipRect(px0,py0,pxf-px0,pyf-py0);  //to clip the line drawn
	    		g.drawLine(reg0.x,reg0.y,regf.x,regf.y);
	  		}
    	}  //end if
    	else {
			// draw blank box of correct size an location when bean
			Dimension d = getSize();
			g.drawRect(50, 10, d.width-51, d.height-11);
			g.drawRect(0, 0, d.width-1, d.height-1);
		}

	}

	/**
	 * Only b, A and r are refitted; reg0 and regf keep their pixels until initialize or setSlope
	 * runs.
	 */
	public void upDateStats(){
		reg1 = new reg(XX,YY);
		b = reg1.getSlope();
		A = reg1.getIntercept();
		r = reg1.getr();

	}


    /**
     * _YY needs at least Y.length entries; only the measured pixel rows are recomputed, not
     * YNormal.
     */
    public void setY(double[] _YY){
    	for (int i=0;i<Y.length;++i){
    		YY[i]=_YY[i];
    	}
    	Y = Ly.ItransformArray(YY);
    }


    public void setX(double[] _XX){
    	for (int i=0;i<X.length;++i){
    		XX[i]=_XX[i];
    	}
    	X = Lx.ItransformArray(XX);
    }

    /**
     * Only the drawn endpoints change: the given slope is combined with the current A at x0 and
     * xf, while the field b, and so the error lines, keep the fitted slope.
     */
    public void setSlope(double b){
		double yv1 = b*x0 + A;
		double yv2 = b*xf + A;

		int x1 = (int)Math.rint(Lx.transform(x0));
		int x2 = (int)Math.rint(Lx.transform(xf));

		int y1 = (int)Math.rint(Ly.transform(yv1));
		int y2 = (int)Math.rint(Ly.transform(yv2));

		reg0 = new Point(x1,y1);
		regf = new Point(x2,y2);
		// draw this line later
    }

	//draw the plot in an osi and then draw it to screen
	//double buffering
	public void update(Graphics g){
		// The image is filled with the background first because paint does not clear, then copied
		// to the screen in one step.
		Dimension dim = getSize();
		Image osi = createImage(dim.width,dim.height);
		Graphics osg = osi.getGraphics();
		osg.setColor(getBackground());
		osg.fillRect(0,0,dim.width,dim.height);
		osg.setColor(g.getColor());
		paint(osg);
		g.drawImage(osi,0,0,this);
		osg.dispose();
	}

	public Point getUpperLeft(){
		return new Point(px0,py0);
	}

	public Point getLowerRight(){
		return new Point(pxf,pyf);
	}


}  //end class
