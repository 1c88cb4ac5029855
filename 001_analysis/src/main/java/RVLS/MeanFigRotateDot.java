package RVLS;

/**
 * MeanFigDot turned round: A1 and A2 on the x axis and one line per level of B. The dots keep
 * the colour of their level of A.
 */
public class MeanFigRotateDot extends MeanFigDot {
	public MeanFigRotateDot() {
		aOnX = true;
	}
}
