package uibk.applets.dynamicsystems2d;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import uibk.mtk.draw2d.objects.Graph2D;
import uibk.mtk.math.Interval;
import uibk.mtk.math.functions.ParsedFunction;
import uibk.mtk.math.parsing.ODEParser;
import uibk.mtk.swing.PanelLoadExample;
import uibk.mtk.swing.base.IntervalTextField;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TitledPanel;

/**
 * Panel für die Lösung von nichtautonomen Differentialgleichungssystemen.
 * Im Prinzip können beliebige Systeme 1. Ordnung gelöst werden, in dieser
 * Applikation ist das Integrationsinterval an die t-x-Ebene gebunden.
 */

class PanelNonAutonomDGL extends MPanel implements ActionListener {
	/**
	 * Shared applet state; this panel writes into its non-autonomous solver, the solution graph
	 * and the plot panel, and reads nothing back but the solver's result.
	 */
	AppletDynamicSystems2D main;	
	JTextField textInitialCondition;
	JTextField textDGL;	
	IntervalTextField textInterval;	
	double[] initials;
			
	public PanelNonAutonomDGL(AppletDynamicSystems2D main) {
		this.main = main;			
		initComponents();		
	}
	
	/**
	 * Setze Anfangswert der Differentialgleichung
	 */
	
	private boolean setInitials() { 		
		ODEParser.InitialCondition ic;
		try {
			ic = ODEParser.parseInitialCondition(
					textInitialCondition.getText(), 'x', false);
		}
		catch(Exception e) {
			main.mathpanel2d.reportError(e);
			return false;
		}		
		// The parsed initial vector is kept in a field because solveDGL passes it to the solver
		// after the interval has also been read.
		initials = ic.x0;
		// The vector is (t0, x(t0)), as ODEParser prepends the start time, so one value for x gives
		// two entries; any other count is rejected here, before it can reach the solver.
		if (initials.length != 2) {				
			main.mathpanel2d.reportError(Messages.getString("PanelNonAutonomDGL.0")); //$NON-NLS-1$
			return false;
		}		
		return true;		
	}

	/**
	 * Setze gewöhnliche Differentialgleichung
	 */
	
	private boolean setFunction() {		
        try {
        	String[] dgl = { textDGL.getText() };
        	ParsedFunction f =ODEParser.parse(dgl,AppletDynamicSystems2D.VARSNONAUTO,false); 	
        	main.odesolverNonAutonom.setDGL(f);        	
	    	return true;
        }
		catch(Exception e) {
			main.mathpanel2d.reportError(Messages.getString("PanelNonAutonomDGL.1"),e); //$NON-NLS-1$
		}
		return false;
	}
    
	/**
	 * Graph über Lösung
	 */
	
	private void addGraph(Vector sol) {		
		// Clearing first means a null or empty result leaves an empty plot rather than the
		// previous curve.
		main.graphflow.clear();				
		if (sol == null || sol.size() < 1) 
			return;		
        //Graph erstellen
        Graph2D graph = new Graph2D();
				
		//Wenn Lösung vorhanden, Punkte hinzufügen
		if (sol.size() > 1) {
			// Only reached with at least two points, so a single point is never drawn. Entries 0
			// and 1 of each element become the plotted x and y.
			for(int i=0;i<sol.size();i++) {
				double[] p = (double[]) sol.elementAt(i);							
				graph.addPoint(p[0],p[1]);		
			}						
			graph.setColor(AppletDynamicSystems2D.SOLOPLOT);										
			main.graphflow.addGraph(graph);					
			//zeichenbereich so setzen, dass Plot ganz sichtbar ist       
	        main.mathpanel2d.getScene2d().enableRound(true); 
			// The view is fitted to the new curve so the whole solution is visible.
			main.mathpanel2d.getScene2d().setLimits(graph.getLimits());    
			//Vektorfeld ausblenden
			main.graphvectorfield.setVisible(false);
			//Achsenverhältnis kann wieder eingestellt werden
			main.panelscaleaxes.setEnabled(true); 			
			// Switching to a solution plot undoes what drawing a vector field sets: the field is
			// hidden, axis scaling is re-enabled and mouse clicks stop starting solutions.
			main.panelscaleaxes.update();
			//Lösungen werden nicht mehr per Mausklick berechnet
			main.calcSolFromClick=false;
		}						
	}
	
	/**
	 * Löse DGL 
	 */
	
	void solveDGL() {
		Vector sol = null;
		// The equation is parsed first, and the short-circuit skips the initial condition when it
		// fails, so only one error is reported.
		if (!setFunction() || !setInitials()) return;		
		Interval interval;
		try {
		interval = textInterval.getInterval();
		}
		catch(Exception e) {
			main.mathpanel2d.reportError(e.getMessage());
			return;
		}		
		// The start time is t0 of x(t0)=..., which is also the first entry of initials (t' = 1), so
		// the interval from the text field is an interval of t.
		main.odesolverNonAutonom.setInitialCondition(initials[0],initials);		
		main.odesolverNonAutonom.setIntegrationInterval(interval);
		try {
			sol = main.odesolverNonAutonom.solve(null);
		}
		catch(Exception ex) {
			main.mathpanel2d.reportError(ex);
			return;
		}
		// The returned points are plotted even when integrationSuccess() below is false, so
		// whatever was computed stays visible next to the error message.
		addGraph(sol);
		main.mathpanel2d.repaint();		
		if (main.odesolverNonAutonom.integrationSuccess()) {
			main.mathpanel2d.reportSuccess(
				Messages.getString("PanelNonAutonomDGL.2")); //$NON-NLS-1$
		}
		else { 
			main.mathpanel2d.reportError(Messages.getString("PanelNonAutonomDGL.3")); //$NON-NLS-1$
		}
	}
	
