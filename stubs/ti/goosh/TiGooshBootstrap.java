/* Stand-in for a third-party runtime module (not served): only what Valet calls. */
package ti.goosh;

import org.appcelerator.kroll.KrollExternalModule;

public class TiGooshBootstrap implements KrollExternalModule {
	@Override
	public void bootstrap() {
	}
}
