package uibk.mtk.math;

/**
 * Abgeschlossenes Intervall [a,b]
 */
public class Interval {

	private double a, b;

	public Interval(double a, double b) {
		this.a = a;
		this.b = b;
	}

	/** linker Rand */
	public double getA() {
		return a;
	}

	/** rechter Rand */
	public double getB() {
		return b;
	}
}
