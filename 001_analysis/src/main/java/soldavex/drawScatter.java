package soldavex;

/**
 * The line a soldavex scatter draws: its slope and intercept.
 */
class drawScatter {
	double slope, intercept;

	drawScatter(double slope, double intercept) {
		this.slope = slope;
		this.intercept = intercept;
	}
}
