package uibk.mtk.math.parsing;

import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * Ergebnis des Parsens einer Funktion: die Variablen und die Ausdruecke, die sie verwenden.
 */
public class ParsingResult {

	public Variable[] variables;
	public Expr[] expressions;

	public ParsingResult(Variable[] variables, Expr[] expressions) {
		this.variables = variables;
		this.expressions = expressions;
	}
}
