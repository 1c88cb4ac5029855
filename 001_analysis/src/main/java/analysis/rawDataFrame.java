/*
 * Lets the user type or paste whitespace-separated numbers, one subject per line, optionally under
 * a line of variable names, and turns them into a dataSet. Accept Data parses the text with
 * readTextArea; on success the set and the raw text go to the owning analysis_2 and the frame
 * closes, otherwise it stays open. Clear empties the text, and the Copy or Paste menu moves text
 * through the system clipboard.
 */
package analysis;

import RVLS.closeableFrame;
import RVLS.dataSet;
import RVLS.message;

import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.StringTokenizer;
import java.util.Vector;

public class rawDataFrame extends closeableFrame implements showDoc {
     analysis_2 an;

     public rawDataFrame(analysis_2 _an,String Sdat){
		an=_an;

		setTitle("Enter data");
		setLayout(null);
		setVisible(false);
		setSize(570,450);

		//{{INIT_CONTROLS
		button2 = new java.awt.Button();
		button2.setLabel("Clear");
		button2.setBounds(416,361,99,38 );
		add(button2);
		button1 = new java.awt.Button();
		button1.setLabel("Accept Data");
		button1.setBounds(309,361,99,38 );
		add(button1);
		textArea1 = new java.awt.TextArea();
		textArea1.setBounds(29,41,513,310);
		textArea1.setFont(new Font("Monospaced", Font.PLAIN,12));
		add(textArea1);
		//}}

		//{{INIT_MENUS
		menuBar1 = new java.awt.MenuBar();
		menu1 = new java.awt.Menu("Copy or Paste");
		menuItem1 = new java.awt.MenuItem("Copy Data");
		menu1.add(menuItem1);
		menuItem2 = new java.awt.MenuItem("Paste Data");
		menu1.add(menuItem2);
		menuBar1.add(menu1);

		//{{LOOK
		textArea1.setText(Sdat);
		textArea1.requestFocus();
		// If the clipboard cannot be obtained, the menu bar is never set, so copyIt and pasteIt
		// cannot be reached from the menu while sysClipBoard is unset; a messageCopy note is shown
		// instead and the frame is moved.
		try{
			sysClipBoard=Toolkit.getDefaultToolkit().getSystemClipboard();
			setMenuBar(menuBar1);
		} catch (Exception e){
			m= new messageCopy("Your internet browser does not allow an applet communicate with clipboard. Please try to use keyborad \"Copy\" or \"Paste\" command to copy date in or paste date out of this \"Enter Data\" frame. If keyboard commands do not work and you want to copy or paste date, please follow the instructions to change your local java.policy file.");
			m.setInformDoc(this);
			m.show();
			setLocation(292,0);
		}
		//{{REGISTER_LISTENERS
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		button2.addActionListener(lSymAction);
		menuItem1.addActionListener(lSymAction);
		menuItem2.addActionListener(lSymAction);
		//}}
	}

	//{{DECLARE_CONTROLS
	java.awt.Button button2;
	java.awt.Button button1;
	java.awt.TextArea textArea1;
	//}}

	//{{DECLARE_MENUS
	java.awt.MenuBar menuBar1;
	java.awt.Menu menu1;
	java.awt.MenuItem menuItem1;
	java.awt.MenuItem menuItem2;
	//}}

