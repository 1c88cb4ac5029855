package RVLS;

/**
 * A frame that takes the data typed into a data entry frame (rrange.rawDataFrame).
 */
public interface dataFrameInt {
	/** The entered data set, or null when the entry frame closes. */
	void newData(dataSet ds);

	/** The text typed into the entry frame, kept for its next opening; code is free for use. */
	void description(String text, int code);
}
