/*
 * Exposes a Titanium view proxy, creatable from the sts module, whose native view is a composite
 * layout. The framework calls createView, which builds the inner ExampleView. That view reads the
 * proxy's layout property once, in its constructor, and installs a TiCompositeLayout as the native
 * view. The message property goes through getMessage and setMessage: the getter returns fixed text
 * and the setter only logs what it receives.
 */
package com.peldarel.sts;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiC;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.appcelerator.titanium.view.TiUIView;

/**
 * propertyAccessors exposes message as a JavaScript property, backed by the getter and setter
 * annotated below.
 */
@Kroll.proxy(creatableInModule=ImmacommaandroidstsModule.class, propertyAccessors = {
	"message"
})
public class ExampleProxy extends TiViewProxy
{
	// Standard Debugging variables
	private static final String LCAT = "ExampleProxy";
	private static final boolean DBG = TiConfig.LOGD;

	@Override
	public TiUIView createView(Activity activity) {
		TiUIView view = new ExampleView(this);
		// The view is marked to fill its parent in both height and width.
		view.getLayoutParams().autoFillsHeight = true;
		view.getLayoutParams().autoFillsWidth = true;
		return view;
	}

	// Handle creation options
	@Override
	public void handleCreationDict(KrollDict options) {
		super.handleCreationDict(options);

		// The message option is only logged here; this class does nothing else with it.
		if (options.containsKey("message")) {
			Log.d(LCAT, "example created with message: " + options.get("message"));
		}
	}

	@Kroll.method
	public void printMessage(String message) {
		Log.d(LCAT, "printing message: " + message);
	}

	@Kroll.getProperty @Kroll.method
	public String getMessage() {
		return "Hello World from my module";
	}


	@Kroll.setProperty @Kroll.method
	public void setMessage(String message) {
		Log.d(LCAT, "Tried setting module message to: " + message);
	}


	private class ExampleView extends TiUIView
	{
		public ExampleView(TiViewProxy proxy) {
			super(proxy);

			// Pick the arrangement from the proxy's "layout" property (default, horizontal or vertical)
			LayoutArrangement arrangement = LayoutArrangement.DEFAULT;
			// A layout value that matches neither the horizontal nor the vertical constant, or no
			// value at all, keeps the default arrangement.
			if (proxy.hasProperty(TiC.PROPERTY_LAYOUT)) {
				String layoutProperty = TiConvert.toString(proxy.getProperty(TiC.PROPERTY_LAYOUT));
				if (layoutProperty.equals(TiC.LAYOUT_HORIZONTAL)) {
					arrangement = LayoutArrangement.HORIZONTAL; 
				} else if (layoutProperty.equals(TiC.LAYOUT_VERTICAL)) {
					arrangement = LayoutArrangement.VERTICAL; 
				}
			}
			TiCompositeLayout layout = new TiCompositeLayout(proxy.getActivity(), arrangement);
			setNativeView(layout);
		}

		@Override
		public void processProperties(KrollDict d)
		{
			super.processProperties(d);
		}
	}
}
