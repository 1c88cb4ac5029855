package RVLS;

import java.util.Vector;

/**
 * A data set: named variables (columns) over n cases (rows). Every accessor returns copies.
 * Cells of several grouping factors (coded 1..L) are numbered with the first factor slowest:
 * index = sum over i of (l_i-1) * product over j>i of nl_j.
 */
public class dataSet {
	public String[] names;
	public int n, k;
	double[][] rows;

	/** names of the k variables, rows[case][variable]. */
	public dataSet(String[] names, double[][] rows) {
		this.names = names.clone();
		this.rows = rows;
		n = rows.length;
		k = names.length;
	}

	/** N cases of k variables: names holds Strings, rows holds double[k]. */
	public dataSet(int N, int k, Vector names, Vector rows) {
		this.n = N;
		this.k = k;
		this.names = new String[k];
		for (int j = 0; j < k; j++)
			this.names[j] = (String) names.elementAt(j);
		this.rows = new double[N][];
		for (int i = 0; i < N; i++)
			this.rows[i] = (double[]) rows.elementAt(i);
	}

	public double[] getVar(int col) {
		double[] x = new double[n];
		for (int i = 0; i < n; i++)
			x[i] = rows[i][col];
		return x;
	}

	public double[] getVar(String name) {
		int j = index(name);
		return j < 0 ? null : getVar(j);
	}

	int index(String name) {
		for (int j = 0; j < k; j++)
			if (names[j].equals(name))
				return j;
		return -1;
	}

	/** The distinct values of column j, ascending. */
	double[] levels(int j) {
		double[] x = getVar(j);
		java.util.Arrays.sort(x);
		int m = 0;
		for (int i = 0; i < x.length; i++)
			if (i == 0 || x[i] != x[i - 1])
				x[m++] = x[i];
		return java.util.Arrays.copyOf(x, m);
	}

	/** Flags the variables that can group: integers >= 1, at most 10 distinct values, fewer than n. */
	public boolean[] grouping() {
		boolean[] g = new boolean[k];
		for (int j = 0; j < k; j++) {
			boolean ok = true;
			for (int i = 0; i < n && ok; i++)
				ok = rows[i][j] >= 1 && rows[i][j] == Math.rint(rows[i][j]);
			int L = levels(j).length;
			g[j] = ok && L <= 10 && L < n;
		}
		return g;
	}

	/** v split by the levels of g (ascending level order), each group in case order. */
	public double[][] getGroups(String g, String v) {
		int gj = index(g), vj = index(v);
		double[] lev = levels(gj);
		double[][] out = new double[lev.length][];
		for (int l = 0; l < lev.length; l++) {
			int c = 0;
			for (int i = 0; i < n; i++)
				if (rows[i][gj] == lev[l])
					c++;
			out[l] = new double[c];
			c = 0;
			for (int i = 0; i < n; i++)
				if (rows[i][gj] == lev[l])
					out[l][c++] = rows[i][vj];
		}
		return out;
	}

	/** The number of levels of g, coded 1..L. */
	public int getMaxLevel(String g) {
		int j = index(g), L = 0;
		for (int i = 0; i < n; i++)
			L = Math.max(L, (int) rows[i][j]);
		return L;
	}

	/** Cell of case i for the factor columns gj with level counts nl, or -1 if out of range. */
	int cell(int i, int[] gj, int[] nl) {
		int c = 0;
		for (int f = 0; f < gj.length; f++) {
			int l = (int) rows[i][gj[f]];
			if (l < 1 || l > nl[f])
				return -1;
			c = c * nl[f] + l - 1;
		}
		return c;
	}

	/** The values of dv in each cell of the factors groups, in case order. */
	public double[][] getMultiGrps(String dv, String[] groups) {
		int[] gj = new int[groups.length], nl = new int[groups.length];
		int nc = 1;
		for (int f = 0; f < groups.length; f++) {
			gj[f] = index(groups[f]);
			nl[f] = getMaxLevel(groups[f]);
			nc *= nl[f];
		}
		int vj = index(dv);
		int[] size = new int[nc];
		for (int i = 0; i < n; i++) {
			int c = cell(i, gj, nl);
			if (c >= 0)
				size[c]++;
		}
		double[][] out = new double[nc][];
		for (int c = 0; c < nc; c++)
			out[c] = new double[size[c]];
		size = new int[nc];
		for (int i = 0; i < n; i++) {
			int c = cell(i, gj, nl);
			if (c >= 0)
				out[c][size[c]++] = rows[i][vj];
		}
		return out;
	}

	/** The number of cases in each cell. */
	public int[] getSizes(String dv, String[] groups) {
		double[][] g = getMultiGrps(dv, groups);
		int[] s = new int[g.length];
		for (int c = 0; c < g.length; c++)
			s[c] = g[c].length;
		return s;
	}

	/** The mean of dv in each cell, or null if a cell is empty. */
	public double[] getMeans(String dv, String[] groups) {
		double[][] g = getMultiGrps(dv, groups);
		double[] m = new double[g.length];
		for (int c = 0; c < g.length; c++) {
			if (g[c].length == 0)
				return null;
			for (int i = 0; i < g[c].length; i++)
				m[c] += g[c][i];
			m[c] /= g[c].length;
		}
		return m;
	}
}
