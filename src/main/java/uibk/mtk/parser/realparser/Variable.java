package uibk.mtk.parser.realparser;

/**
 * Benannte Variable eines Ausdrucks; ihr Wert ist der zuletzt gesetzte.
 */
public class Variable extends Expr {

	private final String name;
	private double value;

	public Variable(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setValue(double value) {
		this.value = value;
	}

	@Override
	public double value() {
		return value;
	}
}
