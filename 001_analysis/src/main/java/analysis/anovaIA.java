package analysis;

/**
 * Orthogonal integer contrasts over the cells of a factorial design, grouped by effect.
 * Cell index = sum of (level of factor i) * (product of the level counts after i): the first factor
 * varies slowest. Effects come in binary-subset order (bit i = factor i): A, B, AxB, C, AxC, ...
 * Each effect's rows are Kronecker products of per-factor Helmert contrasts, with ones for the
 * factors outside the effect, so every row sums to 0 and all rows are mutually orthogonal.
 */
public class anovaIA {
	int[][] ia;
	int[] nf;

	public anovaIA(int nfactors, int[] nl) {
		int nc = 1;
		for (int i = 0; i < nfactors; i++)
			nc *= nl[i];
		int ne = (1 << nfactors) - 1;
		nf = new int[ne];
		ia = new int[nc - 1][];
		int row = 0;
		for (int e = 1; e <= ne; e++) {
			nf[e - 1] = 1;
			for (int i = 0; i < nfactors; i++)
				if ((e & (1 << i)) != 0)
					nf[e - 1] *= nl[i] - 1;
			// m[i] picks Helmert contrast m[i] (1..nl[i]-1) of each factor in the effect
			int[] m = new int[nfactors];
			for (int i = 0; i < nfactors; i++)
				m[i] = 1;
			for (int r = 0; r < nf[e - 1]; r++) {
				int[] c = new int[nc];
				for (int cell = 0; cell < nc; cell++) {
					int v = 1, rest = cell;
					for (int i = nfactors - 1; i >= 0; i--) {
						int level = rest % nl[i];
						rest /= nl[i];
						if ((e & (1 << i)) != 0)
							v *= helmert(m[i], level);
					}
					c[cell] = v;
				}
				ia[row++] = c;
				// next combination of contrasts, last factor fastest
				for (int i = nfactors - 1; i >= 0; i--) {
					if ((e & (1 << i)) == 0)
						continue;
					if (m[i] < nl[i] - 1) {
						m[i]++;
						break;
					}
					m[i] = 1;
				}
			}
		}
	}

	/** Helmert contrast m at level l (0-based): 1 below m, -m at m, 0 above. */
	static int helmert(int m, int l) {
		return l < m ? 1 : (l == m ? -m : 0);
	}

	/** The contrast rows, one per df, effect by effect. */
	public int[][] getIA() {
		return ia;
	}

	/** The df of each effect, in the order of getIA's rows. */
	public int[] getNF() {
		return nf;
	}
}
