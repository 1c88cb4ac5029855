package RVLS;

/**
 * Number formatting and plotting helpers.
 */
public class graphUtilities {
	/** v rounded to d decimals and printed with exactly d decimals ("12.50"); d = 0 gives no point. */
	public static String format(double v, int d) {
		if (Double.isNaN(v) || Double.isInfinite(v))
			return String.valueOf(v);
		return new java.math.BigDecimal(v).setScale(d, java.math.RoundingMode.HALF_UP).toPlainString();
	}
}
