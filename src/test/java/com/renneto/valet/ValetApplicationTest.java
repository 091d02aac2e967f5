/*
 * Starts the app under Robolectric and checks its startup wiring: the app id, the asset crypt, the
 * external modules and module infos, the launcher activity and the first root-activity log line.
 */
package com.renneto.valet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ValetApplicationTest {

	@Test
	public void startsFromItsManifestAndLaunchesValetActivity() {
		ValetApplication app = (ValetApplication) RuntimeEnvironment.getApplication();
		assertEquals("com.renneto.valet", app.getAppInfo().getId());
		assertTrue(KrollAssetHelper.getAssetCrypt() instanceof AssetCryptImpl);
		// Lists are compared in order, so both registries must hold these ids in exactly this
		// order.
		List<String> ids = List.of("ti.goosh", "bencoding.securely", "com.peldarel.sts", "ti.barcode", "ti.map");
		assertEquals(ids, new ArrayList<String>(((V8Runtime) KrollRuntime.getInstance()).getExternalModules().keySet()));
		List<String> infoIds = new ArrayList<String>();
		for (KrollModuleInfo info : KrollModule.getCustomModuleInfoList()) {
			infoIds.add(info.id);
		}
		assertEquals(ids, infoIds);

		// Resolved from the manifest, so this fails if another activity is made the launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(ValetActivity.class.getName(), launch.getComponent().getClassName());
		Robolectric.buildActivity(ValetActivity.class, launch).setup();
		// Only the first TiRootActivity log entry is checked, so it must come from this launch.
		assertEquals("verifyCustomModules: ValetActivity", ShadowLog.getLogsForTag("TiRootActivity").get(0).msg);
	}
}
