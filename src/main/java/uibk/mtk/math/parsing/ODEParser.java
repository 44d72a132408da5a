package uibk.mtk.math.parsing;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.functions.ParsedFunction;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Parser;
import uibk.mtk.parser.realparser.Variable;

/**
 * Utility-Klasse fuer synchrone Dienste zum Parsen von Differentialgleichungen
 * (ODEs).
 */
public final class ODEParser {

	private ODEParser() {
	}

	/**
	 * Container fuer eine Anfangsbedingung bei Differentialgleichungen, wie
	 * man sie vom Parser erhaelt.
	 */
	public static class InitialCondition {
		/** Startzeitpunkt */
		public double t0;
		/** AW */
		public double[] x0;
	}

	/**
	 * One parser is shared by all calls to parse, which clears and refills its variables, so parse
	 * is synchronized to keep calls from mixing variables.
	 */
	static Parser parser = new Parser();

	/**
	 * Synchrone Methode zum Parsen von Differentialgleichungen (bzw.
	 * Differentialgleichungssystemen). Die Variablen des Parsers werden dazu
	 * geloescht und aus <code>chrVariables</code> neu hinzugefuegt.
	 * 
	 * @param strFunction
	 *            Array von Strings, wobei jeder String den Term eines
	 *            Vektorfelds enthaelt (z.B. "x+2*u+3*t")
	 * @param chrVariables
	 *            Variablen, die fuer strFunction verwendet werden
	 * @param autonom
	 *            <code>true</code> wenn es sich um eine autonomer Dgl.
	 *            handelt
	 * @return <code>ParsedFunction</code>-Objekt
	 * @throws Exception
	 *             Mismatch between #Variables and #Functions oder falsches
	 *             Format
	 */
	public static synchronized ParsedFunction parse(String[] strFunction,
		char[] chrVariables, boolean autonom) throws Exception {
		// A null chrVariables is not checked here and fails later at the count check.
		if (strFunction == null) {
			throw new InputException(Messages.getString("NoDGlGiven")); //$NON-NLS-1$
		}
		// A non-autonomous system gets the equation "1" prepended, so time becomes the first state
		// variable with t' = 1. For example, {"x+t"} becomes {"1", "x+t"} and then needs two
		// variables, e.g. {'t', 'x'}.
		if (autonom == false) { // muss autonom gemacht werden
			String[] strTemp = new String[strFunction.length + 1];
			strTemp[0] = "1"; //$NON-NLS-1$
			for (int i = 1; i < strTemp.length; ++i) {
				strTemp[i] = strFunction[i - 1];
			}
			strFunction = strTemp;
		}
		// Drops variables left over from the previous call before the new ones are added.
		parser.clearVariables();
		int n = strFunction.length;
		Variable[] variables = new Variable[n];
		/* parse expressions */
		Expr[] functions = new Expr[n];

		// This runs after the time equation is prepended, so chrVariables must include the time
		// variable in the non-autonomous case.
		if (n != chrVariables.length) {
			throw new InputException(
				Messages.getString("MismatchBetweenNofVariablesAndEquations")); //$NON-NLS-1$
		}

		// Variablen zuweisen / hinzufuegen
		for (int i = 0; i < chrVariables.length; ++i) {
			Variable var = new Variable(String.valueOf(chrVariables[i]));
			variables[i] = var;
			parser.addVariable(var);
		}

		// All variables are registered before any expression is parsed, so each term may use any
		// of them.
		for (int i = 0; i < strFunction.length; ++i) {
			functions[i] = parser.parseString(strFunction[i]);
		}
		return new ParsedFunction(variables, functions);
	}

	/**
	 * Synchrone Methode zum Parsen von Anfangsbedingungen von
	 * Differentialgleichungen (bzw. Differentialgleichungssystemen).
	 * 
	 * @param strInitialCondition
	 *            z.B. u(0) = 1 bzw. (u(0), v(0)) = (-100, 0)
	 * @param autonom
	 *            <code>true, wenn Dgl. autonom ist</code>
	 * @return <code>InitialConditions</code>-Objekt
	 * @throws Exception
	 *             falsches Format bzw. nicht eindeutig
	 */
	public static synchronized InitialCondition parseInitialCondition(
		String strInitialCondition, char var, boolean autonom) throws Exception {
		InitialCondition ic = new InitialCondition();

		// Exactly one '=' is allowed; a missing or repeated '=' yields a part count other than
		// two.
		String[] strTemp = Misc.split(strInitialCondition.trim(), "="); //$NON-NLS-1$

		if (strTemp.length != 2) {
			throw new InputException(Messages.getString("ErrorInInitialConditions")); //$NON-NLS-1$
		}
		// 1. Seite (zB "u(0)")
		String left = strTemp[0];
		// The left side must look like "u(...)" with u equal to var; the text inside the
		// parentheses is parsed as the start value.
		if (left.length() < 2 || left.charAt(0) != var || left.charAt(1) != '('
			|| left.charAt(left.length() - 1) != ')') {
			throw new InputException(Messages.getString("ErrorInInitialConditions")); //$NON-NLS-1$
		}
		double start;
		try {
			start = Misc.parseConstantExpr(left.substring(2, left.length() - 1));
		} catch (Exception ex) {
			throw new InputException(Messages.getString("ErrorInInitialConditions")); //$NON-NLS-1$
		}
		try {
			// For a non-autonomous system the start value is prepended to the initial values,
			// matching the "1" equation prepended by parse. For example, start 2 with values (1,
			// 3) gives x0 = [2, 1, 3].
			if (autonom == false) {
				double[] temp = Misc.parseBracketInitialValues(strTemp[1],
					"Anfangswerten");
				ic.x0 = new double[temp.length + 1];
				ic.x0[0] = start;
				for (int i = 1; i < ic.x0.length; ++i) {
					ic.x0[i] = temp[i - 1];
				}
				return ic;
			}
			// In the autonomous case the start value is only validated and does not enter x0.
			ic.x0 = Misc.parseBracketInitialValues(strTemp[1], "Anfangswerten");
		} catch (Exception ex) {
			throw new InputException(
				Messages.getString("ErrorInTheInitialCondition")); //$NON-NLS-1$
		}
		return ic;
	}
}
