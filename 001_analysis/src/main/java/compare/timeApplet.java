/*
 * button_Begin builds and shows a fresh TimeData window on each call.
 */
package compare;

import RVLS.begin;

public class timeApplet extends begin
{

	public void button_Begin()
	{
		TimeData td = new TimeData();
        td.show();
	}

}
