package RVLS;

/**
 * Receives the presses on a scatter plot, in data coordinates.
 */
public interface scatterController {
	void pressed(java.awt.Canvas c, double x, double y);
}
