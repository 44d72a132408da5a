/*
 * Icon-only button that setFocusable(false) keeps out of keyboard focus.
 */
package uibk.mtk.swing.base;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Button, der keinen Fokus erhaelt
 */
@SuppressWarnings("serial")
public class ButtonNoFocus extends JButton {

	public ButtonNoFocus(Icon icon) {
		super(icon);
		setFocusable(false);
	}
}
