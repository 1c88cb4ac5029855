package analysis;

import java.awt.Rectangle;

public class rawHist extends hist {
  public double hmin, hmax, T;  //T = threshold for the cross validation method
  public double[] X;
  public int n, ne0=0,currWidth; //ne0 = no. of leading empty intervals at reference a0
  boolean whole; //indicate whether is is for whole class histogram
 // number of intervals.  Only the first nic elements of ic and centers have relevant data.
  public int nic=0;
  public double a,  // lower limit for extending histogram
           b,       // upper limit for extending histogram
           a0,      // left edge of first class interval
           fb=0.0,  // binwidth divided by total width
           a0a,     // alternate value of a0
           h,       // binwidth
    	   ppV=0.0;  //pixels per bin width
  public double[] hfact=new double[30],  // fact.s for multiplying h for cv method
       		  	  bfact=new double[20];
  double a0Pix=0.0;
  public void setH(double h){
	this.h=h;
	// The extension limits, and the origin of the lower-limit grid, follow the width, so every
	// value falls in a bin at every width and grid lower limit.
	a=X[0]-1.1*h; b=X[n-1]+1.1*h; a0a=a;
	reDraw();
	double ppV=width/h;
	}

  public void setData(double[] X) {
  	this.X = X;
  	nic=0;
	double xbar,std;
	int i;
    int[] ic = new int[512];  //number in each interval
    // Width factors run from 2^-1 = 0.5 up to 2^(14/15), about 1.91. Offset fractions run from 0
    // to 0.95 in steps of 0.05.
    for (i=0;i<30;i++) hfact[i]=Math.pow(2,(i-15)/15.0);
  	for (i=0;i<20;i++) bfact[i]=i/20.0;

	n=X.length;
    // compute standard deviation for histogram presentation
    xbar = 0; std = 0;
    for (int k=0;k<n;k++) xbar = xbar+X[k];
    xbar=xbar/n;
    for (int k=0;k<n;k++) std = std + Math.pow(X[k]-xbar,2);
    std=Math.sqrt(std/(n-1));
      //get optimal h, guess
    h=3.5*std*Math.pow(n,-1.0/3);
    // X[0] and X[n-1] are taken as the minimum and maximum, so X must be sorted ascending.
    a=X[0]-1.1*h;		//1.1 h lower than the first data point ( lowest)
    b=X[n-1]+1.1*h;
    // Bin width limits correspond to 512 bins and 2 bins across a..b.
    hmin=(b-a)/512;
    hmax=(b-a)/2;
    a0=a;
    a0a=a0;
    T=0;  //for another alogorithm for h (cross validation method)
    reDraw();
  }
  //returns the no. of leading empty intervals
  public int getLeadingEmpty(int[] f){
  	int i=0;
  	while (i<f.length && f[i]==0){
  		i++;
  	}
  	return i;
  }

  public void clearOffset(){
	int[] ff = getFreq();
	ne0=getLeadingEmpty(ff);
	a0a=a0;
	offset2=0;
	repaint();
  }

    //adjust offset2 according to change in a0, h.
  public void setOffset2(){
	int[] ff = getFreq();
  	int ne = getLeadingEmpty(ff);
    // The ne terms cancel in offset2, which equals (a0 - a0a) * ppV rounded. For example, moving
    // a0 by 0.5 at 20 pixels per unit shifts 10 pixels.
    double a0d=a0-a0a+(ne0-ne)*h;  // diff between origin of drawing frame, and
   									// origin of histogram, in actual units
    a0Pix=a0d*ppV;
    offset2=(int)Math.rint(a0Pix+(ne-ne0)*h*ppV);
	}

    // safely do this, because h, a0 are already changed.
  public void reFigure(){
  	// data are assumed to lie in equally spaced intervals, width h

	double aa=a0;
	nic=Math.min((int)Math.floor((b-a0)/h),512);  // the bin count follows a0, as in bin
	int[] ic = new int[nic];
	float[] centers = new float[nic];
	for (int i=0;i<nic;++i){
		ic[i]=0;
		centers[i]=(float)(aa+h/2+i*h);
	}

    for (int i=0;i<n;i++) {
    	// Values below a0 or at or beyond a0 + nic*h fall in no bin.
    	int k=(int)Math.floor((X[i]-aa)/h);
		if (k>=0 && k<nic) ic[k]=ic[k]+1;
    }

    setFreqAndMidPoints(ic,centers);
    width=width;
    setSlopes();
    ppV=width/h;
  }

