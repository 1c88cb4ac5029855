/*
 * Runs a statistics applet with this flow: a data library is picked from the space-separated L
 * parameter, its dataset names are listed, a chosen dataset is read, and its variables fill the Y,
 * X and grouping choices. Each analysis button then opens a frame on the selected columns. Readers
 * report back through dataChanged after file names arrive, newData with a parsed dataSet, and
 * description with text tagged by a numeric code. setAllDesc keeps every analysis button's enabled
 * state and help label in step with the current selections. Wherever ds is set to null, clearAll
 * follows and disables each button whose handler reads ds.
 */
package analysis;

import RVLS.dataSet;
import RVLS.desc;
import RVLS.descFrame;
import RVLS.message;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.util.StringTokenizer;

import symantec.itools.awt.WrappingLabel;

/**
 * Implements genApp so its readers can hand back file lists and datasets, and is passed as the
 * showDoc target to rawDataFrame through setInformDoc.
 */
public class analysis_2 extends java.applet.Applet implements genApp,showDoc
{
 /**
  * Fetches text resources; the code sent with each request (1 for the dataset's Desc file, 3 for
  * raw data) matches a branch in description.
  */
 descReader dr;
 /**
  * Dataset behind every analysis handler; newData replaces it, and it is nulled whenever the
  * library or dataset selection resets.
  */
 dataSet ds;
 bpFrame bpf;
 dataFileNameReader dataFileNameReader1;
 int dataLines=0;
 /**
  * Last text delivered with description code 2; showRaw reopens the editor with it so earlier user
  * data can be edited again.
  */
 String rawData="";
 /**
  * Space-separated library names from the L applet parameter, each added to choice1 after the
  * placeholder entry.
  */
 String libs;
 dataReader dataReader1;
 Button buttonPaste;
 TextArea textAreaDesc;
 Choice choiceG;
 Label label6;
 Label label3;
 Label label2;
 Label label5;
 Label label4;
 Choice choiceX;
 Choice choiceY;
 Choice choiceDataSet;
 Panel panel4;
 WrappingLabel wrappingLabelT;
 Button buttonT;
 Panel panel3;
 WrappingLabel wrappingLabelQQplot;
 Button buttonQQplot;
 Panel panel2;
 WrappingLabel wrappingLabelOst;
 Button oschisquare;
 Choice choice1;
 Button buttonRaw;
 Panel panelHist;
 WrappingLabel wrappingLabelHist;
 Button hist;
 Panel panel1;
 WrappingLabel wrappingLabelStem;
 Button stem;
 Panel panelCorr;
 WrappingLabel wrappingLabelCorr;
 Button corr;
 Panel panelBp;
 WrappingLabel wrappingLabelBp;
 Button bp;
 Panel panelAnova;
 WrappingLabel wrappingLabelAnova;
 Button anova;
 Button anovaAdvanced;
 Panel panelDesc;
 WrappingLabel wrappingLabelDesc;
 Button descr;

