/*
 * Checks operator rules and error messages of the real-expression parser, evaluating each string
 * with x=2 and y=3 bound as variables.
 */
package uibk.mtk.parser.realparser;

import static org.junit.Assert.*;

import org.junit.Test;

import uibk.mtk.lang.InputException;

public class ParserTest {

	private double eval(String s) throws InputException {
		Parser p = new Parser();
		Variable x = new Variable("x"), y = new Variable("y");
		x.setValue(2);
		y.setValue(3);
		p.addVariable(x);
		p.addVariable(y);
		return p.parseString(s).value();
	}

	/**
	 * Returns the message of the expected InputException. If parsing succeeds, the test fails.
	 */
	private String error(String s) {
		try {
			eval(s);
		} catch (InputException e) {
			return e.getMessage();
		}
		fail(s);
		return null;
	}

	@Test
	public void rules() throws InputException {
		assertEquals(7, eval("1+2*3"), 0);
		assertEquals(1, eval("8/4/2"), 0);
		// Power binds tighter than unary minus and groups to the right, so 2^3^2 is 2^9. A factor
		// written next to another, as in 2x or x(y-1), is a product: 2x - y - x^3 gives 4-3-8 =
		// -7.
		assertEquals(-4, eval("-2^2"), 0);
		assertEquals(512, eval("2^3^2"), 0);
		assertEquals(0.5, eval("2^-1"), 0);
		assertEquals(-7, eval("2x - y - x^3"), 0);
		assertEquals(4, eval("x(y-1)"), 0);
		assertEquals(6, eval("2(x+1)"), 0);
		assertEquals(2 * Math.PI, eval("2pi"), 1e-15);
		assertEquals(1e-6, eval("1.0E-6"), 0);
		assertEquals(2500, eval("2.5e3"), 0);
		assertEquals(7, eval("sin(pi/2)+cos(0)+tan(0)+exp(0)+ln(e)+sqrt(4)+abs(-1)"), 1e-15);
	}

	@Test
	public void errors() {
		assertTrue(error(" ").contains("kein Ausdruck"));
		// Messages quote the offending token between the low and high double quotation marks.
		assertTrue(error("z+1").contains("\u201ez\u201c"));
		assertTrue(error("(x+1").contains("fehlt"));
		assertTrue(error("x+1)").contains("zu viel"));
		assertTrue(error("x+").contains("endet"));
		assertTrue(error("2*/3").contains("\u201e/\u201c"));
	}
}
