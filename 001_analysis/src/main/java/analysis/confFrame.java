/*
 * Builds a hidden AWT window with fixed positions for a confidence interval and a significance
 * test, and leaves every calculation to a subclass through the abstract compute(). The three
 * percentage radio buttons share one group, and each stores a significance level in sigLevel
 * before calling compute. The Compute button and pressing Enter in the null-hypothesis field call
 * compute with sigLevel unchanged. The result labels start empty and nothing here fills them, so a
 * subclass's compute is the place that writes them.
 */
package analysis;

import RVLS.closeableFrame;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

/**
 * Abstract because compute has no body here, so only a concrete subclass that supplies it can be
 * instantiated.
 */
public abstract class confFrame extends closeableFrame {

    Panel panel2;
    Label label9;
    Label labelP;
    Label labelT;
    Label label3;
    Label label8;
    Label label1;
    Panel panel1;
    Label labelUL;
    Label labelEST;
    Label labelLL;
    Label label6;
    Label label5;
    Label label4;
    Button buttonCompute;
    /**
     * Holds the null-hypothesis value as text, starting at "0.0"; pressing Enter here triggers
     * compute just like the button.
     */
    TextField textFieldNh;
    Label label2;
    Checkbox p01;
    /**
     * Putting p01, p05 and p10 in one group makes them exclusive, so only one can be selected at a
     * time.
     */
    CheckboxGroup Group1;
    Checkbox p05;
    Checkbox p10;
    Label labelDesc;
    /**
     * Every control is placed with setBounds under a null layout manager, so positions are
     * absolute pixels and the children of panel1 and panel2 are measured from their own panel's
     * corner; the frame stays hidden until a caller shows it.
     */
    public confFrame() {
        //{{INIT_CONTROLS
        setLayout(null);
        setVisible(false);
        setSize(498,381);
        // Holds the test result: the t and p headings on the top row, with labelT and labelP empty
        // beneath them.
        panel2 = new Panel();
        panel2.setLayout(null);
        panel2.setBounds(29,300,150,42);
        panel2.setBackground(new Color(12632256));
        add(panel2);
        label9 = new Label("p",Label.CENTER);
        label9.setBounds(84,0,65,15);
        label9.setFont(new Font("Serif", Font.PLAIN, 12));
        panel2.add(label9);
        labelP = new Label("",Label.CENTER);
        labelP.setBounds(84,26,66,16);
        labelP.setFont(new Font("Serif", Font.PLAIN, 12));
        panel2.add(labelP);
        labelT = new Label("",Label.CENTER);
        labelT.setBounds(0,26,66,16);
        labelT.setFont(new Font("Serif", Font.PLAIN, 12));
        panel2.add(labelT);
        label3 = new Label("t",Label.CENTER);
        label3.setBounds(0,0,65,15);
        label3.setFont(new Font("Serif", Font.PLAIN, 12));
        panel2.add(label3);
        label8 = new Label("Significance test");
        label8.setBounds(29,233,126,24);
        label8.setFont(new Font("Serif", Font.BOLD, 12));
        add(label8);
        label1 = new Label("Confidence Interval");
        label1.setBounds(37,84,158,25);
        label1.setFont(new Font("Serif", Font.BOLD, 12));
        add(label1);
        // labelLL, labelEST and labelUL sit on the second row under the Lower Limit, Estimate and
        // Upper Limit headings and begin empty.
        panel1 = new Panel();
        panel1.setLayout(null);
        panel1.setBounds(120,115,301,47);
        panel1.setBackground(new Color(12632256));
        add(panel1);
        labelUL = new Label("",Label.CENTER);
        labelUL.setBounds(206,26,91,21);
        labelUL.setFont(new Font("Serif", Font.PLAIN, 12));
        panel1.add(labelUL);
        labelEST = new Label("",Label.CENTER);
        labelEST.setBounds(104,26,91,21);
        labelEST.setFont(new Font("Serif", Font.PLAIN, 12));
        panel1.add(labelEST);
        labelLL = new Label("",Label.CENTER);
        labelLL.setBounds(0,25,91,21);
        labelLL.setFont(new Font("Serif", Font.PLAIN, 12));
        panel1.add(labelLL);
        label6 = new Label("Upper Limit",Label.CENTER);
        label6.setBounds(210,0,91,21);
        label6.setFont(new Font("Serif", Font.PLAIN, 12));
        panel1.add(label6);
        label5 = new Label("Estimate",Label.CENTER);
        label5.setBounds(104,0,91,21);
        label5.setFont(new Font("Serif", Font.PLAIN, 12));
        panel1.add(label5);
        label4 = new Label("Lower Limit",Label.CENTER);
        label4.setBounds(4,0,91,21);
        label4.setFont(new Font("Serif", Font.PLAIN, 12));
        panel1.add(label4);
        buttonCompute = new Button();
        buttonCompute.setLabel("Compute");
        buttonCompute.setBounds(270,255,73,30);
        buttonCompute.setBackground(new Color(16777215));
        add(buttonCompute);
        textFieldNh = new TextField();
        textFieldNh.setText("0.0");
        textFieldNh.setBounds(209,258,56,23);
        textFieldNh.setFont(new Font("Serif", Font.PLAIN, 12));
        textFieldNh.setBackground(new Color(16777215));
        add(textFieldNh);
        label2 = new Label("Null hypothesis: Population value =");
        label2.setBounds(29,258,175,25);
        label2.setFont(new Font("Serif", Font.PLAIN, 12));
        add(label2);
        Group1 = new CheckboxGroup();
        p01 = new Checkbox("99%", Group1, false);
        p01.setBounds(30,173,73,23);
        p01.setFont(new Font("Serif", Font.BOLD, 12));
        add(p01);
        // 95% starts selected, which agrees with the initial sigLevel of 0.05, so a compute before
        // any click uses the 95% level.
        p05 = new Checkbox("95%", Group1, true);
        p05.setBounds(30,142,73,23);
        p05.setFont(new Font("Serif", Font.BOLD, 12));
        add(p05);
        p10 = new Checkbox("90%", Group1, false);
        p10.setBounds(30,111,73,23);
        p10.setFont(new Font("Serif", Font.BOLD, 12));
        add(p10);
        // Left empty here; nothing in this class sets its text.
        labelDesc = new Label("");
        labelDesc.setBounds(30,31,404,48);
        add(labelDesc);
        setTitle("Confidence Interval");
        //}}


        //{{REGISTER_LISTENERS
        SymItem lSymItem = new SymItem();
        // Listeners are attached only after all controls exist, because SymItem and SymAction
        // compare event sources against these fields.
        p10.addItemListener(lSymItem);
        p05.addItemListener(lSymItem);
        p01.addItemListener(lSymItem);
        SymAction lSymAction = new SymAction();
        buttonCompute.addActionListener(lSymAction);
        textFieldNh.addActionListener(lSymAction);
        //}}
    }

