/*
 * Builds a fixed-layout window for a two-by-three factorial data set and keeps one shared cell
 * array, d, in step with every editor and view. Data enters from six graphic cell editors, from a
 * text entry panel, from six built-in sample sets, or is emptied by clear all or Blank dataset.
 * Each load refreshes the per-cell counts in n and hands d to the analysis in result1 and
 * commonality1, to the two means figures and to the marginal means table. Editors report edits
 * through dataChanged with an id, and tick records which editor is showing so that loads and
 * clears reach the visible one. When any cell is empty the views are cleared instead of
 * recomputed.
 */
package ralsabex;

import RVLS.MeanFigDot;
import RVLS.MeanFigRotateDot;
import RVLS.closeableFrame;
import RVLS.dataPanel;
import RVLS.message;
import RVLS.notified;
import RVLS.parameters;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyVetoException;

import symantec.itools.awt.RadioButtonGroupPanel;

/**
 * Implements notified so that the six dataPanels and panel21, each given this frame through
 * setInform, can call dataChanged back with their ids.
 */
public class Factorial extends closeableFrame implements notified {

	/**
	 * Holds the X axis choice for the means figure; it is made visible only while choice1 is on
	 * Figure of Means and every cell has data.
	 */
	RadioButtonGroupPanel radioButtonGroupPanel2;
	Label label20;
	Checkbox radioButton4;
	Label label19;
	Checkbox radioButton3;
	Label label18;
	Choice choice2;
	commonality commonality1;
	meanTable meanTable1;
	Choice choice1;
	Label label9;
	/**
	 * result1 and commonality1 each carry their own twoanov1, so both must be given d whenever it
	 * changes; meanTable1 takes d directly in its setFig.
	 */
	result result1;
	Button button1;
	/**
	 * Only one of the two means figures is visible at a time; both always receive the same means
	 * and counts, so switching between them needs no recomputation.
	 */
	MeanFigDot MeanFigDot1;
	MeanFigRotateDot MeanFigRotateDot1;
	/**
	 * radioButton1 selects the graphic editors in panel1 and radioButton2 the text entry panel21;
	 * their handlers keep tick in step with the choice.
	 */
	RadioButtonGroupPanel radioButtonGroupPanel1;
	Label label10;
	Checkbox radioButton1;
	Checkbox radioButton2;
	Label label17;
	/**
	 * Holds dataPanel1 to dataPanel6 for cells A1B1, A1B2, A1B3, A2B1, A2B2, A2B3, with the count
	 * labels label11 to label16 placed above them in the same order.
	 */
	Panel panel1;
	Label label16;
	dataPanel dataPanel5;
	Label label3;
	Label label1;
	dataPanel dataPanel6;
	dataPanel dataPanel1, dataPanel2,
			dataPanel3, dataPanel4;
	Label label2;
	Label label4;
	Label label5;
	Label label6;
	Label label7;
	Label label8;
	Label label11;
	Label label12;
	Label label13;
	Label label14;
	Label label15;
	/**
	 * Text entry editor with the same bounds as panel1; the two are swapped by toggling
	 * visibility, never shown together.
	 */
	panel2 panel21;
	// cell data indexed [factor A level][factor B level][observation]
	double[][][] d;

