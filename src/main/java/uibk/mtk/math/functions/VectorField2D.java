package uibk.mtk.math.functions;

import uibk.mtk.geom.Punkt2D;

/**
 * x and y of the returned Punkt2D are the vector's components, not a position.
 */
public interface VectorField2D {
	/**
	 * Liefert den Vektor des Vektorfeldes an einer bestimmten Stelle als
	 * Punkt
	 * 
	 * @param p
	 *            Punkt, an dem das Vektorfeld ausgewertet werden soll
	 * @return Richtung als Vektor
	 */
	public Punkt2D velocityVectorAt(Punkt2D p);
}
