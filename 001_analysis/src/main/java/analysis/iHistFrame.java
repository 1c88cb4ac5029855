/*
 * Lets the user tune a histogram of a sorted data set by choosing a bin width and a lower limit
 * for the first bin, showing a cross-validation score for each candidate on two clickable scatter
 * plots. The left plot holds 30 candidate widths and the right plot 20 candidate lower limits. inH
 * and inA index the current choice in each, set by the +/- buttons, by clicks routed back through
 * pressed, or by typed values. Changing the width rebuilds the lower-limit candidates around the
 * current limit, while changing the limit only rescores the widths. Both plots share one vertical
 * range, minCvalue to maxCvalue, which only ever widens.
 */
package analysis;

import RVLS.closeableFrame;
import RVLS.graphUtilities;
import RVLS.message;
import RVLS.parameters;
import RVLS.scatterController;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.TextField;
import java.beans.PropertyVetoException;

import symantec.itools.awt.WrappingLabel;

/**
 * Registered as the controller of both iScatter plots, so a mouse press on either one arrives in
 * pressed with data coordinates.
 */
public class iHistFrame extends closeableFrame implements scatterController {
/**A popup window that display choices of bin widths (for histograms) and
lower limits for first bins, together with crossvalidation for each choice.*/
	public iHistFrame(double[] x0) {
		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		setSize(644,493);
		this.setBackground(parameters.getBackGroundColor());
		button1 = new Button();
		button1.setLabel("OK");
		button1.setBounds(16,422,40,28);
		button1.setBackground(new Color(16777215));
		this.add(button1);
		textFieldH = new TextField();
		textFieldH.setBounds(62,423,59,26);
		textFieldH.setFont(new Font("Serif", Font.PLAIN, 12));
		this.add(textFieldH);
		buttonDecH = new Button();
		buttonDecH.setLabel("-");
		buttonDecH.setBounds(130,427,25,19);
		buttonDecH.setBackground(new Color(16777215));
		this.add(buttonDecH);
		buttonIncH = new Button();
		buttonIncH.setLabel("+");
		buttonIncH.setBounds(160,427,25,19);
		buttonIncH.setBackground(new Color(16777215));
		this.add(buttonIncH);
		buttonDecA = new Button();
		buttonDecA.setLabel("-");
		buttonDecA.setBounds(457,427,25,19);
		buttonDecA.setBackground(new Color(16777215));
		this.add(buttonDecA);
		buttonIncA = new Button();
		buttonIncA.setLabel("+");
		buttonIncA.setBounds(486,427,25,19);
		buttonIncA.setBackground(new Color(16777215));
		this.add(buttonIncA);
		buttonDecA.setEnabled(false);
		textFieldA0 = new TextField();
		textFieldA0.setBounds(521,423,59,26);
		textFieldA0.setFont(new Font("Serif", Font.PLAIN, 12));
		this.add(textFieldA0);
		button2 = new Button();
		button2.setLabel("OK");
		button2.setBounds(588,422,40,28);
		button2.setBackground(new Color(16777215));
		this.add(button2);
		wrappingLabel1 = new WrappingLabel();
		try {
			wrappingLabel1.setText("Click on the +/- buttons, on a graph, or enter a value in a field to change a value.");
		} catch (PropertyVetoException e) {
		}
		wrappingLabel1.setBounds(247,415,141,53);
		wrappingLabel1.setFont(new Font("Serif", Font.PLAIN, 12));
		this.add(wrappingLabel1);
		label4 = new Label("Cross Validation (lower is better)");
		label4.setBounds(323,215,177,13);
		label4.setFont(new Font("Serif", Font.PLAIN, 12));
		this.add(label4);
		label3 = new Label("Cross Validation (lower is better)");
		label3.setBounds(4,215,177,13);
		label3.setFont(new Font("Serif", Font.PLAIN, 12));
		this.add(label3);
		label2 = new Label("Lower Limit of First Bin");
		label2.setBounds(415,408,150,13);
		label2.setFont(new Font("Serif", Font.BOLD, 12));
		this.add(label2);
		label1 = new Label("Bin Width");
		label1.setBounds(131,406,100,15);
		label1.setFont(new Font("Serif", Font.BOLD, 12));
		this.add(label1);
		rawHist1 = new rawHist();
		rawHist1.setBounds(14,31,610,170);
		rawHist1.setBackground(new Color(16777215));
		this.add(rawHist1);
		setTitle("Histogram");
		this.setBackground(new Color(16777215));
		iScatter1 = new iScatter();
		iScatter2 = new iScatter();
		iScatter1.setBounds(26,218,281,181);
		iScatter1.setBackground(new Color(16777215));
		this.add(iScatter1);
		iScatter2.setBounds(330,218,281,181);
		iScatter2.setBackground(new Color(16777215));
		this.add(iScatter2);
		//}}
		double[] x=x0;
		RVLS.Sort.sort(x);
		rawHist1.setData(x);
		rawHist1.setColor(java.awt.Color.blue);
		rawHist1.setRightMargin(rightMargin);
		iScatter1.setScatterController(this);
		iScatter2.setScatterController(this);
		upDateLabels();
		cvH(true);
		// now select intitial H
		int in=0;
		// Starts the search at the first width; a later width wins only with a strictly lower
		// score, so ties keep the smaller index.
		double m=cvalue[0];
		for (int i=1;i<hHMax+1;i++)
			if (cvalue[i]<m) {m=cvalue[i];in=i;}
		// inA is reset here, but the cvB(true) call inside upDateH replaces it with the index of
		// the candidate nearest the current lower limit.
		inA=0;
		inH=in;
		upDateH();
		// Pads the shared range by 2% of its span at each end; for scores from 10 to 20, d is 0.2
		// and the axis runs from 9.8 to 20.2.
		double d=.02*(maxCvalue-minCvalue);
		minCvalue=minCvalue-d;maxCvalue=maxCvalue+d;
		// Sets both plots again because upDateH drew them before the range was widened.
		iScatter1.setData(hHfact,cvalue,hHfact[0],hHfact[hHMax],minCvalue,maxCvalue);
		iScatter2.setData(hBfact,cvalueA,hBfact[0],hBfact[hBMax],minCvalue,maxCvalue);
		iScatter2.setCurrentPoint(inA);
		iScatter1.ndecy=4;iScatter2.ndecy=4;
		textFieldA0.setText(graphUtilities.format(rawHist1.a0,4));
		textFieldH.setText(graphUtilities.format(rawHist1.h,4));
		showCV();
		SymAction lSymAction = new SymAction();
		buttonDecH.addActionListener(lSymAction);
		buttonIncH.addActionListener(lSymAction);
		buttonDecA.addActionListener(lSymAction);
		buttonIncA.addActionListener(lSymAction);
		textFieldA0.addActionListener(lSymAction);
		textFieldH.addActionListener(lSymAction);
		button1.addActionListener(lSymAction);
		button2.addActionListener(lSymAction);
		SymFocus lSymFocus = new SymFocus(this);
		textFieldH.addFocusListener(lSymFocus);
		textFieldA0.addFocusListener(lSymFocus);
	}

