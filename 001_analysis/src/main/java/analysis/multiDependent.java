package analysis;

import RVLS.closeableFrame;
import RVLS.dataSet;
import RVLS.message;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Font;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

/**
 * ANOVA of a design with several within-subject factors. The user gives the number of levels of
 * each factor (named A, B, C, ...), picks the variable measured in each cell, and gets one table per
 * effect: the effect, from anovaResult's contrasts on the cell means, and its error, the effect by
 * subjects interaction (the sum of c E c' over the effect's contrasts, E the cross-products of the
 * deviations from the cell means).
 */
public class multiDependent extends closeableFrame {
	dataSet ds;
	TextField textFieldLevels;
	Button buttonCells, buttonAnova;
	Label[] cellLabels = new Label[0];
	Choice[] cells = new Choice[0];
	int[] nl;

	public multiDependent() {
		setLayout(null);
		setVisible(false);
		setSize(400, 160);
		setFont(new Font("SansSerif", Font.PLAIN, 12));
		setTitle("Within-subject factors");
		Label label1 = new Label("Levels of each within-subject factor A, B, ... (e.g. 2 3):");
		label1.setBounds(10, 30, 380, 20);
		add(label1);
		textFieldLevels = new TextField("2 2");
		textFieldLevels.setBounds(10, 55, 120, 22);
		add(textFieldLevels);
		buttonCells = new Button("Set Cells");
		buttonCells.setBounds(150, 55, 120, 22);
		add(buttonCells);
		buttonAnova = new Button("Do Anova");
		buttonAnova.setVisible(false);
		add(buttonAnova);
		buttonCells.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setCells();
			}
		});
		buttonAnova.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doAnova();
			}
		});
	}

	public void setData(dataSet ds) {
		this.ds = ds;
	}

	/** One choice of variable per cell, the first factor slowest; the non-grouping variables come preselected in order. */
	void setCells() {
		int[] levels;
		try {
			StringTokenizer st = new StringTokenizer(textFieldLevels.getText());
			levels = new int[st.countTokens()];
			for (int i = 0; i < levels.length; i++)
				levels[i] = Integer.parseInt(st.nextToken());
		} catch (NumberFormatException e) {
			levels = new int[0];
		}
		int nc = 1;
		for (int i = 0; i < levels.length; i++)
			nc *= levels[i] >= 2 ? levels[i] : 0;
		if (levels.length == 0 || nc == 0) {
			new message("Please enter the number of levels (2 or more) of each within-subject factor.").show();
			return;
		}
		nl = levels;
		for (int c = 0; c < cells.length; c++) {
			remove(cells[c]);
			remove(cellLabels[c]);
		}
		boolean[] grp = ds.grouping();
		cells = new Choice[nc];
		cellLabels = new Label[nc];
		for (int c = 0, v = 0; c < nc; c++) {
			String s = "";
			for (int i = nl.length - 1, rest = c; i >= 0; rest /= nl[i], i--)
				s = (char) ('A' + i) + "" + (rest % nl[i] + 1) + " " + s;
			cellLabels[c] = new Label(s);
			cellLabels[c].setBounds(10, 90 + 25 * c, 120, 22);
			add(cellLabels[c]);
			cells[c] = new Choice();
			for (int j = 0; j < ds.names.length; j++)
				cells[c].add(ds.names[j]);
			while (v < grp.length - 1 && grp[v])
				v++;
			cells[c].select(Math.min(v++, ds.names.length - 1));
			cells[c].setBounds(150, 90 + 25 * c, 200, 22);
			add(cells[c]);
		}
		buttonAnova.setBounds(150, 95 + 25 * nc, 120, 22);
		buttonAnova.setVisible(true);
		setSize(400, 135 + 25 * nc);
	}

	void doAnova() {
		int nc = cells.length, n = ds.n;
		double[][] x = new double[nc][];
		double[] mean = new double[nc];
		int[] size = new int[nc];
		for (int c = 0; c < nc; c++) {
			x[c] = ds.getVar(cells[c].getSelectedItem());
			for (int s = 0; s < n; s++)
				mean[c] += x[c][s] / n;
			size[c] = n;
		}
		double[][] E = new double[nc][nc];
		for (int c = 0; c < nc; c++)
			for (int d = 0; d < nc; d++)
				for (int s = 0; s < n; s++)
					E[c][d] += (x[c][s] - mean[c]) * (x[d][s] - mean[d]);
		anovaResult ar = new anovaResult(new double[][] { mean }, nl, size);
		double[] ssq = ar.getSSq();
		double[][] contrasts = ar.getNIA();
		int[] df = ar.getDf();
		// effect labels in anovaIA's order: A, B, AxB, C, AxC, ...
		String[] labels = new String[(1 << nl.length) - 1];
		for (int i = 0, k = 0; i < nl.length; i++) {
			String f = "" + (char) ('A' + i);
			int m = k;
			labels[k++] = f;
			for (int j = 0; j < m; j++)
				labels[k++] = labels[j] + "x" + f;
		}
		double[][] ss = new double[ssq.length][2];
		int[][] dfs = new int[ssq.length][2];
		String[][] lab = new String[ssq.length][];
		for (int e = 0, cr = 0; e < ssq.length; e++) {
			ss[e][0] = ssq[e];
			for (int j = 0; j < df[e]; j++, cr++)
				for (int c = 0; c < nc; c++)
					for (int d = 0; d < nc; d++)
						ss[e][1] += contrasts[cr][c] * E[c][d] * contrasts[cr][d];
			dfs[e][0] = df[e];
			dfs[e][1] = df[e] * (n - 1);
			lab[e] = new String[] { labels[e], "Error" };
		}
		multianovaFrame mf = new multianovaFrame();
		mf.setData(ss, dfs, lab);
		mf.show();
	}
}
