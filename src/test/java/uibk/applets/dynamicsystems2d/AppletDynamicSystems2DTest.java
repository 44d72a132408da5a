/*
 * Drives the dynamic systems applet through its Swing components. Each test gets a fresh applet in
 * a packed frame, types into its text fields, fires action or mouse events, then checks the status
 * label, the solver results or the count of coloured pixels in an off-screen painting of the plot
 * panel. The helpers find components by type or by button text in depth-first order, so some tests
 * depend on the order in which components were added. Labels are matched in German, the default of
 * AppletBase.language.
 */
package uibk.applets.dynamicsystems2d;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.Before;
import org.junit.Test;

import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.swing.PanelAxes2DStyle;
import uibk.mtk.swing.PanelLoadExample;
import uibk.mtk.swing.base.ButtonNoFocus;

/**
 * One test for each task of the applet, run through the parts as its initComponents joins them (needs a display).
 */
public class AppletDynamicSystems2DTest {

	AppletDynamicSystems2D main;

	/**
	 * Runs before every test, so no test sees state left by another; pack gives mathpanel2d a
	 * nonzero size, which image() needs for its BufferedImage.
	 */
	@Before
	public void start() {
		main = new AppletDynamicSystems2D();
		JFrame frame = new JFrame();
		frame.getContentPane().add(main);
		main.init();
		frame.pack();
	}

