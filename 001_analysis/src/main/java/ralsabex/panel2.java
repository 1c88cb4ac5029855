/*
 * An AWT panel where the user types a 2 by 3 grid of number lists, one text column per cell, and
 * reads them back as a double[2][3][] array. setData fills the six columns with values rounded by
 * format, and checkTextInput parses them back, keeping the result only if every token is valid.
 * The Accept button runs that check and on success calls dataChanged(id) on the listener given to
 * setInform. The first key press in any column after a load, clear or accept calls
 * dataChanged(id+1) once, and the shared resultFade flag stops later presses from repeating it.
 * setInform must be called before any key press or accept, because myNotify is used without a
 * check.
 */
package ralsabex;

import RVLS.message;
import RVLS.notified;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

public class panel2 extends Panel
{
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
	
	public panel2 () 
	{
		// With a null layout, each setBounds below places a component at fixed pixel coordinates.
		// The B1, B2 and B3 labels at the bottom line up under textArea1 to textArea3 (the A1
		// group) and textArea4 to textArea6 (the A2 group), matching data[0][0..2] and
		// data[1][0..2].
		setLayout(null);
		setSize(427, 261);
		button1 = new Button();
		button1.setLabel("Accept Data ");
		button1.setBounds(166, 0, 100, 19);
		button1.setBackground(new Color(16777215));
		add(button1);
		textArea2 = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea2.setBounds(68, 31, 65, 211);
		textArea2.setForeground(new Color(16711680));
		textArea2.setBackground(new Color(16777215));
		add(textArea2);
		label = new Label("A1", Label.CENTER);
		label.setBounds(64, 14, 70, 17);
		label.setFont(new Font("Dialog", Font.PLAIN, 12));
		label.setForeground(new Color(16711680));
		label.setBackground(new Color(12632256));
		add(label);
		label2 = new Label("A2", Label.CENTER);
		label2.setBounds(289, 14, 70, 17);
		label2.setFont(new Font("Dialog", Font.PLAIN, 12));
		label2.setForeground(new Color(255));
		label2.setBackground(new Color(12632256));
		add(label2);
		textArea6 = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea6.setBounds(360, 32, 65, 211);
		textArea6.setForeground(new Color(255));
		textArea6.setBackground(new Color(16777215));
		add(textArea6);
		textArea3 = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea3.setBounds(133, 31, 65, 211);
		textArea3.setForeground(new Color(16711680));
		textArea3.setBackground(new Color(16777215));
		add(textArea3);
		textArea1 = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea1.setBounds(3, 31, 65, 211);
		textArea1.setForeground(new Color(16711680));
		textArea1.setBackground(new Color(16777215));
		add(textArea1);
		textArea4 = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea4.setBounds(230, 31, 65, 211);
		textArea4.setForeground(new Color(255));
		textArea4.setBackground(new Color(16777215));
		add(textArea4);
		textArea5 = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea5.setBounds(295, 31, 65, 211);
		textArea5.setForeground(new Color(255));
		textArea5.setBackground(new Color(16777215));
		add(textArea5);
		label6 = new Label("B3", Label.CENTER);
		label6.setBounds(370, 243, 34, 19);
		label6.setFont(new Font("Dialog", Font.PLAIN, 12));
		label6.setBackground(new Color(12632256));
		add(label6);
		label4 = new Label("B1", Label.CENTER);
		label4.setBounds(11, 242, 34, 19);
		label4.setFont(new Font("Dialog", Font.PLAIN, 12));
		label4.setBackground(new Color(12632256));
		add(label4);
		label7 = new Label("B2", Label.CENTER);
		label7.setBounds(80, 241, 34, 19);
		label7.setFont(new Font("Dialog", Font.PLAIN, 12));
		label7.setBackground(new Color(12632256));
		add(label7);
		label8 = new Label("B3", Label.CENTER);
		label8.setBounds(145, 241, 34, 19);
		label8.setFont(new Font("Dialog", Font.PLAIN, 12));
		label8.setBackground(new Color(12632256));
		add(label8);
		label9 = new Label("B1", Label.CENTER);
		label9.setBounds(240, 242, 34, 19);
		label9.setFont(new Font("Dialog", Font.PLAIN, 12));
		label9.setBackground(new Color(12632256));
		add(label9);
		label10 = new Label("B2", Label.CENTER);
		label10.setBounds(307, 242, 34, 19);
		label10.setFont(new Font("Dialog", Font.PLAIN, 12));
		label10.setBackground(new Color(12632256));
		add(label10);
		SymAction lSymAction;
		lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		SymFocus aSymFocus = new SymFocus();
		// One SymKey instance serves all six text areas and tells them apart by the event source.
		SymKey aSymKey = new panel2.SymKey(this);
		textArea1.addKeyListener(aSymKey);
		textArea2.addKeyListener(aSymKey);
		textArea3.addKeyListener(aSymKey);
		textArea4.addKeyListener(aSymKey);
		textArea5.addKeyListener(aSymKey);
		textArea6.addKeyListener(aSymKey);
			}

