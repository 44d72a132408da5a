package uibk.mtk.draw2d.base;

import java.awt.Point;

import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.geom.Punkt2D;

/**
 * Bildet die Koordinaten der Szene auf die Pixel des Koordinatenbereichs ab (y waechst in Pixeln
 * nach unten). Pixel 0 und width-1 entsprechen xmin und xmax, Pixel 0 und height-1 ymax und ymin.
 */
public class Scene2D {

	/** Grenzen, wie sie gesetzt wurden (ggf. gerundet) */
	private CoordinateRect2D limits = new CoordinateRect2D(-5, 5, -5, 5);
	/** sichtbarer Bereich, aus limits, Skalierung und Pixelgroesse berechnet */
	private CoordinateRect2D coords = new CoordinateRect2D();
	private double scalex = 1, scaley = 1;
	private boolean axesequal = false, round = false;
	/** Pixelgroesse des Koordinatenbereichs (vor dem ersten Zeichnen 500x500) */
	private int width = 500, height = 500;

	public Scene2D() {
		update();
	}

	/**
	 * Setzt die Grenzen (als Kopie) und die Skalierfaktoren auf 1. Eine Breite oder Hoehe 0 wird
	 * vergroessert; bei enableRound(true) werden die Grenzen nach aussen auf runde Werte gelegt.
	 */
	public void setLimits(CoordinateRect2D r) {
		limits = (CoordinateRect2D) r.clone();
		if (limits.xmax - limits.xmin <= 0) {
			double d = limits.xmin == 0 ? 1 : Math.abs(limits.xmin) / 10;
			limits.xmin -= d;
			limits.xmax += d;
		}
		if (limits.ymax - limits.ymin <= 0) {
			double d = limits.ymin == 0 ? 1 : Math.abs(limits.ymin) / 10;
			limits.ymin -= d;
			limits.ymax += d;
		}
		if (round) {
			// wiederholen, bis sich nichts mehr aendert: dann liefert ein erneutes setLimits mit
			// diesen Grenzen dieselben Grenzen
			for (int i = 0; i < 5; i++) {
				double sx = niceStep(limits.xmax - limits.xmin, 10);
				double sy = niceStep(limits.ymax - limits.ymin, 10);
				double xmin = Math.floor(limits.xmin / sx + 1e-9) * sx;
				double xmax = Math.ceil(limits.xmax / sx - 1e-9) * sx;
				double ymin = Math.floor(limits.ymin / sy + 1e-9) * sy;
				double ymax = Math.ceil(limits.ymax / sy - 1e-9) * sy;
				boolean same = xmin == limits.xmin && xmax == limits.xmax
						&& ymin == limits.ymin && ymax == limits.ymax;
				limits = new CoordinateRect2D(xmin, xmax, ymin, ymax);
				if (same)
					break;
			}
		}
		scalex = 1;
		scaley = 1;
		update();
	}

	/**
	 * Kleinste Schrittweite 1, 2 oder 5 mal einer Zehnerpotenz, mit der range in hoechstens n
	 * Schritte zerfaellt.
	 */
	public static double niceStep(double range, int n) {
		double raw = range / n;
		double p = Math.pow(10, Math.floor(Math.log10(raw)));
		double m = raw / p;
		return (m <= 1 ? 1 : m <= 2 ? 2 : m <= 5 ? 5 : 10) * p;
	}

	public CoordinateRect2D getOriginalLimits() {
		return limits;
	}

	public void enableRound(boolean round) {
		this.round = round;
	}

	public void axesequal(boolean equal) {
		axesequal = equal;
		update();
	}

	public boolean isAxesEqualEnabled() {
		return axesequal;
	}

	public void setScaleFactorX(double f) {
		scalex = f;
		update();
	}

	public void setScaleFactorY(double f) {
		scaley = f;
		update();
	}

	public double getScaleFactorX() {
		return scalex;
	}

	public double getScaleFactorY() {
		return scaley;
	}

	/** Pixelgroesse des Koordinatenbereichs, vom MathPanel2D vor dem Zeichnen gesetzt */
	public void setPixelSize(int width, int height) {
		this.width = Math.max(width, 2);
		this.height = Math.max(height, 2);
		update();
	}

	/** Berechnet den sichtbaren Bereich neu */
	private void update() {
		double cx = (limits.xmin + limits.xmax) / 2, cy = (limits.ymin + limits.ymax) / 2;
		double hx = (limits.xmax - limits.xmin) / 2 * scalex;
		double hy = (limits.ymax - limits.ymin) / 2 * scaley;
		if (axesequal) {
			// Einheiten pro Pixel auf beiden Achsen gleich (die groessere), Zentrum bleibt
			double u = Math.max(2 * hx / (width - 1), 2 * hy / (height - 1));
			hx = u * (width - 1) / 2;
			hy = u * (height - 1) / 2;
		}
		coords = new CoordinateRect2D(cx - hx, cx + hx, cy - hy, cy + hy);
	}

	/** @return der sichtbare Bereich (Kopie) */
	public CoordinateRect2D getCoordinates() {
		return (CoordinateRect2D) coords.clone();
	}

	public double getXRange() {
		return coords.xmax - coords.xmin;
	}

	public double getYRange() {
		return coords.ymax - coords.ymin;
	}

	/** @return Pixelkoordinaten von p (nicht gerundet) */
	public Punkt2D projectdouble(Punkt2D p) {
		return new Punkt2D((p.x - coords.xmin) / (coords.xmax - coords.xmin) * (width - 1),
				(coords.ymax - p.y) / (coords.ymax - coords.ymin) * (height - 1));
	}

	/** @return das Pixel von p */
	public Point project(Punkt2D p) {
		Punkt2D q = projectdouble(p);
		// (int) eines double begrenzt auf den int-Bereich, weit entfernte Punkte laufen nicht ueber
		return new Point((int) Math.floor(q.x + 0.5), (int) Math.floor(q.y + 0.5));
	}

	public double pixelToX(int px) {
		return coords.xmin + px * (coords.xmax - coords.xmin) / (width - 1);
	}

	public double pixelToY(int py) {
		return coords.ymax - py * (coords.ymax - coords.ymin) / (height - 1);
	}
}
