/* Stand-in for the JavaScript mobile runtime (no registry serves it): only what Valet calls. */
package org.appcelerator.titanium.view;

import android.view.View;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.proxy.TiViewProxy;

public abstract class TiUIView {
	private final TiCompositeLayout.LayoutParams layoutParams = new TiCompositeLayout.LayoutParams();
	private View nativeView;

	/**
	 * The proxy is dropped here; Titanium's TiUIView keeps it for getProxy.
	 */
	public TiUIView(TiViewProxy proxy) {
	}

	public TiCompositeLayout.LayoutParams getLayoutParams() {
		return layoutParams;
	}

	public void setNativeView(View view) {
		nativeView = view;
		view.setLayoutParams(layoutParams);
	}

	public View getNativeView() {
		return nativeView;
	}

	public void processProperties(KrollDict properties) {
	}
}