	/**
	 * Set once a keystroke has sent dataChanged(id+1), so that further typing sends nothing.
	 * setData, clear and a successful accept set it back to false.
	 */
	boolean resultFade = false;
	notified myNotify;

	public void setId(int ind){
		id = ind;
	}
	/**
	 * The code sent on accept. Edits send id+1 instead, so the listener can tell the two events
	 * apart.
	 */
	int id;

	public void setInform(notified myNotify){
		this.myNotify = myNotify;
	}

	/**
	 * The given array is stored as is, without a copy, even when its shape is not 2 by 3. In that
	 * case all six columns are blanked. A null argument throws at d.length.
	 */
	public void setData(double[][][] d){
		String s1 = "";
		String s2 = "";
		String s3 = "";
		String s4 = "";
		String s5 = "";
		String s6 = "";
		data = d;
    resultFade = false;
		if( d.length == 2 && d[0].length == 3 && d[1].length == 3){
			int l1 = d[0][0].length;
			int l2 = d[0][1].length;
			int l3 = d[0][2].length;
			int l4 = d[1][0].length;
			int l5 = d[1][1].length;
			int l6 = d[1][2].length;
			for( int i = 0; i < l1; i++){
				// Each value is shown with three decimals, one per line, so 2.5 appears as
				// "2.500".
				s1 += format(d[0][0][i],3) + "\n";
			}
			for( int i = 0; i < l2; i++){
				s2 += format(d[0][1][i],3) + "\n";
			}
			for( int i = 0; i < l3; i++){
				s3 += format(d[0][2][i],3) + "\n";
			}
			for( int i = 0; i < l4; i++){
				s4 += format(d[1][0][i],3) + "\n";
			}
			for( int i = 0; i < l5; i++){
				s5 += format(d[1][1][i],3) + "\n";
			}
			for( int i = 0; i < l6; i++){
				s6 += format(d[1][2][i],3) + "\n";
			}
		}
		textArea1.setText(s1);
		textArea2.setText(s2);
		textArea3.setText(s3);
		textArea4.setText(s4);
		textArea5.setText(s5);
		textArea6.setText(s6);
	}

	public void clear(){
    resultFade = false;
		textArea1.setText("");
		textArea2.setText("");
		textArea3.setText("");
		textArea4.setText("");
		textArea5.setText("");
		textArea6.setText("");
		// Resets to a 2 by 3 array of empty lists, so getData still returns the expected shape
		// rather than null.
		data = new double[2][3][0];
	}

	double[][][] data;

	public double[][][] getData(){
		return data;
	}

