/*
 * Runs a reaction-time demo in its own frame and then summarizes the results. Each press of
 * clickbut stamps T0 and reveals either smallbut or largebut, chosen by whether count is even.
 * Pressing the revealed button hides it and bumps count; after the first two practice trials it
 * also stores the elapsed milliseconds in smallBut or largeBut. When count reaches countMax,
 * displPlots hides the instructions and fills box plots, descriptive texts and two histograms that
 * share bins and a vertical scale. SymMouse routes all three button presses back into the frame.
 */
package compare;

import analysis.boxPlots;
import analysis.hist;
import RVLS.closeableFrame;
import RVLS.desc;
import RVLS.descTexts;
import RVLS.parameters;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.Date;

import symantec.itools.awt.WrappingLabel;

public class TimeData extends closeableFrame
{
	long T0; // time at start of stimulus
	long T1; // time at respone
	double[] smallBut;
	double[] largeBut;
	double[][] X = new double[2][];
	desc[] d = new desc[2];
	/**
	 * Number of responses so far, practice included; its parity picks the next button, so trials
	 * alternate small then large.
	 */
	int count;
	int count1; // index of small button
	int count2; // index of large button
	/**
	 * 42 = 2 practice trials + 40 recorded; responses 3, 5, ..., 41 are small and 4, ..., 42 are
	 * large, exactly filling the 20 slots of each array.
	 */
	final int countMax = 42;
	final int count1Max = 20;
	final int count2Max = 20;
	/**
	 * Centres of the 10 histogram bins, filled in displPlots and shared by both histograms.
	 */
	float[] midPoints = new float[10];
	Button clickbut;
	WrappingLabel wrappingLabel1;
	hist hist2;
	hist hist1;
	descTexts descTexts1;
	boxPlots boxPlots1;
	Button largebut;
	Button smallbut;

	public TimeData()
	{
		setTitle("Comparing Distributions Demo");
		setBackground(parameters.getBackGroundColor());
		setLayout(null);
		setVisible(false);
		setSize(640,470);
		clickbut = new Button();
		clickbut.setLabel("Click to begin");
		clickbut.setBounds(40,230,110,26);
		clickbut.setBackground(new Color(16777215));
		add(clickbut);
		wrappingLabel1 = new WrappingLabel();
		try {
			wrappingLabel1.setText("Click the button to begin. As soon as you click the button, another button will appear on the right. Click this button as quickly as possible. The time you take to click it will be recorded. On half the trials the button you click will be large; on the other trial it will be small. After 2 practice trials and 40 regular trials your data will be analyzed.");
		} catch (PropertyVetoException e) {}
		wrappingLabel1.setBounds(204,43,267,166);
		wrappingLabel1.setFont(new Font("Serif", Font.PLAIN, 12));
		add(wrappingLabel1);
		hist2 = new hist();
		hist2.setColor(new Color(255));
		hist2.setVisible(false);
		hist2.setBounds(342,254,278,155);
		add(hist2);
		hist1 = new hist();
		hist1.setColor(new Color(255));
		hist1.setVisible(false);
		hist1.setBounds(342,30,278,155);
		add(hist1);
		descTexts1 = new descTexts();
		descTexts1.setLayout(null);
		descTexts1.setVisible(false);
		descTexts1.setBounds(47,11,164,219);
		add(descTexts1);
		boxPlots1 = new boxPlots(2);
		boxPlots1.setLayout(null);
		boxPlots1.setVisible(false);
		boxPlots1.setBounds(64,280,218,180);
		add(boxPlots1);
		largebut = new Button();
		largebut.setVisible(false);
		largebut.setBounds(490,210,74,66);
		largebut.setBackground(new Color(16777215));
		add(largebut);
		smallbut = new Button();
		smallbut.setVisible(false);
		smallbut.setBounds(490,232,25,23);
		smallbut.setBackground(new Color(16777215));
		add(smallbut);
		SymMouse aSymMouse = new SymMouse(this);
		clickbut.addMouseListener(aSymMouse);
		smallbut.addMouseListener(aSymMouse);
		largebut.addMouseListener(aSymMouse);
		new SymAction();
		smallBut = new double[count1Max];
		largeBut = new double[count2Max];
	}

	static class SymMouse extends MouseAdapter
	{
		private final TimeData timeData;

		SymMouse(TimeData aTimeData)
		{
			timeData = aTimeData;
		}