 public void init()
 {
 setLayout(null);
 setSize(664,530);
 setBackground(Color.white);

 // Code base as a string; every data, description and file-list path is built by appending to it.
 cb=getCodeBase().toString();

 // normalize a "file:" code base to the "file:///" form
 int in=cb.indexOf("file:");
 if(in==0&&cb.indexOf("file:///")==-1)
  {
   cb="file:///"+cb.substring(6);
  }
 libs=getParameter("L");

 dr=new descReader(this);
 // Loading panel, kept hidden until a dataset read starts in choiceDataSet_ItemStateChanged and
 // hidden again by newData.
 dataReader1 = new dataReader();
dataReader1.setLayout(null);
dataReader1.setVisible(false);
dataReader1.setBounds(248,149,185,52);
dataReader1.setFont(new Font("Dialog", Font.PLAIN, 12));
dataReader1.setBackground( new Color(16776960));add(dataReader1);
buttonPaste = new Button();
buttonPaste.setLabel(" Enter/Edit User Data");
buttonPaste.setBounds(441,165,161,18);
buttonPaste.setBackground( new Color(16777215));add(buttonPaste);
textAreaDesc = new TextArea();
textAreaDesc.setEditable(false);
textAreaDesc.setBounds(397,35,249,121);
textAreaDesc.setFont(new Font("Monospaced", Font.PLAIN, 12));
textAreaDesc.setBackground( new Color(16777215));add(textAreaDesc);
choiceG = new Choice();add(choiceG);
choiceG.setBounds(190,138,186,19);
choiceG.setBackground( new Color(16777215));
label6 = new Label("Grouping Variable", Label.RIGHT);
label6.setBounds(8,139,161,16);
add(label6);
label3 = new Label("Predictor Variable (X)", Label.RIGHT);
label3.setBounds(7,112,161,16);
add(label3);
label2 = new Label("Dependent Variable (Y)", Label.RIGHT);
label2.setBounds(7,87,161,16);
add(label2);
label5 = new Label("Dataset", Label.RIGHT);
label5.setBounds(7,61,161,16);
add(label5);
label4 = new Label("Data Library", Label.RIGHT);
label4.setBounds(7,35,161,16);
add(label4);
choiceX = new Choice();add(choiceX);
choiceX.setBounds(190,111,186,19);
choiceX.setBackground( new Color(16777215));
choiceY = new Choice();add(choiceY);
choiceY.setBounds(190,86,186,19);
choiceY.setBackground( new Color(16777215));
choiceDataSet = new Choice();add(choiceDataSet);
choiceDataSet.setBounds(190,60,186,19);
choiceDataSet.setBackground( new Color(16777215));
panel4 = new Panel();
panel4.setLayout(null);
panel4.setBounds(447,205,184,90);
panel4.setBackground( new Color(255));add(panel4);
wrappingLabelT = new WrappingLabel();
wrappingLabelT.setBounds(6,32,165,50);
wrappingLabelT.setFont(new Font("SansSerif", Font.PLAIN, 10));
wrappingLabelT.setBackground( new Color(16777215));
panel4.add(wrappingLabelT);
buttonT = new Button();
buttonT.setLabel("t-test/conf interval");
buttonT.setBounds(20,2,140,25);
buttonT.setBackground( new Color(16777215));
panel4.add(buttonT);
// Analysis buttons start disabled; setAllDesc enables them only once a dependent variable is
// selected.
buttonT.setEnabled(false);
panel3 = new Panel();
panel3.setLayout(null);
panel3.setBounds(245,395,184,90);
panel3.setBackground( new Color(255));add(panel3);
wrappingLabelQQplot = new WrappingLabel();
wrappingLabelQQplot.setBounds(8,32,165,50);
wrappingLabelQQplot.setFont(new Font("SansSerif", Font.PLAIN, 10));
wrappingLabelQQplot.setBackground( new Color(16777215));
panel3.add(wrappingLabelQQplot);
buttonQQplot = new Button();
buttonQQplot.setLabel("Normal Quantile Plot");
buttonQQplot.setBounds(3,2,177,23);
buttonQQplot.setBackground( new Color(16777215));
panel3.add(buttonQQplot);
buttonQQplot.setEnabled(false);
panel2 = new Panel();
panel2.setLayout(null);
panel2.setBounds(42,395,184,90);
panel2.setBackground( new Color(255));add(panel2);
// The chi-square panel is the only one with fixed help text, and its button is never disabled
// because its handler opens ChisquareTest without reading ds.
wrappingLabelOst = new WrappingLabel("Chi-square test of independence, and Chi-square test of deviation from expected frequencies.");
wrappingLabelOst.setBounds(8,32,165,50);
wrappingLabelOst.setFont(new Font("SansSerif", Font.PLAIN, 10));
wrappingLabelOst.setBackground( new Color(16777215));
panel2.add(wrappingLabelOst);
oschisquare = new Button();
oschisquare.setLabel("Chi-square test");
oschisquare.setBounds(3,2,177,23);
oschisquare.setBackground( new Color(16777215));
panel2.add(oschisquare);
choice1 = new Choice();add(choice1);
choice1.setBounds(190,34,186,19);
choice1.setBackground( new Color(16777215));
buttonRaw = new Button();
buttonRaw.setLabel("Show Raw Data");
buttonRaw.setBounds(221,163,125,20);
buttonRaw.setBackground( new Color(16777215));add(buttonRaw);
// Enabled once a dataset is chosen, so raw text can be shown or edited.
buttonRaw.setEnabled(false);
panelHist = new Panel();
panelHist.setLayout(null);
panelHist.setBounds(42,300,184,90);
panelHist.setBackground( new Color(255));add(panelHist);
wrappingLabelHist = new WrappingLabel();
wrappingLabelHist.setBounds(6,32,165,50);
wrappingLabelHist.setFont(new Font("SansSerif", Font.PLAIN, 10));
wrappingLabelHist.setBackground( new Color(16777215));
panelHist.add(wrappingLabelHist);
hist = new Button();
hist.setLabel("Histogram");
hist.setBounds(20,2,137,26);
hist.setBackground( new Color(16777215));
panelHist.add(hist);
hist.setEnabled(false);
panel1 = new Panel();
panel1.setLayout(null);
panel1.setBounds(245,300,184,90);
panel1.setBackground( new Color(255));add(panel1);
wrappingLabelStem = new WrappingLabel();
wrappingLabelStem.setBounds(8,32,165,50);
wrappingLabelStem.setFont(new Font("SansSerif", Font.PLAIN, 10));
wrappingLabelStem.setBackground( new Color(16777215));
panel1.add(wrappingLabelStem);
stem = new Button();
stem.setLabel("Stem and Leaf");
stem.setBounds(16,3,147,26);
stem.setBackground( new Color(16777215));
panel1.add(stem);
stem.setEnabled(false);
panelCorr = new Panel();
panelCorr.setLayout(null);
panelCorr.setBounds(447,395,184,90);
panelCorr.setBackground( new Color(255));add(panelCorr);
wrappingLabelCorr = new WrappingLabel();
wrappingLabelCorr.setBounds(8,32,165,50);
wrappingLabelCorr.setFont(new Font("SansSerif", Font.PLAIN, 10));
wrappingLabelCorr.setBackground( new Color(16777215));
panelCorr.add(wrappingLabelCorr);
corr = new Button();
corr.setLabel("Correlation/regression");
corr.setBounds(3,2,175,25);
corr.setBackground( new Color(16777215));
panelCorr.add(corr);
corr.setEnabled(false);
panelBp = new Panel();
panelBp.setLayout(null);
panelBp.setBounds(245,205,184,90);
panelBp.setBackground( new Color(255));add(panelBp);
wrappingLabelBp = new WrappingLabel();
wrappingLabelBp.setBounds(6,32,165,50);
wrappingLabelBp.setFont(new Font("SansSerif", Font.PLAIN, 10));
wrappingLabelBp.setBackground( new Color(16777215));
panelBp.add(wrappingLabelBp);
bp = new Button();
bp.setLabel("Box Plot");
bp.setBounds(28,2,120,25);
bp.setBackground( new Color(16777215));
panelBp.add(bp);
bp.setEnabled(false);
panelAnova = new Panel();
panelAnova.setLayout(null);
panelAnova.setBounds(447,300,184,90);
panelAnova.setBackground( new Color(255));add(panelAnova);
wrappingLabelAnova = new WrappingLabel();
wrappingLabelAnova.setBounds(6,32,165,50);
wrappingLabelAnova.setFont(new Font("SansSerif", Font.PLAIN, 10));
wrappingLabelAnova.setBackground( new Color(16777215));
panelAnova.add(wrappingLabelAnova);
anova = new Button();
anova.setLabel("ANOVA");
anova.setBounds(4,2,85,25);
anova.setBackground( new Color(16777215));
panelAnova.add(anova);
anova.setEnabled(false);
anovaAdvanced = new Button();
anovaAdvanced.setLabel("Advanced");
anovaAdvanced.setBounds(90,2,85,25);
anovaAdvanced.setBackground( new Color(16777215));
panelAnova.add(anovaAdvanced);
anovaAdvanced.setEnabled(false);
panelDesc = new Panel();
panelDesc.setLayout(null);
panelDesc.setBounds(42,205,184,90);
panelDesc.setBackground( new Color(255));add(panelDesc);
wrappingLabelDesc = new WrappingLabel();
wrappingLabelDesc.setBounds(8,32,165,50);
wrappingLabelDesc.setFont(new Font("SansSerif", Font.PLAIN, 10));
wrappingLabelDesc.setBackground( new Color(16777215));
panelDesc.add(wrappingLabelDesc);
descr = new Button();
descr.setLabel("Descriptive");
descr.setBounds(20,2,140,25);
descr.setBackground( new Color(16777215));
panelDesc.add(descr);
descr.setEnabled(false);

 // Index 0 of choice1 is the placeholder, so library i from L lands at index i+1; for example L =
 // "a b" gives "None selected", "a", "b".
 StringTokenizer st=new StringTokenizer(libs);

 int TL=st.countTokens();
 choice1.add(selDs);
 for(int i=0;i<TL;i++)
	choice1.add(st.nextToken());

 // Reader of dataset file names, given this applet and the code base it prefixes to the requested
 // path.
 dataFileNameReader1=new dataFileNameReader();
 dataFileNameReader1.setApp(this);
 dataFileNameReader1.cb=cb;

    // Built-in 12-row, three-column dataset so ds is not null before any file is read; the buttons
    // stay disabled until newData and setAllDesc run.
    double[][] X = new double[12][3];
    X[0] = new double[]{ 1, 1, 0 };
    X[1] = new double[]{ 1, 3, 11 };
    X[2] = new double[]{ 1, 5, 2 };
    X[3] = new double[]{ 2, 2, 3 };
    X[4] = new double[]{ 2, 6, 4 };
    X[5] = new double[]{ 2, 8, 5 };
    X[6] = new double[]{ 1, 1, 8 };
    X[7] = new double[]{ 1, 3, 12 };
    X[8] = new double[]{ 1, 5, 14 };
    X[9] = new double[]{ 2, 2, 5 };
    X[10] = new double[]{ 2, 6, 22 };
    X[11] = new double[]{ 2, 8, 15 };
    String[] s = {"group" , "X", "Pain Relief"};
    ds = new dataSet(s, X);

 // One listener of each kind serves every component and dispatches on the event source.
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
 buttonQQplot.addActionListener(lSymAction);
 hist.addActionListener(lSymAction);
 buttonT.addActionListener(lSymAction);

 choiceDataSet.addItemListener(lSymItem);
 choiceY.addItemListener(lSymItem);
 choiceX.addItemListener(lSymItem);
 choiceG.addItemListener(lSymItem);
 buttonPaste.addActionListener(lSymAction);
 // Choice.select fires no item event, so the first library's dataset list is requested explicitly
 // on the next line instead of through choice1_ItemStateChanged.
 choice1.select(1);
 dataFileNameReader1.getData(choice1.getSelectedItem()+"/datasets");
 }
 public void setInformDoc(showDoc showDoc1)
 {
 this.showDoc1=showDoc1;
 }
 /**
  * Rebuilds the dataset list after the file-name reader has its names; the placeholder goes first
  * so index 0 always means no dataset, and the choice is disabled when the reader returned no
  * files.
  */
 public void dataChanged()
 {
  choiceDataSet.removeAll();
  choiceDataSet.addItem(selDs);
  String[] s=dataFileNameReader1.getFiles();
  for(int i=0;i<s.length;i++)
   choiceDataSet.addItem(s[i]);
  if(choiceDataSet.countItems()==1)
   choiceDataSet.setEnabled(false);
  else
   choiceDataSet.setEnabled(true);
  
 }
 /**
  * Takes a parsed dataset, hides the loading panel and refills the three variable choices;
  * grouping() flags which columns can group, and groupcount counts them for
  * anovaAdvanced_ActionPerformed.
  */
 public void newData(dataSet ds)//a method from genApp
 {
  dataReader1.setVisible(false);
  this.ds=ds;
  boolean[] b=ds.grouping();

  // The count is reset here because newData is the only place it is computed.
  groupcount = 0;
  choiceG.removeAll();
  choiceG.addItem(selVar);

  for(int i=0;i<ds.names.length;i++)
   if(b[i]) {
     choiceG.addItem(ds.names[i]);
     groupcount++;
   }
   // With no grouping column, the placeholder is swapped for "None available"; it still sits at
   // index 0, and every handler tests getSelectedIndex() < 1, so it still means ungrouped.
   if(choiceG.getItemCount() <= 1) {
      choiceG.remove(0);
      choiceG.addItem("None available");
   }
  choiceY.removeAll();
  // Y and X list every column, grouping ones included, after the placeholder at index 0.
  if(ds.names.length > 0) {
    choiceY.addItem(selVar);
    for(int i=0;i<ds.names.length;i++)
     choiceY.add(ds.names[i]);
  } else 
      choiceY.add("None Available");
 choiceX.removeAll();
  if(ds.names.length > 0) {
    choiceX.addItem(selVar);
    for(int i=0;i<ds.names.length;i++)
      choiceX.add(ds.names[i]);
  } else  choiceX.add("None Available");
   // Selections were just rebuilt, so buttons and labels are recomputed from them.
   setAllDesc();
  }

