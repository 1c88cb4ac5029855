package RVLS;

import java.awt.Label;
import java.awt.Panel;

/**
 * A column of texts, one row each, spread evenly over the panel's height (11 rows in 262 px).
 */
public class descText extends Panel {
	public descText() {
		setLayout(null);
	}

	/** Shows s[0] in the top row, s[1] below it, and so on, replacing what was shown. */
	public void setData(String[] s) {
		removeAll();
		int w = getSize().width, h = getSize().height / Math.max(1, s.length);
		for (int i = 0; i < s.length; i++) {
			Label l = new Label(s[i]);
			l.setBounds(0, i * h, w, h);
			add(l);
		}
		validate();
	}
}