	/**
	 * Lays out every component at fixed pixel bounds, loads sample set 1 and runs the first
	 * analysis before any listener is attached, so no handler fires during setup. The frame is
	 * left hidden for the caller to show. Fields declared further down, such as n, tick and fade,
	 * are already initialized here because instance initializers run before the constructor body.
	 */
	public Factorial() {
		setLayout(null);
		setVisible(false);
		setSize(630, 480);
		setFont(new Font("Dialog", Font.PLAIN, 12));
		setBackground(new Color(16777164));
		radioButtonGroupPanel2 = new RadioButtonGroupPanel();
		try {
			// A veto from any of the group panel's property setters is swallowed and setup carries
			// on.
			radioButtonGroupPanel2.setSelectedRadioButtonIndex(0);
		} catch (PropertyVetoException e) {
		}
		try { radioButtonGroupPanel2.setBorderColor(new Color(16777164)); } catch (PropertyVetoException e) {}
		radioButtonGroupPanel2.setLayout(null);
		radioButtonGroupPanel2.setBounds(457,254,164,26);
		radioButtonGroupPanel2.setFont(new Font("Times", Font.PLAIN, 12));
		add(radioButtonGroupPanel2);
		label20 = new Label("B");
		label20.setBounds(128,1,21,18);
		radioButtonGroupPanel2.add(label20);
		radioButton4 = new Checkbox("radiobutton");
		radioButton4.setBounds(110,1,19,17);
		radioButtonGroupPanel2.add(radioButton4);
		// B starts selected, matching MeanFigDot1 being the visible figure while MeanFigRotateDot1
		// starts hidden.
		radioButton4.setState(true);
		label19 = new Label("A");
		label19.setBounds(90,1,21,18);
		radioButtonGroupPanel2.add(label19);
		radioButton3 = new Checkbox("radiobutton");
		radioButton3.setBounds(72,1,19,17);
		radioButtonGroupPanel2.add(radioButton3);
		label18 = new Label("X axis:");
		label18.setBounds(33,1,40,18);
		radioButtonGroupPanel2.add(label18);
		choice2 = new Choice();
		choice2.addItem("Sample set 1");
		choice2.addItem("Sample set 2");
		choice2.addItem("Sample set 3");
		choice2.addItem("Sample set 4");
		choice2.addItem("Sample set 5");
		choice2.addItem("Sample set 6");
		// Indices 0 to 5 must line up with the sample-set branches in choice2_ItemStateChanged;
		// index 6 is the blank branch, and clear all selects it.
		choice2.addItem("Blank dataset");
		add(choice2);
		choice2.setBounds(116,423,144,16);
		commonality1 = new commonality();
		commonality1.setLayout(null);
		// commonality1 and meanTable1 start hidden because choice1 starts on its first item,
		// Figure of Means.
		commonality1.setVisible(false);
		commonality1.setBounds(425,96,200,160);
		commonality1.setFont(new Font("Times", Font.PLAIN, 12));
		add(commonality1);
		meanTable1 = new meanTable();
		meanTable1.setLayout(null);
		meanTable1.setVisible(false);
		meanTable1.setBounds(428,95,200,160);
		meanTable1.setFont(new Font("Times", Font.PLAIN, 12));
		meanTable1.setBackground(parameters.getBackGroundColor());
		add(meanTable1);
		choice1 = new Choice();
		// The order of these items is the order of the three index branches in
		// choice1_ItemStateChanged.
		choice1.addItem("Figure of Means");
		choice1.addItem("Commonality");
		choice1.addItem("Marginal Means");
		add(choice1);
		choice1.setBounds(482,69,139,17);
		label9 = new Label("Show:");
		label9.setBounds(442,70,40,15);
		add(label9);
		result1 = new result();
		result1.setLayout(null);
		result1.setBounds(4,290,630,130);
		result1.setFont(new Font("Times", Font.PLAIN, 12));
		add(result1);
		button1 = new Button();
		button1.setLabel("clear all");
		button1.setBounds(344,423,144,16);
		button1.setFont(new Font("Dialog", Font.PLAIN, 12));
		add(button1);
		MeanFigDot1 = new MeanFigDot();
		MeanFigDot1.setBounds(445,94,190,151);
		add(MeanFigDot1);
		MeanFigRotateDot1 = new MeanFigRotateDot();
		MeanFigRotateDot1.setVisible(false);
		MeanFigRotateDot1.setBounds(445,94,190,151);
		add(MeanFigRotateDot1);
		radioButtonGroupPanel1 = new RadioButtonGroupPanel();
		try {
			radioButtonGroupPanel1.setSelectedRadioButtonIndex(0);
		} catch (PropertyVetoException e) {
		}
		try { radioButtonGroupPanel1.setBorderColor(new Color(16777164)); } catch (PropertyVetoException e) {}
		try { radioButtonGroupPanel1.setAlignStyle(2); } catch (PropertyVetoException e) {}
		radioButtonGroupPanel1.setLayout(null);
		radioButtonGroupPanel1.setBounds(439,20,155,43);
		add(radioButtonGroupPanel1);
		label10 = new Label("Graphic Interface");
		label10.setBounds(20,0,112,18);
		radioButtonGroupPanel1.add(label10);
		radioButton1 = new Checkbox("radiobutton");
		radioButton1.setBounds(0,2,16,15);
		radioButtonGroupPanel1.add(radioButton1);
		// Graphic entry starts selected, matching the initial tick of 0.
		radioButton1.setState(true);
		radioButton2 = new Checkbox("radiobutton");
		radioButton2.setBounds(1,19,17,17);
		radioButtonGroupPanel1.add(radioButton2);
		label17 = new Label("Text Entry Window");
		label17.setBounds(20,19,122,16);
		radioButtonGroupPanel1.add(label17);
		panel1 = new Panel();
		panel1.setLayout(null);
		panel1.setBounds(0,20,427,261);
		panel1.setFont(new Font("Dialog", Font.BOLD, 12));
		panel1.setForeground(new Color(0));
		panel1.setBackground(new Color(12632256));
		add(panel1);
		label16 = new Label("", Label.CENTER);
		label16.setBounds(356,22,41,21);
		label16.setFont(new Font("Dialog", Font.PLAIN, 12));
		label16.setForeground(new Color(255));
		label16.setBackground(new Color(12632256));
		panel1.add(label16);
		dataPanel5 = new dataPanel();
		dataPanel5.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		dataPanel5.setBounds(300,43,38,200);
		dataPanel5.setBackground(new Color(16777215));
		panel1.add(dataPanel5);
		label3 = new Label("B2", Label.CENTER);
		label3.setBounds(84,244,34,17);
		label3.setFont(new Font("Dialog", Font.PLAIN, 12));
		label3.setBackground(new Color(12632256));
		panel1.add(label3);
		label1 = new Label("Factor A2", Label.CENTER);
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
		label2 = new Label("Factor A1", Label.CENTER);
		label2.setBounds(61,8,89,13);
		label2.setFont(new Font("Dialog", Font.PLAIN, 12));
		label2.setForeground(new Color(16711680));
		label2.setBackground(new Color(12632256));
		panel1.add(label2);
		label4 = new Label("B3", Label.CENTER);
		label4.setBounds(143,244,34,17);
		label4.setFont(new Font("Dialog", Font.PLAIN, 12));
		label4.setBackground(new Color(12632256));
		panel1.add(label4);
		label5 = new Label("B3", Label.CENTER);
		label5.setBounds(360,244,34,17);
		label5.setFont(new Font("Dialog", Font.PLAIN, 12));
		label5.setBackground(new Color(12632256));
		panel1.add(label5);
		label6 = new Label("B1", Label.CENTER);
		label6.setBounds(28,244,33,17);
		label6.setFont(new Font("Dialog", Font.PLAIN, 12));
		label6.setBackground(new Color(12632256));
		panel1.add(label6);
		label7 = new Label("B1", Label.CENTER);
		label7.setBounds(246,244,34,17);
		label7.setFont(new Font("Dialog", Font.PLAIN, 12));
		label7.setBackground(new Color(12632256));
		panel1.add(label7);
		label8 = new Label("B2", Label.CENTER);
		label8.setBounds(302,244,34,17);
		label8.setFont(new Font("Dialog", Font.PLAIN, 12));
		label8.setBackground(new Color(12632256));
		panel1.add(label8);
		label11 = new Label("", Label.CENTER);
		label11.setBounds(23,22,41,21);
		label11.setFont(new Font("Dialog", Font.PLAIN, 12));
		label11.setForeground(new Color(16711680));
		label11.setBackground(new Color(12632256));
		panel1.add(label11);
		label12 = new Label("", Label.CENTER);
		label12.setBounds(79,22,41,21);
		label12.setFont(new Font("Dialog", Font.PLAIN, 12));
		label12.setForeground(new Color(16711680));
		label12.setBackground(new Color(12632256));
		panel1.add(label12);
		label13 = new Label("", Label.CENTER);
		label13.setBounds(139,22,41,21);
		label13.setFont(new Font("Dialog", Font.PLAIN, 12));
		label13.setForeground(new Color(16711680));
		label13.setBackground(new Color(12632256));
		panel1.add(label13);
		label14 = new Label("", Label.CENTER);
		label14.setBounds(242,22,41,21);
		label14.setFont(new Font("Dialog", Font.PLAIN, 12));
		label14.setForeground(new Color(255));
		label14.setBackground(new Color(12632256));
		panel1.add(label14);
		label15 = new Label("", Label.CENTER);
		label15.setBounds(299,22,41,22);
		label15.setFont(new Font("Dialog", Font.PLAIN, 12));
		label15.setForeground(new Color(255));
		label15.setBackground(new Color(12632256));
		panel1.add(label15);
		panel21 = new panel2();
		panel21.setLayout(null);
		panel21.setVisible(false);
		panel21.setBounds(0,20,427,261);
		panel21.setBackground(new Color(12632256));
		add(panel21);

		setTitle("Two-way factorial design, three types of analyses");
		MeanFigDot1.setColor(Color.red, Color.blue);
		MeanFigRotateDot1.setColor(Color.red, Color.blue);
		// Each editor gets the id that dataChanged maps to its cell; mean and median drawing is
		// switched off for each.
		dataPanel1.setId(1); dataPanel1.setInform(this); 	dataPanel1.setDrawMean(false); dataPanel1.setDrawMedian(false);
		dataPanel2.setId(2); dataPanel2.setInform(this); 	dataPanel2.setDrawMean(false); dataPanel2.setDrawMedian(false);
		dataPanel3.setId(3); dataPanel3.setInform(this); 	dataPanel3.setDrawMean(false); dataPanel3.setDrawMedian(false);
		dataPanel4.setId(4); dataPanel4.setInform(this); 	dataPanel4.setDrawMean(false); dataPanel4.setDrawMedian(false);
		dataPanel5.setId(5); dataPanel5.setInform(this); 	dataPanel5.setDrawMean(false); dataPanel5.setDrawMedian(false);
		dataPanel6.setId(6); dataPanel6.setInform(this); 	dataPanel6.setDrawMean(false); dataPanel6.setDrawMedian(false);
		// Id 7 makes dataChanged replace the whole of d with what panel21 returns.
		panel21.setId(7);panel21.setInform(this);
		// Only the two outer levels are allocated here; the six inner cell arrays are assigned
		// just below.
		d = new double[2][3][];
		double [] d1={20.978,21.648,22.318,23.212,23.659,24.441};
		double [] d2={21.556,20.889,22.000,24.333,23.667,22.889};
		double [] d3={24.444,23.889,23.222,22.667,22.000,21.444};
		double [] d4={15.556,16.222,16.889,17.556,18.222,19.111};
		double [] d5={16.000,16.778,17.778,15.556,18.444,19.000};
		double [] d6={15.667,17.000,18.222,18.889,17.778,16.444};
		d[0][0]=d1; d[0][1]=d2; d[0][2]=d3; d[1][0]=d4; d[1][1]=d5; d[1][2]=d6;
		// n[3*i + j] holds the size of cell d[i][j], stored as a double, in the order the means
		// figures receive.
		n[0]=d[0][0].length; n[1]=d[0][1].length; n[2]=d[0][2].length;
		n[3]=d[1][0].length; n[4]=d[1][1].length; n[5]=d[1][2].length;
		// All six editors get one scale computed over the whole of d, so every cell is drawn on
		// the same axis.
		dataPanel1.setFig(d1,d1.length,arrayMin(d),arrayMax(d));
		dataPanel2.setFig(d2,d2.length,arrayMin(d),arrayMax(d));
		dataPanel3.setFig(d3,d3.length,arrayMin(d),arrayMax(d));
		dataPanel4.setFig(d4,d4.length,arrayMin(d),arrayMax(d));
		dataPanel5.setFig(d5,d5.length,arrayMin(d),arrayMax(d));
		dataPanel6.setFig(d6,d6.length,arrayMin(d),arrayMax(d));
		// The means passed to both figures are read from result1.twoanov1 only after it has been
		// given d.
		result1.twoanov1.setData(d);
		result1.setFig(fade);
		MeanFigDot1.setData(result1.twoanov1.getMeanAB(),n,fade);
		MeanFigRotateDot1.setData(result1.twoanov1.getMeanAB(),n,fade);
		commonality1.twoanov1.setData(d);commonality1.setFig(fade);
		meanTable1.setFig(fade,d);
		// The counts are written as fixed text because every cell of sample set 1 holds six
		// values.
		label11.setText("n=6");
		label12.setText("n=6");
		label13.setText("n=6");
		label14.setText("n=6");
		label15.setText("n=6");
		label16.setText("n=6");
		// Listeners are attached last, once all initial state is in place.
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		radioButton1.addItemListener(lSymItem);
		radioButton2.addItemListener(lSymItem);
		choice1.addItemListener(lSymItem);
		choice2.addItemListener(lSymItem);
		radioButton3.addItemListener(lSymItem);
		radioButton4.addItemListener(lSymItem);
	}



