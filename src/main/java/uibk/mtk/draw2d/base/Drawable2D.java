package uibk.mtk.draw2d.base;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Ein Objekt, das ein MathPanel2D ueber seine Scene2D zeichnet.
 */
public abstract class Drawable2D {

	protected Color color = Color.black;
	/** Das Objekt selbst kann gezeichnet werden (z.B. false bei einem entarteten Pfeil) */
	protected boolean draw = true;
	protected MathPanel2D panel;
	protected Scene2D scene2d;
	/** vom Benutzer ein- oder ausgeblendet, unabhaengig von draw */
	private boolean visible = true;

	public void setColor(Color c) {
		color = c;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/** Setzt das Panel und dessen Szene */
	public void setMathPanel2D(MathPanel2D panel) {
		this.panel = panel;
		scene2d = panel == null ? null : panel.getScene2d();
	}

	public abstract void draw(BufferedImage framebuffer, Graphics2D g2);
}
