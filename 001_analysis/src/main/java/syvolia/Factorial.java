/*
 * Runs an interactive two-way factorial analysis: a frame holds a two-by-three grid of cell data
 * in d, where the first index is the level of factor A and the second the level of factor B. The
 * data can come from six graphic data panels, from a text entry panel, or from built-in sample
 * sets picked in a list. Every change flows into dataChanged or a list handler, which writes the
 * affected cells of d, refreshes the per-cell counts in n and then pushes d to the result,
 * commonality and mean-table views and to the two mean figures. The field tick records which entry
 * surface is showing, and fade is passed to every view's setFig or setData call.
 */
package syvolia;

import RVLS.closeableFrame;
import RVLS.dataPanel;
import RVLS.message;
import RVLS.notified;
import RVLS.parameters;
import ralsabex.commonality;
import ralsabex.meanTable;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;

/**
 * Registers itself as the notified target of every data panel, so all data edits come back through
 * dataChanged with the panel's id.
 */
public class Factorial extends closeableFrame implements notified {
	/**
	 * Builds the whole window with absolute positioning, because the layout is null and every
	 * child gets explicit bounds. It then links the data panels, loads sample set 1 into d and the
	 * views, and attaches the listeners last, so nothing fires while the frame is half built.
	 */
	public Factorial() {
		//{{INIT_CONTROLS
		setLayout(null);
		// Kept hidden here; whoever creates the frame must show it.
		setVisible(false);
		setSize(630,480);
		setFont(new Font("Dialog", Font.PLAIN, 12));
		setBackground(new Color(16777164));
		// X axis chooser for the figure of means, with radioButton3 labelled A and radioButton4
		// labelled B. dataChanged and choice1 show it only when the figure of means is selected
		// and all six cells hold data.
		radioButtonGroupPanel2 = new symantec.itools.awt.RadioButtonGroupPanel();
		// These bean setters declare the checked PropertyVetoException, so each call needs its own
		// try block. A veto leaves that property at its default.
		try {
			radioButtonGroupPanel2.setSelectedRadioButtonIndex(0);
		}
		catch (java.beans.PropertyVetoException e) {
		}
		try {
			radioButtonGroupPanel2.setBorderColor(new java.awt.Color(16777164));
		}
		catch (java.beans.PropertyVetoException e) {
		}
		radioButtonGroupPanel2.setLayout(null);
		radioButtonGroupPanel2.setBounds(457,254,164,26);
		radioButtonGroupPanel2.setFont(new Font("Times", Font.PLAIN, 12));
		add(radioButtonGroupPanel2);
		label20 = new java.awt.Label("B");
		label20.setBounds(128,1,21,18);
		radioButtonGroupPanel2.add(label20);
		// Starts selected, so MeanFigDot1 is the figure shown at first and MeanFigRotateDot1 stays
		// hidden.
		radioButton4 = new java.awt.Checkbox("radiobutton");
		radioButton4.setBounds(110,1,19,17);
		radioButtonGroupPanel2.add(radioButton4);
		radioButton4.setState(true);
		label19 = new java.awt.Label("A");
		label19.setBounds(90,1,21,18);
		radioButtonGroupPanel2.add(label19);
		radioButton3 = new java.awt.Checkbox("radiobutton");
		radioButton3.setBounds(72,1,19,17);
		radioButtonGroupPanel2.add(radioButton3);
		label18 = new java.awt.Label("X axis:");
		label18.setBounds(33,1,40,18);
		radioButtonGroupPanel2.add(label18);
		// Index 6, Blank dataset, is the value choice2_ItemStateChanged and
		// button1_ActionPerformed treat as the empty grid. Indices 0 to 5 load fixed samples.
		choice2 = new java.awt.Choice();
		choice2.addItem("Sample set 1");
		choice2.addItem("Sample set 2");
		choice2.addItem("Sample set 3");
		choice2.addItem("Sample set 4");
		choice2.addItem("Sample set 5");
		choice2.addItem("Sample set 6");
		choice2.addItem("Blank dataset");
		add(choice2);
		choice2.setBounds(116,423,144,23);
		// Commonality and mean-table views sit on top of the figure area and start hidden. choice1
		// decides which of the three is visible.
		commonality1 = new commonality();
		commonality1.setLayout(null);
		commonality1.setVisible(false);
		commonality1.setBounds(428,96,200,160);
		commonality1.setFont(new Font("Times", Font.PLAIN, 12));
		add(commonality1);
		meanTable1 = new meanTable();
		meanTable1.setLayout(null);
		meanTable1.setVisible(false);
		meanTable1.setBounds(428,95,200,160);
		meanTable1.setFont(new Font("Times", Font.PLAIN, 12));
		meanTable1.setBackground(parameters.getBackGroundColor());
		add(meanTable1);
		// The item order matters: choice1_ItemStateChanged branches on index 0 for the mean
		// figures, 1 for commonality and 2 for marginal means.
		choice1 = new java.awt.Choice();
		choice1.addItem("Figure of Means");
		choice1.addItem("Commonality");
		choice1.addItem("Marginal Means");
		add(choice1);
		choice1.setBounds(482,69,145,18);
		label9 = new java.awt.Label("Show:");
		label9.setBounds(442,70,40,15);
		add(label9);
		// Result view across the lower part of the frame, refreshed from d by the same steps as
		// the other views.
		result1 = new result();
		result1.setLayout(null);
		result1.setBounds(4,290,630,130);
		result1.setFont(new Font("Times", Font.PLAIN, 12));
		add(result1);
		button1 = new java.awt.Button();
		button1.setLabel("clear all");
		button1.setBounds(344,423,144,20);
		button1.setFont(new Font("Dialog", Font.PLAIN, 12));
		add(button1);
		// Both mean figures share identical bounds. The A/B radio buttons make exactly one of them
		// visible.
		MeanFigDot1 = new RVLS.MeanFigDot();
		MeanFigDot1.setBounds(445,94,190,151);
		add(MeanFigDot1);
		MeanFigRotateDot1 = new RVLS.MeanFigRotateDot();
		MeanFigRotateDot1.setVisible(false);
		MeanFigRotateDot1.setBounds(445,94,190,151);
		add(MeanFigRotateDot1);
		// Entry mode chooser: radioButton1 sits beside the Graphic Interface label and
		// radioButton2 beside Text Entry Window. Their handlers swap panel1 and panel21 and set
		// tick.
		radioButtonGroupPanel1 = new symantec.itools.awt.RadioButtonGroupPanel();
		try {
			radioButtonGroupPanel1.setSelectedRadioButtonIndex(0);
		}
		catch (java.beans.PropertyVetoException e) {
		}
		try {
			radioButtonGroupPanel1.setBorderColor(new java.awt.Color(16777164));
		}
		catch (java.beans.PropertyVetoException e) {
		}
		try {
			radioButtonGroupPanel1.setAlignStyle(2);
		}
		catch (java.beans.PropertyVetoException e) {
		}
		radioButtonGroupPanel1.setLayout(null);
		radioButtonGroupPanel1.setBounds(439,20,155,43);
		add(radioButtonGroupPanel1);
		label10 = new java.awt.Label("Graphic Interface");
		label10.setBounds(20,0,112,18);
		radioButtonGroupPanel1.add(label10);
		radioButton1 = new java.awt.Checkbox("radiobutton");
		radioButton1.setBounds(0,2,16,15);
		radioButtonGroupPanel1.add(radioButton1);
		radioButton1.setState(true);
		radioButton2 = new java.awt.Checkbox("radiobutton");
		radioButton2.setBounds(1,19,17,17);
		radioButtonGroupPanel1.add(radioButton2);
		label17 = new java.awt.Label("Text Entry Window");
		label17.setBounds(20,19,122,16);
		radioButtonGroupPanel1.add(label17);
		// Graphic entry surface holding the six data panels. From the label positions, dataPanel1
		// to 3 are cells B1 to B3 under Factor A1 and dataPanel4 to 6 are B1 to B3 under Factor
		// A2.
		panel1 = new java.awt.Panel();
		panel1.setLayout(null);
		panel1.setBounds(0,20,427,261);
		panel1.setFont(new Font("Dialog", Font.BOLD, 12));
		panel1.setForeground(new Color(0));
		panel1.setBackground(new Color(12632256));
		add(panel1);
		label16 = new java.awt.Label("", Label.CENTER);
		label16.setBounds(356,22,41,21);
		label16.setFont(new Font("Dialog", Font.PLAIN, 12));
		label16.setForeground(new Color(255));
		label16.setBackground(new Color(12632256));
		panel1.add(label16);
		// The data panels are created out of grid order, but their ids (set later) and their x
		// positions place dataPanel5 as the A2, B2 cell.
		dataPanel5 = new dataPanel();
		dataPanel5.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		dataPanel5.setBounds(300,43,38,200);
		dataPanel5.setBackground(new Color(16777215));
		panel1.add(dataPanel5);
		label3 = new java.awt.Label("B2", Label.CENTER);
		label3.setBounds(84,244,34,17);
		label3.setFont(new Font("Dialog", Font.PLAIN, 12));
		label3.setBackground(new Color(12632256));
		panel1.add(label3);
		label1 = new java.awt.Label("Factor A2", Label.CENTER);
		label1.setBounds(280,9,79,14);
		label1.setFont(new Font("Dialog", Font.PLAIN, 12));
		label1.setForeground(new Color(255));
		label1.setBackground(new Color(12632256));
		panel1.add(label1);
		dataPanel6 = new dataPanel();
		dataPanel6.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		dataPanel6.setBounds(359,43,38,200);
		dataPanel6.setBackground(new Color(16777215));
		panel1.add(dataPanel6);
		dataPanel1 = new dataPanel();
		dataPanel1.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		dataPanel1.setBounds(26,43,38,199);
		dataPanel1.setBackground(new Color(16777215));
		panel1.add(dataPanel1);
		dataPanel2 = new dataPanel();
		dataPanel2.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		dataPanel2.setBounds(82,43,38,200);
		dataPanel2.setBackground(new Color(16777215));
		panel1.add(dataPanel2);
		dataPanel3 = new dataPanel();
		dataPanel3.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		dataPanel3.setBounds(141,43,38,200);
		dataPanel3.setBackground(new Color(16777215));
		panel1.add(dataPanel3);
		dataPanel4 = new dataPanel();
		dataPanel4.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		dataPanel4.setBounds(244,43,38,200);
		dataPanel4.setBackground(new Color(16777215));
		panel1.add(dataPanel4);
		label2 = new java.awt.Label("Factor A1", Label.CENTER);
		label2.setBounds(61,8,89,13);
		label2.setFont(new Font("Dialog", Font.PLAIN, 12));
		label2.setForeground(new Color(16711680));
		label2.setBackground(new Color(12632256));
		panel1.add(label2);
		label4 = new java.awt.Label("B3", Label.CENTER);
		label4.setBounds(143,244,34,17);
		label4.setFont(new Font("Dialog", Font.PLAIN, 12));
		label4.setBackground(new Color(12632256));
		panel1.add(label4);
		label5 = new java.awt.Label("B3", Label.CENTER);
		label5.setBounds(360,244,34,17);
		label5.setFont(new Font("Dialog", Font.PLAIN, 12));
		label5.setBackground(new Color(12632256));
		panel1.add(label5);
		label6 = new java.awt.Label("B1", Label.CENTER);
		label6.setBounds(28,244,33,17);
		label6.setFont(new Font("Dialog", Font.PLAIN, 12));
		label6.setBackground(new Color(12632256));
		panel1.add(label6);
		label7 = new java.awt.Label("B1", Label.CENTER);
		label7.setBounds(246,244,34,17);
		label7.setFont(new Font("Dialog", Font.PLAIN, 12));
		label7.setBackground(new Color(12632256));
		panel1.add(label7);
		label8 = new java.awt.Label("B2", Label.CENTER);
		label8.setBounds(302,244,34,17);
		label8.setFont(new Font("Dialog", Font.PLAIN, 12));
		label8.setBackground(new Color(12632256));
		panel1.add(label8);
		// label11 to label16 sit above dataPanel1 to dataPanel6 in order and show each cell's
		// count as "n=" followed by the length.
		label11 = new java.awt.Label("", Label.CENTER);
		label11.setBounds(23,22,41,21);
		label11.setFont(new Font("Dialog", Font.PLAIN, 12));
		label11.setForeground(new Color(16711680));
		label11.setBackground(new Color(12632256));
		panel1.add(label11);
		label12 = new java.awt.Label("", Label.CENTER);
		label12.setBounds(79,22,41,21);
		label12.setFont(new Font("Dialog", Font.PLAIN, 12));
		label12.setForeground(new Color(16711680));
		label12.setBackground(new Color(12632256));
		panel1.add(label12);
		label13 = new java.awt.Label("", Label.CENTER);
		label13.setBounds(139,22,41,21);
		label13.setFont(new Font("Dialog", Font.PLAIN, 12));
		label13.setForeground(new Color(16711680));
		label13.setBackground(new Color(12632256));
		panel1.add(label13);
		label14 = new java.awt.Label("", Label.CENTER);
		label14.setBounds(242,22,41,21);
		label14.setFont(new Font("Dialog", Font.PLAIN, 12));
		label14.setForeground(new Color(255));
		label14.setBackground(new Color(12632256));
		panel1.add(label14);
		label15 = new java.awt.Label("", Label.CENTER);
		label15.setBounds(299,22,41,22);
		label15.setFont(new Font("Dialog", Font.PLAIN, 12));
		label15.setForeground(new Color(255));
		label15.setBackground(new Color(12632256));
		panel1.add(label15);
		// Text entry surface, given the same bounds as panel1 so the two overlap. Only one is
		// visible at a time, and tick tracks which.
		panel21 = new panel2();
		panel21.setLayout(null);
		panel21.setVisible(false);
		panel21.setBounds(0,20,427,261);
		panel21.setBackground(new Color(12632256));
		add(panel21);
		setTitle("Two-way factorial design, three types of analyses");
		//}}

		MeanFigDot1.setColor(Color.red,Color.blue);
		// The rotated figure gets the same color pair, so switching the X axis keeps the colors
		// consistent.
		MeanFigRotateDot1.setColor(Color.red,Color.blue);

		//register the data panels and the text entry panel for change notification
		dataPanel1.setId(1);
		// The id passed to setId is the value dataChanged switches on. Ids 1 to 6 map row-major
		// onto d[0][0..2] and d[1][0..2]. Renumbering a panel means changing its case too.
		dataPanel1.setInform(this);
		dataPanel1.setDrawMean(false);
		dataPanel1.setDrawMedian(false);
		dataPanel2.setId(2);
		dataPanel2.setInform(this);
		dataPanel2.setDrawMean(false);
		dataPanel2.setDrawMedian(false);
		dataPanel3.setId(3);
		dataPanel3.setInform(this);
		dataPanel3.setDrawMean(false);
		dataPanel3.setDrawMedian(false);
		dataPanel4.setId(4);
		dataPanel4.setInform(this);
		dataPanel4.setDrawMean(false);
		dataPanel4.setDrawMedian(false);
		dataPanel5.setId(5);
		dataPanel5.setInform(this);
		dataPanel5.setDrawMean(false);
		dataPanel5.setDrawMedian(false);
		dataPanel6.setId(6);
		dataPanel6.setInform(this);
		dataPanel6.setDrawMean(false);
		dataPanel6.setDrawMedian(false);
		// Id 7 makes dataChanged replace the whole of d with the text panel's data rather than a
		// single cell.
		panel21.setId(7);
		panel21.setInform(this);

		//------some symulative data to use by the figures.-------------
		d=new double[2][3][];
		// Sample set 1, the same values choice2 loads at index 0, so the list's initial selection
		// matches what is drawn.
		double [] y1={20.978, 21.648, 22.318, 23.212, 23.659, 24.441};
		double [] y2={21.556, 20.889, 22.000, 24.333, 23.667, 22.889};
		double [] y3={24.444, 23.889, 23.222, 22.667, 22.000, 21.444};
		double [] y4={15.556, 16.222, 16.889, 17.556, 18.222, 19.111};
		double [] y5={16.000, 16.778, 17.778, 15.556, 18.444, 19.000};
		double [] y6={15.667, 17.000, 18.222, 18.889, 17.778, 16.444};
		d[0][0]=y1;d[0][1]=y2;d[0][2]=y3;
		d[1][0]=y4;d[1][1]=y5;d[1][2]=y6;
		// n holds the six cell sizes as doubles in the same row-major order as the panel ids. Here
		// each is 6.
		n[0]=d[0][0].length;
		n[1]=d[0][1].length;
		n[2]=d[0][2].length;
		n[3]=d[1][0].length;
		n[4]=d[1][1].length;
		n[5]=d[1][2].length;
		// Every panel gets the same axis range taken from all of d, so the cells are drawn on one
		// shared scale. For this set the minimum 15.556 becomes 14 and the maximum 24.444 becomes
		// 26.
		dataPanel1.setFig(d[0][0],d[0][0].length,arrayMin(d),arrayMax(d));
		dataPanel2.setFig(d[0][1],d[0][1].length,arrayMin(d),arrayMax(d));
		dataPanel3.setFig(d[0][2],d[0][2].length,arrayMin(d),arrayMax(d));
		dataPanel4.setFig(d[1][0],d[1][0].length,arrayMin(d),arrayMax(d));
		dataPanel5.setFig(d[1][1],d[1][1].length,arrayMin(d),arrayMax(d));
		dataPanel6.setFig(d[1][2],d[1][2].length,arrayMin(d),arrayMax(d));
		// d is handed to result1's analysis before getMeanAB is read, so the figures receive means
		// of the current d.
		result1.twoanov1.setData(d);
		result1.setFig(fade);
		MeanFigDot1.setData(result1.twoanov1.getMeanAB(),n,fade);
		MeanFigRotateDot1.setData(result1.twoanov1.getMeanAB(),n,fade);
		commonality1.twoanov1.setData(d);
		commonality1.setFig(fade);
		meanTable1.setFig(fade,d);
		// Hard-coded because every cell of sample set 1 holds six values.
		label11.setText("n=6");
		label12.setText("n=6");
		label13.setText("n=6");
		label14.setText("n=6");
		label15.setText("n=6");
		label16.setText("n=6");

		//{{REGISTER_LISTENERS
		SymAction lSymAction = new SymAction();
		// One action listener serves the button and one item listener serves both radio pairs and
		// both lists; each routes on the event source.
		button1.addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		radioButton1.addItemListener(lSymItem);
		radioButton2.addItemListener(lSymItem);
		choice1.addItemListener(lSymItem);
		choice2.addItemListener(lSymItem);
		radioButton3.addItemListener(lSymItem);
		radioButton4.addItemListener(lSymItem);
		//}}
	}

