/*
 * An axis-parallel rectangle with four public bounds; clone returns an independent copy, which
 * callers use so that shared rectangles are not changed.
 */
package uibk.mtk.geom;

/**
 * Achsenparalleles Rechteck [xmin,xmax]x[ymin,ymax]
 */
public class CoordinateRect2D implements Cloneable {

	public double xmin, xmax, ymin, ymax;

	public CoordinateRect2D() {
	}

	public CoordinateRect2D(double xmin, double xmax, double ymin, double ymax) {
		this.xmin = xmin;
		this.xmax = xmax;
		this.ymin = ymin;
		this.ymax = ymax;
	}

	/** Rand eingeschlossen */
	public boolean contains(double x, double y) {
		return x >= xmin && x <= xmax && y >= ymin && y <= ymax;
	}

	@Override
	public Object clone() {
		return new CoordinateRect2D(xmin, xmax, ymin, ymax);
	}
}
