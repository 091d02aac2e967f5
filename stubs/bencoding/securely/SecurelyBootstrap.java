/* Stand-in for a third-party runtime module (not served): only what Valet calls. */
package bencoding.securely;

import org.appcelerator.kroll.KrollExternalModule;

public class SecurelyBootstrap implements KrollExternalModule {
	@Override
	public void bootstrap() {
	}
}
