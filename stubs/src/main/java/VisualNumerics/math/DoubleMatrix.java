/*
 * Stand-in for the VisualNumerics class of this name, written for this project: the matrix
 * products, sum and transpose the applets call, handed on to commons-math3. Each returns a new
 * array and leaves its inputs untouched.
 */
package VisualNumerics.math;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.RealMatrix;

public class DoubleMatrix {
	static RealMatrix m(double[][] a) {
		return new Array2DRowRealMatrix(a, true);
	}

	public static double[] multiply(double[][] a, double[] v) {
		return m(a).operate(v);
	}

	public static double[] multiply(double[] v, double[][] a) {
		return m(a).preMultiply(v);
	}

	public static double[][] multiply(double[][] a, double[][] b) {
		return m(a).multiply(m(b)).getData();
	}

	public static double[][] add(double[][] a, double[][] b) {
		return m(a).add(m(b)).getData();
	}

	public static double[][] transpose(double[][] a) {
		return m(a).transpose().getData();
	}
}