	//{{DECLARE_CONTROLS
	symantec.itools.awt.RadioButtonGroupPanel radioButtonGroupPanel2;
	java.awt.Label label20;
	java.awt.Checkbox radioButton4;
	java.awt.Label label19;
	java.awt.Checkbox radioButton3;
	java.awt.Label label18;
	java.awt.Choice choice2;
	commonality commonality1;
	meanTable meanTable1;
	java.awt.Choice choice1;
	java.awt.Label label9;
	result result1;
	java.awt.Button button1;
	RVLS.MeanFigDot MeanFigDot1;
	RVLS.MeanFigRotateDot MeanFigRotateDot1;
	symantec.itools.awt.RadioButtonGroupPanel radioButtonGroupPanel1;
	java.awt.Label label10;
	java.awt.Checkbox radioButton1;
	java.awt.Checkbox radioButton2;
	java.awt.Label label17;
	java.awt.Panel panel1;
	java.awt.Label label16;
	dataPanel dataPanel5;
	java.awt.Label label3;
	java.awt.Label label1;
	dataPanel dataPanel6;
	dataPanel dataPanel1;
	dataPanel dataPanel2;
	dataPanel dataPanel3;
	dataPanel dataPanel4;
	java.awt.Label label2;
	java.awt.Label label4;
	java.awt.Label label5;
	java.awt.Label label6;
	java.awt.Label label7;
	java.awt.Label label8;
	java.awt.Label label11;
	java.awt.Label label12;
	java.awt.Label label13;
	java.awt.Label label14;
	java.awt.Label label15;
	panel2 panel21;
	//}}

