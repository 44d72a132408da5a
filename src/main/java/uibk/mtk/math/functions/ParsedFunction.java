package uibk.mtk.math.functions;

import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * Funktion R^m -> R^n aus geparsten Ausdruecken
 */
public class ParsedFunction {

	/** Anzahl der Variablen (m) und der Ausdruecke (n) */
	protected int m, n;
	protected Variable[] variables;
	protected Expr[] expressions;

	public ParsedFunction(Variable[] variables, Expr[] expressions) {
		this.variables = variables;
		this.expressions = expressions;
		m = variables.length;
		n = expressions.length;
	}

	/**
	 * Setzt die Variablen auf x und wertet die Ausdruecke aus.
	 */
	public double[] getValue(double[] x) {
		for (int i = 0; i < m; i++)
			variables[i].setValue(x[i]);
		double[] ret = new double[n];
		for (int i = 0; i < n; i++)
			ret[i] = expressions[i].value();
		return ret;
	}
}
