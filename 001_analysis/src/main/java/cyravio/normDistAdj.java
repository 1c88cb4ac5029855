/*
 * Paints a normal-curve canvas with the same layout and the same title, tick and label logic as
 * the chi-square canvas, using fields inherited from normDist. The vertical scale comes from
 * MultConst unless setYmax has fixed it. After that the axis, title and ticks are drawn, and
 * drawDist adds the curve.
 */
package cyravio;

import RVLS.graphUtilities;
import RVLS.normDist;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class normDistAdj extends normDist
{

	public void paint(Graphics g) {
		Dimension dim = getSize();
		g.setColor (getBackground());
		g.fillRect (0, 0, dim.width, dim.height);
		g.setColor (g.getColor());
		int xval, yval = 0;
		w = getSize().width-(XOFFSET + HADJ);
		h = getSize().height-BOTTOM;
		hh = h + HADJ;
		if(setYmax==false){
			// MultConst serves directly as the plot height whenever no fixed Ymax has been set.
			Ymax = MultConst;
			}
		sp2x = (range / w);
		sx2p = 1 / sp2x;
		sp2y = (Ymax / h);
		sy2p = 1 / sp2y;
		g.setColor (Color.black);
		g.setFont(font);
		g.drawLine(XOFFSET, hh, XOFFSET + w, hh);
		FontMetrics met = g.getFontMetrics(font);
		int fh = met.getAscent();
		int fw;
		if (autoSetLimits) {
			step=((upLimit-lowLimit)/numTicks);
			}
		double c = firstTick-step;
		int adj;
		adj = (w-met.stringWidth(title)) / 2;
		g.drawString(title, XOFFSET + adj, fh + 5);
		if (yaxis) {
			double r[] = new double[3];
			r=graphUtilities.intlabels(0.0, Ymax, 5);
			double yy = 0.0;
			for (;yy<=Ymax+r[0];yy+=r[0]){
				yval = (int) Math.round(hh - (sy2p * yy));
				g.drawLine(XOFFSET - 6, yval, XOFFSET - 3, yval);
				String num=graphUtilities.format(yy,2);
				fw = met.stringWidth(num);
				xval = XOFFSET - fw - 8;
				g.drawString(num, xval, yval + (fh / 2));
				}
			g.drawLine(XOFFSET - 2, yval, XOFFSET - 2, hh);
			}
		if (autoSetLimits) {
			if (step >= 1.0) {
				ndx = 0;
				}
			if (step < 1.0) {
				ndx = 1;
				}
			// A non-integer sd forces one decimal; the step<0.05 test comes last here, so it sets
			// two decimals whatever the earlier tests chose.
			if (Math.floor(sd) != sd) {
				ndx = 1;
				}
			if (step-Math.floor(step) > 0.01) {
				ndx = 1;
				}
			if (step < 0.05) {
				ndx = 2;
				}
			}
		double tickAdj = sx2p * (firstTick-lowLimit);
		String num = graphUtilities.format(upLimit,ndx);
		float SL = met.stringWidth(num);
		double w = step * sx2p;
		// Labels every r-th tick, where r is the label width divided by the tick gap less two
		// pixels, rounded up, so neighbouring labels do not overlap.
		int r = (int) Math.ceil(SL / (w - 2));
		for (int i=0; i <= numTicks; i++) {
			c = c + step;
			if ((i % r) == 0) {
				xval =  (int) Math.rint(XOFFSET + (i * sx2p * step) + tickAdj);
				num = graphUtilities.format(c,ndx);
				g.drawLine(xval, hh, xval, hh + 4);
				SL = met.stringWidth(num);
				adj = (int) Math.rint(SL/2);
				g.drawString(num, xval - adj, hh + fh + 6);
				}
			}
		drawDist(g);
	}
}