		public void mousePressed(MouseEvent event)
		{
			Object object = event.getSource();
			if (object == timeData.clickbut) timeData.clickbut_MousePressed(event);
			else if (object == timeData.smallbut) timeData.smallbut_MousePressed(event);
			else if (object == timeData.largebut) timeData.largebut_MousePressed(event);
		}
	}

	void clickbut_MousePressed (MouseEvent event)
	{
		T0 = (new Date()).getTime();
		// count is even before trials 1, 3, 5, ..., so odd-numbered trials use the small button.
		if ((count % 2) == 0)
		{
			smallbut.setVisible(true);
		} else
		{
			largebut.setVisible(true);
		}
	}

	void smallbut_MousePressed (MouseEvent event)
	{
		count++;
		smallbut.setVisible(false);
		// Responses 1 and 2 are practice: count is only 1 or 2 then, so nothing is timed or
		// stored.
		if (count > 2)
		{
			T1 = (new Date()).getTime();
			smallBut[count1] = T1 - T0;
			count1++;
		}
		// Only the 42nd response starts the analysis; the large-button handler carries the same
		// check.
		if (count == countMax) displPlots();
	}

	void largebut_MousePressed (MouseEvent event)
	{
		count++;
		largebut.setVisible(false);
		if (count > 2)
		{
			T1 = (new Date()).getTime();
			largeBut[count2] = T1 - T0;
			count2++;
		}
		if (count == countMax) displPlots();
	}

	void displPlots ()
	{
		clickbut.setVisible(false);
		wrappingLabel1.setVisible(false);
		// do the boxplots.
		X[0] = smallBut;
		X[1] = largeBut;
		String[] names = {"Small", "Large"};
		boxPlots1.setData(X, names);
		boxPlots1.setYaxisLabel("Response Time");
		boxPlots1.setVisible(true);
		// now do the summaries

		desc d1 = new desc(smallBut);
		d1.setName("Small");
		desc d2 = new desc(largeBut);
		d2.setName("Large");
		d[0] = d1;
		d[1] = d2;
		// Both samples share one range, so both histograms get identical bins.
		double rtMin = Math.min(d1.min, d2.min);
		double rtMax = Math.max(d1.max, d2.max);
		// Rounds outward to multiples of 50 ms: for example, min 312 and max 689 give rtMin 300
		// and rtMax 700.
		rtMin = Math.floor(rtMin / 50) * 50;
		rtMax = Math.ceil(rtMax / 50) * 50;
		float bw = (float) (rtMax - rtMin) / 10;
		// With that range bw is 40, and cmp starts half a bin below rtMin (280), so the first +=
		// in the loop lands on the first centre, 320; the centres run 320, 360, ..., 680.
		float cmp = (float) rtMin - (bw / 2);
		descTexts1.setData(d);
		descTexts1.setVisible(true);
		int[] h1Count = new int[10];
		int[] h2Count = new int[10];
		for (int i=0; i < 10; i++)
		{
			cmp += bw;
			midPoints[i] = cmp;
			h1Count[i] = 0;
			h2Count[i] = 0;
		}
		int bn, bn2;
		// All 20 slots of each array are full here, because displPlots runs only at count 42. A
		// time of 312 goes to bin floor(12/40) = 0, while 700 would compute bin 10 and is clamped
		// to 9.
		for (int i=0; i < 20; i++)
		{
			// a value equal to rtMax belongs in the last bin
			bn = Math.min((int) Math.floor((smallBut[i] - rtMin) / bw), 9);
			bn2 = Math.min((int) Math.floor((largeBut[i] - rtMin)/ bw), 9);
			h1Count[bn]++;
			h2Count[bn2]++;
		}
		// A single maximum across both histograms puts them on the same frequency scale.
		int maxFreq = 0;
		for (int i=0; i < 10; i++)
		{
			maxFreq = Math.max(maxFreq, h1Count[i]);
			maxFreq = Math.max(maxFreq, h2Count[i]);
		}
		hist1.setTitle("Small");
		hist2.setTitle("Large");
		hist1.setFreqAndMidPoints(h1Count, midPoints);
		hist2.setFreqAndMidPoints(h2Count, midPoints);
		hist1.setFmax(maxFreq);
		hist2.setFmax(maxFreq);
		hist1.setVisible(true);
		hist2.setVisible(true);
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
		}
	}
}
