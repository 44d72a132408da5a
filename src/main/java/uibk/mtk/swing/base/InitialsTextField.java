package uibk.mtk.swing.base;

import javax.swing.JTextField;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.parsing.Misc;

/**
 * Textfeld fuer Anfangswerte "(x0,y0,...)"
 */
@SuppressWarnings("serial")
public class InitialsTextField extends JTextField {

	/** konstante Ausdruecke wie "2*pi" erlaubt */
	private boolean expressions;
	/** Name des Feldes fuer Fehlermeldungen */
	private String name;

	public InitialsTextField(int columns, boolean expressions, String name) {
		super(columns);
		this.expressions = expressions;
		this.name = name;
	}

	/**
	 * Die Werte in der Klammer, beliebig viele; die Anzahl prueft der Aufrufer.
	 * 
	 * @throws InputException
	 *             leer oder falsches Format
	 */
	public double[] getValues() throws InputException {
		return Misc.parseBracketInitialValues(getText(), name, expressions);
	}
}
