/*
 * Runs as a browser applet where the user picks a data library and a dataset, or types one in,
 * then chooses dependent, predictor and grouping variables and opens analysis windows on them.
 * init lays out fixed-position AWT controls, fills the library list from the L parameter, installs
 * a small built-in dataset and requests the first library's dataset names. dataChanged refills the
 * dataset list from the name reader, and newData takes a parsed dataSet and refills the variable
 * lists. setAllDesc then enables each analysis button and sets its caption from the current Y, X
 * and group selections. Two inner listeners route every button and list event to a matching
 * handler, and each handler reads the shared ds and the selected names only when clicked. ds is
 * set to null whenever the library, dataset or user-data source changes, and newData replaces it.
 */
package analysis;

import RVLS.dataSet;
import RVLS.desc;
import RVLS.descFrame;
import RVLS.message;

import java.applet.Applet;
import java.awt.Label;

/**
 * Passes itself to dataFileNameReader and dataReader through setApp, and to rawDataFrame through
 * the constructor and setInformDoc, so those objects hold a reference back to this applet's public
 * methods.
 */
public class analysis_2 extends Applet implements genApp, showDoc
{
	descReader dr;
	/**
	 * Current dataset that every analysis handler reads. It is nulled on each library, dataset or
	 * paste change and replaced in newData.
	 */
	dataSet ds;
	bpFrame bpf;
	dataFileNameReader dataFileNameReader1;
	int dataLines = 0;
	/**
	 * Text last stored by description with code 2. showRaw passes it to the editor so earlier user
	 * input reappears; it starts empty.
	 */
	String rawData = "";
	String libs;
	dataReader dataReader1;
	java.awt.Button buttonPaste;
	java.awt.TextArea textAreaDesc;
	/**
	 * Index 0 holds a placeholder whenever items exist, so a selected index below 1 means an
	 * ungrouped analysis throughout this class.
	 */
	java.awt.Choice choiceG;
	java.awt.Label label6;
	java.awt.Label label3;
	java.awt.Label label2;
	java.awt.Label label5;
	java.awt.Label label4;
	/**
	 * Like choiceY, real variable names start at index 1 and index 0 is the placeholder.
	 */
	java.awt.Choice choiceX;
	java.awt.Choice choiceY;
	/**
	 * Index 0 is a placeholder, a blank entry or "User-entered"; dataset file names start at index
	 * 1.
	 */
	java.awt.Choice choiceDataSet;
	java.awt.Panel panel4;
	symantec.itools.awt.WrappingLabel wrappingLabelT;
	java.awt.Button buttonT;
	java.awt.Panel panel3;
	symantec.itools.awt.WrappingLabel wrappingLabelAnovaAv;
	java.awt.Button buttonAnovaAv;
	java.awt.Panel panel2;
	symantec.itools.awt.WrappingLabel wrappingLabelOst;
	java.awt.Button oschisquare;
	/**
	 * Library list with "None selected" at index 0 and the L tokens from index 1.
	 */
	java.awt.Choice choice1;
	java.awt.Button buttonRaw;
	java.awt.Panel panelHist;
	symantec.itools.awt.WrappingLabel wrappingLabelHist;
	java.awt.Button hist;
	java.awt.Panel panel1;
	symantec.itools.awt.WrappingLabel wrappingLabelStem;
	java.awt.Button stem;
	java.awt.Panel panelCorr;
	symantec.itools.awt.WrappingLabel wrappingLabelCorr;
	java.awt.Button corr;
	java.awt.Panel panelBp;
	symantec.itools.awt.WrappingLabel wrappingLabelBp;
	java.awt.Button bp;
	java.awt.Panel panelAnova;
	symantec.itools.awt.WrappingLabel wrappingLabelAnova;
	java.awt.Button anova;
	java.awt.Button anovaAdvanced;
	java.awt.Panel panelDesc;
	symantec.itools.awt.WrappingLabel wrappingLabelDesc;
	java.awt.Button descr;
	/**
	 * Builds the whole UI with a null layout, so every setBounds value is an absolute pixel
	 * position inside the 664x530 applet. Listeners are attached only after all controls and the
	 * built-in ds exist, and the first library is loaded last.
	 */
	public void init()
	{
		setLayout(null);
		setSize(664,530);
		setBackground(java.awt.Color.white);
		// Prefix for every data, description and raw-data URL built below, followed by library
		// name, a slash and a file name.
		cb = getCodeBase().toString();
		int in = cb.indexOf("file:");
		if(in == 0 && cb.indexOf("file:///") == -1)
		{//Turn a one-slash file URL into the file:/// form.
			cb = "file:///" + cb.substring("file:/".length());
		}
		
		// L holds library names separated by whitespace. It must be present, because the tokenizer
		// below takes it directly.
		libs = getParameter("L");
		dr = new descReader(this);
		dataReader1 = new dataReader();
		dataReader1.setLayout(null);
		dataReader1.setVisible(false);
		dataReader1.setBounds(248,149,185,52);
		dataReader1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		// Color(int) takes a packed 0xRRGGBB value; 16777215, used for most backgrounds here, is
		// 0xFFFFFF.
		dataReader1.setBackground(new java.awt.Color(16776960));
		add(dataReader1);
		buttonPaste = new java.awt.Button();
		buttonPaste.setLabel(" Enter/Edit User Data");
		buttonPaste.setBounds(441,165,161,18);
		buttonPaste.setBackground(new java.awt.Color(16777215));
		add(buttonPaste);
		textAreaDesc = new java.awt.TextArea();
		textAreaDesc.setEditable(false);
		textAreaDesc.setBounds(397,35,249,121);
		textAreaDesc.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		textAreaDesc.setBackground(new java.awt.Color(16777215));
		add(textAreaDesc);
		choiceG = new java.awt.Choice();
		add(choiceG);
		choiceG.setBounds(190,138,186,19);
		choiceG.setBackground(new java.awt.Color(16777215));
		label6 = new java.awt.Label("Grouping Variable",Label.RIGHT);
		label6.setBounds(8,139,161,16);
		add(label6);
		label3 = new java.awt.Label("Predictor Variable (X)",Label.RIGHT);
		label3.setBounds(7,112,161,16);
		add(label3);
		label2 = new java.awt.Label("Dependent Variable (Y)",Label.RIGHT);
		label2.setBounds(7,87,161,16);
		add(label2);
		label5 = new java.awt.Label("Dataset",Label.RIGHT);
		label5.setBounds(7,61,161,16);
		add(label5);
		label4 = new java.awt.Label("Data Library",Label.RIGHT);
		label4.setBounds(7,35,161,16);
		add(label4);
		choiceX = new java.awt.Choice();
		add(choiceX);
		choiceX.setBounds(190,111,186,19);
		choiceX.setBackground(new java.awt.Color(16777215));
		choiceY = new java.awt.Choice();
		add(choiceY);
		choiceY.setBounds(190,86,186,19);
		choiceY.setBackground(new java.awt.Color(16777215));
		choiceDataSet = new java.awt.Choice();
		add(choiceDataSet);
		choiceDataSet.setBounds(190,60,186,19);
		choiceDataSet.setBackground(new java.awt.Color(16777215));
		panel4 = new java.awt.Panel();
		panel4.setLayout(null);
		panel4.setBounds(447,205,184,90);
		panel4.setBackground(new java.awt.Color(255));
		add(panel4);
		wrappingLabelT = new symantec.itools.awt.WrappingLabel();
		wrappingLabelT.setBounds(6,32,165,50);
		wrappingLabelT.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));
		wrappingLabelT.setBackground(new java.awt.Color(16777215));
		panel4.add(wrappingLabelT);
		buttonT = new java.awt.Button();
		buttonT.setLabel("t-test/conf interval");
		buttonT.setBounds(20,2,140,25);
		buttonT.setBackground(new java.awt.Color(16777215));
		panel4.add(buttonT);
		// Analysis buttons start disabled; setAllDesc enables them once a dependent variable other
		// than the placeholder is selected.
		buttonT.setEnabled(false);
		panel3 = new java.awt.Panel();
		panel3.setLayout(null);
		panel3.setBounds(245,395,184,90);
		panel3.setBackground(new java.awt.Color(16711680));
		add(panel3);
		wrappingLabelAnovaAv = new symantec.itools.awt.WrappingLabel();
		wrappingLabelAnovaAv.setBounds(8,32,165,50);
		wrappingLabelAnovaAv.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));
		wrappingLabelAnovaAv.setBackground(new java.awt.Color(16777215));
		panel3.add(wrappingLabelAnovaAv);
		buttonAnovaAv = new java.awt.Button();
		buttonAnovaAv.setLabel("Assumptions: ANOVA");
		buttonAnovaAv.setBounds(3,2,177,23);
		buttonAnovaAv.setBackground(new java.awt.Color(16777215));
		panel3.add(buttonAnovaAv);
		buttonAnovaAv.setEnabled(false);
		panel2 = new java.awt.Panel();
		panel2.setLayout(null);
		panel2.setBounds(42,395,184,90);
		panel2.setBackground(new java.awt.Color(16711680));
		add(panel2);
		wrappingLabelOst = new symantec.itools.awt.WrappingLabel("Chi-square test of independence, and Chi-square test of deviation from expected frequencies." );
		wrappingLabelOst.setBounds(8,32,165,50);
		wrappingLabelOst.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));
		wrappingLabelOst.setBackground(new java.awt.Color(16777215));
		panel2.add(wrappingLabelOst);
		// The chi-square button is not disabled here, in clearAll or in setAllDesc, because its
		// handler opens ChisquareTest without reading ds.
		oschisquare = new java.awt.Button();
		oschisquare.setLabel("Chi-square test");
		oschisquare.setBounds(3,2,177,23);
		oschisquare.setBackground(new java.awt.Color(16777215));
		panel2.add(oschisquare);
		choice1 = new java.awt.Choice();
		add(choice1);
		choice1.setBounds(190,34,186,19);
		choice1.setBackground(new java.awt.Color(16777215));
		buttonRaw = new java.awt.Button();
		buttonRaw.setLabel("Show Raw Data");
		buttonRaw.setBounds(221,163,125,20);
		buttonRaw.setBackground(new java.awt.Color(16777215));
		add(buttonRaw);
		buttonRaw.setEnabled(false);
		panelHist = new java.awt.Panel();
		panelHist.setLayout(null);
		panelHist.setBounds(42,300,184,90);
		panelHist.setBackground(new java.awt.Color(255));
		add(panelHist);
		wrappingLabelHist = new symantec.itools.awt.WrappingLabel();
		wrappingLabelHist.setBounds(6,32,165,50);
		wrappingLabelHist.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));
		wrappingLabelHist.setBackground(new java.awt.Color(16777215));
		panelHist.add(wrappingLabelHist);
		hist = new java.awt.Button();
		hist.setLabel("Histogram");
		hist.setBounds(20,2,137,26);
		hist.setBackground(new java.awt.Color(16777215));
		panelHist.add(hist);
		hist.setEnabled(false);
		panel1 = new java.awt.Panel();
		panel1.setLayout(null);
		panel1.setBounds(245,300,184,90);
		panel1.setBackground(new java.awt.Color(255));
		add(panel1);
		wrappingLabelStem = new symantec.itools.awt.WrappingLabel();
		wrappingLabelStem.setBounds(8,32,165,50);
		wrappingLabelStem.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));
		wrappingLabelStem.setBackground(new java.awt.Color(16777215));
		panel1.add(wrappingLabelStem);
		stem = new java.awt.Button();
		stem.setLabel("Stem and Leaf");
		stem.setBounds(16,3,147,26);
		stem.setBackground(new java.awt.Color(16777215));
		panel1.add(stem);
		stem.setEnabled(false);
		panelCorr = new java.awt.Panel();
		panelCorr.setLayout(null);
		panelCorr.setBounds(447,395,184,90);
		panelCorr.setBackground(new java.awt.Color(255));
		add(panelCorr);
		wrappingLabelCorr = new symantec.itools.awt.WrappingLabel();
		wrappingLabelCorr.setBounds(8,32,165,50);
		wrappingLabelCorr.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));
		wrappingLabelCorr.setBackground(new java.awt.Color(16777215));
		panelCorr.add(wrappingLabelCorr);
		corr = new java.awt.Button();
		corr.setLabel("Correlation/regression");
		corr.setBounds(3,2,175,25);
		corr.setBackground(new java.awt.Color(16777215));
		panelCorr.add(corr);
		corr.setEnabled(false);
		panelBp = new java.awt.Panel();
		panelBp.setLayout(null);
		panelBp.setBounds(245,205,184,90);
		panelBp.setBackground(new java.awt.Color(255));
		add(panelBp);
		wrappingLabelBp = new symantec.itools.awt.WrappingLabel();
		wrappingLabelBp.setBounds(6,32,165,50);
		wrappingLabelBp.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));
		wrappingLabelBp.setBackground(new java.awt.Color(16777215));
		panelBp.add(wrappingLabelBp);
		bp = new java.awt.Button();
		bp.setLabel("Box Plot");
		bp.setBounds(28,2,120,25);
		bp.setBackground(new java.awt.Color(16777215));
		panelBp.add(bp);
		bp.setEnabled(false);
		panelAnova = new java.awt.Panel();
		panelAnova.setLayout(null);
		panelAnova.setBounds(447,300,184,90);
		panelAnova.setBackground(new java.awt.Color(255));
		add(panelAnova);
		wrappingLabelAnova = new symantec.itools.awt.WrappingLabel();
		wrappingLabelAnova.setBounds(6,32,165,50);
		wrappingLabelAnova.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));
		wrappingLabelAnova.setBackground(new java.awt.Color(16777215));
		panelAnova.add(wrappingLabelAnova);
		anova = new java.awt.Button();
		anova.setLabel("ANOVA");
		anova.setBounds(4,2,85,25);
		anova.setBackground(new java.awt.Color(16777215));
		panelAnova.add(anova);
		anova.setEnabled(false);
		anovaAdvanced = new java.awt.Button();
		anovaAdvanced.setLabel("Advanced");
		anovaAdvanced.setBounds(90,2,85,25);
		anovaAdvanced.setBackground(new java.awt.Color(16777215));
		panelAnova.add(anovaAdvanced);
		anovaAdvanced.setEnabled(false);
		panelDesc = new java.awt.Panel();
		panelDesc.setLayout(null);
		panelDesc.setBounds(42,205,184,90);
		panelDesc.setBackground(new java.awt.Color(255));
		add(panelDesc);
		wrappingLabelDesc = new symantec.itools.awt.WrappingLabel();
		wrappingLabelDesc.setBounds(8,32,165,50);
		wrappingLabelDesc.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 10));
		wrappingLabelDesc.setBackground(new java.awt.Color(16777215));
		panelDesc.add(wrappingLabelDesc);
		descr = new java.awt.Button();
		descr.setLabel("Descriptive");
		descr.setBounds(20,2,140,25);
		descr.setBackground(new java.awt.Color(16777215));
		panelDesc.add(descr);
		descr.setEnabled(false);
	
		// Default delimiters are space, tab, newline, carriage return and form feed, so "libA
		// libB" yields two libraries and TL is 2.
		java.util.StringTokenizer st = new java.util.StringTokenizer(libs);
		int TL = st.countTokens();

		// The placeholder goes in first so library tokens occupy indexes 1 to TL.
		choice1.add("None selected");
		for(int i = 0; i < TL; i++)
			choice1.add(st.nextToken());
		
		dataFileNameReader1 = new dataFileNameReader();
		dataFileNameReader1.setApp(this);
		dataFileNameReader1.cb = cb;
		// Built-in dataset so ds is not null before any file is loaded. Each row is {group, X,
		// Pain Relief}, matching the names below.
		double d[][] = new double[12][3];
		d[0] = new double[]{1,1,0};
		d[1] = new double[]{1,3,11};
		d[2] = new double[]{1,5,2};
		d[3] = new double[]{2,2,3};
		d[4] = new double[]{2,6,4};
		d[5] = new double[]{2,8,5};
		d[6] = new double[]{1,1,8};
		d[7] = new double[]{1,3,12};
		d[8] = new double[]{1,5,14};
		d[9] = new double[]{2,2,5};
		d[10] = new double[]{2,6,22};
		d[11] = new double[]{2,8,15};
		String s[] = {"group","X","Pain Relief"};
		ds = new dataSet(s,d);
		// One listener of each kind serves all controls and picks the handler by comparing the
		// event source.
		SymAction lSymAction = new SymAction();
		SymItem lSymItem = new SymItem();
		bp.addActionListener(lSymAction);
		corr.addActionListener(lSymAction);
		descr.addActionListener(lSymAction);
		anova.addActionListener(lSymAction);
		anovaAdvanced.addActionListener(lSymAction);
		stem.addActionListener(lSymAction);
		buttonRaw.addActionListener(lSymAction);
		choice1.addItemListener(lSymItem);
		oschisquare.addActionListener(lSymAction);
		buttonAnovaAv.addActionListener(lSymAction);
		hist.addActionListener(lSymAction);
		buttonT.addActionListener(lSymAction);
		choiceDataSet.addItemListener(lSymItem);
		choiceY.addItemListener(lSymItem);
		choiceX.addItemListener(lSymItem);
		choiceG.addItemListener(lSymItem);
		buttonPaste.addActionListener(lSymAction);
		// Choice.select does not fire an ItemEvent, so the dataset names are requested directly on
		// the next line. If L had no tokens, index 1 does not exist and select throws.
		choice1.select(1);
		dataFileNameReader1.getData(choice1.getSelectedItem()+"/datasets");
	}//init end
	showDoc showDoc1 = null;
	/**
	 * Stores the showDoc passed in, replacing any earlier one.
	 */
	public void setInformDoc(showDoc d){
		showDoc1 = d;
	}

	/**
	 * Rebuilds the dataset list from the names dataFileNameReader1 currently holds, with the
	 * placeholder first so file i lands at index i+1. If there are no files, only the placeholder
	 * remains and the list is disabled.
	 */
	public void dataChanged(){
		choiceDataSet.removeAll();
		choiceDataSet.addItem(selDs);
		String s[] = dataFileNameReader1.getFiles();
		for(int i = 0; i < s.length; i++)
		{
			choiceDataSet.addItem(s[i]);
		}
		if(choiceDataSet.countItems() == 1)
			choiceDataSet.setEnabled(false);
		else choiceDataSet.setEnabled(true);
	}

	/**
	 * Installs a freshly read dataset, hides the reader panel and rebuilds the Y, X and group
	 * lists, then recomputes captions and button states. Y and X get the placeholder and every
	 * variable; G gets only the variables that grouping() flags.
	 */
	public void newData(dataSet d){
		dataReader1.setVisible(false);
		ds = d;
		// The flags are indexed in parallel with d.names, so b[i] tells whether names[i] can serve
		// as a grouping variable.
		boolean b[] = d.grouping();
		// Counted here for anovaAdvanced_ActionPerformed, which subtracts it from the variable
		// count.
		groupcount = 0;
		choiceG.removeAll();
		choiceG.addItem(selVar);
		for(int i = 0; i < d.names.length; i++)
		if(b[i])
		{choiceG.addItem(d.names[i]);groupcount++;}
		//No grouping variable was found: replace the placeholder item.
		if(choiceG.getItemCount() <= 1)
		{
			choiceG.remove(0);
			choiceG.addItem("None available");
		}
		choiceY.removeAll();
		// With zero variables the list gets only "None Available" at index 0, which setAllDesc
		// treats as no dependent variable selected.
		if(d.names.length > 0)
		{
			choiceY.addItem(selVar);
			for(int i = 0; i < d.names.length; i++)
			choiceY.add(d.names[i]);
		}else choiceY.add("None Available");
		choiceX.removeAll();
		if(d.names.length > 0)
		{
			choiceX.addItem(selVar);
			for(int i = 0; i < d.names.length; i++)
			choiceX.add(d.names[i]);
		}else choiceX.add("None Available");
		// The new lists select index 0, so this call normally leaves all Y-based buttons disabled
		// until the user picks a variable.
		setAllDesc();
	}
	
	/**
	 * Handles text by code: 1 shows it as the dataset description, 2 keeps it as raw user data and
	 * lists the current variables, and 3 opens it in a raw-data window titled with the selected
	 * dataset.
	 */
	public void description(String d, int code)
	{
		if(code == 1)
		{
			textAreaDesc.setText(d);
		}else if(code == 2){
			// Code 2 builds its variable list from ds, so ds must already hold the user-entered
			// dataset, with ds.k names to print.
			rawData = d;
			String des = "User-entered dataset\n\nVariables:\n";
			for(int i = 0; i < ds.k; i++)
			des +=ds.names[i]+("\n");
			textAreaDesc.setText(des);
		}else if(code == 3){
			// Each code-3 call opens a new window; earlier ones stay open.
			showRawFrame srf = new showRawFrame(d);
			srf.setTitle(choiceDataSet.getSelectedItem());
			srf.show();
		}
	}

	/**
	 * Codebase string set in init; dataFileNameReader1 receives a copy of this reference during
	 * init.
	 */
	String cb = "";
	class SymAction implements java.awt.event.ActionListener
	{
		/**
		 * The if and else-if chains mix, but every source is a distinct button, so each event runs
		 * at most one handler.
		 */
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == bp)
				bp_ActionPerformed(event);
			if (object == corr)
				corr_ActionPerformed(event);
			if (object == descr)
				descr_ActionPerformed(event);
			else if (object == anova)
				anova_ActionPerformed(event);
			else if (object == anovaAdvanced)
				anovaAdvanced_ActionPerformed(event);
			else if (object == stem)
				stem_ActionPerformed(event);
			if (object == buttonRaw)
				buttonRaw_ActionPerformed(event);
			if (object == oschisquare)
				oschisquare_ActionPerformed(event);
			else if (object == buttonAnovaAv)
				buttonAnovaAv_ActionPerformed(event);
			else if (object == hist)
				hist_ActionPerformed(event);
			if (object == buttonT)
				buttonT_ActionPerformed(event);
			else if (object == buttonPaste)
				buttonPaste_ActionPerformed(event);
		}
	}
	
	/**
	 * Both placeholders share the same text, and code compares indexes against 0 or 1 rather than
	 * this text.
	 */
	static final String selDs = "None selected";
	static final String selVar = "None selected";

	/**
	 * Returns true when s is absent from L, comparing with case-sensitive equals. Example: items
	 * {"a","b"} and s "b" set OK to false at i = 1, and the loop stops.
	 */
	boolean checkForDup(java.awt.List L, String s) {
		String[] xx = L.getItems();

		boolean OK = true;

		for (int i = 0; i < xx.length; i++) {
			if (xx[i].equals(s)) {
				OK = false;

				break;
			}
		}

		return OK;
	}

	/**
	 * Opens one box plot of Y, or one per level of the grouping variable, in a new frame each
	 * click.
	 */
	void bp_ActionPerformed(java.awt.event.ActionEvent event) {
		String s[] = {"X","Y"};
		String svy = choiceY.getSelectedItem();
		// Index 0 is the placeholder or "None available", so an index below 1 plots all Y values
		// in a single box.
		if(choiceG.getSelectedIndex() < 1){
			bpf = new bpFrame(1);
			bpf.show();
			bpf.setData(ds.getVar(svy));
		}else {
			String gn = choiceG.getSelectedItem();
			// getGroups returns one Y array per group level; the labels use the position, not the
			// stored group value. For example, two levels of "group" become "group 1" and "group
			// 2".
			double list1[][] = ds.getGroups(gn,svy);
			String temp[] = new String[list1.length];
			for(int i = 0; i < list1.length ; i++){
				temp[i] = gn+" "+(i+1);
			}
			bpf = new bpFrame(list1.length);
			bpf.show();
			bpf.setData(list1,temp);
		}
		// Set after setData on both paths, so the Y name labels the axis whether one or several
		// boxes are drawn.
		bpf.setYaxisLabel(choiceY.getSelectedItem());
	}

	void setBoxg() {
	
	}

	/**
	 * Recomputes every caption and enabled flag from ds and the three variable lists. It
	 * dereferences ds.names, so ds must not be null.
	 */
	void setAllDesc() {
		// Advanced ANOVA needs at least two variables and does not depend on the list selections.
		if(ds.names.length>1)
		{
			anovaAdvanced.setEnabled(true);
			try{
				wrappingLabelAnova.setText("Click \"Advanced\" button to do all kinds of ANOVA designs.");
			}catch(Exception e){}
		}
		else {
			anovaAdvanced.setEnabled(false);
			try{
				wrappingLabelAnova.setText("");}
			catch(Exception e){}
		}
		// An empty list returns -1 from getSelectedIndex, so the item-count test covers the case
		// the index test misses.
		if(choiceY.getSelectedIndex() == 0 || choiceY.getItemCount() == 0){
			
			try {
				wrappingLabelBp.setText("");
				wrappingLabelHist.setText("");
				wrappingLabelCorr.setText("");
				wrappingLabelDesc.setText("");
				wrappingLabelStem.setText("");
				wrappingLabelAnovaAv.setText("");
				wrappingLabelT.setText("");
				bp.setEnabled(false);
				corr.setEnabled(false);
				anova.setEnabled(false);
				buttonAnovaAv.setEnabled(false);
				descr.setEnabled(false);
				hist.setEnabled(false);
				stem.setEnabled(false);
				buttonT.setEnabled(false);
			}
			
			catch (java.beans.PropertyVetoException e) {
			}
			// Returns before the Y-based enabling below; buttonRaw and anovaAdvanced keep the
			// states they already had.
			return;
		}
		String yv = choiceY.getSelectedItem();
		String xv = choiceX.getSelectedItem();
		bp.setEnabled(true);
		descr.setEnabled(true);
		stem.setEnabled(true);
		hist.setEnabled(true);
		// Raw data stays viewable once any dependent variable is chosen, on both the grouped and
		// ungrouped paths.
		buttonRaw.setEnabled(true);
		buttonT.setEnabled(true);
		// Ungrouped: ANOVA and its assumption demo need a grouping variable, so they stay
		// disabled.
		if(choiceG.getSelectedIndex() < 1){
			anova.setEnabled(false);
			buttonAnovaAv.setEnabled(false);
			try{
				wrappingLabelHist.setText("Histogram for \""+yv+".\"");
				wrappingLabelT.setText("One-sample t test and confidence interval for "+
				"\""+yv+".\"");
				wrappingLabelBp.setText("Box plot for \""+yv+".\"");
				wrappingLabelDesc.setText("Descriptive statistics for \""+yv+".\"");
				wrappingLabelStem.setText("Stem and leaf display for \""+yv+"."+
				"\"");
			}catch(java.beans.PropertyVetoException e){}
			// Correlation needs a real X as well as Y; with the placeholder X the button is
			// disabled and its caption cleared.
			if(choiceX.getSelectedIndex() <1){
				try{
					wrappingLabelCorr.setText("");
					wrappingLabelAnovaAv.setText("");
				}catch(java.beans.PropertyVetoException e){}
				corr.setEnabled(false);
			}
			else {
				corr.setEnabled(true);
				try{
					wrappingLabelCorr.setText("Correlate \""+xv+"\" with \""+yv+"\"");
				}catch(java.beans.PropertyVetoException e){}
			}
		}		
		else {
			// Grouped: every caption names the grouping variable, and ANOVA uses it as the
			// independent variable with Y as dependent.
			anova.setEnabled(true);
			buttonAnovaAv.setEnabled(true);
			try {
				String gn = choiceG.getSelectedItem();
				wrappingLabelT.setText("Independent groups t test and confidence interval for \""+yv+".\"");
				wrappingLabelStem.setText("Stem and leaf displays for \""+yv+
				"\" separately for each level of \""+gn+".\"");
				wrappingLabelHist.setText("Histograms for \""+yv+
				"\" separately for each level of \""+gn+".\"");
					
				wrappingLabelBp.setText("Parallel box plots for \""+yv+
				"\" as a function of \""+gn+".\"");
				wrappingLabelDesc.setText("Descriptive statistics for \""+yv+
				"\" as a function of \""+gn+".\"");
				wrappingLabelAnova.setText("Click \"ANOVA\" to do one-way ANOVA with IV \""+gn+"\" and DV \""
				+yv+".\""+" Or click"+"\"Advanced\" to do advanced ANOVA.");
				wrappingLabelAnovaAv.setText("Simulate assumption violations with IV \""+gn+"\" and DV \""
				+yv+".\"");
				// Index above 0 means a real X, so the correlation is run separately within each
				// group.
				if(choiceX.getSelectedIndex() >0){
					corr.setEnabled(true);
					wrappingLabelCorr.setText("Correlate \""
					+xv+"\" with \""+yv+"\" separately for each level of \""+
					choiceG.getSelectedItem()+".\"");
				}
				else {wrappingLabelCorr.setText("");
					corr.setEnabled(false);}
			}catch (java.beans.PropertyVetoException e) {}
		}
	}

	void setRegDesc() {
		
	}

	/**
	 * Clears all captions, disables every analysis button except chi-square, and empties the three
	 * variable lists. When ds is still present, setAllDesc then runs with an empty Y list, so it
	 * only restores the Advanced button, for example re-enabling it for a three-variable ds.
	 */
	void clearAll() {
	
		try{
			wrappingLabelBp.setText("");
			wrappingLabelHist.setText("");
			wrappingLabelCorr.setText("");
			wrappingLabelDesc.setText("");
			wrappingLabelAnova.setText("");
			wrappingLabelStem.setText("");
			wrappingLabelAnovaAv.setText("");
			wrappingLabelT.setText("");
			bp.setEnabled(false);
			corr.setEnabled(false);
			anova.setEnabled(false);
			buttonAnovaAv.setEnabled(false);
			descr.setEnabled(false);
			hist.setEnabled(false);
			stem.setEnabled(false);
			buttonT.setEnabled(false);
			buttonRaw.setEnabled(false);
			anovaAdvanced.setEnabled(false);}
		catch(Exception e){}


		choiceY.removeAll();
		choiceX.removeAll();
		choiceG.removeAll();
		if(ds != null) setAllDesc();			

	}
	/**
	 * Number of grouping variables found by newData.
	 */
	int groupcount = 0;

	/**
	 * Opens one scatter plot of X against Y, or one per group level, built from parallel per-group
	 * X and Y arrays.
	 */
	void corr_ActionPerformed(java.awt.event.ActionEvent event) {
		String svy = choiceY.getSelectedItem();
		String svx = choiceX.getSelectedItem();
		if(choiceG.getSelectedIndex() < 1){
			double yy[] = ds.getVar(svy);
			double xx[] = ds.getVar(svx);
			scatterFrame spf = new scatterFrame(xx,yy,svx,svy);
			spf.show();
		}
		else {
			String gn = choiceG.getSelectedItem();
			double dataY[][] = ds.getGroups(gn,svy);
			// X and Y groups come from the same grouping variable, so dataX[i] and dataY[i] cover
			// the same level.
			double dataX[][] = ds.getGroups(gn,svx);
			int k = dataY.length;
			scatterFrame[] spfArray = new scatterFrame[k];
			int xoff=0,yoff=0;
			// Each frame moves 20 pixels right and down from the one before; the third frame is
			// shifted by (40, 40).
			for(int i = 0; i < dataY.length; i++){
				spfArray[i] = new scatterFrame(dataX[i],dataY[i],svx,svy);
				spfArray[i].show();
				java.awt.Rectangle r = spfArray[i].getBounds();
				r.x += xoff;r.y += yoff;
				spfArray[i].setTitle("Scatter Plot: "+gn+" "+(i+1));
				spfArray[i].setBounds(r);
				xoff += 20;yoff += 20;
			}
		}
	}

	/**
	 * Shows descriptive statistics in one window, either a single desc of Y named after Y, or one
	 * desc per group level named by position, such as "group 2".
	 */
	void descr_ActionPerformed(java.awt.event.ActionEvent event) {
		descFrame df = new descFrame();
		df.show();
		String svy = choiceY.getSelectedItem();
		String gn = choiceG.getSelectedItem();
		desc[] dd;
		if(choiceG.getSelectedIndex() < 1){
			dd = new desc[1];
			desc d = new desc(ds.getVar(svy));
			d.setName(svy);
			dd[0] = d;
		}else {
			double dataY[][] = ds.getGroups(gn,svy);
			dd = new desc[dataY.length];
			for(int i = 0; i < dataY.length; i++)
			{dd[i] = new desc(dataY[i]);dd[i].setName(gn+" "+(i+1));}				
		}
		df.setData(dd);
	}

	/**
	 * Runs a one-way ANOVA of Y on the selected grouping variable. The button is enabled only when
	 * a grouping variable is selected.
	 */
	void anova_ActionPerformed(java.awt.event.ActionEvent event) {

		String gn = choiceG.getSelectedItem();
		anovaFrame af = new anovaFrame();
		af.show();
		double dataY[][] = ds.getGroups(gn,choiceY.getSelectedItem());
		int k = dataY.length;
		int N[] = new int[k];
		for(int i = 0 ; i < k; i++)N[i] = dataY[i].length;
		af.setName(gn);
		af.setData(dataY);
		af.show();
	}

	/**
	 * Picks the advanced ANOVA window by the number of non-grouping variables. Example: six
	 * variables with two grouping ones gives 6 - 2 = 4, above 3, so multiAnova opens; five
	 * variables with two grouping ones gives 3, so multiAnovaSimple opens.
	 */
	void anovaAdvanced_ActionPerformed(java.awt.event.ActionEvent event) {
		if(ds.names.length-groupcount>3)
		{
			multiAnova ma = new multiAnova();

			ma.setData(ds);
			ma.show();
		}else {
			multiAnovaSimple mas = new multiAnovaSimple();
			mas.setData(ds);
			mas.show();
		}
	}

	/**
	 * Opens one stem-and-leaf display of Y, or one per group level, each labeled with Y as the
	 * dependent variable.
	 */
	void stem_ActionPerformed(java.awt.event.ActionEvent event) {
		String gn = choiceG.getSelectedItem();
		String s[] = {"X","Y"};
		String svy = choiceY.getSelectedItem();
		if(choiceG.getSelectedIndex() < 1){
			stemFrame slf = new stemFrame();
			slf.setData(ds.getVar(svy));
			slf.setDv(svy);
			slf.show();
		}else {
			double dataY[][] = ds.getGroups(gn,svy);
			int k = dataY.length;
			stemFrame[] slfArray = new stemFrame[k];
			int xoff=0,yoff=0;
			// Frames cascade 20 pixels apart and are titled by group position, as in the scatter
			// plots.
			for(int i = 0; i < dataY.length; i++){
				slfArray[i] = new stemFrame();
				slfArray[i].setData(dataY[i]);
				slfArray[i].setDv(svy);
				slfArray[i].show();
				java.awt.Rectangle r = slfArray[i].getBounds();
				r.x += xoff;r.y += yoff;
				slfArray[i].setTitle("Stem and Leaf Display: "+gn+" "+(i+1));
				slfArray[i].setBounds(r);
				xoff += 20;yoff += 20;
			}
		}

	}

	/**
	 * Index 0 is the user-entered case, which reopens the editor. Any other index fetches the
	 * chosen file's text with code 3 so it opens in a raw-data window.
	 */
	void buttonRaw_ActionPerformed(java.awt.event.ActionEvent event) {
		if(choiceDataSet.getSelectedIndex() == 0) showRaw();
		else {
			String dsn =cb+choice1.getSelectedItem()+"/"+choiceDataSet.getSelectedItem();
	
			if(dsn.length()!=0)
			dr.getData(dsn, 3);
		}
	}

	/**
	 * Switching libraries drops the dataset and requests the new library's file names. Choosing
	 * the placeholder instead leaves a blank dataset list.
	 */
	void choice1_ItemStateChanged(java.awt.event.ItemEvent event) {
		choiceY.removeAll();
		choiceX.removeAll();
		choiceG.removeAll();
		choiceY.add(" ");
		choiceX.add(" ");
		choiceG.add(" ");
		textAreaDesc.setText("");
		// Nulling ds before clearAll keeps clearAll from calling setAllDesc on the old dataset.
		ds = null;
		if(choice1.getSelectedIndex()==0){
			choiceDataSet.removeAll();
			choiceDataSet.add(" ");
		}
		else
		{
			try{
			// Any exception from the request is shown in a message window instead of stopping the
			// handler.
			dataFileNameReader1.getData(choice1.getSelectedItem()+"/datasets");
			}catch(Exception e){message m = new message("\ndata file name reader error ");m.show();}
		}
		// clearAll removes the blank entries added above, leaving the variable lists empty until
		// newData fills them.
		clearAll();
	}

	void buttonOsav_ActionPerformed(java.awt.event.ActionEvent event) {
	
	}

	/**
	 * Opens a standalone chi-square window that reads no variables from this applet.
	 */
	void oschisquare_ActionPerformed(java.awt.event.ActionEvent event) {
		ChisquareTest ct = new ChisquareTest();
		ct.show();
	}

	/**
	 * Passes the per-group Y arrays for the selected grouping variable to the assumption
	 * simulator, with "Test" as the fixed label.
	 */
	void buttonAnovaAv_ActionPerformed(java.awt.event.ActionEvent event) {
		String svy = choiceY.getSelectedItem();
		anovaAv anav = new anovaAv();
		anav.setData(ds.getGroups(choiceG.getSelectedItem(),svy),"Test");
		anav.show();
	}

	/**
	 * Opens one histogram of Y, or one per group level, titled with Y, the group name and the
	 * level position.
	 */
	void hist_ActionPerformed(java.awt.event.ActionEvent event) {
		String gn = choiceG.getSelectedItem();
		String svy = choiceY.getSelectedItem();
		if(choiceG.getSelectedIndex() < 1){
			iHistFrame slf = new iHistFrame(ds.getVar(svy));
			slf.setTitle("Histogram of "+svy);
			slf.show();
		}else {
			double dataY[][] = ds.getGroups(gn,svy);
			int k = dataY.length;
			iHistFrame[] slfArray = new iHistFrame[k];
			int xoff=0,yoff=0;
			for(int i = 0; i < dataY.length; i++){
				slfArray[i] = new iHistFrame(dataY[i]);
				slfArray[i].show();
				slfArray[i].setTitle("Histogram of ");
				java.awt.Rectangle r = slfArray[i].getBounds();
				r.x += xoff;r.y += yoff;
				slfArray[i].setTitle("Histogram of "+svy+" "+gn+" "+(i+1));
				slfArray[i].setBounds(r);
				xoff += 20;yoff += 20;
			}
		}
	}

	/**
	 * Ungrouped, it runs a one-sample t test on all Y values. Grouped, it builds a desc for each
	 * level and passes them to ttestFrame for comparisons between groups.
	 */
	void buttonT_ActionPerformed(java.awt.event.ActionEvent event) {
		String svy = choiceY.getSelectedItem();
		if(choiceG.getSelectedIndex() < 1){
			onetFrame tf = new onetFrame(ds.getVar(svy),svy);
			tf.show();
		}else {
			String gn = choiceG.getSelectedItem();
			double[][] dataY = ds.getGroups(gn, svy);			
			
			desc descript[] = new desc[dataY.length];
			for(int i = 0; i < dataY.length; i++)
				descript[i] = new desc(dataY[i]);
			ttestFrame tf = new ttestFrame(descript);
			tf.setTitle("t tests for "+svy);
			tf.show();
		}

	}

	/**
	 * Any real dataset choice shows the reader panel, clears state, starts reading cb + library +
	 * "/" + file, then requests the matching description. Choosing index 0 just drops the dataset.
	 */
	void choiceDataSet_ItemStateChanged(java.awt.event.ItemEvent event) {
		if(choiceDataSet.getSelectedIndex() != 0){
			dataReader1.setApp(this);
			dataReader1.setVisible(true);
			buttonRaw.setEnabled(false);
			// The previous dataset, its lists, buttons and description are dropped before the
			// read, so nothing acts on it while the read runs or after it fails.
			ds = null;
			clearAll();
			textAreaDesc.setText("");
			try{
				int sel = choiceDataSet.getSelectedIndex();
				if(sel>0)
				dataReader1.getData(
				cb+choice1.getSelectedItem()+"/"+choiceDataSet.getSelectedItem());
			}catch (Exception e) {message m = new message("\ndataReader error "+e.getMessage());m.show();}
			// The description is requested even if the read above threw, since getDescInfo runs
			// after the catch.
			getDescInfo();
			// Turned back on after the read request, undoing the disable at the start of this
			// handler.
			buttonRaw.setEnabled(true);
		}
		else {
			ds = null;
			clearAll();		
		}

	}

	/**
	 * Changing Y, X or G selections only recomputes captions and enabled flags; no data is read.
	 */
	void choiceY_ItemStateChanged(java.awt.event.ItemEvent event) {
	
			setAllDesc();
	}

	void choiceX_ItemStateChanged(java.awt.event.ItemEvent event) {
		setAllDesc();
	
	}

	void choiceG_ItemStateChanged(java.awt.event.ItemEvent event) {
		setAllDesc();
	}

	/**
	 * Builds the description address from the selected library and file with "Desc" appended.
	 * Library "libA" with file "f1" gives cb + "libA/f1Desc", requested with code 1.
	 */
	void getDescInfo() {
		String dsn =choice1.getSelectedItem()+"/"+choiceDataSet.getSelectedItem();

		if(dsn.length()!=0)
			dr.getData(cb+dsn+"Desc", 1);
	}

	/**
	 * Acts only on SELECTED events and ignores deselection events.
	 */
	class SymItem implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent event) {
			if (event.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
				Object object = event.getSource();
				if (object == choice1)
					choice1_ItemStateChanged(event);
				else if (object == choiceDataSet)
					choiceDataSet_ItemStateChanged(event);
				else if (object == choiceY)
					choiceY_ItemStateChanged(event);
				else if (object == choiceX)
					choiceX_ItemStateChanged(event);
				else if (object == choiceG)
					choiceG_ItemStateChanged(event);
			}
		}
	}

	/**
	 * Selecting the library placeholder programmatically fires no ItemEvent, so the library
	 * handler does not run here.
	 */
	void buttonPaste_ActionPerformed(java.awt.event.ActionEvent event) {
	choice1.select(0);
	showRaw();
	}

