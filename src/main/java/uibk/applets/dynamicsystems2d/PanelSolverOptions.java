/*
 * Lets the user set the tolerance, the maximum number of steps and dense output, and writes each
 * value into both ODE solvers of the applet at once. The fields are filled from the autonomous
 * solver alone, so what they show matches the non-autonomous solver only while both hold the same
 * settings. Pressing Enter in either number field or clicking the button sends the command
 * "applychanges". Both numbers are read before any solver is changed, so a bad entry leaves both
 * solvers as they were.
 */
package uibk.applets.dynamicsystems2d;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

import uibk.mtk.swing.base.DoubleTextField;
import uibk.mtk.swing.base.IntegerTextField;
import uibk.mtk.swing.base.TitledPanel;

/**
 * Optionen und Einstellungen für den ODE Solver werden eingestellt 
 */
 
public class PanelSolverOptions extends TitledPanel implements ActionListener {	
	/**
	 * Applet that holds the two solvers and the drawing panel used for messages; set once in the
	 * constructor.
	 */
	AppletDynamicSystems2D main;	
	DoubleTextField textEps;
	IntegerTextField textMaxIterations;	
	JCheckBox checkDenseOutput;	
	
	/**
	 * Konstruktor
	 */
	
	public PanelSolverOptions(AppletDynamicSystems2D main) {
		super(Messages.getString("PanelSolverOptions.0")); //$NON-NLS-1$
		this.main = main;		
		initComponents();
	}
	
	/**
	 * Einstellungen übernehmen
	 */
	
	private void applychanges() {
		double eps;
		int maxiter;	
		//lese Werte aus Maske
		try {
			// If either getValue throws, the error is shown on the drawing panel and the method
			// returns before any setter runs, so the two solvers never end up with only some of
			// the new values.
			eps = textEps.getValue();
			maxiter = textMaxIterations.getValue();			
		}
		catch(Exception e) {
			main.mathpanel2d.reportError(e);
			return;
		}
		//setze Einstellungen im Solver
		main.odesolverAutonom.setTOL(eps);
		// Each setting goes to both solvers as a pair, so a tolerance of 1e-6 with 500 steps ends
		// up in the autonomous and the non-autonomous solver alike.
		main.odesolverNonAutonom.setTOL(eps);
		main.odesolverAutonom.setMaxSteps(maxiter);
		main.odesolverNonAutonom.setMaxSteps(maxiter);
		//dense Output
		main.odesolverAutonom.enableDenseOutput(
			checkDenseOutput.isSelected());
		main.odesolverNonAutonom.enableDenseOutput(
			checkDenseOutput.isSelected());
		//zeige Erfolgsmeldung an
		main.mathpanel2d.reportSuccess(
			Messages.getString("PanelSolverOptions.1")); //$NON-NLS-1$
	}
	
	/**
	 * Eventhandler
	 */
	
	public void actionPerformed(ActionEvent event) {
		// Only the shared command of the two number fields and the button is handled. The checkbox
		// has no listener, so ticking it has no effect until the next apply.
		if (event.getActionCommand().equals("applychanges")) { //$NON-NLS-1$
			applychanges();
		}
	}
	
	/**
	 * Erzeuge GUI Komponenten
	 */
	
	void initComponents()  {
		// Rows of the grid: tolerance, maximum steps, then the checkbox and the button, each of
		// the last two spanning both columns.
		setLayout(new GridBagLayout());
		//toleranz		
		textEps = new DoubleTextField(10,
			AppletDynamicSystems2D.MINEPS,null,true,
			Messages.getString("PanelSolverOptions.3")); //$NON-NLS-1$
		textEps.setActionCommand("applychanges"); //$NON-NLS-1$
		textEps.addActionListener(this);
		textEps.setToolTipText(
			Messages.getString("PanelSolverOptions.5")); //$NON-NLS-1$		
		//maximale Anzahl an Iterationen
		textMaxIterations = new IntegerTextField(10,
			AppletDynamicSystems2D.MINITER,AppletDynamicSystems2D.MAXITER,
			Messages.getString("PanelSolverOptions.6")); //$NON-NLS-1$
		textMaxIterations.setActionCommand("applychanges"); //$NON-NLS-1$
		textMaxIterations.addActionListener(this);
		textMaxIterations.setToolTipText(
			Messages.getString("PanelSolverOptions.8")); //$NON-NLS-1$		
		//Dense Output ein/aus		
		checkDenseOutput = new JCheckBox(
			Messages.getString("PanelSolverOptions.9")); //$NON-NLS-1$		
		//Standardwerte im Maske setzen
		textEps.setText(String.valueOf(main.odesolverAutonom.getTOL()));
		textMaxIterations.setText(
			String.valueOf(main.odesolverAutonom.getMaxSteps()));
		// The checkbox also starts from the autonomous solver's flag. The non-autonomous solver's
		// own flag is never shown, and the first apply overwrites it.
		checkDenseOutput.setSelected(
			main.odesolverAutonom.isDenseOutputEnabled());
		//Apply Button
		JButton buttonApply = new JButton(
			Messages.getString("PanelSolverOptions.10")); //$NON-NLS-1$
		buttonApply.setActionCommand("applychanges"); //$NON-NLS-1$
		buttonApply.addActionListener(this);
		buttonApply.setToolTipText(
			Messages.getString("PanelSolverOptions.12")); //$NON-NLS-1$	
		//Komponenten hinzufügen
		add( new JLabel(Messages.getString("PanelSolverOptions.13")), //$NON-NLS-1$
			new GridBagConstraints(0,0,1,1,0,0,
			GridBagConstraints.EAST, GridBagConstraints.NONE, 
			new Insets(5,0,0,0),0,0));
		add(textEps, 
			new GridBagConstraints(1,0,1,1,0,0,
			GridBagConstraints.WEST, GridBagConstraints.NONE, 
			new Insets(5,5,0,0),0,0));			
		add( new JLabel(Messages.getString("PanelSolverOptions.14")), //$NON-NLS-1$
		new GridBagConstraints(0,1,1,1,0,0,
			GridBagConstraints.EAST, GridBagConstraints.NONE, 
			new Insets(5,0,0,0),0,0));					
		add(textMaxIterations,
			new GridBagConstraints(1,1,1,1,0,0,
			GridBagConstraints.WEST,GridBagConstraints.NONE,
			new Insets(5,5,0,0),0,0));		
		add(checkDenseOutput,
			new GridBagConstraints(0,2,2,1,0,0,
			GridBagConstraints.WEST,GridBagConstraints.NONE,
			new Insets(5,0,0,0),0,0));		
		add(buttonApply,
			new GridBagConstraints(0,3,2,1,0,0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE, 
			new Insets(5,0,0,0),0,0));	
	}
}
