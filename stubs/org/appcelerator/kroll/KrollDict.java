/* Stand-in for the JavaScript mobile runtime (no registry serves it): only what Valet calls. */
package org.appcelerator.kroll;

import java.util.HashMap;

/** The options a proxy is created with, by name. */
public class KrollDict extends HashMap<String, Object> {
}
