/* Stand-in for a third-party runtime module (not served): only what Valet calls. */
package ti.map;

import org.appcelerator.kroll.KrollExternalModule;

public class MapBootstrap implements KrollExternalModule {
	@Override
	public void bootstrap() {
	}
}
