/*
 * Looks up localized texts for this package in a resource bundle that is picked once, at class
 * initialization, by the locale in AppletBase.language.
 */
package uibk.mtk.math.functions;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import uibk.mtk.swing.appletbase.AppletBase;

public class Messages
{

	private Messages()
	{
	}

	private static final String BUNDLE_NAME = "uibk.mtk.math.functions.messages"; //$NON-NLS-1$
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME,
			AppletBase.language); // zeigt auf die Sprachdatei passend
									// zur Applet-Variable 'language'

	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e)
		{
			// An unknown key yields the key between exclamation marks, so the lookup never fails.
			return '!' + key + '!';
		}
	}

}