/**
 * Switches to user-entered data by opening the editor on the last stored raw text. The dataset
 * list is reduced to a single "User-entered" entry, which buttonRaw_ActionPerformed treats as
 * index 0.
 */
void showRaw(){
	// The previous dataset is dropped, so Advanced does not stay on it while the editor is open.
	ds = null;
	clearAll();
	choiceDataSet.select(0);
	choiceDataSet.removeAll();
	choiceDataSet.add("User-entered");
	// The editor gets this applet twice, as owner and as the showDoc to inform.
	rawDataFrame rdf = new rawDataFrame(this,rawData);
	rdf.setInformDoc(this);
	rdf.show();
	rdf.setFocus();
}

	/**
	 * Opens the page named by the CopyInstruction parameter, relative to the code base, in the
	 * "_open" browser target. A name not ending in .html or .HTML only shows a message.
	 */
	public void showHtml(){
		if(this.getParameter("CopyInstruction")!=null){
			try{
				String url = this.getParameter("CopyInstruction").trim();
				if(!(url.endsWith(".html")||url.endsWith(".HTML"))){
					message m = new message("Please enter a HTML file to show the copy instruction.");
					m.show();
				}
				else {
					// A malformed address throws here and is caught below, which shows the no-file
					// message.
					java.net.URL url1 = new java.net.URL(getCodeBase()+url);
					System.out.println("url1="+url1);
					this.getAppletContext().showDocument(url1, "_open");
				}
			}catch(Exception e){
				message m = new message("There is no HTML file specified to do \"Copy\" and \"Paste\".");
				m.show();
			}
			
		}
	}
}
