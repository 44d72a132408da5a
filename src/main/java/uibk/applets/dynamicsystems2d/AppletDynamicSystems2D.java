/*
 * Sets up a two-dimensional dynamic-systems applet: a plot panel holding axes, a vector-field
 * graph and a multi-graph for solution curves, next to a tabbed control panel. Two ODE solvers,
 * one for the autonomous system in x,y and one for the non-autonomous system in t,x, get the same
 * integrator settings before any panel can use them. Fields are package-visible because the mouse
 * listener and the control panels read and change them directly, and PanelCommand fills in the
 * panel fields while the control panel is built.
 */
package uibk.applets.dynamicsystems2d;

import java.awt.Color;

import uibk.mtk.draw2d.axes2d.Axes2D;
import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.objects.GraphVectorField2D;
import uibk.mtk.draw2d.objects.MultiGraph2D;
import uibk.mtk.math.ODESolver;
import uibk.mtk.swing.PanelScale2D;
import uibk.mtk.swing.appletbase.AppletBase;

public class AppletDynamicSystems2D extends AppletBase
{

	/**
	 * Gates click-to-solve: while true, left clicks in the coordinate area start a trajectory and
	 * mouse moves report coordinates; PanelAutonomDGL.addGraph resets it to false.
	 */
	boolean calcSolFromClick = false;
	
	MathPanel2D mathpanel2d = new MathPanel2D();

	MultiGraph2D graphflow;
	GraphVectorField2D graphvectorfield;
	
	PanelVectorField panelvectorfield;
	PanelAutonomDGL panelsolvedglAutonom;
	PanelNonAutonomDGL panelsolvedglNonAutonom;
	PanelScale2D panelscaleaxes;
	
	Axes2D axes2d;

	static final Color SOLOPLOT = Color.blue;
	static final char VARSNONAUTO[] = { 't', 'x' };
	ODESolver odesolverNonAutonom= new ODESolver();
	
	/**
	 * Variable names passed to ODEParser for the two components of the autonomous system.
	 */
	static final char VARSAUTO[] = {'x','y'};
	ODESolver odesolverAutonom= new ODESolver();	
	
	// Integratorsettings:
	static final double DEFAULT_TOL = 1.0e-6;
	static final int DEFAULT_MAXSTEPS = 2000;
	static final boolean DEFAULT_DENSEOUTPUT = true;
	static final double DENSEOUTPUT_STEP = 0.01;

	static final Double MINEPS = new Double("1E-10");
	static final Integer MAXITER = new Integer("10000");
	static final Integer MINITER = new Integer("10");
	
	/**
	 * Red with alpha 100 of 255, used for the vector field once a clicked trajectory is drawn over
	 * it.
	 */
	static final Color COLORVECTORFIELDLIGHT = new Color(255,0,0,100);
	static final Color COLORVECTORFIELD = Color.red;

	static final int MINSIZE_VECTORFIELD=2;	
	static final int MAXSIZE_VECTORFIELD=40;	
	static final int DEFAULTSIZE_VECTORFIELD=25;
	   	

	public void initodesolver() 
	{
    	// Integrator einrichten:		
		odesolverAutonom.setMaxSteps(DEFAULT_MAXSTEPS);
		odesolverNonAutonom.setMaxSteps(DEFAULT_MAXSTEPS);
		
		odesolverAutonom.setTOL(DEFAULT_TOL);
		odesolverNonAutonom.setTOL(DEFAULT_TOL);

		// Dense Output: zwischen den gelieferten Punkten interpolieren
		odesolverAutonom.enableDenseOutput(DEFAULT_DENSEOUTPUT);
		odesolverNonAutonom.enableDenseOutput(DEFAULT_DENSEOUTPUT);

		odesolverAutonom.setHDense(DENSEOUTPUT_STEP);
		odesolverNonAutonom.setHDense(DENSEOUTPUT_STEP);
	
		
	}
	
	/**
	 * Komponenten des Applets initialisieren und auf die Panels setzen
	 */
	protected void initComponents() 
	{		
		super.initComponents();
		
		initodesolver();
		
		// Achsen, Vektorfeld und Lösungskurven anlegen:
		axes2d = new Axes2D();
		graphvectorfield = new GraphVectorField2D();
		graphflow = new MultiGraph2D();
		graphvectorfield.setVisible(false);
		
		// Listener anhängen:		
		MyMouseListener mouselistener = new MyMouseListener(this);
		
		mathpanel2d.addMouseListener(mouselistener);
		mathpanel2d.addMouseMotionListener(mouselistener);
		
		mathpanel2d.add(axes2d);
		mathpanel2d.add(graphvectorfield);
		mathpanel2d.add(graphflow);
		
		super.setMainPanel(mathpanel2d);
		// PanelCommand's constructor creates the vector-field, solver and scale panels and stores
		// them in this object's fields, so those fields stay null until this line has run.
		super.setControlPanel(new PanelCommand(this));		
		
	}// end initComponents

	public static void main(String[] args) 
	{
		runmain(new AppletDynamicSystems2D(),Messages.getString("AppletDynamicSystems2D.3")); //$NON-NLS-1$
	}
	
}
