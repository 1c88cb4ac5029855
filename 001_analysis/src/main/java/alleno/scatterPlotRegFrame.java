package alleno;

import RVLS.closeableFrame;
import RVLS.genBivariate;
import RVLS.graphUtilities;
import RVLS.parameters;

import java.awt.Button;
import java.awt.Label;

/**
 * A scatter plot of 20 points over which the user drags up to ten lines; each line's sum of
 * squared errors is listed beside a swatch of its colour, beside that of the least-squares line.
 */
public class scatterPlotRegFrame extends closeableFrame {
	final int N = 20;
	alleNo plot;
	Label[] sseLabels = new Label[10];
	Label lsLabel;
	Button clear;
	int lines = 0;

	public scatterPlotRegFrame() {
		setLayout(null);
		setVisible(false);
		setSize(600, 400);
		setTitle("Fitting lines by eye");
		setBackground(parameters.getBackGroundColor());
		plot = new alleNo();
		plot.setBounds(10, 30, 400, 320);
		add(plot);
		plot.getScatterPlot();
		Label head = new Label("Drag lines over the points.");
		head.setBounds(420, 30, 170, 20);
		add(head);
		for (int i = 0; i < sseLabels.length; i++) {
			Label swatch = new Label();
			swatch.setBounds(420, 59 + 22 * i, 20, 12);
			swatch.setBackground(plot.lineColor[i]);
			add(swatch);
			sseLabels[i] = new Label();
			sseLabels[i].setBounds(445, 55 + 22 * i, 145, 20);
			add(sseLabels[i]);
		}
		lsLabel = new Label();
		lsLabel.setBounds(420, 285, 170, 20);
		add(lsLabel);
		clear = new Button("Clear lines");
		clear.setBounds(420, 320, 90, 25);
		add(clear);
		clear.addActionListener(e -> clearLines());

		// Points near y = 2 + 0.8x with x around 5, rounded to one decimal.
		genBivariate gb = new genBivariate(N, 5, 2, 0.8, 2, 1);
		double[] x = gb.getX(), y = gb.getY();
		for (int i = 0; i < N; i++) {
			x[i] = Math.rint(10 * x[i]) / 10;
			y[i] = Math.rint(10 * y[i]) / 10;
		}
		plot.setData(x, y);
		double s = plot.getSampleSeEst();
		lsLabel.setText("Least squares: " + graphUtilities.format(s * s * (N - 2), 2));
	}

	/** Lists the SSE of the line just drawn in its colour. */
	void lineAdded(double sse) {
		sseLabels[lines].setText("Line " + (lines + 1) + ": " + graphUtilities.format(sse, 2));
		lines++;
	}

	/** Removes all lines, so ten more can be drawn. */
	void clearLines() {
		plot.setCurrLine(0);
		lines = 0;
		for (int i = 0; i < sseLabels.length; i++)
			sseLabels[i].setText("");
		plot.repaint();
	}
}