	messageCopy m=null;
	showDoc showDoc1;
	public void setInformDoc(showDoc showDoc1){this.showDoc1=showDoc1;}
	public void setFocus(){textArea1.requestFocus();}

	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == button1)
				button1_ActionPerformed(event);
			else if (object == button2)
				button2_ActionPerformed(event);
			else if (object == menuItem1)
				menuItem1_ActionPerformed(event);
			else if (object == menuItem2)
				menuItem2_ActionPerformed(event);
		}
	}

	void button1_ActionPerformed(java.awt.event.ActionEvent event) {
		dataSet ds;
		ds=readTextArea(textArea1.getText());
		// A null result leaves the frame open with the text intact; the clipboard note is disposed
		// only if one was created.
		if (ds != null){
			an.newData(ds);
			an.description(textArea1.getText(),2);
			if(m!=null) m.dispose();
			setVisible(false);
			dispose();
		}

	}

	public dataSet readTextArea(String s){
		//nv: number of variables
		//N: number of subjects
		//D1: N rows, each row an array representing one subject
		int  i1=0, L;
		String line="";
		boolean t=true;
		Vector D1=new Vector(50);
		Vector varNames=new Vector(5);
		int N,nv;
		boolean OK=true;
		// Empty text is replaced by a sample with three named columns and two rows.
		if (s.length()==0){
			s="a b c\n 1 2 3 \n 4 5 6";
		}
		L=s.indexOf("\n",i1);
		// Text without any newline is rejected. Otherwise the last line gets its newline too, so
		// every line found below ends with one.
		if (L!=-1){
			s=s+"\n";
			// The first non-blank line fixes nv, the number of values every later line must hold.
			while(line.trim().equals("")){  //find first non-blank line
				line=s.substring(i1,L);
				i1=L+1;
				L=s.indexOf("\n",i1);
			}
		}
		else return null;

		StringTokenizer st = new StringTokenizer(line);
		nv=st.countTokens();

		double X[]=new double[nv];
		String varNames1[]=new String[nv];
		String vn;
		for(int i=0;i<nv;i++){
			vn=st.nextToken();
			varNames.addElement(vn);
			varNames1[i]=vn;
		}

		//check very basic (first line) to see if it is var headers or only data
		try{
			for(int i=0;i<nv;i++)
				Double.valueOf(varNames1[i].trim()).doubleValue();
			i1=0;		//reset
			varNames.removeAllElements();   //remove the var headers, the names will be
											//automatically generated below
			for(int i=0;i<nv;i++)
				varNames.addElement("var"+(i+1));

		}
		catch(Exception e){
		}

		int d;
		N=0;

		while(t){			//for each row.
			L=s.indexOf("\n",i1);
			if (L!=-1){
				line=s.substring(i1,L);
				i1=L+1;
			}
			else {
				line=s.substring(i1);
				t=false;
			}
			// Blank lines, also lines of spaces, are skipped.
			if (line.trim().length()==0) continue; //skip blank line.
			N=N+1;
			st = new StringTokenizer(line);
			d=st.countTokens();
			if (d!=nv){
				message m=new message("Data line "+N+" has "+d+" item(s) when it should have "+nv+".\n"+line);
				m.show();
				OK=false;
				break;
			}
			//then get data on each line
			try{
				for(int i=0;i<nv;i++)
					X[i]=Double.valueOf(st.nextToken().trim()).doubleValue();
			}
			catch(NumberFormatException e){
				message m=new message("Data line "+N+" has an item that is not a number.\n"+line);
				m.show();
				OK=false;
				break;
			}

			// X is reused for every row, so a copy is stored; without it each stored row would
			// hold the last line's values.
			D1.addElement(X.clone());
		}  //end while t
		if (OK){
			return new dataSet(N, nv, varNames, D1);
		}
		return null;
	}


	void button2_ActionPerformed(java.awt.event.ActionEvent event) {
		textArea1.setText("");
	}

	/**
	 * An empty selection copies the whole text.
	 */
	public void copyIt(TextArea ta){
		String text=ta.getSelectedText();
		if(text.equals("")) text=ta.getText();  //user want to copy everything
   		StringSelection sel=new StringSelection(text);
   		sysClipBoard.setContents(sel, null);
	 }

	private java.awt.datatransfer.Clipboard sysClipBoard; // The system clipboard
	/**
	 * The clipboard text replaces the current selection, or is inserted at that point when start
	 * equals end; any failure, such as non-text contents, is ignored and the text area left
	 * unchanged.
	 */
	public void pasteIt(TextArea ta){
    	Transferable sel=sysClipBoard.getContents(this);
		String text;
		try{
	   		text=(String)sel.getTransferData(java.awt.datatransfer.DataFlavor.stringFlavor);
	   		int st=ta.getSelectionStart();
	   		int end=ta.getSelectionEnd();
	   		ta.replaceRange(text,st,end);
	   	}
		catch(Exception e){}
	}

	void menuItem1_ActionPerformed(java.awt.event.ActionEvent event) {copyIt(textArea1);}
	void menuItem2_ActionPerformed(java.awt.event.ActionEvent event) {pasteIt(textArea1);}
	/**
	 * showDoc1 must have been set through setInformDoc before this is called.
	 */
	public void showHtml() {
		System.out.println("show Doc do rawdataFrame here.");
		showDoc1.showHtml();
	}

}
