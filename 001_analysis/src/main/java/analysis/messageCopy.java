/*
 * Shows a message in a scrolling text area inside a small fixed-layout window with two buttons.
 * One button opens an HTML document through the showDoc given to setInformDoc and then closes the
 * window; the other only closes it. The message text is set once, in the constructor.
 */
package analysis;

import RVLS.closeableFrame;

import java.awt.Button;
import java.awt.Color;
import java.awt.TextArea;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class messageCopy extends closeableFrame {
	public messageCopy(String msg) {
	//{{INIT_CONTROLS
	setLayout(null);
	setVisible(false);
	setSize(280,260);
	this.setBackground(new Color(16711680));
	button1 = new Button();
	button1.setLabel("Open Instruction");
	button1.setBounds(15,200,120,20);
	button1.setBackground(new Color(16777215));
	this.add(button1);
	button2 = new Button();
	button2.setLabel("Close");
	button2.setBounds(145,200,120,20);
	button2.setBackground(new Color(16777215));
	this.add(button2);
	// A vertical scrollbar only, so long messages wrap and scroll.
	textArea1 = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
	textArea1.setBounds(10,25,260,160);
	textArea1.setBackground(new Color(16777215));
	this.add(textArea1);
	//}}
	textArea1.setText(msg);
	//{{REGISTER_LISTENERS
	SymAction lSymAction = new SymAction();
	button1.addActionListener(lSymAction);
	button2.addActionListener(lSymAction);
	SymText lSymText = new SymText();
	textArea1.addTextListener(lSymText);
	//}}
}

/**
 * Starts null, so setInformDoc must be called before the Open Instruction button is used.
 */
showDoc showDoc1=null;
public void setInformDoc(showDoc showDoc) {
	showDoc1=showDoc;
}
//{{DECLARE_CONTROLS
Button button1;
Button button2;

TextArea textArea1;

class SymText implements TextListener 
	{
public void textValueChanged(TextEvent event)
		{
	Object object = event.getSource();
		if (object == textArea1)
		textArea1_TextValueChanged(event);
		}
	}

class SymAction implements java.awt.event.ActionListener {
	public void actionPerformed(java.awt.event.ActionEvent event) {
		Object object = event.getSource();
		if (object == button1)
			button1_ActionPerformed(event);
		else if (object == button2)
			button2_ActionPerformed(event);
	}
}

/**
 * Shows the document before disposing of the window.
 */
void button1_ActionPerformed(java.awt.event.ActionEvent event) {
	showDoc1.showHtml();
	dispose();}

void button2_ActionPerformed(java.awt.event.ActionEvent event) {
	dispose();
}

void textArea1_TextValueChanged(TextEvent event) {
}
}