	double[][][] d;
	/**
	 * Cell counts in row-major order. They are refreshed only when a new grid is accepted, not
	 * when a cell goes empty.
	 */
	double[] n=new double[6];

	/**
	 * Scratch text for building "n=" label strings, reused by every handler.
	 */
	String sTemp;
	//when data changed,it run this function.
	public void dataChanged(int id) {
		// Ids 1 to 6 replace a single cell of d with that panel's data and update its count label.
		// Id 7 takes the full grid from panel21. Id 8 only changes fade before the shared refresh
		// below.
		switch (id) {
			case 1:
				// getData is called twice here; its length becomes the label, e.g. "n=4" for four
				// points.
				d[0][0]=dataPanel1.getData();
				sTemp="n="+Integer.toString(dataPanel1.getData().length);
				label11.setText(sTemp);
				break;
			case 2:
				d[0][1]=dataPanel2.getData();
				sTemp="n="+Integer.toString(dataPanel2.getData().length);
				label12.setText(sTemp);
				break;
			case 3:
				d[0][2]=dataPanel3.getData();
				sTemp="n="+Integer.toString(dataPanel3.getData().length);
				label13.setText(sTemp);
				break;
			case 4:
				d[1][0]=dataPanel4.getData();
				sTemp="n="+Integer.toString(dataPanel4.getData().length);
				label14.setText(sTemp);
				break;
			case 5:
				d[1][1]=dataPanel5.getData();
				sTemp="n="+Integer.toString(dataPanel5.getData().length);
				label15.setText(sTemp);
				break;
			case 6:
				d[1][2]=dataPanel6.getData();
				sTemp="n="+Integer.toString(dataPanel6.getData().length);
				label16.setText(sTemp);
				break;
			// Writes the fetched grid straight back to panel21 after taking it, and clears fade.
			case 7:
				fade=false;
				d=panel21.getData();
				panel21.setData(d);
				break;
			// Sets fade to true only; the refresh below then passes true to every view.
			case 8:
				fade=true;
				break;
			// Any id outside 1 to 8 leaves d unchanged, prints the id and still runs the refresh
			// below.
			default:
				System.out.println("swith id="+id);
				break;
		}
		// The analysis runs only when all six cells have at least one value. The non-short-circuit
		// & is harmless here because every operand is a plain length check.
		if (d[0][0].length>0 & d[0][1].length>0 & d[0][2].length>0
		    & d[1][0].length>0 & d[1][1].length>0 & d[1][2].length>0) {
				n[0]=d[0][0].length;
				n[1]=d[0][1].length;
				n[2]=d[0][2].length;
				n[3]=d[1][0].length;
				n[4]=d[1][1].length;
				n[5]=d[1][2].length;
				// Both analysis objects get the same d, and the mean figures read their means from
				// result1's analysis after it is set.
				result1.twoanov1.setData(d);
				result1.setFig(fade);
				MeanFigDot1.setData(result1.twoanov1.getMeanAB(),n,fade);
				MeanFigRotateDot1.setData(result1.twoanov1.getMeanAB(),n,fade);
				commonality1.twoanov1.setData(d);
				commonality1.setFig(fade);
				meanTable1.setFig(fade,d);
				// Brings back the X axis chooser hidden by an earlier empty state, but only while
				// the figure of means is the selected view.
				if (!radioButtonGroupPanel2.isVisible() & choice1.getSelectedIndex()==0)
					radioButtonGroupPanel2.setVisible(true);
			} else {
				// With any empty cell, every view is cleared and the axis chooser is hidden until
				// the grid is complete again.
				result1.clear();
				MeanFigDot1.clear();
				MeanFigRotateDot1.clear();
				commonality1.clear();
				meanTable1.clear();
				radioButtonGroupPanel2.setVisible(false);
			}

	}

