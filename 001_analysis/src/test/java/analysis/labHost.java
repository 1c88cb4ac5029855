package analysis;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import RVLS.AwtDriver;

/**
 * The host's part for the data lab in tests: the parameters L and CopyInstruction of the JNLPs, a
 * file: code base on web/, and a context that records the documents asked to be shown.
 */
public class labHost implements AppletStub {
	public final List<URL> shown = new ArrayList<URL>();
	final URL base;

	public labHost() {
		try {
			base = new File("../web/").getCanonicalFile().toURI().toURL();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Starts the applet in a frame of its own, as the browser would. */
	public static labHost start(Applet a) {
		labHost h = new labHost();
		a.setStub(h);
		AwtDriver.onEdt(() -> {
			Frame f = new Frame("lab");
			f.add(a);
			a.init();
			f.pack();
			f.setSize(680, 560);
			f.setVisible(true);
		});
		return h;
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return base;
	}

	public URL getCodeBase() {
		return base;
	}

	public String getParameter(String name) {
		return name.equals("L") ? "samples" : name.equals("CopyInstruction") ? "copy.html" : null;
	}

	public AppletContext getAppletContext() {
		return (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { AppletContext.class },
				(p, m, args) -> {
					if (m.getName().equals("showDocument"))
						shown.add((URL) args[0]);
					return null;
				});
	}

	public void appletResize(int w, int h) {
	}
}
