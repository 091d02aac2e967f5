/* Stand-in for the JavaScript mobile runtime (no registry serves it): only what Valet calls. */
package org.appcelerator.kroll;

import android.content.Context;

import org.appcelerator.kroll.common.Log;

public abstract class KrollRuntime {
	private static KrollRuntime instance;

	/** Starts the given runtime for the app; the last one started is the app's. */
	public static void init(Context context, KrollRuntime runtime) {
		// Only stored here; Titanium's init also starts its thread.
		instance = runtime;
		Log.d("KrollRuntime", "runtime started: " + runtime.getClass().getSimpleName());
	}

	public static KrollRuntime getInstance() {
		return instance;
	}
}
