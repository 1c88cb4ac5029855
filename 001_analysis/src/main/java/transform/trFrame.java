/*
 * Plots one two-column data set in a two-by-two grid of scatter plots and lets the user re-express
 * X and Y as none, log, sqrt or square to compare the fits. Raw data sits in x and y, picked by
 * dataIndex; x1 and x2 hold the transformed X of the left and right columns, y1 and y2 the
 * transformed Y of the top and bottom rows. SymItem sends each control event to one handler, which
 * rebuilds one working array from the raw data, re-feeds the two plots that share it and rewrites
 * their r and equation labels. The last menu entry opens a rawDataFrame whose callbacks,
 * description and newData, store typed data.
 */
package transform;

import RVLS.closeableFrame;
import RVLS.dataFrameInt;
import RVLS.dataSet;
import RVLS.graphUtilities;
import RVLS.parameters;
import RVLS.scatter;
import rrange.rawDataFrame;

import java.awt.Font;
import java.util.Random;

public class trFrame extends closeableFrame implements dataFrameInt{
	
/**
 * Working copies of the current data set after transformation: x1 feeds scatter1 and scatter3, x2
 * feeds scatter2 and scatter4, y1 feeds scatter1 and scatter2, y2 feeds scatter3 and scatter4.
 * Each must be as long as x[dataIndex] or y[dataIndex], because the handlers fill them in place by
 * index; updateData re-clones them whenever the data set changes. intercept is a scratch value
 * reused by every equation label.
 */
double intercept,x1[], x2[], y1[], y2[];

Random r;
////////////////////////////////////////////////////////////////
//data sets follow, add new ones to the end of each array
////////////////////////////////////////////////////////////////

final double[] body={ 5.0,  10.0,   23.0,  23.0,  48.0,  60.0,   75.0,  101.0,  
		104.0,  120.0,   122.0,   200.0,   280.0,   425.0,   550.0,   
		750.0,   785.0,  900.0,  920.0, 1000.0, 1040.0,  1350.0,  1400.0,   
		1410.0,   1620.0,   1700.0,  2000.0,  2500.0,  3000.0,  3300.0,   
		3385.0,  3500.0, 3500.0,   3600.0,   4235.0,   4288.0,  14830.0,   
		27660.0,  35000.0,  36330.0,  55500.0,  60000.0,  85000.0, 
		100000.0, 160000.0, 187100.0, 192000.0,  200000.0, 250000.0,  
		400000.0, 465000.0, 521000.0,  529000.0, 2000000.0, 2300000.0, 
		2547000.0, 3400000.0, 5000000.0, 6654000.0, 7700000.0, 9400000.0,
		11700000.0, 58059000.0, 87000000.0};

/**
 * Paired position by position with body to form the "Body/brain weight" set, stored as x[0] and
 * y[0]; both arrays hold 64 values.
 */
final double[] brain = { 0.14,  0.25,   0.30,   0.40,  .33,  1.0,  1.2,  4.0,  2.5,   1.0,   3.0,   
            5.0,  1.9,  6.4, 2.4,  12.3, 3.5,  2.6,  5.7, 6.6,  5.5,  8.1, 
            12.5, 17.5, 11.4, 6.3, 12.3, 12.1,  25.0, 25.6, 44.5, 10.8,  
            3.9, 21.0,  50.4,  39.2,   98.2,  115.0,  56.0,  119.5, 175.0,  
            81.0,  325.0,  157.0, 169.0,  419.0,  180.0, 30.0, 490.0,  
            46.0,  423.0, 655.0,  680.0,56.0,  335.0,  4603.0, 300.0, 
            250.0,  5712.0,  404.0,  140.0,  100.0, 6800.0,  309.0};

/**
 * X values of the "Strength" set in slot 1; strengthY holds the matching Y value at each index.
 */
final double[] strengthX ={105.5 ,  106.5  , 94.0  , 90.5  ,104.0  ,171.0  ,107.5 , 
         124.5  , 87.0  ,102.5  ,119.0 ,  54.0 , 119.0  , 88.5  ,
         
         157.5  ,110.0 , 92.5  , 99.5 , 109.0 , 114.0 ,  92.0,  138.0 , 
          91.5 , 189.0  ,115.0 , 121.0  ,128.5 , 128.0  , 82.0 ,  128.5 ,
          
          118.0  ,104.5  ,122.5 , 88.0 , 105.0 , 127.0 , 120.5 , 103.0, 
          
          115.5 , 78.0 , 94.5  , 99.0  , 115.0 , 122.0 ,  91.5 , 117.5 , 
          
          99.0 , 121.5 , 99.5  , 89.0  ,  92.5 , 124.5 , 130.5  ,103.0,  
          
          103.0 , 153.0  ,111.5 , 131.0  ,129.0 , 112.0 , 94.0 , 106.0 , 
          
          109.5 , 118.5 ,120.5 , 77.0 , 130.0  ,118.5 , 98.5  , 93.0 ,  
          
          76.0  ,80.5 , 85.0 , 114.5 ,128.0  ,146.0 , 125.0 , 153.0  ,
          
          103.0 , 81.5  , 107.0  ,113.0  ,123.5 , 82.0 , 100.5 , 95.0 ,
          
          75.5  ,131.0  ,98.5 , 119.5, 99.0  , 101.0  ,152.5  , 64.0,  
          
          91.0 , 123.0  ,111.5 , 112.5 , 86.5 , 142.0  , 71.0, 95.5  ,
          
          136.5  ,94.5 , 90.5 , 111.5  ,111.0, 119.0  , 119.5,  134.0  , 
         
          134.0  ,132.5 , 121.5,  91.5 , 173.5 , 128.5 , 144.5 ,  29.0 ,
          
          135.0 , 89.0 , 87.0, 104.5 , 120.0  , 117.5  , 100.0 , 92.0  ,
          
          124.5  , 103.5  , 54.5  , 136.0  , 124.5 ,  97.5  , 114.0,  
          
          127.5, 104.0  , 141.0  ,84.5 , 123.0  , 133.5  , 132.5, 82.5 ,  
          
          131.0 , 147.0  , 109.5  , 54.0  , 126.0, 94.0}; 

final double[] strengthY = {80.5  , 93.0 , 81.0, 33.5  , 47.5  ,125.5,  
            81.5  , 83.5  , 65.0  , 77.5  , 54.5 , 68.5  ,101.0  ,  
            109.5  ,103.5  , 79.5,  85.0,  91.5  , 63.5 , 94.0,  96.5 , 
            84.5  , 64.0  ,122.0 , 101.5 , 84.0, 93.5,  84.0 , 39.0  ,
            88.0 , 70.5  , 69.5, 66.5  , 25.0  , 63.5 , 104.5 , 86.0 ,  
            
            85.5 , 36.0  , 69.5,  88.5  , 62.0  , 96.5, 90.5  , 71.0  , 
            
            61.5 , 80.0  , 106.5 , 44.0  , 77.0 , 85.0 ,106.0  ,104.5  , 
            
            52.5  , 89.5  , 132.0 , 95.0  , 77.5  , 58.5,  83.0  ,97.5  ,
            
            94.5  , 104.5 , 94.5 , 95.0  , 29.0,  84.0, 113.5, 69.5,
            
            61.0  , 47  , 36.0 , 83.0  , 82.5,  79.5, 108.0, 108.0 , 
            
            67.0 , 64.5, 55.0 , 70.5  , 96.0  , 69.0 , 78.0, 51.0, 
            
            64.5  , 57.5 , 93.0  , 65.5  , 88.5,  75.5 , 89.0 , 97.0,  
            
            48.5  , 59.5 , 96.5 , 70.5  , 69.5  ,  60.0 , 115.0, 66.0 ,  
            
            89.0 , 90.0 , 62.5 , 64.5  ,  95.5 , 101.0 , 82.5 , 90.5, 
            
            103.5 , 89.0 , 83.5 , 89.0 , 73.0  , 117.0 , 80.0 , 94.0, 
            
            19.0  , 101.5  , 60.0  ,101.5  , 69.0  ,100.0 , 56.5  ,75.5 , 
            
            57.0 , 82.0 ,77.0,  35.0  , 90.5  , 76.5, 58.5,  62.0 ,  95.5,  
            
            68.5, 113.0 , 83.0 , 66.5 , 87.5,  99.0 , 57.5 , 86.0 ,  
           
            71.0  , 86.5 , 67.5  , 63.5  , 38.0};


/**
 * satV and satQ form the "SAT" set in slot 2, with satV on the X axis.
 */
final double satV[]  =   new double[]{ 560.0, 610.0, 340.0, 360.0, 240.0, 480.0, 320.0, 530.0, 340.0, 450.0, 430.0, 390.0, 540.0, 390.0, 470.0, 490.0, 480.0, 540.0, 440.0,
        490.0, 520.0, 480.0, 520.0, 510.0, 450.0, 420.0, 460.0, 370.0, 510.0, 470.0, 630.0, 690.0, 690.0, 560.0, 540.0, 530.0, 630.0, 520.0, 710.0, 510.0, 650.0, 450.0,      
        430.0, 560.0, 670.0, 510.0, 720.0, 570.0, 590.0, 590.0, 460.0, 640.0, 390.0, 500.0, 490.0, 490.0, 360.0, 410.0, 460.0, 480.0, 590.0, 600.0, 630.0, 420.0, 490.0, 
       580.0, 530.0, 580.0, 630.0, 530.0, 530.0, 640.0, 590.0, 710.0, 480.0, 560.0, 800.0, 560.0, 630.0, 570.0, 490.0, 590.0, 630.0, 590.0, 480.0, 560.0, 570.0, 690.0, 
       560.0, 560.0, 470.0, 570.0, 600.0, 640.0, 350.0, 470.0, 450.0, 470.0, 540.0, 440.0, 620.0, 450.0, 510.0, 460.0, 320.0, 450.0, 490.0, 360.0, 410.0, 480.0, 500.0, 
       470.0, 580.0, 600.0, 620.0, 490.0, 600.0, 470.0, 500.0, 520.0, 480.0, 630.0, 580.0, 550.0, 430.0, 390.0, 470.0, 480.0, 570.0, 650.0, 490.0, 400.0, 520.0, 790.0,
       680.0, 590.0, 520.0, 630.0, 630.0, 630.0, 520.0, 590.0, 650.0, 550.0, 570.0, 440.0, 660.0, 610.0, 680.0, 490.0, 660.0, 580.0, 440.0, 450.0, 530.0, 580.0, 580.0,
       480.0, 530.0, 450.0, 530.0, 470.0, 500.0, 520.0, 470.0, 570.0, 580.0, 530.0, 500.0, 530.0, 520.0, 540.0, 560.0, 600.0, 530.0, 480.0, 330.0, 210.0, 430.0, 660.0,
       420.0, 380.0, 430.0, 470.0, 470.0, 500.0, 420.0, 560.0, 480.0, 560.0, 650.0, 500.0, 780.0, 560.0, 760.0, 540.0, 560.0, 460.0, 670.0, 610.0, 550.0, 560.0, 550.0,
       550.0, 610.0, 560.0, 660.0, 710.0, 680.0, 570.0, 610.0, 610.0, 510.0, 620.0, 610.0, 520.0, 480.0, 480.0, 540.0, 550.0, 600.0, 440.0, 630.0, 500.0, 560.0, 630.0,
       690.0, 510.0, 620.0, 590.0, 560.0, 520.0, 520.0, 410.0, 500.0, 540.0, 540.0, 550.0, 560.0, 540.0, 530.0, 620.0, 580.0, 580.0, 530.0, 480.0, 500.0, 660.0, 570.0,
       600.0, 520.0, 650.0, 650.0, 620.0, 620.0};

final double satQ[]  =   new double[]{660.0,     540.0,    370.0,     390.0,    320.0,    470.0,   340.0,     510.0,     310.0,     440.0,     420.0,     370.0,     520.0,     350.0,
               530.0,     470.0,     470.0,     600.0,     470.0,     580.0,     510.0,     460.0,     490.0,     530.0,     370.0,     420.0,     340.0,     360.0,     490.0,
               550.0,     530.0,     610.0,     570.0,     750.0,     600.0,     630.0,     570.0,     530.0,     630.0,     490.0,     600.0,     550.0,     610.0,     510.0,
               720.0,     500.0,     700.0,     470.0,     530.0,     660.0,     450.0,     520.0,     490.0,     540.0,     560.0,     490.0,     530.0,     560.0,     440.0,
               540.0,     610.0,     530.0,     590.0,     450.0,     470.0,     540.0,     620.0,     410.0,     600.0,     500.0,     650.0,     520.0,     590.0,     630.0,
               470.0,     590.0,     490.0,     550.0,     650.0,     520.0,     570.0,     590.0,     470.0,     520.0,     460.0,     380.0,     460.0,     490.0,     570.0,
               530.0,     570.0,     580.0,     500.0,     490.0,     410.0,     500.0,     350.0,     400.0,     330.0,     370.0,     540.0,     460.0,     460.0,     470.0,
               330.0,     430.0,     430.0,     400.0,     500.0,     460.0,     550.0,     460.0,     540.0,     570.0,     520.0,     590.0,     620.0,     460.0,     430.0,
               510.0,     520.0,     730.0,     520.0,     630.0,     430.0,     440.0,     470.0,     490.0,     420.0,     550.0,     550.0,     470.0,     590.0,     770.0,
               650.0,     590.0,     490.0,     490.0,     590.0,     540.0,     510.0,     490.0,     590.0,     580.0,     570.0,     460.0,     630.0,     490.0,     600.0,
               410.0,     610.0,     560.0,     480.0,     460.0,     500.0,     480.0,     480.0,     550.0,     500.0,     410.0,     540.0,     390.0,     450.0,     580.0,
               590.0,     450.0,     610.0,     450.0,     480.0,     510.0,     540.0,     480.0,     500.0,     410.0,     550.0,     450.0,     350.0,     270.0,     410.0,
               600.0,     380.0,     420.0,     500.0,     430.0,     440.0,     430.0,     380.0,     630.0,     400.0,     520.0,     660.0,     460.0,     540.0,     510.0,
               550.0,     620.0,     650.0,     480.0,     650.0,     600.0,     540.0,     630.0,     490.0,     560.0,     500.0,     590.0,     630.0,     470.0,     600.0,
               560.0,     510.0,     650.0,     520.0,     620.0,     620.0,     500.0,     460.0,     520.0,     650.0,     530.0,     570.0,     370.0,     590.0,     430.0,
               500.0,     580.0,     560.0,     590.0,     510.0,     460.0,     540.0,     540.0,     570.0,     450.0,     610.0,     500.0,     500.0,     560.0,     450.0,
               490.0,     530.0,     480.0,     490.0,     560.0,     480.0,     490.0,     610.0,     550.0,     630.0,     570.0,     630.0,     510.0,     650.0,     440.0,    580.0}; 

/**
 * hours (X) and size (Y) form the "Mold" set in slot 3.
 */
final double hours[] = {3.0,6.0,9.0,12.0,15.0,18.0,21.0,24.0,36.0};
final double size[] = {1.18,.94,1.70,2.13,3.99,9.02,14.27,33.89,122.26};
/**
 * year (X) and prod (Y) form the "Oil production" set in slot 4.
 */
final double year[] = {1880,1890,1900,1905,1910,1915,1920,1925,1930,1935,1940,1945,1950,1955,1960,1962,1964,1966,1968,1970,1972};
final double prod[] = {30,77,149,215,328,432,689,1069,1412,1655,2150,2595,3803,5626,7674,8882,10310,12016,
          14104,16690,18584};
/**
 * Count of slots in x and y and of names in dsn. The final slot, numDataSets-1 = 6, has no
 * built-in arrays: dataChoice_Action treats that menu index as the data-entry choice and newData
 * stores typed data there, so the name at that index in dsn must be the entry item.
 */
final int numDataSets = 7;
/**
 * syear (X) and sales (Y) form the "Dell internet sales" set in slot 5.
 */
final double syear[] ={97.33333333,	98.25,	98.33, 98.83333333,	98.91666667, 99.08333333, 99.33333333,
		99.58333333, 99.83333};
final double sales[] = {1.0,4.0,5.0,6.0,10.0,14.0,18.0,30.0,35.0};

//////////////////////////////////////
//End of data sets
///////////////////////////////////////

double x[][] = new double[numDataSets][];
/**
 * Raw data by slot, alongside x: slots 0 to 5 are filled in the constructor, and slot 6 stays null
 * until newData supplies user data. The handlers read these arrays but never write them, so every
 * transform starts from the untouched values.
 */
double y[][] = new double[numDataSets][];

/////////////////////////////////////
//Add new data set names begining here 
/////////////////////////////////////

String dsn[] = {"Body/brain weight", "Strength", "SAT", "Mold", "Oil production",
        "Dell internet sales", "Enter Data"};

/**
 * Slot of the data set now on screen. It starts at 0 to match the constructor, which loads slot 0
 * into all four plots, and only dataChoice_Action and newData change it.
 */
int dataIndex = 0;
/**
 * Text last typed into the entry frame, saved by description and handed to each new rawDataFrame
 * so earlier input reappears.
 */
String userData = "";

/////////////////////////////////////
//End of Data Set names
/////////////////////////////////////
      
public trFrame(){
// Each built-in set is registered by slot, and the slot order must match the order of names in
// dsn, because the choice menu index is used directly as dataIndex.
x[0] = body;         //  ### Add data here
y[0] = brain;

x[1] = strengthX;
y[1] = strengthY;

x[2] = satV;
y[2] = satQ;

x[3] = hours;
y[3] = size;

x[4] = year;
y[4] = prod;

x[5] = syear;
y[5] = sales;


// Cloned rather than aliased: the handlers overwrite x1, x2, y1 and y2 element by element, and
// sharing the arrays would overwrite the raw body and brain values.
x1 = x[0].clone();
x2 = x[0].clone();
y1 = y[0].clone();
y2 = y[0].clone();

//{{INIT_CONTROLS
setLayout(null);
// The layout is null, so every control below is placed by setBounds in pixel coordinates; the
// frame stays hidden here and is sized to 653 by 505.
setVisible(false);
setSize(653,505);
// label5 to label8 show r for scatter1 to scatter4, each sitting just above the top-right area of
// its plot.
label8 = new java.awt.Label("");
label8.setBounds(563,230,70,18);
add(label8);
label7 = new java.awt.Label("");
label7.setBounds(291,230,70,18);
add(label7);
label6 = new java.awt.Label("");
label6.setBounds(563,62,70,18);
add(label6);
label5 = new java.awt.Label("");
label5.setBounds(291,62,70,18);
add(label5);
// The data set menu; its items are added after all controls exist, and its selected index is used
// as the slot into x and y.
dataChoice = new java.awt.Choice();
add(dataChoice);
dataChoice.setBounds(145,26,175,30);
// Starts checked, so upDateLines turns the regression line on in all four plots at start.
checkbox1 = new java.awt.Checkbox("Regression lines");
checkbox1.setBounds(340,21,130,30);
add(checkbox1);
checkbox1.setState(true);
// label13 to label16 show the fitted equations: label15 for scatter1, label16 for scatter2,
// label13 for scatter3 and label14 for scatter4.
label16 = new java.awt.Label("Y");
label16.setBounds(375,62,183,18);
label16.setFont(new Font("Serif", Font.PLAIN, 12));
add(label16);
label15 = new java.awt.Label("Y");
label15.setBounds(103,62,183,18);
label15.setFont(new Font("Serif", Font.PLAIN, 12));
add(label15);
label14 = new java.awt.Label("Y");
label14.setBounds(375,230,183,18);
label14.setFont(new Font("Serif", Font.PLAIN, 12));
add(label14);
label13 = new java.awt.Label("Y");
label13.setBounds(103,230,183,18);
label13.setFont(new Font("Serif", Font.PLAIN, 12));
add(label13);
// label9 to label12 name the X axis of scatter1, scatter2, scatter3 and scatter4 in that order;
// the X handlers rename them in column pairs.
label12 = new java.awt.Label("       X");
label12.setBounds(477,373,91,16);
add(label12);
label11 = new java.awt.Label("       X");
label11.setBounds(240,375,91,16);
add(label11);
label10 = new java.awt.Label("       X");
label10.setBounds(511,207,91,16);
add(label10);
label9 = new java.awt.Label("       X");
label9.setBounds(239,207,91,16);
add(label9);
// The plots form a grid, each 264 by 139: scatter1 top left, scatter2 top right, scatter3 bottom
// left, scatter4 bottom right.
scatter4 = new scatter();
scatter4.setBounds(371,241,264,139);
add(scatter4);
scatter1 = new scatter();
scatter1.setBounds(99,73,264,139);
add(scatter1);
// The X1 transform group under the left column, read by radioButtonPanel1_ItemStateChanged. The
// setter can throw PropertyVetoException, which is caught and ignored; radioButton1 ("none") is
// then checked explicitly.
radioButtonGroupPanelX1 = new symantec.itools.awt.RadioButtonGroupPanel();
try { radioButtonGroupPanelX1.setSelectedRadioButtonIndex(3); }
catch (java.beans.PropertyVetoException e) { }
radioButtonGroupPanelX1.setLayout(null);
radioButtonGroupPanelX1.setBounds(162,394,153,76);
add(radioButtonGroupPanelX1);
radioButton4 = new java.awt.Checkbox("square");
radioButton4.setBounds(75,30,98,39);
radioButtonGroupPanelX1.add(radioButton4);
radioButton3 = new java.awt.Checkbox("sqrt");
radioButton3.setBounds(76,-5,100,40);
radioButtonGroupPanelX1.add(radioButton3);
radioButton2 = new java.awt.Checkbox("log");
radioButton2.setBounds(0,30,55,40);
radioButtonGroupPanelX1.add(radioButton2);
radioButton1 = new java.awt.Checkbox("none");
radioButton1.setBounds(1,-5,55,40);
radioButtonGroupPanelX1.add(radioButton1);
radioButton1.setState(true);
scatter3 = new scatter();
scatter3.setBounds(99,241,264,139);
add(scatter3);
scatter2 = new scatter();
scatter2.setBounds(371,73,264,139);
add(scatter2);
// The Y1 group beside the top row, read by radioButtonPanel2_ItemStateChanged; radioButton8
// ("none") starts checked.
radioButtonGroupPanelY1 = new symantec.itools.awt.RadioButtonGroupPanel();
try { radioButtonGroupPanelY1.setSelectedRadioButtonIndex(3); }
catch (java.beans.PropertyVetoException e) { }
radioButtonGroupPanelY1.setLayout(null);
radioButtonGroupPanelY1.setBounds(15,78,71,126);
add(radioButtonGroupPanelY1);
radioButton5 = new java.awt.Checkbox("square");
radioButton5.setBounds(0,90,64,37);
radioButtonGroupPanelY1.add(radioButton5);
radioButton6 = new java.awt.Checkbox("sqrt");
radioButton6.setBounds(0,60,51,40);
radioButtonGroupPanelY1.add(radioButton6);
radioButton7 = new java.awt.Checkbox("log");
radioButton7.setBounds(0,30,51,40);
radioButtonGroupPanelY1.add(radioButton7);
radioButton8 = new java.awt.Checkbox("none");
radioButton8.setBounds(0,0,51,40);
radioButtonGroupPanelY1.add(radioButton8);
radioButton8.setState(true);
// The Y2 group beside the bottom row, read by radioButtonPanel3_ItemStateChanged; radioButton12
// ("none") starts checked.
radioButtonGroupPanelY2 = new symantec.itools.awt.RadioButtonGroupPanel();
try { radioButtonGroupPanelY2.setSelectedRadioButtonIndex(3); }
catch (java.beans.PropertyVetoException e) { }
radioButtonGroupPanelY2.setLayout(null);
radioButtonGroupPanelY2.setBounds(15,246,71,126);
add(radioButtonGroupPanelY2);
radioButton9 = new java.awt.Checkbox("square");
radioButton9.setBounds(0,90,72,39);
radioButtonGroupPanelY2.add(radioButton9);
radioButton10 = new java.awt.Checkbox("sqrt");
radioButton10.setBounds(0,60,59,39);
radioButtonGroupPanelY2.add(radioButton10);
radioButton11 = new java.awt.Checkbox("log");
radioButton11.setBounds(0,30,54,41);
radioButtonGroupPanelY2.add(radioButton11);
radioButton12 = new java.awt.Checkbox("none");
radioButton12.setBounds(0,0,60,40);
radioButtonGroupPanelY2.add(radioButton12);
radioButton12.setState(true);
// The X2 group under the right column, read by radioButtonPanel4_ItemStateChanged; radioButton16
// ("none") starts checked.
radioButtonGroupPanelX2 = new symantec.itools.awt.RadioButtonGroupPanel();
try { radioButtonGroupPanelX2.setSelectedRadioButtonIndex(3); }
catch (java.beans.PropertyVetoException e) { }
radioButtonGroupPanelX2.setLayout(null);
radioButtonGroupPanelX2.setBounds(434,394,150,76);
add(radioButtonGroupPanelX2);
radioButton15 = new java.awt.Checkbox("log");
radioButton15.setBounds(0,30,54,38);
radioButtonGroupPanelX2.add(radioButton15);
radioButton13 = new java.awt.Checkbox("square");
radioButton13.setBounds(75,30,99,41);
radioButtonGroupPanelX2.add(radioButton13);
radioButton14 = new java.awt.Checkbox("sqrt");
radioButton14.setBounds(75,-8,100,40);
radioButtonGroupPanelX2.add(radioButton14);
radioButton16 = new java.awt.Checkbox("none");
radioButton16.setBounds(0,-5,60,40);
radioButtonGroupPanelX2.add(radioButton16);
radioButton16.setState(true);
//}}

int i;     //add all the data set names to the choice menu
// Menu items follow dsn order, so item i selects slot i.
for(i=0;i<dsn.length;i++)
 dataChoice.addItem(dsn[i]);

// Runs only after the scatters and checkbox1 exist, because it reads the box and calls every plot.
upDateLines();

//{{REGISTER_LISTENERS
SymItem lSymItem = new SymItem();
// One SymItem serves every button, the checkbox and the menu, telling them apart by event source,
// so each control must already be assigned to its field at this point.
radioButton1.addItemListener(lSymItem);
radioButton2.addItemListener(lSymItem);
radioButton3.addItemListener(lSymItem);
radioButton4.addItemListener(lSymItem);
radioButton5.addItemListener(lSymItem);
radioButton6.addItemListener(lSymItem);
radioButton7.addItemListener(lSymItem);
radioButton8.addItemListener(lSymItem);
radioButton9.addItemListener(lSymItem);
radioButton10.addItemListener(lSymItem);
radioButton11.addItemListener(lSymItem);
radioButton12.addItemListener(lSymItem);
radioButton13.addItemListener(lSymItem);
radioButton14.addItemListener(lSymItem);
radioButton15.addItemListener(lSymItem);
radioButton16.addItemListener(lSymItem);
checkbox1.addItemListener(lSymItem);
dataChoice.addItemListener(lSymItem);
//}}
setBackground(parameters.getBackGroundColor());
setTitle("Transformation Demo");

// All four plots start with untransformed slot 0, matching the all-"none" button states.
scatter1.setData(x[0],y[0]);
scatter2.setData(x[0],y[0]);

scatter3.setData(x[0],y[0]);
scatter4.setData(x[0],y[0]);

         
// r values are shown to 3 decimals.
label5.setText("r = " + graphUtilities.format(scatter1.getr(),3));
label6.setText("r = " + graphUtilities.format(scatter2.getr(),3)); 
label7.setText("r = " + graphUtilities.format(scatter3.getr(),3));
label8.setText("r = " + graphUtilities.format(scatter4.getr(),3));
       
       
// The "+ " separator is written only for a zero or positive intercept; a negative one is appended
// straight after " * X ", leaving its sign to the formatted number. The same rule is repeated for
// every equation label in this class.
if((intercept=scatter2.getIntercept()) < 0)   
	     label16.setText("Y' = " + graphUtilities.format(scatter2.getSlope(),3) + " * X " 
	     + graphUtilities.format(intercept,1));  
else 
 label16.setText("Y' = " + graphUtilities.format(scatter2.getSlope(),3) + " * X + " 
        + graphUtilities.format(intercept,1));
       

if((intercept=scatter1.getIntercept()) < 0)   
	    label15.setText("Y' = " + graphUtilities.format(scatter1.getSlope(),3) + " * X " 
	    + graphUtilities.format(intercept,1));  
else 
	label15.setText("Y' = " + graphUtilities.format(scatter1.getSlope(),3) + " * X + " 
       + graphUtilities.format(intercept,1));
                   
       
        if((intercept=scatter4.getIntercept()) < 0)   
	        label14.setText("Y' = " + graphUtilities.format(scatter4.getSlope(),3) + " * X " 
	        + graphUtilities.format(intercept,1));
         else 
	         label14.setText("Y' = " + graphUtilities.format(scatter4.getSlope(),3) + " * X + " 
	         + graphUtilities.format(intercept,1));
       
       if((intercept=scatter3.getIntercept()) < 0)   
	          label13.setText("Y' = " + graphUtilities.format(scatter3.getSlope(),3) + " * X "
	          + graphUtilities.format(intercept,1));
       else 
	      label13.setText("Y' = " + graphUtilities.format(scatter3.getSlope(),3) + " * X + " 
	      		+ graphUtilities.format(intercept,1));

}

//{{DECLARE_CONTROLS
java.awt.Label label8;
java.awt.Label label7;
java.awt.Label label6;
java.awt.Label label5;
java.awt.Choice dataChoice;
java.awt.Checkbox checkbox1;
java.awt.Label label16;
java.awt.Label label15;
java.awt.Label label14;
java.awt.Label label13;
java.awt.Label label12;
java.awt.Label label11;
java.awt.Label label10;
java.awt.Label label9;
/**
 * Plot fields; scatter1 to scatter4 are laid out left to right and top to bottom, though declared
 * in another order.
 */
scatter scatter4;
scatter scatter1; 
/**
 * X1 group: radioButton1 none, radioButton2 log, radioButton3 sqrt, radioButton4 square.
 */
symantec.itools.awt.RadioButtonGroupPanel radioButtonGroupPanelX1;
java.awt.Checkbox radioButton4;
java.awt.Checkbox radioButton3;
java.awt.Checkbox radioButton2;
java.awt.Checkbox radioButton1;
scatter scatter3;
scatter scatter2;
/**
 * Y1 group: radioButton8 none, radioButton7 log, radioButton6 sqrt, radioButton5 square.
 */
symantec.itools.awt.RadioButtonGroupPanel radioButtonGroupPanelY1;
java.awt.Checkbox radioButton5;
java.awt.Checkbox radioButton6;
java.awt.Checkbox radioButton7;
java.awt.Checkbox radioButton8;

/**
 * Y2 group: radioButton12 none, radioButton11 log, radioButton10 sqrt, radioButton9 square.
 */
symantec.itools.awt.RadioButtonGroupPanel radioButtonGroupPanelY2;
java.awt.Checkbox radioButton9;
java.awt.Checkbox radioButton10;
java.awt.Checkbox radioButton11;
java.awt.Checkbox radioButton12;

/**
 * X2 group: radioButton16 none, radioButton15 log, radioButton14 sqrt, radioButton13 square.
 */
symantec.itools.awt.RadioButtonGroupPanel radioButtonGroupPanelX2;
java.awt.Checkbox radioButton15;
java.awt.Checkbox radioButton13;
java.awt.Checkbox radioButton14;
java.awt.Checkbox radioButton16;

//}}

class SymItem implements java.awt.event.ItemListener
{
 /**
  * Dispatches on the identity of the event source, with one handler each for the X1, Y1, Y2 and X2
  * buttons, the regression checkbox and the menu; events from any other source are ignored.
  */
 public void itemStateChanged(java.awt.event.ItemEvent event)
 {
  Object object = event.getSource();
  
  // Buttons 1-4 are the X1 group, 5-8 Y1, 9-12 Y2 and 13-16 X2; the handler names number the
  // groups in that order, not by plot.
  if (object == radioButton1 || object == radioButton2 
      || object == radioButton3 || object == radioButton4) 
     radioButtonPanel1_ItemStateChanged(event);
  
   else
   if(object == radioButton5 ||  object == radioButton6 
       || object == radioButton7 || object == radioButton8)
         radioButtonPanel2_ItemStateChanged(event);
     else
    if(object == radioButton9 ||  object == radioButton10
         || object == radioButton11 || object == radioButton12)
           radioButtonPanel3_ItemStateChanged(event);
     else
    if(object == radioButton13 ||  object == radioButton14
         || object == radioButton15 || object == radioButton16)
           radioButtonPanel4_ItemStateChanged(event);
     else   
    if (object == checkbox1)
      checkbox1_ItemStateChanged(event);
    else if (object == dataChoice)
        dataChoice_Action(event);
     
 }
}
//////////////////////////////////////////////
void radioButtonPanel1_ItemStateChanged(java.awt.event.ItemEvent event) {
    
	// Handles an X1 change, which affects the left column (scatter1 and scatter3). The Y prefixes
	// for both plots are rebuilt from the Y1 and Y2 groups because the equation labels are
	// rewritten in full.
	String y1state = "";
	String y3state = "";
	String xstate = "";
  		
      // Each Y1 button is tested in turn, so the prefix matches whichever one reports selected and
      // stays empty if none does.
      if(radioButton5.getState())      
       y1state = "Y' squared = ";
      if(radioButton6.getState())
       y1state = "sqrt Y' = ";
      if(radioButton7.getState())
       y1state = "log Y' = ";
      if(radioButton8.getState())
       y1state = "Y' = ";
      
      if(radioButton9.getState())      
       y3state = "Y' squared = ";
      if(radioButton10.getState())
       y3state = "sqrt Y' = ";
      if(radioButton11.getState())
       y3state = "log Y' = ";
      if(radioButton12.getState())
       y3state = "Y' = ";
      
      
      // Only the first selected X1 button, in the order none, log, sqrt, square, is applied; if
      // none reports selected, a message is printed and x1 keeps its previous values.
      if (radioButton1.getState())  
       {            
       // The transform always reads the raw x[dataIndex], never x1, so switching from log to sqrt
       // gives the sqrt of the original value, not of the logged one.
       for (int i=0; i<(x[dataIndex].length); i++)
        x1[i]=x[dataIndex][i]; 
       
       label9.setText("       X");
       label11.setText("       X");
       xstate = " * X ";
       }
       else
        if (radioButton2.getState()) 
       {
        // Math.log is the natural logarithm, so a body weight of 5.0 becomes about 1.609; a zero
        // value gives negative infinity and a negative one gives NaN.
        for (int i=0;i<(x[dataIndex].length);i++)
         x1[i]=Math.log(x[dataIndex][i]);
        
         label9.setText("  log X");
         label11.setText("  log X");
         xstate = " * log X ";
       }
       else
        if (radioButton3.getState())  
       {
        // For 5.0 this gives about 2.236; Math.sqrt of a negative value gives NaN.
        for (int i=0;i<(x[dataIndex].length);i++)
         x1[i]=Math.sqrt(x[dataIndex][i]); 
        
        label9.setText(" sqrt X");
        label11.setText(" sqrt X"); 
        xstate = " * sqrt X ";
       }
      else
       if(radioButton4.getState()) 
      {
       // Squared by multiplication, so 5.0 becomes 25.0 and the largest body weight, 87000000.0,
       // becomes 7.569e15, well inside double range.
       for (int i=0;i<(x[dataIndex].length);i++)
        x1[i]=x[dataIndex][i]*x[dataIndex][i]; 
       
       label9.setText("X squared");
       label11.setText("X squared"); 
       xstate = " * X squared ";
      }
      else
      System.out.println("x1 button not matched");
        
        
        // x1 is paired with y1 for scatter1 and with y2 for scatter3, so both left-column plots
        // take the new X while keeping their own Y transform.
        scatter1.setData(x1,y1); 
        
        label5.setText("r = " + graphUtilities.format(scatter1.getr(),3));       
        
        /////////////////////////////////////////////////////
        
        scatter3.setData(x1,y2);
        
        label7.setText("r = " + graphUtilities.format(scatter3.getr(),3));
        
  // Example: with log X and Y1 set to log, label15 reads "log Y' = ", then the slope, " * log X ",
  // and then "+ " and the intercept when the intercept is not negative.
  if((intercept=scatter1.getIntercept()) < 0)   
	     label15.setText(y1state + graphUtilities.format(scatter1.getSlope(),3) + xstate 
	     + graphUtilities.format(intercept,1));  
else 
 label15.setText(y1state + graphUtilities.format(scatter1.getSlope(),3) + xstate +
		  "+ " + graphUtilities.format(intercept,1));
  
  if((intercept=scatter3.getIntercept()) < 0)   
	     label13.setText(y3state + graphUtilities.format(scatter3.getSlope(),3) + xstate 
	     + graphUtilities.format(intercept,1));  
else 
 label13.setText(y3state + graphUtilities.format(scatter3.getSlope(),3) + xstate +
		    "+ " + graphUtilities.format(intercept,1));
  
} 

//////////////////////////////////////////////
void radioButtonPanel2_ItemStateChanged(java.awt.event.ItemEvent event) {
	
	// Handles a Y1 change, which affects the top row (scatter1 and scatter2). The X part of each
	// equation is rebuilt from the X1 and X2 groups, because the two plots in the row use
	// different X transforms.
	String ystate = "";
	String x1state = "";
	String x2state = "";
	
	if(radioButton1.getState())
	 x1state = " * X ";
    if(radioButton2.getState())
     x1state = " * log X ";
    if(radioButton3.getState())
     x1state = " * sqrt X ";
    if(radioButton4.getState())
     x1state = " * X squared ";
    
    // The X2 buttons are tested in reverse order (16 none, 15 log, 14 sqrt, 13 square), which
    // gives the same result while a single button is selected.
    if(radioButton16.getState())
	 x2state = " * X ";
    if(radioButton15.getState())
     x2state = " * log X ";
    if(radioButton14.getState())
     x2state = " * sqrt X ";
    if(radioButton13.getState())
     x2state = " * X squared ";
	
	
	// y1 is rebuilt from the raw y[dataIndex]; as with X, the log of a zero or negative value
	// yields negative infinity or NaN.
	if(radioButton8.getState() )
      { 
       for (int i=0; i<(y[dataIndex].length); i++)
        y1[i]=y[dataIndex][i]; 
       
       ystate = "Y' = ";
       }
       else
        if (radioButton7.getState()) 
       {
        for (int i=0; i<y[dataIndex].length; i++)
         y1[i]=Math.log(y[dataIndex][i]);  
         
         ystate = "log Y' = ";
        }
       else
        if (radioButton6.getState())  
       {
        for (int i=0; i<y[dataIndex].length; i++)
         y1[i]=Math.sqrt(y[dataIndex][i]); 
        
         ystate = "sqrt Y' = ";
       }
      else
       if(radioButton5.getState()) 
      {
       for (int i=0; i<y[dataIndex].length; i++)
        y1[i]=y[dataIndex][i]*y[dataIndex][i]; 
        
        ystate = "Y' squared = ";
      }
      else
      System.out.println("y1 button not matched");
      
      // y1 feeds both top-row plots, scatter1 with x1 and scatter2 with x2, so the current X
      // transforms are kept.
      scatter1.setData(x1,y1);
      label5.setText("r = " + graphUtilities.format(scatter1.getr(),3));
      
      
      scatter2.setData(x2,y1);   
      label6.setText("r = " + graphUtilities.format(scatter2.getr(),3)); 
      
      
     // label16 belongs to scatter2 and label15 to scatter1; both get the same Y prefix but each
     // its own X text.
     if((intercept=scatter2.getIntercept()) < 0)   
     label16.setText(ystate + graphUtilities.format(scatter2.getSlope(),3) + x2state 
        + graphUtilities.format(intercept,1));  
    else 
 label16.setText(ystate + graphUtilities.format(scatter2.getSlope(),3) +x2state + "+ " 
		        + graphUtilities.format(intercept,1));
       
    if((intercept=scatter1.getIntercept()) < 0)   
	    label15.setText(ystate + graphUtilities.format(scatter1.getSlope(),3) + x1state  
	    + graphUtilities.format(intercept,1));  
    else 
     label15.setText(ystate + graphUtilities.format(scatter1.getSlope(),3) + x1state + "+ " 
		               + graphUtilities.format(intercept,1));
      
      
     
}

//////////////////////////////////////////////
void radioButtonPanel3_ItemStateChanged(java.awt.event.ItemEvent event) {
   
	// Handles a Y2 change and mirrors the Y1 handler for the bottom row: y2 is rebuilt, and
	// scatter3 and scatter4 are re-fed with X text taken from both X groups.
	String ystate = "";
	String x3state = "";
	String x4state = "";
	 
	if(radioButton1.getState())
		 x3state = " * X ";
	    if(radioButton2.getState())
	     x3state = " * log X ";
	    if(radioButton3.getState())
	     x3state = " * sqrt X ";
	    if(radioButton4.getState())
	     x3state = " * X squared ";
	    
	    if(radioButton16.getState())
		 x4state = " * X ";
	    if(radioButton15.getState())
	     x4state = " * log X ";
	    if(radioButton14.getState())
	     x4state = " * sqrt X ";
	    if(radioButton13.getState())
	     x4state = " * X squared ";
		
	
	// Uses the same order as for y1 (none, log, sqrt, square); if no button reports selected, a
	// message is printed and y2 keeps its previous values.
	if(radioButton12.getState() )
      { 
      for (int i=0; i<(y[dataIndex].length); i++)
        y2[i]=y[dataIndex][i]; 
       
      ystate = "Y' = ";
       }
       else
        if (radioButton11.getState()) 
       {
        for (int i=0; i<y[dataIndex].length; i++)
         y2[i]=Math.log(y[dataIndex][i]);
         
         ystate = "log Y' = ";        }
       else
        if (radioButton10.getState())  
       {
        for (int i=0; i<y[dataIndex].length; i++)
         y2[i]=Math.sqrt(y[dataIndex][i]);  
        
        ystate = " sqrt Y' = ";       }
      else
       if(radioButton9.getState()) 
      {
       for (int i=0; i<y[dataIndex].length; i++)
        y2[i]=y[dataIndex][i]*y[dataIndex][i]; 
      
      ystate = "Y' squared = ";
      }
      else
       System.out.println("y2 button not matched");
      
       // y2 goes with x1 in scatter3 (label7 and label13) and with x2 in scatter4 (label8 and
       // label14).
       scatter3.setData(x1,y2);
       label7.setText("r = " + graphUtilities.format(scatter3.getr(),3));
       
       scatter4.setData(x2,y2);
       label8.setText("r = " + graphUtilities.format(scatter4.getr(),3));
        
       if((intercept=scatter4.getIntercept()) < 0)   
    	   label14.setText(ystate + graphUtilities.format(scatter4.getSlope(),3) + x4state 
    	   + graphUtilities.format(intercept,1));  
       else 
    	label14.setText(ystate + graphUtilities.format(scatter4.getSlope(),3) +x4state + "+ " 
    	+ graphUtilities.format(intercept,1));  
              
  if((intercept=scatter3.getIntercept()) < 0)   
	     label13.setText(ystate + graphUtilities.format(scatter3.getSlope(),3) + x3state 
	     + graphUtilities.format(intercept,1));  
else 
 label13.setText(ystate + graphUtilities.format(scatter3.getSlope(),3) + x3state +
		 "+ " + graphUtilities.format(intercept,1)); 
} 
//////////////////////////////////////////////


void radioButtonPanel4_ItemStateChanged(java.awt.event.ItemEvent event) {
  
	// Handles an X2 change and mirrors the X1 handler for the right column: x2 is rebuilt from the
	// raw X, label10 and label12 are renamed, and scatter2 and scatter4 are re-fed with y1 and y2.
	String y2state = "";
	String y4state = "";
	String xstate = "";
  		
      if(radioButton5.getState())      
       y2state = "Y' squared = ";
      if(radioButton6.getState())
       y2state = "sqrt Y' = ";
      if(radioButton7.getState())
       y2state = "log Y' = ";
      if(radioButton8.getState())
       y2state = "Y' = ";
      
      if(radioButton9.getState())      
       y4state = "Y' squared = ";
      if(radioButton10.getState())
       y4state = "sqrt Y' = ";
      if(radioButton11.getState())
       y4state = "log Y' = ";
      if(radioButton12.getState())
       y4state = "Y' = ";
      
      
      // "none" is checked first, then log, sqrt and square, and the first selected button decides
      // the transform.
      if (radioButton16.getState())  
       {            
       for (int i=0; i<(x[dataIndex].length); i++)
        x2[i]=x[dataIndex][i]; 
       
       label10.setText("       X");
       label12.setText("       X");
       xstate = " * X ";
       }
       else
        if (radioButton15.getState()) 
       {
        // Natural log again, so a raw X of 100.0 becomes about 4.605.
        for (int i=0;i<(x[dataIndex].length);i++)
         x2[i]=Math.log(x[dataIndex][i]);
        
         label10.setText("  log X");
         label12.setText("  log X"); 
         xstate = " * log X ";
       }
       else
        if (radioButton14.getState())  
       {
        for (int i=0;i<(x[dataIndex].length);i++)
         x2[i]=Math.sqrt(x[dataIndex][i]); 
        
        label10.setText(" sqrt X");
        label12.setText(" sqrt X");  
        xstate = " * sqrt X ";
       }
      else
       if(radioButton13.getState()) 
      {
       for (int i=0;i<(x[dataIndex].length);i++)
        x2[i]=x[dataIndex][i]*x[dataIndex][i]; 
       
       label10.setText("X squared");
       label12.setText("X squared");
       xstate = " * X squared ";
      }
      else
      System.out.println("x2 button not matched");
        
        
     // x2 pairs with y1 in the top-right plot and with y2 in the bottom-right one.
     scatter2.setData(x2,y1);    
            
     label6.setText("r = " + graphUtilities.format(scatter2.getr(),3)); 
  
     //////////////////////////////////////////////////
        scatter4.setData(x2,y2);
        label8.setText("r = " + graphUtilities.format(scatter4.getr(),3));
        
  // scatter2's equation goes to label16 with the Y1 prefix and scatter4's to label14 with the Y2
  // prefix; both share the X2 text in xstate.
  if((intercept=scatter2.getIntercept()) < 0)   
	     label16.setText(y2state + graphUtilities.format(scatter2.getSlope(),3) + xstate + 
	     graphUtilities.format(intercept,1));  
else 
 label16.setText(y2state + graphUtilities.format(scatter2.getSlope(),3) + xstate + "+ "+ 
		 graphUtilities.format(intercept,1));
  
  if((intercept=scatter4.getIntercept()) < 0)   
	     label14.setText(y4state + graphUtilities.format(scatter4.getSlope(),3) + xstate +
	     graphUtilities.format(intercept,1));  
else 
 label14.setText(y4state + graphUtilities.format(scatter4.getSlope(),3) +xstate 
		 + "+ " + graphUtilities.format(intercept,1));
} 

//////////////////////////////////////////////////////////////

void checkbox1_ItemStateChanged(java.awt.event.ItemEvent event) {
      // Checking or clearing the box shows or hides the fitted line in all four plots at once.
      upDateLines();
}

/**
 * Pushes the checkbox state to every plot; it runs at start and on each checkbox change, but
 * updateData does not call it.
 */
public void upDateLines() {
	      scatter1.setRegLine(checkbox1.getState());
          scatter2.setRegLine(checkbox1.getState());
          scatter3.setRegLine(checkbox1.getState());
          scatter4.setRegLine(checkbox1.getState());

      }

void dataChoice_Action(java.awt.event.ItemEvent event) {
	// The menu index doubles as the slot number into x and y.
	int ci = dataChoice.getSelectedIndex(); 
		// The last item is the entry choice: a rawDataFrame opens with this frame as its callback
		// target and the last text typed. dataIndex is not changed here and changes only if
		// newData later receives a data set.
		if(ci==numDataSets-1) {
			rawDataFrame rf = new rawDataFrame(this,userData);
            rf.setTextLable("In the following area, please enter X, Y values into two seperate columns, start with X's value then the Y's value, one line for each pair of the data.");
            rf.show();
		}
		 else {
			// For a built-in set, switch the slot, then reset all transforms and plots.
			dataIndex = ci;
			updateData();
		 }
} 
////////////////////////////////////////////////////////////////////
////////////   methods for entering data from supplied text frame //
////////////////////////////////////////////////////////////////////

/** call back used for saving and displaying data description */

public void description(String s, int code) {
	// Kept so the entry frame can show the same text when it is reopened; code is not used.
	userData = s;
}        
/** call back  used for setting the new Data set */

public void newData(dataSet ds) {
	// A null data set leaves the current data in place and moves the menu back to it, so the menu
	// does not stay on the entry item.
	if(ds != null) {
		// Columns 0 and 1 become X and Y of the entry slot, replacing any data typed earlier; the
		// clones keep later changes to the dataSet's arrays out of the stored ones.
		x[numDataSets-1] = ds.getVar(0).clone();
        y[numDataSets-1] = ds.getVar(1).clone();
        // Pointing dataIndex at slot 6 makes updateData show the typed data straight away.
        dataIndex = numDataSets-1;
        updateData();
	}
	else
		dataChoice.select(dataIndex);
			
}

///////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////
  public void updateData() {
	 // Every group is reset to "none" first, so the button states match the untransformed data
	 // loaded below and the next handler reads the right selection.
	 radioButton1.setState(true);    //set all the earlier transformations to none  
     radioButton8.setState(true);
     radioButton12.setState(true);
     radioButton16.setState(true);
     // Fresh clones sized to the new set; the handlers fill these in place, so arrays left from a
     // shorter set would throw ArrayIndexOutOfBoundsException.
     x1 = x[dataIndex].clone();
     x2 = x[dataIndex].clone();
     y1 = y[dataIndex].clone();
     y2 = y[dataIndex].clone();
     
      
       // The plots are loaded with the raw arrays, which matches the "none" state set above.
       scatter1.setData(x[dataIndex],y[dataIndex]);
       scatter2.setData(x[dataIndex],y[dataIndex]);
       scatter3.setData(x[dataIndex],y[dataIndex]);
       scatter4.setData(x[dataIndex],y[dataIndex]);
              
      // r is shown to 3 decimals for each plot.
      label5.setText("r = " + graphUtilities.format(scatter1.getr(),3));
      label6.setText("r = " + graphUtilities.format(scatter2.getr(),3)); 
      label7.setText("r = " + graphUtilities.format(scatter3.getr(),3));
      label8.setText("r = " + graphUtilities.format(scatter4.getr(),3));
             
       // Axis names go back to plain X, and the equation labels are cleared to "Y" before the
       // fitted equations are written below.
       label9.setText("       X");
       label10.setText("       X");
       label13.setText("Y");
       label15.setText("Y");
       label14.setText("Y");
       label16.setText("Y");
       label11.setText("       X");
       label12.setText("       X");
     
       // Same sign rule as in the constructor: "+ " appears only for a non-negative intercept.
       if((intercept=scatter2.getIntercept()) < 0)   
    	     label16.setText("Y' = " + graphUtilities. format(scatter2.getSlope(),3) + " * X " 
    	     + graphUtilities.format(intercept,1));  
    	else 
    	 label16.setText("Y' = " + graphUtilities.format(scatter2.getSlope(),3)+ " * X + " 
    	        + graphUtilities.format(intercept,1));
    	       
    	if((intercept=scatter1.getIntercept()) < 0)   
    	    label15.setText("Y' = " + graphUtilities.format(scatter1.getSlope(),3) + " * X " 
    	    + graphUtilities.format(intercept,1));  
    	else 
    		label15.setText("Y' = " + graphUtilities.format(scatter1.getSlope(),3) + " * X + " 
    	       + graphUtilities.format(intercept,1));
                   
    	       
    	        if((intercept=scatter4.getIntercept()) < 0)   
    		        label14.setText("Y' = " + graphUtilities.format(scatter4.getSlope(),3) + " * X " 
    		        + graphUtilities.format(intercept,1));
    	         else 
    		         label14.setText("Y' = " + graphUtilities.format(scatter4.getSlope(),3)+ " * X + " 
    		         + graphUtilities.format(intercept,1));
    	       
    	       if((intercept=scatter3.getIntercept()) < 0)   
    		          label13.setText("Y' = " + graphUtilities.format(scatter3.getSlope(),3) + " * X " 
    		          + graphUtilities.format(intercept,1));
    	       else 
    		      label13.setText("Y' = " + graphUtilities.format(scatter3.getSlope(),3) + " * X + " 
    		      		+ graphUtilities.format(intercept,1));

}


}  //end of the class
