package analysis;

import RVLS.message;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

/**
 * Reads a library's list of dataset file names (one a line, under the code base cb) on its own
 * thread, then calls back the application's dataChanged.
 */
public class dataFileNameReader implements Runnable {
	public String cb = "";
	genApp app;
	String url;
	String[] files = new String[0];

	public dataFileNameReader() {
	}

	public void setApp(genApp app) {
		this.app = app;
	}

	/** Starts reading cb+relPath. */
	public void getData(String relPath) {
		url = cb + relPath;
		new Thread(this).start();
	}

	/** The file names of the last read, in order. */
	public String[] getFiles() {
		return files;
	}

	public void run() {
		Vector v = new Vector();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()));
			String line;
			while ((line = in.readLine()) != null)
				if (line.trim().length() > 0)
					v.addElement(line.trim());
			in.close();
		} catch (Exception e) {
			v.removeAllElements();
			new message("Cannot read the list of datasets: " + url).show();
		}
		String[] f = new String[v.size()];
		v.copyInto(f);
		files = f;
		if (app != null)
			app.dataChanged();
	}
}
