package uibk.mtk.math;

import java.util.ArrayList;
import java.util.Vector;

import uibk.mtk.math.functions.ParsedFunction;

/**
 * Loeser fuer autonome Systeme x' = f(x): eingebettetes Runge-Kutta-Verfahren
 * von Dormand und Prince 5(4) mit Schrittweitensteuerung und Dense Output
 * (stetige Erweiterung 4. Ordnung). Nichtautonome Gleichungen werden mit t als
 * erster Komponente (t' = 1) geloest.
 */
public class ODESolver {

	// Koeffizienten a[s][j] der Stufen 2..7 (Stufe 7 = neuer Zustand, FSAL)
	private static final double[][] A = {
		{ 1.0 / 5 },
		{ 3.0 / 40, 9.0 / 40 },
		{ 44.0 / 45, -56.0 / 15, 32.0 / 9 },
		{ 19372.0 / 6561, -25360.0 / 2187, 64448.0 / 6561, -212.0 / 729 },
		{ 9017.0 / 3168, -355.0 / 33, 46732.0 / 5247, 49.0 / 176, -5103.0 / 18656 },
		{ 35.0 / 384, 0, 500.0 / 1113, 125.0 / 192, -2187.0 / 6784, 11.0 / 84 } };
	// Fehlerschaetzer: Gewichte 5. minus 4. Ordnung
	private static final double[] E = { 71.0 / 57600, 0, -71.0 / 16695, 71.0 / 1920,
		-17253.0 / 339200, 22.0 / 525, -1.0 / 40 };
	// Dense Output (stetige Erweiterung)
	private static final double[] D = { -12715105075.0 / 11282082432.0, 0,
		87487479700.0 / 32700410799.0, -10690763975.0 / 1880347072.0,
		701980252875.0 / 199316789632.0, -1453857185.0 / 822651844.0, 69997945.0 / 29380423.0 };

	private ParsedFunction f;
	private double t0;
	private double[] x0;
	private double a, b;
	private int maxSteps = 2000;
	private double tol = 1e-6;
	private boolean dense = true;
	private double hDense = 0.01;
	private boolean success;

	/** rechte Seite: x' = f.getValue(x) */
	public void setDGL(ParsedFunction f) {
		this.f = f;
	}

	/** Anfangsbedingung x(t0) = x0 */
	public void setInitialCondition(double t0, double[] x0) {
		this.t0 = t0;
		this.x0 = x0.clone();
	}

	/** Integrationsintervall [a,b] */
	public void setIntegrationInterval(Interval interval) {
		a = interval.getA();
		b = interval.getB();
	}

	/** maximale Anzahl akzeptierter Schritte je Richtung */
	public void setMaxSteps(int maxSteps) {
		this.maxSteps = maxSteps;
	}

	public int getMaxSteps() {
		return maxSteps;
	}

	/** absolute und relative Toleranz */
	public void setTOL(double tol) {
		this.tol = tol;
	}

	public double getTOL() {
		return tol;
	}

	public void enableDenseOutput(boolean dense) {
		this.dense = dense;
	}

	public boolean isDenseOutputEnabled() {
		return dense;
	}

	/** Abstand der interpolierten Punkte */
	public void setHDense(double hDense) {
		this.hDense = hDense;
	}

	/** true, wenn beim letzten solve ganz [a,b] integriert wurde */
	public boolean integrationSuccess() {
		return success;
	}

