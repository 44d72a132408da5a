/*
 * Checks the typed Swing text fields. Each read sets the text and returns the parsed value, or
 * null when parsing fails with a message naming the field "F". Doubles are checked for bounds and
 * expression input, integers for their range, initial vectors for their parentheses, and intervals
 * for bracket form and order.
 */
package uibk.mtk.swing.base;

import static org.junit.Assert.*;

import javax.swing.JTextField;

import org.junit.Test;

import uibk.mtk.lang.InputException;

public class TextFieldsTest {

	/** Liest f mit dem Text s; null, wenn eine InputException mit dem Feldnamen kommt. */
	private Object read(JTextField f, String s) {
		f.setText(s);
		try {
			if (f instanceof DoubleTextField)
				return ((DoubleTextField) f).getValue();
			if (f instanceof IntegerTextField)
				return ((IntegerTextField) f).getValue();
			if (f instanceof InitialsTextField)
				return ((InitialsTextField) f).getValues().length;
			// Any other field is treated as an IntervalTextField and reduced to its upper end.
			return ((IntervalTextField) f).getInterval().getB();
		} catch (InputException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("\u201eF\u201c"));
			return null;
		}
	}

	@Test
	public void fields() {
		// This field evaluates expressions such as 2*pi and refuses 1E-11, empty text and letters.
		JTextField d = new DoubleTextField(5, 1e-10, null, true, "F");
		assertEquals(1e-6, read(d, "1.0E-6"));
		assertEquals(2 * Math.PI, read(d, "2*pi"));
		assertNull(read(d, "1E-11"));
		assertNull(read(d, ""));
		assertNull(read(d, "abc"));
		// With these arguments the field refuses 2*pi, which the first field accepts.
		assertNull(read(new DoubleTextField(5, null, 1.0, false, "F"), "2*pi"));
		// The range 10 to 10000 rejects 5 and 20000, and a non-integer is refused.
		JTextField i = new IntegerTextField(5, 10, 10000, "F");
		assertEquals(2000, read(i, "2000"));
		assertNull(read(i, "5"));
		assertNull(read(i, "20000"));
		assertNull(read(i, "2.5"));
		JTextField v = new InitialsTextField(5, true, "F");
		// The number of components is returned, so (0,1) gives 2. Input without parentheses is
		// refused.
		assertEquals(2, read(v, "(0,1)"));
		assertEquals(3, read(v, "(0,1,2)"));
		assertNull(read(v, "0,1"));
		JTextField t = new IntervalTextField(5, "F", true);
		// Only ascending bounds in square brackets are read.
		assertEquals(2 * Math.PI, read(t, "[0,2*pi]"));
		assertNull(read(t, "[2,-2]"));
		assertNull(read(t, "(0,1)"));
	}
}
