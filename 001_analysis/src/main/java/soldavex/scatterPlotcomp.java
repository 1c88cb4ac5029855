/*
 * Shows a scatter plot of N = 200 generated (X, Y) pairs whose slope, standard error of estimate
 * and standard deviation of X the user sets. It reports the r read from the plot together with the
 * standard deviation of Y implied by those settings. Typing in a field, pressing Enter or a timer
 * tick each lead to a setter that passes the new value to gb and hands gb's X or Y arrays to
 * plot1, followed by upDateStats to refresh the labels and the bar. The curr* fields hold the
 * settings, and the three checkboxes only set flags that timer1_TimerEvent reads on each tick to
 * sweep a setting back and forth.
 */
package soldavex;

import RVLS.closeableFrame;
import RVLS.genBivariate;
import RVLS.graphUtilities;
import RVLS.parameters;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import symantec.itools.util.Timer;

public class scatterPlotcomp extends closeableFrame
{
  scatterPlotcomp sp = this;
  genBivariate gb;
  int ci = 0, si;
  final int N = 200;
  /**
   * Current settings, kept in step with the three input fields; slopeIncr and sdInc are per-tick
   * animation steps whose sign flips at the limits.
   */
  double currSe, currSlope, currsd = 10.0, slopeIncr = .1, sdInc = 1.0;
  /**
   * up is the direction of the SE sweep; the three *Anim flags mirror the checkboxes.
   */
  boolean up = false, slopeAnim = false, seAnim = false, sdAnim = false;

  Color[] colors = new Color[3];
  double[] sse = new double[10];
  drawScatter ds;