	double[] n= new double[6];
	/**
	 * Scratch string for building count labels.
	 */
	String sTemp;
	/**
	 * 0 while the graphic editors in panel1 show, 1 while panel21 shows; only the radioButton1 and
	 * radioButton2 handlers change it.
	 */
	int tick = 0;
	/**
	 * Passed to every setFig and setData call on the views. Set true only by dataChanged with id
	 * 8, and set false by an id 7 load, a sample set, Blank dataset or clear all; while true with
	 * any value in d, switching back to the graphic editors is refused.
	 */
	boolean fade = false;
	/**
	 * Ids 1 to 6 replace one cell from its graphic editor and update that cell's count label; id 7
	 * replaces all of d from panel21 and clears fade; id 8 only sets fade. Whatever the id, the
	 * views are then recomputed if all six cells hold data, or cleared otherwise.
	 */
	public void dataChanged(int id){
		switch(id){
			case 1: d[0][0]= dataPanel1.getData();
							sTemp = "n="+Integer.toString(dataPanel1.getData().length);
							label11.setText(sTemp); break;
			case 2: d[0][1]= dataPanel2.getData();
							sTemp = "n="+Integer.toString(dataPanel2.getData().length);
							label12.setText(sTemp); break;
			case 3: d[0][2]= dataPanel3.getData();
							sTemp = "n="+Integer.toString(dataPanel3.getData().length);
							label13.setText(sTemp);break;
			case 4: d[1][0]= dataPanel4.getData();
							sTemp = "n="+Integer.toString(dataPanel4.getData().length);
							label14.setText(sTemp);break;
			case 5: d[1][1]= dataPanel5.getData();
							sTemp = "n="+Integer.toString(dataPanel5.getData().length);
							label15.setText(sTemp);break;
			case 6: d[1][2]= dataPanel6.getData();
							sTemp = "n="+Integer.toString(dataPanel6.getData().length);
							label16.setText(sTemp); break;
			// panel21 is handed back the array it returned, so it shows the same d this frame now
			// holds.
			case 7: fade = false; d = panel21.getData(); panel21.setData(d);break;
			case 8: fade = true; break;
			// An unknown id is printed, and the recomputation below still runs on the unchanged d.
			default: {System.out.println("swith id="+id); break;}
		}
		// The non-short-circuit & evaluates all six lengths, so no cell may be null; an empty cell
		// has length 0 and sends control to the clear branch. Example: if dataPanel3 reports an
		// empty array, d[0][2] has length 0, every view clears and the X axis choice hides.
		if((d[0][0].length> 0)&(d[0][1].length> 0)&(d[0][2].length> 0)&
				 (d[1][0].length> 0)&(d[1][1].length> 0)&(d[1][2].length> 0)){
			n[0]=d[0][0].length; n[1]=d[0][1].length; n[2]=d[0][2].length;
			n[3]=d[1][0].length; n[4]=d[1][1].length; n[5]=d[1][2].length;
			result1.twoanov1.setData(d);
			result1.setFig(fade);
			MeanFigDot1.setData(result1.twoanov1.getMeanAB(),n,fade);
			MeanFigRotateDot1.setData(result1.twoanov1.getMeanAB(),n,fade);
			commonality1.twoanov1.setData(d);commonality1.setFig(fade);
			meanTable1.setFig(fade,d);
			// The X axis choice reappears only when the means figure is the selected view.
			if (!radioButtonGroupPanel2.isVisible()&(choice1.getSelectedIndex()==0))
				radioButtonGroupPanel2.setVisible(true);
		}else{
				result1.clear();
				MeanFigDot1.clear();MeanFigRotateDot1.clear();
				commonality1.clear();meanTable1.clear();
				radioButtonGroupPanel2.setVisible(false);
		}
	}



