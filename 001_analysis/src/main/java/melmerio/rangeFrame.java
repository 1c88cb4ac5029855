package melmerio;

import RVLS.closeableFrame;
import RVLS.parameters;

import java.awt.Color;
import java.awt.Label;
import java.util.Random;

/**
 * Regression toward the mean: true scores (X) against a test (Y) in the first plot and against a
 * retest in the second. Dragging the cutoff bar on the first plot selects the cases whose test is
 * at or above it; the table shows each group's counts and means on the test and on the retest.
 */
public class rangeFrame extends closeableFrame {

	/** N cases: true scores, test and retest, whole numbers on a 0-100 scale. */
	int N = 200;
	double[] X = new double[N], Y1 = new double[N], Y2 = new double[N];

	regMeanScatter plot1;
	scatterRm plot2;
	/** The cutoff, written by plot1 as it paints. */
	Label label7;
	result result1;

	public rangeFrame() {
		Random r = new Random();
		for (int i=0; i<N; i++) {
			X[i] = Math.rint(50 + 10*r.nextGaussian());
			Y1[i] = Math.rint(X[i] + 8*r.nextGaussian());
			Y2[i] = Math.rint(X[i] + 8*r.nextGaussian());
		}

		setTitle("Regression toward the Mean");
		setLayout(null);
		setVisible(false);
		setSize(900, 620);
		setBackground(parameters.getBackGroundColor());

		Label label1 = new Label("Drag the bar at the bottom of the first plot up to set the cutoff on the test.");
		label1.setBounds(10, 25, 600, 20);
		add(label1);
		Label label2 = new Label("Test (Y) against true score (X)");
		label2.setBounds(60, 50, 300, 20);
		add(label2);
		Label label3 = new Label("Retest (Y) against true score (X)");
		label3.setBounds(506, 50, 300, 20);
		add(label3);

		// The bar's hit test takes x 40 to 416, so plot1 is 436 wide.
		plot1 = new regMeanScatter();
		plot1.setBounds(10, 70, 436, 260);
		add(plot1);
		plot2 = new scatterRm();
		plot2.setBounds(456, 70, 436, 260);
		add(plot2);
		plot2.shape = 1;
		plot2.filled = true;

		Label label4 = new Label("Cutoff:");
		label4.setBounds(20, 335, 50, 20);
		add(label4);
		label7 = new Label("");
		label7.setBounds(70, 335, 60, 20);
		add(label7);

		result1 = new result();
		result1.setBounds(10, 360, 880, 250);
		add(result1);

		plot1.setApplet(this);
		plot2.setApplet(this);
		plot1.setScatter(plot2);
		plotData();
	}

	/** Plots the N cases, with every case selected until the bar moves. */
	void plotData() {
		plot1.setData(X, Y1, 0, 100, 0, 100, N);
		newCutOff(plot1.yStats);
		plot1.repaint();
	}

	/** Plots the retest in the colours the test's cutoff gave each case. */
	public void newCutOff(Color[] yStats) {
		plot2.setData(X, Y2, 0, 100, 0, 100, N, yStats);
		plot2.repaint();
	}
}