  /**
   * Fixed axis range passed to plot1 on every setData, whatever the data.
   */
  final int XAXISMIN = -100, XAXISMAX = 100;
  final int YAXISMIN = -100, YAXISMAX = 100;
  Timer timer1;
  scatter plot1;
  Label stats;
  TextField se;
  TextField sdField;
  TextField slopeField;
  Checkbox checkbox_slope;
  Checkbox checkse;
  Checkbox checksd;
  Button button_new;
  Label label1;
  Label label2;
  Label label3;
  Label label4;
  Label label5;
  Label label6;
  bar bar1;
  Label sdyField;
  Label label7;
  Button button1;
public scatterPlotcomp()
{
  colors[0] = Color.blue;
  colors[1] = Color.red;
  colors[2] = Color.green;
  si = 0;
  double[] X = new double[N];
  double[] Y = new double[N];
  // Compared with the call in buttonNew_Clicked, the third, fourth and sixth arguments are sd of
  // X, slope and SE: here 10, 1 and 10, matching the initial field texts.
  gb = new genBivariate(N, 0.0, 10.0, 1.0, 0.0, 10.0);
  X = gb.getX();
  Y = gb.getY();

  setLayout(null);
  setVisible(false);
  setSize(611,465);
  setBackground(new java.awt.Color(16777215));
  timer1 = new symantec.itools.util.Timer(1000,true);
  timer1.start();
  plot1 = new scatter();
  plot1.setBounds(9,32,429,206);
  add(plot1);
  slopeField = new TextField();
  slopeField.setText("1");
  slopeField.setBounds(158,263,47,18);
  slopeField.setFont(new Font("Times", Font.PLAIN, 12));
  add(slopeField);
  se = new TextField();
  se.setText("10");
  se.setBounds(158,286,47,18);
  se.setFont(new Font("Times", Font.PLAIN, 12));
  add(se);
  sdField = new TextField();
  sdField.setText("10");
  sdField.setBounds(158,313,47,18);
  sdField.setFont(new Font("Times", Font.PLAIN, 12));
  add(sdField);
  stats = new Label();
  // These starting texts agree with upDateStats for the initial settings: exp = (10*1)^2 = 100 and
  // unexp = 10^2 = 100, so sd of Y = sqrt(200) ≈ 14.142, and 10/14.142 ≈ 0.707.
  stats.setText("0.707");
  stats.setBounds(158,359,47,18);
  stats.setFont(new Font("Times", Font.PLAIN, 12));
  add(stats);
  sdyField = new Label();
  sdyField.setText("14.142");
  sdyField.setBounds(158,384,47,18);
  sdyField.setFont(new Font("Times", Font.PLAIN, 12));
  add(sdyField);
  checkbox_slope = new Checkbox("Animate slope");
  checkbox_slope.setBounds(282,262,121,23);
  add(checkbox_slope);
  checkse = new Checkbox("Animate SE");
  checkse.setBounds(282,287,98,22);
  add(checkse);
  checksd = new Checkbox("Animate sd of X");
  checksd.setBounds(282,314,134,19);
  add(checksd);
  button_new = new Button();
  button_new.setLabel("New Data");
  button_new.setBounds(252,361,76,27);
  add(button_new);
  label1 = new Label("Standard error of estimate",Label.RIGHT);
  label1.setBounds(19,282,131,24);
  label1.setFont(new Font("Times", Font.PLAIN, 12));
  add(label1);
  label2 = new Label("Slope",Label.RIGHT);
  label2.setBounds(19,258,131,24);
  label2.setFont(new Font("Times", Font.PLAIN, 12));
  add(label2);
  label3 = new Label("Standard deviation of X",Label.RIGHT);
  label3.setBounds(19,309,131,24);
  label3.setFont(new Font("Times", Font.PLAIN, 12));
  add(label3);
  label4 = new Label("Input");
  label4.setBounds(60,243,75,18);
  label4.setFont(new Font("Dialog", Font.BOLD, 12));
  add(label4);
  label5 = new Label("Output");
  label5.setBounds(60,338,75,18);
  label5.setFont(new Font("Dialog", Font.BOLD, 12));
  add(label5);
  label6 = new Label("Pearson's r",Label.RIGHT);
  label6.setBounds(68,358,54,19);
  label6.setFont(new Font("Times", Font.PLAIN, 12));
  add(label6);
  bar1 = new bar();
  bar1.setBounds(449,48,143,324);
  add(bar1);
  label7 = new Label("Standard deviation of Y",Label.RIGHT);
  label7.setBounds(2,376,125,34);
  label7.setFont(new Font("Times", Font.PLAIN, 12));
  add(label7);
  button1 = new Button();
  button1.setLabel("Done");
  button1.setBounds(340,361,76,27);
  add(button1);
  setTitle("Components of r demonstration");
  plot1.setData(X, Y,
  XAXISMIN,XAXISMAX,YAXISMIN,YAXISMAX);
  plot1.setRegLine(true);
  // currSe and currSlope start from the field texts, the settings the generator was given.
  currSe = 10.0;
  currSlope = 1.0;
  slopeField.requestFocus();
  slopeField.selectAll();
  // Replaces the placeholder r with the value plot1 computes for the generated sample.
  upDateStats();
  SymAction lSymAction = new SymAction();
  // Timer events reach timer1_TimerEvent through the same SymAction that handles the buttons and
  // Enter keys.
  timer1.addActionListener(lSymAction);
  SymItem lSymItem = new SymItem();
  checkbox_slope.addItemListener(lSymItem);
  checkse.addItemListener(lSymItem);
  checksd.addItemListener(lSymItem);
  button_new.addActionListener(lSymAction);
  slopeField.addActionListener(lSymAction);
  se.addActionListener(lSymAction);
  sdField.addActionListener(lSymAction);
  button1.addActionListener(lSymAction);
  SymFocus aSymFocus = new SymFocus(this);
  slopeField.addFocusListener(aSymFocus);
  se.addFocusListener(aSymFocus);
  sdField.addFocusListener(aSymFocus);
  SymText lSymText = new SymText();
  // Each edit re-parses its field at once; text that does not parse yet, such as an empty field or
  // a lone minus sign, is dropped by the catch in the update methods, and the previous setting
  // stays.
  slopeField.addTextListener(lSymText);
  se.addTextListener(lSymText);
  sdField.addTextListener(lSymText);
  setBackground(parameters.getBackGroundColor());
}
/**
 * Negative text is still stored in currSe even though setSe ignores it; upDateStats then returns
 * early, so plot, bar and labels keep their last state until a non-negative value is entered.
 */
void updateSe()
{
try
{
currSe = (Double.valueOf(se.getText().trim())).doubleValue();
setSe(currSe);
if (plot1.ds != null)
upDateStats();
}
catch (NumberFormatException nfe)
{}
}
/**
 * Negative values are ignored; otherwise the SE goes to gb.setSeEst and the Y array from gb.getY
 * goes to plot1.
 */
void setSe(double std)
{
if (std >= 0)
{
gb.setSeEst(std);
double[] Y = gb.getY();
plot1.setY(Y);
}
}

/**
 * Negative values are ignored; after a change of sd of X both arrays are read back and passed to
 * plot1.
 */
void setsd(double _sd)
{
if (_sd >= 0)
{
gb.setsd(_sd);
double[] X = gb.getX();
double[] Y = gb.getY();
plot1.setX(X);
plot1.setY(Y);
}
}
/**
 * Any slope is accepted, negative included; plot1 receives the slope as well as the new Y.
 */
void setSlope(double slope_timer)
{
gb.setSlope(slope_timer);
double[] Y = gb.getY();
plot1.setSlope(slope_timer);
plot1.setY(Y);
}
/**
 * r is read from plot1 after it recomputes, while sd of Y comes from the settings: explained part
 * (sd of X × slope)^2 plus unexplained part SE^2. For slope 2, sd 10 and SE 10 this gives exp 400,
 * unexp 100 and sd of Y = sqrt(500) ≈ 22.361. The bar shows the two parts.
 */
void upDateStats()
{
if (plot1 == null || currSe < 0)
return;
plot1.upDateStats();
double r = plot1.getr();
double exp = Math.pow(currsd * currSlope, 2);
double unexp = (currSe * currSe);
bar1.setBar(exp, unexp);
String rstr = graphUtilities.format(r, 3);
// A label is rewritten only when its formatted text changes.
if (!rstr.equals(stats.getText()))
stats.setText(rstr);
double sdy = Math.sqrt(exp + unexp);
rstr = graphUtilities.format(sdy, 3);
if (!rstr.equals(sdyField.getText()))
sdyField.setText(rstr);
}
/**
 * Gaining focus selects a field's whole text and losing it clears the selection; values are
 * applied by the text and Enter handlers, not here.
 */
static class SymFocus extends FocusAdapter
{
  private final scatterPlotcomp scatterPlot;
  SymFocus(scatterPlotcomp aScatterPlot)
  {
    scatterPlot = aScatterPlot;
  }
  public void focusLost(FocusEvent event)
  {
    Object object = event.getSource();
    if (object == scatterPlot.slopeField) scatterPlot.slopeField_FocusLost(event);
    else if (object == scatterPlot.se) scatterPlot.se_FocusLost(event);
    else if (object == scatterPlot.sdField) scatterPlot.sdField_FocusLost(event);
  }
  public void focusGained(FocusEvent event)
  {
    Object object = event.getSource();
    if (object == scatterPlot.slopeField) scatterPlot.slopeField_FocusGained(event);
    else if (object == scatterPlot.se) scatterPlot.se_FocusGained(event);
    else if (object == scatterPlot.sdField) scatterPlot.sdField_FocusGained(event);
  }
}
class SymAction implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      Object object = event.getSource();
      if (object == button_new)
        buttonNew_Clicked(event);
      else if (object == slopeField)
        slopeField_EnterHit(event);
      else if (object == se)
        se_EnterHit(event);
      else if (object == sdField)
        sdField_EnterHit(event);
      else if (object == button1)
        button1_Clicked(event);
      else if (object == timer1)
        timer1_TimerEvent(event);
    }
  }
  /**
   * The checkboxes only set flags; the animation itself happens on timer ticks.
   */
  class SymItem implements ItemListener
  {
    public void itemStateChanged(ItemEvent event)
    {
      Object object = event.getSource();
      if (object == checkbox_slope)
        checkboxSlope_Action(event);
      else if (object == checkse)
        checkse_Action(event);
      else if (object == checksd)
        checksd_Action(event);
    }
  }
  void checkboxSlope_Action(ItemEvent event)
  {

    slopeAnim = checkbox_slope.getState();
  }
  void checkse_Action(ItemEvent event)
  {

    seAnim = checkse.getState();
  }
  /**
   * currsd takes only non-negative values, matching setsd, so a negative entry leaves both the
   * plot and the statistics on the old sd.
   */
  void updateSd()
{
try
{
double sdx = (Double.valueOf(sdField.getText().trim())).doubleValue();
setsd(sdx);
if (sdx >= 0) currsd = sdx;
if (plot1.ds != null)
upDateStats();
}
catch (NumberFormatException nfe)
{}
}
  void checksd_Action(ItemEvent event)
  {

    sdAnim = checksd.getState();
  }
  /**
   * Replaces gb with a fresh sample built from the current settings, so later setter calls act on
   * it. The labels catch up on the next tick, since timer1_TimerEvent always ends with
   * upDateStats.
   */
  void buttonNew_Clicked(ActionEvent event)
  {
    gb = new genBivariate(N, 0, currsd, currSlope, 0.0, currSe);
    double[] X = gb.getX();
    double[] Y = gb.getY();
    plot1.setData(X, Y, XAXISMIN, XAXISMAX, YAXISMIN, YAXISMAX);
    plot1.setRegLine(true);

  }
  void slopeField_LostFocus(Event event) {updateSlope();}
  void slopeField_EnterHit(ActionEvent event)
{
updateSlope();
slopeField.selectAll();
}
void updateSlope()
{
try
{
currSlope = (Double.valueOf(slopeField.getText().trim())).doubleValue();
setSlope(currSlope);
if (plot1.ds != null)
upDateStats();
}
catch (NumberFormatException nfe)
{}
}
void se_EnterHit(ActionEvent event)
{
updateSe();
se.selectAll();
}
  void slopeField_GotFocus(Event event) {slopeField.selectAll();}
  void se_GotFocus(Event event) {se.selectAll();}
  void sdField_GotFocus(Event event) {sdField.selectAll();}
  void sdField_EnterHit(ActionEvent event)
{
updateSd();
sdField.selectAll();
}
  void sdField_LostFocus(Event event) {updateSd();}
  void se_LostFocus(Event event) {updateSe();}
  void button1_Clicked(ActionEvent event)
  {
    setVisible(false);
    // Begin opens a new frame, so this one is done: its timer stops and its resources go.
    timer1.stop();
    dispose();
  }
  void slopeField_FocusGained(FocusEvent event) {slopeField.selectAll();}
  void se_FocusGained(FocusEvent event) {se.selectAll();}
  void sdField_FocusGained(FocusEvent event) {sdField.selectAll();}
  void timer1_TimerEvent(ActionEvent event)
  {

    if (seAnim)
      {
             // The SE sweeps in 0.5 steps, down to 0, up to 10.5, then down again. Going down, the
             // step to -0.5 sets up without calling setSe, and upDateStats skips that tick because
             // currSe < 0. Going up, once currSe passes 10 up is cleared and the !up block below
             // runs in the same tick, so 10.5 drops straight to 10.
             if (up)
              if (currSe >10)
              up = false;
              else
              {
                currSe += 0.5;
                setSe(currSe);
              }
          if (!up)
          {
            currSe -= 0.5;
            if (currSe < 0)
              up = true;
            else
              setSe(currSe);
          }
          se.setText(graphUtilities.format(currSe, 2));
      }
      // The slope moves 0.1 per tick; once |currSlope| exceeds 2 the step changes sign, but the
      // value just past the limit is still applied, so the slope swings between roughly -2 and 2.
      if (slopeAnim)
      {
        currSlope += slopeIncr;
        if (Math.abs(currSlope) > 2)
          slopeIncr = -slopeIncr;
        setSlope(currSlope);
        slopeField.setText(graphUtilities.format(currSlope, 2));
      }
      // sd of X moves 1 per tick: from 10 up to 21, where exceeding 20 turns it, then down to 1,
      // where <= 1 turns it back up.
      if (sdAnim)
      {
        currsd += sdInc;
        if (currsd > 20 || currsd <= 1)
          sdInc = -sdInc;
        setsd(currsd);
        sdField.setText(graphUtilities.format(currsd, 2));
      }
      // Runs on every tick, animating or not, which also refreshes the labels after New Data.
      upDateStats();


  }
  /**
   * Each text change in an input field calls the matching update method at once.
   */
  class SymText implements TextListener
  {
    public void textValueChanged(TextEvent event)
    {
      Object object = event.getSource();
      if (object == slopeField)
        slopeField_TextValueChanged(event);
      else if (object == se)
        se_TextValueChanged(event);
      else if (object == sdField)
        sdField_TextValueChanged(event);
    }
  }
  void slopeField_TextValueChanged(TextEvent event)
  {
    updateSlope();
  }
  void se_TextValueChanged(TextEvent event)
  {

    updateSe();
  }
  void sdField_TextValueChanged(TextEvent event)
  {
    updateSd();
  }
  void slopeField_FocusLost(FocusEvent event)
  {
    slopeField.select(0,0);
  }
  void se_FocusLost(FocusEvent event)
  {
    se.select(0,0);
  }
  void sdField_FocusLost(FocusEvent event)
  {

    sdField.select(0,0);
  }
}
