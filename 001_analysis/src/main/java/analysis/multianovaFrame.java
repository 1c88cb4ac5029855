/*
 * Lays out ANOVA summary tables as rows of AWT labels placed at fixed pixel positions, 18 pixels
 * per row, under a column header built by the constructor. One of the setData overloads picks the
 * window height. It places an optional between-subject table and as many within-subject tables as
 * fit within about 700 pixels, drawing each one through setDataBS or setDataWS. When tables
 * remain, a Next button opens another instance of this frame holding only those tables, and that
 * frame may page again in the same way. The page number passes from frame to frame in the window
 * title.
 */
package analysis;

import RVLS.Utility;
import RVLS.closeableFrame;

import VisualNumerics.math.Statistics;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>Displays ANOVA summary tables, continuing on further pages when they do not fit.</p>
 */

public class multianovaFrame extends closeableFrame{
	Label label1;
	Label label2;
	Label label3;
	Label label4;
	Label label5;
	Label label6;
	Button button1;
	/**
	 * Between-subject cells, indexed by row and then by column (source, df, SSQ, MS, F, p); the
	 * error row leaves its F and p cells null.
	 */
	Label [][] bs;
	/**
	 * Within-subject cells, indexed by table, then row, then column as in bs; setData sizes the
	 * outer array to the number of tables shown on this page.
	 */
	Label [][][] wsbs;
	/**
	 * Index of the first within-subject table that did not fit, which is also the count of tables
	 * shown here; it equals the table count when every table fits.
	 */
	int nextpage;
	/**
	 * Kept from setData so the Next handler can pass the tables from nextpage onward to a new
	 * frame.
	 */
	double [][] sswsbs;
	int [][] dfwsbs;
	String [][] labelwsbs;
	
