package desc;

/**
 * A window told by its histInform that the user changed the data.
 */
public interface genApp {
	void dataChanged();
}
