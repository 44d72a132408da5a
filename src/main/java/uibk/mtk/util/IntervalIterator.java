package uibk.mtk.util;

/**
 * Liefert n aequidistante Werte von a bis b (beide eingeschlossen).
 */
public class IntervalIterator {

	private double a, b;
	private int n;
	/** Position (1-basiert) des zuletzt gelieferten Wertes, 0 vor dem ersten */
	private int pos = 0;

	public IntervalIterator(double a, double b, int n) {
		this.a = a;
		this.b = b;
		this.n = n;
	}

	public boolean hasNext() {
		return pos < n;
	}

	/** naechster Wert; der letzte ist genau b */
	public double nextdouble() {
		pos++;
		if (pos == n)
			return b;
		return a + (pos - 1) * (b - a) / (n - 1);
	}

	/** Position (1-basiert) des zuletzt gelieferten Wertes */
	public int getPos() {
		return pos;
	}

	/** wieder von vorne beginnen */
	public void reset() {
		pos = 0;
	}
}
