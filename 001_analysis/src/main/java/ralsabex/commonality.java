/*
 * Draws a panel of "unique" and "common" values read from the twoanov23 object in twoanov1, plus
 * one chosen sum of squares. The two Choice menus pick which values are highlighted and which
 * getter supplies the chosen SS. Shared state is the drawFigure and fade flags: setFig turns
 * drawing on, and its argument picks a normal or faded palette. clear turns drawing off, so paint
 * shows an error message and hides the menus. Changing either menu only triggers a repaint, so
 * paint re-reads every value and selection each time.
 */
package ralsabex;

import analysis.twoanov23;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class commonality extends Panel
{public twoanov23 twoanov1;
 /**
  * Index 0, 1 and 2 stand for sources A, B and AB; paint uses the index for highlighting and to
  * pick getSSA, getSSB or getSSAB.
  */
 Choice choice2;
 /**
  * Index 0, 1 and 2 stand for Types I, II and III; paint compares the index against 0 and 2 when
  * highlighting and when choosing the SS argument.
  */
 Choice choice1;
	
 public commonality()
  {setLayout(null);
   setSize(200,160);
   setFont(new Font("TimesRoman", Font.PLAIN, 12));
   twoanov1 = new twoanov23();
    
	choice2 = new Choice();
	choice2.setFont(new Font("TimesRoman", Font.PLAIN, 10));
	choice2.addItem("Source A");
	choice2.addItem("Source B");
	choice2.addItem("Source AB");
	add(choice2);
	choice2.setBounds(105,120,90,15);
	
	choice1 = new Choice();
	choice1.setFont(new Font("TimesRoman", Font.PLAIN, 10));
	choice1.addItem("Type I");
	choice1.addItem("Type II");
	choice1.addItem("Type III");
	add(choice1);
	choice1.setBounds(18,120,85,15);
    
	// One listener instance serves both menus and dispatches by event source.
	SymItem lSymItem = new SymItem();
	choice1.addItemListener(lSymItem);
	choice2.addItemListener(lSymItem);
   } //end Constructor

/**
 * While false, paint takes the error-message branch; fade only matters once drawFigure is true.
 */
boolean drawFigure = false;
boolean fade = false;
/**
 * Always enables drawing; f true selects the pale colors, and the repaint applies the change at
 * once.
 */
public void setFig(boolean f)
  {drawFigure = true;
   fade = f;
   repaint();
   }

public void clear()
  {drawFigure = false;
   repaint();     
   }

/**
 * Skips the default background clear because paint covers the whole panel with its offscreen
 * image.
 */
public void update(Graphics g)
  {paint(g);
   }

public void paint(Graphics g)
  {int xOffset = 18;
   int yOffset = 10;
   String sTemp = "";
  //offscreen bitmap and graphics to draw into
    Image offscreenImg = createImage(getSize().width,getSize().height);
    Graphics offscreenG = offscreenImg.getGraphics();
    FontMetrics fm = offscreenG.getFontMetrics();
    if (drawFigure==true&&fade==false)
     {choice2.setVisible(true);
	  choice1.setVisible(true);
   	  sTemp = "Unique:       A            B           AB";
  	  offscreenG.drawString(sTemp,xOffset,yOffset);
      yOffset+=18;
      xOffset = 85;
      // Each value is centred on xOffset by subtracting half its width; the three columns sit at
      // 85, 128 and 171.
      sTemp = format(twoanov1.get_u_A(),2);
      // A unique value is highlighted when its column matches the selected source.
      if (choice2.getSelectedIndex()==0) offscreenG.setColor(Color.magenta);
      else offscreenG.setColor(Color.black);
      offscreenG.drawString(sTemp,xOffset-fm.stringWidth(sTemp)/2,yOffset);
      xOffset+=43;
      sTemp = format(twoanov1.get_u_B(),2);
      if (choice2.getSelectedIndex()==1) offscreenG.setColor(Color.magenta);
      else offscreenG.setColor(Color.black);
      offscreenG.drawString(sTemp,xOffset-fm.stringWidth(sTemp)/2,yOffset);
      xOffset+=43;
      sTemp = format(twoanov1.get_u_AB(),2);
      if (choice2.getSelectedIndex()==2) offscreenG.setColor(Color.magenta);
      else offscreenG.setColor(Color.black);
      offscreenG.drawString(sTemp,xOffset-fm.stringWidth(sTemp)/2,yOffset);
	  xOffset = 18;
      yOffset+=18;
      offscreenG.setColor(Color.black);
   	  sTemp = "Common:  A&B     A&AB    B&AB";
  	  offscreenG.drawString(sTemp,xOffset,yOffset);
      yOffset+=18;
      xOffset = 85;
      sTemp = format(twoanov1.get_c_AB(),2);
      // A&B is highlighted only for source A with Type I.
      if (choice2.getSelectedIndex()==0&choice1.getSelectedIndex()==0)
         offscreenG.setColor(Color.magenta);
      else offscreenG.setColor(Color.black);
      offscreenG.drawString(sTemp,xOffset-fm.stringWidth(sTemp)/2,yOffset);
      xOffset+=43;
      sTemp = format(twoanov1.get_c_AAB(),2);
      if (choice2.getSelectedIndex()==0&choice1.getSelectedIndex()<2)
        offscreenG.setColor(Color.magenta);
      else offscreenG.setColor(Color.black);
      offscreenG.drawString(sTemp,xOffset-fm.stringWidth(sTemp)/2,yOffset);
      xOffset+=43;
      sTemp = format(twoanov1.get_c_BAB(),2);
      if (choice2.getSelectedIndex()==1&choice1.getSelectedIndex()<2)
        offscreenG.setColor(Color.magenta);
      else offscreenG.setColor(Color.black);
      offscreenG.drawString(sTemp,xOffset-fm.stringWidth(sTemp)/2,yOffset);
	  xOffset = 18;
      yOffset+=18;
      offscreenG.setColor(Color.black);
   	  sTemp = "Common:  A&B&AB";
  	  offscreenG.drawString(sTemp,xOffset,yOffset);
      yOffset+=18;
      xOffset = 90;
      sTemp = format(twoanov1.get_c_ABAB(),2);
      if (choice2.getSelectedIndex()==0&choice1.getSelectedIndex()==0)
        offscreenG.setColor(Color.magenta);
      else offscreenG.setColor(Color.black);
      offscreenG.drawString(sTemp,xOffset-fm.stringWidth(sTemp)/2,yOffset);
      xOffset = 18;
      yOffset+=18;
      offscreenG.setColor(Color.black);
      sTemp ="Choose ANOVA Sum of Squares:";
      offscreenG.drawString(sTemp,xOffset,yOffset);
      if (choice2.getSelectedIndex()==0)
        {if (choice1.getSelectedIndex()==0)
           sTemp = format(twoanov1.getSSA(1),2);
         else if (choice1.getSelectedIndex()==1)
           sTemp = format(twoanov1.getSSA(2),2);
         else sTemp = format(twoanov1.getSSA(3),2);
         }
      else if (choice2.getSelectedIndex()==1)
         {if (choice1.getSelectedIndex()<2)
            sTemp = format(twoanov1.getSSB(1),2);
          else sTemp = format(twoanov1.getSSB(3),2);
          }
        else sTemp = format(twoanov1.getSSAB(),2);
      // Right-aligns at x 195: the value ends at 195, and the label is placed just left of it by
      // subtracting both string widths.
      xOffset = 195;
      yOffset+=42;
      // The label is still drawn in black, set before the heading above; only the value switches
      // to magenta.
      offscreenG.drawString("Chosen SS:   ",xOffset-fm.stringWidth(sTemp)-
            fm.stringWidth("Chosen SS:   "),yOffset);
	  offscreenG.setColor(Color.magenta);
      offscreenG.drawString(sTemp,xOffset-fm.stringWidth(sTemp),yOffset);
   	  g.drawImage(offscreenImg, 0, 0, this);
   	  offscreenG.dispose();
      }
    else if (drawFigure==true&&fade==true)
     {sTemp = "Unique:       A            B           AB";
  	  offscreenG.drawString(sTemp,xOffset,yOffset);
      yOffset+=18;
      xOffset = 85;
      sTemp = format(twoanov1.get_u_A(),2);
      if (choice2.getSelectedIndex()==0)offscreenG.setColor(new Color(255,180,255));
      else offscreenG.setColor(Color.lightGray);
      offscreenG.drawString(sTemp,xOffset-fm.stringWidth(sTemp)/2,yOffset);
      xOffset+=43;
      sTemp = format(twoanov1.get_u_B(),2);
      if (choice2.getSelectedIndex()==1)offscreenG.setColor(new Color(255,180,255));
      else offscreenG.setColor(Color.lightGray);
      offscreenG.drawString(sTemp,xOffset-fm.stringWidth(sTemp)/2,yOffset);
      xOffset+=43;
      sTemp = format(twoanov1.get_u_AB(),2);
      if (choice2.getSelectedIndex()==2)offscreenG.setColor(new Color(255,180,255));
      else offscreenG.setColor(Color.lightGray);
      offscreenG.drawString(sTemp,xOffset-fm.stringWidth(sTemp)/2,yOffset);
	  xOffset = 18;
      yOffset+=18;
      offscreenG.setColor(Color.black);
   	  sTemp = "Common:  A&B     A&AB    B&AB";
  	  offscreenG.drawString(sTemp,xOffset,yOffset);
      yOffset+=18;
      xOffset = 85;
      sTemp = format(twoanov1.get_c_AB(),2);
      if (choice2.getSelectedIndex()==0&choice1.getSelectedIndex()==0)
         offscreenG.setColor(new Color(255,180,255));
      else offscreenG.setColor(Color.lightGray);
      offscreenG.drawString(sTemp,xOffset-fm.stringWidth(sTemp)/2,yOffset);
      xOffset+=43;
      sTemp = format(twoanov1.get_c_AAB(),2);
      if (choice2.getSelectedIndex()==0&choice1.getSelectedIndex()<2)
        offscreenG.setColor(new Color(255,180,255));
      else offscreenG.setColor(Color.lightGray);
      offscreenG.drawString(sTemp,xOffset-fm.stringWidth(sTemp)/2,yOffset);
      xOffset+=43;
      sTemp = format(twoanov1.get_c_BAB(),2);
      if (choice2.getSelectedIndex()==1&choice1.getSelectedIndex()<2)
        offscreenG.setColor(new Color(255,180,255));
      else offscreenG.setColor(Color.lightGray);
      offscreenG.drawString(sTemp,xOffset-fm.stringWidth(sTemp)/2,yOffset);
	  xOffset = 18;
      yOffset+=18;
      offscreenG.setColor(Color.black);
   	  sTemp = "Common:  A&B&AB";
  	  offscreenG.drawString(sTemp,xOffset,yOffset);
      yOffset+=18;
      xOffset = 90;
      sTemp = format(twoanov1.get_c_ABAB(),2);
      if (choice2.getSelectedIndex()==0&choice1.getSelectedIndex()==0)
        offscreenG.setColor(new Color(255,180,255));
      else offscreenG.setColor(Color.lightGray);
      offscreenG.drawString(sTemp,xOffset-fm.stringWidth(sTemp)/2,yOffset);
      xOffset = 18;
      yOffset+=18;
      offscreenG.setColor(Color.black);
      sTemp ="Choose ANOVA Sum of Squares:";
      offscreenG.drawString(sTemp,xOffset,yOffset);
      if (choice2.getSelectedIndex()==0)
        {if (choice1.getSelectedIndex()==0)
           sTemp = format(twoanov1.getSSA(1),2);
         else if (choice1.getSelectedIndex()==1)
           sTemp = format(twoanov1.getSSA(2),2);
         else sTemp = format(twoanov1.getSSA(3),2);
         }
      else if (choice2.getSelectedIndex()==1)
         {if (choice1.getSelectedIndex()<2)
            sTemp = format(twoanov1.getSSB(1),2);
          else sTemp = format(twoanov1.getSSB(3),2);
          }
        else sTemp = format(twoanov1.getSSAB(),2);
      xOffset = 195;
      yOffset+=42;
      offscreenG.drawString("Chosen SS:   ",xOffset-fm.stringWidth(sTemp)-
            fm.stringWidth("Chosen SS:   "),yOffset);
	  offscreenG.setColor(new Color(255,180,255));
      offscreenG.drawString(sTemp,xOffset-fm.stringWidth(sTemp),yOffset);
	  g.drawImage(offscreenImg, 0, 0, this);
   	  offscreenG.dispose();
     }
     else
      {choice2.setVisible(false);
	   choice1.setVisible(false);
       offscreenG.setColor(new Color(180,0,0));
   	   sTemp = "Sample size must >= 1 in";
  	   offscreenG.drawString(sTemp,30,30);
   	   sTemp = "each group to do two-way";
  	   offscreenG.drawString(sTemp,30,45);
   	   sTemp = "ANOVA analysis!";
  	   offscreenG.drawString(sTemp,30,60);
   	   g.drawImage(offscreenImg, 0, 0, this);
   	   // Disposing only the offscreen Graphics; the image itself is rebuilt on the next paint.
   	   offscreenG.dispose();
       }
    }

//rounds x to d decimals and pads the result with trailing zeros
public String format(double x, int d)
  {int k = (int)Math.pow(10,d);
   x = Math.round(x*k)/(double)k;
   String s = Double.toString(x);
   // j counts the dot plus the digits after it, so the loop pads until there are d decimals.
   int j = s.length()-s.indexOf('.');
   for (int i=j; i<(d+1); i++) s = s.concat("0");
   return s;
  }


/**
 * Both menus report here, and the source check routes each event to its own handler.
 */
class SymItem implements java.awt.event.ItemListener 
 {public void itemStateChanged(java.awt.event.ItemEvent event)
   {Object object = event.getSource();
    if (object == choice1) choice1_ItemStateChanged(event);
    else if (object == choice2) choice2_ItemStateChanged(event);
    } //end method itemStateChanged
   } //end class SymItem
 
/**
 * A repaint is enough, because paint reads the selected indexes afresh for highlighting and for
 * the chosen SS.
 */
void choice1_ItemStateChanged(java.awt.event.ItemEvent event)
  {repaint();
   } //end method     
/**
 * Same as for choice1: the new source selection takes effect on the repaint.
 */
void choice2_ItemStateChanged(java.awt.event.ItemEvent event)
  {repaint();
   }

} //end class commonality
