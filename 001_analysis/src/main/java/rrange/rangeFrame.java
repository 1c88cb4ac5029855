package rrange;

import RVLS.closeableFrame;
import RVLS.dataFrameInt;
import RVLS.dataSet;
import RVLS.graphUtilities;
import RVLS.parameters;
import RVLS.scatter;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Random;

/**
 * Restriction of range: the full data in an rrscatter whose two bars mark an X range, and below
 * it the points between the bars (or, with Ptsin off, outside them) with their N and r.
 */
public class rangeFrame extends closeableFrame implements dataFrameInt {

	/** The built-in data: 100 test scores (X) and ratings (Y) with r near .6. */
	double[] x = new double[100], y = new double[100];
	/** sd of X over the full data, for the corrected r of rrscatter. */
	double sd1;
	/** Text last typed into the data entry frame. */
	String userData = "";

	rrscatter rrscatter1;
	scatter scatter2;
	Checkbox Ptsin;
	Label Nscat, rscat, Nall, rall;
	Button button1;

	public rangeFrame() {
		Random r = new Random(7);
		for (int i=0; i<x.length; i++) {
			double z1 = r.nextGaussian(), z2 = r.nextGaussian();
			x[i] = Math.rint(50 + 10*z1);
			y[i] = Math.rint(50 + 10*(.6*z1 + .8*z2));
		}

		setTitle("Restriction of Range");
		setLayout(null);
		setVisible(false);
		setSize(480, 440);
		setBackground(parameters.getBackGroundColor());

		Label label1 = new Label("Drag the two bars to choose a range of X.");
		label1.setBounds(10, 25, 300, 20);
		add(label1);
		button1 = new Button("Enter Data");
		button1.setBounds(360, 25, 100, 24);
		add(button1);

		// The bars' hit test takes y 20 to 120 of this plot, so it is kept 150 high.
		rrscatter1 = new rrscatter();
		rrscatter1.setBounds(10, 55, 460, 150);
		add(rrscatter1);
		Label label2 = new Label("All data:  N =");
		label2.setBounds(20, 210, 90, 20);
		add(label2);
		Nall = new Label("");
		Nall.setBounds(115, 210, 45, 20);
		add(Nall);
		Label label3 = new Label("r =");
		label3.setBounds(160, 210, 25, 20);
		add(label3);
		rall = new Label("");
		rall.setBounds(185, 210, 60, 20);
		add(rall);

		Ptsin = new Checkbox("Use the points between the bars", true);
		Ptsin.setBounds(20, 235, 260, 20);
		add(Ptsin);
		Label label4 = new Label("Selected:  N =");
		label4.setBounds(20, 260, 90, 20);
		add(label4);
		Nscat = new Label("");
		Nscat.setBounds(115, 260, 45, 20);
		add(Nscat);
		Label label5 = new Label("r =");
		label5.setBounds(160, 260, 25, 20);
		add(label5);
		rscat = new Label("");
		rscat.setBounds(185, 260, 60, 20);
		add(rscat);

		scatter2 = new scatter();
		scatter2.setBounds(10, 285, 460, 150);
		add(scatter2);

		// range must be set before the first paint, since drawPoints reads Ptsin.
		rrscatter1.setApplet(this);
		rrscatter1.setScatter(scatter2);
		setData(x, y, x.length);

		Ptsin.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				rrscatter1.upDateGraphs();
			}
		});
		button1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rawDataFrame rf = new rawDataFrame(rangeFrame.this, userData);
				rf.show();
			}
		});
	}

	/**
	 * Plots n pairs in both plots; the bars go back to the plot edges and Ptsin on, so all points
	 * are selected.
	 */
	void setData(double[] x, double[] y, int n) {
		Ptsin.setState(true);
		rrscatter1.setData(x, y, n);
		sd1 = rrscatter1.getSdx();
		scatter2.setData(x, y, n);
		Nall.setText("" + n);
		rall.setText(graphUtilities.format(rrscatter1.getr(), 2));
		Nscat.setText("" + n);
		rscat.setText(graphUtilities.format(scatter2.getr(), 2));
		rrscatter1.repaint();
		scatter2.repaint();
	}

	/** Column 0 of the entered data is X and column 1 is Y; null (the entry frame closed) is ignored. */
	public void newData(dataSet ds) {
		if (ds != null)
			setData(ds.getVar(0), ds.getVar(1), ds.n);
	}

	public void description(String text, int code) {
		userData = text;
	}
}