	/**
	 * Candidate bin widths and their scores, paired by index: cvalue[i] belongs to hHfact[i].
	 */
	double [] hHfact=new double[30];
	double [] cvalue=new double[30];
	/**
	 * Candidate lower limits for the first bin and their scores, paired by index the same way.
	 */
	double [] cvalueA=new double[20];
	double [] hBfact=new double[20];
	/**
	 * Last valid indices, 19 and 29, derived from the array lengths so the loops and bounds follow
	 * any change in array size.
	 */
	final int hBMax=hBfact.length-1;
	final int hHMax=hHfact.length-1;
	final int rightMargin=75;
	/**
	 * Indices of the current width and lower limit; the +/- handlers rely on upDateButtonEnabled
	 * disabling a button at either end to keep them inside 0..hHMax and 0..hBMax.
	 */
	int inH=0,inA=0,nEmpty=0;
	int currWidth=0;
	/**
	 * Start at opposite extremes so the first computed scores replace them; after that cvH and cvB
	 * only lower the minimum or raise the maximum.
	 */
	double minCvalue=9.99999999e8,maxCvalue=-9.99999999e8;

	void upDateLabels() {
	}

	iScatter iScatter1;
	iScatter iScatter2;
    Button button2;
	Button button1;
	TextField textFieldH;
	TextField textFieldA0;
	WrappingLabel wrappingLabel1;
	Label label4;
	Label label3;
	Label label2;
	Label label1;
    Button buttonIncA;
	Button buttonDecA;
	Button buttonIncH;
	Button buttonDecH;
	rawHist rawHist1;

