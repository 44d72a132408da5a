package uibk.mtk.swing.base;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

/**
 * JPanel, dessen setEnabled auch alle enthaltenen Komponenten sperrt bzw. freigibt.
 */
@SuppressWarnings("serial")
public class MPanel extends JPanel {

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setChildrenEnabled(this, enabled);
	}

	private static void setChildrenEnabled(Container container, boolean enabled) {
		for (Component c : container.getComponents()) {
			c.setEnabled(enabled);
			// ein MPanel erledigt das fuer seine Kinder selbst
			if (!(c instanceof MPanel) && c instanceof Container)
				setChildrenEnabled((Container) c, enabled);
		}
	}
}
