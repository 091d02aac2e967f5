/*
 * Checks that the layout creation option picks the composite layout's arrangement, with anything
 * unknown or absent falling back to DEFAULT.
 */
package com.peldarel.sts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExampleProxyTest {

	private LayoutArrangement arrangementFor(String layout) {
		// A fresh activity and proxy for each call keep one case's properties out of the next.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ExampleProxy proxy = new ExampleProxy();
		proxy.setActivity(activity);
		KrollDict options = new KrollDict();
		// Null leaves the option out altogether rather than storing a null value.
		if (layout != null) {
			options.put("layout", layout);
		}
		proxy.handleCreationDict(options);
		return ((TiCompositeLayout) proxy.createView(activity).getNativeView()).getArrangement();
	}

	@Test
	public void layoutPropertyPicksTheArrangement() {
		assertEquals(LayoutArrangement.HORIZONTAL, arrangementFor("horizontal"));
		assertEquals(LayoutArrangement.VERTICAL, arrangementFor("vertical"));
		assertEquals(LayoutArrangement.DEFAULT, arrangementFor(null));
		// "grid" is no known arrangement, so it behaves like no option at all.
		assertEquals(LayoutArrangement.DEFAULT, arrangementFor("grid"));
	}
}
