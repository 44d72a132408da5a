/*
 * Provides the form for solving the autonomous system x'=f(x,y), y'=g(x,y) from a start point at
 * time 0 over a user interval, and plots the resulting curve. Every text field and the solve
 * button share one action command, so pressing Enter in any field or clicking the button runs
 * solveDGL. solveDGL parses the equations into the shared autonomous solver, checks the inputs,
 * integrates and hands the point list to addGraph, which replaces the flow graph, fits the view to
 * the curve and turns click-to-solve off. A preset panel can fill all four fields from canned
 * examples.
 */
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
import uibk.mtk.swing.base.InitialsTextField;
import uibk.mtk.swing.base.IntervalTextField;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TitledPanel;

class PanelAutonomDGL extends MPanel implements ActionListener 
{

	AppletDynamicSystems2D main;

	InitialsTextField textInitialCondition;
	JTextField textDGLX;
	JTextField textDGLY;	
	IntervalTextField textIntervall;	

	public PanelAutonomDGL(AppletDynamicSystems2D main) 
	{
		this.main = main;
		initComponents();
	}
	
	/**
	 * Parses the two component expressions with variables x and y into the shared solver; on a
	 * parse error it reports it and returns false so the caller stops before solving.
	 */
	private boolean setFunction()
	{
		try 
		{
			String[] dgl = new String[] {textDGLX.getText(),textDGLY.getText()};
			ParsedFunction f = ODEParser.parse( dgl, AppletDynamicSystems2D.VARSAUTO, true);
			main.odesolverAutonom.setDGL(f);		
			return true;
		} 
		catch (Exception e) 
		{
			main.mathpanel2d.reportError( Messages.getString("PanelAutonomDGL.0"),e ); //$NON-NLS-1$
			return false;
		}
		
	}

	/**
	 * Replaces whatever is in the flow graph with the given solution, including curves added by
	 * mouse clicks.
	 */
	private void addGraph(Vector sol) 
	{
		// dann alten löschen:
		main.graphflow.clear();  

		// The graph is cleared even for a null or empty result, so such a run leaves no curve.
		if (sol==null || sol.size()<1) return;
		Graph2D graph = new Graph2D();
		
		// A single point cannot form a curve, so nothing is drawn and the view, scale panel and
		// click mode stay as they were.
		if (sol.size()>1)
		{
			
			for (int i=0;i<sol.size();i++) 
			{
				double[] p = (double[]) sol.elementAt(i);
				// Only the first two entries of each point are plotted, as x and y.
				graph.addPoint( p[0], p[1] ); 
			}		
			graph.setColor( AppletDynamicSystems2D.SOLOPLOT );
			main.graphflow.addGraph(graph);
			main.mathpanel2d.getScene2d().enableRound(true);
			// Takes the scene limits from the new curve itself.
			main.mathpanel2d.getScene2d().setLimits( graph.getLimits() );
			
			main.graphvectorfield.setVisible(false);
			
			// Scaleobject auf änderbar setzen:
			main.panelscaleaxes.setEnabled(true);
			main.panelscaleaxes.update();
			// Turns click-to-solve off, matching the now hidden vector field.
			main.calcSolFromClick=false;
		}
		
	}
	
	/**
	 * DGL lösen. Parameter aus Textfeldern lesen und
	 * Lösungskurve zeichnen
	 */
	void solveDGL() 
	{
		
		Vector sol=null;
		
		// The equations are parsed before the fields are read, so a parse error stops the run
		// before any input is checked.
		if ( !setFunction()) return;	
		
		double[] initials;
		Interval interval;
		try 
		{	
			initials = textInitialCondition.getValues();
			interval = textIntervall.getInterval();	
		} catch (Exception e) 
		{
			main.mathpanel2d.reportError( e.getMessage() );
			return;
		}
					
		// The system has two components, so exactly two start values are needed; e.g. (0,1)
		// passes, (0,1,2) is rejected.
		if (initials.length!=2) 
		{
			main.mathpanel2d.reportError( Messages.getString("PanelAutonomDGL.1") ); //$NON-NLS-1$
			return;
		}
		
		// Start time is 0, matching the (x(0),y(0)) label.
		main.odesolverAutonom.setInitialCondition(0, initials);
		main.odesolverAutonom.setIntegrationInterval(interval);
    	   	
		
		try 
		{			
			sol = main.odesolverAutonom.solve(null);
		}
		catch (Exception ex)
		{
			main.mathpanel2d.reportError(ex);
			return;
		}
		
		// The curve is drawn before the success check, so whatever the solver returned is shown
		// even when integration reports failure.
		addGraph(sol);
		main.mathpanel2d.repaint();
		
		if (main.odesolverAutonom.integrationSuccess()) 
			main.mathpanel2d.reportSuccess( Messages.getString("PanelAutonomDGL.2") ); //$NON-NLS-1$
		else
			main.mathpanel2d.reportError( Messages.getString("PanelAutonomDGL.3") ); //$NON-NLS-1$
		
			
	}// solveDGL
	

	public void actionPerformed(ActionEvent ev) {
		// This string must match the one set on every field and the button, spelling included.
		if (ev.getActionCommand().equals("solve_autonnom_dgl")) {
			solveDGL();

		} // solveDGL

	}// actionperformed

