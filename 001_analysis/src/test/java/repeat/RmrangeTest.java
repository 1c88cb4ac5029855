/*
 * Runs the repeated-measures simulation through rmFrame. One Simulate press draws a single
 * experiment and shows its t beside the two-tailed .05 critical value, Simulate 5000 counts
 * significant and non-significant runs, and an sd of 0 is refused. applet() gives the Rmrange
 * start applet a stub whose code and document base are the web/ folder one level up, so an image
 * loaded from the code base is found. The stub's parameters and applet context are null.
 */
package repeat;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.URL;

import org.junit.After;
import org.junit.Test;

public class RmrangeTest {
	@After
	public void close() {
		closeAll();
	}

	/** The start applet, with a stub whose code base is web/, where rmformula.gif lies. */
	public static Rmrange applet() {
		Rmrange a = new Rmrange();
		a.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return getCodeBase(); }
			public URL getCodeBase() {
				try {
					// The path is resolved against the working directory the tests run in.
					return new File("../web/").toURI().toURL();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int w, int h) {}
		});
		return a;
	}

	@Test
	public void simulateShowsOneExperimentsTAgainstTheCriticalValue() {
		rmFrame f = begin(applet(), rmFrame.class);
		press(f, "Simulate");
		// Eight subjects give df 7 and a critical value of 2.36. After checkbox1 is chosen, the
		// same press gives df 14 and 2.14.
		assertEquals("df= 7", f.labelDF.getText());
		assertEquals("Critical value = 2.36", f.labelSig.getText());
		assertEquals(8, f.rmGraph1.N);
		double t = Double.parseDouble(f.label13.getText());
		double m = Double.parseDouble(f.label11.getText()), se = Double.parseDouble(f.label12.getText());
		// each of m, se and t is shown to 2 places, so m/se may be off by .005(1+|t|)/se, and t by .005
		assertEquals(m / se, t, .006 + .005 * (1 + Math.abs(t)) / se);
		// 2.3646 is the two-tailed .05 t for 7 df. A single experiment is either significant or
		// not, so the count is 1 or 0 and the power 1.000 or 0.000.
		boolean sig = Math.abs(t) >= 2.3646;
		assertEquals(sig ? "1" : "0", f.label14.getText());
		assertEquals(sig ? "1.000" : "0.000", f.labelPower.getText());
		onEdt(() -> f.Group1.setSelectedCheckbox(f.checkbox1));
		press(f, "Simulate");
		assertEquals("df= 14", f.labelDF.getText());
		assertEquals("Critical value = 2.14", f.labelSig.getText());
	}

	@Test
	public void simulate5000HoldsRhoAboveOneToOne() {
		rmFrame f = begin(applet(), rmFrame.class);
		// A rho of 1.5 is out of range. The run still completes, with rho held to 1.
		type(f.textField4, "1.5");
		press(f, "Simulate 5000");
		// The counts are read only after button1 becomes visible, and the wait allows up to a
		// minute for 5000 runs.
		waitFor(() -> f.button1.isVisible(), 60000);
		// rho 1 makes every difference B-A the same 5, so every run is significant
		assertEquals("5000", f.label14.getText());
		assertEquals("0", f.label15.getText());
	}

	@Test
	public void sdOfZeroIsRefused() {
		rmFrame f = begin(applet(), rmFrame.class);
		type(f.textField5, "0");
		press(f, "Simulate");
		waitFor(() -> messages().contains("sd should be > 0."), 5000);
		// A refused sd leaves the df label empty and the significant count at 0.
		assertEquals("", f.labelDF.getText());
		assertEquals("0", f.label14.getText());
	}
}
