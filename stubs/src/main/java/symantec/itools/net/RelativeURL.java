/*
 * Stand-in for the Symantec class of this name, written for this project: resolves a name
 * against the code base of the applet held by Context.
 */
package symantec.itools.net;

import java.net.MalformedURLException;
import java.net.URL;

import symantec.itools.lang.Context;

public class RelativeURL {
	public static URL getURL(String name) throws MalformedURLException {
		return new URL(Context.getApplet().getCodeBase(), name);
	}
}
