/*
 * Builds the input panel for a plane vector field and draws the field when asked. Every text field
 * and the draw button send "drawvectorfield". The handler then turns off rounding and equal axes,
 * picks the arrow mode from the radio buttons, parses the two components and the drawing
 * rectangle, sets a square grid from the slider, shows the field, clears the solution curves and
 * switches the applet to computing solutions from mouse clicks. Parse errors are reported on the
 * drawing panel, and steps done before the failing one stay in effect.
 */
package uibk.applets.dynamicsystems2d;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import uibk.mtk.draw2d.objects.GraphVectorField2D;
import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.math.functions.VectorField2D;
import uibk.mtk.math.parsing.Misc;
import uibk.mtk.math.parsing.VectorFieldParser;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TitledPanel;

/**
 * Panel für das Vektorfeld
 */

 class PanelVectorField extends MPanel implements ActionListener { 
	/**
	 * Applet whose scene, vector field graph, solution graphs and click flag this panel changes.
	 */
	AppletDynamicSystems2D main; 
	JTextField txtXmin; 
	JTextField txtXmax; 
	JTextField txtYmin; 
	JTextField txtYmax; 
	/**
	 * The two buttons share a group, so only one is selected. They have no listener, so the choice
	 * is read only when the field is drawn.
	 */
	JRadioButton optSameLength; 
	JRadioButton optScaleLength; 
	/**
	 * Created when the field is initialised, so it already exists when createPanelDefine attaches
	 * its listener and sets its range. Its value gives the number of grid points on each axis.
	 */
	JSlider sliderGridPoints = new JSlider(); 
	JTextField txtKomponenteX; 
	JTextField txtKomponenteY; 
	/**
	 * Kept as a field because the slider listener rewrites its text.
	 */
	JLabel labelGrid; 
	 
	/** 
	 * Eventhandler 
	 */ 
	public void actionPerformed(ActionEvent ev) { 
		if (ev.getActionCommand().equals("drawvectorfield")){ //$NON-NLS-1$ 
			// Rounding and equal axes are switched off, and the scale-axes panel is refreshed to
			// match. addGraph in PanelNonAutonomDGL switches rounding back on for a single
			// solution.
			main.mathpanel2d.getScene2d().enableRound(false); 
			main.mathpanel2d.getScene2d().axesequal(false); 
			main.panelscaleaxes.update(); 
			//Vektor in gleicher Länge 
			if (optSameLength.isSelected()) { 
				main.graphvectorfield.setMode(GraphVectorField2D.ARROWS_SAME_LENGTH); 
			} 
			else { 
				main.graphvectorfield.setMode(GraphVectorField2D.ARROWS_SCALED_LENGTH); 
			} 
			//Werte auslesen und graph erstellen 
			try { 
				//Definiere Vektorkomponenten
				String varx = String.valueOf(AppletDynamicSystems2D.VARSAUTO[0]); 
				// The components are parsed in the two variables VARSAUTO[0] and VARSAUTO[1], each
				// turned into a one-character string.
				String vary = String.valueOf(AppletDynamicSystems2D.VARSAUTO[1]); 
				// If a component fails to parse, everything below is skipped, so the graph keeps
				// its previous field, limits and visibility.
				VectorField2D vf = VectorFieldParser.parseVectorfield( 
					varx, 
					vary, 
					txtKomponenteX.getText(), //x-Komponente 
					txtKomponenteY.getText()//y-Komponente 
				); 
				// The field is stored before the rectangle is parsed, so a bad rectangle leaves
				// the new field in place with the old limits.
				main.graphvectorfield.setVectorField(vf); 
			 	//Zeichenbereich setzen
				CoordinateRect2D rect = Misc.parseRectArea( 
					txtXmin.getText(), //xmin 
					txtXmax.getText(), //xmax 
					txtYmin.getText(), //ymin 
					txtYmax.getText() );//ymax 
				// The grid size then gets the slider value for both axes, so a value of 15 gives
				// 15 by 15 arrows over this rectangle.
				main.graphvectorfield.setLimits(rect); 
				//2D Gitter erstellen 
				main.graphvectorfield.setGridSize( 
					sliderGridPoints.getValue(), //Anzahl x-Werte 
					sliderGridPoints.getValue() );//Anzahl y-Werte 
				//Graph eigenschaften 
				main.graphvectorfield.setColor(AppletDynamicSystems2D.COLORVECTORFIELD); 
				// Showing the field, clearing the curves, turning on solutions from clicks and
				// locking the axis ratio undo what addGraph in PanelNonAutonomDGL does. The two
				// panels switch the scene back and forth between vector field mode and single
				// solution mode.
				main.graphvectorfield.setVisible(true); 
				//Lösungskurven löschen
				main.graphflow.clear(); 
				//Lösungskurven werden über Mausklicks erstellt 
				main.calcSolFromClick=true; 
				//Achsenverhältnis kann nicht eingestellt werden 
				main.panelscaleaxes.setEnabled(false); 
				//Erfolgsmeldung
				main.mathpanel2d.reportSuccess(Messages.getString("PanelVectorField.1")); //$NON-NLS-1$ 
				//Plot neu zeichenen 
				main.mathpanel2d.repaint(); 
			} 
			catch(Exception ex) { 
				// On this path nothing is repainted, so whatever state the earlier steps left
				// stays off screen until the next repaint.
				main.mathpanel2d.reportError(ex); 
			} 
		} 
	} 
	 
	/** 
	 * Konstruktor 
	 */ 
	public PanelVectorField(AppletDynamicSystems2D main) { 
		this.main = main; 
		initComponents(); 
	} 
	 
	/** 
	 * Panel für die Komponenten 
	 */ 
	MPanel createPanelComponents() { 
		MPanel panelcomponents = new TitledPanel( 
			Messages.getString("PanelVectorField.2")); //$NON-NLS-1$ 
		panelcomponents.setLayout(new GridBagLayout()); 
		//label von komponenten 
		JLabel labelKomponenteX = new JLabel(AppletDynamicSystems2D.VARSAUTO[0]+"'="); //$NON-NLS-1$ 
		JLabel labelKomponenteY = new JLabel(AppletDynamicSystems2D.VARSAUTO[1]+"'="); //$NON-NLS-1$ 
		char varx = AppletDynamicSystems2D.VARSAUTO[0]; 
		char vary = AppletDynamicSystems2D.VARSAUTO[1]; 
		//textfelder 
		txtKomponenteX = new JTextField(10); 
		txtKomponenteX.setActionCommand("drawvectorfield"); //$NON-NLS-1$ 
		txtKomponenteX.addActionListener(this);	 
		txtKomponenteX.setToolTipText( 
			Messages.getString("PanelVectorField.6")+varx+ //$NON-NLS-1$ 
			Messages.getString("PanelVectorField.7")+ //$NON-NLS-1$ 
			varx+","+vary+Messages.getString("PanelVectorField.9")); //$NON-NLS-1$ //$NON-NLS-2$ 
		txtKomponenteY = new JTextField(10); 
		txtKomponenteY.setActionCommand("drawvectorfield"); //$NON-NLS-1$ 
		txtKomponenteY.addActionListener(this);	 
		txtKomponenteY.setToolTipText( 
			Messages.getString("PanelVectorField.11")+vary+ //$NON-NLS-1$ 
			Messages.getString("PanelVectorField.0")+ //$NON-NLS-1$ 
			varx+","+vary+Messages.getString("PanelVectorField.14")); //$NON-NLS-1$ //$NON-NLS-2$ 
		//hinzufügen 
		panelcomponents.add(labelKomponenteX,	 
				new GridBagConstraints(0,1,1,1,0,0, 
				GridBagConstraints.EAST,GridBagConstraints.NONE, 
				new Insets(0,0,0,0),0,0)); 
		// Rows start at 1, so row 0 of this grid stays empty.
		panelcomponents.add(txtKomponenteX,	 
				new GridBagConstraints(1,1,1,1,0,0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, 
				new Insets(0,5,0,0),0,0));	 
		panelcomponents.add(labelKomponenteY,	 
				new GridBagConstraints(0,2,1,1,0,0, 
				GridBagConstraints.EAST,GridBagConstraints.NONE, 
				new Insets(5,0,0,0),0,0)); 
		panelcomponents.add(txtKomponenteY,	 
				new GridBagConstraints(1,2,1,1,0,0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, 
				new Insets(5,5,0,0),0,0));		 
		return panelcomponents; 
	} 
	 
	/** 
	 * Panel für die Optionen 
	 */ 
	MPanel createPanelDefine() { 
		MPanel panelOpt = new TitledPanel( 
			Messages.getString("PanelVectorField.15")); //$NON-NLS-1$ 
		panelOpt.setLayout(new GridBagLayout()); 
		//Textfelder für die Definition des Zeichenbereiches 
		char varx = AppletDynamicSystems2D.VARSAUTO[0]; 
		char vary = AppletDynamicSystems2D.VARSAUTO[1]; 
		txtXmin = new JTextField(4); 
		txtXmin.setActionCommand("drawvectorfield"); //$NON-NLS-1$ 
		txtXmin.addActionListener(this);	 
		txtXmin.setToolTipText(  
			Messages.getString("PanelVectorField.17")+varx+ //$NON-NLS-1$ 
			Messages.getString("PanelVectorField.18")); //$NON-NLS-1$ 
		txtXmax = new JTextField(4); 
		txtXmax.setActionCommand("drawvectorfield"); //$NON-NLS-1$ 
		txtXmax.addActionListener(this);	 
		txtXmax.setToolTipText( 
			Messages.getString("PanelVectorField.20")+varx+ //$NON-NLS-1$ 
			Messages.getString("PanelVectorField.21")); //$NON-NLS-1$ 
		txtYmin = new JTextField(4); 
		txtYmin.setActionCommand("drawvectorfield"); //$NON-NLS-1$ 
		txtYmin.addActionListener(this);	 
		txtYmin.setToolTipText( 
			Messages.getString("PanelVectorField.23")+vary+ //$NON-NLS-1$ 
			Messages.getString("PanelVectorField.24")); //$NON-NLS-1$ 
		txtYmax = new JTextField(4); 
		txtYmax.setActionCommand("drawvectorfield"); //$NON-NLS-1$ 
		txtYmax.addActionListener(this);	 
		txtYmax.setToolTipText( 
			Messages.getString("PanelVectorField.26")+vary+ //$NON-NLS-1$ 
			Messages.getString("PanelVectorField.27")); //$NON-NLS-1$ 
		//Länge der Vektoren 
		optSameLength = new JRadioButton(Messages.getString("PanelVectorField.28"),true); //$NON-NLS-1$ 
		optScaleLength= new JRadioButton(Messages.getString("PanelVectorField.29"),false); //$NON-NLS-1$ 
		optSameLength.setActionCommand("samelength"); //$NON-NLS-1$ 
		optScaleLength.setActionCommand("scaledlength"); //$NON-NLS-1$ 
		ButtonGroup groupVectorfieldOpt = new ButtonGroup(); 
		groupVectorfieldOpt.add(optSameLength); 
		groupVectorfieldOpt.add(optScaleLength); 
		//Labels 
		JLabel labelArrows = new JLabel( 
			Messages.getString("PanelVectorField.32")); //$NON-NLS-1$ 
		JLabel labelArea = new JLabel( 
			Messages.getString("PanelVectorField.33")); //$NON-NLS-1$ 
		labelGrid = new JLabel( 
			Messages.getString("PanelVectorField.34")); //$NON-NLS-1$ 
		labelGrid.setFont(labelGrid.getFont().deriveFont(Font.BOLD)); 
		// Both labels take labelGrid's font after it has already been made bold, so all three
		// headings share one bold font.
		labelArrows.setFont(labelGrid.getFont().deriveFont(Font.BOLD)); 
		labelArea.setFont(labelGrid.getFont().deriveFont(Font.BOLD)); 
		//Button Zeichnen 
		JButton buttonCalc = new JButton( 
			Messages.getString("PanelVectorField.35")); //$NON-NLS-1$ 
		buttonCalc.setActionCommand("drawvectorfield"); //$NON-NLS-1$ 
		buttonCalc.addActionListener(this); 
		//Slider für die Gitterpunkte 
		sliderGridPoints.addChangeListener(new ChangeListener() { 
			public void stateChanged(ChangeEvent evt) { 
				JSlider slider = (JSlider) evt.getSource(); 
				int value = slider.getValue(); 
				// A slider value of 20 gives the heading text followed by "20x20".
				labelGrid.setText( 
					Messages.getString("PanelVectorField.37")+ //$NON-NLS-1$ 
					String.valueOf(value)+"x"+String.valueOf(value)); //$NON-NLS-1$ 
			} 
		}); 
		// The minimum and maximum are set before the default value, so the default is checked
		// against the applet's range and not against the slider's initial range.
		sliderGridPoints.setMinimum(AppletDynamicSystems2D.MINSIZE_VECTORFIELD); 
		sliderGridPoints.setMaximum(AppletDynamicSystems2D.MAXSIZE_VECTORFIELD); 
		sliderGridPoints.setValue(AppletDynamicSystems2D.DEFAULTSIZE_VECTORFIELD); 
		//komponenten hinzufügen 
		panelOpt.add(labelArrows, 
				new GridBagConstraints(0,0,3,1,0,0, 
				GridBagConstraints.WEST,GridBagConstraints.NONE, 
				new Insets(0,0,0,0),0,0)); 
		panelOpt.add(optSameLength, 
				new GridBagConstraints(0,1,3,1,0,0, 
				GridBagConstraints.WEST,GridBagConstraints.NONE, 
				new Insets(0,0,0,0),0,0)); 
		panelOpt.add(optScaleLength, 
				new GridBagConstraints(0,2,3,1,0,0, 
				GridBagConstraints.WEST,GridBagConstraints.NONE, 
				new Insets(0,0,0,0),0,0)); 		 
		panelOpt.add(labelGrid, 
				new GridBagConstraints(0,3,3,1,0,0, 
				GridBagConstraints.WEST,GridBagConstraints.NONE, 
				new Insets(10,0,0,0),0,0)); 
		panelOpt.add(sliderGridPoints, 
				new GridBagConstraints(0,4,3,1,0,0, 
				GridBagConstraints.WEST,GridBagConstraints.NONE, 
				new Insets(5,0,20,0),0,0)); 		 
		// The four bound fields form a cross: ymax on top, xmin and xmax beside the area label,
		// ymin below. The 30-pixel left inset moves the y fields toward the middle.
		panelOpt.add(txtYmax, 
				new GridBagConstraints(1,5,3,1,0,0, 
				GridBagConstraints.WEST,GridBagConstraints.NONE, 
				new Insets(0,30,5,0),0,0)); 
		panelOpt.add(labelArea, 
				new GridBagConstraints(0,6,1,1,0,0, 
				GridBagConstraints.WEST,GridBagConstraints.NONE, 
				new Insets(0,0,0,0),0,0)); 
		panelOpt.add(txtXmin, 
				new GridBagConstraints(1,6,1,1,0,0, 
				GridBagConstraints.WEST,GridBagConstraints.NONE, 
				new Insets(0,5,0,0),0,0)); 
		panelOpt.add(txtXmax, 
				new GridBagConstraints(2,6,1,1,0,0, 
				GridBagConstraints.WEST,GridBagConstraints.NONE, 
				new Insets(0,10,0,0),0,0)); 
		panelOpt.add(txtYmin, 
				new GridBagConstraints(1,7,3,1,0,0, 
				GridBagConstraints.WEST,GridBagConstraints.NONE, 
				new Insets(5,30,0,0),0,0)); 
		// The draw button sits alone on the last row, aligned right across all three columns.
		panelOpt.add(buttonCalc, 
				new GridBagConstraints(0,8,3,1,0,0, 
				GridBagConstraints.EAST,GridBagConstraints.NONE, 
				new Insets(15,0,0,0),0,0)); 		 
		return panelOpt; 
	} 
	 
	/** 
	 * Erzeuge GUI Komponenten 
	 */ 
	private void initComponents() { 
		//Hauptlayout 
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS)); 		  
		// The component inputs appear above the options in the vertical box.
		add(createPanelComponents()); 
		add(createPanelDefine()); 
	} 
}