  /**
   * Routes text from the readers by code: 1 is the dataset's description text, 2 is user-entered
   * raw data, and 3 opens the raw text in a window titled with the dataset name; any other code is
   * ignored.
   */
  public void description(String d,int code)
  {
  if(code==1)
   textAreaDesc.setText(d);
  else
  if(code==2)
   {
   // Code 2 keeps the raw text for showRaw and lists the first ds.k names of the current ds, so ds
   // must already be non-null here.
   rawData=d;
   String des="User-entered dataset\n\nVariables:\n";
   for(int i=0;i<ds.k;i++)
    {
     des+=(ds.names[i]+"\n");
    }
   textAreaDesc.setText(des);
   }
  else
  if(code==3)
   {
   showRawFrame srf=new showRawFrame(d);
   srf.setTitle(choiceDataSet.getSelectedItem());
   srf.show();
   }
  
   }

 showDoc showDoc1=null;

 String cb="";
 /**
  * Both placeholders always sit at index 0 of their choices, which is why selected index 0 is
  * treated as nothing chosen.
  */
 static final String selDs = "None selected";
 static final String selVar = "None selected";
 /**
  * Number of grouping columns in the current ds, set by newData.
  */
 int groupcount = 0;

    /**
     * Each button is a distinct object, so although the chain mixes plain if and else-if, an event
     * reaches exactly one handler.
     */
    class SymAction implements ActionListener {
       public void actionPerformed(ActionEvent event) {
         Object object = event.getSource();
         if( object==bp ) 
      bp_ActionPerformed(event);
	if(object==corr)  
    corr_ActionPerformed(event);
	if(object==descr)  
    descr_ActionPerformed(event);
	else if( object==anova )  
    anova_ActionPerformed(event);
        else if( object==anovaAdvanced )
              anovaAdvanced_ActionPerformed(event);
        else if( object==stem ) 
      stem_ActionPerformed(event);
	if(object==buttonRaw)
     buttonRaw_ActionPerformed(event);
        if( object==oschisquare ) 
      oschisquare_ActionPerformed(event);
	else if( object==buttonQQplot ) 
      buttonQQplot_ActionPerformed(event);
	else if( object==hist ) 
      hist_ActionPerformed(event);
	if( object==buttonT ) 
      buttonT_ActionPerformed(event);
	else if( object==buttonPaste ) 
      buttonPaste_ActionPerformed(event);
         }
    }