  // Bars are sized for the bins counted from a0a, so bars shifted right by offset2 stay inside.
  public void setSlopes(){
	super.setSlopes();
	if (a0>a0a) width=(int)(width*freq.length/(freq.length+(a0-a0a)/h));
  }

  public void reDraw(){
    // data are assumed to lie in equally spaced intervals, width h

  	histData hd = bin(X,h,a0);

    // Two axis decimals when bin centres are not within 0.001 of an integer, or when h is below 1.
    if ((Math.abs(Math.rint(a0+0.5*h)-(a0+0.5*h))>0.001) | (h<1.0)) {
	  setXaxisDec(2);
    }
    else setXaxisDec(0);

	setFreqAndMidPoints(hd.ic,hd.centers);
	int[] ff = getFreq();
	Rectangle r = getBounds();	// bounds of frame----> setUpper is to take up as much of this as poss.

	// Each bar gets 95% of its share of the space between the axis offset and the right margin.
	currWidth=(int)Math.rint(.95*((r.width-xoffset-rightMargin)/hd.ic.length)); //constant used to get the the maximum hold upper right,
	   															//slightly offset to avoid accmumulating small rounding errors
    width=width;
    setSlopes();
    ne0=getLeadingEmpty(ff);
    // Pixels per data unit, since one bar of width pixels spans h.
    ppV=width/h;
    setOffset2();
 }


  public histData bin(double[] X, double h, double a0) {

    //go through the lhs
    float[] centers = new float[512];
    int[] ic = new int[512];   // number in each interval

    int n=X.length;   // number of X-values in this category

    // Bin count is floor((b - a0)/h) with b = X[n-1] + 1.1h for the h binned here, so every value
    // from a0 up falls in a bin at any width; capped at the 512-slot arrays.
    int ka = (int)Math.floor(a0/h), kb=(int)Math.floor((X[n-1]+1.1*h-a0)/h);
    //ka = number of intervals from a0->a, ka sign dep on a<a0 or not
    //kb = number of itervals from a0->b, kb sign dep on b<a0 or not

    //assume a0 lies on a boundary, always bin across full range from a->b
    nic=kb;
    nic=Math.min(nic,512);  //can't make nic >512

    double aa=a0; //the first bin
    for (int i=0;i<nic;++i){
      ic[i]=0;
      centers[i]=(float)(aa+h/2+i*h);
    }

	for (int i=0;i<n;i++) {
    	int k=(int)Math.floor((X[i]-aa)/h);
		if (k>= 0 && k< nic) ic[k]=ic[k]+1;
	}
	// now compute maximum for hist
	int maxic=0;
	for (int i=0;i<nic;++i)
		maxic=Math.max(maxic,ic[i]);

	//now create arrays of the right size and return values

	int[] ict=new int[nic];
	float[] centerst=new float[nic];
	for (int i=0;i<nic;++i){
      ict[i]=ic[i];
      centerst[i]=centers[i];
	}

	return new histData(ict,centerst,maxic,n);
  }


  //compute a cross-validation criterion for choice of a
  public double cv(double[] X, double h, double a0){
    histData hdCv = bin(X,h,a0);
    int[] ic = hdCv.getIc();
    int n = hdCv.getN();
    double cvalue=0;
    for (int i=0;i<ic.length;i++)
      cvalue=cvalue+Math.pow((float)ic[i]/n,2);
    // Score = 2/((n-1)h) - (n+1)/((n-1)h) * sum of squared bin proportions. For example, counts
    // {2,1} with h = 1 give 1 - 2*(5/9) = -1/9.
    cvalue = 2/((n-1)*h)-cvalue*(n+1)/(n-1)/h;
    return cvalue;
  }

}
