package uibk.mtk.math.parsing;

import uibk.mtk.lang.InputException;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Parser;
import uibk.mtk.parser.realparser.Variable;

/**
 * Parst Funktionen R^m -&gt; R^n aus Strings.
 */
public final class RealExpressionParser {

	private RealExpressionParser() {
	}

	/**
	 * Parst die Ausdruecke <code>exprs</code>, die jede der Variablen <code>varNames</code>
	 * verwenden duerfen.
	 * 
	 * @throws InputException
	 *             falsches Format
	 */
	public static ParsingResult parseFunction(String[] varNames, String[] exprs)
		throws InputException {
		Parser parser = new Parser();
		Variable[] variables = new Variable[varNames.length];
		for (int i = 0; i < varNames.length; i++) {
			variables[i] = new Variable(varNames[i]);
			parser.addVariable(variables[i]);
		}
		Expr[] expressions = new Expr[exprs.length];
		for (int i = 0; i < exprs.length; i++) {
			expressions[i] = parser.parseString(exprs[i]);
		}
		return new ParsingResult(variables, expressions);
	}
}
