package uibk.mtk.math.parsing;

import java.text.MessageFormat;
import java.util.ArrayList;

import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.lang.InputException;
import uibk.mtk.math.Interval;
import uibk.mtk.parser.realparser.Parser;

/**
 * Hilfsmethoden zum Parsen von Zahlen, Anfangswerten, Intervallen und Bereichen.
 */
public final class Misc {

	private Misc() {
	}

	/** einfache Dezimalzahl wie -2, 0.5, 1.0E-6 */
	private static final String NUMBER = "[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?"; //$NON-NLS-1$

	/**
	 * Zerlegt <code>s</code> an jedem Vorkommen von <code>delim</code>. Die Teile werden getrimmt,
	 * leere Teile bleiben erhalten: "x(0) = 1" gibt 2 Teile, "a=b=c" gibt 3.
	 */
	public static String[] split(String s, String delim) {
		ArrayList<String> parts = new ArrayList<String>();
		int start = 0;
		int i;
		while ((i = s.indexOf(delim, start)) >= 0) {
			parts.add(s.substring(start, i).trim());
			start = i + delim.length();
		}
		parts.add(s.substring(start).trim());
		return parts.toArray(new String[parts.size()]);
	}

	/**
	 * Wert eines Ausdrucks ohne Variablen, z.B. "2*pi".
	 * 
	 * @throws InputException
	 *             falsches Format oder kein endlicher Wert
	 */
	public static double parseConstantExpr(String s) throws InputException {
		double v = new Parser().parseString(s).value();
		if (Double.isNaN(v) || Double.isInfinite(v)) {
			throw new InputException(MessageFormat.format(
				Messages.getString("Misc.NotFinite"), s)); //$NON-NLS-1$
		}
		return v;
	}

	/**
	 * Liest eine Zahl; mit <code>expressions</code> auch einen konstanten Ausdruck wie "2*pi".
	 * Die Fehlermeldung nennt <code>name</code>.
	 */
	public static double parseNumber(String s, String name, boolean expressions)
		throws InputException {
		try {
			return number(s, expressions);
		} catch (InputException e) {
			throw field(name, e);
		}
	}

	/**
	 * Anfangswerte aus "(a,b,...)" oder einer einzelnen Zahl "a"; jeder Eintrag ist ein
	 * konstanter Ausdruck. Die Fehlermeldung nennt <code>name</code>.
	 */
	public static double[] parseBracketInitialValues(String s, String name) throws InputException {
		return parseBracketInitialValues(s, name, true);
	}

	/**
	 * Wie {@link #parseBracketInitialValues(String, String)}; ohne <code>expressions</code> sind
	 * nur einfache Zahlen erlaubt.
	 */
	public static double[] parseBracketInitialValues(String s, String name, boolean expressions)
		throws InputException {
		try {
			String t = s.trim();
			// Konstante Ausdruecke enthalten kein Komma: ohne Komma ist es ein einzelner Wert.
			if (t.indexOf(',') < 0) {
				return new double[]{number(t, expressions)};
			}
			if (!t.startsWith("(") || !t.endsWith(")")) { //$NON-NLS-1$ //$NON-NLS-2$
				throw new InputException(Messages.getString("Misc.Brackets")); //$NON-NLS-1$
			}
			String[] parts = split(t.substring(1, t.length() - 1), ","); //$NON-NLS-1$
			double[] ret = new double[parts.length];
			for (int i = 0; i < parts.length; i++) {
				ret[i] = number(parts[i], expressions);
			}
			return ret;
		} catch (InputException e) {
			throw field(name, e);
		}
	}

	/**
	 * Intervall aus "[a,b]" mit a &lt; b. Die Fehlermeldung nennt <code>name</code>.
	 */
	public static Interval parseInterval(String s, String name, boolean expressions)
		throws InputException {
		try {
			String t = s.trim();
			String[] parts = split(t.length() < 2 ? "" : t.substring(1, t.length() - 1), ","); //$NON-NLS-1$ //$NON-NLS-2$
			if (!t.startsWith("[") || !t.endsWith("]") || parts.length != 2) { //$NON-NLS-1$ //$NON-NLS-2$
				throw new InputException(Messages.getString("Misc.IntervalForm")); //$NON-NLS-1$
			}
			double a = number(parts[0], expressions);
			double b = number(parts[1], expressions);
			if (!(a < b)) {
				throw new InputException(Messages.getString("Misc.IntervalOrder")); //$NON-NLS-1$
			}
			return new Interval(a, b);
		} catch (InputException e) {
			throw field(name, e);
		}
	}

	/**
	 * Rechteck [xmin,xmax]x[ymin,ymax] aus vier konstanten Ausdruecken.
	 * 
	 * @throws InputException
	 *             falsches Format oder nicht xmin &lt; xmax und ymin &lt; ymax
	 */
	public static CoordinateRect2D parseRectArea(String xmin, String xmax, String ymin,
		String ymax) throws InputException {
		CoordinateRect2D r = new CoordinateRect2D(parseNumber(xmin, "xmin", true), //$NON-NLS-1$
			parseNumber(xmax, "xmax", true), parseNumber(ymin, "ymin", true), //$NON-NLS-1$ //$NON-NLS-2$
			parseNumber(ymax, "ymax", true)); //$NON-NLS-1$
		if (!(r.xmin < r.xmax)) {
			throw new InputException(Messages.getString("Misc.RectX")); //$NON-NLS-1$
		}
		if (!(r.ymin < r.ymax)) {
			throw new InputException(Messages.getString("Misc.RectY")); //$NON-NLS-1$
		}
		return r;
	}

	private static double number(String s, boolean expressions) throws InputException {
		if (expressions) {
			return parseConstantExpr(s);
		}
		String t = s.trim();
		if (t.length() == 0) {
			throw new InputException(Messages.getString("Misc.Empty")); //$NON-NLS-1$
		}
		if (!t.matches(NUMBER)) {
			throw new InputException(MessageFormat.format(
				Messages.getString("Misc.NotANumber"), t)); //$NON-NLS-1$
		}
		return Double.parseDouble(t);
	}

	/** Meldung von e mit dem Namen des Feldes davor */
	private static InputException field(String name, InputException e) {
		return new InputException(MessageFormat.format(
			Messages.getString("Misc.Field"), name, e.getMessage())); //$NON-NLS-1$
	}
}
