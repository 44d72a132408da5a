package uibk.mtk.parser.realparser;

import java.text.MessageFormat;
import java.util.HashMap;

import uibk.mtk.lang.InputException;

/**
 * Parser fuer reelle Ausdruecke (rekursiver Abstieg).
 * <p>
 * Grammatik:
 * 
 * <pre>
 * summe   = term { ('+' | '-') term }
 * term    = vorz { ('*' | '/') vorz | faktor }   (faktor ohne Zeichen: implizites '*')
 * vorz    = ('-' | '+') vorz | potenz
 * potenz  = faktor [ '^' vorz ]                   (rechtsassoziativ, bindet staerker als '-')
 * faktor  = zahl | variable | pi | e | funktion '(' summe ')' | '(' summe ')'
 * </pre>
 * 
 * Implizit multipliziert wird, wenn auf einen Faktor ein Buchstabe oder '(' folgt: "2x",
 * "x(y-1)", "2pi", "2(x+1)". Namen sind Folgen von Buchstaben.
 */
public class Parser {

	private final HashMap<String, Variable> variables = new HashMap<String, Variable>();

	/** der gerade geparste Text und die Leseposition */
	private String s;
	private int pos;

	/** Registriert eine Variable unter ihrem Namen. */
	public void addVariable(Variable var) {
		variables.put(var.getName(), var);
	}

	/** Entfernt alle registrierten Variablen. */
	public void clearVariables() {
		variables.clear();
	}

	/**
	 * Parst einen Ausdruck.
	 * 
	 * @throws InputException
	 *             bei leerer oder fehlerhafter Eingabe, mit lesbarer Meldung
	 */
	public Expr parseString(String str) throws InputException {
		s = str;
		pos = 0;
		if (s.trim().length() == 0) {
			throw new InputException(Messages.getString("Parser.Empty")); //$NON-NLS-1$
		}
		Expr e = sum();
		if (peek() == ')') {
			throw error("Parser.ExtraClose"); //$NON-NLS-1$
		}
		if (pos < s.length()) {
			throw unexpected();
		}
		return e;
	}

	private Expr sum() throws InputException {
		Expr e = term();
		while (true) {
			char c = peek();
			if (c != '+' && c != '-')
				return e;
			pos++;
			e = new Op(c, e, term());
		}
	}

	private Expr term() throws InputException {
		Expr e = unary();
		while (true) {
			char c = peek();
			if (c == '*' || c == '/') {
				pos++;
				e = new Op(c, e, unary());
			} else if (c == '(' || Character.isLetter(c)) {
				e = new Op('*', e, power());
			} else {
				return e;
			}
		}
	}

	private Expr unary() throws InputException {
		char c = peek();
		if (c == '-') {
			pos++;
			return new Op('n', unary(), null);
		}
		if (c == '+') {
			pos++;
			return unary();
		}
		return power();
	}

	private Expr power() throws InputException {
		Expr e = factor();
		if (peek() == '^') {
			pos++;
			return new Op('^', e, unary());
		}
		return e;
	}

	private Expr factor() throws InputException {
		char c = peek();
		if (pos == s.length()) {
			throw error("Parser.UnexpectedEnd"); //$NON-NLS-1$
		}
		if (c == '(') {
			pos++;
			Expr e = sum();
			if (pos == s.length()) {
				throw error("Parser.MissingClose"); //$NON-NLS-1$
			}
			if (peek() != ')') {
				throw unexpected();
			}
			pos++;
			return e;
		}
		if (Character.isDigit(c) || c == '.') {
			return number();
		}
		if (Character.isLetter(c)) {
			int start = pos;
			while (pos < s.length() && Character.isLetter(s.charAt(pos)))
				pos++;
			String name = s.substring(start, pos);
			Variable var = variables.get(name);
			if (var != null)
				return var;
			if (name.equals("pi")) //$NON-NLS-1$
				return new Const(Math.PI);
			if (name.equals("e")) //$NON-NLS-1$
				return new Const(Math.E);
			int f = Func.indexOf(name);
			if (f < 0) {
				throw new InputException(MessageFormat.format(
					Messages.getString("Parser.UnknownName"), name, s)); //$NON-NLS-1$
			}
			if (peek() != '(') {
				throw new InputException(MessageFormat.format(
					Messages.getString("Parser.FunctionBracket"), name, s)); //$NON-NLS-1$
			}
			return new Func(f, factor());
		}
		throw unexpected();
	}

