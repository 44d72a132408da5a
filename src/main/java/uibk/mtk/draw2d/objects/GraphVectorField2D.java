package uibk.mtk.draw2d.objects;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.geom.Punkt2D;
import uibk.mtk.lang.PrepaintComputable;
import uibk.mtk.math.functions.VectorField2D;
import uibk.mtk.util.Grid2D;

public class GraphVectorField2D extends Drawable2D implements PrepaintComputable {
	
	int gridx = 10, gridy = 10;
	VectorField2D vectorfield2d;
	private Vector<MathArrow2D> arrows = new Vector<MathArrow2D>();
	public static final int ARROWS_SAME_LENGTH = 0, ARROWS_SCALED_LENGTH = 1;
	private int mode = ARROWS_SAME_LENGTH;
	
	
	/** Limits of the VectorField2D */
	CoordinateRect2D limits_vectorfield = new CoordinateRect2D();
	/** The draw limits, grown to contain all arrows */
	CoordinateRect2D draw_limits = new CoordinateRect2D();

	

	public GraphVectorField2D(VectorField2D vectorfield2d) {
		setVectorField(vectorfield2d);
	}
	
	public GraphVectorField2D() {
		
	}
	
	public void setVectorField(VectorField2D vectorfield2d) {
		if (vectorfield2d==null) {
			throw new NullPointerException(Messages.getString("GraphVectorField2D.0")); //$NON-NLS-1$
		}
		this.vectorfield2d = vectorfield2d;
	}
	
	/** The mode with which the vector field is to be drawn
	 * @see #ARROWS_SAME_LENGTH
	 * @see #ARROWS_SCALED_LENGTH
	 * @param mode
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	/** the grid is only for the prepainting (vectorfield not continuous)
	 * For each gridpoint an arrow is drawn, although more than one could result
	 * at the same point from different grid points
	 * 
	 * @param x greater or equal 2
	 * @param y greater or equal 2
	 * @throws Exception if x < 2 or y < 2
	 */
	public void setGridSize(int x, int y) throws Exception {
		if (x<2 || y<2)
			throw new IllegalArgumentException(Messages.getString("GraphVectorField2D.1")); //$NON-NLS-1$
		gridx = x;
		gridy = y;
	}
	
	@Override
	public void setColor(Color c) {
		this.color = c;
		for (int i=0;i<arrows.size();i++)
			arrows.elementAt(i).setColor(c);
	}
	
	public void setLimits(CoordinateRect2D limits) {
		draw_limits = (CoordinateRect2D) limits.clone();
		limits_vectorfield = (CoordinateRect2D) limits.clone();
	}
	
