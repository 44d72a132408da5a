package uibk.mtk.math.functions;

import uibk.mtk.geom.Punkt2D;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;

/**
 * Auswertbare 2D-Vektorfelder
 */
@SuppressWarnings("serial")
public class ParsedVectorField2D extends ParsedFunction implements VectorField2D {

	@Override
	public Punkt2D velocityVectorAt(Punkt2D p) {
		// Point coordinates are passed in (x, y) order, so they bind to the first and second
		// variable given to the constructor.
		double[] c = {p.x, p.y};
		double[] ret = getValue(c);
		return new Punkt2D(ret[0], ret[1]);
	}

	/**
	 * Erzeugt ein Vektorfeld aus geparsten Ausdruecken; es muessen genau zwei
	 * Variablen und zwei Komponenten vorliegen.
	 * 
	 * @param variables
	 * @param expr
	 */
	public ParsedVectorField2D(Variable[] variables, Expr[] expr) {
		super(variables, expr);
		// m and n are only known once the superclass has parsed; anything other than two variables
		// and two components is rejected here.
		if (m != 2 || n != 2) {
			throw new IllegalArgumentException(Messages.getString("ParsedVectorField2D.0")); //$NON-NLS-1$
		}
	}
}