	/** Zahl wie 2, 2.5, .5, 1.0E-6, 2.5e3 */
	private Expr number() throws InputException {
		int start = pos;
		while (pos < s.length() && Character.isDigit(s.charAt(pos)))
			pos++;
		if (pos < s.length() && s.charAt(pos) == '.') {
			pos++;
			while (pos < s.length() && Character.isDigit(s.charAt(pos)))
				pos++;
		}
		if (pos - start == 1 && s.charAt(start) == '.') {
			pos = start;
			throw unexpected();
		}
		// Exponent nur, wenn nach e/E (und Vorzeichen) eine Ziffer folgt; sonst ist "2e" = 2*e.
		if (pos < s.length() && (s.charAt(pos) == 'e' || s.charAt(pos) == 'E')) {
			int p = pos + 1;
			if (p < s.length() && (s.charAt(p) == '+' || s.charAt(p) == '-'))
				p++;
			if (p < s.length() && Character.isDigit(s.charAt(p))) {
				pos = p;
				while (pos < s.length() && Character.isDigit(s.charAt(pos)))
					pos++;
			}
		}
		return new Const(Double.parseDouble(s.substring(start, pos)));
	}

	/** Ueberspringt Leerzeichen und liefert das naechste Zeichen (0 am Ende). */
	private char peek() {
		while (pos < s.length() && Character.isWhitespace(s.charAt(pos)))
			pos++;
		return pos < s.length() ? s.charAt(pos) : 0;
	}

	private InputException error(String key) {
		return new InputException(MessageFormat.format(Messages.getString(key), s));
	}

	private InputException unexpected() {
		return new InputException(MessageFormat.format(
			Messages.getString("Parser.Unexpected"), //$NON-NLS-1$
			String.valueOf(s.charAt(pos)), String.valueOf(pos + 1), s));
	}

	/** Konstante */
	private static class Const extends Expr {
		final double v;

		Const(double v) {
			this.v = v;
		}

		@Override
		public double value() {
			return v;
		}
	}

	/** Rechenoperation + - * / ^ oder Vorzeichen 'n' (b ist dann null) */
	private static class Op extends Expr {
		final char op;
		final Expr a, b;

		Op(char op, Expr a, Expr b) {
			this.op = op;
			this.a = a;
			this.b = b;
		}

		@Override
		public double value() {
			switch (op) {
			case '+':
				return a.value() + b.value();
			case '-':
				return a.value() - b.value();
			case '*':
				return a.value() * b.value();
			case '/':
				return a.value() / b.value();
			case '^':
				return Math.pow(a.value(), b.value());
			default:
				return -a.value();
			}
		}
	}

	/** Funktionsaufruf */
	private static class Func extends Expr {
		static final String[] NAMES = {"sin", "cos", "tan", "exp", "ln", "sqrt", "abs"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		final int f;
		final Expr arg;

		Func(int f, Expr arg) {
			this.f = f;
			this.arg = arg;
		}

		static int indexOf(String name) {
			for (int i = 0; i < NAMES.length; i++)
				if (NAMES[i].equals(name))
					return i;
			return -1;
		}

		@Override
		public double value() {
			double x = arg.value();
			switch (f) {
			case 0:
				return Math.sin(x);
			case 1:
				return Math.cos(x);
			case 2:
				return Math.tan(x);
			case 3:
				return Math.exp(x);
			case 4:
				return Math.log(x);
			case 5:
				return Math.sqrt(x);
			default:
				return Math.abs(x);
			}
		}
	}
}
