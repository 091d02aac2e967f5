/* Stand-in for the JavaScript mobile runtime (no registry serves it): only what Valet calls. */
package org.appcelerator.kroll;

public interface KrollExternalModule {
	void bootstrap();
}