	/**
	 * Routes action events by source; only button1 is handled.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == button1)
				button1_ActionPerformed(event);
		}
	}

	/**
	 * Clear all: empties every cell and every view, whichever editor is showing. Cells become
	 * zero-length arrays rather than null, so the length tests elsewhere keep working. choice2 is
	 * moved to Blank dataset; a programmatic select raises no item event, so
	 * choice2_ItemStateChanged does not run again.
	 */
	void button1_ActionPerformed(java.awt.event.ActionEvent event)
	{
		d = new double[2][3][0];
		if (tick == 0) {
			// setLine is used here rather than setFig: every cell is empty, so the scale is 0 to
			// 10, as arrayMin and arrayMax give for empty cells.
			dataPanel1.setLine(0.0,10.0); dataPanel2.setLine(0.0,10.0); dataPanel3.setLine(0.0,10.0);
			dataPanel4.setLine(0.0,10.0); dataPanel5.setLine(0.0,10.0); dataPanel6.setLine(0.0,10.0);
			label11.setText("n=0");
			label12.setText("n=0");
			label13.setText("n=0");
			label14.setText("n=0");
			label15.setText("n=0");
			label16.setText("n=0");
		} else if (tick == 1) {
			panel21.clear();
		}
		result1.clear();
		MeanFigDot1.clear();MeanFigRotateDot1.clear();
		commonality1.clear();meanTable1.clear();
		radioButtonGroupPanel2.setVisible(false);
		choice2.select(6);
		// Clearing fade lets a later switch back to graphic entry go ahead.
		fade = false;
	}