	/**
	 * Passed to every view on each refresh. It is set true only by id 8 and reset to false by
	 * sample loads, clearing and id 7.
	 */
	boolean fade=false;
	//***********when the button "clear all" is clicked,clear all data
	int tick=0;
	/**
	 * tick is 0 while the graphic panels are shown and 1 while the text panel is shown. Clearing
	 * resets whichever surface is active, plus all views.
	 */
	void button1_ActionPerformed(java.awt.event.ActionEvent event) {
		// Six empty arrays, not nulls, so later length checks and sums see zeros instead of
		// failing.
		d=new double[2][3][0];
		// Graphic panels are reset to the same 0 to 10 range arrayMin and arrayMax return for an
		// empty grid.
		if (tick==0) {
			dataPanel1.setLine(0,10);
			dataPanel2.setLine(0,10);
			dataPanel3.setLine(0,10);
			dataPanel4.setLine(0,10);
			dataPanel5.setLine(0,10);
			dataPanel6.setLine(0,10);
			label11.setText("n=0");
			label12.setText("n=0");
			label13.setText("n=0");
			label14.setText("n=0");
			label15.setText("n=0");
			label16.setText("n=0");
		} else if (tick==1) {
			panel21.clear();
		}
		// All views are cleared regardless of tick, since they show analyses of d, which is now
		// empty.
		result1.clear();
		MeanFigDot1.clear();
		MeanFigRotateDot1.clear();
		commonality1.clear();
		meanTable1.clear();
		radioButtonGroupPanel2.setVisible(false);
		// Moves the list to Blank dataset so it matches the emptied grid.
		choice2.select(6);
		fade=false;
	}
	//......finds array minimum, less 5% of its size and floored for the axis (0 if all empty)
	public double arrayMin(double[][][] d) {
		// Scans every value of the given grid. The result is floored after subtracting 5 percent
		// of the magnitude, so padding always moves downward, even for negatives: -10 gives -10.5,
		// floored to -11. An empty grid yields 0.
		int l=d.length;
		int j,k;
		// The starting value doubles as the empty marker tested on return.
		double theMin=99999;
		for (int i=0;i<l;i++)
			for (j=0;j<d[i].length;j++)
				for (k=0;k<d[i][j].length;k++)
					theMin=Math.min(theMin,d[i][j][k]);
		// Example: a minimum of 19 becomes 19 - 0.95 = 18.05, floored to 18.
		return theMin == 99999 ? 0 : Math.floor(theMin - 0.05*Math.abs(theMin));
	}
	//......finds array maximum, plus 5% of its size and ceiled (10 if all empty)
	public double arrayMax(double[][][] d) {
		int l=d.length;
		int j,k;
		// The starting value doubles as the empty marker tested on return.
		double theMax=-99999;
		for (int i=0;i<l;i++)
			for (j=0;j<d[i].length;j++)
				for (k=0;k<d[i][j].length;k++)
					theMax=Math.max(theMax,d[i][j][k]);
		// Example: a maximum of 28 becomes 28 + 1.4 = 29.4, ceiled to 30. An empty grid yields 10,
		// pairing with arrayMin's 0 to give the default 0 to 10 axis.
		return theMax == -99999 ? 10 : Math.ceil(theMax + 0.05*Math.abs(theMax));
	}
	//when choice1's value is changed,it select different panel.
	void choice1_ItemStateChanged(java.awt.event.ItemEvent event) {
		// Index 0 shows one of the two mean figures. Which one follows the A/B buttons: B shows
		// MeanFigDot1 and A shows MeanFigRotateDot1.
		if (choice1.getSelectedIndex()==0) {
			if (radioButton4.getState()) {
				MeanFigDot1.setVisible(true);
				MeanFigRotateDot1.setVisible(false);
			} else {
				MeanFigDot1.setVisible(false);
				MeanFigRotateDot1.setVisible(true);
			}
			// The axis chooser returns only if every cell has data, the same rule dataChanged
			// uses.
			if (d[0][0].length>0 & d[0][1].length>0 & d[0][2].length>0
			    & d[1][0].length>0 & d[1][1].length>0 & d[1][2].length>0)
				radioButtonGroupPanel2.setVisible(true);
			commonality1.setVisible(false);
			meanTable1.setVisible(false);
		} else if (choice1.getSelectedIndex()==1) {
			MeanFigDot1.setVisible(false);
			MeanFigRotateDot1.setVisible(false);
			commonality1.setVisible(true);
			meanTable1.setVisible(false);
			radioButtonGroupPanel2.setVisible(false);
		} else if (choice1.getSelectedIndex()==2) {
			MeanFigDot1.setVisible(false);
			MeanFigRotateDot1.setVisible(false);
			commonality1.setVisible(false);
			meanTable1.setVisible(true);
			radioButtonGroupPanel2.setVisible(false);
		}
	}
	//when choice2's value is changed,it selects different dataset.
	void choice2_ItemStateChanged(java.awt.event.ItemEvent event) {
		// Indices 0 to 5 replace all six cells of the existing d with fixed arrays. Cell sizes
		// differ between sets, for example 3, 2, 3, 2, 3, 4 in set 2. Every built-in set fills all
		// six cells, so the block below needs no emptiness check.
		if (choice2.getSelectedIndex()==1) {
			// These arrays are new on each selection, so later edits to a cell do not alter the
			// sample values.
			double [] y1={19.000, 22.000, 21.000};
			double [] y2={24.000, 26.000};
			double [] y3={22.000, 25.000, 25.000};
			double [] y4={25.000, 27.000};
			double [] y5={22.000, 24.000, 24.000};
			double [] y6={28.000, 25.000, 27.000, 23.000};
			d[0][0]=y1;d[0][1]=y2;d[0][2]=y3;
			d[1][0]=y4;d[1][1]=y5;d[1][2]=y6;
		} else if (choice2.getSelectedIndex()==0) {
			double [] y1={20.978, 21.648, 22.318, 23.212, 23.659, 24.441};
			double [] y2={21.556, 20.889, 22.000, 24.333, 23.667, 22.889};
			double [] y3={24.444, 23.889, 23.222, 22.667, 22.000, 21.444};
			double [] y4={15.556, 16.222, 16.889, 17.556, 18.222, 19.111};
			double [] y5={16.000, 16.778, 17.778, 15.556, 18.444, 19.000};
			double [] y6={15.667, 17.000, 18.222, 18.889, 17.778, 16.444};
			d[0][0]=y1;d[0][1]=y2;d[0][2]=y3;
			d[1][0]=y4;d[1][1]=y5;d[1][2]=y6;
		} else if (choice2.getSelectedIndex()==2) {
			double [] y1={19.000, 20.000, 21.000};
			double [] y2={22.000, 23.000};
			double [] y3={22.000, 25.000, 28.000};
			double [] y4={10.000, 20.000};
			double [] y5={22.000, 23.000};
			double [] y6={28.000, 27.700, 28.300, 30.000, 31.700, 32.000, 32.300};
			d[0][0]=y1;d[0][1]=y2;d[0][2]=y3;
			d[1][0]=y4;d[1][1]=y5;d[1][2]=y6;
		} else if (choice2.getSelectedIndex()==3) {
			double [] y1={3.000, 4.000, 5.000};
			double [] y2={6.000, 7.000, 8.000};
			double [] y3={10.000, 11.000, 12.000};
			double [] y4={3.000, 4.000, 5.000};
			double [] y5={6.000, 7.000, 8.000};
			double [] y6={10.000, 11.000, 12.000, 10.000, 11.000, 12.000,
			              10.000, 11.000, 12.000, 10.000, 11.000, 12.000};
			d[0][0]=y1;d[0][1]=y2;d[0][2]=y3;
			d[1][0]=y4;d[1][1]=y5;d[1][2]=y6;
		} else if (choice2.getSelectedIndex()==4) {
			double [] y1={6.200, 6.000, 5.800};
			double [] y2={10.200, 9.800};
			double [] y3={19.800, 20.200, 19.000, 21.000};
			double [] y4={20.200, 20.400, 19.800, 18.800, 21.200, 20.000, 19.200, 20.800, 19.600};
			double [] y5={4.000, 5.000, 5.800, 7.000, 8.000, 6.200};
			double [] y6={8.000, 8.333, 8.667, 9.000, 9.333, 9.667, 10.333, 10.667, 11.000, 11.333, 11.667, 12.000};
			d[0][0]=y1;d[0][1]=y2;d[0][2]=y3;
			d[1][0]=y4;d[1][1]=y5;d[1][2]=y6;
		} else if (choice2.getSelectedIndex()==5) {
			double [] y1={14.900, 15.100};
			double [] y2={20.000, 19.000, 21.000};
			double [] y3={22.200, 22.100, 21.900, 21.000, 23.000, 21.800};
			double [] y4={20.200, 19.000, 18.000, 21.000, 22.000, 19.800};
			double [] y5={16.000, 15.000, 14.000};
			double [] y6={14.000, 12.000};
			d[0][0]=y1;d[0][1]=y2;d[0][2]=y3;
			d[1][0]=y4;d[1][1]=y5;d[1][2]=y6;
		}
		// Shared refresh for any sample set: it redraws the active entry surface, recounts n,
		// clears fade and recomputes every view.
		if (choice2.getSelectedIndex()<6) {
			// On the graphic surface all six panels get one range from the new d. Set 2 gives 18
			// to 30 for each.
			if (tick==0) {
				dataPanel1.setFig(d[0][0],d[0][0].length,arrayMin(d),arrayMax(d));
				sTemp="n="+Integer.toString(d[0][0].length);
				label11.setText(sTemp);
				dataPanel2.setFig(d[0][1],d[0][1].length,arrayMin(d),arrayMax(d));
				sTemp="n="+Integer.toString(d[0][1].length);
				label12.setText(sTemp);
				dataPanel3.setFig(d[0][2],d[0][2].length,arrayMin(d),arrayMax(d));
				sTemp="n="+Integer.toString(d[0][2].length);
				label13.setText(sTemp);
				dataPanel4.setFig(d[1][0],d[1][0].length,arrayMin(d),arrayMax(d));
				sTemp="n="+Integer.toString(d[1][0].length);
				label14.setText(sTemp);
				dataPanel5.setFig(d[1][1],d[1][1].length,arrayMin(d),arrayMax(d));
				sTemp="n="+Integer.toString(d[1][1].length);
				label15.setText(sTemp);
				dataPanel6.setFig(d[1][2],d[1][2].length,arrayMin(d),arrayMax(d));
				sTemp="n="+Integer.toString(d[1][2].length);
				label16.setText(sTemp);
			} else {
				panel21.setData(d);
			}
			// Counts must be recounted before MeanFigDot1 and MeanFigRotateDot1 receive n below.
			n[0]=d[0][0].length;
			n[1]=d[0][1].length;
			n[2]=d[0][2].length;
			n[3]=d[1][0].length;
			n[4]=d[1][1].length;
			n[5]=d[1][2].length;
			// A freshly loaded sample is passed to every view with fade false.
			fade=false;
			result1.twoanov1.setData(d);
			result1.setFig(fade);
			// Restores the axis chooser if a blank grid had hidden it, but only under the figure
			// of means.
			if (!radioButtonGroupPanel2.isVisible() & choice1.getSelectedIndex()==0)
				radioButtonGroupPanel2.setVisible(true);
			MeanFigDot1.setData(result1.twoanov1.getMeanAB(),n,fade);
			MeanFigRotateDot1.setData(result1.twoanov1.getMeanAB(),n,fade);
			commonality1.twoanov1.setData(d);
			commonality1.setFig(fade);
			meanTable1.setFig(fade,d);
		} else if (choice2.getSelectedIndex()==6) {
			// Blank dataset follows the same steps as the clear all button, except that the list
			// is already on this entry.
			fade=false;
			// A new grid of empty arrays rather than emptied cells, so any arrays shared with
			// panels are left untouched.
			d=new double[2][3][0];
			if (tick==0) {
				dataPanel1.setLine(0,10);
				dataPanel2.setLine(0,10);
				dataPanel3.setLine(0,10);
				dataPanel4.setLine(0,10);
				dataPanel5.setLine(0,10);
				dataPanel6.setLine(0,10);
				label11.setText("n=0");
				label12.setText("n=0");
				label13.setText("n=0");
				label14.setText("n=0");
				label15.setText("n=0");
				label16.setText("n=0");
			} else if (tick==1) {
				panel21.clear();
			}
			result1.clear();
			MeanFigDot1.clear();
			MeanFigRotateDot1.clear();
			commonality1.clear();
			meanTable1.clear();
			radioButtonGroupPanel2.setVisible(false);
		}
	}