	/**
	 * Eventhandler
	 */
	
	public void actionPerformed(ActionEvent ev) {
		// All four controls share this command, so pressing Enter in any text field solves just
		// like the button does.
		if (ev.getActionCommand().equals("solve_nonautonnom_dgl")){ //$NON-NLS-1$
			solveDGL();
		}
	}
	
	/**
	 * Erzeuge GUI Komponenten 
	 */
	
	void initComponents() {
		//Hauptlayout
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
					
		//Panel für Lösungsaufgabe erstellen
		MPanel panelsolve = new TitledPanel(Messages.getString("PanelNonAutonomDGL.5")); //$NON-NLS-1$
		panelsolve.setLayout(new GridBagLayout());
		//GUI Komponenten
		textInitialCondition = new JTextField(10);		
		// This string must match the check in actionPerformed exactly, or Enter does nothing.
		textInitialCondition.setActionCommand("solve_nonautonnom_dgl"); //$NON-NLS-1$
		textInitialCondition.addActionListener(this);	 
		textInitialCondition.setToolTipText(Messages.getString(
			"PanelNonAutonomDGL.7")); //$NON-NLS-1$
		//DGL	
		textDGL = new JTextField(10);
		textDGL.setActionCommand("solve_nonautonnom_dgl"); //$NON-NLS-1$
		textDGL.addActionListener(this);	 
		textDGL.setToolTipText(
			Messages.getString("PanelNonAutonomDGL.9")+ //$NON-NLS-1$
			AppletDynamicSystems2D.VARSNONAUTO[0]+
			Messages.getString("PanelNonAutonomDGL.10")+ //$NON-NLS-1$
			AppletDynamicSystems2D.VARSNONAUTO[1]+
			Messages.getString("PanelNonAutonomDGL.11")); //$NON-NLS-1$
		//Interval
		textInterval = new IntervalTextField(10,
			Messages.getString("PanelNonAutonomDGL.12"),true);		 //$NON-NLS-1$
		textInterval.setActionCommand("solve_nonautonnom_dgl"); //$NON-NLS-1$
		textInterval.addActionListener(this);
		textInterval.setToolTipText(
			Messages.getString("PanelNonAutonomDGL.14")); //$NON-NLS-1$
		
		JLabel labelInitialCondition = new JLabel(
			Messages.getString("PanelNonAutonomDGL.15")); //$NON-NLS-1$
		
		JLabel labelDGL = new JLabel("x'(t)="); //$NON-NLS-1$
		JLabel labelIntervall = new JLabel(
			Messages.getString("PanelNonAutonomDGL.17")); //$NON-NLS-1$
		JButton buttonCalc = new JButton(
			Messages.getString("PanelNonAutonomDGL.18")); //$NON-NLS-1$
		buttonCalc.setActionCommand("solve_nonautonnom_dgl"); //$NON-NLS-1$
		buttonCalc.addActionListener(this);
		//Komponenten hinzufügen		
		panelsolve.add(labelDGL,
				new GridBagConstraints(0,0,1,1,0,0,
				GridBagConstraints.EAST,GridBagConstraints.NONE,
				new Insets(5,0,0,0),0,0));
		panelsolve.add(textDGL,
				new GridBagConstraints(1,0,3,1,0,0,
				GridBagConstraints.WEST,GridBagConstraints.NONE,
				new Insets(5,5,0,0),0,0));		
		panelsolve.add(labelInitialCondition,
				new GridBagConstraints(0,1,1,1,0,0,
				GridBagConstraints.EAST,GridBagConstraints.NONE,
				new Insets(5,0,0,0),0,0));
		panelsolve.add(textInitialCondition,
				new GridBagConstraints(1,1,1,1,0,0,
				GridBagConstraints.WEST,GridBagConstraints.NONE,
				new Insets(5,5,0,0),0,0));		
		panelsolve.add(labelIntervall,
				new GridBagConstraints(0,2,1,1,0,0,
				GridBagConstraints.EAST,GridBagConstraints.NONE,
				new Insets(5,0,0,0),0,0));
		panelsolve.add(textInterval,
				new GridBagConstraints(1,2,1,1,0,0,
				GridBagConstraints.WEST,GridBagConstraints.NONE,
				new Insets(5,5,0,0),0,0));		
		// The button spans both columns and is centred under the fields.
		panelsolve.add(buttonCalc,
				new GridBagConstraints(0,3,2,1,0,0,
				GridBagConstraints.CENTER,GridBagConstraints.NONE,
				new Insets(10,0,0,0),0,0));
		//Panel hinzufügen
		add(panelsolve);
		//Panel 'Beispiele'
		add(createPanelLoadExamples());		
	}
	
	/**
	 * Panel für Beispiele
	 */
		
	MPanel createPanelLoadExamples() {			
		//Optionaufbau
		String options[] = {
			Messages.getString("PanelNonAutonomDGL.20"), //$NON-NLS-1$
			Messages.getString("PanelNonAutonomDGL.21") //$NON-NLS-1$
		};
		//Optionsfelder		
		JTextField textfields[] = {
			textDGL,
			textInitialCondition,
			textInterval
		};		
		//Optionswerte		
		String valueset[][] = {
			{"x","x(0)=1","[-2,2]"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{"t","x(0)=-1","[-2,2]"}}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$		
	
		// Row i of valueset belongs to option i, and its columns fill textfields in order. The
		// first row sets the equation to "x", the initial condition to "x(0)=1" and the interval
		// to "[-2,2]".
		return new PanelLoadExample(Messages.getString("PanelNonAutonomDGL.28"), //$NON-NLS-1$
			Messages.getString("PanelNonAutonomDGL.29"),options,textfields,valueset); //$NON-NLS-1$
	}
	
				
	
}