	/**
	 * Routes every button press and Enter key in the frame to its handler by comparing the event
	 * source; both OK buttons and both text fields end in textH or textA.
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == buttonDecH)
				buttonDecH_ActionPerformed(event);
			else if (object == buttonIncH)
				buttonIncH_ActionPerformed(event);
			else if (object == buttonDecA)
				buttonDecA_ActionPerformed(event);
			else if (object == buttonIncA)
				buttonIncA_ActionPerformed(event);
			else if (object == textFieldA0)
				textFieldA0_EnterHit(event);
			else if (object == textFieldH)
				textFieldH_EnterHit(event);
			else if (object == button1)
				button1_ActionPerformed(event);
			else if (object == button2)
				button2_ActionPerformed(event);
		}
	}

/**
 * Scores every candidate width at the current lower limit a0. With computehH the widths are
 * rebuilt as h times each factor in rawHist1.hfact; without it the existing candidates are kept
 * and only rescored.
 */
void cvH(boolean computehH) {
	// if computehH then the bin widths are recomputed from the current h
	double m=minCvalue,M=maxCvalue;
	for (int i=0;i<hHMax+1;i++) {
		if (computehH) hHfact[i]=rawHist1.h*rawHist1.hfact[i];
		cvalue[i]=rawHist1.cv(rawHist1.X,hHfact[i],rawHist1.a0);
		m=Math.min(m,cvalue[i]);
		M=Math.max(M,cvalue[i]);
	}
	boolean redo=false;
	if (m<minCvalue) {minCvalue=m;redo=true;}
	if (M>maxCvalue) {redo=true;maxCvalue=M;}
	// When the shared range grew, the right plot is redrawn on the new range through cvB(false);
	// cvB redraws the left plot itself and never calls cvH, so the two cannot recurse.
	if (redo) cvB(false);
	iScatter1.setData(hHfact,cvalue,hHfact[0],hHfact[hHMax],minCvalue,maxCvalue);
	iScatter1.ndecy=4;
}

/**
 * Scores every candidate lower limit at the current width h. With computehB the candidates are
 * rebuilt as h times each factor in rawHist1.bfact plus rawHist1.a0a, then shifted so the one
 * nearest a0 equals a0 and becomes the selection inA.
 */
void cvB(boolean computehB) {
	// compute cv for all allowed beginning bin boundaries
	double m=minCvalue,M=maxCvalue;
	boolean redo=false;
	if (computehB) {
		double diff=1000000.000;
		int in=0;
		for(int i=0;i<hBMax+1;i++) {
			hBfact[i]=rawHist1.h*rawHist1.bfact[i]+rawHist1.a0a;
			// Example: h=2, bfact {0, 0.5, 1}, a0a=0 and a0=1.3 give candidates {0, 1, 2}; index 1
			// is nearest (0.3 away), the shift of 0.3 turns them into {0.3, 1.3, 2.3}, and inA
			// becomes 1.
			if (Math.abs(hBfact[i]-rawHist1.a0)<diff) {in=i;diff=Math.abs(hBfact[i]-rawHist1.a0);}
		}
		diff=rawHist1.a0-hBfact[in];
		for(int i=0;i<hBMax+1;i++) hBfact[i]=hBfact[i]+diff;
		inA=in;
		iScatter2.setCurrentPoint(inA);
	}
	for (int i=0;i<hBMax+1;i++) {
		cvalueA[i]=rawHist1.cv(rawHist1.X,rawHist1.h,hBfact[i]);
		m=Math.min(m,cvalueA[i]);
		M=Math.max(M,cvalueA[i]);
	}
	if (m<minCvalue) {minCvalue=m;redo=true;}
	if (M>maxCvalue) {redo=true;maxCvalue=M;}
	// A wider range leaves the left plot's axis out of date, so it is redrawn before the right
	// plot is set on the same range.
	if (redo) {
	iScatter1.setData(hHfact,cvalue,hHfact[0],hHfact[hHMax],minCvalue,maxCvalue);
	iScatter1.ndecy=4;}
	iScatter2.setData(hBfact,cvalueA,hBfact[0],hBfact[hBMax],minCvalue,maxCvalue);
	iScatter2.ndecy=4;
	upDateButtonEnabled();
}
/**
 * Tells the plots apart by position: the left plot sits at x=26 and the right one at x=330, so
 * bounds below 50 mean a width was clicked. Only x is used, snapped to the nearest candidate.
 */
public void pressed(java.awt.Canvas cv, double x, double y) {
	// determine which point is pressed. x,y are actual coordinates
	if (cv.getBounds().x<50) {
		inH=getMin(x,hHfact);
		upDateH();
	}
	else {
		inA=getMin(x,hBfact);
		upDateA();
		upDateButtonEnabled();
	}
	upDateLabels();
}

/**
 * Disables each +/- button at its end of the candidate array, which is what keeps inH and inA in
 * range.
 */
void upDateButtonEnabled(){
	if (inH>0)
		buttonDecH.setEnabled(true);
	else buttonDecH.setEnabled(false);
	if (inH<hHMax)
		buttonIncH.setEnabled(true);
	else buttonIncH.setEnabled(false);
	if (inA>0)
		buttonDecA.setEnabled(true);
	else buttonDecA.setEnabled(false);
	if (inA<hBMax)
		buttonIncA.setEnabled(true);
	else buttonIncA.setEnabled(false);
}
/**
 * Applies the selected width, rescoring the existing width candidates without rebuilding them. It
 * then rebuilds the lower-limit candidates, which are derived from the new h.
 */
void upDateH(){
	iScatter1.setCurrentPoint(inH);
	rawHist1.setH(hHfact[inH]);
	cvH(false);
	cvB(true);
	textFieldH.setText(graphUtilities.format(rawHist1.h,4));
	showCV();
	upDateButtonEnabled();
}
/**
 * Applies the selected lower limit to the histogram and rescores all widths at that limit; the
 * lower-limit candidates are kept, so the selection can still step along them.
 */
void upDateA(){
		iScatter2.setCurrentPoint(inA);
		// set up histogram; some duplication of the above
		rawHist1.a0=hBfact[inA];
		rawHist1.reFigure();
		rawHist1.setOffset2();
		if (inA>0)
			buttonDecA.setEnabled(true);
		else buttonDecA.setEnabled(false);
		if (inA<hBMax)
			buttonIncA.setEnabled(true);
		else buttonIncA.setEnabled(false);
		cvH(false);
		textFieldA0.setText(graphUtilities.format(rawHist1.a0,4));
		showCV();
		upDateButtonEnabled();
		rawHist1.setOffset2();
}
/**
 * Linear search for the nearest value; only a strictly smaller distance replaces the best, so for
 * v=2.5 in {1, 2, 3} index 1 is returned, not 2. Requires a non-empty array.
 */
int getMin(double v,double[] fact) {
	// get member of fact that is nearest to v
	int n=fact.length;
	int indx=0;
	double a=Math.abs(v-fact[0]);
	for (int i=1;i<n;i++) {
		if (Math.abs(v-fact[i])<a) {
			indx=i;
			a=Math.abs(v-fact[i]);
		}
	}
	return indx;
}
void buttonDecH_ActionPerformed(java.awt.event.ActionEvent event)
{
// No bounds check here; the button is disabled when inH is 0.
inH=inH-1;upDateH();
}

void buttonIncH_ActionPerformed(java.awt.event.ActionEvent event)
{
inH=inH+1;upDateH();
}

void buttonDecA_ActionPerformed(java.awt.event.ActionEvent event)
{
inA=inA-1;
upDateA();
}

void buttonIncA_ActionPerformed(java.awt.event.ActionEvent event)
{
inA=inA+1;
upDateA();
}

void button1_ActionPerformed(java.awt.event.ActionEvent event)
{
	textH();
}

void textFieldA0_EnterHit(java.awt.event.ActionEvent event) {
	textA();
}


void textFieldH_EnterHit(java.awt.event.ActionEvent event) {
	textH();
}

void showCV() {
	 rawHist1.setTitle("Cross validation: "+graphUtilities.format(rawHist1.cv(rawHist1.X,rawHist1.h,rawHist1.a0),4));
}

/**
 * Takes a typed width and snaps it to the nearest candidate. It then rescales rawHist1.hfact in
 * place so that candidate becomes exactly the typed value, keeping the other candidates in the
 * same ratios.
 */
void textH(){// H
	try {
	double hnew=Double.valueOf(textFieldH.getText().trim());
	if (hnew>0) {
		// find index and replace with hnew
		int ind=0;
		double diff=Math.abs(hnew-hHfact[0]);
		for (int i=0;i<hHMax+1;i++) {
			if (Math.abs(hnew-hHfact[i])<diff) {ind=i;diff=Math.abs(hnew-hHfact[i]);}
		}
		// ind is index of closest value
		// rescale the width factors so that the closest one becomes 1
		double q=1/rawHist1.hfact[ind];
		for (int i=0;i<hHMax+1;i++) {
			double oldhf=rawHist1.hfact[i];
			rawHist1.hfact[i]=q*rawHist1.hfact[i];
		}
		rawHist1.setH(hnew);
		cvH(true);
		inH=ind;
		// Must follow setH, because the lower-limit candidates are built from the new h.
		cvB(true);
		iScatter1.setCurrentPoint(ind);
		textFieldH.selectAll();
		showCV();
		upDateButtonEnabled();
		// upDateA finally applies hBfact[inA], the candidate cvB just matched to the current lower
		// limit, and refreshes the histogram and the text field.
		upDateA();
	}
	else {
		// Zero and negative widths are refused with a message; text that does not parse as a
		// number is caught below and leaves everything unchanged.
		message m=new message("Bin width must be greater than 0.");
		m.show();
	}
	} catch (NumberFormatException nfe) {}
}

/**
 * Takes a typed lower limit for the first bin; cvB(true) rebuilds the candidates around it, so the
 * nearest candidate is shifted onto the typed value and inA points at it.
 */
void textA() {
	try {
	// A
	boolean errTyp=false;
	double	Anew=Double.valueOf(textFieldA0.getText().trim());
	if (!errTyp) {// Anew, the lower limit of first bin is entered
		rawHist1.a0=Anew;
		cvB(true);
		rawHist1.reDraw();
		rawHist1.setOffset2();
		cvH(false);
		textFieldA0.selectAll();
		showCV();
		// upDateA rereads a0 from hBfact[inA], which holds the typed value up to rounding from the
		// shift, then updates the field and the buttons.
		upDateA();
	}
} catch (NumberFormatException nfe) {}
}

void button2_ActionPerformed(java.awt.event.ActionEvent event) {
textA();}

/**
 * Selects a field's whole text when it gains focus, so typing replaces it, and clears the
 * selection when focus leaves.
 */
class SymFocus extends java.awt.event.FocusAdapter {
	SymFocus(iHistFrame adaptee) {
		this.adaptee = adaptee;
	}
	public void focusLost(java.awt.event.FocusEvent event) {
		Object object = event.getSource();
		if (object == adaptee.textFieldH)
			adaptee.textFieldH_FocusLost(event);
		else if (object == adaptee.textFieldA0)
			adaptee.textFieldA0_FocusLost(event);
	}

	public void focusGained(java.awt.event.FocusEvent event) {
		Object object = event.getSource();
		if (object == adaptee.textFieldH)
			adaptee.textFieldH_FocusGained(event);
		else if (object == adaptee.textFieldA0)
			adaptee.textFieldA0_FocusGained(event);
	}

	iHistFrame adaptee;
}

void textFieldH_FocusGained(java.awt.event.FocusEvent event) {
	textFieldH.selectAll();
}

void textFieldH_FocusLost(java.awt.event.FocusEvent event) {
	textFieldH.select(0,0);
}

void textFieldA0_FocusGained(java.awt.event.FocusEvent event) {
	textFieldA0.selectAll();
}

void textFieldA0_FocusLost(java.awt.event.FocusEvent event) {
	textFieldA0.select(0,0);
}
}
