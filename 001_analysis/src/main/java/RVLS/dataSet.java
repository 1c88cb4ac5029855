package RVLS;

import java.util.Vector;

/**
 * A data set: named variables (columns) over n cases (rows). Every accessor returns copies.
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
		for (int j = 0; j < k; j++)
			if (names[j].equals(name))
				return getVar(j);
		return null;
	}
}
