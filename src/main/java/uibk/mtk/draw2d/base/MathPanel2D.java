/*
 * A Swing panel that keeps an ordered list of drawables sharing one Scene2D and shows messages in
 * a status label along its bottom edge. On each repaint it gives the scene the pixel size of the
 * area above the label, lets visible PrepaintComputable objects compute, then draws every visible
 * object in insertion order into an off-screen image that is copied to the screen.
 */
package uibk.mtk.draw2d.base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import uibk.mtk.lang.PrepaintComputable;

/**
 * Zeichenflaeche: der Koordinatenbereich beginnt bei (0,0) des Panels und reicht bis ueber die
 * Statuszeile am unteren Rand. Die Objekte werden in ein BufferedImage gezeichnet.
 */
@SuppressWarnings("serial")
public class MathPanel2D extends JPanel {

	private static final Color COLORSUCCESS = new Color(0, 128, 0);
	private static final Color COLORERROR = Color.red;

	private Scene2D scene2d = new Scene2D();
	/**
	 * Order is drawing order, so later objects cover earlier ones.
	 */
	private Vector<Drawable2D> drawables = new Vector<Drawable2D>();
	private JLabel status = new JLabel(" "); //$NON-NLS-1$
	/**
	 * Kept between repaints and recreated only when the area size changes.
	 */
	private BufferedImage image;

	public MathPanel2D() {
		setLayout(new BorderLayout());
		setBackground(Color.white);
		setPreferredSize(new Dimension(500, 500));
		status.setOpaque(true);
		status.setBackground(Color.white);
		status.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(1, 0, 0, 0, Color.lightGray),
				BorderFactory.createEmptyBorder(2, 4, 2, 4)));
		add(status, BorderLayout.SOUTH);
	}

	public Scene2D getScene2d() {
		return scene2d;
	}

	/** Fuegt ein Objekt hinzu (es wird nach den bisherigen gezeichnet) */
	public void add(Drawable2D d) {
		drawables.add(d);
		// Hands the object this panel's scene, which it needs for projecting in draw.
		d.setMathPanel2D(this);
	}

	/** Breite und Hoehe des Koordinatenbereichs in Pixeln */
	private int areaWidth() {
		return getWidth();
	}

	private int areaHeight() {
		// Excludes the status label; for example, a panel 500 pixels high with a 20-pixel label
		// gives 480.
		return getHeight() - status.getHeight();
	}

	public boolean isPointInCoordsArea(Point p) {
		return p.x >= 0 && p.y >= 0 && p.x < areaWidth() && p.y < areaHeight();
	}

	public void report(String message) {
		setStatus(message, Color.black);
	}

	public void reportSuccess(String message) {
		setStatus(message, COLORSUCCESS);
	}

	public void reportError(String message) {
		setStatus(message, COLORERROR);
	}

	public void reportError(Exception e) {
		reportError(e.getMessage());
	}

	public void reportError(String message, Exception e) {
		reportError(message + ": " + e.getMessage()); //$NON-NLS-1$
	}

	private void setStatus(String message, Color c) {
		status.setForeground(c);
		status.setText(message);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		int w = areaWidth(), h = areaHeight();
		// Skips drawing before layout gives the area a size, or when the label fills the panel; a
		// zero-sized BufferedImage would throw.
		if (w < 2 || h < 2)
			return;
		// Set before prepaintcompute so that computations use the current size.
		scene2d.setPixelSize(w, h);
		for (Drawable2D d : drawables) {
			if (d.isVisible() && d instanceof PrepaintComputable) {
				try {
					((PrepaintComputable) d).prepaintcompute();
				} catch (Exception e) {
					// A failing object only writes its message to the status line, and painting
					// goes on; a later error overwrites an earlier one.
					reportError(e);
				}
			}
		}
		if (image == null || image.getWidth() != w || image.getHeight() != h)
			image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = image.createGraphics();
		g2.setColor(Color.white);
		// Needed because the reused image still holds the last frame.
		g2.fillRect(0, 0, w, h);
		g2.setFont(getFont());
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		for (Drawable2D d : drawables) {
			if (d.isVisible())
				d.draw(image, g2);
		}
		g2.dispose();
		g.drawImage(image, 0, 0, null);
	}
}
