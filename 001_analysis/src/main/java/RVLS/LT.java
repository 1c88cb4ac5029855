package RVLS;

/**
 * Linear map between values and pixels: v0 goes to p0 and v1 to p1.
 */
public class LT {
	double v0, v1;
	int p0, p1;

	public LT(double v0, double v1, int p0, int p1) {
		this.v0 = v0; this.v1 = v1;
		this.p0 = p0; this.p1 = p1;
	}

	/** The pixel of value v, unrounded. */
	public double transform(double v) {
		return p0 + (v - v0) * (p1 - p0) / (v1 - v0);
	}

	/** The pixels of all values, rounded. */
	public int[] ItransformArray(double[] v) {
		int[] p = new int[v.length];
		for (int i = 0; i < v.length; i++)
			p[i] = (int) Math.rint(transform(v[i]));
		return p;
	}

	/** The value at pixel p. */
	public double transformToValue(int p) {
		return v0 + (p - p0) * (v1 - v0) / (p1 - p0);
	}
}
