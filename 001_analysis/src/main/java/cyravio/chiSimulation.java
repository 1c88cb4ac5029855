/*
 * Builds a window where the user picks the mean, sd and skew of two populations and a sample size
 * for each. It plots each population and runs a Monte Carlo test of the difference in means on a
 * background thread. Each setting change goes through a handler that first calls clear(), which
 * stops any run and zeroes the counts. It then redraws the affected plot with x and y ranges
 * shared between the two plots. Each Simulate press draws repeated pairs of samples and passes
 * them to an anova object. It counts how often F reaches the critical value and shows those counts
 * and their proportion.
 */
package cyravio;

import RVLS.Utility;
import RVLS.anova;
import RVLS.closeableFrame;
import RVLS.normDist;

import VisualNumerics.math.Statistics;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.util.Random;

import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.util.ProgressBar;

/**
 * Acts as its own Runnable: run() executes on the thread created in start(), while the handlers
 * run on the AWT event thread and share the counters and widgets with it.
 */
public class chiSimulation extends closeableFrame 
implements Runnable {
    anova anova1;
    RadioButtonGroupPanel radioButtonGroupPanel1;
    Checkbox radioButton2;
    Checkbox radioButton1;
    Label label16;
    ProgressBar progressBar1;
    Label label15;
    Label label14;
    Label label13;
    Label label5;
    Button button2;
    Label label8;
    Button button1;
    Choice choice9;
    WrappingLabel wrappingLabel1;
    Choice choice7;
    normDist normDist2;
    chisquareAdjust chisquareAdjust2;
    normDist normDist1;
    chisquareAdjust chisquareAdjust1;
    Choice choice3;
    Choice choice2;
    Choice choice1;
    Label label3;
    Label label2;
    Choice choice4;
    Choice choice5;
    Choice choice6;
    Choice choice8;
    WrappingLabel wrappingLabel3;
    Label label6;
    Label label7;
    Label label9;
    Label label10;
    Label label4;
    Label label1;
    Label label11;
    Label label12;
    /**
     * Last computed x limits and peak heights of each population's plot. Each population update
     * keeps its own pair here so that it can combine it with the other population's pair into a
     * common axis range.
     */
    double upLimit1;
    double upLimit2;
    double lowLimit1;
    double lowLimit2;
    double Ymax1;
    double Ymax2;
    /**
     * Two-row array handed to the anova object: row 0 holds population 1's sample and row 1 holds
     * population 2's, rebuilt on every simulated trial.
     */
    double[][] x;

/**
 * Lays out every widget at fixed pixel positions because the layout is null. Each skew's
 * chi-square plot shares its bounds with the normal plot and starts hidden, so only one of the two
 * shows at a time.
 */
public chiSimulation()
{
	setLayout(null);
	setVisible(false);
	setSize(630,480);
	setBackground(new Color(16777164));
	anova1=new anova();
	radioButtonGroupPanel1 = new RadioButtonGroupPanel();
	try { radioButtonGroupPanel1.setSelectedRadioButtonIndex(1); }
	catch (java.beans.PropertyVetoException e) {}
	try { radioButtonGroupPanel1.setBorderColor(new Color(16777164)); }
	catch (java.beans.PropertyVetoException e) {}
	radioButtonGroupPanel1.setLayout(null);
	radioButtonGroupPanel1.setBounds(17,418,259,30);
	radioButtonGroupPanel1.setBackground(new Color(16777164));
	add(radioButtonGroupPanel1);
	radioButton2 = new java.awt.Checkbox("0.01");
	radioButton2.setBounds(174,3,50,17);
	radioButtonGroupPanel1.add(radioButton2);
	radioButton1 = new java.awt.Checkbox("0.05");
	radioButton1.setBounds(113,3,50,15);
	radioButtonGroupPanel1.add(radioButton1);
	radioButton1.setState(true);
	label16 = new java.awt.Label("Significant Level:");
	label16.setBounds(1,2,110,19);
	radioButtonGroupPanel1.add(label16);
	progressBar1 = new symantec.itools.awt.util.ProgressBar();
	progressBar1.setVisible(false);
	progressBar1.setBounds(17,426,259,17);
	progressBar1.setForeground(new Color(0));
	add(progressBar1);
	label15 = new java.awt.Label("",Label.RIGHT);
	label15.setBounds(414,420,50,17);
	add(label15);
	label14 = new java.awt.Label("0",Label.RIGHT);
	label14.setBounds(404,396,60,17);
	add(label14);
	label13 = new java.awt.Label("0",Label.RIGHT);
	label13.setBounds(404,372,60,17);
	add(label13);
	label5 = new java.awt.Label("Simulation times:");
	label5.setBounds(15,374,110,20);
	add(label5);
	button2 = new java.awt.Button();
	button2.setLabel("Reset");
	button2.setBounds(508,392,100,20);
	button2.setBackground(new Color(16777215));
	add(button2);
	label8 = new java.awt.Label("Type I Error Rate:");
	label8.setBounds(300,421,120,15);
	add(label8);
	button1 = new java.awt.Button();
	button1.setLabel("Simulate");
	button1.setBounds(153,395,100,20);
	button1.setBackground(new Color(16777215));
	add(button1);
	choice9 = new java.awt.Choice();
	choice9.addItem("2000");
	choice9.addItem("4000");
	choice9.addItem("6000");
	choice9.addItem("8000");
	choice9.addItem("10000");
	add(choice9);
	choice9.setBounds(17,396,100,30);
	choice9.setFont(new java.awt.Font("Dialog",Font.PLAIN,10));
	choice9.setBackground(new Color(16777215));
	wrappingLabel1 = new symantec.itools.awt.WrappingLabel();
	try { wrappingLabel1.setText("Sampe size for population 2:"); }
	catch (java.beans.PropertyVetoException e) {}
	try { wrappingLabel1.setAlignStyle(1); }
	catch (java.beans.PropertyVetoException e) {}
	wrappingLabel1.setBounds(500,241,97,34);
	add(wrappingLabel1);
	choice7 = new java.awt.Choice();
	choice7.addItem("5");
	choice7.addItem("10");
	choice7.addItem("15");
	choice7.addItem("20");
	choice7.addItem("25");
	add(choice7);
	choice7.setBounds(515,100,100,20);
	choice7.setFont(new java.awt.Font("Dialog",Font.PLAIN,10));
	choice7.setBackground(new Color(16777215));
	normDist2= new normDist ();
	normDist2.setBounds(200,201,300,160);
	add(normDist2);
	chisquareAdjust2=new chisquareAdjust();
	chisquareAdjust2.setVisible(false);
	chisquareAdjust2.setBounds(200,201,300,160);
	add(chisquareAdjust2);
	normDist1= new normDist ();
	normDist1.setBounds(200,30,300,160);
	add(normDist1);
	chisquareAdjust1=new chisquareAdjust();
	chisquareAdjust1.setVisible(false);
	chisquareAdjust1.setBounds(200,30,300,160);
	add(chisquareAdjust1);
	choice3 = new java.awt.Choice();
	choice3.addItem("None");
	choice3.addItem("Slight");
	choice3.addItem("Moderate");
	choice3.addItem("Severe");
	add(choice3);
	choice3.setBounds(40,160,81,20);
	choice3.setFont(new java.awt.Font("Dialog",Font.PLAIN,10));
	choice3.setBackground(new Color(16777215));
	choice2 = new java.awt.Choice();
	choice2.addItem("1");
	choice2.addItem("2");
	choice2.addItem("3");
	choice2.addItem("4");
	choice2.addItem("5");
	add(choice2);
	choice2.setBounds(40,115,60,20);
	choice2.setFont(new java.awt.Font("Dialog",Font.PLAIN,10));
	choice2.setBackground(new Color(16777215));
	choice1 = new java.awt.Choice();
	choice1.addItem("0");
	choice1.addItem("1");
	choice1.addItem("2");
	choice1.addItem("3");
	choice1.addItem("4");
	add(choice1);
	choice1.setBounds(40,70,60,20);
	choice1.setFont(new java.awt.Font("Dialog",Font.PLAIN,10));
	choice1.setBackground(new Color(16777215));
	label3 = new java.awt.Label("Skewness:");
	label3.setBounds(40,311,80,20);
	add(label3);
	label2 = new java.awt.Label("Population 2 parameters:");
	label2.setBounds(20,201,160,20);
	label2.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
	add(label2);
	choice4 = new java.awt.Choice();
	choice4.addItem("0");
	choice4.addItem("1");
	choice4.addItem("2");
	choice4.addItem("3");
	choice4.addItem("4");
	add(choice4);
	choice4.setBounds(40,241,60,20);
	choice4.setFont(new java.awt.Font("Dialog",Font.PLAIN,10));
	choice4.setBackground(new Color(16777215));
	choice5 = new java.awt.Choice();
	choice5.addItem("1");
	choice5.addItem("2");
	choice5.addItem("3");
	choice5.addItem("4");
	choice5.addItem("5");
	add(choice5);
	choice5.setBounds(40,286,60,21);
	choice5.setFont(new java.awt.Font("Dialog",Font.PLAIN,10));
	choice5.setBackground(new Color(16777215));
	choice6 = new java.awt.Choice();
	choice6.addItem("None");
	choice6.addItem("Slight");
	choice6.addItem("Moderate");
	choice6.addItem("Severe");
	add(choice6);
	choice6.setBounds(40,331,81,21);
	choice6.setFont(new java.awt.Font("Dialog",Font.PLAIN,10));
	choice6.setBackground(new Color(16777215));
	choice8 = new java.awt.Choice();
	choice8.addItem("5");
	choice8.addItem("10");
	choice8.addItem("15");
	choice8.addItem("20");
	choice8.addItem("25");
	add(choice8);
	choice8.setBounds(515,281,100,20);
	choice8.setFont(new java.awt.Font("Dialog",Font.PLAIN,10));
	choice8.setBackground(new Color(16777215));
	wrappingLabel3 = new symantec.itools.awt.WrappingLabel();
	try { wrappingLabel3.setText("Sampe size for population 1:"); }
	catch (java.beans.PropertyVetoException e) {}
	try { wrappingLabel3.setAlignStyle(1); }
	catch (java.beans.PropertyVetoException e) {}
	wrappingLabel3.setBounds(500,60,97,34);
	add(wrappingLabel3);
	label6 = new java.awt.Label("Significant:");
	label6.setBounds(300,373,100,15);
	add(label6);
	label7 = new java.awt.Label("Not significant:");
	label7.setBounds(300,397,100,15);
	add(label7);
	label9 = new java.awt.Label("Mean: ");
	label9.setBounds(40,221,60,20);
	add(label9);
	label10 = new java.awt.Label("Sd: ");
	label10.setBounds(40,266,60,20);
	add(label10);
	label4 = new java.awt.Label("Population 1 parameters:");
	label4.setBounds(20,30,160,20);
	label4.setFont(new java.awt.Font("Dialog",Font.PLAIN,12));
	add(label4);
	label1 = new java.awt.Label("Mean: ");
	label1.setBounds(40,50,60,20);
	add(label1);
	label11 = new java.awt.Label("Sd: ");
	label11.setBounds(40,95,60,20);
	add(label11);
	label12 = new java.awt.Label("Skewness:");
	label12.setBounds(40,140,80,20);
	add(label12);
	// One listener instance serves every Choice and both radio buttons, and one action listener
	// serves both buttons; each routes by comparing the event source.
	SymItem lSymItem = new SymItem();
	choice1.addItemListener(lSymItem);
	choice2.addItemListener(lSymItem);
	choice3.addItemListener(lSymItem);
	choice4.addItemListener(lSymItem);
	choice5.addItemListener(lSymItem);
	choice6.addItemListener(lSymItem);
	SymAction lSymAction = new SymAction();
	button1.addActionListener(lSymAction);
	button2.addActionListener(lSymAction);
	choice7.addItemListener(lSymItem);
	choice8.addItemListener(lSymItem);
	radioButton2.addItemListener(lSymItem);
	radioButton1.addItemListener(lSymItem);
	chisquareAdjust1.setYaxis(true);
	chisquareAdjust2.setYaxis(true);
	normDist1.setYaxis(true);
	normDist2.setYaxis(true);
	normDist1.setTitle("Population 1, mean=0, sd=1, normal distribution");
	normDist2.setTitle("Population 2, mean=0, sd=1, normal distribution");
	setTitle("Comparing two distributions");
	// Seeds the limit and height fields from the default plots so that the first population change
	// already has the other population's range to combine with.
	upLimit1=normDist1.getUpLimit();
	upLimit2=normDist2.getUpLimit();
	lowLimit1=normDist1.getLowLimit();
	lowLimit2=normDist2.getLowLimit();
	Ymax1=normDist1.getYmax();
	Ymax2=normDist2.getYmax();
	rg=new Random();
}
	/**
	 * Rejection and non-rejection tallies. run() adds to them, and only clear() sets them back to
	 * zero, so pressing Simulate again without changing anything adds another batch to the same
	 * totals.
	 */
	int sign=0;
	int nonsign=0;
	Random rg;
/**
 * Stays false until the first Simulate press, so start() creates no thread before that.
 */
boolean ready=false;
/**
 * Handle to the simulation thread. stop() uses it to end a run and nulls it afterwards.
 */
Thread thread;

/**
 * Events from any component not listed here are ignored.
 */
class SymItem implements java.awt.event.ItemListener
    {
	public void itemStateChanged(java.awt.event.ItemEvent event)
	{
		Object object = event.getSource();
		if (object == choice1)
			choice1_ItemStateChanged(event);
		else if (object == choice2)
			choice2_ItemStateChanged(event);
		else if (object == choice3)
			choice3_ItemStateChanged(event);
		else if (object == choice4)
			choice4_ItemStateChanged(event);
		else if (object == choice5)
			choice5_ItemStateChanged(event);
		else if (object == choice6)
			choice6_ItemStateChanged(event);
		else if (object == choice7)
			choice7_ItemStateChanged(event);
		else if (object == choice8)
			choice8_ItemStateChanged(event);
		else if (object == radioButton2)
			radioButton2_ItemStateChanged(event);
		else if (object == radioButton1)
			radioButton1_ItemStateChanged(event);
	}
}
/**
 * Redraws population 1 from choice1 to choice3. Mean is the selected index (0 to 4), sd is the
 * index plus 1 (1 to 5), and skew index 0 means normal while 1 to 3 mean chi-square based.
 */
void population1_change()
{
int mean,sd,df;
	mean=choice1.getSelectedIndex();
	sd=choice2.getSelectedIndex()+1;
	df=4;
	// Normal case: shows the normal plot and hides the chi-square one if needed, then applies mean
	// and sd.
	if (choice3.getSelectedIndex() ==0 )
	{
		if (! normDist1.isVisible())
		{
			chisquareAdjust1.setVisible(false);
			normDist1.setVisible(true);
		}
		normDist1 .setMean(mean);
		normDist1 .setSd(sd);
		// Captures this plot's own range before overwriting it with the shared one. For example, a
		// range of -3..3 here combined with -2..8 from population 2 gives -3..8 for both plots.
		lowLimit1=normDist1.getLowLimit();
		upLimit1=normDist1.getUpLimit();
		Ymax1=normDist1.getYmax();
		normDist1 .setLimits(Math.min(lowLimit1,lowLimit2), 
							Math.max(upLimit1,upLimit2),8);
		normDist1.setYmax(Math.max(Ymax1,Ymax2));
		// The other population's plot is also reset to the union, because the union may have grown
		// or shrunk. It writes to whichever of its two plots choice6 says is in use.
		if (choice6.getSelectedIndex()==0 )
		{
			normDist2.setLimits(Math.min(lowLimit1,lowLimit2), 
								Math.max(upLimit1,upLimit2),8);
			normDist2.setYmax(Math.max(Ymax1,Ymax2));
		}
        else
		{
			chisquareAdjust2.setLimits(Math.min(lowLimit1,lowLimit2), 
									Math.max(upLimit1,upLimit2),8);
			chisquareAdjust2.setYmax(Math.max(Ymax1,Ymax2));
		}
		normDist1 .setTitle(("Population 1, mean=" + mean + ", sd=" + sd + ", normal distribution"));
	}
	else
	{
		// Skewed case: the chi-square plot replaces the normal plot in the same screen area.
		if (!(chisquareAdjust1.isVisible()) )
		{
			chisquareAdjust1.setVisible(true);
			normDist1 .setVisible(false);
		}
		if (choice3.getSelectedIndex()==3 )
		{
			df=4;
			chisquareAdjust1 .setTitle(("Population 1, mean="+mean+", sd="+sd+", severe skew"));
		}
		else
			if (choice3.getSelectedIndex()==2 )
			{
				df=6;
				chisquareAdjust1 .setTitle(("Population 1, mean="+mean+", sd="+sd+", moderate skew"));
			}
			else
				if (choice3.getSelectedIndex()==1 )
				{
					df=10;
					chisquareAdjust1 .setTitle(("Population 1, mean="+mean+", sd="+sd+", slight skew"));
				}
		// Passes 4 minus the skew index. Slight (1) gives 3, Moderate (2) gives 2, and Severe (3)
		// gives 1.
		chisquareAdjust1 .setSkewDegree(4-choice3.getSelectedIndex());
		chisquareAdjust1 .setMeanSd(mean,sd);
		// Reads the range only after setSkewDegree and setMeanSd so that it reflects the new
		// shape.
		lowLimit1=chisquareAdjust1.getLowLimit();
		upLimit1=chisquareAdjust1.getUpLimit();
		Ymax1=chisquareAdjust1.getYmax();
		chisquareAdjust1 .setLimits(Math.min(lowLimit1,lowLimit2), 
									Math.max(upLimit1,upLimit2),8);
		chisquareAdjust1.setYmax(Math.max(Ymax1,Ymax2));
		if (choice6.getSelectedIndex()==0 )
		{
			normDist2.setLimits(Math.min(lowLimit1,lowLimit2),Math.max(upLimit1,upLimit2),8);
			normDist2.setYmax(Math.max(Ymax1,Ymax2));
		}
        else
		{
			chisquareAdjust2.setLimits(Math.min(lowLimit1,lowLimit2), 
										Math.max(upLimit1,upLimit2),8);
			chisquareAdjust2.setYmax(Math.max(Ymax1,Ymax2));
		}
	}
}
/**
 * Mirror of population1_change for population 2, reading choice4 to choice6 and writing the
 * population-2 limit fields. It then spreads the combined range back to population 1's visible
 * plot.
 */
void population2_change()
{
	int mean,sd,df;

	mean=choice4.getSelectedIndex();
	sd=choice5.getSelectedIndex()+1;
	df=4;
	if (choice6.getSelectedIndex() == 0 )
	{
		if (! normDist2.isVisible())
		{
			chisquareAdjust2.setVisible(false);
			normDist2.setVisible(true);
		}
		normDist2 .setMean(mean);
		normDist2 .setSd(sd);
		lowLimit2=normDist2.getLowLimit();
		upLimit2=normDist2.getUpLimit();
		Ymax2=normDist2.getYmax();
		normDist2 .setLimits(Math.min(lowLimit1,lowLimit2),Math.max(upLimit1,upLimit2),8);
		normDist2.setYmax(Math.max(Ymax1,Ymax2));
		// choice3 decides which of population 1's two plots is on screen and therefore receives
		// the shared range.
		if (choice3.getSelectedIndex()==0 )
    {
        normDist1.setLimits(Math.min(lowLimit1,lowLimit2),Math.max(upLimit1,upLimit2),8);
        normDist1.setYmax(Math.max(Ymax1,Ymax2));
    }
	else
	{
        chisquareAdjust1.setLimits(Math.min(lowLimit1,lowLimit2), Math.max(upLimit1,upLimit2),8);
        chisquareAdjust1.setYmax(Math.max(Ymax1,Ymax2));
	}
		normDist2 .setTitle(("Population 2, mean="+mean+", sd="+sd+", normal distribution"));
	}
    else
	{
		if (!(chisquareAdjust2.isVisible()) )
		{
			chisquareAdjust2.setVisible(true);
			normDist2 .setVisible(false);
		}
		if (choice6.getSelectedIndex()==3 )
		{
			df=4;
			chisquareAdjust2 .setTitle(("Population 2, mean="+mean+", sd="+sd+", severe skew"));
		}
		else
			if (choice6.getSelectedIndex()==2 )
			{
				df=6;
				chisquareAdjust2 .setTitle(("Population 2, mean="+mean+", sd="+sd+", moderate skew"));
			}
			else
				if (choice6.getSelectedIndex()==1 )
				{
					df=10;
					chisquareAdjust2 .setTitle(("Population 2, mean="+mean+", sd="+sd+", slight skew"));
				}
		chisquareAdjust2 .setSkewDegree(4-choice6.getSelectedIndex());
		chisquareAdjust2 .setMeanSd(mean,sd);
		lowLimit2=chisquareAdjust2.getLowLimit();
		upLimit2=chisquareAdjust2.getUpLimit();
		Ymax2=chisquareAdjust2.getYmax();
		chisquareAdjust2 .setLimits(Math.min(lowLimit1,lowLimit2), Math.max(upLimit1,upLimit2),8 );
		chisquareAdjust2.setYmax(Math.max(Ymax1,Ymax2));
		if (choice3.getSelectedIndex()==0 )
		{
			normDist1.setLimits(Math.min(lowLimit1,lowLimit2),Math.max(upLimit1,upLimit2),8);
			normDist1.setYmax(Math.max(Ymax1,Ymax2));
		}
		else
		{
			chisquareAdjust1.setLimits(Math.min(lowLimit1,lowLimit2),Math.max(upLimit1,upLimit2),8);
			chisquareAdjust1.setYmax(Math.max(Ymax1,Ymax2));
		}
	}
}
void choice1_ItemStateChanged(java.awt.event.ItemEvent event)
{
	clear();
	if (choice1.getSelectedIndex() != choice4.getSelectedIndex()
		& label8.getText().equals("Type I Error Rate:") )
		label8.setText("       Power:");
	if (choice1.getSelectedIndex()==choice4.getSelectedIndex()
		& label8.getText().equals("       Power:") )
		label8.setText("Type I Error Rate:");
	population1_change();
}
/**
 * Sd and skew changes only clear the results and redraw; they never touch the Type I / Power
 * label.
 */
void choice2_ItemStateChanged(java.awt.event.ItemEvent event)
{
	clear();
	population1_change();
}
void choice3_ItemStateChanged(java.awt.event.ItemEvent event)
{
	clear();
	population1_change();
}
/**
 * Same label logic as choice1, but it updates population 2's plot.
 */
void choice4_ItemStateChanged(java.awt.event.ItemEvent event)
{
	clear();
	if (choice1.getSelectedIndex() != choice4.getSelectedIndex()
		& label8.getText().equals("Type I Error Rate:") )
		label8.setText("       Power:");
	if (choice1.getSelectedIndex()==choice4.getSelectedIndex()
		& label8.getText().equals("       Power:"))
		label8.setText("Type I Error Rate:");
	population2_change();
}
void choice5_ItemStateChanged(java.awt.event.ItemEvent event)
{
	clear();
	population2_change();
}
void choice6_ItemStateChanged(java.awt.event.ItemEvent event)
{
	clear();
	population2_change();
}
class SymAction implements java.awt.event.ActionListener
{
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
 * The counts are not zeroed here, only the running thread is stopped, so a repeated run adds to
 * the previous totals.
 */
void button1_ActionPerformed(java.awt.event.ActionEvent event)
{
	// start() launches a thread only once ready is set. The progress bar sits over the
	// significance panel, and the panel stays hidden during the run, so the level cannot be
	// changed mid-run. A run still going is stopped first, so only one thread counts.
	stop();
	ready=true;
	radioButtonGroupPanel1.setVisible(false);
	progressBar1.setVisible(true);
	button2.setLabel("Stop");
	start();
}

/**
 * Creates a fresh Thread on every call, because a Java Thread cannot be started twice.
 */
public void start() 
	{
		if(ready)
		{
        		thread = new Thread(this);
        		thread.start();
		}
	}

/**
 * Besides ending the thread, it puts back the idle UI: the Reset caption, the hidden progress bar
 * and the visible significance panel. It does nothing when no thread has been created.
 */
public void stop() 
    	{
		if(thread != null)
		{
			thread.stop();
			thread = null;
			button2.setLabel("Reset");
			progressBar1.setVisible(false);
			radioButtonGroupPanel1.setVisible(true);
		}
	}

/**
 * Snapshots every setting once at the start. A setting change during the run ends the thread
 * through clear(), so no run continues with an outdated snapshot.
 */
public void run()
	{
		// Index times 5 plus 5 maps indices 0 to 4 to sample sizes 5 to 25. The next line maps
		// them to 2000 to 10000 trials in the same way.
		int size1=choice7.getSelectedIndex()*5+5;
		int size2=choice8.getSelectedIndex()*5+5;
		int nSims=choice9.getSelectedIndex()*2000+2000;
		double mean1=choice1.getSelectedIndex();
		double mean2=choice4.getSelectedIndex();
		double sd1=choice2.getSelectedIndex()+1;
		double sd2=choice5.getSelectedIndex()+1;
		// Two groups give the F test 1 numerator degree of freedom and size1+size2-2 denominator
		// degrees of freedom. For example, sizes 5 and 10 give F(1, 13) at the 0.95 or 0.99
		// quantile.
		double cv=0;

		// critical F value for the chosen significance level
		if (radioButton1.getState()==true)
			cv=Statistics.inverseFCdf(0.95,1,size1+size2-2);
		else
			if (radioButton2.getState()==true)
			cv=Statistics.inverseFCdf(0.99,1,size1+size2-2);
		
		// When a population is normal, its array is refilled in place each trial. A chi-square
		// population instead gets a new array from chiSquareGen.
		double [] y1 = new double[size1];
		double [] y2 = new double[size2];
		int v;
		for (int ii=0;ii<nSims;ii++)
			{
				// Every 25 trials the thread sleeps 1 ms so that other threads can run, and
				// updates the bar to the rounded percent done. For example, trial 25 of 2000 gives
				// 1.25, which rounds to 1, and the last trial gives 100.
				if ((ii+1)%25 == 0 )
				{
					try {Thread.sleep(1);}
					catch(Exception e){};
					v = (int)Math.rint( (float)(ii+1)/nSims*100);
					try {progressBar1.setValue(v);}
					catch(Exception e) {};
				}
				x=new double[2][1];
        // Skew index 1, 2 or 3 selects 10, 6 or 4 chi-square degrees of freedom. The distribution
        // gets more skewed as the degrees of freedom go down.
        if (choice3.getSelectedIndex() == 0)
        {
					for (int i=0;i<size1;i++)
						y1[i]=rg.nextGaussian()*sd1+mean1;
		        }
        else
					if (choice3.getSelectedIndex() == 1)
					y1=chiSquareGen(size1,10,sd1,mean1);
				else
					if (choice3.getSelectedIndex() == 2)
					y1=chiSquareGen(size1,6,sd1,mean1);
				else
					if (choice3.getSelectedIndex() == 3)
					y1=chiSquareGen(size1,4,sd1,mean1);
				if (choice6.getSelectedIndex() == 0)
				{
					for (int i=0;i<size2;i++)
						y2[i]=rg.nextGaussian()*sd2+mean2;
				}
				else
					if (choice6.getSelectedIndex() == 1)
					{
						y2=chiSquareGen(size2,10,sd2,mean2);
					}
					else
						if (choice6.getSelectedIndex() == 2)
						{
							y2=chiSquareGen(size2,6,sd2,mean2);
						}
						else
							if (choice6.getSelectedIndex() == 3)
							{
								y2=chiSquareGen(size2,4,sd2,mean2);
							}
				// The anova receives both samples each trial. An F at or above the critical value
				// counts as a rejection of equal means.
				x[0]=y1;
				x[1]=y2;
				anova1 .setData(x);
				if (anova1.getF()>= cv)
					sign++;
				else
					nonsign++;
			}
		// These results are written only when the loop finishes. A stopped run leaves the labels
		// as they were, and clear() has already zeroed them.
		label13.setText(String.valueOf(sign));
		label14.setText(String.valueOf(nonsign));
		// Divides rejections by all trials counted so far, for example 100 out of 2000 gives 0.05,
		// and formats the result with Utility.format to 3. The divisor is at least 2000 here, so
		// it cannot be zero.
		label15.setText(Utility.format((double)sign/(double)(sign+nonsign),3));
		progressBar1.setVisible(false);
		radioButtonGroupPanel1.setVisible(true);
		button2.setLabel("Reset");
    }
// chi-square samples with df degrees of freedom, rescaled to the given mean and sd
public double[] chiSquareGen(int size,int df,double sd,double mean)
	{
		// Each value is the sum of df squared standard normals, which follows a chi-square
		// distribution with mean df and variance 2df. It is then mapped linearly onto the
		// requested mean and sd.
		double [] chi=new double [size];
		double k,u,x;

		// k scales the chi-square sd, sqrt(2df), down to sd. Then u shifts the scaled mean, k·df =
		// sd·sqrt(df/2), to mean. For example, df=4, sd=2, mean=1 gives k≈0.707 and
		// u≈1-2.828=-1.828.
		k=sd/Math.sqrt(2*df);
		u=mean-sd*Math.sqrt(df*.5);
		x=0;
		for (int ii=0;ii<size;ii++)
		{
			x=0;
			for (int i=0;i<df;i++)
				x+=Math.pow(rg.nextGaussian(),2);
			chi[ii]=k*x+u;
		}
		return chi;
	}
/**
 * The button's caption doubles as its mode: "Stop" while a run is in progress ends the run, and
 * "Reset" clears the results and restores the default settings.
 */
void button2_ActionPerformed(java.awt.event.ActionEvent event)
{
	if (button2.getLabel().equals("Reset"))
	{
		clear();
		reset();
	}
	else
		stop();
}

/**
 * Called on every setting change and on Reset, so the counts shown always belong to the current
 * settings. A run still going is stopped, since it was started with the old settings.
 */
public void clear()
{
	stop();
	sign=0;
	nonsign=0;
	label13.setText(String.valueOf(sign));
	label14.setText(String.valueOf(nonsign));
	label15.setText("");
}

/**
 * Choice.select and Checkbox.setState do not fire item events. The population redraws and the
 * label text are therefore applied directly here instead of through the handlers.
 */
public void reset()
	{
		choice1.select(0);
		choice2.select(0);
		choice3.select(0);
		choice4.select(0);
		choice5.select(0);
		choice6.select(0);
		label8.setText("Type I Error Rate:");
		choice7.select(0);
		choice8.select(0);
		choice9.select(0);
		radioButton1.setState(true);
		// Population 1 is redrawn first, using population 2's stored range. Population 2's redraw
		// then spreads the final shared range back to population 1's visible plot.
		population1_change() ;
		population2_change() ;
	}

/**
 * Sample sizes and the significance level affect only the simulation, not the plots, so their
 * handlers just clear the results.
 */
void choice7_ItemStateChanged(java.awt.event.ItemEvent event)
{
	clear();
}
void choice8_ItemStateChanged(java.awt.event.ItemEvent event)
{
	clear();
}
void radioButton2_ItemStateChanged(java.awt.event.ItemEvent event)
{
	clear();
}
void radioButton1_ItemStateChanged(java.awt.event.ItemEvent event)
{
	clear();
}
}