	/**
	 * Integriert von t0 rueckwaerts nach a und vorwaerts nach b.
	 * 
	 * @param v
	 *            Vector, an den die Zustaende (double[]) angehaengt werden;
	 *            bei null ein neuer
	 * @return v mit den Zustaenden nach steigendem t
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Vector solve(Vector v) {
		if (v == null)
			v = new Vector();
		ArrayList<double[]> back = new ArrayList<double[]>();
		ArrayList<double[]> forward = new ArrayList<double[]>();
		boolean ok = integrate(a, -1, back);
		success = integrate(b, 1, forward) && ok;
		for (int i = back.size() - 1; i >= 0; i--)
			v.add(back.get(i));
		v.add(x0.clone());
		v.addAll(forward);
		return v;
	}

	/**
	 * Integriert von t0 in Richtung dir (+1/-1) bis end und haengt die
	 * Zustaende in dieser Reihenfolge an out (ohne den Anfangswert).
	 * 
	 * @return true, wenn end erreicht wurde
	 */
	private boolean integrate(double end, int dir, ArrayList<double[]> out) {
		double t = t0;
		double[] x = x0.clone();
		double[][] k = new double[7][];
		k[0] = f.getValue(x);
		double h = dir * Math.abs(end - t0) / 100;
		boolean rejected = false;
		int steps = 0;
		int next = 1; // naechster Dense-Output-Punkt t0 + dir*next*hDense
		while (dir * (end - t) > 0) {
			if (steps >= maxSteps || Math.abs(h) < 1e-14 * Math.max(1, Math.abs(t)))
				return false;
			boolean last = dir * (t + h - end) >= 0;
			if (last)
				h = end - t;
			double[] y = null;
			for (int s = 1; s < 7; s++) {
				y = comb(x, h, A[s - 1], k);
				k[s] = f.getValue(y);
			}
			// Fehler schaetzen; nicht endliche Werte geben err = NaN
			double[] e = comb(null, h, E, k);
			double err = 0;
			for (int i = 0; i < x.length; i++) {
				double sc = tol * (1 + Math.max(Math.abs(x[i]), Math.abs(y[i])));
				err += (e[i] / sc) * (e[i] / sc);
			}
			err = Math.sqrt(err / x.length);
			if (Double.isNaN(err))
				err = Double.POSITIVE_INFINITY;
			double fac = Math.min(5, Math.max(0.2, 0.9 * Math.pow(err, -0.2)));
			if (err > 1) { // Schritt verwerfen
				h *= fac;
				rejected = true;
				continue;
			}
			double tnew = last ? end : t + h;
			if (dense) {
				double s = t0 + dir * next * hDense;
				double[] r5 = comb(null, h, D, k);
				while (dir * (tnew - s) >= 0 && dir * (end - s) > 1e-3 * hDense) {
					out.add(interpolate(x, y, k, r5, h, (s - t) / h));
					s = t0 + dir * ++next * hDense;
				}
			}
			if (!dense || last)
				out.add(y);
			t = tnew;
			x = y;
			k[0] = k[6];
			steps++;
			h *= rejected ? Math.min(1, fac) : fac;
			rejected = false;
		}
		return true;
	}

	/** x + h * sum c[j]*k[j] (x == null: 0) */
	private static double[] comb(double[] x, double h, double[] c, double[][] k) {
		double[] y = new double[k[0].length];
		for (int i = 0; i < y.length; i++) {
			double sum = 0;
			for (int j = 0; j < c.length; j++)
				sum += c[j] * k[j][i];
			y[i] = (x == null ? 0 : x[i]) + h * sum;
		}
		return y;
	}

	/**
	 * Wert der stetigen Erweiterung im Schritt x -> y bei t + theta*h; r5 =
	 * h * sum D[j]*k[j] haengt nur vom Schritt ab
	 */
	private static double[] interpolate(double[] x, double[] y, double[][] k, double[] r5, double h,
		double theta) {
		double[] p = new double[x.length];
		double th1 = 1 - theta;
		for (int i = 0; i < x.length; i++) {
			double r2 = y[i] - x[i];
			double r3 = h * k[0][i] - r2;
			double r4 = r2 - h * k[6][i] - r3;
			p[i] = x[i] + theta * (r2 + th1 * (r3 + theta * (r4 + th1 * r5[i])));
		}
		return p;
	}
}
