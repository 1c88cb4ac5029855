/*
 * A small applet with one Begin button whose clicks are passed to the abstract button_Begin method
 * that subclasses implement.
 */
package RVLS;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;

public abstract class begin extends Applet 
{
Button button_Begin;
public void init() 
 {setLayout(null);
  setSize(65,25);
  setBackground(new Color(0xffffcc));
  button_Begin = new Button();
  button_Begin.setLabel("Begin");
  button_Begin.setBounds(1,1,60,23);
  button_Begin.setBackground(new Color(0xffffff));
  add(button_Begin);

  SymAction lSymAction = new SymAction();
  button_Begin.addActionListener(lSymAction);
 }
 class SymAction implements java.awt.event.ActionListener 
   {public void actionPerformed(java.awt.event.ActionEvent event)
    {
	Object object = event.getSource();
	// Subclasses receive only clicks whose source is button_Begin.
	if (object == button_Begin) button_Begin(); 
     }
  }
 
/**
 * Runs on the AWT event thread for each click.
 */
public abstract void button_Begin ();
 
}