	/**
	 * Switches to the text panel only on the transition out of graphic mode. The tick test stops a
	 * second event from reloading panel21. The current d is given to panel21 before it becomes
	 * visible.
	 */
	void radioButton2_ItemStateChanged(java.awt.event.ItemEvent event) {
		// Both button states are checked because item events also arrive for the button being
		// deselected.
		if (radioButton2.getState() & !radioButton1.getState() & tick==0) {
			panel1.setVisible(false);
			panel21.setData(d);
			panel21.setVisible(true);
			tick=1;
		}
	}

	void radioButton1_ItemStateChanged(java.awt.event.ItemEvent event) {
		// Only acts when leaving text mode, since the test requires tick to be 1.
		if (radioButton1.getState() & !radioButton2.getState() & tick==1) {
			// While fade is true and any cell holds a value, the switch is refused. A message is
			// shown and both buttons are set back, so the frame stays in text mode with tick still
			// 1.
			if (fade && d[0][0].length+d[0][1].length+d[0][2].length+d[1][0].length+d[1][1].length+d[1][2].length!=0) {
				message m=new message("\r\r\rPlease click Accept Data first before go to Graphic Interface");
				m.show();
				radioButton1.setState(false);
				radioButton2.setState(true);
			} else {
				// Rebuilds every graphic panel from d with one shared range and refreshes each
				// count label. Edits made in text mode then show when panel1 reappears.
				dataPanel1.setFig(d[0][0],d[0][0].length,arrayMin(d),arrayMax(d));
				sTemp="n="+Integer.toString(d[0][0].length);
				label11.setText(sTemp);
				dataPanel2.setFig(d[0][1],d[0][1].length,arrayMin(d),arrayMax(d));
				sTemp="n="+Integer.toString(d[0][1].length);
				label12.setText(sTemp);
				dataPanel3.setFig(d[0][2],d[0][2].length,arrayMin(d),arrayMax(d));
				sTemp="n="+Integer.toString(d[0][2].length);
				label13.setText(sTemp);
				dataPanel4.setFig(d[1][0],d[1][0].length,arrayMin(d),arrayMax(d));
				sTemp="n="+Integer.toString(d[1][0].length);
				label14.setText(sTemp);
				dataPanel5.setFig(d[1][1],d[1][1].length,arrayMin(d),arrayMax(d));
				sTemp="n="+Integer.toString(d[1][1].length);
				label15.setText(sTemp);
				dataPanel6.setFig(d[1][2],d[1][2].length,arrayMin(d),arrayMax(d));
				sTemp="n="+Integer.toString(d[1][2].length);
				label16.setText(sTemp);
				// Panels are swapped and tick is reset only after the graphic panels hold the
				// current data.
				panel1.setVisible(true);
				panel21.setVisible(false);
				tick=0;
			}

		}
	}

