/* Stand-in for the JavaScript mobile runtime (no registry serves it): only what Valet calls. */
package org.appcelerator.kroll.common;

public class Log {
	public static void d(String tag, String message) {
		android.util.Log.d(tag, message);
	}
}
