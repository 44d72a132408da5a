/*
 * Splits a polyline of {x, y} arrays into blue Graph2D pieces inside a rectangle, adding each
 * piece to the MultiGraph2D and returning them. Inside points build up a run. Each outside point
 * closes the run with its clipped boundary segment and opens a new run toward the next point if
 * that point is inside.
 */
package uibk.mtk.draw2d.objects;

import java.awt.Color;
import java.util.Vector;

import uibk.mtk.draw2d.util.LineClipping2D;
import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.geom.Punkt2D;

public final class GraphSplitter2D {

	private GraphSplitter2D() {
		
	}

	public static synchronized Vector splitgraph(Vector points, MultiGraph2D multigraph, CoordinateRect2D rect) {
		Vector graphs = new Vector();
		double p[], q[];
		Vector graphpoints = new Vector();


		for (int i = 0; i < points.size(); i++) {
			p = (double[]) points.elementAt(i);
			if (rect.contains(p[0], p[1]))
				graphpoints.add(new Punkt2D(p[0], p[1]));
			else {
				// Wenn Punkt nich enthalten, dann erste Hälfte LIC
				if (i>=1) {
					q = (double[]) points.elementAt(i-1);
					Punkt2D u = new Punkt2D();
					Punkt2D v = new Punkt2D();
					// If the previous point was also outside, the run is empty here, so a segment
					// crossing the rectangle becomes its own two-point graph.
					if (LineClipping2D.cohensutherland(new Punkt2D(p[0], p[1]), new Punkt2D(q[0], q[1]), u , v ,rect)) {
						graphpoints.add(v);
						graphpoints.add(u);
						addgraph(graphpoints, multigraph, graphs);
					}						
				}
				// Graph beenden
				graphpoints = new Vector();
				// zweite Hälfte LIC
				if (i<points.size()-1) {
					q = (double[]) points.elementAt(i+1);
					Punkt2D u = new Punkt2D();
					Punkt2D v = new Punkt2D();
					if (rect.contains(q[0], q[1]) && LineClipping2D.cohensutherland(new Punkt2D(p[0], p[1]), new Punkt2D(q[0], q[1]), u , v ,rect)) {
						graphpoints.add(u);
						graphpoints.add(v);
					}
				}							
			}
		}
		addgraph(graphpoints, multigraph, graphs);

		return graphs;
	}

	/**
	 * Runs with fewer than two points are dropped, e.g. a lone inside point between two outside
	 * ones.
	 */
	private static void addgraph(Vector graphpoints, MultiGraph2D multigraph, Vector graphs) {
		if (graphpoints.size() <= 1)
			// At least two points for a valid line
			return;
		Graph2D graph = new Graph2D();
		graph.setPoints(graphpoints);
		graph.setColor(Color.blue);
		graph.setVisible(true);
		multigraph.addGraph(graph);
		graphs.add(graph);
	}

}
