package analysis;

import RVLS.dataSet;

/**
 * An application that receives read data: newData with a loaded dataset, dataChanged when a
 * library's list of dataset names has been read.
 */
public interface genApp {
	void newData(dataSet ds);

	void dataChanged();
}
