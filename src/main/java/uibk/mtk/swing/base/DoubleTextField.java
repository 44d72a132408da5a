package uibk.mtk.swing.base;

import java.text.MessageFormat;

import javax.swing.JTextField;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.parsing.Misc;
import uibk.mtk.swing.Messages;

/**
 * Textfeld fuer eine reelle Zahl in [min,max]
 */
@SuppressWarnings("serial")
public class DoubleTextField extends JTextField {

	/** Grenzen, null = unbeschraenkt */
	private Double min, max;
	/** konstante Ausdruecke wie "2*pi" erlaubt */
	private boolean expressions;
	/** Name des Feldes fuer Fehlermeldungen */
	private String name;

	public DoubleTextField(int columns, Double min, Double max, boolean expressions, String name) {
		super(columns);
		this.min = min;
		this.max = max;
		this.expressions = expressions;
		this.name = name;
	}

	/**
	 * @throws InputException
	 *             leer, keine Zahl oder ausserhalb von [min,max]
	 */
	public double getValue() throws InputException {
		return inRange(Misc.parseNumber(getText(), name, expressions), min, max, name);
	}

	/**
	 * @return v, wenn es in [min,max] liegt (null = unbeschraenkt)
	 * @throws InputException
	 *             v ausserhalb; die Meldung nennt <code>name</code>
	 */
	static double inRange(double v, Number min, Number max, String name) throws InputException {
		if (min != null && v < min.doubleValue()) {
			throw new InputException(MessageFormat.format(
				Messages.getString("TextField.Min"), name, String.valueOf(min))); //$NON-NLS-1$
		}
		if (max != null && v > max.doubleValue()) {
			throw new InputException(MessageFormat.format(
				Messages.getString("TextField.Max"), name, String.valueOf(max))); //$NON-NLS-1$
		}
		return v;
	}
}
