/*
 * Shows a mouse-editable histogram beside a table of each value's deviations and squared
 * deviations from the mean and from the median. The constructor lays out components at fixed
 * positions and seeds histInform1 with nine bins. It then registers this frame with the histogram
 * and builds the table once through dataChanged. dataChanged reads the frequencies, mean, median
 * and count back from the histogram, then rewrites textArea1 and the summary row in label4.
 */
package desc;

import RVLS.closeableFrame;
import RVLS.graphUtilities;
import RVLS.parameters;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.MouseEvent;

public
class locationFrame extends closeableFrame 
         implements genApp {
    
    boolean [] stats ={
	true,
	    true,
	    true,
	    false,
	    true,
	    false,
	    false,
	    false,
	    false};

    /**
     * Counts line up with mids by index: one 3, two 4s, three 5s, two 6s and one 7, which gives
     * the nine starting numbers.
     */
    int [] freq = {0,0,1,2,3,2,1,0,0};
    /**
     * dataChanged indexes this array with the histogram's bin index, so the histogram must keep
     * exactly these nine bins in this order.
     */
    float [] mids = {1f,2f,3f,4f,5f,6f,7f,8f,9f};
    TextArea instructions;
    Label label4;
    Label label1;
    TextArea textArea1;
    histInform histInform1;
    
    public locationFrame() {
			setTitle("Mean and Median Demonstration");
	setLayout(null);
	setVisible(false);
	setSize(635,390);
	
    instructions = new TextArea("",0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
    instructions.setText("You can  change the data by \"painting\" the histogram with the mouse. \n \nThe applet begins by showing a histogram of 9 numbers. As you can seen in the histogram, the numbers are: 3, 4, 4, 5, 5, 5, 6, 6, and 7. The mean and median of the numbers are both 5.0. The mean is shown on the histogram as a small blue line; the median is shown as a small purple line. \n \n The standard deviation is 1.15. A red line extends one sd in each direction from the mean.\n\nThe lower portion of the display shows: \n \nX: the nine numbers, \n \nX-M: deviations  \nfrom the mean, \n \n(X-M)^2: the squared deviations  \nfrom the mean, \n \nX-Med: deviations from the  \nmedian, and \n \n(X-Med)^2: squared  \ndeviation from the median. \n \nThe means of these quantities are displayed at the bottom of the screen.\n\nVary the shape of the distribution and note the effect on the relative size of the mean and median.");
    instructions.setBounds(411,30,215,315);
    instructions.setFont(new Font("Serif", Font.PLAIN, 12));
    add(instructions);
	
    label4 = new Label("");
    label4.setBounds(7,315,402,29);
    label4.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(label4);
    label1 = new Label("   X       X-M      (X-M)^2    X-Med    (X-Med)^2");
    label1.setBounds(6,171,402,31);
    label1.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(label1);
    textArea1 = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
    textArea1.setEditable(false);
    textArea1.setBounds(6,203,402,112);
    textArea1.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(textArea1);
    histInform1 = new histInform();
    histInform1.setClickable(true);
    histInform1.setColor(new Color(255));
    histInform1.setFrame(false);
    histInform1.setBounds(6,28,403,138);
    add(histInform1);

    // The histogram is filled before dataChanged at 297, which reads its frequencies, mean and
    // median.
    histInform1.setApplet(this);
    histInform1.setAllStats(stats);
    histInform1.setFreqAndMidPoints(freq,mids);

    setBackground(parameters.getBackGroundColor());

    dataChanged();

	SymMouse aSymMouse = new SymMouse(this);
	histInform1.addMouseListener(aSymMouse);
}
    
    /**
     * Width 10 keeps the columns aligned under the header in label1, which relies on the
     * monospaced font.
     */
    String format(double v) {
	return format(v,10);
    }
    // right-aligns the value, padding with spaces to width L
    String format(double v,int L) {
	// A string already longer than L comes back unchanged rather than cut.
	String s = graphUtilities.format(v,2);
	while (s.length() < L) s = " " +s;
	return s;
    }
    public void dataChanged() {

	double sqMeanS =0;
	double sqMedS = 0;
	double dmedS = 0;
	// This local shadows the field and holds the histogram's current counts, not the starting
	// ones.
	int [] freq = histInform1.getFreq();
	double mean = histInform1.getMean();
	double median = histInform1.getMedian();

	String r = "";
	// Each sum is weighted by its bin count. With the starting data, mean 5 gives squared
	// deviations 4, 1, 0, 1, 4 with counts 1, 2, 3, 2, 1, so sqMeanS is 12 and becomes 12/9 ≈ 1.33
	// after division.
	for(int i=0;i<freq.length;i++) {
	    double dmean = mids[i] - mean;
	    double dmed = mids[i] - median;
	    double sqMean = dmean*dmean; 
	    double sqMed = dmed*dmed;
	    double f = freq[i];
	    sqMeanS += f*dmean*dmean;
	    sqMedS += f*dmed*dmed;
	    dmedS += f*dmed;
	    // One row per observation, so a bin holding three values prints three identical rows.
	    for(int j=0;j<freq[i];j++) 
		r+= format(mids[i],5)+ format(dmean) + format(sqMean) +format(dmed)+format(sqMed) + "\n";
	}
	// If the histogram is emptied, N is 0 and the double divisions below yield NaN rather than
	// throwing.
	double N = histInform1.getNumSamples();
	dmedS /= N;
	sqMeanS /= N;
	sqMedS /= N;
	// The X-M mean is printed as a constant 0 because deviations from the mean always sum to zero,
	// apart from rounding.
	label4.setText(
		       " "
		       + format(mean,5) + format(0) + format(sqMeanS) +format(dmedS)+format(sqMedS)+"  <-- Means"); 
	textArea1.setText(r);
    }

    class SymMouse extends java.awt.event.MouseAdapter {
	locationFrame adaptee;
	SymMouse(locationFrame adaptee) {
	    this.adaptee = adaptee;
	}
	public void mouseClicked(java.awt.event.MouseEvent event) {
	    Object object = event.getSource();
	    if (object == adaptee.histInform1)
		adaptee.histInform1_mouseClicked(event);
	}
    }
    

    void histInform1_mouseClicked(MouseEvent e) {	
    }
}
