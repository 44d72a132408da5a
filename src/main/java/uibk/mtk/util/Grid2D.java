/*
 * Fills a gridx-by-gridy array with points whose x and y come from interval iterators over the
 * given ranges.
 */
package uibk.mtk.util;

import uibk.mtk.geom.Punkt2D;

public final class Grid2D {
	
	private Grid2D() {
		// mache Konstruktor privat
	}
	
	public static Punkt2D[][] createGrid2D(final double xmin, final double xmax, final double ymin, final double ymax, final int gridx, final int gridy) {
		// Rejects empty or reversed ranges and fewer than two points per axis.
		if (((xmax - xmin) <= 0) || ((ymax - ymin) <= 0) || (gridx < 2) || (gridy < 2))
			throw new IllegalArgumentException();
		Punkt2D gridpoints[][] = new Punkt2D[gridx][gridy];
		IntervalIterator xIt = new IntervalIterator(xmin, xmax, gridx);
		IntervalIterator yIt = new IntervalIterator(ymin, ymax, gridy);
		while (xIt.hasNext()) {
			double x = xIt.nextdouble();
			while (yIt.hasNext()) {
				double y = yIt.nextdouble();
				// The position minus one is used as the array index.
				gridpoints[xIt.getPos() - 1][yIt.getPos() - 1] = new Punkt2D(x, y);
			}
			// Without the reset, only the first column would be filled.
			yIt.reset();
		}
		return gridpoints;
	}
}