  class SymItem implements ItemListener
    {
      public void itemStateChanged(ItemEvent event)
     {

	// Deselection events are dropped so each selection change runs its handler once.
	if (event.getStateChange() != ItemEvent.SELECTED)  
        return;
	
        Object object = event.getSource();
	if(object==choice1)
       choice1_ItemStateChanged(event);
        else  if(object==choiceDataSet)
       choiceDataSet_ItemStateChanged(event);
        else if(object==choiceY)
       choiceY_ItemStateChanged(event);
        else if(object==choiceX)
       choiceX_ItemStateChanged(event);
        else if(object==choiceG)
       choiceG_ItemStateChanged(event);

     }

    }
    
	/**
	 * Returns true when s is absent from L's items, meaning that adding it would not create a
	 * duplicate; an empty list gives true.
	 */
	boolean checkForDup(List L,String s){
		String[] xx = L.getItems();
		boolean OK = true;
		for(int i=0;i<xx.length;i++){
			if(xx[i].equals(s)){
				OK = false;
				break;
			}
		}
		return OK;
	}
    /**
     * Opens one box for Y, or with a grouping variable one box per array from getGroups, labelled
     * by position; for example three groups of "dose" become "dose 1", "dose 2", "dose 3".
     */
    void bp_ActionPerformed(ActionEvent event)
    {
     String[] s = {"X","Y"};
     String svy = choiceY.getSelectedItem() ;

     if(choiceG.getSelectedIndex()<1){
        bpf = new bpFrame(1);
         bpf.show();
		    bpf.setData(ds.getVar(svy));
     } else {
        String gn = choiceG.getSelectedItem();
		double list1[][] = ds.getGroups(gn,svy);
		String temp[] = new String[list1.length];

	 	for(int i=0;i<temp.length;i++)
		 temp[i] = gn + " " + (i+1);



           bpf = new bpFrame(list1.length);
             bpf.show();
		     bpf.setData(list1,temp);

     }

 	 // The axis label is applied after setData in both branches, using the Y variable name.
 	 bpf.setYaxisLabel(choiceY.getSelectedItem());


   }