	private void addArrow(Punkt2D p, Punkt2D velocity, double longestarrow) {
		// Arrow length is one grid cell with a margin of about a tenth: x range 10 and gridx 10
		// give 10/(10+1) ≈ 0.91. Integer division drops the margin below 10 cells, so gridx 5
		// gives 10/5 = 2.
		double lx = (limits_vectorfield.xmax-limits_vectorfield.xmin)/(gridx+gridx/10);
		double ly = (limits_vectorfield.ymax-limits_vectorfield.ymin)/(gridy+gridy/10);
		double length = Math.min(lx, ly);
		// now we are staying inside the rectangle
		
		double newbasex, newbasey, newheadx, newheady;
		// A zero velocity gives 1/0 = Infinity and 0*Infinity = NaN here, which the check below
		// rejects.
		double norm = Math.sqrt(velocity.x*velocity.x+velocity.y*velocity.y);
		Punkt2D velocityE = velocity.scale(1/norm);
		// we draw arrows with flexible length/ in mode ARROWS_SAME_LENGTH length equal
		if (mode == ARROWS_SAME_LENGTH) {
			// Arrows are centred on the grid point, half the length on each side.
			newbasex = p.x - (velocityE.x/2)*length;
			newbasey = p.y - (velocityE.y/2)*length;
			newheadx = p.x + (velocityE.x/2)*length;
			newheady = p.y + (velocityE.y/2)*length;			
		} else {
			// In scaled mode the longest velocity gets the full cell length and the others get a
			// proportional share; longestarrow 0 yields NaN and no arrow.
			newbasex = p.x - (velocityE.x/2)*norm/longestarrow*length;
			newbasey = p.y - (velocityE.y/2)*norm/longestarrow*length;
			newheadx = p.x + (velocityE.x/2)*norm/longestarrow*length;
			newheady = p.y + (velocityE.y/2)*norm/longestarrow*length;			
		}
		// Skips points where the field gives non-finite values or a zero-length arrow.
		if (Double.isNaN(newbasex) || Double.isInfinite(newbasex) ||
				Double.isNaN(newbasey) || Double.isInfinite(newbasey) ||
				Double.isNaN(newheadx) || Double.isInfinite(newheadx) ||
				Double.isNaN(newheady) || Double.isInfinite(newheady) ||
				newbasex==newheadx && newbasey == newheady) {
			// vektorfeld ist wohl an der stelle undefiniert
			return;
		}
		MathArrow2D arrow = new MathArrow2D(new Punkt2D(newbasex, newbasey), new Punkt2D(newheadx,newheady));	
		
		// Arrows take the current color at creation; setColor recolors those already built.
		arrow.setColor(color);
		arrow.setMathPanel2D(panel);
		
		// compute max/min values
		if (arrow.getHead().x < draw_limits.xmin)
			draw_limits.xmin = arrow.getHead().x;
		if (arrow.getHead().x > draw_limits.xmax)
			draw_limits.xmax = arrow.getHead().x;
		if (arrow.getHead().y < draw_limits.ymin)
			draw_limits.ymin = arrow.getHead().y;
		if (arrow.getHead().y > draw_limits.ymax)
			draw_limits.ymax = arrow.getHead().y;
		if (arrow.getBase().x < draw_limits.xmin)
			draw_limits.xmin = arrow.getBase().x;
		if (arrow.getBase().x > draw_limits.xmax)
			draw_limits.xmax = arrow.getBase().x;
		if (arrow.getBase().y < draw_limits.ymin)
			draw_limits.ymin = arrow.getBase().y;
		if (arrow.getBase().y > draw_limits.ymax)
			draw_limits.ymax = arrow.getBase().y;

		// draw_limits only grows, so the scene limits cover every arrow end.
		arrows.add(arrow);
	}
	
	@Override
	public void prepaintcompute() throws Exception {
		compute();
		// for each arrow new prepaintcompute
		for (int i=0;i<arrows.size();i++) {
			// A failing arrow is skipped so the rest still get their pixel positions.
			try {
				arrows.elementAt(i).prepaintcompute();
			} catch (Exception ex) {
			}
		}
	}
	
	private void compute() throws Exception {
		// reset the limits to draw just around the vectorfield
		draw_limits = (CoordinateRect2D) limits_vectorfield.clone();
		arrows.clear();
		
		// we need to compute sampling ratios for the grid
		Punkt2D gridpoints[][] = Grid2D.createGrid2D(limits_vectorfield.xmin, limits_vectorfield.xmax, limits_vectorfield.ymin, limits_vectorfield.ymax, gridx, gridy);
		if (gridpoints == null) {
			throw new Exception(Messages.getString("GraphVectorField2D.2"));	 //$NON-NLS-1$ 
		}
		// Holds the squared norm until the square root below. A full pass must finish before any
		// arrow is built, because scaled mode needs the maximum.
		double longestarrow = 0, normquad;
		Punkt2D p;
		Punkt2D velocity;
		for (int i=0;i<gridpoints.length;i++)
			for (int j=0;j<gridpoints[0].length;j++) {			
				p = gridpoints[i][j];
				velocity = vectorfield2d.velocityVectorAt(p);
				normquad = velocity.quadnorm();
				if (normquad>longestarrow)
					longestarrow = normquad;
			}
		longestarrow = Math.sqrt(longestarrow);
		for (int i=0;i<gridpoints.length;i++)
			for (int j=0;j<gridpoints[0].length;j++) {			
				p = gridpoints[i][j];
				addArrow(p, vectorfield2d.velocityVectorAt(p), longestarrow);
			}
		
	// Widens the scene so arrows that stick out past the field limits stay visible.
	scene2d.setLimits(draw_limits);
		
		
	}
	

	@Override
	public void draw(BufferedImage framebuffer, Graphics2D g2) {
		for (int i=0;i<arrows.size();i++) {
			MathArrow2D arrow = arrows.elementAt(i);
			arrow.draw(framebuffer, g2);
		}
	}
}
