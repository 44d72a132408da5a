package uibk.mtk.swing.appletbase;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Basis der Applets: Zeichenbereich in der Mitte, Steuerung rechts. Mit runmain laeuft ein Applet
 * auch als Anwendung in einem eigenen Fenster.
 */
@SuppressWarnings("serial")
public abstract class AppletBase extends JApplet {

	/** Sprache der Sprachdateien (messages.properties ist Deutsch) */
	public static Locale language = Locale.GERMAN;

	@Override
	public void init() {
		initComponents();
	}

	/**
	 * Layout der ContentPane; Unterklassen setzen danach ihre Panels.
	 */
	protected void initComponents() {
		getContentPane().setLayout(new BorderLayout());
	}

	public void setMainPanel(JComponent panel) {
		getContentPane().add(panel, BorderLayout.CENTER);
	}

	public void setControlPanel(JComponent panel) {
		getContentPane().add(panel, BorderLayout.EAST);
	}

	/**
	 * Startet das Applet als Anwendung in einem Fenster mit dem Titel title.
	 */
	public static void runmain(final AppletBase applet, final String title) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JFrame frame = new JFrame(title);
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.getContentPane().add(applet);
				applet.init();
				applet.start();
				frame.pack();
				frame.setVisible(true);
			}
		});
	}
}
