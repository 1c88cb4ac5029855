/*
 * Builds a window that lists a pooled-variance t-test for every pair of groups in the desc array.
 * For each pair it shows the mean difference, t, df, a two-tailed p and a 95% confidence interval.
 * All the work happens in the constructor, which fills the text area once. With fewer than two
 * groups the loop never runs and the text stays empty.
 */
package analysis;

import RVLS.closeableFrame;
import RVLS.desc;
import RVLS.graphUtilities;

import VisualNumerics.math.Statistics;

import java.awt.Color;
import java.awt.Font;
import java.awt.TextArea;

public class ttestFrame extends closeableFrame {
        TextArea textArea1;
        public ttestFrame(desc[] d) {
                setLayout(null);
                setVisible(false);
                resize(371, 409);
                textArea1 = new TextArea();
                textArea1.reshape(25, 25, 316, 347);
                textArea1.setFont(new Font("Monospaced", Font.PLAIN, 12));
                textArea1.setBackground(new Color(0xFFFFFF));
                add(textArea1);
		setTitle("t-tests");

                String s="";
                for(int i=0; i<d.length-1; i++)
                        for(int j=i+1; j<d.length; j++) {
                                // Recovers each group's sum of squares from its standard
                                // deviation, so sd 2 with n 5 gives 4*4 = 16.
                                double ss1=Math.pow(d[i].sd,2)*(d[i].n-1);
                                double ss2=Math.pow(d[j].sd,2)*(d[j].n-1);
                                // This is the harmonic mean of the two sizes, so 2/nh equals 1/n_i
                                // + 1/n_j: sizes 4 and 12 give nh 6, and 2/6 = 1/4 + 1/12.
                                double nh=2.0/(1.0/d[i].n+1.0/d[j].n);
                                int df=d[i].n+d[j].n-2;
				double MSE =((ss1+ss2)/df);
				double sed=Math.sqrt(2*MSE/nh);
                                double diff=d[i].mean-d[j].mean;
                                double t=diff/sed;
  				double p=Statistics.tCdf(t, df);
				// Doubles whichever tail is smaller, turning the cumulative value into a
				// two-tailed p.
				if(p>.5)p=2*(1-p);
				else p=2*p;
		    		double ciWidth=sed * Statistics.inverseTCdf(.975, df);
		    		double LL=diff - ciWidth;
		    		double UL=diff + ciWidth;
				s+="Mean "+(i+1)+" = "+graphUtilities.format(d[i].mean,4)+"\n" +
				  "Mean " +(j+1)+" = "+graphUtilities.format(d[j].mean,4)+"\n"+
				  "Mean " +(i+1)+" - Mean " +(j+1)+" = " + graphUtilities.format(diff, 4)+"\n"+
                                  "t = " + graphUtilities.format(t, 4)+"\n"+
                                  "df = " + df+"\n"+
                                  "p = " + graphUtilities.format(p,4)+"\n"+
		     "\n95% Confidence Interval: \n"+"  "+ graphUtilities.format(LL, 4) + " to " + graphUtilities.format(UL, 4)+"\n"+
		     "\n------------------------------------" + "\n\n" ;
                        }
		textArea1.setText(s);
        }
}
