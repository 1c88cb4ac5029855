/*
 * button_Begin builds and shows a fresh scatterPlotcomp window on each call.
 */
package soldavex;

import RVLS.begin;

public class component extends begin
{

	public void button_Begin()
	{
		scatterPlotcomp sp = new scatterPlotcomp();
    sp.show();
	}
}
