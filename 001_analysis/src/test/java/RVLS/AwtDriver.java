package RVLS;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Drives the applets and their frames in tests as a user would: start, press, type, read.
 */
public class AwtDriver {
	/** Inits the applet, presses its Begin button, and returns the new frame of the given class. */
	public static <T extends Frame> T begin(Applet applet, Class<T> frameClass) {
		onEdt(applet::init);
		List<Frame> before = List.of(Frame.getFrames());
		press(applet, "Begin");
		waitFor(() -> newFrame(before, frameClass) != null, 10000);
		return newFrame(before, frameClass);
	}

	static <T extends Frame> T newFrame(List<Frame> before, Class<T> frameClass) {
		for (Frame f : Frame.getFrames())
			if (frameClass.isInstance(f) && f.isShowing() && !before.contains(f))
				return frameClass.cast(f);
		return null;
	}

	/** Runs r on the event thread and waits for it. */
	public static void onEdt(Runnable r) {
		try {
			if (EventQueue.isDispatchThread())
				r.run();
			else
				EventQueue.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Presses the button of that label inside c, as a click does. */
	public static void press(Container c, String label) {
		Button b = find(c, Button.class, x -> label.equals(x.getLabel()));
		if (b == null)
			throw new AssertionError("no button " + label);
		onEdt(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label)));
	}

	/** Replaces the text of a field, as typing does. */
	public static void type(TextComponent t, String text) {
		onEdt(() -> t.setText(text));
	}

	/** A press at (x0,y0), a drag to (x1,y1) and a release there, as the mouse gives them to c. */
	public static void drag(Component c, int x0, int y0, int x1, int y1) {
		onEdt(() -> {
			long t = System.currentTimeMillis();
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, InputEvent.BUTTON1_DOWN_MASK, x0, y0, 1, false, MouseEvent.BUTTON1));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, t, InputEvent.BUTTON1_DOWN_MASK, x1, y1, 0, false, MouseEvent.NOBUTTON));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, x1, y1, 1, false, MouseEvent.BUTTON1));
		});
	}

	/** Sets a checkbox or radio button, as a click does. */
	public static void check(Checkbox b, boolean state) {
		onEdt(() -> {
			b.setState(state);
			b.dispatchEvent(new ItemEvent(b, ItemEvent.ITEM_STATE_CHANGED, b, state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
		});
	}

	/** Picks item i of a Choice, as the user does. */
	public static void choose(Choice c, int i) {
		onEdt(() -> {
			c.select(i);
			c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getItem(i), ItemEvent.SELECTED));
		});
	}

	public static <T extends Component> T find(Container c, Class<T> cls, Predicate<T> p) {
		List<T> all = findAll(c, cls);
		for (T t : all)
			if (p.test(t))
				return t;
		return null;
	}

	public static <T extends Component> List<T> findAll(Container c, Class<T> cls) {
		List<T> out = new ArrayList<T>();
		for (Component x : c.getComponents()) {
			if (cls.isInstance(x))
				out.add(cls.cast(x));
			if (x instanceof Container)
				out.addAll(findAll((Container) x, cls));
		}
		return out;
	}

	/** The texts of the message windows now showing. */
	public static List<String> messages() {
		List<String> out = new ArrayList<String>();
		for (Frame f : Frame.getFrames())
			if (f instanceof message && f.isShowing())
				for (TextComponent t : findAll(f, TextComponent.class))
					out.add(t.getText());
		return out;
	}

	public static void waitFor(BooleanSupplier cond, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		onEdt(() -> {});
	}

	/** Closes every window, so tests do not see each other's frames. */
	public static void closeAll() {
		onEdt(() -> {
			for (Frame f : Frame.getFrames())
				f.dispose();
		});
	}
}
