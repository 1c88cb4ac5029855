/*
 * Builds an AWT window where the user lays out a grid of up to 6 columns by 8 rows, types counts
 * into it, and gets a chi-square statistic, its degrees of freedom and an upper-tail p-value. Two
 * radio checkboxes choose the mode over the same grid. In independence mode every cell is an
 * observed count, and expected counts come from the row and column totals. In deviation mode there
 * are two columns, expected then observed, compared row by row; a two-row table also gets
 * confidence intervals. Create Table must run before Compute, since it sets the row and column
 * counts every other handler reads, and editing any cell hides earlier output.
 */
package analysis;

import RVLS.Utility;
import RVLS.closeableFrame;
import RVLS.message;
import RVLS.zdist;

import VisualNumerics.math.Statistics;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class ChisquareTest extends closeableFrame {
    private CheckboxGroup checkboxGroup1 = new CheckboxGroup();
    private Checkbox checkbox1 = new Checkbox();
    private Checkbox checkbox2 = new Checkbox();
    private Label label1 = new Label();
    private TextField textField1 = new TextField();
    private Label label2 = new Label();
    private TextField textField2 = new TextField();
    private Button button1 = new Button();
    private Button button2 = new Button();
    /**
     * Header labels sit above each grid column and beside each grid row; their text and visibility
     * follow the current table size and mode.
     */
    private Label labelTRow[] = new Label[8];
    private Label labelTColumn[] = new Label[6];    
    /**
     * The first index picks the quantity (chi-square, df, p) and the second picks caption (0) or
     * value (1), so each quantity shows as a caption above its number.
     */
    private Label result[][] = new Label[3][2];
    /**
     * Indexed [column][row], not [row][column]; every loop over the grid keeps that order.
     */
    private TextField textFieldT[][] = new TextField[6][8];
    private Label ci95 = new Label();
    private Label ci99 = new Label();
    /**
     * True in independence mode, false in deviation mode; Create Table and Compute both branch on
     * it.
     */
    private boolean ind = true;    
    /**
     * Both counts stay 0 until Create Table succeeds, and Compute is hidden until then, so its
     * loops never see a table that was never built; deviation mode forces column to 2.
     */
    int column, row, df;
    double chi, p;
     
    public ChisquareTest() {
        setTitle("Chi-square Test");
        setLayout(null);
        setVisible(false);
        setSize(410, 400);
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        checkbox1.setCheckboxGroup(checkboxGroup1);
        checkbox1.setLabel("Test of independence (Contingency Table)");
        checkbox1.setBounds(new Rectangle(35, 30, 330, 20));
        checkbox1.setState(true);
        checkbox1.addItemListener(new java.awt.event.ItemListener() {
                       public void itemStateChanged(ItemEvent e) {
                checkbox1_itemStateChanged(e);
            }
                   });
        setBackground(Color.white);
        setLayout(null);
        checkbox2.setCheckboxGroup(checkboxGroup1);
        checkbox2.setLabel("Test of deviation from theoretical frequency");
        checkbox2.setBounds(new Rectangle(35, 50, 330, 20));
        checkbox2.addItemListener(new java.awt.event.ItemListener() {
                       public void itemStateChanged(ItemEvent e) {
                checkbox2_itemStateChanged(e);
            }
                   });
        label2.setText("Number of rows:");
        label2.setBounds(new Rectangle(15, 75, 120, 20));
        textField2.setText(" ");
        textField2.setBounds(new Rectangle(135, 75, 50, 20));
        textField2.addFocusListener(new java.awt.event.FocusAdapter() {
                        public void focusGained(FocusEvent e) {
                textField2_focusGained(e);                    //select the number in textfield
            }
          });
        label1.setText("Number of column:");
        label1.setBounds(new Rectangle(15, 95, 120, 20));
        textField1.setText(" ");
        textField1.setBounds(new Rectangle(135, 95, 50, 20));
        textField1.addFocusListener(new java.awt.event.FocusAdapter() {
                        public void focusGained(FocusEvent e) {
                textField1_focusGained(e);                    //select the number in textfield
            }
          });
        button1.setLabel("Create Table");
        button1.setBounds(new Rectangle(225, 85, 150, 25));
        button1.addActionListener(new java.awt.event.ActionListener() {
                       public void actionPerformed(ActionEvent e) {
                button1_actionPerformed(e);
            }
                   });

        // Column header i starts at x = 40 + 60*i, the same x as the cells of column i, so each
        // header lines up with its column.
        for(int i=0; i<6; i++){
            labelTColumn[i] = new Label(""+(i+1));
            labelTColumn[i].setBounds(40+60*i, 130, 60, 20);
            labelTColumn[i].setAlignment(Label.CENTER);
            labelTColumn[i].setVisible(false);
            add(labelTColumn[i]);
        }
        
        for(int i=0; i<8; i++){
            labelTRow[i] = new Label(""+(i+1));
            labelTRow[i].setBounds(0, 150+20*i, 40, 20);
            labelTRow[i].setAlignment(Label.CENTER);
            labelTRow[i].setVisible(false);
            add(labelTRow[i]);
        }
        
        // All 48 cells are built once and only shown or hidden later. Cell [i][j] sits at (40 +
        // 60*i, 150 + 20*j), so cell [2][3] is at (160, 210).
        for(int j=0; j<8; j++){
            for(int i=0; i<6; i++){
                textFieldT[i][j] = new TextField();
                textFieldT[i][j].setBounds(40+60*i, 150+20*j, 60, 20);
                textFieldT[i][j].setVisible(false);
                //clear result 
                textFieldT[i][j].addTextListener(new TextListener(){
                    public void textValueChanged(TextEvent e){
                        clearResults();
                    }
                });
                add(textFieldT[i][j]);
            }
        }
        
        button2.setLabel("Compute");
        button2.setBounds(new Rectangle(25, 330, 150, 25));
        button2.setVisible(false);
        button2.addActionListener(new java.awt.event.ActionListener() {
                       public void actionPerformed(ActionEvent e) {
                button2_actionPerformed(e);
            }
                   });

        // Column i=0 starts at x=210 with width 75 to fit the "Chi Square" caption; df and p
        // follow at x=285 and x=345. Captions are on y=320 and values on y=340.
        for(int i=0; i<3; i++){
            for(int j=0; j<2; j++){
                if(j==0 && i==0) result[i][j] = new Label("Chi Square");
                else if(j==0 && i==1) result[i][j] = new Label("df");
                else if(j==0 && i==2) result[i][j] = new Label("p");
                else result[i][j] = new Label("");
                if(i==0){
                    result[i][j].setBounds(210, 320+20*j, 75, 20); 
                }
                else{
                    result[i][j].setBounds(285+60*(i-1), 320+20*j, 60, 20);
                }
                
                result[i][j].setVisible(false);
                result[i][j].setAlignment(Label.CENTER);
                add(result[i][j]);
            }
        }
        
        ci95.setBounds(40,220,320,20);
        ci95.setVisible(false);
        ci99.setBounds(40,240,320,20);
        ci99.setVisible(false);
        add(checkbox1, null);
        add(checkbox2, null);
        add(label2, null);
        add(textField2, null);
        add(label1, null);
        add(textField1, null);
        add(button1, null);
        add(button2, null);
        add(ci95, null);
        add(ci99, null);
    }
      
    void button1_actionPerformed(ActionEvent e) {
        try{
            // A blank or non-integer entry makes Integer.valueOf throw, and the catch below
            // reports it; both fields start as a single space, so pressing Create Table before
            // typing lands there.
            int newColumn = Integer.valueOf(textField1.getText().trim()).intValue();
            int newRow = Integer.valueOf(textField2.getText().trim()).intValue();
            
            // Only the upper bounds are checked here, because the grid arrays hold 6 columns and 8
            // rows.
            if(newColumn>6 || newRow>8){
                message m = new message("The maximum column is 6 and maximum row is 8.");
                m.show();
            }
            else{
                column = newColumn;
                row = newRow;
                for(int i=0; i<column; i++){
                    // In deviation mode the column field is locked at "2", so only the Exp and Obs
                    // headers are used.
                    if(ind){
                        labelTColumn[i].setText(""+(i+1));
                    }
                    else{
                        if(i==0) labelTColumn[i].setText("Exp");
                        else labelTColumn[i].setText("Obs");
                    }
                    labelTColumn[i].setVisible(true);
                }
                
                for(int i=column; i<6; i++){
                    labelTColumn[i].setVisible(false);
                }
                
                for(int i=0; i<row; i++){
                    labelTRow[i].setVisible(true);
                }
                for(int i=row; i<8; i++){
                    labelTRow[i].setVisible(false);
                }
                // Every cell outside the new size is hidden, so shrinking the table removes old
                // cells. Shown cells get a white background again.
                for(int i=0; i<6; i++){
                    for(int j=0; j<8; j++){
                        if(i<column && j<row){
                            textFieldT[i][j].setVisible(true);
                            textFieldT[i][j].setBackground(Color.white);
                        }
                        else textFieldT[i][j].setVisible(false);
                    }
                }
                clearResults();
                button2.setVisible(true);
            }      
        }
        catch(Exception ee){
            message m = new message("Please enter integer values for column number and row number in your Chi-square table.");
            m.show();
        }
        
    }
    
    /**
     * Runs only when this box becomes selected. It restores numeric headers for the current
     * columns, but columns hidden by deviation mode come back only after Create Table is pressed
     * again.
     */
    void checkbox1_itemStateChanged(ItemEvent e) {
        if(checkbox1.getState()){
            textField1.setEnabled(true);
            for(int j=0; j<column; j++){
                labelTColumn[j].setText(""+(j+1));
            }
            ind = true;
            clearResults(); 
        }
    }
    
    void checkbox2_itemStateChanged(ItemEvent e) {
        // Switching mode keeps the current row count and typed values. Columns 2 to 5 are hidden,
        // and the first two columns are shown for the existing rows.
        if(checkbox2.getState()==true){
            textField1.setText("2");
            column = 2;
            textField1.setEnabled(false);
            labelTColumn[0].setText("Exp");
            labelTColumn[1].setText("Obs");
            // A table created with one column had no second header; it shows with the table.
            labelTColumn[1].setVisible(row>0);
            for(int i=2; i<6; i++){
               labelTColumn[i].setVisible(false);
               for(int j=0; j<row; j++){
                    textFieldT[i][j].setVisible(false);
               }
            }
            ind = false;
            clearResults();
            for(int i=0; i<column; i++){
               for(int j=0; j<row; j++){
                    textFieldT[i][j].setVisible(true); 
               }
            }
        }
    } 
     
    void button2_actionPerformed(ActionEvent e) {
        
        // In independence mode every visible cell is read. The first empty or unparsable cell gets
        // focus and a message, and Compute returns without showing any result.
        if(ind){
            double[][] obs = new double[column][row];
            int rowInd = 0, columnInd = 0;
            for(int i=0; i<column; i++){
                for(int j=0; j<row; j++){
                   if(textFieldT[i][j].getText().trim().equals("")){
                            textFieldT[i][j].requestFocus();
                            message m = new message("Please enter numeric value for the missing observation in the table.");
                            m.show();
                            return;
                   } 
                   else{
                        try{
                            obs[i][j] = Double.valueOf(textFieldT[i][j].getText().trim()).doubleValue();
                        } 
                        catch(Exception ee){ 
                                textFieldT[i][j].selectAll();
                                textFieldT[i][j].requestFocus();
                                message m = new message("Please enter numeric value for the observation in the table.");
                                m.show();
                                return;
                        }
                    }
               }
            }
              
           //get the column totals
            double[] colTotal = new double[column];
            double[] rowTotal = new double[row];
            double total = 0d;
            for(int i=0; i<column; i++){
                colTotal[i] = 0d;
                for(int j=0; j<row; j++){
                    colTotal[i] = colTotal[i]+obs[i][j];
                }
                total = total + colTotal[i];
            }
            
            //get the row totals
            for(int j=0; j<row; j++){
                rowTotal[j] = 0d;
                for(int i=0; i<column; i++){
                    rowTotal[j] = rowTotal[j] + obs[i][j]; 
                }
            }
            
            //compute the expected values
            double[][] exp = new double[column][row];
            chi = 0d;
            for(int i=0; i<column; i++){
                for(int j=0; j<row; j++){
                    exp[i][j] = colTotal[i]*rowTotal[j]/total;
                    chi = chi + (obs[i][j]-exp[i][j])*(obs[i][j]-exp[i][j])/exp[i][j];
                }
            }
            
            //compute the degree of freedom
            df = (column-1)*(row-1);
            //compute the p-value
            p = probChi(chi, df);
        }                    
        else{
            // Deviation mode reads expected values from column 0 and observed values from column
            // 1. k always equals j when it is used, because any bad cell returns first.
            double[] exp = new double[row];
            double[] obs = new double[row];
            int k=0;
            for(int j=0; j<row; j++){
               if(textFieldT[0][j].getText().trim().equals("") || textFieldT[1][j].getText().trim().equals("")){
                    // If both cells of a row are empty, focus goes to the expected cell.
                    if(textFieldT[0][j].getText().trim().equals("")) textFieldT[0][j].requestFocus();
                    else textFieldT[1][j].requestFocus();
                    message m = new message("Please enter numeric value for the missing observation in the table.");
                    m.show();
                    return;
               } 
               else{
                    try{
                        exp[k] = Double.valueOf(textFieldT[0][j].getText().trim()).doubleValue();
                    } 
                    catch(Exception ee){ 
                            textFieldT[0][j].selectAll();
                            textFieldT[0][j].requestFocus();
                            message m = new message("Please enter numeric value for the expected value in the table.");
                            m.show();
                            return;
                    }
                    try{
                        obs[k] = Double.valueOf(textFieldT[1][j].getText().trim()).doubleValue();
                        k++;
                    } 
                    catch(Exception ee){ 
                            textFieldT[1][j].selectAll();
                            textFieldT[1][j].requestFocus();
                            message m = new message("Please enter numeric value for the observed value in the table.");
                            m.show();
                            return;
                    }
                }
            }
            
            //compute the degree of freedom
            df = row-1;
            //compute the chi-square value
            chi = 0d;
            // With more than two rows the plain Pearson sum is used. With one or two rows the
            // Yates continuity correction subtracts 0.5 from each absolute difference before
            // squaring. Example: expected [50,50] and observed [60,40] give 2*(9.5²/50) = 3.61
            // with df 1.
            if(row>2){
                for(int i=0; i<row; i++){
                    chi = chi + (obs[i]-exp[i])*(obs[i]-exp[i])/exp[i];
                }
            }
            else{
                for(int i=0; i<row; i++){
                    chi = chi + (Math.abs(exp[i]-obs[i])-0.5)*(Math.abs(exp[i]-obs[i])-0.5)/exp[i];
                }
                //compute the confidence intervals, which need two categories
                if(row==2){
                    // pobs is the observed share of the first row. The interval is pobs ±
                    // z*sqrt(pobs(1-pobs)/n) ± 0.5/n, where n is the observed total. Example:
                    // observed [60,40] gives pobs 0.6 and omega about 0.049, so the 95% interval
                    // is about 0.499 to 0.701.
                    double pobs = obs[0]/(obs[0]+obs[1]);
                    double omega = Math.sqrt(pobs*(1-pobs)/(obs[0]+obs[1]));
                    double l95 = pobs - Statistics.inverseNormalCdf(0.975)*omega-0.5/(obs[0]+obs[1]);
                    double u95 = pobs + Statistics.inverseNormalCdf(0.975)*omega+0.5/(obs[0]+obs[1]);
                    double l99 = pobs - Statistics.inverseNormalCdf(0.995)*omega-0.5/(obs[0]+obs[1]);
                    double u99 = pobs + Statistics.inverseNormalCdf(0.995)*omega+0.5/(obs[0]+obs[1]);
                    // The interval text is set here, but whether it shows is decided after the
                    // results are shown.
                    ci95.setText("95% confidence interval: "+Utility.format(l95, 3)+" <= pi <= "+Utility.format(u95, 3));
                    ci99.setText("99% confidence interval: "+Utility.format(l99, 3)+" <= pi <= "+Utility.format(u99, 3));
                }
            }
            //compute the p-value
            p = probChi(chi, df);
        }
        
        result[0][1].setText(Utility.format(chi,4));
        result[1][1].setText(""+df);
        result[2][1].setText(Utility.format(p,4));
        // A p-value at or below 0.05 is shown in red.
        if(p<=0.05) result[2][1].setForeground(Color.red);
        else result[2][1].setForeground(Color.black);
        for(int i=0; i<3; i++){
            for(int j=0; j<2; j++){
                result[i][j].setVisible(true);   
            }
        }
        // Intervals show only in deviation mode with exactly two rows. Otherwise they stay hidden,
        // even if they hold text from an earlier run.
        if(!ind && row==2){
            ci95.setVisible(true);
            ci99.setVisible(true);
        }
        else{
            ci95.setVisible(false);
            ci99.setVisible(false);
        }
    }
    
    void textField1_focusGained(FocusEvent e) {
        textField1.selectAll();
    }
    
  void textField2_focusGained(FocusEvent e) {
    textField2.selectAll();
  }
    
    /**
     * Returns the upper-tail probability P(X >= Chisqnorm) of a chi-square variable with N1
     * degrees of freedom. Exact formulas are used for 0, 1, 2 and any even or odd df, with a
     * normal approximation as the fallback.
     */
    public double probChi(double Chisqnorm, int N1) {
        double SU,RD, CX, ZC, WU2P, AM, EC, ZPTB,Z,Z0, PR;
        int I1,N500,J,IE;
        double p = 0d;
        // WU2P is sqrt(2π). If the first series term drops below AM, or df exceeds N500, the
        // normal approximation below is used instead of the exact series.
        AM=1.7e-38;WU2P=2.5066282746310007;N500 = 500;
        // A statistic of exactly 0 gives p = 1 for every df, before any case is chosen.
        if(Chisqnorm==0) return 1;
        EC=Math.exp(-Chisqnorm/2);
        
        switch(N1){
            case 0:
                // With 0 df (a one-row deviation table) the variable is always 0, so a positive
                // value has no upper tail.
                p=0;
                break;
            case 1:
                // A 1-df chi-square is the square of a standard normal, so p is the two-tailed
                // normal probability at sqrt(chi). Example: chi = 3.84 gives Z = 1.96 and p ≈
                // 0.05.
                Z= Math.sqrt(Chisqnorm);
                PR=1-zdist.zprob(Z);
                p=2*PR;
                break;
            case 2:
                // With 2 df the upper tail is exp(-chi/2) exactly; chi = 4 gives about 0.135.
                p=EC;
                break;
            default:
                CX=Math.sqrt(Chisqnorm);
                // ZC is exp(-chi/2)/sqrt(2π), the standard normal density at sqrt(chi), and it
                // seeds both series.
                ZC=1/WU2P*EC;
                // Even df starts the series at ZC and sums (df-2)/2 more terms. Odd df starts from
                // ZC/sqrt(chi), and its series term is added to the normal tail.
                if((N1%2)==0){
                    IE=1;SU=ZC;I1=(N1-2)/2;RD=ZC;
                }
                else{
                   IE=0;SU=0; I1=(N1-1)/2;RD=ZC/CX; 
                }
                if(!(RD>=AM && N1<=N500)){
                    // This is the Wilson–Hilferty cube-root transform to a standard normal.
                    // Example: df = 600 and chi = 600 give about 0.00037*51.96 ≈ 0.019, so p ≈
                    // 0.49.
                    ZPTB=Math.pow(Chisqnorm/N1,1.0/3d);
                    ZPTB=ZPTB-1+2d/(9*N1);
                    Z0=ZPTB*Math.sqrt((9*N1)/2d);
                    p=1-zdist.zprob(Z0);
                }
                else{
                    Z=CX;
                    PR=1-zdist.zprob(Z);	//upper tail of the standard normal
		    if(IE==1) J=2;
                    else J=1;
   
                    // Each pass multiplies the term by chi/J, with J stepping 2,4,6… for even df
                    // or 1,3,5… for odd df. For even df the sum times sqrt(2π) is
                    // exp(-chi/2)·Σ(chi/2)^k/k!. Example: df 4 and chi 4 give e^-2·(1+2) ≈ 0.406.
                    for(int i=1; i<=I1; i++){
                        RD=RD*Chisqnorm/J;
                        J=J+2;
                        SU=SU+RD;
                    }
                    if(IE==1) p = WU2P*SU;
                    else p = 2*(PR+SU);
                }
                break;
        }
        return p;   
    }
    
    /**
     * Only visibility changes here; the label text stays until the next Compute overwrites it.
     */
    void clearResults(){
        for(int i=0; i<3; i++)
            for(int j=0; j<2; j++){
                result[i][j].setVisible(false);
        }
        ci95.setVisible(false);
        ci99.setVisible(false);
    }
  
}
