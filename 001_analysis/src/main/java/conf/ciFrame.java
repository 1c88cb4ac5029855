/*
 * Builds a fixed-layout window for a confidence-interval sampling demo drawn by a ConfidePlot
 * panel. The constructor places every component at hard-coded pixel bounds, wires the listeners,
 * then gives the plot a reference to this frame through setApp and calls setLx. Clicking Sample
 * turns the selected choice into a sample size N of 10, 15 or 20 and passes N with the fixed mean
 * 50 and sd 10 to setData. Changing the sample size calls clearGraph, and the Clear button calls
 * clearDisplay. This file never writes the six result labels, so they stay blank here.
 */
package conf;

import RVLS.closeableFrame;
import RVLS.parameters;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.beans.PropertyVetoException;

import symantec.itools.awt.WrappingLabel;

public class ciFrame extends closeableFrame {

	/**
	 * The population mean handed to setData on every run, and the value the instruction text tells
	 * users to watch for.
	 */
	final public double mean = 50.0;    // mean of the distribution of raw scores
	final double sd = 10.0;    // standard deviation of the distribution of raw scores
    /**
     * Set only by button1_ActionPerformed, so it holds the default 0 until Sample is first
     * clicked.
     */
    int N;                     // sample size
	
	
	Label label5 = new Label("Cumulative Results:", Label.RIGHT);
	WrappingLabel wrappingLabel1 = new WrappingLabel();
	Label label7 = new Label();
	Label label6 = new Label();
	/**
	 * The six "textField" results are Labels laid out as a grid: x=406 is the 99% column and x=489
	 * is the 95% column, with rows at y=329, 356 and 384 for Contained, Did Not Contain and
	 * Proportion.
	 */
	Label textField6 = new Label("", Label.CENTER);
	Label textField5 = new Label("", Label.CENTER);
	Label textField4 = new Label("", Label.CENTER);
	Label textField3 = new Label("", Label.CENTER);
	Label label4 = new Label("Proportion Contained", Label.RIGHT);
	Label label3 = new Label("Did Not Contain 50", Label.RIGHT);
	Label label2 = new Label("Contained 50", Label.RIGHT);
	Label textField2 = new Label("", Label.CENTER);
	Label textField1 = new Label("", Label.CENTER);
	Label label1 = new Label();
	Choice choice1 = new Choice();
	ConfidePlot confidePlot1 = new ConfidePlot();
	Button button1 = new Button();
	Button button2 = new Button();
	
	
	class SymFocus extends java.awt.event.FocusAdapter {
		public void focusGained(java.awt.event.FocusEvent event)
		{

		}
	}
	
	
	public ciFrame() {
		// With a null layout, a component shows only once setBounds has given it a size, so each
		// add below is paired with explicit bounds.
		setLayout(null);
		// Stays hidden until the caller shows it, as ci does after construction.
		setVisible(false);
		setSize(578,500);
		label5.setBounds(245,283,147,16);
		add(label5);
		try {
			wrappingLabel1.setText("When you click the sample button, 100 samples of the specified sample size (10, 15, or 20) will be taken from a population with a mean of 50 and a standard deviation of 10. The confidence interval on the mean will be computed for each. If the 95% confidence interval contains the population mean of 50 then a line will show the 95% confidence interval in orange and the 99% confidence interval in blue. If the 95% confidence interval does not contain the population mean then it will be shown in red. If the 99% interval does not contain the population mean it will be shown in white.");
		}
		catch (PropertyVetoException e) {
		}
		wrappingLabel1.setBounds(248,100,296,175);
		wrappingLabel1.setFont(new Font("Serif", Font.PLAIN, 12));
		add(wrappingLabel1);
		label7.setText("95% Conf. Int");
		label7.setBounds(489,305,73,21);
		label7.setFont(new Font("Serif", Font.PLAIN, 12));
		add(label7);
		label6.setText("99% Conf. Int");
		label6.setBounds(398,305,73,21);
		label6.setFont(new Font("Serif", Font.PLAIN, 12));
		add(label6);
		textField6.setBounds(489,384,63,22);
		textField6.setFont(new Font("Serif", Font.PLAIN, 12));
		add(textField6);
		textField5.setBounds(489,356,63,22);
		textField5.setFont(new Font("Serif", Font.PLAIN, 12));
		add(textField5);
		textField4.setBounds(489,329,63,22);
		textField4.setFont(new Font("Serif", Font.PLAIN, 12));
		add(textField4);
		textField3.setBounds(406,384,63,22);
		textField3.setFont(new Font("Serif", Font.PLAIN, 12));
		add(textField3);
		label4.setBounds(245,387,147,16);
		add(label4);
		label3.setBounds(245,359,147,16);
		add(label3);
		label2.setBounds(245,332,147,16);
		add(label2);
		textField2.setBounds(406,356,63,22);
		textField2.setFont(new Font("Serif", Font.PLAIN, 12));
		add(textField2);
		textField1.setBounds(406,329,63,22);
		textField1.setFont(new Font("Serif", Font.PLAIN, 12));
		add(textField1);
		label1.setText("Sample size:");
		label1.setBounds(247,50,88,20);
		add(label1);
		choice1.addItem("10");
		choice1.addItem("15");
		choice1.addItem("20");
		try {
			choice1.select(2);
		}
		catch (IllegalArgumentException e) {
		}
		add(choice1);
		choice1.setBounds(341,49,66,23);
		choice1.setBackground(new Color(16777215));
		confidePlot1.setBounds(48,31,173,423);
		confidePlot1.setBackground(new Color(12632256));
		add(confidePlot1);
		button1.setLabel("Sample");
		button1.setBounds(420,47,66,23);
		button1.setBackground(new Color(16777215));
		add(button1);
		button2.setLabel("Clear");
		button2.setBounds(494,47,66,23);
		button2.setBackground(new Color(16777215));
		add(button2);
		SymFocus aSymFocus = new SymFocus();
		// One SymAction instance serves both buttons and routes each event by comparing its
		// source.
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		choice1.addItemListener(lSymItem);
		button2.addActionListener(lSymAction);
		
		setBackground(parameters.getBackGroundColor());
		// setApp runs before setLx so the plot already holds this frame when setLx is called.
		confidePlot1.setApp(this);
		confidePlot1.setLx();
		// The frame therefore opens with sample size 10 selected.
		choice1.select(0);
		
		setTitle("Confidence Interval Simulation");
	}
	
	
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == button1)
				button1_ActionPerformed(event);
			else if (object == button2)
				button2_ActionPerformed(event);
		}
	}
	
	/**
	 * Index 0, 1 and 2 follow the item order added at 112–114. For example, choosing "15" gives
	 * index 1, so N becomes 15 and setData(15, 50.0, 10.0) runs. Any other index would leave N at
	 * its previous value.
	 */
	void button1_ActionPerformed(java.awt.event.ActionEvent event)
	{
		switch (choice1.getSelectedIndex()) {
			case 0:
			  N = 10;
			  break;
			case 1:
			  N = 15;
			  break;
			case 2:
			  N = 20;
			  break;
		}
		
		confidePlot1.setData(N,mean,sd);
	}
	
	
	class SymItem implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent event)
		{
			Object object = event.getSource();
			if (object == choice1)
				choice1_ItemStateChanged(event);
		}
	}

	/**
	 * Any change of sample size wipes the graph, so intervals from different sample sizes never
	 * share one plot.
	 */
	void choice1_ItemStateChanged(java.awt.event.ItemEvent event)
	{
		confidePlot1.clearGraph();
	}

	/**
	 * Clear calls clearDisplay, a different plot method from the clearGraph that runs on a
	 * sample-size change.
	 */
	void button2_ActionPerformed(java.awt.event.ActionEvent event)
	{
		confidePlot1.clearDisplay();
	}


}
