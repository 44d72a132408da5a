/*
 * Lets the user pick a cross or a frame for the 2D axes and switch the grid on or off. The
 * constructor sets all three controls from the current state of axes2d. Every control reports to
 * the same actionPerformed, which writes both settings back from the controls and repaints
 * mathpanel2d so the change appears at once.
 */
package uibk.mtk.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import uibk.mtk.draw2d.axes2d.Axes2D;
import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.swing.base.TitledPanel;

/**
 * Panel fuer den Stil der Achsen: Achsenkreuz oder Rahmen, Gitter ein/aus
 */
@SuppressWarnings("serial")
public class PanelAxes2DStyle extends TitledPanel implements ActionListener {

	private Axes2D axes2d;
	private MathPanel2D mathpanel2d;
	private JRadioButton optCross, optFrame;
	private JCheckBox checkGrid;

	public PanelAxes2DStyle(Axes2D axes2d, MathPanel2D mathpanel2d) {
		super(Messages.getString("PanelAxes2DStyle.0")); //$NON-NLS-1$
		this.axes2d = axes2d;
		this.mathpanel2d = mathpanel2d;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		optCross = new JRadioButton(Messages.getString("PanelAxes2DStyle.1"), //$NON-NLS-1$
			axes2d.getStyle() == Axes2D.STYLE_CROSS);
		optFrame = new JRadioButton(Messages.getString("PanelAxes2DStyle.2"), //$NON-NLS-1$
			axes2d.getStyle() == Axes2D.STYLE_FRAME);
		checkGrid = new JCheckBox(Messages.getString("PanelAxes2DStyle.3"), //$NON-NLS-1$
			axes2d.isGridEnabled());
		// Grouping makes the two radio buttons exclusive, so actionPerformed can read the style
		// from optFrame alone.
		ButtonGroup group = new ButtonGroup();
		group.add(optCross);
		group.add(optFrame);
		optCross.addActionListener(this);
		optFrame.addActionListener(this);
		checkGrid.addActionListener(this);
		add(optCross);
		add(optFrame);
		add(checkGrid);
	}

	public void actionPerformed(ActionEvent ev) {
		// Both settings are rewritten on every event, whichever control fired. Any state where
		// optFrame is not selected maps to the cross style.
		axes2d.setStyle(optFrame.isSelected() ? Axes2D.STYLE_FRAME : Axes2D.STYLE_CROSS);
		axes2d.setGrid(checkGrid.isSelected());
		mathpanel2d.repaint();
	}
}
