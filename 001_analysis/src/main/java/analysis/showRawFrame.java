/*
 * Displays the given string in a monospaced text area inside a fixed-size window that starts
 * hidden, so the caller must show it.
 */
package analysis;

import RVLS.closeableFrame;

import java.awt.Font;
import java.awt.TextArea;

public  class showRawFrame extends closeableFrame  {
  TextArea textArea1;

  public  showRawFrame(String s) {
    setLayout(null);

    setVisible(false);
    setSize(543,309);
    textArea1 = new TextArea();
    textArea1.setBounds(26,35,505,248);
    textArea1.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(textArea1);
    textArea1.setText(s);
  }
}
