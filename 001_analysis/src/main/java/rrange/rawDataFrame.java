package rrange;

import RVLS.closeableFrame;
import RVLS.dataFrameInt;
import RVLS.dataSet;
import RVLS.message;
import RVLS.notified;

import java.awt.Button;
import java.awt.Font;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

public class rawDataFrame extends closeableFrame {

    dataFrameInt an;
    Label label1;
    Label label2;
    Button button2;
    Button button1;
    Button button3;
    TextArea textArea1;

    MenuBar menuBar1;
    Menu menu1;
    MenuItem menuItem1;
    MenuItem menuItem2;

    notified myNotify;

    /**
     * The layout is null, so every component's position and size is set by hand.
     */
    public rawDataFrame(dataFrameInt _an, String _data) {
        an = _an;

        setTitle("Enter Data");
        setLayout(null);
        setVisible(false);
        setSize(570, 450);

        label1 = new Label("In the following data area, please enter X, Y values into two seperate columns, start with X's value then", Label.LEFT);
        label1.setBounds(30, 40, 540, 20);
        add(label1);
        label2 = new Label("the Y's value, one line for each pair of the data.", Label.LEFT);
        label2.setBounds(30, 60, 540, 20);
        add(label2);

        button2 = new Button();
        button2.setLabel("Clear");
        button2.setBounds(70, 390, 100, 38);
        add(button2);

        button1 = new Button();
        button1.setLabel("Accept Data");
        button1.setBounds(235, 390, 100, 38);
        add(button1);

        button3 = new Button();
        button3.setLabel("Close");
        button3.setBounds(400, 390, 100, 38);
        add(button3);

        textArea1 = new TextArea(_data);
        textArea1.setBounds(30, 80, 510, 300);
        textArea1.setFont(new Font("Monospaced", Font.PLAIN, 12));
        add(textArea1);

        menuBar1 = new MenuBar();
        menu1 = new Menu("Copy or Paste");
        menuItem1 = new MenuItem("Copy Data");
        menu1.add(menuItem1);
        menuItem2 = new MenuItem("Paste Data");
        menu1.add(menuItem2);
        menuBar1.add(menu1);

		textArea1.requestFocus();
        // Clipboard access can throw inside a restricted applet. The menu bar is installed only
        // after the clipboard is obtained, so the copy and paste items never run with a null
        // sysClipBoard.
        try {
            // try to get the system clipboard
          sysClipBoard = Toolkit.getDefaultToolkit().
                                getSystemClipboard();
          setMenuBar(menuBar1);

        } catch (Exception e) {
          message m = new message( "Your internet browser does not allow an applet communicate with clipboard. Please try to use keyborad \"Copy\" or \"Paste\" command to copy date in or paste date out of this \"Data Set\" frame. If your keyboard commands do not work and you want to copy or paste date, then you need to change your local java policy file. To do so, plesae open the instructions on the following URL: \n\nhttp://help.example/CopyInstructions.html");
          m.show();
          setLocation(292, 0);
        }

        SymAction lSymAction = new SymAction();
        button1.addActionListener(lSymAction);
        button2.addActionListener(lSymAction);
        button3.addActionListener(lSymAction);
        menuItem1.addActionListener(lSymAction);
        menuItem2.addActionListener(lSymAction);
    }

    dataSet ds = null;
    public void setNotified(notified _note) {
        myNotify = _note;
    }


    /**
     * Sets the prompt above the text area, broken over its two lines at the space nearest the
     * middle.
     */
    public void setTextLable(String s) {
        int m = s.lastIndexOf(' ', s.length()/2);
        label1.setText(m < 0 ? s : s.substring(0, m));
        label2.setText(m < 0 ? "" : s.substring(m+1));
    }

    public void setFocus() {
        textArea1.requestFocus();
    }