	/**
	 * Each column is split on whitespace by StringTokenizer, and its array is sized to the token
	 * count before parsing. A bad token does not advance k, so "1 x 2" yields {1, 2, 0}. That
	 * partial array is thrown away anyway, because the error makes the method return false.
	 */
	public boolean checkTextInput(){
		double[][][] d = new double[2][3][1];
		String text = "";
		String err1 = "";
		String err2 = "";
		String err3 = "";
		String err4 = "";
		String err5 = "";
		String err6 = "";
		double dd;
		StringTokenizer st = new StringTokenizer(textArea1.getText());
		d[0][0] = new double[st.countTokens()];
		int k = 0;
		while(st.hasMoreTokens()){
			try{
				text = st.nextToken().trim();
				dd = Double.valueOf(text).doubleValue();
				// Values of size 1000 or more, either sign, are flagged because format cannot show them. They are
				// still stored, but the flag alone makes the whole input fail.
				if(Math.abs(dd) >= 1000)
					err1 += text + "  ";
				d[0][0][k] = dd;
				k++;
			}
			catch(NumberFormatException nfe){
				// text still holds the token that failed to parse, so the message quotes it
				// exactly as typed.
				err1 += text + "  ";
			}
		}
		if(err1.length() > 0) // error in A1xB1
			err1 = "Invalid data or too big data in A1xB1:\r" + err1 + "\r";
		st = new StringTokenizer(textArea2.getText());
		d[0][1] = new double[st.countTokens()];
		k = 0;
		while(st.hasMoreTokens()){
			try{
				text = st.nextToken().trim();
				dd = Double.valueOf(text).doubleValue();
				if(Math.abs(dd) >= 1000)
					err2 += text + "  ";
				d[0][1][k] = dd;
				k++;
			}
			catch(NumberFormatException nfe){
				err2 += text + "  ";
			}
		}
		if(err2.length() > 0) // error in A1xB2
			err2 = "Invalid data or too big data in A1xB2:\r" + err2 + "\r";
		st = new StringTokenizer(textArea3.getText());
		d[0][2] = new double[st.countTokens()];
		k = 0;
		while(st.hasMoreTokens()){
			try{
				text = st.nextToken().trim();
				dd = Double.valueOf(text).doubleValue();
				if(Math.abs(dd) >= 1000)
					err3 += text + "  ";
				d[0][2][k] = dd;
				k++;
			}
			catch(NumberFormatException nfe){
				err3 += text + "  ";
			}
		}
		if(err3.length() > 0) // error in A1xB3
			err3 = "Invalid data or too big data in A1xB3:\r" + err3 + "\r";
		st = new StringTokenizer(textArea4.getText());
		d[1][0] = new double[st.countTokens()];
		k = 0;
		while(st.hasMoreTokens()){
			try{
				text = st.nextToken().trim();
				dd = Double.valueOf(text).doubleValue();
				if(Math.abs(dd) >= 1000)
					err4 += text + "  ";
				d[1][0][k] = dd;
				k++;
			}
			catch(NumberFormatException nfe){
				err4 += text + "  ";
			}
		}
		if(err4.length() > 0) // error in A2xB1
			err4 = "Invalid data or too big data in A2xB1:\r" + err4 + "\r";
		st = new StringTokenizer(textArea5.getText());
		d[1][1] = new double[st.countTokens()];
		k = 0;
		while(st.hasMoreTokens()){
			try{
				text = st.nextToken().trim();
				dd = Double.valueOf(text).doubleValue();
				if(Math.abs(dd) >= 1000)
					err5 += text + "  ";
				d[1][1][k] = dd;
				k++;
			}
			catch(NumberFormatException nfe){
				err5 += text + "  ";
			}
		}
		if(err5.length() > 0) // error in A2xB2
			err5 = "Invalid data or too big data in A2xB2:\r" + err5 + "\r";
		st = new StringTokenizer(textArea6.getText());
		d[1][2] = new double[st.countTokens()];
		k = 0;
		while(st.hasMoreTokens()){
			try{
				text = st.nextToken().trim();
				dd = Double.valueOf(text).doubleValue();
				if(Math.abs(dd) >= 1000)
					err6 += text + "  ";
				d[1][2][k] = dd;
				k++;
			}
			catch(NumberFormatException nfe){
				err6 += text + "  ";
			}
		}
		if(err6.length() > 0) // error in A2xB3
			err6 = "Invalid data or too big data in A2xB3:\r" + err6;
		// Any message from any column rejects the whole input. The six messages are shown together
		// in one message window, separated by carriage returns, and data keeps its previous value.
		if((err1+err2+err3+err4+err5+err6).length() > 0){
			message m = new message((err1+err2+err3+err4+err5+err6));
			m.show();
			return false;
		}
		else{
			// Only a fully valid parse replaces the stored array.
			data = d;
			return true;
		}
	}


