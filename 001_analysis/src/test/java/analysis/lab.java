package analysis;

import static RVLS.AwtDriver.*;

import java.awt.Checkbox;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ItemEvent;
import java.util.List;

/** Small steps the analysis-window tests share: tick a box, read a table cell. */
class lab {
	/** Sets a checkbox (or radio button) as a click does, and tells its listeners. */
	static void tick(Checkbox c, boolean on) {
		onEdt(() -> {
			c.setState(on);
			c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
		});
	}

	static void tick(Container c, String label) {
		tick(find(c, Checkbox.class, x -> label.equals(x.getLabel())), true);
	}

	/** The text of the n-th label after the label reading heading (in the order they were added). */
	static String after(Container c, String heading, int n) {
		List<Label> all = findAll(c, Label.class);
		for (int i = 0; i < all.size(); i++)
			if (heading.equals(all.get(i).getText()))
				return all.get(i + n).getText();
		throw new AssertionError("no label " + heading);
	}

	static double num(String s) {
		return Double.parseDouble(s.trim());
	}

	/** The newest showing frame of that class. */
	static <T extends Frame> T shown(Class<T> cls) {
		waitFor(() -> last(cls) != null, 10000);
		return last(cls);
	}

	static <T extends Frame> T last(Class<T> cls) {
		T out = null;
		for (Frame f : Frame.getFrames())
			if (cls.isInstance(f) && f.isShowing())
				out = cls.cast(f);
		return out;
	}
}
