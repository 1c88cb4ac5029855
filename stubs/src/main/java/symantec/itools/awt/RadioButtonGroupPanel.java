/*
 * Stand-in for the Symantec widget of this name, written for this project: a BorderPanel
 * whose Checkboxes form one radio group. The selected index, counted in the order the boxes
 * are added, may be set before the boxes arrive.
 */
package symantec.itools.awt;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.beans.PropertyVetoException;

public class RadioButtonGroupPanel extends BorderPanel {
	CheckboxGroup group = new CheckboxGroup();
	int selected = -1, count = 0;

	public void setSelectedRadioButtonIndex(int index) throws PropertyVetoException {
		selected = index;
		int i = 0;
		for (Component c : getComponents())
			if (c instanceof Checkbox && i++ == index)
				((Checkbox) c).setState(true);
	}

	protected void addImpl(Component c, Object constraints, int index) {
		super.addImpl(c, constraints, index);
		if (c instanceof Checkbox) {
			Checkbox box = (Checkbox) c;
			box.setCheckboxGroup(group);
			if (count++ == selected)
				box.setState(true);
		}
	}
}
