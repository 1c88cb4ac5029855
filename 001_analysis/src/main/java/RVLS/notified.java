package RVLS;

/**
 * Told when the data of one of its panels changes; id names the panel.
 */
public interface notified {
	void dataChanged(int id);
}