    /**
     * Called on every radio selection, button press and Enter in the field; it runs on the AWT
     * event thread, so a slow body freezes the window.
     */
    abstract void compute();

    /**
     * Significance level, equal to one minus the chosen confidence: 90% gives 0.1, 95% gives 0.05,
     * 99% gives 0.01.
     */
    double sigLevel = 0.05;
    /**
     * One listener serves all three radio boxes and routes by comparing the event source by
     * identity; a source that is none of them is ignored.
     */
    class SymItem implements java.awt.event.ItemListener {
        public void itemStateChanged(java.awt.event.ItemEvent event) {
            Object object = event.getSource();
            if (object == p10)
                p10_ItemStateChanged(event);
            else if (object == p05)
                p05_ItemStateChanged(event);
            else if (object == p01)
                p01_ItemStateChanged(event);
        }
    }

    /**
     * Sets sigLevel without checking whether the event is a selection or a deselection, then
     * recomputes; choosing 90% runs compute with sigLevel 0.1.
     */
    void p10_ItemStateChanged(ItemEvent event) {
        sigLevel = 0.1;
        compute();
    }

    void p05_ItemStateChanged(ItemEvent event) {
        sigLevel = 0.05;
        compute();
    }

    void p01_ItemStateChanged(ItemEvent event) {
        sigLevel = 0.01;
        compute();
    }

    /**
     * Shared by the button and the text field; both paths end in compute, so Enter in the field
     * and the button behave the same.
     */
    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == buttonCompute)
                buttonCompute_ActionPerformed(event);
            else if (object == textFieldNh)
                textFieldNh_EnterHit(event);
        }
    }

    void buttonCompute_ActionPerformed(java.awt.event.ActionEvent event) {
        compute();
    }

    void textFieldNh_EnterHit(ActionEvent event) {
        compute();
    }


}
