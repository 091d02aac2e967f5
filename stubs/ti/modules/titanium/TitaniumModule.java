/* Stand-in for the JavaScript mobile runtime (no registry serves it): only what Valet calls. */
package ti.modules.titanium;

import org.appcelerator.kroll.KrollModule;

public class TitaniumModule extends KrollModule {
}