	/**
	 * init und layout der komponenten
	 */
	void initComponents() 
	{

		// Grid rows 0 to 4 hold the x' equation, the y' equation, the start point, the interval
		// and the button, with labels in column 0 and inputs in column 1.
		MPanel panelsolve = new TitledPanel(Messages.getString("PanelAutonomDGL.5")); //$NON-NLS-1$
		panelsolve.setLayout(new GridBagLayout());

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		textInitialCondition = new InitialsTextField( 10, true, Messages.getString("PanelAutonomDGL.6") ); //$NON-NLS-1$
		textInitialCondition.setActionCommand("solve_autonnom_dgl"); //$NON-NLS-1$
		textInitialCondition.addActionListener(this);
		textInitialCondition.setToolTipText( Messages.getString("PanelAutonomDGL.8") ); //$NON-NLS-1$

		textDGLX = new JTextField(10);
		textDGLX.setActionCommand("solve_autonnom_dgl"); //$NON-NLS-1$
		textDGLX.addActionListener(this);
		textDGLX.setToolTipText( Messages.getString("PanelAutonomDGL.10") ); //$NON-NLS-1$
		
		textDGLY = new JTextField(10);
		textDGLY.setActionCommand("solve_autonnom_dgl"); //$NON-NLS-1$
		textDGLY.addActionListener(this);
		textDGLY.setToolTipText( Messages.getString("PanelAutonomDGL.12") ); //$NON-NLS-1$		
		
		textIntervall = new IntervalTextField(10,Messages.getString("PanelAutonomDGL.13"),true); //$NON-NLS-1$
		textIntervall.setActionCommand("solve_autonnom_dgl");		 //$NON-NLS-1$
		textIntervall.addActionListener(this);
		textIntervall.setToolTipText( Messages.getString("PanelAutonomDGL.15") ); //$NON-NLS-1$
		

		// ////////
		// DGL-Löser-Teil
		// /////////////

		JButton jButtonCalc = new JButton(Messages.getString("PanelAutonomDGL.16")); //$NON-NLS-1$
		jButtonCalc.setActionCommand("solve_autonnom_dgl"); //$NON-NLS-1$
		jButtonCalc.addActionListener(this);

		// x,y-Vektor:
		// 
		panelsolve.add(new JLabel("x'="), new GridBagConstraints( //$NON-NLS-1$
				0,0,1,1,0,0,GridBagConstraints.EAST,
				GridBagConstraints.NONE,new Insets(5,0,0,0),0,0 ) );
		// The equation fields span three grid columns, the other inputs one.
		panelsolve.add(textDGLX, new GridBagConstraints(
				1,0,3,1,0,0,GridBagConstraints.WEST,
				GridBagConstraints.NONE,new Insets(5,5,0,0),0,0 ) );
		
		panelsolve.add(new JLabel("y'="), new GridBagConstraints( //$NON-NLS-1$
				0,1,1,1,0,0,GridBagConstraints.EAST,
				GridBagConstraints.NONE,new Insets(5,0,0,0),0,0 ) );
		panelsolve.add(textDGLY, new GridBagConstraints(
				1,1,3,1,0,0,GridBagConstraints.WEST,
				GridBagConstraints.NONE,new Insets(5,5,0,0),0,0 ) );		
		
		// Anfangsbedingung:
		// ////////////////////	  
		panelsolve.add(new JLabel("(x(0),y(0))="), new GridBagConstraints( //$NON-NLS-1$
				0,2,1,1,0,0,GridBagConstraints.EAST,
				GridBagConstraints.NONE,new Insets(5,0,0,0),0,0 ) );
		panelsolve.add(textInitialCondition, new GridBagConstraints(
				1,2,1,1,0,0,GridBagConstraints.WEST,
				GridBagConstraints.NONE,new Insets(5,5,0,0),0,0 ) );
		
		
		// Integrationsintervall:
		// /////////////////////////
		panelsolve.add(new JLabel(Messages.getString("PanelAutonomDGL.21")), new GridBagConstraints( //$NON-NLS-1$
				0,3,1,1,0,0,GridBagConstraints.EAST,
				GridBagConstraints.NONE,new Insets(5,0,0,0),0,0 ) );
		panelsolve.add(textIntervall, new GridBagConstraints(
				1,3,1,1,0,0,GridBagConstraints.WEST,
				GridBagConstraints.NONE,new Insets(5,5,0,0),0,0 ) );

		
		// Button für Lösen:
		// //////////
		panelsolve.add(jButtonCalc, new GridBagConstraints(
				0,4,2,1,0,0,GridBagConstraints.CENTER,
				GridBagConstraints.NONE,new Insets(10,0,0,0),0,0 ) );

		add(panelsolve);		
		
		// Panel für Beispiele laden einfügen:
		add( createPanelLoadExamples() ); 		
		

	}
	
	// /////////////////////////////////////////////////
	/**
	 * Panel für ladebeispiele einrichten
	 */
	MPanel createPanelLoadExamples() 
	{

		// Rows of values line up by position with these options and with the four text fields.
		String[] options = { Messages.getString("PanelAutonomDGL.22"), Messages.getString("PanelAutonomDGL.23") };  //$NON-NLS-1$//$NON-NLS-2$ 
		JTextField[] textfields = { 
				textDGLX,textDGLY,textInitialCondition,textIntervall };

		// x'=y, y'=-x from (0,1) gives x=sin t, y=cos t, one full turn of the unit circle over
		// [0,2π]; adding x/5 to x' makes the eigenvalues 0.1±i·√0.99, so the second example
		// spirals outward.
		String[][] values = {				
				{"y","-x","(0,1)","[0,2*pi]"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				{"y+x/5","-x","(0,1)","[0,25]"} }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		return new PanelLoadExample( Messages.getString("PanelAutonomDGL.32"), Messages.getString("PanelAutonomDGL.33"),			 //$NON-NLS-1$ //$NON-NLS-2$
				options, textfields, values);

	}// createPanelLoadExamples

	

}
