package cyrevan;

import RVLS.begin;

/**
 * Demonstration of confidence intervals for a proportion.
 */
public class prop extends begin{
    
    public prop(){
        super();
    }
    
    /**
     * Each call opens a separate simulation frame with its own settings and results.
     */
    public void button_Begin(){
        propFrame pf=new propFrame();
        pf.show();
    }
}
