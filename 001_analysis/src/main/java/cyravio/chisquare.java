/*
 * Draws a chi-square density curve on an AWT canvas, with a titled x axis, an optional y axis and
 * optional shading of a region. Setters store limits, cutoffs and flags, and repaint when
 * autoRepaint is on; setDf and paramChange refit the x limits to the degrees of freedom. Each
 * paint derives the pixel-to-value scale factors from the canvas size, and the axis code and
 * drawDist share them while getDensity supplies curve heights. update paints into an offscreen
 * image first.
 */
package cyravio;

import RVLS.graphUtilities;
import RVLS.message;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class chisquare extends Canvas
{

	/**
	 * Degrees of freedom; setDf accepts only even positive values, so the integer df/2 in
	 * getDensity is exact.
	 */
	protected int df;
	protected double lowLimit, firstTick, upLimit, lowCutoff, upCutoff;
	protected boolean shade, shadeBetween, yaxis;
	protected boolean autoRepaint = true;
   public  boolean autoSetLimits = true;
   public boolean setYmax=false;
	protected Color fillColor;
	/**
	 * Pixel margins: BOTTOM is taken off the height, XOFFSET is the left margin, and HADJ is added
	 * to h to give the baseline hh and is taken off the width together with XOFFSET.
	 */
	protected final int BOTTOM = 55;
	protected final int HADJ = 35;
	protected final int XOFFSET = 35;
	protected double Ymax;
	protected double range;
	/**
	 * w and h are the plot size in pixels, set at paint time; hh is the y pixel of the x axis, ndx
	 * the decimals in tick labels, pinc the pixel stride of the curve.
	 */
	protected int w, h, pinc, lastX, lastY, numTicks, ndec, hh, ndx;
	protected Font font;
	protected String title;
	/**
	 * Scale factors filled in by paint: sp2x and sp2y are value units per pixel, sx2p and sy2p are
	 * their inverses; step is the value gap between ticks.
	 */
	protected double sx2p, sp2x, sp2y, sy2p, step = 1.0;

	public chisquare () {
		// Nine ticks give eight intervals over 0..8, so the ticks are one unit apart.
		initialize(9,0.0,8.0,2,0.0,8.0,true,"Chi-square Distribution, df=2",Color.blue);
	}
	public void setDf(int df) {
    // Halving as a double and comparing it to its truncation tests evenness: df=6 gives 3.0 == 3,
    // while df=5 gives 2.5 != 2, so an odd value shows a message and leaves df unchanged.
    boolean isInt=(double)df/2==(int)((double)df/2);
		if (df > 0 & isInt) {
			this.df = df;
			paramChange();
		}
		else {
        message m = new message("\r\r\rPlease enter a even number df");
        m.show();
    }
	}
	public int getDf() {
		return df;
	}
	public void setShade(boolean shade) {
		this.shade = shade;
		if (autoRepaint) repaint();
	}
	public boolean isShade() {
		return shade;
	}
	public void setShadeBetween(boolean _between) {
		shadeBetween = _between;
		if (autoRepaint) repaint();
	}
	public boolean isShadeBetween() {
		return shadeBetween;
	}
	public void setYaxis(boolean yaxis) {
		this.yaxis = yaxis;
		if (autoRepaint) repaint();
	}
	public boolean isYaxis() {
		return yaxis;
	}
	public void setTitle(String title) {
		this.title = title;
		if (autoRepaint) repaint();
	}
	public String getTitle() {
		return title;
	}
	public void setUpLimit(double upLimit) {
		this.upLimit = upLimit;
		range = this.upLimit - lowLimit;
		if (autoRepaint) repaint();
	}
	public double getUpLimit() {
		return upLimit;
	}
	public void setLowLimit(double lowLimit) {
		this.lowLimit = lowLimit;
		range = upLimit - this.lowLimit;
		firstTick = lowLimit;
		if (autoRepaint) repaint();
	}
	public double getLowLimit() {
		return lowLimit;
	}
	public void setUpCutoff(double upCutoff) {
		this.upCutoff = upCutoff;
		if (autoRepaint) repaint();
	}
	public double getUpCutoff() {
		return upCutoff;
	}
	public void setLowCutoff(double lowCutoff) {
		this.lowCutoff = lowCutoff;
		if (autoRepaint) repaint();
	}
	public double getLowCutoff() {
		return lowCutoff;
	}
	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}
	public Color getFillColor() {
		return fillColor;
	}
	public void setLimits(double lowLimit, double upLimit, int numTicks) {
		this.lowLimit = lowLimit;
		this.upLimit = upLimit;
		range = this.upLimit - this.lowLimit;
		this.numTicks = numTicks;
		firstTick = lowLimit;
		if (autoRepaint) repaint();
	}
	public void setShadedArea(double lowCutoff, double upCutoff) {
		this.lowCutoff = lowCutoff;
		this.upCutoff = upCutoff;
		shade = true;
		if (autoRepaint) repaint();
	}
	public void setAutoRepaint(boolean autoRepaint) {
		this.autoRepaint = autoRepaint;
	}
	public boolean isAutoRepaint() {
		return autoRepaint;
	}
	public void initialize(int _numTicks,double _LL,double _UL,int _df,double _LC, double _UC,boolean _between, String _title,Color _fillColor){
		ndx = 0;
     yaxis=false;
      shade=false;
      title=_title;
      fillColor=_fillColor;
     ndec=0;
     // Stored as the number of intervals, one less than the tick count; paint divides the range by
     // it to get step.
     numTicks=_numTicks-1;
     pinc=1;
     df=_df;
     lowLimit=_LL;
     firstTick = lowLimit;
     upLimit=_UL;
     lowCutoff=_LC;
     upCutoff=_UC;
     shadeBetween=_between;
     range = upLimit-lowLimit;
     w-=(XOFFSET + HADJ);
     Ymax = getYmax();
     font = new Font("TimesRoman", Font.PLAIN, 10);
	}
	public void paint(Graphics g) {
		Dimension dim = getSize();
		g.setColor (getBackground());
		g.fillRect (0, 0, dim.width, dim.height);
		g.setColor (g.getColor());
     int xval, yval = 0;
     w = getSize().width-(XOFFSET + HADJ);
     h = getSize().height-(BOTTOM);
     hh = h + HADJ;
	// Unless setYmax has fixed the height, it is recomputed from the current limits on every paint
	// so the curve fills the plot.
	if(setYmax==false){
 		   Ymax = getYmax();
 		   }
     // Example: a range of 8 over w=400 pixels gives sp2x=0.02 units per pixel and sx2p=50 pixels
     // per unit.
     sp2x = (range / w);
     sx2p = 1 / sp2x;
     sp2y = (Ymax / h);
     sy2p = 1 / sp2y;
     g.setColor (Color.black);
     g.setFont(font);
     g.drawLine(XOFFSET, hh, XOFFSET + w, hh);
     FontMetrics met = g.getFontMetrics(font);
     int fh = met.getAscent();
     int fw;
     if (autoSetLimits) {
       step=((upLimit-lowLimit)/numTicks);
      }
      // Starts one step early so the increment at the top of the tick loop lands on firstTick.
      double c = firstTick-step;
      int adj;
      adj = (w-met.stringWidth(title)) / 2;
      g.drawString(title, XOFFSET + adj, fh + 5);
      if (yaxis) {
         double r[] = new double[3];
         r=graphUtilities.intlabels(0.0, Ymax, 5);
         double yy = 0.0;
         // Runs one spacing past Ymax so the top label sits at or above the peak; yval ends at the
         // last tick, where the vertical axis line then starts.
         for (;yy<=Ymax+r[0];yy+=r[0]){
            yval = (int) Math.round(hh - (sy2p * yy));
            g.drawLine(XOFFSET - 6, yval, XOFFSET - 3, yval);
            String num=graphUtilities.format(yy,2);
            fw = met.stringWidth(num);
            xval = XOFFSET - fw - 8;
            g.drawString(num, xval, yval + (fh / 2));
            }
         g.drawLine(XOFFSET - 2, yval, XOFFSET - 2, hh);
         }
         // Chooses the label decimals; the tests run in order, and each later match overrides an
         // earlier one.
         if (autoSetLimits) {
            if (step >= 1.0) {
               ndx = 0;
               }
            if (step < 1.0) {
               ndx = 1;
               }
            if (Math.floor(2*df) != 2*df) {
               ndx = 1;
               }
            if (step < 0.05) {
               ndx = 2;
               }
            if (step - Math.floor(step) > 0.01) {
               ndx = 1;
               }
            }
         // Pixel shift of the first tick; zero while firstTick equals lowLimit, as every setter
         // here sets it.
         double tickAdj = sx2p * (firstTick-lowLimit);
         String num = graphUtilities.format(upLimit,ndx);
         float SL = met.stringWidth(num);
         // This local w shadows the field and holds the pixel gap between ticks.
         double w = step * sx2p;
         // Labels only every r-th tick so that labels fit: a 20-pixel label with ticks 50 pixels
         // apart gives r=1, and with ticks 12 pixels apart gives ceil(20/10)=2.
         int r = (int) Math.ceil(SL / (w - 2));
         for (int i=0; i <= numTicks; i++) {
            c = c + step;
           if ((i % r) == 0) {
               xval =  (int) Math.rint((i*sx2p*step)+XOFFSET + tickAdj);
               num = graphUtilities.format(c,ndx);
               g.drawLine(xval, hh, xval, hh + 4);
               SL = met.stringWidth(num);
               adj = (int) Math.rint(SL/2);
               g.drawString(num, xval-adj, hh + fh + 6);
               }
            }

      drawDist(g);


	}
	public void update (Graphics g) {
		Dimension dim = getSize();
		// Double buffering: the frame is painted into an offscreen image and copied with one
		// drawImage, instead of letting the default update clear the canvas first.
		Image osi = createImage (dim.width, dim.height);
		Graphics osg = osi.getGraphics ( );
		osg.setColor (getBackground());
		osg.fillRect (0, 0, dim.width, dim.height);
		osg.setColor (g.getColor ( ) );
		paint (osg);
		g.drawImage (osi, 0, 0, this);
		osg.dispose();
	}
    public void paramChange(){
      if (autoSetLimits) {
     		     lowLimit = 0.0;
     		     firstTick = lowLimit;
     		     // Sets the upper limit to the mean plus four standard deviations, df +
     		     // 4*sqrt(2*df); df=2 gives 2+4*2=10.
     		     upLimit = df + (4 * Math.sqrt(2 * df));
     		     range = upLimit - lowLimit;
     		     }
		if (autoRepaint) repaint();
	 }
	public void drawDist(Graphics g) {
        // Fill lines stop one pixel above the axis so the axis line stays visible.
        int h1=hh-1;
        double density=getDensity(lowLimit);
        lastY=(int)Math.round(hh-(sy2p*density));
        lastX=0;
		// Steps across the plot one stride at a time, turning each pixel column into a value x and
		// joining it to the previous point; lastX is updated before shading, so each fill line
		// falls on the current column.
		for (int i=pinc;i<w;i+=pinc) {
		   double x=(sp2x*i)+lowLimit;
            density=getDensity(x);
            int y=(int)Math.round(hh-(sy2p*density));
            g.setColor(Color.black);
            g.drawLine(XOFFSET+lastX,lastY,XOFFSET+i,y);
            lastX=i;
            lastY=y;
            if(shade){
               // shadeBetween fills lowCutoff..upCutoff inclusive; otherwise both tails outside
               // the cutoffs are filled.
               if(shadeBetween) {
                  if(x>=lowCutoff && x<=upCutoff){
                     g.setColor(fillColor);
                     g.drawLine(XOFFSET+lastX,h1,XOFFSET+lastX,y);
                     }
                  }
                else {
                   if(x<=lowCutoff || x>=upCutoff){
                     g.setColor(fillColor);
                     g.drawLine(XOFFSET+lastX,h1,XOFFSET+lastX,y);
                     }
                   }
            }
		}
	}
   public double getDensity(double x){
      double vv=1;
      int v=1;
      // vv = (df/2-1)!
      for (int i=1;i<df/2-1;i++) {
         vv *=(v+1);
         v++;
      }
      // x^(df/2-1) e^(-x/2) / (2^(df/2) vv); for df=2 at x=0 this gives 1*1/(2*1)=0.5.
      double y=(Math.pow(x,df/2-1)*Math.exp(-x/2))/(Math.pow(2,df/2)*vv);
      return y;
   }
   /**
    * Samples the density at whole-unit steps from lowLimit up to upLimit and returns the largest,
    * so a peak lying between samples can exceed the result.
    */
   public double getYmax() {
      double vv=1;
      int v=1;
      double ymax=0;
      for (int i=1;i<df/2-1;i++) {
         vv *=(v+1);
         v++;
      }

      for (double x=lowLimit;x<upLimit;x++) {

         double y=(Math.pow(x,df/2-1)*Math.exp(-x/2))/(Math.pow(2,df/2)*vv);
         ymax=Math.max(ymax,y);
      }
      return ymax;
   }
	/**
	 * Fixes the vertical scale; from then on paint keeps this value instead of calling getYmax.
	 */
	public void setYmax(double ymax){
    	Ymax=ymax;
    	setYmax=true;
    }
 }
