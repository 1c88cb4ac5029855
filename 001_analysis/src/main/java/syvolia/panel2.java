/*
 * An AWT panel that shows and edits six lists of numbers, laid out as two groups (A1, A2) of three
 * columns (B1 to B3). setData fills the text areas from a double[2][3][] array, and checkTextInput
 * parses the areas back into a new array. The parsed array replaces data only when every token is
 * valid. Pressing the button runs that check and, on success, calls dataChanged(id) on the
 * notified object given to setInform. After a load, clear or accepted check, the first key press
 * in any area calls dataChanged(id+1) once, so setInform must come before any typing or button
 * press.
 */
package syvolia;

import RVLS.message;
import RVLS.notified;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

public class panel2 extends Panel {
	Button button1;
	TextArea textArea2;
	Label label;
	Label label2;
	TextArea textArea6;
	TextArea textArea3;
	TextArea textArea1;
	TextArea textArea4;
	TextArea textArea5;
	Label label6;
	Label label4;
	Label label7;
	Label label8;
	Label label9;
	Label label10;

	public panel2() {
		//{{INIT_CONTROLS(syvolia.panel2)
		setLayout(null);
		// With a null layout, every component below is placed by its setBounds pixel coordinates
		// inside this 427x261 panel.
		setSize(427,261);
		button1 = new Button();
		button1.setLabel("Accept Data ");
		button1.setBounds(166,0,100,19);
		// Color(int) takes packed RGB, so 16777215 is white, 16711680 red, 255 blue and 12632256
		// light gray.
		button1.setBackground(new Color(16777215));
		add(button1);
		// Zero rows and columns are passed because setBounds decides the real size of each area.
		textArea2 = new TextArea("",0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea2.setBounds(68,31,65,211);
		textArea2.setForeground(new Color(16711680));
		textArea2.setBackground(new Color(16777215));
		add(textArea2);
		// Label A1 and its areas textArea1 to textArea3 are red; label A2 and textArea4 to
		// textArea6 are blue.
		label = new Label("A1",Label.CENTER);
		label.setBounds(64,14,70,17);
		label.setFont(new Font("Dialog", Font.PLAIN, 12));
		label.setForeground(new Color(16711680));
		label.setBackground(new Color(12632256));
		add(label);
		label2 = new Label("A2",Label.CENTER);
		label2.setBounds(289,14,70,17);
		label2.setFont(new Font("Dialog", Font.PLAIN, 12));
		label2.setForeground(new Color(255));
		label2.setBackground(new Color(12632256));
		add(label2);
		textArea6 = new TextArea("",0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea6.setBounds(360,32,65,211);
		textArea6.setForeground(new Color(255));
		textArea6.setBackground(new Color(16777215));
		add(textArea6);
		textArea3 = new TextArea("",0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea3.setBounds(133,31,65,211);
		textArea3.setForeground(new Color(16711680));
		textArea3.setBackground(new Color(16777215));
		add(textArea3);
		// Left to right the columns are textArea1 (x 3), textArea2 (x 68), textArea3 (x 133),
		// textArea4 (x 230), textArea5 (x 295) and textArea6 (x 360), whatever order they are
		// created in.
		textArea1 = new TextArea("",0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea1.setBounds(3,31,65,211);
		textArea1.setForeground(new Color(16711680));
		textArea1.setBackground(new Color(16777215));
		add(textArea1);
		textArea4 = new TextArea("",0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea4.setBounds(230,31,65,211);
		textArea4.setForeground(new Color(255));
		textArea4.setBackground(new Color(16777215));
		add(textArea4);
		textArea5 = new TextArea("",0,0,TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea5.setBounds(295,31,65,211);
		textArea5.setForeground(new Color(255));
		textArea5.setBackground(new Color(16777215));
		add(textArea5);
		// The six bottom labels name each column B1, B2, B3 under each group; label6 sits under
		// textArea6.
		label6 = new Label("B3",Label.CENTER);
		label6.setBounds(370,243,34,19);
		label6.setFont(new Font("Dialog", Font.PLAIN, 12));
		label6.setBackground(new Color(12632256));
		add(label6);
		label4 = new Label("B1",Label.CENTER);
		label4.setBounds(11,242,34,19);
		label4.setFont(new Font("Dialog", Font.PLAIN, 12));
		label4.setBackground(new Color(12632256));
		add(label4);
		label7 = new Label("B2",Label.CENTER);
		label7.setBounds(80,241,34,19);
		label7.setFont(new Font("Dialog", Font.PLAIN, 12));
		label7.setBackground(new Color(12632256));
		add(label7);
		label8 = new Label("B3",Label.CENTER);
		label8.setBounds(145,241,34,19);
		label8.setFont(new Font("Dialog", Font.PLAIN, 12));
		label8.setBackground(new Color(12632256));
		add(label8);
		label9 = new Label("B1",Label.CENTER);
		label9.setBounds(240,242,34,19);
		label9.setFont(new Font("Dialog", Font.PLAIN, 12));
		label9.setBackground(new Color(12632256));
		add(label9);
		label10 = new Label("B2",Label.CENTER);
		label10.setBounds(307,242,34,19);
		label10.setFont(new Font("Dialog", Font.PLAIN, 12));
		label10.setBackground(new Color(12632256));
		add(label10);
		//}}

		//{{REGISTER_LISTENERS
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		SymFocus aSymFocus = new SymFocus();
		// One SymKey is shared by all six areas and tells them apart by event source.
		SymKey aSymKey = new SymKey(this);
		textArea1.addKeyListener(aSymKey);
		textArea2.addKeyListener(aSymKey);
		textArea3.addKeyListener(aSymKey);
		textArea4.addKeyListener(aSymKey);
		textArea5.addKeyListener(aSymKey);
		textArea6.addKeyListener(aSymKey);
		//}}
	}

	/**
	 * True once a key press has already sent dataChanged(id+1); it keeps later keystrokes from
	 * sending it again until setData, clear or an accepted button press resets it.
	 */
	boolean resultFade = false;
	notified myNotify;
	int id;
	/**
	 * Indexed [group][column][value], group 0 being A1 and 1 being A2, matching textArea1 to
	 * textArea6 in row-major order.
	 */
	double[][][] data;
	public void setId(int ind){
	id=ind;
	}
	public void setInform(notified myNotify){
	this.myNotify=myNotify;
	}
	/**
	 * Stores d as given, whatever its shape. Text is filled only when d has two rows of three
	 * columns; otherwise all six areas are emptied.
	 */
	public void setData(double[][][] d){
	String s1="";
	String s2="";
	String s3="";
	String s4="";
	String s5="";
	String s6="";
	// The caller's array is kept by reference, so later changes made through it are seen by
	// getData.
	data=d;
	resultFade=false;

		// Shape check; with any other shape the six strings stay empty.
		boolean n=(d.length==2);
		n=n&&(d[0].length==3)&&(d[1].length==3);
		if(n){
			int l1=d[0][0].length;
			int l2=d[0][1].length;
			int l3=d[0][2].length;
			int l4=d[1][0].length;
			int l5=d[1][1].length;
			int l6=d[1][2].length;
			// Each value goes on its own line at three decimals, so a list {1.5, 2} becomes
			// "1.500\n2.000\n".
			for(int i=0;i<l1;i++)s1+=(format(d[0][0][i],3)+'\n');
			for(int i=0;i<l2;i++)s2+=(format(d[0][1][i],3)+'\n');
			for(int i=0;i<l3;i++)s3+=(format(d[0][2][i],3)+'\n');
			for(int i=0;i<l4;i++)s4+=(format(d[1][0][i],3)+'\n');
			for(int i=0;i<l5;i++)s5+=(format(d[1][1][i],3)+'\n');
			for(int i=0;i<l6;i++)s6+=(format(d[1][2][i],3)+'\n');
		}
	// Every area is overwritten, so old text never survives a setData call.
	textArea1.setText(s1);
	textArea2.setText(s2);
	textArea3.setText(s3);
	textArea4.setText(s4);
	textArea5.setText(s5);
	textArea6.setText(s6);
	}
	public void clear(){
	resultFade=false;
	textArea1.setText("");
	textArea2.setText("");
	textArea3.setText("");
	textArea4.setText("");
	textArea5.setText("");
	textArea6.setText("");
	// An empty 2x3 shape keeps getData returning the same layout setData accepts, just with no
	// values.
	data=new double[2][3][0];
	}
	public double[][][] getData(){
	return data;
	}
	/**
	 * Parses each area as whitespace-separated numbers. Any token that fails to parse, or any
	 * value of size 1000 or more, fails the whole check with one message listing the bad tokens per
	 * cell. In that case data keeps its old value; only fully valid input replaces it.
	 */
	public boolean checkTextInput(){
	// The inner length 1 is temporary; each of the six lists is replaced below by an array sized
	// to its token count.
	double[][][] d=new double[2][3][1];
	String text="";
	String err1="";
	String err2="";
	String err3="";
	String err4="";
	String err5="";
	String err6="";

	StringTokenizer st = new StringTokenizer(textArea1.getText());
	// An empty area gives zero tokens and a zero-length list, which counts as valid input.
	d[0][0]=new double[st.countTokens()];
	int k=0;
	while(st.hasMoreTokens()){
		try{
			// The token is saved before parsing so the catch block can report the exact text that
			// failed.
			text=st.nextToken().trim();
			double dd=Double.valueOf(text).doubleValue();
			if(Math.abs(dd) >= 1000)err1+=(text+"  ");
			// Values of size 1000 or more are still stored here, but their error text makes the method
			// return false, so they never reach data.
			d[0][0][k++]=dd;
			}
		catch(NumberFormatException e){
			err1+=(text+"  ");}
	}
	// Entries are separated by \r; the header names the cell by group and column, as in A1xB1.
	if(err1.length()>0)err1="Invalid data or too big data in A1xB1:\r"+err1+"\r";

	st = new StringTokenizer(textArea2.getText());
	d[0][1]=new double[st.countTokens()];
	k=0;
	while(st.hasMoreTokens()){
		try{
			text=st.nextToken().trim();
			double dd=Double.valueOf(text).doubleValue();
			if(Math.abs(dd) >= 1000)err2+=(text+"  ");
			d[0][1][k++]=dd;
			}
		catch(NumberFormatException e){
			err2+=(text+"  ");}
	}
	if(err2.length()>0)err2="Invalid data or too big data in A1xB2:\r"+err2+"\r";

	st = new StringTokenizer(textArea3.getText());
	d[0][2]=new double[st.countTokens()];
	k=0;
	while(st.hasMoreTokens()){
		try{
			text=st.nextToken().trim();
			double dd=Double.valueOf(text).doubleValue();
			if(Math.abs(dd) >= 1000)err3+=(text+"  ");
			d[0][2][k++]=dd;
			}
		catch(NumberFormatException e){
			err3+=(text+"  ");}
	}
	if(err3.length()>0)err3="Invalid data or too big data in A1xB3:\r"+err3+"\r";

	st = new StringTokenizer(textArea4.getText());
	d[1][0]=new double[st.countTokens()];
	k=0;
	while(st.hasMoreTokens()){
		try{
			text=st.nextToken().trim();
			double dd=Double.valueOf(text).doubleValue();
			if(Math.abs(dd) >= 1000)err4+=(text+"  ");
			d[1][0][k++]=dd;
			}
		catch(NumberFormatException e){
			err4+=(text+"  ");}
	}
	if(err4.length()>0)err4="Invalid data or too big data in A2xB1:\r"+err4+"\r";

	st = new StringTokenizer(textArea5.getText());
	d[1][1]=new double[st.countTokens()];
	k=0;
	while(st.hasMoreTokens()){
		try{
			text=st.nextToken().trim();
			double dd=Double.valueOf(text).doubleValue();
			if(Math.abs(dd) >= 1000)err5+=(text+"  ");
			d[1][1][k++]=dd;
			}
		catch(NumberFormatException e){
			err5+=(text+"  ");}
	}
	if(err5.length()>0)err5="Invalid data or too big data in A2xB2:\r"+err5+"\r";

	st = new StringTokenizer(textArea6.getText());
	d[1][2]=new double[st.countTokens()];
	k=0;
	while(st.hasMoreTokens()){
		try{
			text=st.nextToken().trim();
			double dd=Double.valueOf(text).doubleValue();
			if(Math.abs(dd) >= 1000)err6+=(text+"  ");
			d[1][2][k++]=dd;
			}
		catch(NumberFormatException e){
			err6+=(text+"  ");}
	}
	// The last header has no trailing \r because nothing follows it.
	if(err6.length()>0)err6="Invalid data or too big data in A2xB3:\r"+err6;
	// The combined text is empty only when all six cells parsed with no error.
	String dummy=err1+err2+err3+err4+err5+err6;
	if(dummy.length()>0){
		message m=new message(err1+err2+err3+err4+err5+err6);
		m.show();
	return false;
	}
	// Reached only with no errors, so data is never replaced by a partly parsed array.
	data=d;
	return true;
	}

	/**
	 * After an accepted check the owner is told with id, and resultFade is reset so the next
	 * keystroke again sends id+1.
	 */
	void button1_ActionPerformed(ActionEvent event){
		if(checkTextInput()){
			myNotify.dataChanged(id);
			resultFade=false;
		}
	}

	class SymAction implements java.awt.event.ActionListener{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			// Only button1 is routed here; events from any other source are ignored.
			Object object = event.getSource();
			if (object == button1)
				button1_ActionPerformed(event);
		}
	}

	// Rounds to n decimals (n-1 for values of 100 and above) and pads with zeros; values of 1000 and above are not shown
	public String format(double r,int n) {
	String s;
	// Example with n=3: 3.14159 times 1000 rounds to 3142, giving "3.142". 2.5 gives "2.5", which
	// has 1 digit after the point, so 3-2+1 = 2 zeros are added, giving "2.500".
	if (Math.abs(r) < (long)100){
		int i=(int)Math.pow(10., n);
		r = (double)Math.round(r*i)/i;
		s = Double.toString(r);
		// s.length() - s.indexOf('.') is one more than the digit count after the point, so the
		// loop pads up to n decimals.
		for (i = n-(s.length() - s.indexOf('.')) + 1; i>0; i--)s += "0";
	}
	else if (Math.abs(r) < (long)1000) {
		// Example: 123.456 with n=3 is scaled by 100 and rounds to 12346, giving "123.46", already
		// two decimals, so no zeros are added.
		int i=(int)Math.pow(10., n-1);
		r = (double)Math.round(r*i)/i;
		s = Double.toString(r);
		for (i = (n-1)-(s.length() - s.indexOf('.')) + 1; i>0; i--)s += "0";
	}
	else s = ">=1000";
	return s;
	}

	class SymFocus extends java.awt.event.FocusAdapter
	{
		public void focusGained(java.awt.event.FocusEvent event)
		{
		}
	}

	/**
	 * Static, so it has no outer instance and keeps the panel reference it is given.
	 */
	static class SymKey extends java.awt.event.KeyAdapter
	{
		private final panel2 panel;

		SymKey(panel2 panel) {
			this.panel = panel;
		}

		/**
		 * Every key pressed in an area, including arrows and modifiers, goes to that area's
		 * handler.
		 */
		public void keyPressed(java.awt.event.KeyEvent event) {
			Object object = event.getSource();
			if (object == panel.textArea1)
				panel.textArea1_KeyPressed(event);
			else if (object == panel.textArea2)
				panel.textArea2_KeyPressed(event);
			else if (object == panel.textArea3)
				panel.textArea3_KeyPressed(event);
			else if (object == panel.textArea4)
				panel.textArea4_KeyPressed(event);
			else if (object == panel.textArea5)
				panel.textArea5_KeyPressed(event);
			else if (object == panel.textArea6)
				panel.textArea6_KeyPressed(event);
		}
	}

	/**
	 * The first key press after a reset sends id+1 once; later presses do nothing until resultFade
	 * is cleared.
	 */
	void textArea1_KeyPressed(java.awt.event.KeyEvent event){
		if(!resultFade){
			resultFade=true;
			myNotify.dataChanged(id+1);}
	}

	/**
	 * Same body as textArea1_KeyPressed, for the second A1 column.
	 */
	void textArea2_KeyPressed(java.awt.event.KeyEvent event){
		if(!resultFade){
			resultFade=true;
			myNotify.dataChanged(id+1);}
	}

	/**
	 * Same single id+1 notification, for the third A1 column.
	 */
	void textArea3_KeyPressed(java.awt.event.KeyEvent event){
		if(!resultFade){
			resultFade=true;
			myNotify.dataChanged(id+1);}
	}

	/**
	 * Same single id+1 notification, for the first A2 column.
	 */
	void textArea4_KeyPressed(java.awt.event.KeyEvent event){
		if(!resultFade){
			resultFade=true;
			myNotify.dataChanged(id+1);}
	}

	/**
	 * Same single id+1 notification, for the second A2 column.
	 */
	void textArea5_KeyPressed(java.awt.event.KeyEvent event){
		if(!resultFade){
			resultFade=true;
			myNotify.dataChanged(id+1);}
	}

	/**
	 * Same single id+1 notification, for the third A2 column.
	 */
	void textArea6_KeyPressed(java.awt.event.KeyEvent event){
		if(!resultFade){
			resultFade=true;
			myNotify.dataChanged(id+1);}
	}
}