	/**
	 * Builds only the six column headers at y 38; a setData call adds the data rows later and sets
	 * the final window height.
	 */
	public multianovaFrame() {
		super();
		this.setLayout(null);
		this.setSize(677,680);
		this.setTitle("Advanced ANOVA Result");
		label6 = new Label("p",Label.CENTER);
		label6.setBounds(528,38,92,18);
		label6.setFont(new Font("Monospaced", Font.BOLD, 12));
		label6.setBackground(new Color(0xc0c0c0));
		this.add(label6);
		label5 = new Label("F", Label.CENTER);
		label5.setBounds(426,38,92,18);
		label5.setFont(new Font("Monospaced", Font.BOLD, 12));
		label5.setBackground(new Color(0xc0c0c0));
		this.add(label5);
		label4 = new Label("MS",Label.CENTER);
		label4.setBounds(312,38,108,18);
		label4.setFont(new Font("Monospaced", Font.BOLD, 12));
		label4.setBackground(new Color(0xc0c0c0));
		this.add(label4);
		label3 = new Label("SSQ",Label.CENTER);
		label3.setBounds(204,38,101,18);
		label3.setFont(new Font("Monospaced", Font.BOLD, 12));
		label3.setBackground(new Color(0xc0c0c0));
		this.add(label3);
		label2 = new Label("df",Label.CENTER);
		label2.setBounds(143,38,54,18);
		label2.setFont(new Font("Monospaced", Font.BOLD, 12));
		label2.setBackground(new Color(0xc0c0c0));
		this.add(label2);
		label1 = new Label("Source",Label.CENTER);
		label1.setBounds(22,38,116,18);
		label1.setFont(new Font("Monospaced", Font.BOLD, 12));
		label1.setBackground(new Color(0xc0c0c0));
		this.add(label1);
	}
// Between-subject terms; the last row is the error term
	public void setDataBS(double ss[], int df[], String[] label, int startH) {
		// The arrays must have equal length with the error term last, and every earlier row is
		// tested against that error mean square. Example: ss {30, 60} with df {2, 12} gives an MSE
		// of 5, so the first row gets MS 15, F 3 and p = 1 - FCdf(3, 2, 12), drawn in red when p
		// is at most 0.05.
		bs=new Label[ss.length][6];
		double mse = ss[ss.length-1]/df[df.length-1];
		for(int i=0; i<ss.length; i++){
			bs[i][0] = new Label(label[i],Label.CENTER);
			bs[i][0].setBounds(32,startH+18*i,103,18);
			bs[i][0].setFont(new Font("Monospaced", Font.PLAIN, 12));
			this.add(bs[i][0]);
			bs[i][1] = new Label(""+df[i],Label.RIGHT);
			bs[i][1].setBounds(145,startH+18*i,46,18);
			bs[i][1].setFont(new Font("Monospaced", Font.PLAIN, 12));
			this.add(bs[i][1]);
			bs[i][2] = new Label(Utility.format(ss[i],4),Label.RIGHT);
			bs[i][2].setBounds(208,startH+18*i,90,18);
			bs[i][2].setFont(new Font("Monospaced", Font.PLAIN, 12));
			this.add(bs[i][2]);
			// This is double division, so a df of zero gives an infinite or NaN mean square rather
			// than an exception.
			double ms = ss[i]/df[i];
			bs[i][3] = new Label(Utility.format(ms,4),Label.RIGHT);
			bs[i][3].setBounds(312,startH+18*i,100,18);
			bs[i][3].setFont(new Font("Monospaced", Font.PLAIN, 12));
			this.add(bs[i][3]);
			// The last row is the error term, so it gets no F or p cells.
			if(i<(ss.length-1)){
				bs[i][4] = new Label(Utility.format(ms/mse,4),Label.RIGHT);
				bs[i][4].setBounds(433,startH+18*i,78,18);
				bs[i][4].setFont(new Font("Monospaced", Font.PLAIN, 12));
				this.add(bs[i][4]);
				double p = 1-Statistics.FCdf(ms/mse,df[i], df[df.length-1]);
				bs[i][5] = new Label(Utility.format(p,4),Label.RIGHT);
				bs[i][5].setBounds(524,startH+18*i,78,18);
				bs[i][5].setFont(new Font("Monospaced", Font.PLAIN, 12));
				if(p<=0.05){
					bs[i][5].setForeground(Color.red);
				}
				this.add(bs[i][5]);
			}
		}
	}
	
//Within-subject terms; the last row of each table is its error term
	public void setDataWS(double ss[], int df[], String[] label, int startH, int wsIndex) {
		// wsbs must already have at least wsIndex+1 slots, and both setData overloads allocate it
		// before calling here. Each table uses its own last row as the error term.
		wsbs[wsIndex]=new Label[ss.length][6];
		double mse = ss[ss.length-1]/df[df.length-1];
		for(int i=0; i<ss.length; i++){
			wsbs[wsIndex][i][0] = new Label(label[i],Label.CENTER);
			wsbs[wsIndex][i][0].setBounds(32,startH+18*i,103,18);
			wsbs[wsIndex][i][0].setFont(new Font("Monospaced", Font.PLAIN, 12));
			this.add(wsbs[wsIndex][i][0]);
			wsbs[wsIndex][i][1] = new Label(""+df[i],Label.RIGHT);
			wsbs[wsIndex][i][1].setBounds(145,startH+18*i,46,18);
			wsbs[wsIndex][i][1].setFont(new Font("Monospaced", Font.PLAIN, 12));
			this.add(wsbs[wsIndex][i][1]);
			wsbs[wsIndex][i][2] = new Label(Utility.format(ss[i],4),Label.RIGHT);
			wsbs[wsIndex][i][2].setBounds(208,startH+18*i,90,18);
			wsbs[wsIndex][i][2].setFont(new Font("Monospaced", Font.PLAIN, 12));
			this.add(wsbs[wsIndex][i][2]);
			double ms = ss[i]/df[i];
			wsbs[wsIndex][i][3] = new Label(Utility.format(ms,4),Label.RIGHT);
			wsbs[wsIndex][i][3].setBounds(312,startH+18*i,100,18);
			wsbs[wsIndex][i][3].setFont(new Font("Monospaced", Font.PLAIN, 12));
			this.add(wsbs[wsIndex][i][3]);
			if(i<(ss.length-1)){
				wsbs[wsIndex][i][4] = new Label(Utility.format(ms/mse,4),Label.RIGHT);
				wsbs[wsIndex][i][4].setBounds(433,startH+18*i,78,18);
				wsbs[wsIndex][i][4].setFont(new Font("Monospaced", Font.PLAIN, 12));
				this.add(wsbs[wsIndex][i][4]);
				double p = 1-Statistics.FCdf(ms/mse,df[i], df[df.length-1]);
				wsbs[wsIndex][i][5] = new Label(Utility.format(p,4),Label.RIGHT);
				wsbs[wsIndex][i][5].setBounds(524,startH+18*i,78,18);
				wsbs[wsIndex][i][5].setFont(new Font("Monospaced", Font.PLAIN, 12));
				if(p<=0.05){
					wsbs[wsIndex][i][5].setForeground(Color.red);
				}
				this.add(wsbs[wsIndex][i][5]);
			}
		}
	}

//Both between-subject and within-subject terms
	public void setData(double ssbw[], int dfbs[], String[] labelbs, double [][] sswsbs, int [][] dfwsbs, String [][] labelwsbs){
		this.sswsbs = sswsbs;
		this.dfwsbs = dfwsbs;
		this.labelwsbs = labelwsbs;
		int h, hbs;
		// h tracks the running bottom edge. Between rows start at 60, and the first within-subject
		// table starts 20 pixels below the last between row, at 80 plus 18 per row.
		if(ssbw!=null){
			h = 80+18*ssbw.length;
			hbs = h;
		}else {
			h=60;
			hbs = h;
		}
		nextpage= sswsbs.length;
		// Every table is taken to have as many rows as the first, and each one uses its rows plus
		// one blank row. Example with no between table and 4-row tables: h goes 150, 240, and so
		// on up to 690, then 780 at i = 7, so nextpage is 7 and seven tables fit on this page.
		for(int i=0;i<sswsbs.length;i++){
			h+= 18*(sswsbs[0].length+1);
			if(h>700) {
				nextpage = i;
				break;
			}
		}
		if(nextpage<sswsbs.length){
			// Backs out the table that overflowed and adds 20 pixels. In the example, 780 - 72 +
			// 20 gives a height of 728, which leaves room for the Next button placed 50 pixels
			// above the bottom edge.
			this.setSize(677, h-18*sswsbs[0].length +20);
		}else{
			this.setSize(677, h+10);
		}
		if(ssbw!=null){
			setDataBS(ssbw,dfbs, labelbs,60);
		}
		// With an empty sswsbs, nextpage is 0, so no table is drawn and no Next button appears.
		wsbs = new Label[nextpage][][];
		for(int i=0;i<nextpage;i++){
			h= hbs+ 18*i*(sswsbs[0].length+1);
			setDataWS(sswsbs[i],dfwsbs[i], labelwsbs[i], h, i);
		}
		if(nextpage<sswsbs.length){
			button1 = new Button();
			button1.setLabel("Next");
			button1.setBounds(270,this.getSize().height-50, 137,20);
			this.add(button1);
			this.setTitle("Advanced ANOVA Result  Page 1");
			button1.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e){
						button1_actionPerformed(e);
					}
				}
			);
		}
	}
