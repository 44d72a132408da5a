/*
 * Builds a titled panel whose radio options and plus/minus buttons change the zoom of the Scene2D
 * held by a given MathPanel2D. Every button and option reports to actionPerformed. For zoom
 * commands it multiplies or divides the scene's x and/or y scale factor by scalefactor. For axes
 * commands it restores the original limits and resets both factors to 1.0. After every command,
 * update re-reads the scene, so the selected option and the enabled buttons match its axes mode,
 * and the drawing panel is repainted. In equal mode only the both-axes buttons are enabled; in
 * independent mode only the per-axis buttons are.
 */
package uibk.mtk.swing;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JRadioButton;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.base.Scene2D;
import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.swing.base.ButtonNoFocus;
import uibk.mtk.swing.base.TitledPanel;

/**
 * JPanel zum Skalieren des MathPanels (Scene2D) Der Default-Skalierfaktor
 * betraegt 1.3
 */
@SuppressWarnings("serial")
public class PanelScale2D extends TitledPanel implements ActionListener {

	/** Optionen: Unabhaengig oder Gleichmaessig */
	protected JRadioButton optAxesEqual, optAxesIndependent;

	/** Vergroessern-/Verkleinernbutton */
	protected ButtonNoFocus buttonBothZoomIn, buttonBothZoomOut;

	/** Vergroessen/Verkleinern bei Zoomrange 'indenpendent' */
	protected ButtonNoFocus buttonXZoomIn, buttonXZoomOut, buttonYZoomIn,
		buttonYZoomOut;

	/**
	 * Repainted after every action; update and setEnabled read the scene from it again instead of
	 * using scene2d.
	 */
	MathPanel2D mathpanel2d; // Panel, wo die Zeichnung angezeigt wird

	/**
	 * Replaced in every update by a clone of the scene's original limits; actionPerformed hands it
	 * to setLimits when the axes mode is switched.
	 */
	CoordinateRect2D limits = new CoordinateRect2D();

	private static final String STRTITLE = Messages.getString("PanelScale2D.0"); //$NON-NLS-1$
	private static final String STRINDEPENDENTLY = Messages.getString("PanelScale2D.1"); //$NON-NLS-1$
	private static final String STREQUAL = Messages.getString("PanelScale2D.2"); //$NON-NLS-1$

	// Default-Skalierfaktor
	private double scalefactor = 1.3;

	/**
	 * Captured once in the constructor; actionPerformed changes scale factors only through this
	 * reference.
	 */
	Scene2D scene2d;

	/**
	 * The null check comes before any use of mathpanel2d; scene2d must be set before
	 * initComponents, because initComponents calls update, which reads the scene.
	 */
	public PanelScale2D(MathPanel2D mathpanel2d) {
		super(STRTITLE);
		if (mathpanel2d == null) {
			throw new NullPointerException(Messages.getString("PanelScale2D.3")); //$NON-NLS-1$
		}
		this.mathpanel2d = mathpanel2d;
		this.scene2d = mathpanel2d.getScene2d();
		initComponents();
	}

