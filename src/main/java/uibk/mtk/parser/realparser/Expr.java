package uibk.mtk.parser.realparser;

/**
 * Auswertbarer reeller Ausdruck, wie ihn der Parser liefert.
 */
public abstract class Expr {

	/** @return Wert des Ausdrucks mit den aktuellen Werten der Variablen */
	public abstract double value();
}