    class SymAction implements ActionListener {

        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if (object == button1)
                button1_ActionPerformed(event);
			else if (object == button2)
    			button2_ActionPerformed(event);
            else if (object == button3)
                button3_ActionPerformed(event);
            else if (object == menuItem1)
                menuItem1_ActionPerformed(event);
            else if (object == menuItem2)
                menuItem2_ActionPerformed(event);
        }

    }

    /**
     * readTextArea returns null on malformed rows after showing its own message, so data is passed
     * on only when parsing succeeded. The text goes back too, for the next opening.
     */
    void button1_ActionPerformed(ActionEvent event) {
        ds = readTextArea(textArea1.getText());
        if (ds!=null) {
            this.setLocation( 550, 0 );
            an.description(textArea1.getText(), 0);
	        an.newData(ds);
        }
    }

    /**
     * dispose releases the window's native resources. newData(null) tells the owner that no
     * further data comes.
     */
    void button3_ActionPerformed(ActionEvent event) {
        this.setVisible(false);
        this.dispose();
        an.newData(null);
    }

    /**
     * Whitespace-separated columns, one row per line. The first line holds names unless every
     * token on it is numeric. Empty text uses a built-in three-column sample. Text with no newline
     * gives null and shows no message. For example, "x y\n1 2\n3 4" gives names x and y with N =
     * 2, and "1 2\n3 4" gives var1 and var2 with N = 2. A row with the wrong item count or a
     * non-numeric item gives null after its message.
     */
    public dataSet readTextArea(String s) {
		
		int i1=0, L, nt, i;
		String line;
		boolean t=true;
        Vector D1 = new Vector(50);
        Vector varNames = new Vector(5);
        boolean OK=true;
        dataSet ds;

        if ((s.length())==0) {  //default data
            s = "a b c\n 1 2 3 \n 4 5 6";
        }

		L = s.indexOf( "\n",i1);
		if ( L != -1 ) {
			// first remove data labels if nec
			line = s.substring(i1,L);
			i1 = L+1;
			StringTokenizer st = new StringTokenizer(line);
			int k=st.countTokens();
			String vn;
			double[] X = new double[k];
			String[] vNames = new String[k];
			for (i=0; i<k; i++) {
				vn = st.nextToken();
				varNames.addElement(vn);
				vNames[i] = vn;
			}

			// a numeric first line is data, not labels: reread it and use default names
			try {
				for (i=0; i<k; i++) {
					Double.valueOf( vNames[i].trim() ).doubleValue();
				}
				// Rewinding to the start makes the first line be read again as a data row.
				i1=0;
				varNames.removeAllElements();
				for (i=0; i<k; i++) {
					varNames.addElement("var" + (i+1));
				}
			}
			catch (Exception e) {}

			int N=0;
			// now turn rest of data into dataSet
			while ( t ) {
				L = s.indexOf( "\n",i1);
				if ( L != -1 ) {
					line = s.substring(i1,L);
					i1 = L+1;
				}
				else {
					line = s.substring(i1);
					t = false;
				}
				// Empty and blank lines are skipped and not counted, so N in the error message counts
				// only lines holding items.
				if ( line.trim().length()>0 ) {
					N++;
					st = new StringTokenizer(line);
					nt = st.countTokens();
					if ( nt != k ) {
						message m = new message( "Data line " + N + " has " + nt + " item(s) when it should have " + k + ".\n" + line );
						m.show();
						OK=false;
						break;
					}
					else {
						try {
							for (i=0; i<k; i++) {
								X[i] = Double.valueOf(st.nextToken().trim()).doubleValue();
							}
						}
						catch (NumberFormatException e) {
							message m = new message( "Data line " + N + " has an item that is not a number.\n" + line );
							m.show();
							OK=false;
							break;
						}
                        // X is reused for every row, so each row must be cloned. Otherwise every
                        // stored row would share one array holding the last row's values.
                        D1.addElement(X.clone());
					}
				}
			} 
 			if (OK)
                ds = new dataSet(N,k,varNames,D1);
            else
                ds = null;
		}
		else
			ds = null;

		return ds;
	}

    private Clipboard sysClipBoard;

    void button2_ActionPerformed(ActionEvent event) {
        textArea1.setText("");
    }

    /**
     * With no selection, the whole text is copied.
     */
    public void copyIt(TextArea ta) {
       String text = ta.getSelectedText();
       if (text.equals(""))
         text = ta.getText();
       StringSelection sel = new StringSelection(text);
       sysClipBoard.setContents(sel, null);
    }

    /**
     * Replaces the current selection, or inserts at the caret when nothing is selected. Clipboard
     * contents that are not text are ignored.
     */
    public void pasteIt(TextArea ta) {
      String text;
      Transferable sel = sysClipBoard.getContents(this);
      try {
         text = (String) (sel.getTransferData(DataFlavor.stringFlavor));
         int st = ta.getSelectionStart();
         int end = ta.getSelectionEnd();
         ta.replaceRange(text, st, end);
      } catch (Exception exc) {
      }
   }


    void menuItem1_ActionPerformed(ActionEvent event) {
      copyIt(textArea1);
    }

    void menuItem2_ActionPerformed(ActionEvent event) {
      pasteIt(textArea1);
    }

}
