/*
 * Wraps a stemAndLeaf component in a closeable window: the constructor places it at fixed pixel
 * positions, and setData and setDv pass the values and the top title straight to it.
 */
package analysis;

import RVLS.closeableFrame;
import RVLS.stemAndLeaf;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

public class stemFrame extends closeableFrame {
  stemAndLeaf stemAndLeaf1;
 public stemFrame() {
    setLayout(null);
    setVisible(false);
    resize(609, 321);
    stemAndLeaf1 = new stemAndLeaf();
    stemAndLeaf1.setBottomTitle("");
    stemAndLeaf1.reshape(40, 19, 502, 277);
    stemAndLeaf1.setFont(new Font("Monospaced", Font.PLAIN, 12));
    add(stemAndLeaf1);
    stemAndLeaf1.setCursor(new Cursor(Cursor.TEXT_CURSOR));
    stemAndLeaf1.setBackground(new Color(0xFFFFFF));
    setTitle("Stem and Leaf Display");
 }
 public void setData(double[] data) {
  stemAndLeaf1.setData(data);
 }
 public void setDv(String dv) {
  stemAndLeaf1.setTopTitle(dv);
 }
}
