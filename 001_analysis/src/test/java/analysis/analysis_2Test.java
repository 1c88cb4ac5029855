/*
 * Tests the data lab analysis_2 from end to end: labHost starts the applet, the tests pick the
 * sample dataset reaction from its Choice lists as a user would, press the job buttons and read
 * the frames that open. Lists and descriptions fill after a delay, so each step waits with waitFor
 * for item counts or description text before going on. The raw-data tests compare frames with the
 * sample file under ../web/samples or with the text typed in.
 */
package analysis;

import static RVLS.AwtDriver.*;
import static org.junit.Assert.*;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import RVLS.descFrame;

/** The data lab's jobs, pressed through the applet with the sample library of web/. */
public class analysis_2Test {
	/**
	 * JUnit makes a new test instance for each method, so each test gets a fresh applet.
	 */
	analysis_2 a = new analysis_2();
	labHost host;

	@After
	public void close() {
		closeAll();
	}

	/** Picks an item of a Choice as a user does: the selection fires an item event. */
	static void choose(Choice c, String item) {
		// Unlike AwtDriver.choose this selects by item text; select alone fires no listener, so
		// the item event is dispatched by hand.
		onEdt(() -> {
			c.select(item);
			c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
		});
	}

	/**
	 * Frames of that class now showing, in Frame.getFrames order.
	 */
	static <T extends Frame> List<T> showing(Class<T> cls) {
		List<T> out = new ArrayList<T>();
		for (Frame f : Frame.getFrames())
			if (cls.isInstance(f) && f.isShowing())
				out.add(cls.cast(f));
		return out;
	}

	/** Starts the lab and loads the sample dataset reaction, with Y trial1. */
	void reaction() {
		host = labHost.start(a);
		// Three datasets in the list; once reaction loads, its Y list holds eight variables.
		waitFor(() -> a.choiceDataSet.getItemCount() == 3, 5000);
		choose(a.choiceDataSet, "reaction");
		// Waits for the Y list and the description together, so later checks see the full load.
		waitFor(() -> a.choiceY.getItemCount() == 8 && a.textAreaDesc.getText().length() > 0, 5000);
		choose(a.choiceY, "trial1");
	}

	@Test
	public void pickingADatasetListsItsVariablesAndShowsItsDescription() {
		reaction();
		assertEquals("samples", a.choice1.getSelectedItem());
		assertEquals("trial4", a.choiceX.getItem(7));
		// Three items, with the grouping variables at 1 and 2.
		assertEquals(3, a.choiceG.getItemCount());
		assertEquals("condition", a.choiceG.getItem(1));
		assertEquals("sex", a.choiceG.getItem(2));
		assertTrue(a.textAreaDesc.getText().startsWith("Reaction times"));
		assertTrue(a.hist.isEnabled() && a.stem.isEnabled() && a.bp.isEnabled() && a.descr.isEnabled());
		assertTrue(a.oschisquare.isEnabled());
	}

	@Test
	public void showRawDataShowsTheFileAsItIs() throws Exception {
		host = labHost.start(a);
		waitFor(() -> a.choiceDataSet.getItemCount() == 3, 5000);
		// pressed while the description is still loading: each keeps its own request
		onEdt(() -> {
			choose(a.choiceDataSet, "reaction");
			press(a, "Show Raw Data");
		});
		waitFor(() -> a.textAreaDesc.getText().startsWith("Reaction times"), 5000);
		waitFor(() -> showing(showRawFrame.class).size() == 1, 5000);
		showRawFrame f = showing(showRawFrame.class).get(0);
		assertEquals("reaction", f.getTitle());
		// The window must show the file's text unchanged.
		assertEquals(new String(Files.readAllBytes(Paths.get("../web/samples/reaction"))), f.textArea1.getText());
	}

	@Test
	public void descriptiveUngroupedThenGrouped() {
		reaction();
		press(a, "Descriptive");
		String t = showing(descFrame.class).get(0).text.getText();
		// (?s) lets .* cross lines; the pattern pins N, mean, sd and median to three decimals.
		assertTrue(t, t.matches("(?s)\\s+trial1\\nN\\s+24\\nMean\\s+543\\.746\\nsd\\s+52\\.349\\n.*Median\\s+552\\.000\\n.*"));
		closeAll();
		choose(a.choiceG, "condition");
		press(a, "Descriptive");
		t = showing(descFrame.class).get(0).text.getText();
		// Grouped, each level of condition gets its own column.
		assertTrue(t, t.matches("(?s)\\s+condition 1\\s+condition 2\\nN\\s+12\\s+12\\nMean\\s+529\\.500\\s+557\\.992\\n.*"));
	}

	@Test
	public void boxPlotsOnePerGroupWithSemAndSd() {
		reaction();
		press(a, "Box Plot");
		// With no group there is one box, whose mean matches the Descriptive mean.
		assertEquals(543.746, showing(bpFrame.class).get(0).boxPlots1.getDescArray()[0].mean, 5e-4);
		closeAll();
		choose(a.choiceG, "condition");
		press(a, "Box Plot");
		bpFrame f = showing(bpFrame.class).get(0);
		assertEquals(2, f.boxPlots1.getDescArray().length);
		assertEquals(557.992, f.boxPlots1.getDescArray()[1].mean, 5e-4);
		assertEquals("condition 2", f.boxPlots1.labels[1].getText());
		assertEquals("trial1", f.boxPlots1.getYaxisLabel());
		// Ticks each checkbox with an item event to run the SEM and sd displays; the test checks
		// only that these complete.
		for (Checkbox c : findAll(f, Checkbox.class))
			onEdt(() -> {
				c.setState(true);
				c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
			});
	}

