package alleno;

import RVLS.begin;

/**
 * Opens the scatter plot regression frame.
 */
public class scatterPlotReg extends begin{

    public scatterPlotReg(){
        super();
    }

    /**
     * Each call opens a separate regression frame with its own lines.
     */
    public void button_Begin(){
        scatterPlotRegFrame ci=new scatterPlotRegFrame();
        ci.show();
    }
}
