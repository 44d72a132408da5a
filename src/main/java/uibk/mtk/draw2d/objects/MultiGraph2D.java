/*
 * Groups graphs as one drawable, passing the panel to each graph and drawing the visible ones in
 * order.
 */
package uibk.mtk.draw2d.objects;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import uibk.mtk.draw2d.base.Drawable2D;
import uibk.mtk.draw2d.base.MathPanel2D;

/**
 * Mehrere Graphen als ein Objekt
 */
public class MultiGraph2D extends Drawable2D {

	private Vector<Graph2D> graphs = new Vector<Graph2D>();

	public void addGraph(Graph2D graph) {
		// Together with the override below, each graph gets the scene whether it is added before
		// or after the group joins a panel.
		graph.setMathPanel2D(panel);
		graphs.add(graph);
	}

	public void clear() {
		graphs.clear();
	}

	/** gibt das Panel auch an die schon enthaltenen Graphen weiter */
	@Override
	public void setMathPanel2D(MathPanel2D panel) {
		super.setMathPanel2D(panel);
		for (Graph2D g : graphs)
			g.setMathPanel2D(panel);
	}

	@Override
	public void draw(BufferedImage framebuffer, Graphics2D g2) {
		for (Graph2D g : graphs) {
			if (g.isVisible())
				g.draw(framebuffer, g2);
		}
	}
}
