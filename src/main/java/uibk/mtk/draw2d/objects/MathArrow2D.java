/*
 * Holds an arrow from base to head in scene coordinates and draws it as a shaft and two wing lines
 * in pixels. prepaintcompute must run before draw: it projects both ends, finds the on-screen
 * direction, places the wings and sets the draw flag that draw checks.
 */
package uibk.mtk.draw2d.objects;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.image.BufferedImage;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.geom.Punkt2D;
import uibk.mtk.lang.PrepaintComputable;

public class MathArrow2D extends Drawable2D implements PrepaintComputable {
	
	protected Punkt2D base = new Punkt2D(), head = new Punkt2D();
	protected Point basepix = new Point(0,0), headpix = new Point(1,0), leftwingpix = new Point(), rightwingpix = new Point();
	Stroke stroke = new BasicStroke();
	/** Length of the arrowhead and offset of the wings, in pixels */
	protected static final int LENGTHARROWHEAD =6, OFFSETWINGS =3;

	public MathArrow2D(Punkt2D base, Punkt2D head) {
		this.base.setLocation(base);
		this.head.setLocation(head);
	}
	
	public MathArrow2D() {
		
	}
	
	public void setStroke(Stroke s) {
		stroke = s;
	}
	
	/**
	 * Returns the live point, so changing it moves the arrow, but the pixels follow only after the
	 * next prepaintcompute.
	 */
	public Punkt2D getHead() {
		return head;
	}
	
	public Punkt2D getBase() {
		return base;
	}
	
	public void setBase(Punkt2D base) {
		this.base.setLocation(base);
	}
	
	public void setHead(Punkt2D head) {
		this.head.setLocation(head);
	}
	
	@Override
	public void draw(BufferedImage framebuffer, Graphics2D g2) {
		if (draw==false)
			return;
		
		// The old stroke is restored afterwards so later drawables don't inherit this arrow's
		// stroke.
		Stroke strokeold = g2.getStroke();
		g2.setStroke(stroke);
		g2.setColor(color);
		g2.drawLine(basepix.x, basepix.y, headpix.x, headpix.y);
		g2.drawLine(rightwingpix.x, rightwingpix.y, headpix.x, headpix.y);
		g2.drawLine(leftwingpix.x, leftwingpix.y, headpix.x, headpix.y);	
		g2.setStroke(strokeold);
		
	}

	@Override
	public void prepaintcompute() throws Exception {
		// The flag is cleared first, so an early return or an exception leaves the arrow hidden
		// rather than drawn with stale wings.
		draw = false;
		basepix = scene2d.project(base);
		headpix = scene2d.project(head);
		
		Punkt2D dir = head.sub(base);
		dir.normalize();
		
		if (Double.isNaN(dir.x) || Double.isInfinite(dir.x)
		|| Double.isNaN(dir.y) || Double.isInfinite(dir.y)
		|| dir.x==0 && dir.y==0) {
			// arrow looks thin, so better not draw it
			draw = false;
			return;
		}

		// getXRange in scene coordinates
		double s = Math.max(scene2d.getXRange(), scene2d.getYRange());
		s /= 10;
		dir.scaleself(s);
		
		Punkt2D dirPix, zero, dirnormalPix;
		
		// direction in pixel coordinates, relative to the projected origin
		zero = scene2d.projectdouble(new Punkt2D(0,0));
		// Subtracting the projected origin removes the view's offset and keeps only scale and axis
		// flips, so the direction matches the screen.
		dirPix = scene2d.projectdouble(dir).sub(zero);
		dirPix.normalize();
		
		if (Double.isNaN(dirPix.x) || Double.isInfinite(dirPix.x)
		|| Double.isNaN(dirPix.y) || Double.isInfinite(dirPix.y)
		|| dirPix.x==0 && dirPix.y==0) {
			// arrow looks thin, so better not draw it
			draw = false;
			return;
		}		
		
		// the rotation of the direction
		dirnormalPix = new Punkt2D(-dirPix.y, dirPix.x);
		// Each wing sits 6 pixels back from the head and 3 to the side, e.g. head (100, 50) with
		// dirPix (1, 0) gives normal (0, 1), left wing (94, 53) and right wing (94, 47).
		leftwingpix.x = (int) (headpix.x -LENGTHARROWHEAD*dirPix.x+OFFSETWINGS*dirnormalPix.x);
		leftwingpix.y = (int) (headpix.y -LENGTHARROWHEAD*dirPix.y+OFFSETWINGS*dirnormalPix.y);
		rightwingpix.x = (int) (headpix.x -LENGTHARROWHEAD*dirPix.x-OFFSETWINGS*dirnormalPix.x);
		rightwingpix.y = (int) (headpix.y -LENGTHARROWHEAD*dirPix.y-OFFSETWINGS*dirnormalPix.y);
		draw = true;	
		
	}		

}
