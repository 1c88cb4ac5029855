package RVLS;

import java.awt.Color;

/**
 * Settings shared by the frames.
 */
public class parameters {
	public static Color getBackGroundColor() {
		return new Color(0xffffcc);
	}
}