	void setBoxg() {
	}
   /**
    * Derives every analysis button's enabled state and help text from the Y, X and grouping
    * selections; it reads ds.names, so callers must have a non-null ds, as clearAll checks.
    */
   void setAllDesc() {

		// Advanced ANOVA needs at least two variables in the dataset, independent of the current
		// selections.
		if(ds.names.length > 1)
        {
	        anovaAdvanced.setEnabled(true);
            try {
			   wrappingLabelAnova.setText("Click \"Advanced\" button to do all kinds of ANOVA designs.");
            } catch(Exception e) {}

		} else {
			anovaAdvanced.setEnabled(false);
            try {
  	  		    wrappingLabelAnova.setText("");
            }
            catch( Exception e) {}
		}
        

		// Index 0 is the placeholder, and a count of 0 covers a freshly emptied choice whose
		// selected index is -1.
		if(choiceY.getSelectedIndex() == 0 || choiceY.getItemCount() == 0) {
			try {
		    	wrappingLabelBp.setText("");
		    	wrappingLabelHist.setText("");
		    	wrappingLabelCorr.setText("");
		    	wrappingLabelDesc.setText("");
		    	wrappingLabelStem.setText("");
                wrappingLabelQQplot.setText("");
                wrappingLabelT.setText("");
				bp.setEnabled(false);
				corr.setEnabled(false);
                anova.setEnabled(false);
                buttonQQplot.setEnabled(false);
				descr.setEnabled(false);
				hist.setEnabled(false);
				stem.setEnabled(false);
                buttonT.setEnabled(false);

			} catch(PropertyVetoException e) {	} 
			// Returning here leaves buttonRaw and anovaAdvanced as already set.
			return ;
		} 
		String yv = choiceY.getSelectedItem();
		String xv = choiceX.getSelectedItem();
        bp.setEnabled(true);
		descr.setEnabled(true);
		stem.setEnabled(true);
		hist.setEnabled(true);
		buttonRaw.setEnabled(true);
        buttonT.setEnabled(true);
        buttonQQplot.setEnabled(true);
		// No grouping variable is chosen, so the labels describe single-sample analyses and
		// one-way ANOVA is unavailable.
		if(choiceG.getSelectedIndex() < 1) {
        	anova.setEnabled(false);
		try {
 			wrappingLabelHist.setText("Histogram for " + '"'+yv+ ".\"") ;
            wrappingLabelT.setText("One-sample t test and confidence interval for " + '"'+yv+ ".\"") ;
 			wrappingLabelBp.setText("Box plot for " + '"'+yv+ ".\"") ;
 			wrappingLabelDesc.setText("Descriptive statistics for "+ '"'+yv+ ".\"") ;
 			wrappingLabelStem.setText("Stem and leaf display for "+ '"'+yv+ ".\"") ;
            wrappingLabelQQplot.setText("Normal quantile plot for "+ '"'+yv+ ".\"") ;
 	    } catch(PropertyVetoException e) {	} 
		    // Correlation needs an X variable besides Y; index 0 is the placeholder.
		    if(choiceX.getSelectedIndex()<1 ) {
		    	try {
		        wrappingLabelCorr.setText("");
		    	} catch(PropertyVetoException e) {	} 
		        corr.setEnabled(false);
		    } else {
		        corr.setEnabled(true);
		    	try {
		        wrappingLabelCorr.setText("Correlate " + '"'+xv+ '"' +" with " + '"' +yv+'"');
		    	} catch(PropertyVetoException e) {	} 

		    }
         } else {
		  	// A grouping variable is chosen, so each label describes the analysis as done
		  	// separately per level of that variable.
		  	anova.setEnabled(true);
	      try {
      		String gn = choiceG.getSelectedItem();
 			wrappingLabelT.setText("Independent groups t test and confidence interval for "+ '"'+yv+ ".\"") ;
 			wrappingLabelStem.setText("Stem and leaf displays for "+ '"'+yv+'"'+" separately for each level of "+
    	    '"'+ gn + ".\"");
 			wrappingLabelHist.setText("Histograms for "+ '"'+yv+'"'+" separately for each level of "+
         	'"'+ gn + ".\"") ;
 			wrappingLabelBp.setText("Parallel box plots for "+ '"'+yv+'"'+" as a function of "+
    	   	 '"'+ gn + ".\"");
 			wrappingLabelDesc.setText("Descriptive statistics for "+ '"'+yv+'"'+" as a function of "+
       	 	'"'+ gn + ".\"") ;
 			wrappingLabelAnova.setText("Click "+'"'+"ANOVA" + '"'+
     	" to do one-way ANOVA with IV "+ '"'+gn+'"'+ " and DV "
		+'"'+ yv + ".\"" + " Or click\"Advanced\" to do advanced ANOVA.") ;
            wrappingLabelQQplot.setText("Normal quantile plot for "+ '"'+yv+'"'+
    	   			" separately for each level of " + '"'+ gn + ".\"") ;
 			if(choiceX.getSelectedIndex() < 1) {
       	 	  	wrappingLabelCorr.setText("");
		      	corr.setEnabled(false);
		    } else {
		      	corr.setEnabled(true);
		      	wrappingLabelCorr.setText("Correlate " + '"'+xv+ '"' +" with " + '"' +yv+'"'+ " separately for each level of " 
	    			+  '"' + choiceG.getSelectedItem() + ".\"");
			} 
		  } catch(PropertyVetoException e) {	  } 
		}
       }

	
	void setRegDesc() {
		
	}

