package uibk.mtk.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import uibk.mtk.swing.base.TitledPanel;

/**
 * Panel zum Laden von Beispielen: der Button schreibt die Werte des gewaehlten Beispiels in die
 * Textfelder.
 */
@SuppressWarnings("serial")
public class PanelLoadExample extends TitledPanel implements ActionListener {

	private JComboBox<String> comboOptions;
	private JTextField[] fields;
	private String[][] values;

	/**
	 * @param options
	 *            Namen der Beispiele
	 * @param fields
	 *            Textfelder, die gefuellt werden
	 * @param values
	 *            values[i][j] ist der Text fuer fields[j] im Beispiel i
	 */
	public PanelLoadExample(String title, String buttonText, String[] options, JTextField[] fields,
		String[][] values) {
		super(title);
		this.fields = fields;
		this.values = values;
		comboOptions = new JComboBox<String>(options);
		JButton buttonLoad = new JButton(buttonText);
		buttonLoad.addActionListener(this);
		add(comboOptions);
		add(buttonLoad);
	}

	public void actionPerformed(ActionEvent ev) {
		int i = comboOptions.getSelectedIndex();
		for (int j = 0; j < fields.length; j++)
			fields[j].setText(values[i][j]);
	}
}
