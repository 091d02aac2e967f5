/* Stand-in for a third-party runtime module (not served): only what Valet calls. */
package ti.barcode;

import org.appcelerator.kroll.KrollExternalModule;

public class BarcodeBootstrap implements KrollExternalModule {
	@Override
	public void bootstrap() {
	}
}