   /**
    * Blanks all help labels, disables every button except Chi-square and Enter/Edit, and empties
    * the three variable choices. When ds is still set, setAllDesc then finds an empty Y choice and
    * only re-evaluates the Advanced button.
    */
   void clearAll() 
   {
   		try{
 			wrappingLabelBp.setText("");
 			wrappingLabelHist.setText("");
 			wrappingLabelCorr.setText("");
 			wrappingLabelDesc.setText("");
 			wrappingLabelAnova.setText("");
 			wrappingLabelStem.setText("");
            wrappingLabelQQplot.setText("");
			wrappingLabelT.setText("");
			bp.setEnabled(false);
			corr.setEnabled(false);
            anova.setEnabled(false);
            buttonQQplot.setEnabled(false);
			descr.setEnabled(false);
			hist.setEnabled(false);
			stem.setEnabled(false);
            buttonT.setEnabled(false);
            buttonRaw.setEnabled(false);
			anovaAdvanced.setEnabled(false);
		} catch(Exception e) {}
		choiceY.removeAll();
		choiceX.removeAll();
		choiceG.removeAll();
        if(ds != null)   
            setAllDesc();
   }

    /**
     * Shows one scatter plot of X against Y, or one per group when grouped, pairing the i-th X
     * group with the i-th Y group from two getGroups calls on the same grouping variable.
     */
    void corr_ActionPerformed(ActionEvent event)
    {
		String svy = choiceY.getSelectedItem() ;
		String svx = choiceX.getSelectedItem() ;
        if(choiceG.getSelectedIndex() <1) {
			double [] yy = ds.getVar(svy);
			double [] xx = ds.getVar(svx);

			scatterFrame spf = new scatterFrame(xx,yy,svx,svy);
			spf.show();
         } else {
            String gn = choiceG.getSelectedItem() ;
			double list[][] = ds.getGroups(gn,svy);
			double xlist[][] = ds.getGroups(gn,svx);
			int k = list.length;
			scatterFrame spfArray[] = new scatterFrame[k];
			// Each frame is shifted 20 pixels further right and down from its own default bounds;
			// for example the third opens 40,40 from where it would otherwise be.
			int xoff = 0, yoff = 0;
	 	    for(int i=0;i<list.length;i++) {
	 	        spfArray[i] = new scatterFrame(xlist[i],list[i],svx,svy);
      	        spfArray[i].show() ;
	 	        Rectangle r = spfArray[i].getBounds();
	 	        r.x += xoff;
	 	        r.y += yoff;
	 	        spfArray[i].setTitle("Scatter Plot: " +  gn + " " +(i+1));
                spfArray[i].setBounds(r) ;
				xoff += 20;
				yoff += 20;
    	    }
    	}
   }
    /**
     * Builds one desc per column or per group and hands the whole array to a single descFrame;
     * group entries are named by position as in the box plot.
     */
    void descr_ActionPerformed(ActionEvent event) {
			descFrame df = new descFrame();
       	 	df.show() ;
            String svy = choiceY.getSelectedItem();
	        String gn = choiceG.getSelectedItem();
            desc[] d = null;

            if(choiceG.getSelectedIndex() <1) {
	    	 	d = new desc[1];
	    	 	desc dd = new desc(ds.getVar(svy));
		 		dd.setName(svy);
		 		d[0] = dd ;
			} else {
	    		double list1[][] = ds.getGroups(gn,svy);
	    		d = new desc[list1.length];

	    		for(int i=0;i<list1.length;i++) {
	    	   	 	d[i] = new desc(list1[i]);

	    	   	 	d[i].setName(gn + " " + (i+1));
	    		}
			}
			df.setData(d);
	}   
    void anova_ActionPerformed(ActionEvent event)
    {
			String gn = choiceG.getSelectedItem() ;
			anovaFrame af = new anovaFrame();
		  	af.show();

			// Y is split by the grouping variable; anova is enabled only when a grouping variable
			// is selected, so gn is a real column here.
			double [][] yy = ds.getGroups(gn,choiceY.getSelectedItem());

            int k = yy.length;
            int[] N = new int[k];
            for(int i=0;i<k;i++)
               	N[i] = yy[i].length;

	    	// The frame is named with the grouping variable before the grouped data is passed in.
	    	af.setName(gn);
	    	af.setData(yy);
	    	af.show();
   	}
    /**
     * Picks the frame by the number of non-grouping columns: for example 5 columns with 1 grouping
     * gives 4, which is more than 3 and opens multiAnova; 4 columns with 1 grouping gives 3 and
     * opens multiAnovaSimple.
     */
    void anovaAdvanced_ActionPerformed(ActionEvent event)
    {
          if((ds.names.length - groupcount) > 3) {
            multiAnova ma = new multiAnova();
            ma.setData(ds);
            ma.show();
          } else {
            multiAnovaSimple ma = new multiAnovaSimple();
            ma.setData(ds);
            ma.show();
          }
   }