	/**
	 * A selected without B shows the rotated figure. Visibility changes here even when choice1 is
	 * on another view, and choice1 later restores the pairing.
	 */
	void radioButton3_ItemStateChanged(java.awt.event.ItemEvent event) {
		if (radioButton3.getState() & !radioButton4.getState()) {
			MeanFigRotateDot1.setVisible(true);
			MeanFigDot1.setVisible(false);
		}
	}

	/**
	 * B selected without A restores MeanFigDot1, the initial figure.
	 */
	void radioButton4_ItemStateChanged(java.awt.event.ItemEvent event) {
		if (!radioButton3.getState() & radioButton4.getState() ) {
			MeanFigRotateDot1.setVisible(false);
			MeanFigDot1.setVisible(true);
		}
	}

	/**
	 * Routes action events by source; only button1 is registered.
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == button1)
				button1_ActionPerformed(event);
		}
	}

	/**
	 * Routes item events by identity with the registered controls; events from any other source
	 * are dropped.
	 */
	class SymItem implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent event) {
			Object object = event.getSource();
			if (object == radioButton1)
				radioButton1_ItemStateChanged(event);
			else if (object == radioButton2)
				radioButton2_ItemStateChanged(event);
			else if (object == choice1)
				choice1_ItemStateChanged(event);
			else if (object == choice2)
				choice2_ItemStateChanged(event);
			else if (object == radioButton3)
				radioButton3_ItemStateChanged(event);
			else if (object == radioButton4)
				radioButton4_ItemStateChanged(event);
		}
	}
}
