/*
 * Runs an interactive two-way ANOVA for a 2 by 3 table of cell means, with factor B as rows B1 and
 * B2 and factor A as columns A1 to A3, and equal group sizes. The six cell means can be changed by
 * typing in the text fields or by moving points in meanFigDraw1. Either path writes the cell into
 * meanMatrix, recomputes the marginals and grand mean with updateMeanMatrix, and passes the cell
 * to result1.anova1 before result1.showResult redraws. meanMatrix is the shared state, and
 * graphData is its six cells flattened row by row for the figure, so setGraphData must run after a
 * cell change and before the figure is given data. The two choices feed group size and MSE into
 * result1.anova1, and the two buttons either zero the cells or restore the defaults.
 */
package fenteren;

import RVLS.Utility;
import RVLS.closeableFrame;
import RVLS.message;
import RVLS.notified;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.WrappingLabel;

/** This class is used to analysis two-way ANOVA with equal group sample.
*/
public class twoSyvoLia extends closeableFrame 
                            implements notified {
    WrappingLabel wrappingLabel2;
    WrappingLabel wrappingLabel1;
    Button buttonReset;
    Label label11, label10, label6, label7, label5, label4;
    result result1;
    Label grandMean, meanA3, meanA2, meanA1, meanB2, meanB1;
    TextField textFielda1b1, textFielda2b1, textFielda3b1, textFielda1b2, 
                textFielda2b2, textFielda3b2;
    Choice choiceSampleSize, choiceMSE;
    Button buttonClear;
    Label label3, label2, label1, label8, label9;
    MeanFigDraw meanFigDraw1;

    // construct function for twoSyvoLia.
    // setLayer, size, setFont, setBackground
    // draw label, buttonReset, choice, text fields, 
    // set sample size and mean square error.
    // set draw pannel for drawing graph.
    public twoSyvoLia() {

        // With a null layout, every component below is placed by setBounds in absolute pixels, so
        // moving one control means editing its coordinates by hand.
        setLayout(null);
        setVisible(false);
        setSize(630, 530);
        setFont(new Font("Dialog", Font.PLAIN, 11));
        setBackground(new Color(-52));
        
        wrappingLabel2 = new WrappingLabel();
        // WrappingLabel.setText declares PropertyVetoException; the empty catch ignores a veto and
        // construction goes on.
        try {
            wrappingLabel2.setText("You can draw the  mean positions on the figure below "
                        +"to change the mean values:");
        } catch (PropertyVetoException e) {
        }
        wrappingLabel2.setBounds(346, 68, 250, 35);
        wrappingLabel2.setFont(new Font("Serif", Font.PLAIN, 12));
        add(wrappingLabel2);
        
        wrappingLabel1 = new WrappingLabel();
        try {
            wrappingLabel1.setText("Enter data below or drag the points in the "
                    + "graph to change their values:");
        } catch (PropertyVetoException e) {
        }
        wrappingLabel1.setBounds(31, 68, 285, 40);
        wrappingLabel1.setFont(new Font("Serif", Font.PLAIN, 12));
        add(wrappingLabel1);

        buttonReset = new Button();
        buttonReset.setLabel("Default Means");
        buttonReset.setBounds(341, 40, 110, 20);
        buttonReset.setBackground(new Color(16777215));
        add(buttonReset);
        
        label11 = new Label("MSE:");
        label11.setBounds(209, 40, 35, 20);
        add(label11);
        
        label10 = new Label("Group Size:");
        label10.setBounds(29, 40, 68, 20);
        add(label10);

        label6 = new Label("Mean", Label.CENTER);
        label6.setBounds(29, 238, 44, 15);
        label6.setFont(new Font("Times", Font.PLAIN, 12));
        add(label6);
        
        label7 = new Label("Marginal", Label.CENTER);
        label7.setBounds(30, 226, 44, 16);
        label7.setFont(new Font("Times", Font.PLAIN, 12));
        add(label7);
        
        label5 = new Label("Mean", Label.CENTER);
        label5.setBounds(260, 122, 49, 15);
        label5.setFont(new Font("Times", Font.PLAIN, 12));
        add(label5);
        
        label4 = new Label("Marginal", Label.CENTER);
        label4.setBounds(262, 109, 49, 16);
        label4.setFont(new Font("Times", Font.PLAIN, 12));
        add(label4);
        
        result1 = new result();
        result1.setLayout(null);
        result1.setBounds(12, 285, 600, 200);
        result1.setFont(new Font("Times", Font.PLAIN, 12));
        add(result1);
        
        // The starting label texts match what updateMeanMatrix computes from the default cells:
        // the B1 row gives 5.00, the B2 row gives 20.00, each A column gives (5+20)/2 = 12.50, and
        // the grand mean is 12.50.
        grandMean = new Label("12.50", Label.CENTER);
        grandMean.setBounds(262, 230, 49, 22);
        grandMean.setFont(new Font("Times", Font.PLAIN, 12));
        add(grandMean);
        
        meanA3 = new Label("12.50", Label.CENTER);
        meanA3.setBounds(202, 230, 49, 22);
        meanA3.setFont(new Font("Times", Font.PLAIN, 12));
        add(meanA3);
        
        meanA2 = new Label("12.50", Label.CENTER);
        meanA2.setBounds(142, 230, 49, 22);
        meanA2.setFont(new Font("Times", Font.PLAIN, 12));
        add(meanA2);
        
        meanA1 = new Label("12.50", Label.CENTER);
        meanA1.setBounds(82, 230, 49, 22);
        meanA1.setFont(new Font("Times", Font.PLAIN, 12));
        add(meanA1);
        
        meanB2 = new Label("20.00", Label.CENTER);
        meanB2.setBounds(262, 191, 49, 22);
        meanB2.setFont(new Font("Times", Font.PLAIN, 12));
        add(meanB2);
        
        meanB1 = new Label("5.00", Label.CENTER);
        meanB1.setBounds(262, 146, 49, 22);
        meanB1.setFont(new Font("Times", Font.PLAIN, 12));
        add(meanB1);
        
        // The cell fields form a grid: columns A1, A2 and A3 sit at x 82, 142 and 202, and rows B1
        // and B2 sit at y 146 and 191. Their default texts equal the starting meanMatrix cells.
        textFielda1b1 = new TextField();
        textFielda1b1.setText("5");
        textFielda1b1.setBounds(82, 146, 50, 21);
        textFielda1b1.setFont(new Font("Dialog", Font.PLAIN, 12));
        add(textFielda1b1);
        
        textFielda2b1 = new TextField();
        textFielda2b1.setText("5");
        textFielda2b1.setBounds(142, 146, 50, 21);
        textFielda2b1.setFont(new Font("Dialog", Font.PLAIN, 12));
        add(textFielda2b1);
        
        textFielda3b1 = new TextField();
        textFielda3b1.setText("5");
        textFielda3b1.setBounds(202, 146, 50, 21);
        textFielda3b1.setFont(new Font("Dialog", Font.PLAIN, 12));
        add(textFielda3b1);
       
        textFielda1b2 = new TextField();
        textFielda1b2.setText("20");
        textFielda1b2.setBounds(82, 191, 50, 21);
        textFielda1b2.setFont(new Font("Dialog", Font.PLAIN, 12));
        add(textFielda1b2);
        
        textFielda2b2 = new TextField();
        textFielda2b2.setText("20");
        textFielda2b2.setBounds(142, 191, 50, 21);
        textFielda2b2.setFont(new Font("Dialog", Font.PLAIN, 12));
        add(textFielda2b2);
        
        textFielda3b2 = new TextField();
        textFielda3b2.setText("20");
        textFielda3b2.setBounds(202, 191, 50, 21);
        textFielda3b2.setFont(new Font("Dialog", Font.PLAIN, 12));
        add(textFielda3b2);
        
        choiceSampleSize = new Choice();
        // Every item is an integer string, so Integer.valueOf in SymItem parses it. The first
        // item, 5, equals the starting sampleSize field.
        choiceSampleSize.addItem("5");
        choiceSampleSize.addItem("10");
        choiceSampleSize.addItem("15");
        choiceSampleSize.addItem("20");
        choiceSampleSize.addItem("25");
        add(choiceSampleSize);
        choiceSampleSize.setBounds(97, 40, 60, 22);
        choiceSampleSize.setBackground(new Color(16777215));
        
        choiceMSE = new Choice();
        // The first item, 2, equals the starting MSE field, so the choice and the field agree
        // before any selection.
        choiceMSE.addItem("2");
        choiceMSE.addItem("5");
        choiceMSE.addItem("10");
        choiceMSE.addItem("15");
        choiceMSE.addItem("25");
        choiceMSE.addItem("50");
        add(choiceMSE);
        choiceMSE.setBounds(248, 40, 60, 22);
        choiceMSE.setBackground(new Color(16777215));
        
        buttonClear = new Button();
        buttonClear.setLabel("Clear All");
        buttonClear.setBounds(481, 40, 68, 20);
        buttonClear.setBackground(new Color(16777215));
        add(buttonClear);
        
        label3 = new Label("A3", Label.CENTER);
        label3.setBounds(229, 114, 15, 20);
        label3.setFont(new Font("Times", Font.PLAIN, 12));
        add(label3);
        
        label2 = new Label("A2", Label.CENTER);
        label2.setBounds(164, 114, 15, 20);
        label2.setFont(new Font("Times", Font.PLAIN, 12));
        add(label2);
        
        label1 = new Label("A1", Label.CENTER);
        label1.setBounds(99, 114, 15, 20);
        label1.setFont(new Font("Times", Font.PLAIN, 12));
        add(label1);
        
        label8 = new Label("B1", Label.CENTER);
        label8.setBounds(45, 146, 15, 20);
        label8.setFont(new Font("Times", Font.PLAIN, 12));
        add(label8);
        
        label9 = new Label("B2", Label.CENTER);
        label9.setBounds(44, 191, 15, 20);
        label9.setFont(new Font("Times", Font.PLAIN, 12));
        add(label9);
        
        meanFigDraw1 = new MeanFigDraw();
        meanFigDraw1.setBounds(336, 108, 250, 170);
        add(meanFigDraw1);
        
        // setGraphData has to run before setData so the figure starts with the six default cells.
        // meanMatrix and graphData already exist here because field initializers run before the
        // constructor body.
        setGraphData();
        meanFigDraw1.setId(1);
        // Registers this frame, which implements notified, with the figure; dataChanged then reads
        // the moved point back from meanFigDraw1.
        meanFigDraw1.setInform(this);
        meanFigDraw1.setString("B", "A");
        meanFigDraw1.setData(graphData);
         
        // One SymAction serves both buttons and one SymItem serves both choices; each tells them
        // apart by comparing event.getSource().
        SymAction lSymAction = new SymAction();
        buttonClear.addActionListener(lSymAction);
        
        SymItem lSymItem = new SymItem();
        choiceSampleSize.addItemListener(lSymItem);
        
        choiceMSE.addItemListener(lSymItem);
        
        // The focus and key listeners are added only to the six cell fields, so one of their
        // source checks always matches.
        SymFocus aSymFocus = new SymFocus(this);
        textFielda1b1.addFocusListener(aSymFocus);
        textFielda2b1.addFocusListener(aSymFocus);
        textFielda3b1.addFocusListener(aSymFocus);
        textFielda1b2.addFocusListener(aSymFocus);
        textFielda2b2.addFocusListener(aSymFocus);
        textFielda3b2.addFocusListener(aSymFocus);
        buttonReset.addActionListener(lSymAction);
        
        // Each key release reparses the whole field and recomputes everything, so the results
        // follow every keystroke rather than waiting for focus loss.
        SymKey aSymKey = new SymKey(this);
        textFielda1b1.addKeyListener(aSymKey);
        textFielda2b1.addKeyListener(aSymKey);
        textFielda3b1.addKeyListener(aSymKey);
        textFielda1b2.addKeyListener(aSymKey);
        textFielda2b2.addKeyListener(aSymKey);
        textFielda3b2.addKeyListener(aSymKey);

        setTitle("Two-way anova analyses with equal group sample size");
    }
    
    Font smlFont = new Font("TimesRoman", Font.PLAIN, 12);
    /**
     * Rows 0 and 1 are B1 and B2, and row 2 holds the A column marginals. Column 3 holds the row
     * marginals, so [2][3] is the grand mean. Only the six cells [0..1][0..2] are inputs;
     * updateMeanMatrix rewrites the rest.
     */
    double meanMatrix[][] = { 
                {5, 5, 5, 5},   // group B1 and the marginal of B1
                {20, 20, 20, 20}, // group B2 and marginal of B2 
                {12.5, 12.5, 12.5, 12.5} }; // marginals of A1, A2, A3, and grand mean.
    /**
     * These start values equal the first item of each choice, so the displayed choice and the
     * stored value agree until the user picks another.
     */
    int sampleSize = 5;
    int MSE = 2;
    
    // a set of data for creating a graph
    double graphData[] = new double[6];

    // transfer meanMatrix into a one dimension array so that it can be used for 
    // the meanFigDraw panel to draw.
    public void setGraphData() {
        // Copies only the six cells, not the marginals, in row-major order, so the index is b*3 +
        // a. For example, A2B2 goes to 1*3+1 = 4. The same graphData array is refilled on every
        // call.
        int i = 0;
        for (int b = 0; b < 2; b++) {
            for (int a = 0; a < 3; a++) {
                graphData[i] = meanMatrix[b][a];
                i++;
            }
        }
    }

    // set a listener when the button is clieckted.
    class SymAction implements java.awt.event.ActionListener {
        /**
         * Dispatches on identity, so an event from any other source does nothing.
         */
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if (object == buttonClear) {
                buttonClear_ActionPerformed(event);
            } else if (object == buttonReset) {
                buttonReset_ActionPerformed(event);
            }
        }
    }
    
    // action performed function when the buttonClear is clicked. 
    // set all the boxes and numbers to 0.
    void buttonClear_ActionPerformed(ActionEvent event) {
        // The fields get the text 0 to match the zeroed cells, and updateMeanMatrix then
        // recomputes every marginal and the grand mean as 0.
        textFielda1b1.setText("0");
        textFielda2b1.setText("0");
        textFielda3b1.setText("0");
        textFielda1b2.setText("0");
        textFielda2b2.setText("0");
        textFielda3b2.setText("0");
        int b,a;
        for (b = 0; b < 2; b++) {
            for (a = 0; a < 3; a++) {
                meanMatrix[b][a] = 0;
            }
        }
    
        updateMeanMatrix();
        // The table and the figure are reset through clear and setClear rather than redrawn
        // through showResult.
        result1.clear();
        meanFigDraw1.setClear();
    }
    
    // calculate the mean matrix
    void updateMeanMatrix() {
        
        // Calculate B marginals, row marginals:
        int a, b;
        double dSum;
        // Each B row marginal is the plain mean of its three cells, which is correct here because
        // every cell has the same group size; for example, 5, 5 and 5 give 5.
        for (b = 0; b < 2; b++) {
            dSum = 0;
            for (a = 0; a < 3; a++) {
                dSum = dSum + meanMatrix[b][a];
            }
            meanMatrix[b][3] = dSum / 3;
        }
        
        // Calculate A marginals, column marginals:
        for (a = 0; a < 3; a++) {
            // Each A column marginal averages its two B cells; the defaults give (5+20)/2 = 12.5.
            dSum = 0;
            for (b = 0; b < 2; b++) {
                dSum = dSum + meanMatrix[b][a];
            }
            meanMatrix[2][a] = dSum / 2;
        }
        
        // Calculate GM:
        dSum = 0;
        // The grand mean is the mean of the two row marginals, so those must be computed first.
        // Because each row has three cells, this equals the mean of all six cells: the defaults
        // give (5+20)/2 = 12.5.
        for (b = 0; b < 2; b++) {
            dSum = dSum + meanMatrix[b][3];
        }
        meanMatrix[2][3] = dSum / 2;
             
        String sTemp;
        // Every marginal label is shown with two decimals through Utility.format.
        sTemp = Utility.format(meanMatrix[0][3], 2);
        meanB1.setText(sTemp);
        sTemp = Utility.format(meanMatrix[1][3], 2);
        meanB2.setText(sTemp);
        sTemp = Utility.format(meanMatrix[2][0], 2);
        meanA1.setText(sTemp);
        sTemp = Utility.format(meanMatrix[2][1], 2);
        meanA2.setText(sTemp);
        sTemp = Utility.format(meanMatrix[2][2], 2);
        meanA3.setText(sTemp);
        sTemp = Utility.format(meanMatrix[2][3], 2);
        grandMean.setText(sTemp);
    }
    
    // once the means are changed, re_calculate the means.
    public void dataChanged(int id) {
        // get data mean and position from meanFigDraw1.
        int iPosition = meanFigDraw1.getDataPosition();
        // Inverts setGraphData's index b*3 + a. For example, position 5 gives b = 1 and a = 2,
        // which is the A3B2 field.
        int b = iPosition / 3;
        int a = iPosition % 3;
        double dGroupMean = meanFigDraw1.getDataPoint();

        // put the number on the text fields.
        String sTemp = Utility.format(dGroupMean, 2);
        // Writes the dragged value back into the matching field so the text and the figure agree.
        if (b == 0) {
            if (a == 0) {
                textFielda1b1.setText(sTemp);
            } else if (a == 1) {
                textFielda2b1.setText(sTemp);
            } else {
                textFielda3b1.setText(sTemp);
            }
        } else {
            if (a == 0) {
                textFielda1b2.setText(sTemp);
            } else if (a == 1) {
                textFielda2b2.setText(sTemp);
            } else {
                textFielda3b2.setText(sTemp);
            }
        }

        // update mean matrix and group mean.
        meanMatrix[b][a] = dGroupMean;
        // The cell was stored before this call so the marginals include it. anova1 then receives
        // the same cell by row b and column a before showResult redraws.
        updateMeanMatrix();
        result1.anova1.setGroupMean(dGroupMean, b, a);
        result1.showResult();
    }

    // set lister when the choice is clicked.
    class SymItem implements java.awt.event.ItemListener {
        public void itemStateChanged(ItemEvent event) {
            Object object = event.getSource();
            if (object == choiceSampleSize) {
                try {
                    // On a parse failure the previous sampleSize stays and is sent again; all the
                    // choice items are integers.
                    sampleSize = Integer.valueOf(choiceSampleSize.getSelectedItem());
                } catch (NumberFormatException exc) {
                }
                // The result table is redrawn only when result1 reports that statistics are
                // available.
                result1.anova1.setSampleSize(sampleSize);
                if (result1.get_StatsAvailable()) {
                    result1.showResult();
                }
            } else if (object == choiceMSE) {
                try {
                    MSE = Integer.valueOf(choiceMSE.getSelectedItem());
                } catch (NumberFormatException exc) {
                }
                result1.anova1.setMSE(MSE);
                if (result1.get_StatsAvailable()) {
                    result1.showResult();
                } else {
                    // With no statistics available, only diagram1 is repainted after an MSE
                    // change.
                    result1.diagram1.repaint();
                }
            }
        }
    }

    // set listener when the lost of focus happens on the text field.
    static class SymFocus extends java.awt.event.FocusAdapter {
        /**
         * This class is static, so it reaches the frame's fields and handlers through this owner
         * reference set in the constructor.
         */
        private final twoSyvoLia owner;
        SymFocus(twoSyvoLia owner) {
            this.owner = owner;
        }

        public void focusLost(FocusEvent event) {
            Object object = event.getSource();
            // Each field has its own handler, and each handler clears that field's selection.
            if (object == owner.textFielda1b1) {
                owner.textFielda1b1_FocusLost(event);
            } else if (object == owner.textFielda2b1) {
                owner.textFielda2b1_FocusLost(event);
            } else if (object == owner.textFielda3b1) {
                owner.textFielda3b1_FocusLost(event);
            } else if (object == owner.textFielda1b2) {
                owner.textFielda1b2_FocusLost(event);
            } else if (object == owner.textFielda2b2) {
                owner.textFielda2b2_FocusLost(event);
            } else if (object == owner.textFielda3b2) {
                owner.textFielda3b2_FocusLost(event);
            }
        }

        // set listlistener when the focus is gained.
        public void focusGained(FocusEvent event) {
            Object object = event.getSource();
            // Selecting all the text on focus lets typing replace the old mean instead of
            // appending to it.
            if (object == owner.textFielda1b1) {
                owner.textFielda1b1.selectAll();
            } else if (object == owner.textFielda2b1) {
                owner.textFielda2b1.selectAll();
            } else if (object == owner.textFielda3b1) {
                owner.textFielda3b1.selectAll();
            } else if (object == owner.textFielda1b2) {
                owner.textFielda1b2.selectAll();
            } else if (object == owner.textFielda2b2) {
                owner.textFielda2b2.selectAll();
            } else if (object == owner.textFielda3b2) {
                owner.textFielda3b2.selectAll();
            }
        }
    }
    
    // set listener when the key is released.
    static class SymKey extends java.awt.event.KeyAdapter {
        private final twoSyvoLia owner;
        SymKey(twoSyvoLia owner) {
            this.owner = owner;
        }

        public void keyReleased(KeyEvent event) {
            Object object = event.getSource();
            // A cell whose text does not parse shows the message and returns, so no mean is
            // changed.
            double data = 0.0;
            // Each branch sets a and b itself; these zero defaults only keep the compiler
            // satisfied.
            int a = 0;
            int b = 0;
            if (object == owner.textFielda1b1) {
                try {
                    // Double.valueOf also throws on empty text, so deleting a field's content to
                    // retype it shows the message once per key release until the field holds a
                    // number again.
                    data = Double.valueOf(owner.textFielda1b1.getText());
                    a = 0;
                    b = 0;
                } catch (NumberFormatException exc) {
                    message m = new message("Please enter numerical value for mean.");
                    m.show();
                    return;
                }
            } else if (object == owner.textFielda2b1) {
                try {
                    data = Double.valueOf(owner.textFielda2b1.getText());
                    a = 1;
                    b = 0;
                } catch (NumberFormatException exc) {
                    message m = new message("Please enter numerical value for mean.");
                    m.show();
                    return;
                }
            } else if (object == owner.textFielda3b1) {
                try {
                    data = Double.valueOf(owner.textFielda3b1.getText());
                    a = 2;
                    b = 0;
                } catch (NumberFormatException exc) {
                    message m = new message("Please enter numerical value for mean.");
                    m.show();
                    return;
                }
            } else if (object == owner.textFielda1b2) {
                try {
                    data = Double.valueOf(owner.textFielda1b2.getText());
                    a = 0;
                    b = 1;
                } catch (NumberFormatException exc) {
                    message m = new message("Please enter numerical value for mean.");
                    m.show();
                    return;
                }
            } else if (object == owner.textFielda2b2) {
                try {
                    data = Double.valueOf(owner.textFielda2b2.getText());
                    a = 1;
                    b = 1;
                } catch (NumberFormatException exc) {
                    message m = new message("Please enter numerical value for mean.");
                    m.show();
                    return;
                }
            } else if (object == owner.textFielda3b2) {
                try {
                    data= Double.valueOf(owner.textFielda3b2.getText());
                    a = 2;
                    b = 1;
                } catch (NumberFormatException exc) {
                    message m = new message("Please enter numerical value for mean.");
                    m.show();
                    return;
                }
            }

            // update mean matrix, setGraphdata, meanFigDraw, and group mean of result.
            owner.meanMatrix[b][a] = data;
            // Order matters: the cell is stored, the marginals are recomputed, graphData is
            // reflattened and handed to the figure, and then anova1 is updated and the results are
            // redrawn.
            owner.updateMeanMatrix();
            owner.setGraphData();
            owner.meanFigDraw1.setData(owner.graphData);
            owner.result1.anova1.setGroupMean(data, b, a);
            owner.result1.showResult();
        }
    }

    // reset the mean and figure for the user.
    void buttonReset_ActionPerformed(ActionEvent event) {
        // Restores the constructor defaults: every B1 cell becomes 5 and every B2 cell becomes 20.
        textFielda1b1.setText("5");
        textFielda2b1.setText("5");
        textFielda3b1.setText("5");
        textFielda1b2.setText("20");
        textFielda2b2.setText("20");
        textFielda3b2.setText("20");
        int b, a;
        double dMean;
        for (b = 0; b < 2; b++) {
            dMean = (b == 0) ? 5 : 20;
            for (a = 0; a < 3; a++) {
                meanMatrix[b][a] = dMean;
                // Each restored cell is also passed to anova1, so the showResult call at the end
                // works from the default means.
                result1.anova1.setGroupMean(dMean, b, a);
            }
        }
        updateMeanMatrix();
        setGraphData();
        meanFigDraw1.setData(graphData);
        result1.showResult();
    } //.................... buttonReset_ActionPerformed()

    // these six functions below clear the text selection when a text field
    // loses focus.
    void textFielda1b1_FocusLost(FocusEvent event) {
        // select(0, 0) empties the selection that focusGained left with selectAll; the five
        // handlers below do the same for their own fields.
        textFielda1b1.select(0, 0);
    }

    void textFielda2b1_FocusLost(FocusEvent event) {
        textFielda2b1.select(0, 0);
    }

    void textFielda3b1_FocusLost(FocusEvent event) {
        textFielda3b1.select(0, 0);  
    }

    void textFielda1b2_FocusLost(FocusEvent event) {
        textFielda1b2.select(0, 0);
    }

    void textFielda2b2_FocusLost(FocusEvent event) {
        textFielda2b2.select(0, 0);
    }

    void textFielda3b2_FocusLost(FocusEvent event) {
        textFielda3b2.select(0, 0);
    } 
}