//Between-subject terms only
	public void setData(double ssbw[], int dfbs[], String[] labelbs){	
		// Only the between table is placed, so no paging is needed: 60 for the header, 18 per row,
		// and 30 of margin.
		int h;
		h = 90+18*ssbw.length;
		this.setSize(677, h);
		setDataBS(ssbw,dfbs, labelbs,60);
	}

//Within-subject terms only
	public void setData(double [][] sswsbs, int [][] dfwsbs, String [][] labelwsbs) {
		this.sswsbs = sswsbs;
		this.dfwsbs = dfwsbs;
		this.labelwsbs = labelwsbs;
		int h;
		// Uses the same paging as the combined overload, except that the first table starts right
		// under the header at 60. The Next handler calls this overload for every later page.
		nextpage= sswsbs.length;
		h=60;
		for(int i=0;i<sswsbs.length;i++){
			h+= 18*(sswsbs[0].length+1);
			if(h>700) {
				nextpage = i;
				break;
			}
		}
		if(nextpage<sswsbs.length){
			this.setSize(677, h-18*sswsbs[0].length +20);
		}else{
			this.setSize(677, h+10);
		}
		wsbs = new Label[nextpage][][];
		for(int i=0;i<nextpage;i++){
			h= 60+ 18*i*(sswsbs[0].length+1);
			setDataWS(sswsbs[i],dfwsbs[i], labelwsbs[i], h, i);
		}
		if(nextpage<sswsbs.length){
			button1 = new Button();
			button1.setLabel("Next");
			button1.setBounds(270,this.getSize().height-50, 137,18);
			this.add(button1);
			// The Next handler reads the page number at the end of the title.
			this.setTitle("Advanced ANOVA Result  Page 1");
			button1.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent e){
						button1_actionPerformed(e);
					}
				}
			);
		}
	}

	// Opens a new frame with the tables that did not fit on this page.
	void button1_actionPerformed(ActionEvent e) {
		// The new outer arrays take the row arrays of this frame by reference, so the inner arrays
		// allocated here are replaced by the loop and never used.
		multianovaFrame mm = new multianovaFrame();
		double [][] sswsbsn = new double[sswsbs.length-nextpage][sswsbs[0].length];
		int [][] dfwsbsn = new int[sswsbs.length-nextpage][sswsbs[0].length];
		String [][] labelwsbsn = new String[sswsbs.length-nextpage][sswsbs[0].length];
		String s = this.getTitle();
		// Takes the text after the last space of the title, for example 1 from "Advanced ANOVA
		// Result  Page 1"; a title that does not end in an integer makes this throw.
		int pagenum = (new Integer((s.substring(s.lastIndexOf(" ")+1,s.length())).trim())).intValue();
		for(int i=nextpage;i<sswsbs.length;i++){
			sswsbsn[i-nextpage] = sswsbs[i];
			dfwsbsn[i-nextpage] = dfwsbs[i];
			labelwsbsn[i-nextpage] = labelwsbs[i];
		}
		// setData gives the new frame the title Page 1, so the real page number is set after it.
		// Each page opens 18 pixels lower per page number, for example page 2 at y 36.
		mm.setData(sswsbsn,dfwsbsn,labelwsbsn);
		mm.setTitle("Advanced ANOVA Result  Page "+(pagenum+1));
		mm.setLocation(0, (pagenum+1)*18);
		mm.show();
	}

}
