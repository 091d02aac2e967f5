/*
 * Bootstrap hook that the V8 runtime calls for this module; it hands control straight to a native
 * method.
 */
package com.peldarel.sts;

import org.appcelerator.kroll.KrollExternalModule;

public class ImmacommaandroidstsBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