    void stem_ActionPerformed(ActionEvent event)
    {
	    String gn = choiceG.getSelectedItem();
	    String[] s = {"X","Y"};
	    String svy = choiceY.getSelectedItem() ;

	    // Ungrouped gives one display of Y; grouped gives one display per group, cascaded 20
	    // pixels apart like the scatter plots.
	    if(choiceG.getSelectedIndex() <1) {
	    	stemFrame slf = new stemFrame();
	    	slf.setData(ds.getVar(svy));
				slf.setDv(svy);
	    	slf.show();
	    } else {
			double list1[][] = ds.getGroups(gn,svy);

			int k = list1.length;
			stemFrame slfArray[] = new stemFrame[k];
			int xoff = 0, yoff = 0;

	 	    for( int i=0;i<list1.length;i++) {
	 	        slfArray[i] = new stemFrame();
	 	        slfArray[i].setData(list1[i]);
				slfArray[i].setDv(svy);
                slfArray[i].show();
	 	        Rectangle r = slfArray[i].getBounds() ;
	 	        r.x += xoff;
	 	        r.y += yoff;
	 	        slfArray[i].setTitle("Stem and Leaf Display: " +  gn + " " +(i+1));
                slfArray[i].setBounds(r) ;
				xoff += 20;
				yoff += 20;
    	    }
    	}
   	}
    /**
     * Index 0 is either the placeholder or the single "User-entered" entry left by showRaw, and
     * both open the editor; otherwise the dataset file is read with code 3 and shown by
     * description.
     */
    void buttonRaw_ActionPerformed(ActionEvent event){
        if(choiceDataSet.getSelectedIndex()==0)
          showRaw();
        else  {
          String dsn=cb+choice1.getSelectedItem()+"/"+choiceDataSet.getSelectedItem();
          if(dsn.length() != 0)
           dr.getData(dsn, 3);
        }
    }

  /**
   * A library change drops ds. With index 0 the dataset list just gets a blank entry; otherwise
   * the reader fetches "<library>/datasets" for dataChanged. clearAll then empties the variable
   * choices again, including the blank entries added above.
   */
  void choice1_ItemStateChanged(ItemEvent event)
  {
  choiceY.removeAll();
  choiceX.removeAll();
  choiceG.removeAll();
  choiceY.add(" ");
  choiceX.add(" ");
  choiceG.add(" ");
  textAreaDesc.setText("");

  ds = null;
 if(choice1.getSelectedIndex()==0) {
   choiceDataSet.removeAll();
   choiceDataSet.add(" ");
  } else {
   try
    {
    dataFileNameReader1.getData(choice1.getSelectedItem()+"/datasets");
    }
   catch(Exception e)
    {
    // Read failures are reported in a message window instead of stopping the handler.
    message m=new message("\ndata file name reader error ");
    m.show();
    }
    }
   clearAll();
  
  }

    void buttonOsav_ActionPerformed(ActionEvent event)
    {

    }

    /**
     * Opens the chi-square tool on its own; it takes no data from ds or the selections.
     */
    void oschisquare_ActionPerformed(ActionEvent event)
    {
        ChisquareTest ct = new ChisquareTest();
        ct.show();
    }
    /**
     * Opens a normal quantile plot of Y, or one per group when grouped.
     */
    void buttonQQplot_ActionPerformed(ActionEvent event)
    {
        String gn = choiceG.getSelectedItem();
        String svy = choiceY.getSelectedItem();
        qqFrame qq =null;

        if(choiceG.getSelectedIndex() < 1) {
            qq = new qqFrame(ds.getVar(svy));
            qq.setTitle("Normal Quantile Plot of " + svy);
            qq.show();
        } else {
			double list1[][] = ds.getGroups(gn,svy);

			int k = list1.length;
			qqFrame qqArray[] = new qqFrame[k];
			// Unlike the other cascades, group frames are placed at absolute positions, starting
			// at (0,20), then (20,40), and so on.
			int xoff = 0, yoff = 20;

	 	    for( int i=0;i<list1.length;i++) {
	 	        qqArray[i] = new qqFrame(list1[i]);
	 	        qqArray[i].setTitle("Normal Quantile Plot of " +  svy + " " + gn + " " +(i+1));
		        qqArray[i].setLocation(xoff,yoff);
                qqArray[i].show();
				xoff += 20;
				yoff += 20;
			}
		}
    }

    /**
     * Opens a histogram of Y, or one per group, each shifted 20 pixels from the previous one's
     * offset.
     */
    void hist_ActionPerformed(ActionEvent event)
    {
	String gn = choiceG.getSelectedItem();
	String svy = choiceY.getSelectedItem() ;
	iHistFrame slf = null ;

   	if(choiceG.getSelectedIndex() <1) {
            slf = new iHistFrame(ds.getVar(svy));
            slf.setTitle("Histogram of " + svy) ;
            slf.show();
         } else {
	    	double list1[][] = ds.getGroups(gn,svy);

	    	int k = list1.length;
	    	iHistFrame slfArray[] = new iHistFrame[k];
	    	int xoff = 0, yoff = 0;

	 	    for( int i=0;i<list1.length;i++) {
	 	        slfArray[i] = new iHistFrame(list1[i]);
                slfArray[i].show();
                slfArray[i].setTitle("Histogram of ");
	 	        Rectangle r = slfArray[i].getBounds();
	 	        r.x += xoff;
	 	        r.y += yoff;
	 	        // The full title, with variable, grouping name and position, replaces the short
	 	        // one set right after show.
	 	        slfArray[i].setTitle("Histogram of " +  svy + " " + gn + " " +(i+1));
                slfArray[i].setBounds(r); 
				xoff += 20;
				yoff += 20;
    	    }
	    }
    }

