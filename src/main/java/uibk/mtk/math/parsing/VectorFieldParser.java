package uibk.mtk.math.parsing;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.functions.ParsedVectorField2D;
import uibk.mtk.parser.realparser.Parser;

/**
 * Utility-Klasse fuer synchrone Dienste zum Parsen von Vektorfeldern
 */
public final class VectorFieldParser {

	private VectorFieldParser() {
	}

	static Parser parser = new Parser();

	/**
	 * Parst aus Strings ein <code>ParsedVectorfield2D</code>
	 * 
	 * @param varx
	 *            variable von der die 1. Komponente abhaengig ist
	 * @param vary
	 *            variable von der die 2. Komponente abhaengig ist
	 * @param compX
	 *            1. Komponente
	 * @param compY
	 *            2. Komponente
	 * @return <code>ParsedVectorField2D</code>-Objekt
	 * @throws InputException
	 *             Falsches Format
	 */
	public static synchronized ParsedVectorField2D parseVectorfield(String varx,
		String vary, String compX, String compY) throws InputException {
		// Empty components are rejected before parsing, with a message naming the missing one;
		// compX is checked first.
		if (compX == null || compX.equals("")) {//$NON-NLS-1$
			throw new InputException(Messages.getString("FirstComponentNotGiven")); //$NON-NLS-1$
		} else if (compY == null || compY.equals("")) { //$NON-NLS-1$
			throw new InputException(Messages.getString("SecondComponentNotGiven")); //$NON-NLS-1$
		}
		// The order varx, vary fixes the variable order that velocityVectorAt relies on. A wrong
		// variable count surfaces as IllegalArgumentException from the constructor, not as
		// InputException.
		ParsingResult ret =
			RealExpressionParser.parseFunction(new String[]{varx, vary},
				new String[]{compX, compY});
		return new ParsedVectorField2D(ret.variables, ret.expressions);
	}

}