	/**
	 * Routes action events from button1 to its handler and ignores any other source.
	 */
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == button1)
				button1_ActionPerformed(event);
		}
	}
	/**
	 * Nothing is sent when parsing fails. After a successful accept the flag is cleared, so the
	 * next keystroke again reports an edit with id+1.
	 */
	void button1_ActionPerformed(ActionEvent event){
		if(checkTextInput()){
			myNotify.dataChanged(id);
      resultFade = false;
    }
	}

	/**
	 * Rounds d to j decimals by scaling with 10^j, then pads the decimal string with zeros to
	 * exactly j digits. For example, 3.14159 with j=3 rounds 3141.59 to 3142, giving "3.142", and
	 * 2.5 gives "2.5" and then "2.500". When 100 <= |d| < 1000, one fewer decimal is used, so
	 * 123.4567 becomes "123.46". Larger magnitudes return ">=1000".
	 */
	public String format( double d, int j )
	{
		int n;
		String s;
    if( Math.abs(d) < 100 ){
		  n = (int)Math.pow(10.0, j );
			d = (double)Math.round( n*d )/n;
			s = Double.toString(d);
			// Counts the dot plus the digits after it: "3.142" gives 5 - 1 = 4. The loop then adds
			// zeros until this count reaches j + 1.
			n = s.length() - s.indexOf('.');
			for( int i = n; i < j + 1; i++ ){
				s += "0";
			}
		}
		else{
		  if( Math.abs(d) < 1000 ){
				j--;
			  n = (int)Math.pow(10.0, j );
				d = (double)Math.round( n*d )/n;
				s = Double.toString(d);
				n = s.length() - s.indexOf('.');
				for( int i = n; i < j + 1; i++ ){
					s += "0";
				}
			}
			else{
				s=">=1000";
			}
		}
		return s;
	}

	class SymFocus extends FocusAdapter
	{
		public void focusGained(FocusEvent event)
		{
		}
	}



	/**
	 * Static nested class, so it keeps an explicit reference to its panel to reach the text areas
	 * and their handlers.
	 */
	static class SymKey extends KeyAdapter
	{

		private final panel2 owner;

		SymKey(panel2 owner)
		{
			this.owner = owner;
		}
		/**
		 * Dispatches on the event source. Events from a component that is not one of the six areas
		 * are ignored.
		 */
		public void keyPressed(KeyEvent event)
		{
			Object object = event.getSource();
			if (object == owner.textArea1)
				owner.textArea1_KeyPressed(event);
			else if (object == owner.textArea2)
				owner.textArea2_KeyPressed(event);
			else if (object == owner.textArea3)
				owner.textArea3_KeyPressed(event);
			else if (object == owner.textArea4)
				owner.textArea4_KeyPressed(event);
			else if (object == owner.textArea5)
				owner.textArea5_KeyPressed(event);
			else if (object == owner.textArea6)
				owner.textArea6_KeyPressed(event);
		}
	}
	/**
	 * Because resultFade is shared by all six areas, only the first key pressed in any column
	 * after a reset sends dataChanged(id+1).
	 */
	void textArea1_KeyPressed(KeyEvent event){
		if(!resultFade){
			resultFade = true;
			myNotify.dataChanged(id+1);
		}
	}
	void textArea2_KeyPressed(KeyEvent event){
		if(!resultFade){
			resultFade=true;
			myNotify.dataChanged(id+1);
		}
	}
	void textArea3_KeyPressed(KeyEvent event){
		if(!resultFade){
			resultFade=true;
			myNotify.dataChanged(id+1);
		}
	}
	void textArea4_KeyPressed(KeyEvent event){
		if(!resultFade){
			resultFade=true;
			myNotify.dataChanged(id+1);
		}
	}
	void textArea5_KeyPressed(KeyEvent event){
		if(!resultFade){
			resultFade=true;
			myNotify.dataChanged(id+1);
		}
	}
	/**
	 * Same rule as textArea1. The six handlers differ only in which area they are bound to.
	 */
	void textArea6_KeyPressed(KeyEvent event){
		if(!resultFade){
			resultFade = true;
			myNotify.dataChanged(id+1);
		}
	}
}
