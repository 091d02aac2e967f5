/* Stand-in for the JavaScript mobile runtime (no registry serves it): only what Valet calls. */
package org.appcelerator.kroll.common;

public class TiConfig {
	public static final boolean LOGD = true;
}
