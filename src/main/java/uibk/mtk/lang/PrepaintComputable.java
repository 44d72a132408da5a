package uibk.mtk.lang;

/**
 * Objekte, die vor dem Zeichnen etwas berechnen muessen (z.B. Pixelkoordinaten).
 */
public interface PrepaintComputable {

	public void prepaintcompute() throws Exception;
}