	/**
	 * Routes item events by source to the matching handler; an event from any other source is
	 * ignored.
	 */
	class SymItem implements java.awt.event.ItemListener
	{
		public void itemStateChanged(java.awt.event.ItemEvent event)
		{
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

	/**
	 * Switches from text entry back to the graphic editors. It acts only when tick is 1 and
	 * radioButton1 has just become the selected button; otherwise the event is ignored.
	 */
	void radioButton1_ItemStateChanged(java.awt.event.ItemEvent event)
	{
		if(tick == 1 & radioButton1.getState() & !radioButton2.getState()){
				// != binds tighter than &, so this reads fade & (total count != 0): the switch is
				// refused only when fade is set and d holds at least one value. The radio states
				// are reset by hand so that text entry stays selected.
				if(fade & (d[0][0].length+d[0][1].length+d[0][2].length+
									d[1][0].length+d[1][1].length+d[1][2].length)!=0){
					message m = new message("\r\r\rPlease click Accept Data first before go to Graphic Interface");
					m.show(); radioButton1.setState(false);radioButton2.setState(true);
				}else{
						// Every editor is redrawn from d on one shared scale, since d may have
						// changed while panel21 was showing. For sample set 2 the minimum 19 gives
						// floor(18.05) = 18 and the maximum 28 gives ceil(29.4) = 30.
						dataPanel1.setFig(d[0][0],d[0][0].length,arrayMin(d),arrayMax(d));
						sTemp = "n="+Integer.toString(d[0][0].length);
						label11.setText(sTemp);
						dataPanel2.setFig(d[0][1],d[0][1].length,arrayMin(d),arrayMax(d));
						sTemp = "n="+Integer.toString(d[0][1].length);
						label12.setText(sTemp);
						dataPanel3.setFig(d[0][2],d[0][2].length,arrayMin(d),arrayMax(d));
						sTemp = "n="+Integer.toString(d[0][2].length);
						label13.setText(sTemp);
						dataPanel4.setFig(d[1][0],d[1][0].length,arrayMin(d),arrayMax(d));
						sTemp = "n="+Integer.toString(d[1][0].length);
						label14.setText(sTemp);
						dataPanel5.setFig(d[1][1],d[1][1].length,arrayMin(d),arrayMax(d));
						sTemp = "n="+Integer.toString(d[1][1].length);
						label15.setText(sTemp);
						dataPanel6.setFig(d[1][2],d[1][2].length,arrayMin(d),arrayMax(d));
						sTemp = "n="+Integer.toString(d[1][2].length);
						label16.setText(sTemp);
						panel1.setVisible(true);
						panel21.setVisible(false);
						// The graphic editors are now in charge, so later loads and clears go to
						// them rather than to panel21.
						tick = 0;
					}
			}
	}

	/**
	 * Switches to text entry while the graphic editors are showing; panel21 is loaded with d
	 * before it becomes visible. Further events while tick is 1 do nothing.
	 */
	void radioButton2_ItemStateChanged(java.awt.event.ItemEvent event)
	{
		if(radioButton2.getState() & !radioButton1.getState() & tick == 0){
			panel1.setVisible(false);
			panel21.setData(d);
			panel21.setVisible(true);
			tick =1;
		}

	}

	/**
	 * Lower plot bound shared by all six cells: the smallest value in d, less 5% of its size,
	 * floored. Sample set 1 has minimum 15.556, which gives floor(14.7782) = 14; -10.4 gives -11.
	 * When every cell is empty the bound is 0, as for a blank data set.
	 */
	public double arrayMin(double[][][] d){
		int l = d.length;
		double min=99999;
		// Each cell is scanned to its own length, so unequal and empty cells need no special
		// handling.
		for(int i=0;i<l;i++)
			for(int j=0;j<d[i].length;j++)
				for(int k=0;k<d[i][j].length;k++)
					min =Math.min(min,d[i][j][k]);
		// Example from sample set 4: the minimum 3 gives 3 - 0.15 = 2.85, floored to 2.
		return min == 99999 ? 0 : Math.floor(min - 0.05*Math.abs(min));
	}
	/**
	 * Upper plot bound: the largest value in d, plus 5% of its size, ceiled. Sample set 1 has
	 * maximum 24.444, which gives ceil(25.6662) = 26. When every cell is empty the bound is 10.
	 */
	public double arrayMax(double[][][] d){
		int l = d.length;
		double max=-99999;
		for(int i=0;i<l;i++)
			for(int j=0;j<d[i].length;j++)
				for(int k=0;k<d[i][j].length;k++)
					max =Math.max(max,d[i][j][k]);
		// Example from sample set 4: the maximum 12 gives 12 + 0.6 = 12.6, ceiled to 13.
		return max == -99999 ? 10 : Math.ceil(max + 0.05*Math.abs(max));
	}


	/**
	 * Shows one of three views in the shared area at the right and hides the other two; the X axis
	 * choice follows the view.
	 */
	void choice1_ItemStateChanged(java.awt.event.ItemEvent event)
	{
		if(choice1.getSelectedIndex()==0){
			// The X axis choice decides which figure shows: B selects MeanFigDot1, A selects
			// MeanFigRotateDot1.
			if (radioButton4.getState()){
				MeanFigDot1.setVisible(true);
				MeanFigRotateDot1.setVisible(false);
			}else{
				MeanFigDot1.setVisible(false);
				MeanFigRotateDot1.setVisible(true);
			}
			// The X axis choice returns only when every cell has data, the same rule dataChanged
			// applies.
			if((d[0][0].length> 0)&(d[0][1].length> 0)&(d[0][2].length> 0)&
						 (d[1][0].length> 0)&(d[1][1].length> 0)&(d[1][2].length> 0))
				radioButtonGroupPanel2.setVisible(true);
			commonality1.setVisible(false);
			meanTable1.setVisible(false);
		}else if(choice1.getSelectedIndex()==1){
			MeanFigDot1.setVisible(false);
			MeanFigRotateDot1.setVisible(false);
			commonality1.setVisible(true);
			meanTable1.setVisible(false);
			// The X axis choice is hidden for the views it does not affect.
			radioButtonGroupPanel2.setVisible(false);
		}else if(choice1.getSelectedIndex()==2){
			MeanFigDot1.setVisible(false);
			MeanFigRotateDot1.setVisible(false);
			commonality1.setVisible(false);
			meanTable1.setVisible(true);
			radioButtonGroupPanel2.setVisible(false);
		}
	}


	/**
	 * Loads a built-in sample set into d, or empties d for Blank dataset, then refreshes whichever
	 * editor is showing and all the views. Sample sets replace the six inner arrays of the
	 * existing d in place, so its outer levels must already exist.
	 */
	void choice2_ItemStateChanged(java.awt.event.ItemEvent event)
	{
		if(choice2.getSelectedIndex() == 1){
			// Sample set 2 has unequal cells: n becomes 3, 2, 3, 2, 3, 4.
			double [] d1={19.000,22.000,21.000};
			double [] d2={24.000,26.000};
			double [] d3={22.000,25.000,25.000};
			double [] d4={25.000,27.000};
			double [] d5={22.000,24.000,24.000};
			double [] d6={28.000,25.000,27.000,23.000};
			d[0][0]=d1; d[0][1]=d2; d[0][2]=d3; d[1][0]=d4; d[1][1]=d5; d[1][2]=d6;
		}else if(choice2.getSelectedIndex() == 0){
			double [] d1={20.978,21.648,22.318,23.212,23.659,24.441};
			double [] d2={21.556,20.889,22.000,24.333,23.667,22.889};
			double [] d3={24.444,23.889,23.222,22.667,22.000,21.444};
			double [] d4={15.556,16.222,16.889,17.556,18.222,19.111};
			double [] d5={16.000,16.778,17.778,15.556,18.444,19.000};
			double [] d6={15.667,17.000,18.222,18.889,17.778,16.444};
			d[0][0]=d1; d[0][1]=d2; d[0][2]=d3; d[1][0]=d4; d[1][1]=d5; d[1][2]=d6;
		}else if(choice2.getSelectedIndex() == 2){
			double [] d1={19.000,20.000,21.000};
			double [] d2={22.000,23.000};
			double [] d3={22.000,25.000,28.000};
			double [] d4={10.000,20.000};
			double [] d5={22.000,23.000};
			double [] d6={28.000,27.700,28.300,30.000,31.700,32.000,32.300};
			d[0][0]=d1; d[0][1]=d2; d[0][2]=d3; d[1][0]=d4; d[1][1]=d5; d[1][2]=d6;
		}else if(choice2.getSelectedIndex() == 3){
			double [] d1={3.000,4.000,5.000};
			double [] d2={6.000,7.000,8.000};
			double [] d3={10.000,11.000,12.000};
			double [] d4={3.000,4.000,5.000};
			double [] d5={6.000,7.000,8.000};
			double [] d6={10.000,11.000,12.000,10.000,11.000,12.000,10.000,11.000,12.000,10.000,11.000,12.000};
			d[0][0]=d1; d[0][1]=d2; d[0][2]=d3; d[1][0]=d4; d[1][1]=d5; d[1][2]=d6;
		}else if(choice2.getSelectedIndex() == 4){
			double [] d1={6.200,6.000,5.800};
			double [] d2={10.200,9.800};
			double [] d3={19.800,20.200,19.000,21.000};
			double [] d4={20.200,20.400,19.800,18.800,21.200,20.000,19.200,20.800,19.600};
			double [] d5={4.000,5.000,5.800,7.000,8.000,6.200};
			double [] d6={8.000,8.333,8.667,9.000,9.333,9.667,10.333,10.667,11.000,11.333,11.667,12.000};
			d[0][0]=d1; d[0][1]=d2; d[0][2]=d3; d[1][0]=d4; d[1][1]=d5; d[1][2]=d6;
		}else if(choice2.getSelectedIndex() == 5){
			double [] d1={14.900,15.100};
			double [] d2={20.000,19.000,21.000};
			double [] d3={22.200,22.100,21.900,21.000,23.000,21.800};
			double [] d4={20.200,19.000,18.000,21.000,22.000,19.800};
			double [] d5={16.000,15.000,14.000};
			double [] d6={14.000,12.000};
			d[0][0]=d1; d[0][1]=d2; d[0][2]=d3; d[1][0]=d4; d[1][1]=d5; d[1][2]=d6;
		}
		// Every built-in set has at least one value per cell, so the analysis runs here without
		// the emptiness test dataChanged applies.
		if(choice2.getSelectedIndex() < 6){
			// Only the visible editor is refreshed; the other picks up d from the radio handlers
			// when the user switches to it.
			if (tick == 0) {
				dataPanel1.setFig(d[0][0],d[0][0].length,arrayMin(d),arrayMax(d));
				sTemp = "n="+Integer.toString(d[0][0].length);
				label11.setText(sTemp);
				dataPanel2.setFig(d[0][1],d[0][1].length,arrayMin(d),arrayMax(d));
				sTemp = "n="+Integer.toString(d[0][1].length);
				label12.setText(sTemp);
				dataPanel3.setFig(d[0][2],d[0][2].length,arrayMin(d),arrayMax(d));
				sTemp = "n="+Integer.toString(d[0][2].length);
				label13.setText(sTemp);
				dataPanel4.setFig(d[1][0],d[1][0].length,arrayMin(d),arrayMax(d));
				sTemp = "n="+Integer.toString(d[1][0].length);
				label14.setText(sTemp);
				dataPanel5.setFig(d[1][1],d[1][1].length,arrayMin(d),arrayMax(d));
				sTemp = "n="+Integer.toString(d[1][1].length);
				label15.setText(sTemp);
				dataPanel6.setFig(d[1][2],d[1][2].length,arrayMin(d),arrayMax(d));
				sTemp = "n="+Integer.toString(d[1][2].length);
				label16.setText(sTemp);
			} else {
					panel21.setData(d);
			}
			n[0]=d[0][0].length; n[1]=d[0][1].length; n[2]=d[0][2].length;n[3]=d[1][0].length;
			n[4]=d[1][1].length; n[5]=d[1][2].length;
			// A fresh load clears fade, so a later switch to graphic entry is allowed.
			fade = false;
			result1.twoanov1.setData(d);
			result1.setFig(fade);
			// The X axis choice is restored only when the means figure is the selected view.
			if(!radioButtonGroupPanel2.isVisible() & (choice1.getSelectedIndex()==0))
				radioButtonGroupPanel2.setVisible(true);
			MeanFigDot1.setData(result1.twoanov1.getMeanAB(),n,fade);
			MeanFigRotateDot1.setData(result1.twoanov1.getMeanAB(),n,fade);
			commonality1.twoanov1.setData(d);
			commonality1.setFig(fade);
			meanTable1.setFig(fade,d);
	}else if(choice2.getSelectedIndex() == 6){
		// Blank dataset mirrors clear all, except that choice2 is already on index 6 and is left
		// there.
		fade = false;d = new double[2][3][0];
		if (tick == 0) {
			dataPanel1.setLine(0.0,10.0); dataPanel2.setLine(0.0,10.0); dataPanel3.setLine(0.0,10.0);
			dataPanel4.setLine(0.0,10.0); dataPanel5.setLine(0.0,10.0); dataPanel6.setLine(0.0,10.0);
			label11.setText("n=0");label12.setText("n=0");label13.setText("n=0");
			label14.setText("n=0");label15.setText("n=0");label16.setText("n=0");
		} else if (tick == 1) {
			panel21.clear();
		}
		result1.clear();
		MeanFigDot1.clear();MeanFigRotateDot1.clear();
		commonality1.clear();meanTable1.clear();
		radioButtonGroupPanel2.setVisible(false);
	}
 }

	/**
	 * Shows MeanFigRotateDot1 when A becomes selected. The group is only made visible while
	 * choice1 is on Figure of Means, so this cannot cover the commonality or marginal means view.
	 */
	void radioButton3_ItemStateChanged(java.awt.event.ItemEvent event)
	{
		if(radioButton3.getState() & !radioButton4.getState() ){
				MeanFigRotateDot1.setVisible(true);
				MeanFigDot1.setVisible(false);
		}
	}

	/**
	 * Mirror of the A handler: once B is selected, MeanFigDot1 shows and MeanFigRotateDot1 hides.
	 */
	void radioButton4_ItemStateChanged(java.awt.event.ItemEvent event)
	{
		if(!radioButton3.getState() & radioButton4.getState() ){
				MeanFigRotateDot1.setVisible(false);
				MeanFigDot1.setVisible(true);
		}
	}
}
