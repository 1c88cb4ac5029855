/*
 * Stand-in for the Symantec class of this name, written for this project: holds the running
 * applet, so that RelativeURL can resolve names against its code base.
 */
package symantec.itools.lang;

import java.applet.Applet;

public class Context {
	static Applet applet;

	public static void setApplet(Applet a) {
		applet = a;
	}

	public static Applet getApplet() {
		return applet;
	}
}
