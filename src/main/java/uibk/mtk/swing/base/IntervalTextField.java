package uibk.mtk.swing.base;

import javax.swing.JTextField;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.Interval;
import uibk.mtk.math.parsing.Misc;

/**
 * Textfeld fuer ein Intervall "[a,b]" mit a &lt; b
 */
@SuppressWarnings("serial")
public class IntervalTextField extends JTextField {

	/** Name des Feldes fuer Fehlermeldungen */
	private String name;
	/** konstante Ausdruecke wie "2*pi" erlaubt */
	private boolean expressions;

	public IntervalTextField(int columns, String name, boolean expressions) {
		super(columns);
		this.name = name;
		this.expressions = expressions;
	}

	/**
	 * @throws InputException
	 *             leer, falsches Format oder nicht a &lt; b
	 */
	public Interval getInterval() throws InputException {
		return Misc.parseInterval(getText(), name, expressions);
	}
}