	/**
	 * Pre-order, depth-first search of the descendants of c, not c itself; results come in
	 * getComponents order, and matches inside a match are also collected.
	 */
	static <T> List<T> find(Container c, Class<T> type, List<T> found) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				find((Container) child, type, found);
		}
		return found;
	}

	/**
	 * Throws IndexOutOfBoundsException when no component of that type exists.
	 */
	static <T> T first(Container c, Class<T> type) {
		return find(c, type, new ArrayList<T>()).get(0);
	}

	AbstractButton button(Container c, String text) {
		for (AbstractButton b : find(c, AbstractButton.class, new ArrayList<AbstractButton>()))
			if (text.equals(b.getText()))
				return b;
		// The AssertionError carries the searched text, so a failing test names the missing
		// button.
		throw new AssertionError(text);
	}

	String status() {
		// The status line is taken to be the first JLabel found inside the plot panel.
		return first(main.mathpanel2d, JLabel.class).getText();
	}

	/** Counts the red (vector field) or blue (solution) pixels of the coordinate area. */
	int pixels(boolean blue) {
		BufferedImage img = image();
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++) {
				// Splits the packed RGB value into channels; for example 0xFF0000 gives r=255,
				// gr=0, b=0 and counts as red.
				int rgb = img.getRGB(x, y), r = rgb >> 16 & 255, b = rgb & 255, gr = rgb >> 8 & 255;
				// Red needs r>200, b<150; blue needs b>200, r<120; both need green below 120.
				// Pixels outside the coordinate area are ignored.
				if (main.mathpanel2d.isPointInCoordsArea(new Point(x, y)) && gr < 120 && (blue ? b > 200 && r < 120 : r > 200 && b < 150))
					n++;
			}
		return n;
	}

	void drawField(String x, String y) {
		main.panelvectorfield.txtKomponenteX.setText(x);
		main.panelvectorfield.txtKomponenteY.setText(y);
		main.panelvectorfield.txtXmin.setText("-5");
		main.panelvectorfield.txtXmax.setText("5");
		main.panelvectorfield.txtYmin.setText("-5");
		main.panelvectorfield.txtYmax.setText("5");
		// postActionEvent notifies the field's action listeners as pressing Enter would.
		main.panelvectorfield.txtKomponenteX.postActionEvent();
	}

	/**
	 * x'=y, y'=-x with (0,1) at t=0 has the solution (sin t, cos t), the unit circle, which closes
	 * after 2π.
	 */
	void solveCircle(String initials) {
		main.panelsolvedglAutonom.textDGLX.setText("y");
		main.panelsolvedglAutonom.textDGLY.setText("-x");
		main.panelsolvedglAutonom.textInitialCondition.setText(initials);
		main.panelsolvedglAutonom.textIntervall.setText("[0,2*pi]");
		main.panelsolvedglAutonom.textIntervall.postActionEvent();
	}

	@Test
	public void startShowsPlotAreaAndFiveTabsWithRealTexts() {
		assertSame(main.getContentPane(), main.mathpanel2d.getParent());
		JTabbedPane tabs = first(main.getContentPane(), JTabbedPane.class);
		assertEquals(5, tabs.getTabCount());
		for (int i = 0; i < 5; i++)
			assertFalse(tabs.getTitleAt(i) + tabs.getToolTipTextAt(i), (tabs.getTitleAt(i)
				+ tabs.getToolTipTextAt(i)).contains("!"));
		for (JComponent c : find(main.getContentPane(), JComponent.class, new ArrayList<JComponent>())) {
			String text = c instanceof JLabel ? ((JLabel) c).getText()
				: c instanceof AbstractButton ? ((AbstractButton) c).getText() : "";
			// The regex matches text of the form "!Name.digits!", what Messages returns for a
			// missing key; other components add only their tooltip, and a null tooltip becomes
			// "null".
			assertFalse(text + c.getToolTipText(), (text + c.getToolTipText()).matches(".*!\\w+\\.\\d+!.*"));
		}
	}

	@Test
	public void loadingAnExampleFillsTheFields() {
		PanelLoadExample load = first(main.getContentPane(), PanelLoadExample.class);
		first(load, JComboBox.class).setSelectedIndex(1);
		// The button is found by its German text, so this depends on the German bundle.
		button(load, "Laden").doClick();
		assertEquals("x(y-1)", main.panelvectorfield.txtKomponenteX.getText());
		assertEquals("y(1-x)", main.panelvectorfield.txtKomponenteY.getText());
		assertEquals("0", main.panelvectorfield.txtYmin.getText());
	}

	@Test
	public void vectorFieldDrawsArrowsAndTurnsClickModeOn() {
		// An empty X component must give a message, no red pixels and click mode off.
		drawField("", "x");
		assertTrue(status(), status().length() > 0);
		assertFalse(main.calcSolFromClick);
		assertEquals(0, pixels(false));

		drawField("2x - y - x^3", "x");
		assertTrue(pixels(false) > 1000);
		assertTrue(main.calcSolFromClick);
		assertFalse(main.panelscaleaxes.isEnabled());
		// Checks that disabling the scale panel also disables its buttons, as MPanel.setEnabled
		// does.
		assertFalse(first(main.panelscaleaxes, AbstractButton.class).isEnabled());
	}

	@Test
	public void clickAddsASolutionCurveThroughThePoint() {
		drawField("2x - y - x^3", "x");
		pixels(true);
		// A move without a button should show the coordinates as "(x,y)".
		click(MouseEvent.MOUSE_MOVED, 0, 200, 150);
		assertTrue(status(), status().matches("\\(.*,.*\\)"));
		// A right press must not add a curve.
		click(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 200, 150);
		assertEquals(0, pixels(true));
		click(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 200, 150);
		int one = pixels(true);
		assertTrue(one > 100);
		// A second left press raises the blue count, so curves accumulate instead of replacing
		// each other.
		click(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 400, 300);
		assertTrue(pixels(true) > one);
	}

	void click(int id, int button, int x, int y) {
		// Button 0 stands for a plain move with no mask; any button other than 1 or 0 gets the
		// BUTTON3 mask.
		int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK
			: button == 0 ? 0 : InputEvent.BUTTON3_DOWN_MASK;
		main.mathpanel2d.dispatchEvent(new MouseEvent(main.mathpanel2d, id, 0, mask, x, y, 1,
			false, button));
	}

	@Test
	public void autonomousSystemGivesTheUnitCircle() {
		solveCircle("(0,1,2)");
		// Three values for a 2D system are rejected and nothing is drawn.
		assertTrue(status().contains("zwei Werte"));
		assertEquals(0, pixels(true));

		solveCircle("(0,1)");
		Vector sol = main.odesolverAutonom.solve(null);
		double[] p = (double[]) sol.firstElement(), q = (double[]) sol.lastElement();
		// Each point is a double[] whose entries 0 and 1 are x and y; after a full period the last
		// point equals the first within 1e-4.
		assertArrayEquals(p, q, 1e-4);
		for (Object o : sol)
			assertEquals(1, Math.hypot(((double[]) o)[0], ((double[]) o)[1]), 1e-4);
		CoordinateRect2D r = main.mathpanel2d.getScene2d().getOriginalLimits();
		// The plot limits must cover x in [-1,1] while the y range stays under 3.
		assertTrue(r.xmin <= -1 && r.xmax >= 1 && r.ymax - r.ymin < 3);
		assertTrue(pixels(true) > 100);
		assertTrue(main.panelscaleaxes.isEnabled());
	}

	@Test
	public void nonAutonomousEquationGivesTheExponential() {
		// x'=x, so with x(t0)=c the solution is c·e^(t-t0).
		main.panelsolvedglNonAutonom.textDGL.setText("x");
		main.panelsolvedglNonAutonom.textInterval.setText("[-2,2]");
		main.panelsolvedglNonAutonom.textInitialCondition.setText("x(0)=(1,2)");
		main.panelsolvedglNonAutonom.textDGL.postActionEvent();
		assertTrue(status().contains("genau einen Wert"));

		// the interval is one of t, also when the start time is not 0
		for (String initial : new String[] { "x(0)=1", "x(1)=e" }) {
			main.panelsolvedglNonAutonom.textInitialCondition.setText(initial);
			main.panelsolvedglNonAutonom.textDGL.postActionEvent();
			Vector sol = main.odesolverNonAutonom.solve(null);
			// Entry 0 is t, entry 1 is x; x(1)=e gives e·e^(t-1)=e^t, the same curve as x(0)=1,
			// checked over all of [-2,2].
			assertEquals(-2, ((double[]) sol.firstElement())[0], 1e-12);
			assertEquals(2, ((double[]) sol.lastElement())[0], 1e-12);
			for (Object o : sol)
				assertEquals(Math.exp(((double[]) o)[0]), ((double[]) o)[1], 1e-4);
		}
		assertTrue(pixels(true) > 100);
	}

	@Test
	public void axesZoomAndStyle() {
		solveCircle("(0,1)");
		CoordinateRect2D before = main.mathpanel2d.getScene2d().getCoordinates();
		button(main.panelscaleaxes, "unabh\u00e4ngig").doClick();
		// the buttons in the order they are added: both -, both +, y +, x -, x +, y -
		find(main.panelscaleaxes, ButtonNoFocus.class, new ArrayList<ButtonNoFocus>()).get(3).doClick();
		CoordinateRect2D after = main.mathpanel2d.getScene2d().getCoordinates();
		// Only the x span grows by 1.3; for example a span of 4 becomes 5.2.
		assertEquals(1.3 * (before.xmax - before.xmin), after.xmax - after.xmin, 1e-9);
		assertEquals(before.ymax - before.ymin, after.ymax - after.ymin, 1e-9);
		button(main.panelscaleaxes, "gleichm\u00e4\u00dfig").doClick();
		assertTrue(main.mathpanel2d.getScene2d().isAxesEqualEnabled());

		PanelAxes2DStyle style = first(main.getContentPane(), PanelAxes2DStyle.class);
		// The current style is captured first; switching to frame and grid must change at least
		// one pixel.
		BufferedImage cross = image();
		button(style, "Rahmen").doClick();
		button(style, "Gitter").doClick();
		assertFalse(same(cross, image()));
	}

	/** Paints the plot area as the window does. */
	BufferedImage image() {
		// paint draws synchronously into the image, without waiting for a queued repaint.
		BufferedImage img = new BufferedImage(main.mathpanel2d.getWidth(),
			main.mathpanel2d.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		main.mathpanel2d.paint(g);
		g.dispose();
		return img;
	}

	static boolean same(BufferedImage a, BufferedImage b) {
		for (int x = 0; x < a.getWidth(); x++)
			for (int y = 0; y < a.getHeight(); y++)
				if (a.getRGB(x, y) != b.getRGB(x, y))
					return false;
		return true;
	}

	@Test
	public void solverSettingsReachBothSolvers() {
		PanelSolverOptions options = first(main.getContentPane(), PanelSolverOptions.class);
		options.textEps.setText("1e-12");
		options.textEps.postActionEvent();
		// 1e-12 is rejected with that message, and the tolerance stays 1e-6.
		assertTrue(status(), status().contains(Messages.getString("PanelSolverOptions.3")));
		assertEquals(1e-6, main.odesolverNonAutonom.getTOL(), 0);

		options.textEps.setText("1e-8");
		options.textMaxIterations.setText("500");
		options.checkDenseOutput.setSelected(false);
		// One action event on the eps field must carry tolerance, step limit and dense output to
		// both solvers.
		options.textEps.postActionEvent();
		for (uibk.mtk.math.ODESolver s : new uibk.mtk.math.ODESolver[] { main.odesolverAutonom,
			main.odesolverNonAutonom }) {
			assertEquals(1e-8, s.getTOL(), 0);
			assertEquals(500, s.getMaxSteps());
			assertFalse(s.isDenseOutputEnabled());
		}
	}
}
