/*
 * Shows a histogram of a data set beside two cross-validation plots, one over a grid of 30 bin
 * widths and one over a grid of 20 lower limits for the first bin. The user picks either value
 * with the +/- buttons, a click on a plot or a typed number. The grids live in hHfact and hBfact,
 * their scores in cvalue and cvalueA, and inH and inA index the chosen points. cvH and cvB compute
 * the scores against one shared y range, minCvalue to maxCvalue, which only widens and makes each
 * redraw the other plot when it does. upDateH and upDateA push a chosen grid value into rawHist1
 * and rescore the other curve, since every score depends on both width and limit.
 */
package hist;

import RVLS.Sort;
import RVLS.closeableFrame;
import RVLS.graphUtilities;
import RVLS.message;
import RVLS.scatterController;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.WrappingLabel;

import analysis.iScatter;
import analysis.rawHist;

/**
 * Implements scatterController so that both plots report mouse clicks back through pressed.
 */
public class iHistFrame extends closeableFrame
    implements scatterController {

    /**
     * Bin widths shown on the left plot, each rawHist1.h times the matching rawHist1.hfact factor.
     */
    double[] hHfact = new double[30];
    /**
     * Cross-validation score for each width in hHfact, computed at the current a0.
     */
    double[] cvalue = new double[30];
    /**
     * Cross-validation score for each first-bin limit in hBfact, computed at the current width.
     */
    double[] cvalueA = new double[20];
    double[] hBfact = new double[20];

    /**
     * Last valid indexes of hBfact and hHfact; the + buttons are disabled at these values, which
     * keeps inA and inH inside their arrays.
     */
    final int hBMax = 19;
    final int hHMax = 29;
    final int rightMargin = 75;

    /**
     * Indexes of the selected point in the width grid (inH) and in the limit grid (inA).
     */
    int inH = 0, inA = 0;
    int nEmpty = 0;
    int currWidth = 0;

    /**
     * Start far outside any real score so the first computed scores replace them; after that the
     * shared y range only grows.
     */
    double minCvalue = 999999999, maxCvalue = -999999999.;
    iScatter iScatter1, iScatter2;
    Button button1;
    TextField textFieldH;
    Button buttonDecH;
    Button buttonIncH;
    Button buttonDecA;
    Button buttonIncA;
    TextField textFieldA0;
    Button button2;
    WrappingLabel wrappingLabel1;
    Label label4;
    Label label3;
    Label label2;
    Label label1;
    rawHist rawHist1;

    public iHistFrame(double[] x) {

        setLayout(null);
        setVisible(false);
        setSize(600, 510);
        setBackground(new Color(0xffffffcc));
        button1 = new Button();
        button1.setLabel("OK");
        button1.setBounds(16, 422, 40, 28);
        add(button1);
        textFieldH = new TextField();
        textFieldH.setBounds(62, 423, 59, 26);
        textFieldH.setFont(new Font("Serif", Font.PLAIN, 12));
        add(textFieldH);
        buttonDecH = new Button();
        buttonDecH.setLabel("-");
        buttonDecH.setBounds(130, 427, 25, 19);
        add(buttonDecH);
        buttonIncH = new Button();
        buttonIncH.setLabel("+");
        buttonIncH.setBounds(160, 427, 25, 19);
        add(buttonIncH);
        buttonDecA = new Button();
        buttonDecA.setLabel("-");
        buttonDecA.setBounds(413, 427, 25, 19);
        add(buttonDecA);
        buttonDecA.setEnabled(false);
        buttonIncA = new Button();
        buttonIncA.setLabel("+");
        buttonIncA.setBounds(442, 427, 25, 19);
        add(buttonIncA);
        textFieldA0 = new TextField();
        textFieldA0.setBounds(477, 423, 59, 26);
        textFieldA0.setFont(new Font("Serif", Font.PLAIN, 12));
        add(textFieldA0);
        button2 = new Button();
        button2.setLabel("OK");
        button2.setBounds(554, 421, 40, 28);
        add(button2);
        wrappingLabel1 = new WrappingLabel();
        try {
            wrappingLabel1.setText("Click on the +/- buttons, on a graph, or enter a value in a field to change a value.");
        }
        catch (PropertyVetoException e) {
        }
        wrappingLabel1.setBounds(247, 415, 141, 53);
        wrappingLabel1.setFont(new Font("Serif", Font.PLAIN, 12));
        add(wrappingLabel1);
        label4 = new Label("Cross Validation (lower is better)");
        label4.setBounds(323, 215, 177, 13);
        label4.setFont(new Font("Serif", Font.PLAIN, 12));
        add(label4);
        label3 = new Label("Cross Validation (lower is better)");
        label3.setBounds(20, 215, 177, 13);
        label3.setFont(new Font("Serif", Font.PLAIN, 12));
        add(label3);
        label2 = new Label("Lower Limit of First Bin");
        label2.setBounds(410, 408, 150, 13);
        label2.setFont(new Font("Serif", Font.BOLD, 12));
        add(label2);
        label1 = new Label("Bin Width");
        label1.setBounds(131, 406, 100, 15);
        label1.setFont(new Font("Serif", Font.BOLD, 12));
        add(label1);
        rawHist1 = new rawHist();
        rawHist1.setBounds(14, 31, 550, 170);
        rawHist1.setBackground(new Color(0xffffff));
        add(rawHist1);
        setTitle("Histogram");
        setBackground(new Color(0xffffff));
        iScatter1 = new iScatter();
        iScatter2 = new iScatter();
        iScatter1.setBounds(15, 218, 281, 181);
        iScatter1.setBackground(new Color(0xffffff));
        add(iScatter1);
        iScatter2.setBounds(315, 218, 281, 181);
        iScatter2.setBackground(new Color(0xffffff));
        add(iScatter2);
        Sort.sort(x);
        rawHist1.setData(x);
        rawHist1.setColor(Color.blue);
        rawHist1.setRightMargin(rightMargin);
        iScatter1.setScatterController(this);
        iScatter2.setScatterController(this);
        upDateLabels();
        // Builds the width grid around the histogram's starting width and scores it; the loop
        // below then selects the lowest score, and its strict test keeps the first of equal
        // scores.
        cvH(true);
        int in = 0;
        double cvalueMin = cvalue[0];
        for (int i =  1; i < 30; i++)
            if (cvalue[i] < cvalueMin) {
                cvalueMin = cvalue[i];
                in = i;
            }
        // upDateH applies the best width and, through cvB(true), builds the limit grid around the
        // current a0, which also replaces inA.
        inA = 0;
        inH = in;
        upDateH();
        // Pads the shared range by 2% of its span on each side, e.g. scores from 10 to 20 become
        // 9.8 to 20.2, so extreme points are not drawn on the border.
        double d = 0.02 * (maxCvalue - minCvalue);
        minCvalue -= d;
        maxCvalue += d;
        iScatter1.setData(hHfact, cvalue, hHfact[0], hHfact[hHMax], minCvalue,
            maxCvalue);
        iScatter2.setData(hBfact, cvalueA, hBfact[0], hBfact[hBMax], minCvalue,
            maxCvalue);
        iScatter2.setCurrentPoint(inA);
        iScatter1.ndecy = 4;
        iScatter2.ndecy = 4;
        textFieldA0.setText(graphUtilities.format(rawHist1.a0, 4));
        textFieldH.setText(graphUtilities.format(rawHist1.h, 4));
        showCV();

        SymAction lSymAction = new SymAction();
        buttonDecH.addActionListener(lSymAction);
        buttonIncH.addActionListener(lSymAction);
        buttonDecA.addActionListener(lSymAction);
        buttonIncA.addActionListener(lSymAction);
        textFieldA0.addActionListener(lSymAction);
        textFieldH.addActionListener(lSymAction);
        button1.addActionListener(lSymAction);
        button2.addActionListener(lSymAction);
        // Focus handling only manages text selection in the two fields; values are applied on
        // Enter or OK.
        SymFocus aSymFocus = new SymFocus(this);
	textFieldH.addFocusListener(aSymFocus);
	textFieldA0.addFocusListener(aSymFocus);
    }

    void upDateLabels() {

    }

    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if (object == buttonDecH)
                buttonDecH_ActionPerformed(event);
            else if (object == buttonIncH)
                buttonIncH_ActionPerformed(event);
            else if (object == buttonDecA)
                buttonDecA_ActionPerformed(event);
            else if (object == buttonIncA)
                buttonIncA_ActionPerformed(event);
            else if (object == textFieldA0)
                textFieldA0_EnterHit(event);
            else if (object == textFieldH)
                textFieldH_EnterHit(event);
            else if (object == button1)
                button1_ActionPerformed(event);
            else if (object == button2)
                button2_ActionPerformed(event);
        }
    }

    /**
     * Scores every width in hHfact at the current a0, after first rebuilding the grid from
     * rawHist1.h and hfact when computehH is true. If any score falls outside the shared range,
     * the range is widened and cvB(false) rescores and redraws the limit plot on the new scale
     * before this plot is redrawn.
     */
    void cvH(boolean computehH) {

        // Starting from the shared bounds rather than the first score means the range can only
        // widen, never shrink.
        double minC = minCvalue;
        double maxC = maxCvalue;
        for (int i = 0; i < 30; i++) {
            if (computehH) {
                hHfact[i] = rawHist1.h * rawHist1.hfact[i];
            }
            cvalue[i] = rawHist1.cv(rawHist1.X, hHfact[i], rawHist1.a0);
            minC = Math.min(minC, cvalue[i]);
            maxC = Math.max(maxC, cvalue[i]);
        }
        boolean redo = false;
        if (minC < minCvalue) {
            minCvalue = minC;
            redo = true;
        }
        if (maxC > maxCvalue) {
            redo = true;
            maxCvalue = maxC;
        }
        if (redo)
            cvB(false);
        iScatter1.setData(hHfact, cvalue, hHfact[0], hHfact[hHMax], minCvalue,
            maxCvalue);
        iScatter1.ndecy = 4;
    }

    /**
     * With computehB true, rebuilds the limit grid as rawHist1.h times each bfact factor plus a0a,
     * then shifts it so one point equals a0 and selects that point. It then scores every limit at
     * the current width and widens the shared range as cvH does.
     */
    void cvB(boolean computehB) {

        double minC = minCvalue;
        double maxC = maxCvalue;
        boolean redo = false;
        // d is the best distance found so far; the strict test keeps the first of equally close
        // points.
        double d = 1e6;
        int index = 0;
        if (computehB) {
            for (int i = 0; i < 20; i++) {
                hBfact[i] = rawHist1.h * rawHist1.bfact[i] + rawHist1.a0a;
                if (Math.abs(hBfact[i] - rawHist1.a0) < d) {
                    index = i;
                    d = Math.abs(hBfact[i] - rawHist1.a0);
                }
            }
            // shift the grid so its closest point falls exactly on a0
            d = rawHist1.a0 - hBfact[index];
            for (int i = 0; i < 20; i++)
                hBfact[i] = hBfact[i] + d;
            // Example: a grid of 0.0, 0.5, 1.0 with a0 = 0.6 picks index 1, shifts every point by
            // 0.1 to 0.1, 0.6, 1.1, and selects index 1.
            inA = index;
            iScatter2.setCurrentPoint(inA);
        }
        for (int i = 0; i < 20; i++) {
            cvalueA[i] = rawHist1.cv(rawHist1.X, rawHist1.h, hBfact[i]);
            minC = Math.min(minC, cvalueA[i]);
            maxC = Math.max(maxC, cvalueA[i]);
        }
        if (minC < minCvalue) {
            minCvalue = minC;
            redo = true;
        }
        if (maxC > maxCvalue) {
            redo = true;
            maxCvalue = maxC;
        }
        // The width plot is only redrawn on the wider scale with its stored scores; they are not
        // recomputed here.
        if (redo) {
            iScatter1.setData(hHfact, cvalue, hHfact[0], hHfact[hHMax],
                minCvalue, maxCvalue);
            iScatter1.ndecy = 4;
        }
        iScatter2.setData(hBfact, cvalueA, hBfact[0], hBfact[hBMax],
            minCvalue, maxCvalue);
        iScatter2.ndecy = 4;
        upDateButtonEnabled();
    }

    /**
     * x is the clicked data coordinate and is matched to the nearest grid value; y is not used.
     * The plots sit at left edges 15 and 315, so an edge below 50 marks the width plot.
     */
    public void pressed(Canvas cv, double x, double y) {

        // the left graph controls bin width, the right one the first bin's limit
        if (cv.getBounds().x < 50) {
            inH = getMin(x, hHfact);
            upDateH();
        }
        else {
            inA = getMin(x, hBfact);
            upDateA();
            upDateButtonEnabled();
        }
        upDateLabels();
    }

    /**
     * Each - button is enabled only above index 0 and each + button only below the last index,
     * which is what stops the button handlers from stepping out of the arrays.
     */
    void upDateButtonEnabled() {

        if (inH > 0)
            buttonDecH.setEnabled(true);
        else
            buttonDecH.setEnabled(false);
        if (inH < hHMax)
            buttonIncH.setEnabled(true);

        else
            buttonIncH.setEnabled(false);
        if (inA > 0)
            buttonDecA.setEnabled(true);
        else
            buttonDecA.setEnabled(false);
        if (inA < hBMax)
            buttonIncA.setEnabled(true);
        else
            buttonIncA.setEnabled(false);
    }

    /**
     * Applies the width at inH and rescores the width grid in place at the current a0. The limit
     * grid is then rebuilt because its points are scaled by the width and must be re-centred on
     * a0.
     */
    void upDateH() {

        iScatter1.setCurrentPoint(inH);
        rawHist1.setH(hHfact[inH]);
        cvH(false);
        cvB(true);
        textFieldH.setText(graphUtilities.format(rawHist1.h, 4));
        showCV();
        upDateButtonEnabled();
    }

    /**
     * Moves the first bin's limit to the grid point at inA and refreshes the histogram. The limit
     * grid is kept as it is, so the selected point keeps its place, and only the width curve is
     * rescored.
     */
    void upDateA() {
        iScatter2.setCurrentPoint(inA);
        rawHist1.a0 = hBfact[inA];
        rawHist1.reFigure();
        rawHist1.setOffset2();
        if (inA > 0)
            buttonDecA.setEnabled(true);
        else
            buttonDecA.setEnabled(false);
        if (inA < hBMax)
            buttonIncA.setEnabled(true);
        else
            buttonIncA.setEnabled(false);
        cvH(false);
        textFieldA0.setText(graphUtilities.format(rawHist1.a0, 4));
        showCV();
        upDateButtonEnabled();
        rawHist1.setOffset2();
    }

    /**
     * Returns the index of the value in fact nearest to x; on a tie the lower index wins because
     * the test is strict. fact must hold at least one value.
     */
    int getMin(double x, double[] fact) {

        int in = 0;
        double minDiff = Math.abs(x - fact[0]);
        for (int i = 1; i < fact.length; i++) {
            if (Math.abs(x - fact[i]) < minDiff) {
                in = i;
                minDiff = Math.abs(x - fact[i]);
            }
        }
        return in;
    }

    /**
     * Only reachable while inH > 0, since upDateButtonEnabled disables this button at index 0.
     */
    void buttonDecH_ActionPerformed(ActionEvent event) {
        inH--;
        upDateH();
    }

    void buttonIncH_ActionPerformed(ActionEvent event) {
        inH++;
        upDateH();
    }

    void buttonDecA_ActionPerformed(ActionEvent event) {
        inA--;
        upDateA();
    }

    void buttonIncA_ActionPerformed(ActionEvent event) {
        inA++;
        upDateA();
    }

    void button1_ActionPerformed(ActionEvent event) {
        textH();
    }

    void textFieldA0_EnterHit(ActionEvent event) {
        textA();
    }

    void textFieldH_EnterHit(ActionEvent event) {
        textH();
    }

    /**
     * Puts the score for the current width and limit, to 4 decimals, in the histogram's title.
     */
    void showCV() {
        rawHist1.setTitle("Cross validation: " + String.valueOf(
            graphUtilities.format(rawHist1.cv(rawHist1.X, rawHist1.h,
            rawHist1.a0), 4)));
    }

    /**
     * Reads a width from textFieldH; text that does not parse is silently ignored, and zero or
     * negative values only show a message. A positive width is matched to the nearest current grid
     * point. Dividing every factor by that point's factor makes it 1, so the rebuilt grid has that
     * point equal to the typed width.
     */
    void textH() {
        try {
            double h = Double.valueOf(textFieldH.getText().trim()).doubleValue();
            if (h > 0) {
                double diffH = Math.abs(h - hHfact[0]);
                int index = 0;
                for (int i = 0; i < 30; i++)
                    if (Math.abs(h - hHfact[i]) < diffH) {
                        index = i;
                        diffH = Math.abs(h - hHfact[i]);
                    }
                // rescale the factors so the entered width sits at the nearest grid point
                double r = 1 / rawHist1.hfact[index];
                // Example: factors 0.8, 1.0, 1.2 with index 0 become 1.0, 1.25, 1.5, and a typed
                // width of 3 then gives widths 3, 3.75, 4.5.
                for (int i = 0; i < 30; i++) {
                    double old = rawHist1.hfact[i];
                    rawHist1.hfact[i] = rawHist1.hfact[i] * r;
                }
                rawHist1.setH(h);
                cvH(true);
                // Selects the point now equal to the typed width; cvB(true) then re-centres the
                // limit grid, and upDateA reapplies its selected point, which equals the current
                // a0.
                inH = index;
                cvB(true);
                iScatter1.setCurrentPoint(index);
                textFieldH.selectAll();
                showCV();
                upDateButtonEnabled();
                upDateA();
            }
            else {
                message m = new message("Bin width must be greater " +
                    "than 0.");
                m.show();
            }
        }
        catch (NumberFormatException ex) {
        }
    }

    /**
     * Accepts any number typed into textFieldA0 as the new limit; unparsable text is ignored.
     * cvB(true) rebuilds the limit grid so that its point at inA equals the typed value, and
     * upDateA then reapplies that point and rescores the widths.
     */
    void textA() {
        try {
            boolean ok = true;
            double A0 = Double.valueOf(textFieldA0.getText().trim()).doubleValue();
            if (ok) {
                rawHist1.a0 = A0;
                cvB(true);
                rawHist1.reDraw();
                rawHist1.setOffset2();
                cvH(false);
                textFieldA0.selectAll();
                showCV();
                upDateA();
            }
        }
        catch (NumberFormatException ex) {
        }
    }

    void button2_ActionPerformed(ActionEvent event) {
        textA();
    }

    /**
     * Selects a field's whole text when it gains focus so that typing replaces it, and clears the
     * selection when focus leaves.
     */
    static class SymFocus extends FocusAdapter {

        private final iHistFrame frame;

        SymFocus(iHistFrame frame) {
            this.frame = frame;
        }

        public void focusLost(FocusEvent event) {
            Object object = event.getSource();
            if (object == frame.textFieldH)
                frame.textFieldH_FocusLost(event);
            else if (object == frame.textFieldA0)
                frame.textFieldA0_FocusLost(event);
        }

        public void focusGained(FocusEvent event) {
            Object object = event.getSource();
            if (object == frame.textFieldH)
                frame.textFieldH_FocusGained(event);
            else if (object == frame.textFieldA0)
                frame.textFieldA0_FocusGained(event);
        }
    }

    void textFieldH_FocusGained(FocusEvent event) {
        textFieldH.selectAll();
    }

    void textFieldH_FocusLost(FocusEvent event) {
       textFieldH.select(0,0);
    }

    void textFieldA0_FocusGained(FocusEvent event) {
        textFieldA0.selectAll();
    }

    void textFieldA0_FocusLost(FocusEvent event) {
       textFieldA0.select(0,0);
    }
}
