/*
 * Checks the coordinate mapping of Scene2D. The limits map corner to corner onto the pixel area,
 * and pixel-to-coordinate conversion inverts the projection. X scaling changes only the x range,
 * and resetting to the original limits restores scale 1. Equal-axes mode gives both axes the same
 * pixels per unit. It also checks that limits are rounded outwards and that a zero-height range
 * stays usable.
 */
package uibk.mtk.draw2d.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;

import org.junit.Test;

import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.geom.Punkt2D;

public class Scene2DTest {

	/**
	 * At 401 by 201 pixels the last pixel is 400 and 200. In the first test, spans of 10 and 4
	 * units give 40 and 50 pixels per unit.
	 */
	private static Scene2D scene(double xmin, double xmax, double ymin, double ymax) {
		Scene2D s = new Scene2D();
		s.setPixelSize(401, 201);
		s.setLimits(new CoordinateRect2D(xmin, xmax, ymin, ymax));
		return s;
	}

	@Test
	public void mappingScaleAndEqualAxes() {
		Scene2D s = scene(-5, 5, -2, 2);
		// The top-left pixel is (xmin, ymax), since pixel y grows downwards.
		assertEquals(new Point(0, 0), s.project(new Punkt2D(-5, 2)));
		assertEquals(new Point(400, 200), s.project(new Punkt2D(5, -2)));
		Point p = s.project(new Punkt2D(2.5, 1));
		assertEquals(2.5, s.pixelToX(p.x), 1e-12);
		assertEquals(1, s.pixelToY(p.y), 1e-12);

		// A scale factor of 2 moves xmin from -5 to -10 and leaves the y range at 4.
		s.setScaleFactorX(2);
		assertEquals(-10, s.getCoordinates().xmin, 1e-12);
		assertEquals(4, s.getYRange(), 1e-12);
		s.setLimits(s.getOriginalLimits());
		assertEquals(1, s.getScaleFactorX(), 0);

		// 10 units on 400 px in x, 10 units on 200 px in y: x is widened to 20
		s = scene(-5, 5, -5, 5);
		s.axesequal(true);
		assertEquals(20, s.getXRange(), 1e-12);
		assertEquals(10, s.getYRange(), 1e-12);
		// One unit in x and one unit in y must span the same number of pixels. The y difference is
		// taken the other way round because pixel y falls as y grows.
		Punkt2D o = s.projectdouble(new Punkt2D(0, 0));
		assertEquals(s.projectdouble(new Punkt2D(1, 0)).x - o.x,
				o.y - s.projectdouble(new Punkt2D(0, 1)).y, 1e-9);
	}

	@Test
	public void roundedAndDegenerateLimits() {
		Scene2D s = new Scene2D();
		s.enableRound(true);
		// With rounding on, the limits snap outwards: -0.93 to -1, 1.02 to 1.5, 0.12 to 0.1 and
		// 0.37 to 0.4.
		s.setLimits(new CoordinateRect2D(-0.93, 1.02, 0.12, 0.37));
		CoordinateRect2D r = s.getOriginalLimits();
		assertEquals(-1, r.xmin, 1e-12);
		assertEquals(1.5, r.xmax, 1e-12);
		assertEquals(0.1, r.ymin, 1e-12);
		assertEquals(0.4, r.ymax, 1e-12);
		// setting the rounded limits again (as PanelScale2D does) keeps them
		s.setLimits(r);
		assertEquals(r.xmax, s.getOriginalLimits().xmax, 0);
		assertEquals(r.ymin, s.getOriginalLimits().ymin, 0);

		// A range with ymin equal to ymax must still get a positive height and map y=3 back to
		// itself.
		s = scene(-1, 1, 3, 3);
		assertTrue(s.getYRange() > 0);
		assertEquals(3, s.pixelToY(s.project(new Punkt2D(0, 3)).y), 1e-12);
	}
}
