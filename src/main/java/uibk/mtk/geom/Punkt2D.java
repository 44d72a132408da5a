package uibk.mtk.geom;

import java.awt.geom.Point2D;

/**
 * Punkt bzw. Vektor in der Ebene
 */
@SuppressWarnings("serial")
public class Punkt2D extends Point2D.Double {

	public Punkt2D() {
	}

	public Punkt2D(double x, double y) {
		super(x, y);
	}

	public void setLocation(Punkt2D p) {
		x = p.x;
		y = p.y;
	}

	/** @return neuer Punkt f*this */
	public Punkt2D scale(double f) {
		return new Punkt2D(f * x, f * y);
	}

	/** this = f*this */
	public void scaleself(double f) {
		x *= f;
		y *= f;
	}

	/** @return neuer Punkt this-p */
	public Punkt2D sub(Punkt2D p) {
		return new Punkt2D(x - p.x, y - p.y);
	}

	/** Auf Laenge 1 bringen (der Nullvektor ergibt NaN) */
	public void normalize() {
		scaleself(1 / Math.sqrt(quadnorm()));
	}

	/** @return x*x+y*y */
	public double quadnorm() {
		return x * x + y * y;
	}
}