	/*
	 * Erzeugt und platziert die Komponenten des Panels
	 */
	@SuppressWarnings("nls")
	void initComponents() {
		// init layout
		setLayout(new GridBagLayout());
		setMaximumSize(new Dimension(2000, 220));

		optAxesIndependent = new JRadioButton(STRINDEPENDENTLY);
		optAxesIndependent.setActionCommand("axes_independent");
		optAxesIndependent.addActionListener(this);
		optAxesEqual = new JRadioButton(STREQUAL);
		optAxesEqual.setActionCommand("axes_equal");
		optAxesEqual.addActionListener(this);

		// The group makes the two options exclusive, so selecting one option in update clears the
		// other.
		ButtonGroup groupAxesOpt = new ButtonGroup();
		groupAxesOpt.add(optAxesEqual);
		groupAxesOpt.add(optAxesIndependent);

		// Bilder
		URL urlIconPlus = getClass().getResource("res/plus.gif");
		URL urlIconMinus = getClass().getResource("res/minus.gif");

		// init buttons
		buttonBothZoomIn = new ButtonNoFocus(new ImageIcon(urlIconPlus));
		// Each icon URL is shared by three buttons: one plus or minus button for both axes, one
		// for x and one for y.
		buttonBothZoomOut = new ButtonNoFocus(new ImageIcon(urlIconMinus));
		buttonBothZoomIn.setActionCommand("bothzoomin");
		buttonBothZoomOut.setActionCommand("bothzoomout");
		buttonXZoomIn = new ButtonNoFocus(new ImageIcon(urlIconPlus));
		buttonXZoomOut = new ButtonNoFocus(new ImageIcon(urlIconMinus));
		buttonXZoomIn.setActionCommand("xzoomin");
		buttonXZoomOut.setActionCommand("xzoomout");
		buttonYZoomIn = new ButtonNoFocus(new ImageIcon(urlIconPlus));
		buttonYZoomOut = new ButtonNoFocus(new ImageIcon(urlIconMinus));
		buttonYZoomIn.setActionCommand("yzoomin");
		buttonYZoomOut.setActionCommand("yzoomout");

		buttonBothZoomIn.addActionListener(this);
		buttonBothZoomOut.addActionListener(this);
		buttonXZoomIn.addActionListener(this);
		buttonXZoomOut.addActionListener(this);
		buttonYZoomIn.addActionListener(this);
		buttonYZoomOut.addActionListener(this);

		// Zustand der Optionen und Buttons setzen
		update();
		// Hinzufuegen
		// Zeile 1
		add(optAxesEqual, new GridBagConstraints(0, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
				0, 0, 0), 0, 0));
		// Row 0 holds the equal option and both-axes buttons, and row 2 holds the independent
		// option and x buttons. Y zoom in sits in row 1 above them and y zoom out in row 3 below
		// them, each spanning columns 1 and 2.
		add(buttonBothZoomOut, new GridBagConstraints(1, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
				0, 0, 0), 0, 0));
		add(buttonBothZoomIn, new GridBagConstraints(2, 0, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
				10, 0, 0), 0, 0));
		// Zeile 2
		add(buttonYZoomIn, new GridBagConstraints(1, 1, 2, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
				10, 15, 0, 0), 0, 0));
		// Zeile 3
		add(optAxesIndependent, new GridBagConstraints(0, 2, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
				0, 0, 0), 0, 0));
		add(buttonXZoomOut, new GridBagConstraints(1, 2, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
				0, 0, 0), 0, 0));
		add(buttonXZoomIn, new GridBagConstraints(2, 2, 1, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
				10, 0, 0), 0, 0));
		// Zeile 4
		add(buttonYZoomOut, new GridBagConstraints(1, 3, 2, 1, 0, 0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
				15, 0, 0), 0, 0));
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		// Separate ifs rather than else-if; each action command string matches at most one branch.
		// Zooming out multiplies, e.g. x factor 1.0 becomes 1.3 with the default factor.
		if (ev.getActionCommand().equals("bothzoomout")) {
			scene2d.setScaleFactorX(scene2d.getScaleFactorX() * scalefactor);
			scene2d.setScaleFactorY(scene2d.getScaleFactorY() * scalefactor);
		}
		if (ev.getActionCommand().equals("bothzoomin")) {
			// Zooming in divides by the same factor, so 1.3 returns to about 1.0 and a further
			// press gives about 0.769.
			scene2d.setScaleFactorX(scene2d.getScaleFactorX() * 1.0
				/ scalefactor);
			scene2d.setScaleFactorY(scene2d.getScaleFactorY() * 1.0
				/ scalefactor);
		}
		if (ev.getActionCommand().equals("xzoomout")) {
			scene2d.setScaleFactorX(scene2d.getScaleFactorX() * scalefactor);
		}
		if (ev.getActionCommand().equals("yzoomout")) {
			scene2d.setScaleFactorY(scene2d.getScaleFactorY() * scalefactor);
		}
		if (ev.getActionCommand().equals("xzoomin")) {
			scene2d
				.setScaleFactorX(scene2d.getScaleFactorX() * 1.0 / scalefactor);
		}
		if (ev.getActionCommand().equals("yzoomin")) {
			scene2d
				.setScaleFactorY(scene2d.getScaleFactorY() * 1.0 / scalefactor);
		}
		if (ev.getActionCommand().equals("axes_equal")) {
			// Switching mode throws away any previous zoom: the scene gets the original limits
			// back and both factors return to 1.0.
			scene2d.setLimits(limits);
			scene2d.axesequal(true);
			scene2d.setScaleFactorX(1.0);
			scene2d.setScaleFactorY(1.0);
		}
		if (ev.getActionCommand().equals("axes_independent")) {
			scene2d.setLimits(limits);
			scene2d.axesequal(false);
			scene2d.setScaleFactorX(1.0);
			scene2d.setScaleFactorY(1.0);
		}
		// Runs after every command so the enabled buttons follow the mode the scene now reports,
		// then the drawing is redrawn.
		update();
		mathpanel2d.repaint();
	}

	/**
	 * Aktualisiert das ScalePanel.<br>
	 * (Veraenderungen des Limits, einstellen der Zoom-Optionen, enable/disable
	 * der Buttons)
	 */
	public void update() {
		// The limits are refreshed on each call, so a later axes switch restores the scene's
		// current original limits.
		this.limits = (CoordinateRect2D) mathpanel2d.getScene2d()
			.getOriginalLimits().clone();

		// The selection follows the scene's state, not the option the user clicked.
		if (mathpanel2d.getScene2d().isAxesEqualEnabled()) {
			optAxesEqual.setSelected(true);
		} else {
			optAxesIndependent.setSelected(true);
		}

		// The if above has just selected exactly one option, so this branch follows the scene's
		// mode.
		if (optAxesEqual.isSelected()) {
			optAxesEqual.setSelected(true);
			buttonXZoomIn.setEnabled(false);
			buttonXZoomOut.setEnabled(false);
			buttonYZoomIn.setEnabled(false);
			buttonYZoomOut.setEnabled(false);
			buttonBothZoomIn.setEnabled(true);
			buttonBothZoomOut.setEnabled(true);
		} else { // ZoomRange variable
			optAxesIndependent.setSelected(true);
			buttonXZoomIn.setEnabled(true);
			buttonXZoomOut.setEnabled(true);
			buttonYZoomIn.setEnabled(true);
			buttonYZoomOut.setEnabled(true);
			buttonBothZoomIn.setEnabled(false);
			buttonBothZoomOut.setEnabled(false);
			optAxesIndependent.setSelected(true);
		}
	}

	/**
	 * Setzt den Skalierungsfaktor
	 * 
	 * @param factor
	 *            Skalierungsfaktor >1 (andernfalls wird
	 *            IllegalArgumentException geworfen
	 */
	public void setScaleFactor(double factor) {
		// Only a factor above 1 is accepted, so zoom out always enlarges and zoom in shrinks; 1.0
		// is rejected because it would change nothing.
		if (factor <= 1.0) {
			throw new IllegalArgumentException("");
		}
		scalefactor = factor;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Only enabling re-syncs the options and buttons with the scene; disabling leaves their
		// state as it was.
		if (enabled) {
			if (mathpanel2d.getScene2d().isAxesEqualEnabled()) {
				optAxesEqual.setSelected(true);
			} else {
				optAxesIndependent.setSelected(true);
			}
			update();
		}
	}

}
