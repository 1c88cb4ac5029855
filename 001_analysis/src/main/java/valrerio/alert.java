/*
 * A small AWT message window with a wrapping label and an OK button. Callers set the text with
 * setMessage and then show it. Both the OK button and the close box only hide the window, so one
 * instance can be shown again and again.
 */
package valrerio;

import java.awt.Button;
import java.awt.Frame;

public class alert extends Frame
{
	Button button1;
	symantec.itools.awt.WrappingLabel wrappingLabel1;

	/**
	 * Uses a null layout, so every bound is in absolute pixels inside the 318×186 frame; the
	 * window starts hidden until a caller shows it.
	 */
	alert()
	{
		setLayout(null);
		setVisible(false);
		setSize(318,186);
		button1 = new Button();
		button1.setLabel("OK");
		button1.setBounds(120,128,79,28);
		add(button1);
		wrappingLabel1 = new symantec.itools.awt.WrappingLabel();
		wrappingLabel1.setBounds(33,26,246,85);
		add(wrappingLabel1);
		setTitle("Alert");
		SymWindow aSymWindow = new SymWindow( this );
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
	}

	public void setMessage(String msg) {
		// Any exception from the label is swallowed, so a failed update leaves the previous text
		// showing.
		try {wrappingLabel1.setText(msg);} catch(Exception e) {}
	}

	class SymWindow extends java.awt.event.WindowAdapter
	{
		private final alert owner;

		SymWindow(alert o)
		{
			owner = o;
		}

		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == owner)
				owner.alert_WindowClosing(event);
		}
	}
	

  void alert_WindowClosing(java.awt.event.WindowEvent event)
  {
    setVisible(false);
    
         // hide the Frame
  }


	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == button1)
				button1_ActionPerformed(event);
		}
	}

	void button1_ActionPerformed(java.awt.event.ActionEvent event)
{
		setVisible(false);
	}
}