    /**
     * Without grouping, a one-sample t frame gets Y and its name; with grouping, each group
     * becomes a desc and ttestFrame compares the groups.
     */
    void buttonT_ActionPerformed(ActionEvent event)
    {
	String svy = choiceY.getSelectedItem() ;

	if(choiceG.getSelectedIndex() <1) {
	    onetFrame tf;
	    tf = new onetFrame(ds.getVar(svy),svy);
            tf.show();
	 } else {
            String gn = choiceG.getSelectedItem() ;
	    double list1[][] = ds.getGroups(gn,svy);
	    desc[] descript = new desc[list1.length];
	    
	    for(int i=0;i<list1.length;i++)
		descript[i] = new desc(list1[i]);

	    ttestFrame tf = new ttestFrame(descript);
	    tf.setTitle("t tests for " + svy);
	    tf.show();
     }
    } 
 
    /**
     * Starting a dataset read first drops the old ds, its labels and description, then requests
     * "<library>/<dataset>" from the code base and asks for its description text.
     */
    void choiceDataSet_ItemStateChanged(ItemEvent event){
       if(choiceDataSet.getSelectedIndex() != 0) {
        // dataReader1 is given this applet before each read and shown as a loading panel until
        // newData hides it again.
        dataReader1.setApp(this);
        dataReader1.setVisible(true);
        buttonRaw.setEnabled(false);
        // The previous dataset, its buttons and description are dropped before the read.
        ds = null;
        clearAll();
        textAreaDesc.setText("");
        try {
          int sel = choiceDataSet.getSelectedIndex();
          if(sel > 0) 
          dataReader1.getData(cb+choice1.getSelectedItem()+"/"+
			choiceDataSet.getSelectedItem() );   
          } catch(Exception e) { 
           message m=new message("\ndataReader error "+ e.getMessage());
           m.show(); }
          // The description request runs even after a reported read error, and the raw button is
          // re-enabled afterwards.
          getDescInfo();
          buttonRaw.setEnabled(true);
       } else {
          // Index 0 is the placeholder, so there is no dataset to read and everything is reset.
          ds = null;
          clearAll();
       }
    }

    /**
     * Any change of a variable choice only recomputes buttons and labels; no data is read.
     */
    void choiceY_ItemStateChanged(ItemEvent event)
    {
	    setAllDesc();
    }


    void choiceX_ItemStateChanged(ItemEvent event)
    {
        setAllDesc();
    }

    void choiceG_ItemStateChanged(ItemEvent event)
    {
     setAllDesc();
    }

 /**
  * Requests "<library>/<dataset>Desc" with code 1, which description writes into the text area;
  * for example library "lib1" and dataset "study.txt" request cb + "lib1/study.txtDesc".
  */
 void getDescInfo() {
  String dsn=choice1.getSelectedItem()+"/"+choiceDataSet.getSelectedItem();
  if(dsn.length() != 0)
    dr.getData(cb+dsn+"Desc", 1);
 }

    /**
     * select(0) fires no item event, so the library placeholder is shown without running
     * choice1_ItemStateChanged, and showRaw does the reset itself.
     */
    void buttonPaste_ActionPerformed(ActionEvent event)
    {
     choice1.select(0);
     showRaw();
    }
 
		/**
		 * Drops ds and leaves "User-entered" as the only dataset entry, so index 0 then refers to
		 * it and buttonRaw reopens this editor.
		 */
		void showRaw(){
         ds = null;
         clearAll();
		 choiceDataSet.select(0);
		 choiceDataSet.removeAll();
		 choiceDataSet.add("User-entered");
         // The editor starts from the last text received with description code 2 and is given this
         // applet as its showDoc target.
         rawDataFrame rdf=new rawDataFrame(this,rawData);
         rdf.setInformDoc(this);
		 rdf.show();
		 rdf.setFocus();
		}
 


/**
 * Opens the page named by the CopyInstruction parameter relative to the code base; nothing happens
 * when the parameter is absent, and only names ending in ".html" or ".HTML" are accepted.
 */
public void showHtml() {
 if(getParameter("CopyInstruction")!=null)
  {
  try
   {
   String url=(getParameter("CopyInstruction").trim());
   if(url.endsWith(".html")||url.endsWith(".HTML"))
    {
    // For example a parameter of "copy.html" resolves to the code base followed by "copy.html".
    URL  url1=new URL(getCodeBase()+url);
    System.out.println("url1="+url1);
    getAppletContext().showDocument(url1, "_open");
    }
   else
    {
    message m=new message("Please enter a HTML file to show the copy instruction.");
    m.show();
    }
   }
  catch(Exception e)
   {
    // Any exception while building or showing the URL, such as a malformed address, ends in this
    // message.
    message m=new message("There is no HTML file specified to do \"Copy\" and \"Paste\".");
    m.show();
   }
  }
 }
}
