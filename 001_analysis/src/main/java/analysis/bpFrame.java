/*
 * Frame that shows a boxPlots panel for a given number of conditions, with two checkboxes whose
 * item events switch the sd and SEM displays on or off for all plots. Each setData resizes the
 * frame to 100 pixels plus 70 per condition before passing the data on.
 */
package analysis;

import RVLS.closeableFrame;
import RVLS.dataSet;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class bpFrame extends closeableFrame {
	Checkbox sd;
	Checkbox SEM;
  	boxPlots boxPlots1;
	dataSet ds;

	public bpFrame(int i) {
		setLayout(null);
		setVisible(false);
		setSize(521,334);
		sd = new Checkbox("Show sd");
		add(sd);
		sd.setBounds(22,262,124,22);
		SEM = new Checkbox("Show SEM");
		add(SEM);
		SEM.setBounds(22,242,124,22);
		boxPlots1 = new boxPlots(i);
		boxPlots1.setLayout(null);
		boxPlots1.setBounds(19,22,441,194);
		boxPlots1.setBackground(new Color(0xffffff));
		add(boxPlots1);
		setTitle("Box Plots");
		SymItem lSymItem = new SymItem(); 
		SEM.addItemListener(lSymItem);
		sd.addItemListener(lSymItem);
	}

	public void setData(double[][] data) {
		// For example 3 conditions give a frame 310 wide; the panel keeps the 441 by 194 bounds
		// from the constructor.
		setSize(100+70*data.length, 300);
		boxPlots1.setData(data);
	}

	public void setData(double[][] data, String[] s) {
		setSize(100+70*data.length, 300);
		boxPlots1.setData(data, s);
	}

	public void setData(double data[]) {
		setSize(170, 300);
		boxPlots1.setData(data);
	}

	public void setYaxisLabel(String al) {
		boxPlots1.setYaxisLabel(al);
	}

	/**
	 * One listener serves both checkboxes and dispatches on the event source.
	 */
	class	SymItem implements ItemListener {
		public void	itemStateChanged(ItemEvent	event) {
			Object object = event.getSource();

			if (object == bpFrame.this.sd)
				sd_ItemStateChanged(event);
			else if	(object	== bpFrame.this.SEM)
				SEM_ItemStateChanged(event);
		}
	}

	void SEM_ItemStateChanged(ItemEvent event) {
		boxPlots1.setDspSem(SEM.getState());
	}

	void sd_ItemStateChanged(ItemEvent event) {
		boxPlots1.setDspSd(sd.getState());
	}
}
