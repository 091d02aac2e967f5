/*
 * Application entry point that builds the JavaScript runtime and registers the native modules the
 * app uses. onCreate runs in a fixed order: framework setup, app info, an asset decryption helper,
 * a V8 runtime with five external module bootstraps, runtime init, and then metadata registration
 * for the same five modules. The ids given to addExternalModule reappear as module ids in the
 * KrollModuleInfo entries. Custom module verification is turned off by the override at the end.
 */
package com.renneto.valet;

import bencoding.securely.SecurelyBootstrap;
import bencoding.securely.SecurelyModule;

import com.peldarel.sts.ImmacommaandroidstsBootstrap;
import com.peldarel.sts.ImmacommaandroidstsModule;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

import ti.barcode.BarcodeBootstrap;
import ti.goosh.TiGooshBootstrap;
import ti.map.MapBootstrap;

public final class ValetApplication extends TiApplication {

	private static final String TAG = "ValetApplication";

	@Override
	public void onCreate() {
		super.onCreate();
		
		// appInfo is set before postAppInfo runs, so that call sees this app's metadata.
		appInfo = new ValetAppInfo(this);
		postAppInfo();
	
		// initialize any custom injection or app needs
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
		// All five bootstraps are added to this runtime before it is handed to KrollRuntime.init
		// below.
		V8Runtime v8Runtime = new V8Runtime();
		 v8Runtime.addExternalModule("ti.goosh", TiGooshBootstrap.class);
		 v8Runtime.addExternalModule("bencoding.securely", SecurelyBootstrap.class);
		 // The payment module's bootstrap is registered under its package id, com.peldarel.sts.
		 v8Runtime.addExternalModule("com.peldarel.sts", ImmacommaandroidstsBootstrap.class);
		 v8Runtime.addExternalModule("ti.barcode", BarcodeBootstrap.class);
		 v8Runtime.addExternalModule("ti.map", MapBootstrap.class);
		KrollRuntime.init(this, v8Runtime);
		postOnCreate();

		// Each info entry only records metadata; its second argument repeats the id used in
		// addExternalModule above.
		KrollModuleInfo m1 = new KrollModuleInfo("ti.goosh", "ti.goosh", "5ad17cbc-1fed-4f20-8f27-6d1baa49ea9f", "2.0.7",
				"ti.goosh", "Jane Roe", "MIT", "Copyright (c) 2016 by Caffeina");
		KrollModule.addCustomModuleInfo(m1);

		// Only the Securely and sts modules get an onAppCreate call here, each made just before
		// its info is added.
		SecurelyModule.onAppCreate(this);
		KrollModuleInfo m2 = new KrollModuleInfo("Securely", "bencoding.securely", "e351d9c1-4169-49e3-bf51-0fb0daa9e77e", "3.1.0",
				"Security Plugin for Titanium Development", "John Doe", "See included license agreement",
				"Copyright (c) 2014 by John Doe");
		KrollModule.addCustomModuleInfo(m2);

		ImmacommaandroidstsModule.onAppCreate(this);
		KrollModuleInfo m3 = new KrollModuleInfo("immacommaandroidsts", "com.peldarel.sts", "a2582bb1-92a5-4a36-904e-dde0b0bbcba2", "1.0.0",
				"immacommaandroidsts", "Your Name", "Specify your license", "Copyright (c) 2017 by Your Company");
		KrollModule.addCustomModuleInfo(m3);

		KrollModuleInfo m4 = new KrollModuleInfo("barcode", "ti.barcode", "20c29146-aa88-4231-ad1e-276441a35d1e", "1.0.0",
				"barcode", "Your Name", "Specify your license", "Copyright (c) 2017 by Your Company");
		KrollModule.addCustomModuleInfo(m4);

		KrollModuleInfo m5 = new KrollModuleInfo("map", "ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee", "3.0.1",
				"External version of Map module to support new Google Map v2 sdk", "Alex Poe",
				"Apache Public License v2", "Copyright (c) 2013-2016 by Appcelerator, Inc.");
		KrollModule.addCustomModuleInfo(m5);
	}
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity) {
		// Custom module verification is skipped
	}
}
