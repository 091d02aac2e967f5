/* Stand-in for the JavaScript mobile runtime (no registry serves it): only what Valet calls. */
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

import org.appcelerator.kroll.common.Log;

/** The app's first activity: once created, it hands itself to the application's verifyCustomModules. */
public class TiRootActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike Titanium's, this stub never starts the app's JavaScript.
		Log.d("TiRootActivity", "verifyCustomModules: " + getClass().getSimpleName());
		((TiApplication) getApplication()).verifyCustomModules(this);
	}
}
