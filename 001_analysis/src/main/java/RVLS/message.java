package RVLS;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Panel;
import java.awt.TextArea;

/**
 * A small window showing its text, with an OK button that closes it. \n and \r both break lines.
 */
public class message extends closeableFrame {
	public message(String text) {
		setTitle("Message");
		setBackground(parameters.getBackGroundColor());
		String t = text.replace("\r\n", "\n").replace('\r', '\n');
		TextArea area = new TextArea(t, 0, 0, TextArea.SCROLLBARS_NONE);
		area.setEditable(false);
		add(area, BorderLayout.CENTER);
		Button ok = new Button("OK");
		ok.addActionListener(e -> dispose());
		Panel p = new Panel();
		p.add(ok);
		add(p, BorderLayout.SOUTH);
		setSize(360, 200);
		setLocation(200, 150);
	}
}
