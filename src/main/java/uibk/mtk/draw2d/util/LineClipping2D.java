package uibk.mtk.draw2d.util;

import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.geom.Punkt2D;

/**
 * Abschneiden von Strecken an einem Rechteck
 */
public final class LineClipping2D {

	private static final int LEFT = 1, RIGHT = 2, BOTTOM = 4, TOP = 8;

	private LineClipping2D() {
	}

	/** Lage von (x,y) zum Rechteck als Bitcode, 0 = innen (Rand eingeschlossen) */
	private static int outcode(double x, double y, CoordinateRect2D r) {
		int code = 0;
		if (x < r.xmin)
			code |= LEFT;
		else if (x > r.xmax)
			code |= RIGHT;
		if (y < r.ymin)
			code |= BOTTOM;
		else if (y > r.ymax)
			code |= TOP;
		return code;
	}

	/**
	 * Cohen-Sutherland: schneidet die Strecke p1-p2 am Rechteck r ab.
	 * 
	 * @param out1 erhaelt das Ende des sichtbaren Teils auf der Seite von p1
	 * @param out2 erhaelt das Ende des sichtbaren Teils auf der Seite von p2
	 * @return true, wenn ein Teil der Strecke in r liegt
	 */
	public static boolean cohensutherland(Punkt2D p1, Punkt2D p2, Punkt2D out1, Punkt2D out2,
			CoordinateRect2D r) {
		double x1 = p1.x, y1 = p1.y, x2 = p2.x, y2 = p2.y;
		int c1 = outcode(x1, y1, r), c2 = outcode(x2, y2, r);
		while (true) {
			if ((c1 | c2) == 0) {
				out1.setLocation(x1, y1);
				out2.setLocation(x2, y2);
				return true;
			}
			if ((c1 & c2) != 0)
				return false;
			// einen aeusseren Endpunkt auf die Gerade der verletzten Kante schieben
			int c = c1 != 0 ? c1 : c2;
			double x, y;
			if ((c & TOP) != 0) {
				x = x1 + (x2 - x1) * (r.ymax - y1) / (y2 - y1);
				y = r.ymax;
			} else if ((c & BOTTOM) != 0) {
				x = x1 + (x2 - x1) * (r.ymin - y1) / (y2 - y1);
				y = r.ymin;
			} else if ((c & RIGHT) != 0) {
				y = y1 + (y2 - y1) * (r.xmax - x1) / (x2 - x1);
				x = r.xmax;
			} else {
				y = y1 + (y2 - y1) * (r.xmin - x1) / (x2 - x1);
				x = r.xmin;
			}
			if (c == c1) {
				x1 = x;
				y1 = y;
				c1 = outcode(x1, y1, r);
			} else {
				x2 = x;
				y2 = y;
				c2 = outcode(x2, y2, r);
			}
		}
	}
}
