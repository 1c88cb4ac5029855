package analysis;

/**
 * The binned data of a histogram: counts ic and bin centres, the largest count and the number of
 * values binned.
 */
public class histData {
	public int[] ic;
	public float[] centers;
	public int maxic, n;

	public histData(int[] ic, float[] centers, int maxic, int n) {
		this.ic = ic;
		this.centers = centers;
		this.maxic = maxic;
		this.n = n;
	}

	public int[] getIc() {
		return ic;
	}

	public int getN() {
		return n;
	}
}
