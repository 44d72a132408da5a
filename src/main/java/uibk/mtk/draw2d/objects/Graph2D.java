/*
 * Draws a polyline through the stored points in order. Each point is projected through the panel's
 * scene to unrounded pixel coordinates, so the path keeps subpixel positions. getLimits gives the
 * bounding rectangle of all points.
 */
package uibk.mtk.draw2d.objects;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.geom.Punkt2D;

/**
 * Streckenzug durch die Punkte in der gegebenen Reihenfolge
 */
public class Graph2D extends Drawable2D {

	private Vector<Punkt2D> points = new Vector<Punkt2D>();

	public void addPoint(double x, double y) {
		points.add(new Punkt2D(x, y));
	}

	/** @param points Vector von Punkt2D */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setPoints(Vector points) {
		// Copies the given vector, so later changes to the caller's vector do not reach this
		// graph.
		this.points = new Vector<Punkt2D>(points);
	}

	/** @return kleinstes achsenparalleles Rechteck um alle Punkte */
	public CoordinateRect2D getLimits() {
		// Starts as an inverted infinite rectangle, so the first point sets all four bounds; with
		// no points it stays xmin=+inf, xmax=-inf.
		CoordinateRect2D r = new CoordinateRect2D(Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY,
				Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY);
		for (Punkt2D p : points) {
			r.xmin = Math.min(r.xmin, p.x);
			r.xmax = Math.max(r.xmax, p.x);
			r.ymin = Math.min(r.ymin, p.y);
			r.ymax = Math.max(r.ymax, p.y);
		}
		return r;
	}

	@Override
	public void draw(BufferedImage framebuffer, Graphics2D g2) {
		// With fewer than two points there is no segment to draw.
		if (points.size() < 2)
			return;
		Path2D.Double path = new Path2D.Double();
		for (int i = 0; i < points.size(); i++) {
			Punkt2D q = scene2d.projectdouble(points.elementAt(i));
			if (i == 0)
				path.moveTo(q.x, q.y);
			else
				path.lineTo(q.x, q.y);
		}
		g2.setColor(color);
		g2.draw(path);
	}
}
