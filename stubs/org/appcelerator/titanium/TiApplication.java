/* Stand-in for the JavaScript mobile runtime (no registry serves it): only what Valet calls. */
package org.appcelerator.titanium;

import android.app.Application;

import org.appcelerator.kroll.common.Log;

public abstract class TiApplication extends Application {
	private static final String TAG = "TiApplication";

	protected ITiAppInfo appInfo;
	private ITiAppInfo postedAppInfo;

	/** Publishes appInfo to the runtime. */
	public void postAppInfo() {
		postedAppInfo = appInfo;
		Log.d(TAG, "app info: " + appInfo.getId() + " " + appInfo.getName() + " " + appInfo.getVersion());
	}

	public ITiAppInfo getAppInfo() {
		return postedAppInfo;
	}

	public void postOnCreate() {
		Log.d(TAG, "postOnCreate");
	}

	public void verifyCustomModules(TiRootActivity rootActivity) {
	}
}
