/*
 * Shows a one-way ANOVA summary table in a frame. A grey header row (Source, df, SSQ, MS, F, p)
 * sits over a between-groups row, an Error row and a Total row, and every cell is an AWT Label at
 * a fixed pixel position. setData hands the group arrays to an anova object, reads back its
 * degrees of freedom, sums of squares, mean squares and F, and writes them out to four places. It
 * then computes p from the F distribution. The first row's title comes from the name field, so
 * setName has to be called before setData for it to show.
 */
package analysis;

import RVLS.anova;
import RVLS.closeableFrame;
import RVLS.graphUtilities;

import VisualNumerics.math.Statistics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;

public class anovaFrame extends closeableFrame {
	/**
	 * Source title of the between-groups row, copied into the groups label only when setData runs;
	 * defaults to "Groups".
	 */
	String name = "Groups";

	public void setName(String name){this.name = name;}

	public anovaFrame(){
		// With no layout manager every label keeps the bounds given below, so resizing the frame
		// or changing a font means editing these coordinates by hand.
		setLayout(null);
		setVisible(false);
		setSize(677,188);

	    // Value cells are right-aligned in a monospaced font so numbers line up in each column;
	    // the between-groups row sits near y 65, Error near y 90 and Total near y 119.
	    labelp = new Label("", Label.RIGHT);
	    add(labelp);
	    labelp.setBounds(524,66,78,18);
	    labelp.setFont(new Font("Monospaced", Font.PLAIN, 12));
	    sst = new Label("", Label.RIGHT);
	    add(sst);
	    sst.setBounds(208,121,90,19);
	    sst.setFont(new Font("Monospaced", Font.PLAIN, 12));
	    dft = new Label("", Label.RIGHT);
	    add(dft);
	    dft.setBounds(145,119,46,24);
	    dft.setFont(new Font("Monospaced", Font.PLAIN, 12));
	    label8 = new Label("Total");
	    add(label8);
	    label8.setBounds(32,118,103,24);
	    label8.setFont(new Font("Monospaced", Font.PLAIN, 12));
	    mse = new Label("", Label.RIGHT);
	    add(mse);
	    mse.setBounds(312,92,100,20);
	    mse.setFont(new Font("Monospaced", Font.PLAIN, 12));
	    sse = new Label("", Label.RIGHT);
	    add(sse);
	    sse.setBounds(208,91,90,19);
	    sse.setFont(new Font("Monospaced", Font.PLAIN, 12));
	    dfe = new Label("", Label.RIGHT);
	    add(dfe);
	    dfe.setBounds(145,90,46,24);
	    dfe.setFont(new Font("Monospaced", Font.PLAIN, 12));
	    label7 = new Label("Error");
	    add(label7);
	    label7.setBounds(34,89,103,24);
	    label7.setFont(new Font("Monospaced", Font.PLAIN, 12));
	    f = new Label("", Label.RIGHT);
	    add(f);
	    f.setBounds(433,66,78,18);
	    f.setFont(new Font("Monospaced", Font.PLAIN, 12));
	    msbet = new Label("", Label.RIGHT);
	    add(msbet);
	    msbet.setBounds(312,66,100,20);
	    msbet.setFont(new Font("Monospaced", Font.PLAIN, 12));
	    ssbet = new Label("", Label.RIGHT);
	    add(ssbet);
	    ssbet.setBounds(208,65,90,19);
	    ssbet.setFont(new Font("Monospaced", Font.PLAIN, 12));
	    df = new Label("", Label.RIGHT);
	    add(df);
	    df.setBounds(145,65,46,24);
	    df.setFont(new Font("Monospaced", Font.PLAIN, 12));
	    groups = new Label("");
	    add(groups);
	    groups.setBounds(32,65,103,24);
	    groups.setFont(new Font("Monospaced", Font.PLAIN, 12));
	    // Header cells sit at y 37 to 38 with a grey background, each spanning roughly the x range
	    // of the value column below it.
	    label6 = new Label("p",Label.CENTER);
		label6.setBounds(528,38,92,28);
		label6.setFont(new Font("Monospaced", Font.BOLD, 12));
		label6.setBackground(new Color(0xc0c0c0));
		add(label6);
	    label5 = new Label("F",Label.CENTER);
		label5.setBounds(426,38,92,28);
		label5.setFont(new Font("Monospaced", Font.BOLD, 12));
		label5.setBackground(new Color(0xc0c0c0));
		add(label5);
	    label4 = new Label("MS",Label.CENTER);
		label4.setBounds(312,38,108,28);
		label4.setFont(new Font("Monospaced", Font.BOLD, 12));
		label4.setBackground(new Color(0xc0c0c0));
		add(label4);
	    label3 = new Label("SSQ",Label.CENTER);
		label3.setBounds(204,37,101,26);
		label3.setFont(new Font("Monospaced", Font.BOLD, 12));
		label3.setBackground(new Color(0xc0c0c0));
		add(label3);
	    label2 = new Label("df",Label.CENTER);
		label2.setBounds(143,37,54,27);
		label2.setFont(new Font("Monospaced", Font.BOLD, 12));
		label2.setBackground(new Color(0xc0c0c0));
		add(label2);
	    label1 = new Label("Source",Label.CENTER);
		label1.setBounds(22,37,116,28);
		label1.setFont(new Font("Monospaced", Font.BOLD, 12));
		label1.setBackground(new Color(0xc0c0c0));
		add(label1);
	    setTitle("ANOVA");
	}
	Label labelp;
	Label sst;
	Label dft;
	Label label8;
	Label mse;
	Label sse;
	Label dfe;
	Label label7;
	Label f;
	Label msbet;
	Label ssbet;
	Label df;
	Label groups;
	Label label6;
	Label label5;
	Label label4;
	Label label3;
	Label label2;
	Label label1;

	public void setData(double[][] x){
		anova an = new anova();
		an.setData(x);
		int df1 = an.getDfn();
                int df2 = an.getDfd();
		// Total df is the sum of the between and error df; for example 2 and 12 give 14.
		int dftot = df1+df2;

		df.setText(""+df1);
		groups.setText(name);
		ssbet.setText(graphUtilities.format(an.getSsb(),4));
		msbet.setText(graphUtilities.format(an.getMsb(),4));
		f.setText(graphUtilities.format(an.getF(),4));
		dfe.setText(""+df2);
		mse.setText(graphUtilities.format(an.getMse(),4));
		sse.setText(graphUtilities.format(an.getSse(),4));
		dft.setText(""+dftot);
		sst.setText(graphUtilities.format(an.getSst(),4));
		// Upper-tail probability of the observed F under the F distribution with df1 and df2
		// degrees of freedom.
		double p = 1.0 - Statistics.FCdf(an.getF(), df1, df2);
		// highlight significant results
		if (p <= 0.05) labelp.setForeground(java.awt.Color.red);
		else labelp.setForeground(java.awt.Color.black);
		labelp.setText(graphUtilities.format(p,4));		
	}      
}
