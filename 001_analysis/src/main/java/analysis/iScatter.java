/*
 * Extends the scatter plot so that a mouse press is mapped through the plot's axes and forwarded
 * to a scatterController. One chosen point, currentPoint, is drawn red over the blue points.
 */
package analysis;

import RVLS.scatter;
import RVLS.scatterController;

import java.awt.Color;

public class iScatter extends scatter {
scatterController sc=null;
public void setScatterController(scatterController sc1) {
	sc=sc1;
}
/**
 * -1 means no point is highlighted, and drawPoints then skips the red square.
 */
int currentPoint=-1;
public void setCurrentPoint(int i) {
	currentPoint=i;
	repaint();
}
public int getCurrentPoint() {
	return currentPoint;
}
public iScatter() {
	SymMouse aSymMouse = new SymMouse(this);
	this.addMouseListener(aSymMouse);
}


class SymMouse extends java.awt.event.MouseAdapter {
	SymMouse(iScatter adaptee) {
		this.adaptee = adaptee;
	}
	public void mousePressed(java.awt.event.MouseEvent event) {
		Object object = event.getSource();
		if (object == adaptee)
			adaptee.iScatter_mousePressed(event);
		
	}
	iScatter adaptee;
}

void iScatter_mousePressed(java.awt.event.MouseEvent event) {
	double x=Lx.transformToValue(event.getX());
	double y=Ly.transformToValue(event.getY());
	if (sc!=null)sc.pressed(this,x,y);
}
/**
 * Every point gets a 4-pixel square centred on its pixel position; the current point is painted
 * again in red afterwards so it sits on top.
 */
public void drawPoints(java.awt.Graphics g) {
		Color blue=java.awt.Color.blue;
		Color red =java.awt.Color.red;
		g.setColor(blue);
		for(int i=0;i<N;i++)g.fillRect(X[i]-2,Y[i]-2,4,4);
		g.setColor(red);
		if (currentPoint>=0)
			g.fillRect(X[currentPoint]-2,Y[currentPoint]-2,4,4);
}
}
