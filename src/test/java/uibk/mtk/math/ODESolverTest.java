/*
 * Runs ODESolver on scalar equations in t and x with x(0)=1 and checks the returned lists, where
 * each entry is a (t,x) array. One test compares the solution of x'=x with exp(t), both with dense
 * output every 0.05 and with the raw steps. The other checks that a step limit or a failing
 * right-hand side ends the run as unsuccessful, while every returned value stays finite.
 */
package uibk.mtk.math;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

import uibk.mtk.math.parsing.ODEParser;

public class ODESolverTest {

	/** x' = rhs(t,x) mit x(0) = 1 auf [a,b], Zustand (t,x) wie im Programm */
	static ODESolver solver(String rhs, double a, double b) throws Exception {
		ODESolver s = new ODESolver();
		// With t first in the variable list, entry 0 of the state is time and entry 1 is the
		// unknown.
		s.setDGL(ODEParser.parse(new String[] { rhs }, new char[] { 't', 'x' }, false));
		// The start is fixed at t=0. The interval [-2,2] in the first test lies on both sides of
		// it, and the results run from -2 to 2.
		s.setInitialCondition(0, new double[] { 0, 1 });
		s.setIntegrationInterval(new Interval(a, b));
		return s;
	}

	static double[] at(Vector v, int i) {
		return (double[]) v.get(i);
	}

	@Test
	public void expWithAndWithoutDenseOutput() throws Exception {
		ODESolver s = solver("x", -2, 2);
		s.setHDense(0.05);
		Vector dense = s.solve(null);
		assertTrue(s.integrationSuccess());
		s.enableDenseOutput(false);
		Vector steps = s.solve(null);
		assertTrue(s.integrationSuccess());
		assertTrue(steps.size() > 2 && steps.size() < 40);
		// From -2 to 2 in steps of 0.05 there are 80 intervals, hence 81 points including both
		// ends.
		assertEquals(81, dense.size());
		for (Vector v : new Vector[] { dense, steps }) {
			assertEquals(-2, at(v, 0)[0], 1e-12);
			assertEquals(2, at(v, v.size() - 1)[0], 1e-12);
			for (int i = 0; i < v.size(); i++) {
				double t = at(v, i)[0];
				// The tolerance scales with 1+e^t because e^t reaches about 7.4 at t=2.
				assertEquals(Math.exp(t), at(v, i)[1], 1e-6 * (1 + Math.exp(t)));
				if (i > 0)
					assertTrue(t > at(v, i - 1)[0]);
				if (i > 0 && v == dense)
					assertEquals(0.05, t - at(v, i - 1)[0], 1e-12);
			}
		}
	}

	@Test
	public void earlyStopGivesFinitePartialResult() throws Exception {
		// Schrittgrenze rueckwaerts, vorwaerts nichts zu tun
		ODESolver s = solver("x", -2, 0);
		// Three steps are too few to get back to -2, so the earliest point stays above -2 while
		// the list still ends at t=0.
		s.setMaxSteps(3);
		Vector v = s.solve(null);
		assertFalse(s.integrationSuccess());
		assertTrue(v.size() > 2 && at(v, 0)[0] > -2 && at(v, v.size() - 1)[0] == 0);

		// Blow-up bei t = 1; Wurzel einer negativen Zahl nach t = 2
		String[] rhs = { "x^2", "-sqrt(x)" };
		// The intervals are [0,2] and [0,3]. The bound k+1.01 lets the last point lie only just
		// past t=1 or t=2 respectively.
		for (int k = 0; k < 2; k++)
			for (boolean dense : new boolean[] { true, false }) {
				s = solver(rhs[k], 0, k + 2);
				s.enableDenseOutput(dense);
				v = s.solve(null);
				assertFalse(s.integrationSuccess());
				assertTrue(at(v, 0)[0] == 0 && at(v, v.size() - 1)[0] < k + 1.01);
				for (Object p : v)
					for (double x : (double[]) p)
						assertTrue(Double.isFinite(x));
			}
	}
}
