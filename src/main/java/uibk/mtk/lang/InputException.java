package uibk.mtk.lang;

/**
 * Fehler in einer Eingabe des Benutzers; die Meldung ist fuer ihn lesbar.
 */
@SuppressWarnings("serial")
public class InputException extends Exception {

	public InputException(String message) {
		super(message);
	}
}
