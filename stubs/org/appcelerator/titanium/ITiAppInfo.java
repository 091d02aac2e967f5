/* Stand-in for the JavaScript mobile runtime (no registry serves it): only what Valet calls. */
package org.appcelerator.titanium;

/** The app's metadata, as the runtime reads it. */
public interface ITiAppInfo {
	String getId();

	String getName();

	String getVersion();
}
