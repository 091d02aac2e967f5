/* Stand-in for a third-party runtime module (not served): only what Valet calls. */
package bencoding.securely;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class SecurelyModule extends KrollModule {
	public static void onAppCreate(TiApplication app) {
		Log.d("SecurelyModule", "onAppCreate");
	}
}