	@Test
	public void stemAndLeafUngroupedThenOnePerGroup() {
		reaction();
		press(a, "Stem and Leaf");
		stemFrame f = showing(stemFrame.class).get(0);
		// trial1 in tens: 44 | 46 46 47 48 49 49 | 50 52 54 54 | 55 55 55 56 57 57 58 58 59 59 | 60 61 62
		assertArrayEquals(new String[] { "4 | 4", "4 | 667899", "5 | 0244", "5 | 5556778899", "6 | 012" }, f.stemAndLeaf1.lines);
		closeAll();
		choose(a.choiceG, "condition");
		press(a, "Stem and Leaf");
		assertEquals(2, showing(stemFrame.class).size());
		for (stemFrame g : showing(stemFrame.class))
			assertTrue(g.getTitle(), g.getTitle().matches("Stem and Leaf Display: condition [12]"));
	}

	@Test
	public void histogramStartsAtTheLowestCrossValidationAndBinsEveryCase() {
		reaction();
		press(a, "Histogram");
		iHistFrame f = showing(iHistFrame.class).get(0);
		assertEquals("Histogram of trial1", f.getTitle());
		int sum = 0;
		for (int k : f.rawHist1.getFreq())
			sum += k;
		assertEquals(24, sum);
		// inH must index the smallest cross-validation value: no entry may lie below it.
		for (double c : f.cvalue)
			assertTrue(f.cvalue[f.inH] <= c);
		closeAll();
		choose(a.choiceG, "sex");
		press(a, "Histogram");
		assertEquals(2, showing(iHistFrame.class).size());
	}

	@Test
	public void enteredDataBecomeTheDatasetAndCopyPasteWorks() {
		reaction();
		// The button label starts with a space. Opening the editor disables anovaAdvanced.
		press(a, " Enter/Edit User Data");
		assertFalse(a.anovaAdvanced.isEnabled());
		rawDataFrame f = showing(rawDataFrame.class).get(0);
		// The blank line "  " must be skipped when the data are read.
		type(f.textArea1, "g score\n1 4\n1 7\n  \n2 9\n2 12\n");
		menu(f.menuItem1);
		type(f.textArea1, "");
		menu(f.menuItem2);
		// menuItem1, clearing, then menuItem2 restores the text, so the pair copies and pastes.
		assertEquals("g score\n1 4\n1 7\n  \n2 9\n2 12\n", f.textArea1.getText());
		press(f, "Accept Data");
		assertFalse(f.isShowing());
		assertEquals("User-entered", a.choiceDataSet.getSelectedItem());
		assertEquals("g", a.choiceG.getItem(1));
		// The first line names the columns and the blank line is dropped, leaving four cases.
		assertEquals(4, a.ds.n);
		assertArrayEquals(new double[] { 4, 7, 9, 12 }, a.ds.getVar("score"), 0);
		assertTrue(a.textAreaDesc.getText().startsWith("User-entered dataset"));
		choose(a.choiceY, "score");
		press(a, "Show Raw Data");
		// For user data, Show Raw Data reopens the editor with the text exactly as typed.
		assertEquals("g score\n1 4\n1 7\n  \n2 9\n2 12\n", showing(rawDataFrame.class).get(0).textArea1.getText());
	}

	static void menu(MenuItem m) {
		onEdt(() -> m.dispatchEvent(new ActionEvent(m, ActionEvent.ACTION_PERFORMED, m.getLabel())));
	}

	@Test
	public void pastedDataWithoutHeaderOrWithAWrongItemCountOrAWord() {
		host = labHost.start(a);
		rawDataFrame f = new rawDataFrame(a, "");
		// Without a header line the names default to var1, var2 and every line is data.
		assertArrayEquals(new String[] { "var1", "var2" }, f.readTextArea("1 2\n3 4\n5 6").names);
		assertEquals(3, f.readTextArea("1 2\n3 4\n5 6").n);
		// a blank first line, and a last line without its newline
		assertEquals(1, f.readTextArea("\n1 2 3").n);
		// A short line or a non-number returns null and shows a message; data lines are counted
		// from 1 after the header.
		assertNull(f.readTextArea("a b\n1 2\n3\n"));
		waitFor(() -> messages().contains("Data line 2 has 1 item(s) when it should have 2.\n3"), 5000);
		assertNull(f.readTextArea("a b\n1 x\n"));
		waitFor(() -> messages().contains("Data line 1 has an item that is not a number.\n1 x"), 5000);
	}

	@Test
	public void theCopyMessageOpensTheInstructionPage() throws Exception {
		host = labHost.start(a);
		// Open Instruction asks the host to show copy.html relative to its code base and disposes
		// the message.
		messageCopy m = new messageCopy("no clipboard");
		m.setInformDoc(a);
		onEdt(m::show);
		press(m, "Open Instruction");
		assertEquals(new URL(host.getCodeBase(), "copy.html"), host.shown.get(0));
		assertFalse(m.isDisplayable());
	}
}
