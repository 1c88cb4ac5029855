/*
 * Tests dataSet on an eight-case table: which columns count as grouping factors, how cases split
 * into groups and cells, and that getVar hands out a copy.
 */
package RVLS;

import static org.junit.Assert.*;

import org.junit.Test;

public class dataSetTest {
	// Columns: A (levels 1..2), B (levels 1..3), y, x (not integer), z (has a 0)
	static dataSet data() {
		double[][] r = {
			{ 2, 1, 10, 0.5, 0 }, { 1, 3, 4, 1.5, 1 }, { 1, 1, 2, 2.5, 2 }, { 2, 3, 20, 3.5, 3 },
			{ 1, 2, 3, 4.5, 4 }, { 2, 2, 14, 5.5, 5 }, { 1, 1, 6, 6.5, 6 }, { 2, 1, 12, 7.5, 7 } };
		return new dataSet(new String[] { "A", "B", "y", "x", "z" }, r);
	}

	@Test
	public void groupingFlagsOnlySmallPositiveIntegerCodes() {
		// A and B hold only codes 1 to 3; x has fractions and z includes 0, so neither counts.
		assertArrayEquals(new boolean[] { true, true, false, false, false }, data().grouping());
	}

	@Test
	public void groupsFollowLevelOrderAndKeepCaseOrder() {
		double[][] g = data().getGroups("A", "y");
		// Level 1 of A takes cases 2, 3, 5 and 7 in file order, giving y values 4, 2, 3, 6.
		assertArrayEquals(new double[] { 4, 2, 3, 6 }, g[0], 0);
		assertArrayEquals(new double[] { 10, 20, 14, 12 }, g[1], 0);
	}

	@Test
	public void cellsRunWithTheFirstFactorSlowest() {
		dataSet d = data();
		String[] ab = { "A", "B" };
		// cells A1B1, A1B2, A1B3, A2B1, A2B2, A2B3
		assertArrayEquals(new int[] { 2, 1, 1, 2, 1, 1 }, d.getSizes("y", ab));
		// Cell A1B1 averages y 2 and 6 to 4; A2B1 averages 10 and 12 to 11.
		assertArrayEquals(new double[] { 4, 3, 4, 11, 14, 20 }, d.getMeans("y", ab), 1e-12);
		assertArrayEquals(new double[] { 2.5, 6.5 }, d.getMultiGrps("x", ab)[0], 0);
		assertArrayEquals(new double[] { 7.5, 8.5, 12 }, d.getMeans("y", new String[] { "B" }), 1e-12);
	}

	@Test
	public void anEmptyCellGivesNoMeans() {
		double[][] r = { { 1, 1, 5 }, { 1, 2, 6 }, { 2, 1, 7 } };
		// Cell A2B2 has no case, so getMeans returns null rather than a partial array.
		assertNull(new dataSet(new String[] { "A", "B", "y" }, r).getMeans("y", new String[] { "A", "B" }));
	}

	@Test
	public void getVarReturnsACopy() {
		dataSet d = data();
		d.getVar("y")[0] = 99;
		assertEquals(10, d.getVar("y")[0], 0);
	}
}
