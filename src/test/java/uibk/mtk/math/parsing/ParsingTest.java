/*
 * Checks the input parsers for equations, initial conditions, vector fields and plot rectangles,
 * mostly that bad input raises InputException.
 */
package uibk.mtk.math.parsing;

import static org.junit.Assert.*;

import org.junit.Test;

import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.lang.InputException;

public class ParsingTest {

	@Test
	public void parseNonAutonomous() throws Exception {
		// The result is the derivative of the full state (t,x): 1 for t, and t+x=12 for x at
		// (5,7).
		double[] v = ODEParser.parse(new String[]{"t+x"}, new char[]{'t', 'x'}, false)
			.getValue(new double[]{5, 7});
		assertArrayEquals(new double[]{1, 12}, v, 0);
		try {
			// A variable list holding only x is rejected, even for the equation x.
			ODEParser.parse(new String[]{"x"}, new char[]{'x'}, false);
			fail();
		} catch (InputException e) {
		}
	}

	@Test
	public void initialCondition() throws Exception {
		// The time 0 comes first and the value second. Blanks around the parts are accepted.
		assertArrayEquals(new double[]{0, 1},
			ODEParser.parseInitialCondition("x(0)=1", 'x', false).x0, 0);
		assertArrayEquals(new double[]{0, -1},
			ODEParser.parseInitialCondition(" x(0) = -1", 'x', false).x0, 0);
		// Rejected cases: a missing value, the wrong variable, two equals signs, an empty value
		// and a non-numeric time.
		for (String s : new String[]{"x(0)", "y(0)=1", "x(0)=1=2", "x(0)=", "x(a)=1"}) {
			try {
				ODEParser.parseInitialCondition(s, 'x', false);
				fail(s);
			} catch (InputException e) {
			}
		}
	}

	@Test
	public void emptyComponent() {
		try {
			VectorFieldParser.parseVectorfield("x", "y", "y", "");
			fail();
		} catch (InputException e) {
			// The message names the empty second component.
			assertTrue(e.getMessage().contains("zweite"));
		}
	}

	@Test
	public void rectArea() throws InputException {
		// Bounds are expressions, so 2pi is evaluated. The bad cases are a zero-width x range,
		// reversed y bounds and an empty field.
		CoordinateRect2D r = Misc.parseRectArea("-5", "5", "0", "2pi");
		assertEquals(2 * Math.PI, r.ymax, 0);
		String[][] bad = {{"5", "5", "0", "1"}, {"0", "1", "1", "0"}, {"", "1", "0", "1"}};
		for (String[] b : bad) {
			try {
				Misc.parseRectArea(b[0], b[1], b[2], b[3]);
				fail();
			} catch (InputException e) {
			}
		}
	}
}
