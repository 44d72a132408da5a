/*
 * Builds the right-hand control area as five tabs: vector field with presets, autonomous solver,
 * non-autonomous solver, axis scaling and style, and solver options. While building, it creates
 * the shared panels and stores them in the applet's fields, which the mouse listener and other
 * panels later reach through the applet. The preset panel in the first tab reads the vector-field
 * panel's text fields, so it has to be created after that panel.
 */
package uibk.applets.dynamicsystems2d;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import uibk.mtk.swing.PanelAxes2DStyle;
import uibk.mtk.swing.PanelLoadExample;
import uibk.mtk.swing.PanelScale2D;
import uibk.mtk.swing.base.MPanel;

/**
 * Panel für alles, steuer- und zeichenbaren im rechten Teil des Applets
 */
class PanelCommand extends MPanel { 
	
	private AppletDynamicSystems2D main;

	public PanelCommand(AppletDynamicSystems2D main) {
		this.main = main;
		initComponents();
	}

	/**
	 * init und layout der komponenten
	 */
	void initComponents() {

		setBorder(BorderFactory.createLineBorder(Color.black));
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// tab-panel
		JTabbedPane tabbedpane;

		// panels in 'tabs':

		MPanel tab1 = new MPanel();
		MPanel tab2 = new MPanel();
		MPanel tab3 = new MPanel();
		MPanel tab4 = new MPanel();
		MPanel tab5 = new MPanel();

		tab1.setLayout(new BoxLayout(tab1, BoxLayout.Y_AXIS));
		tab2.setLayout(new BoxLayout(tab2, BoxLayout.Y_AXIS));
		tab3.setLayout(new BoxLayout(tab3, BoxLayout.Y_AXIS));
		tab4.setLayout(new BoxLayout(tab4, BoxLayout.Y_AXIS));
		tab5.setLayout(new BoxLayout(tab5, BoxLayout.Y_AXIS));

		// Panels erzeugen:				
		main.panelvectorfield = new PanelVectorField(main);
		// The preset panel built further down takes this panel's text fields, so this assignment
		// has to come first.
		main.panelvectorfield.setMaximumSize(new Dimension(2000,440));
		
		main.panelsolvedglAutonom = new PanelAutonomDGL(main);
		main.panelsolvedglAutonom.setMaximumSize(new Dimension(2000,240));
		
		main.panelsolvedglNonAutonom = new PanelNonAutonomDGL(main);
		main.panelsolvedglNonAutonom.setMaximumSize(new Dimension(1990,220));

		tabbedpane = new JTabbedPane();

		main.panelscaleaxes = new PanelScale2D(main.mathpanel2d);
		main.panelscaleaxes.setMaximumSize(new Dimension(2000,220));
		// Scaling starts disabled; PanelAutonomDGL.addGraph enables it after plotting a solution
		// and a clicked trajectory disables it again.
		main.panelscaleaxes.setEnabled(false);
		PanelSolverOptions solveroptions = new PanelSolverOptions(main);
		solveroptions.setMaximumSize(new Dimension(2000,150));

		PanelAxes2DStyle axestyle = new PanelAxes2DStyle(main.axes2d,main.mathpanel2d);
					
		// panels dem tabbedpane hinzufügen:
		
		// tab1->Vectorfield Autonom:
		tab1.add(createPanelLoadExamples());
		// Presets sit above the vector-field panel whose fields they fill in.
		tab1.add(main.panelvectorfield);

		// tab2 -> DSolver Autonom:
		tab2.add(main.panelsolvedglAutonom);
		
		// tab3 -> DSolver NonAutonom:
		tab3.add(main.panelsolvedglNonAutonom);
			
		// tab4 -> Axes-Optionen:
		tab4.add(main.panelscaleaxes);	
		tab4.add(axestyle);
	
		// tab5 -> DSolver-Einstellungen:
		tab5.add(solveroptions);	
		
		// Tabs are added in the order of the tab panels, each with a title and a tooltip from the
		// message bundle.
		tabbedpane.addTab(Messages.getString("PanelCommand.0"), null, tab1, Messages.getString("PanelCommand.1")); //$NON-NLS-1$ //$NON-NLS-2$
		tabbedpane.addTab(Messages.getString("PanelCommand.2"), null, tab2, Messages.getString("PanelCommand.3")); //$NON-NLS-1$ //$NON-NLS-2$
		tabbedpane.addTab(Messages.getString("PanelCommand.4"), null, tab3, Messages.getString("PanelCommand.5")); //$NON-NLS-1$ //$NON-NLS-2$
		tabbedpane.addTab(Messages.getString("PanelCommand.6"), null, tab4, Messages.getString("PanelCommand.7")); //$NON-NLS-1$ //$NON-NLS-2$
		tabbedpane.addTab(Messages.getString("PanelCommand.8"), null, tab5, Messages.getString("PanelCommand.9"));		 //$NON-NLS-1$ //$NON-NLS-2$
				
		add( tabbedpane );

	}// initcomponents
	
	// /////////////////////////////////////////////////
	/**
	 * Panel für Ladebeispiele einrichten
	 */
	MPanel createPanelLoadExamples() {

		// Three options for the three rows of values; each row fills the two field components and
		// then x min, x max, y min, y max.
		String[] options = { Messages.getString("PanelCommand.10"),Messages.getString("PanelCommand.11"),Messages.getString("PanelCommand.12") };  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
		JTextField[] textfields = { 
				main.panelvectorfield.txtKomponenteX,
				main.panelvectorfield.txtKomponenteY,
				main.panelvectorfield.txtXmin,
				main.panelvectorfield.txtXmax,
				main.panelvectorfield.txtYmin,
				main.panelvectorfield.txtYmax};

		// A cubic system with its only equilibrium at the origin on [-5,5]², a predator-prey type
		// system with equilibria at (0,0) and (1,1) on [0,5]², and the saddle x'=x, y'=-y on
		// [-1,1]².
		String[][] values = {
				
				{"2x - y - x^3","x","-5","5","-5","5"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				{"x(y-1)","y(1-x)","0","5","0","5"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				{"x","-y","-1","1","-1","1"} }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		return new PanelLoadExample(Messages.getString("PanelCommand.31"), Messages.getString("PanelCommand.32"),  //$NON-NLS-1$//$NON-NLS-2$
				options, textfields, values);

	}// createPanelLoadExamples

	
	
}// PanelCommand
