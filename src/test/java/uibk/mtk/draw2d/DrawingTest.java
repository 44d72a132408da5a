/*
 * Checks the 2D drawing helpers through their visible results: clipping segments against the unit
 * square, splitting a sampled curve into separate graphs where it leaves the square, building a
 * point grid, and which pixels the axes paint in cross, frame and grid styles. Each helper builds
 * fresh objects per call, so the tests share only the constant unit rectangle.
 */
package uibk.mtk.draw2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

import uibk.mtk.draw2d.axes2d.Axes2D;
import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.objects.Graph2D;
import uibk.mtk.draw2d.objects.GraphSplitter2D;
import uibk.mtk.draw2d.objects.MultiGraph2D;
import uibk.mtk.draw2d.util.LineClipping2D;
import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.geom.Punkt2D;
import uibk.mtk.util.Grid2D;

public class DrawingTest {

	private static final CoordinateRect2D UNIT = new CoordinateRect2D(0, 1, 0, 1);

	/**
	 * Clips the segment from (x1,y1) to (x2,y2) into a and b and checks the visibility flag. When
	 * the segment is visible, the summed distance of both clipped ends from the expected points
	 * must be zero, so exp holds the expected x1,y1,x2,y2 and may be null when in is false.
	 */
	private static void clip(boolean in, double x1, double y1, double x2, double y2, double[] exp) {
		Punkt2D a = new Punkt2D(), b = new Punkt2D();
		assertEquals(in, LineClipping2D.cohensutherland(new Punkt2D(x1, y1), new Punkt2D(x2, y2), a, b, UNIT));
		if (in)
			assertEquals(new Punkt2D(exp[0], exp[1]).distance(a) + new Punkt2D(exp[2], exp[3]).distance(b), 0, 1e-12);
	}

	@Test
	public void lineClipping() {
		clip(true, 0.2, 0.3, 0.7, 0.9, new double[] { 0.2, 0.3, 0.7, 0.9 });
		clip(false, 2, 2, 3, -1, null);
		// A segment leaving through the right edge is cut at x=1. One running from x=2 to x=-1 is
		// cut at both edges, and its start stays first.
		clip(true, 0.5, 0.5, 1.5, 0.5, new double[] { 0.5, 0.5, 1, 0.5 });
		clip(true, 2, 0.5, -1, 0.5, new double[] { 1, 0.5, 0, 0.5 });
	}

	@Test
	public void splitCurveLeavingAndReentering() {
		Vector<double[]> pts = new Vector<double[]>();
		// The third point lies outside at x=1.4, so the polyline leaves the square and comes back
		// in, which must yield two separate graphs.
		for (double[] p : new double[][] { { 0.2, 0.5 }, { 0.6, 0.5 }, { 1.4, 0.5 }, { 0.6, 0.7 }, { 0.3, 0.7 } })
			pts.add(p);
		MultiGraph2D multi = new MultiGraph2D();
		Vector<?> graphs = GraphSplitter2D.splitgraph(pts, multi, UNIT);
		assertEquals(2, graphs.size());
		// The first graph ends where it exits, at (1,0.5). The re-entry on x=1 lies halfway
		// between (1.4,0.5) and (0.6,0.7), which gives the second graph its ymin of 0.6.
		CoordinateRect2D r0 = ((Graph2D) graphs.get(0)).getLimits(), r1 = ((Graph2D) graphs.get(1)).getLimits();
		assertEquals(0.2, r0.xmin, 1e-12);
		assertEquals(1, r0.xmax, 1e-12);
		assertEquals(0.5, r0.ymax, 1e-12);
		assertEquals(0.3, r1.xmin, 1e-12);
		assertEquals(1, r1.xmax, 1e-12);
		assertEquals(0.6, r1.ymin, 1e-12);
	}

	@Test
	public void grid() {
		// Three points over x in [0,1] and five over y in [0,2] give a step of 0.5 in each
		// direction, so g[i][j] is (0.5i, 0.5j); for example, g[1][2] is (0.5,1).
		Punkt2D[][] g = Grid2D.createGrid2D(0, 1, 0, 2, 3, 5);
		assertEquals(new Punkt2D(0, 0), g[0][0]);
		assertEquals(new Punkt2D(0.5, 1), g[1][2]);
		assertEquals(new Punkt2D(1, 2), g[2][4]);
		assertEquals(new Punkt2D(1, 0.5), g[2][1]);
	}

	/**
	 * Paints the axes of a new panel onto a filled 500x500 image and reports whether three sample
	 * pixels were drawn on: a gridline point, a pixel on the top edge, and a point on the x axis.
	 */
	private static boolean[] axesPixels(int style, boolean grid) {
		MathPanel2D panel = new MathPanel2D();
		Axes2D axes = new Axes2D();
		panel.add(axes);
		axes.setStyle(style);
		axes.setGrid(grid);
		BufferedImage img = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = img.createGraphics();
		g2.fillRect(0, 0, 500, 500);
		axes.draw(img, g2);
		// default scene [-5,5]x[-5,5]: a gridline at x=4, the top edge, the x axis at y=0
		Point p = panel.getScene2d().project(new Punkt2D(4, 4.3));
		Point o = panel.getScene2d().project(new Punkt2D(-3.3, 0));
		int white = 0xffffffff;
		// For this image type getRGB returns opaque ARGB, so untouched pixels equal 0xffffffff.
		return new boolean[] { img.getRGB(p.x, p.y) != white, img.getRGB(150, 0) != white, img.getRGB(o.x, o.y) != white };
	}

	@Test
	public void axesStyles() {
		// Expected: the plain cross draws the x axis but no gridline and no top edge. The frame
		// draws the top edge but not the interior axis point. Turning the grid on adds the
		// gridline and keeps the axis.
		boolean[] cross = axesPixels(Axes2D.STYLE_CROSS, false), frame = axesPixels(Axes2D.STYLE_FRAME, false);
		boolean[] grid = axesPixels(Axes2D.STYLE_CROSS, true);
		assertFalse(cross[0] || cross[1] || frame[0] || frame[2]);
		assertTrue(cross[2] && frame[1] && grid[0] && grid[2]);
	}
}
