/* Stand-in for the JavaScript mobile runtime (no registry serves it): only what Valet calls. */
package org.appcelerator.kroll;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/** What modules and view proxies share: their activity, properties and event listeners. */
public class KrollProxy {
	private final KrollDict properties = new KrollDict();
	private final Map<String, Consumer<Object>> listeners = new HashMap<String, Consumer<Object>>();
	private Activity activity;

	/** Host side: the runtime hands each proxy the activity it lives in. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	/** The creation options become the proxy's properties. */
	public void handleCreationDict(KrollDict options) {
		properties.putAll(options);
	}

	public boolean hasProperty(String name) {
		return properties.containsKey(name);
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	/** Host side: the script's listener for an event. */
	public void addEventListener(String event, Consumer<Object> listener) {
		// A second listener for the same event replaces the first here, while Titanium keeps every
		// listener added.
		listeners.put(event, listener);
	}

	public boolean hasListeners(String event) {
		return listeners.containsKey(event);
	}

	public boolean fireEvent(String event, Object data) {
		Consumer<Object> listener = listeners.get(event);
		if (listener != null) {
			listener.accept(data);
		}
		return listener != null;
	}
}
