/*
 * For every input it plays, the payment answer arrives through the module's onresponse listener,
 * the approve answer is printed directly, and the Example view's arrangement and message property
 * close that input. One gateway, started on the one activity, serves all inputs in turn and is
 * stopped in finally, so a failing input still shuts it down. Before any input it prints the app's
 * identity, its external modules and the registered module infos.
 */
package com.renneto.valet;

import android.app.Activity;

import com.peldarel.sts.ExampleProxy;
import com.peldarel.sts.ImmacommaandroidstsModule;
import com.zalvitec.stspayment.Approve.ApproveRequest;
import com.zalvitec.stspayment.Approve.ApproveService;
import com.zalvitec.stspayment.Utils.Parameters;

import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Properties;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smartroute.SmartRouteGateway;

/**
 * Starts the app and plays the part of its JavaScript: for each input file named in -Dinputs
 * (comma-separated; key=value lines with performRequest's argument names, plus message and layout),
 * a payment, an approve of that transaction and an Example view. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void run() throws Exception {
		ValetApplication app = (ValetApplication) RuntimeEnvironment.getApplication();
		System.out.println("started " + app.getClass().getName() + ", app info " + app.getAppInfo().getId() + " "
			+ app.getAppInfo().getVersion());
		System.out.println("external modules: " + ((V8Runtime) KrollRuntime.getInstance()).getExternalModules().keySet());
		for (KrollModuleInfo info : KrollModule.getCustomModuleInfoList()) {
			System.out.println("module info: " + info.id + " " + info.version);
		}
		Activity activity = Robolectric.buildActivity(ValetActivity.class).setup().get();
		SmartRouteGateway gateway = new SmartRouteGateway(activity);
		try {
			// Without -Dinputs the default "" splits into one empty name, which the check below
			// skips, so nothing is played; a trailing comma is skipped the same way.
			for (String file : System.getProperty("inputs", "").split(",")) {
				if (!file.isEmpty()) {
					play(activity, file);
				}
			}
		} finally {
			gateway.stop();
		}
	}

	private void play(Activity activity, String file) throws Exception {
		System.out.println("== " + file);
		// Properties parsing applies: '#' and '!' start comment lines, and ':' or whitespace may
		// also separate a key from its value.
		Properties input = new Properties();
		try (Reader reader = new FileReader(file)) {
			input.load(reader);
		}
		ImmacommaandroidstsModule module = new ImmacommaandroidstsModule();
		module.setActivity(activity);
		module.addEventListener("onresponse", data -> System.out.println("onresponse: " + data));
		// The Properties are copied into a HashMap so the module gets a plain map of the file's
		// entries.
		module.performRequest(new HashMap<Object, Object>(input));

		ApproveRequest approve = new ApproveRequest();
		approve.setPaymentType(Parameters.SMART_ROUTE_VALUE);
		// Missing keys become "", so an input without a transaction still sends an approve.
		approve.add("MessageID", input.getProperty("message_id", ""));
		approve.add("TransactionID", input.getProperty("trans_id", ""));
		approve.add("MerchantID", input.getProperty("merchant_id", ""));
		approve.setPaymentAuthenticationToken(Parameters.AUTHENTICATION_TOKEN, input.getProperty("auth_token", ""));
		System.out.println("approve response: " + new ApproveService(activity).process(approve).getResponse());

		ExampleProxy proxy = new ExampleProxy();
		proxy.setActivity(activity);
		KrollDict options = new KrollDict();
		// Only keys present in the file are set, so a missing layout leaves the proxy at its
		// default arrangement.
		for (String name : new String[] {"message", "layout"}) {
			if (input.containsKey(name)) {
				options.put(name, input.getProperty(name));
			}
		}
		proxy.handleCreationDict(options);
		TiCompositeLayout layout = (TiCompositeLayout) proxy.createView(activity).getNativeView();
		proxy.printMessage(input.getProperty("message", ""));
		proxy.setMessage(input.getProperty("message", ""));
		System.out.println("Example view: arrangement " + layout.getArrangement() + ", message property \"" + proxy.getMessage() + "\"");
	}
}
