/*
 * Writes the given text to a temporary file, hands its file URL to a dataReader, and keeps the
 * data set that the reader passes to its genApp callback in got. Each test then checks the parsed
 * names, the row count and the columns, or, for a refused file, that got is still null and that
 * the expected message appears.
 */
package analysis;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

import RVLS.dataSet;

public class dataReaderTest {
	/**
	 * Stays null unless the reader calls newData, so a refused file leaves it null.
	 */
	dataSet got;

	@After
	public void close() {
		closeAll();
	}

	dataReader read(String text) throws Exception {
		File f = File.createTempFile("data", "");
		f.deleteOnExit();
		Files.writeString(f.toPath(), text);
		dataReader r = new dataReader();
		r.setApp(new genApp() {
			public void newData(dataSet ds) {
				got = ds;
			}

			public void dataChanged() {
			}
		});
		r.getData(f.toURI().toString());
		// Join with a timeout is a Thread method, so the reading runs on gd; waiting up to five
		// seconds lets got settle before the assertions read it.
		r.gd.join(5000);
		return r;
	}

	@Test
	public void aHeaderlessFileCountsItsFirstLineAndSkipsBlankLines() throws Exception {
		// The rows end in LF and CRLF, and one line holds only spaces. With no header, the reader
		// makes up the names var1 and var2, and the first line counts as data.
		read("1 2\n3 4\r\n  \n5 6\n");
		assertArrayEquals(new String[] { "var1", "var2" }, got.names);
		assertEquals(3, got.n);
		assertArrayEquals(new double[] { 1, 3, 5 }, got.getVar("var1"), 0);
	}

	@Test
	public void aHeaderNamesTheVariables() throws Exception {
		read("g y\n1 2.5\n2 -1e1\n");
		assertEquals(2, got.n);
		assertArrayEquals(new double[] { 2.5, -10 }, got.getVar("y"), 0);
	}

	@Test
	public void aRowWithTheWrongItemCountOrAWordIsRefusedWithAMessage() throws Exception {
		read("a b\n1 2\n3\n");
		assertNull(got);
		waitFor(() -> messages().contains("Wrong number of items!"), 5000);
		read("a b\n1 2\n3 NA\n");
		assertNull(got);
		waitFor(() -> messages().contains("Non-numeric entry found."), 5000);
	}
}
