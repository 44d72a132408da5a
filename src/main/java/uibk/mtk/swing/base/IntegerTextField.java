package uibk.mtk.swing.base;

import java.text.MessageFormat;

import javax.swing.JTextField;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.parsing.Misc;
import uibk.mtk.swing.Messages;

/**
 * Textfeld fuer eine ganze Zahl in [min,max]
 */
@SuppressWarnings("serial")
public class IntegerTextField extends JTextField {

	/** Grenzen, null = unbeschraenkt */
	private Integer min, max;
	/** Name des Feldes fuer Fehlermeldungen */
	private String name;

	public IntegerTextField(int columns, Integer min, Integer max, String name) {
		super(columns);
		this.min = min;
		this.max = max;
		this.name = name;
	}

	/**
	 * @throws InputException
	 *             leer, keine ganze Zahl oder ausserhalb von [min,max]
	 */
	public int getValue() throws InputException {
		double v = Misc.parseNumber(getText(), name, false);
		if (v != Math.rint(v) || Math.abs(v) > Integer.MAX_VALUE) {
			throw new InputException(MessageFormat.format(
				Messages.getString("IntegerTextField.0"), name, getText().trim())); //$NON-NLS-1$
		}
		return (int) DoubleTextField.inRange(v, min, max, name);
	}
}
