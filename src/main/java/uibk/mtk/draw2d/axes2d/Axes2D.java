package uibk.mtk.draw2d.axes2d;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Locale;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.draw2d.base.Scene2D;
import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.geom.Punkt2D;

/**
 * x- und y-Achse mit Teilstrichen und Zahlen bei runden Werten (1, 2, 5 mal 10^k) ueber dem beim
 * Zeichnen sichtbaren Bereich der Szene.
 */
public class Axes2D extends Drawable2D {

	/** Achsen durch den Ursprung (bzw. am naechsten Rand, wenn er nicht sichtbar ist) */
	public static final int STYLE_CROSS = 0;
	/** Rahmen um den Koordinatenbereich, Zahlen am linken und unteren Rand */
	public static final int STYLE_FRAME = 1;

	private static final Color COLORGRID = new Color(220, 220, 220);
	/** Laenge der Teilstriche in Pixeln */
	private static final int TICK = 4;

	private int style = STYLE_CROSS;
	private boolean grid = false;

	public void setStyle(int style) {
		this.style = style;
	}

	public int getStyle() {
		return style;
	}

	public void setGrid(boolean grid) {
		this.grid = grid;
	}

	public boolean isGridEnabled() {
		return grid;
	}

	/** Zahl v mit so vielen Nachkommastellen, wie die Schrittweite step braucht */
	private static String format(double v, double step) {
		int digits = (int) Math.max(0, -Math.floor(Math.log10(step) + 1e-9));
		return String.format(Locale.ROOT, "%." + digits + "f", v); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void draw(BufferedImage framebuffer, Graphics2D g2) {
		int w = framebuffer.getWidth(), h = framebuffer.getHeight();
		CoordinateRect2D c = scene2d.getCoordinates();
		double sx = Scene2D.niceStep(c.xmax - c.xmin, Math.max(2, w / 70));
		double sy = Scene2D.niceStep(c.ymax - c.ymin, Math.max(2, h / 50));
		long kx0 = (long) Math.ceil(c.xmin / sx - 1e-9), kx1 = (long) Math.floor(c.xmax / sx + 1e-9);
		long ky0 = (long) Math.ceil(c.ymin / sy - 1e-9), ky1 = (long) Math.floor(c.ymax / sy + 1e-9);
		FontMetrics fm = g2.getFontMetrics();
		// waagrechte und senkrechte Linien ohne Kantenglaettung, damit sie scharf bleiben
		Object antialias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

		if (grid) {
			g2.setColor(COLORGRID);
			for (long k = kx0; k <= kx1; k++) {
				int px = scene2d.project(new Punkt2D(k * sx, 0)).x;
				g2.drawLine(px, 0, px, h - 1);
			}
			for (long k = ky0; k <= ky1; k++) {
				int py = scene2d.project(new Punkt2D(0, k * sy)).y;
				g2.drawLine(0, py, w - 1, py);
			}
		}

		g2.setColor(color);
		// Lage der x-Achse (Pixelzeile) und der y-Achse (Pixelspalte)
		int ax, ay;
		boolean frame = style == STYLE_FRAME;
		if (frame) {
			g2.drawRect(0, 0, w - 1, h - 1);
			ay = h - 1;
			ax = 0;
		} else {
			double x0 = Math.min(Math.max(0, c.xmin), c.xmax);
			double y0 = Math.min(Math.max(0, c.ymin), c.ymax);
			Punkt2D o = scene2d.projectdouble(new Punkt2D(x0, y0));
			ax = (int) Math.round(Math.min(Math.max(o.x, 0), w - 1));
			ay = (int) Math.round(Math.min(Math.max(o.y, 0), h - 1));
			g2.drawLine(0, ay, w - 1, ay);
			g2.drawLine(ax, 0, ax, h - 1);
		}

		// x-Achse: Teilstriche und Zahlen, unter der Achse (ueber ihr beim Rahmen oder wenn
		// unten kein Platz ist)
		for (long k = kx0; k <= kx1; k++) {
			int px = scene2d.project(new Punkt2D(k * sx, 0)).x;
			g2.drawLine(px, ay - TICK, px, ay + TICK);
			if (px == ax)
				continue;
			String s = format(k * sx, sx);
			int tx = px - fm.stringWidth(s) / 2;
			int ty = ay + TICK + 2 + fm.getAscent();
			if (frame || ty + fm.getDescent() > h - 2)
				ty = ay - TICK - 2 - fm.getDescent();
			if (tx >= 2 && tx + fm.stringWidth(s) <= w - 2)
				g2.drawString(s, tx, ty);
		}
		// y-Achse: Teilstriche und Zahlen, links der Achse (rechts, wenn links kein Platz ist); beim
		// Rahmen ueber dem Teilstrich, damit er nicht wie ein Minuszeichen aussieht
		for (long k = ky0; k <= ky1; k++) {
			int py = scene2d.project(new Punkt2D(0, k * sy)).y;
			g2.drawLine(ax - TICK, py, ax + TICK, py);
			if (py == ay)
				continue;
			String s = format(k * sy, sy);
			int tx = ax - TICK - 2 - fm.stringWidth(s);
			int ty = py + fm.getAscent() / 2 - 1;
			if (frame) {
				tx = ax + 2;
				ty = py - 3;
			} else if (tx < 2)
				tx = ax + TICK + 2;
			if (ty - fm.getAscent() >= 2 && ty + fm.getDescent() <= h - 2)
				g2.drawString(s, tx, ty);
		}
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialias);
	}
}
