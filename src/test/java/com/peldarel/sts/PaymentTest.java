/*
 * Runs payments through the module's performRequest and approves through ApproveService against a
 * local SmartRouteGateway. Each helper reduces an answer to one string of gateway code, message,
 * execCode and hash-match flag, so one assertion checks a whole outcome; a null part means that
 * field never came.
 */
package com.peldarel.sts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.renneto.valet.ValetActivity;
import com.zalvitec.stspayment.Approve.ApproveRequest;
import com.zalvitec.stspayment.Approve.ApproveService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smartroute.SmartRouteGateway;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	private static final String TOKEN = "valet-merchant-token";
	private Activity activity;
	private SmartRouteGateway gateway;

	@Before
	public void startGateway() throws Exception {
		// A fresh activity and gateway for each test; @After stops the gateway even after a
		// failure.
		activity = Robolectric.buildActivity(ValetActivity.class).setup().get();
		gateway = new SmartRouteGateway(activity);
	}

	@After
	public void stopGateway() {
		gateway.stop();
	}

	private Map<String, String> card(String transaction) {
		Map<String, String> args = new HashMap<String, String>();
		args.put("message_id", "1");
		args.put("trans_id", transaction);
		args.put("merchant_id", "ValetMerchant");
		args.put("amount", "1500");
		args.put("card_number", "4111111111111111");
		args.put("card_year", "39");
		args.put("card_month", "12");
		args.put("card_name", "Jane Roe");
		args.put("payment_description", "Parking & wash");
		args.put("auth_token", TOKEN);
		return args;
	}

	@SuppressWarnings("unchecked")
	private String pay(Map<String, String> args) {
		ImmacommaandroidstsModule module = new ImmacommaandroidstsModule();
		module.setActivity(activity);
		Map<String, String>[] event = new Map[1];
		// The listener must fire before performRequest returns, since event[0] is read right after
		// it.
		module.addEventListener("onresponse", data -> event[0] = (Map<String, String>) data);
		module.performRequest(new HashMap<String, String>(args));
		return event[0].get("code") + " " + event[0].get("message") + " " + event[0].get("execCode") + " " + event[0].get("responseHashMatch");
	}

	private String approve(String transaction) {
		ApproveRequest request = new ApproveRequest();
		request.setPaymentType("smartRoute");
		request.add("MessageID", "2");
		request.add("TransactionID", transaction);
		request.add("MerchantID", "ValetMerchant");
		request.setPaymentAuthenticationToken("AuthenticationToken", TOKEN);
		Map<String, String> answer = new ApproveService(activity).process(request).getResponse();
		return answer.get("Response.StatusCode") + " " + answer.get("execCode") + " " + answer.get("ResponseHashMatch");
	}

	@Test
	public void approvedCardFiresOnresponse() {
		assertEquals("00000 Approved 0 M", pay(card("T1")));
	}

	@Test
	public void approvesAPaidTransaction() {
		pay(card("T2"));
		// Only the approve's output is captured, and System.out is restored in finally; anything
		// printed during the approve that mentions SecureHash fails the test.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			assertEquals("00000 0 M", approve("T2"));
		} finally {
			System.setOut(out);
		}
		assertFalse(printed.toString(), printed.toString().contains("SecureHash"));
	}

	@Test
	public void gatewayDeclinesAndRefuses() {
		Map<String, String> badNumber = card("T3");
		badNumber.put("card_number", "4111111111111112");
		// A decline still gives execCode 0 and flag M; only the gateway's code and message differ.
		assertEquals("00002 Invalid card number 0 M", pay(badNumber));
		Map<String, String> expired = card("T4");
		expired.put("card_year", "20");
		assertEquals("00002 Card expired 0 M", pay(expired));
		Map<String, String> wrongToken = card("T5");
		wrongToken.put("auth_token", "another-token");
		// The refused wrong token also turns the hash-match flag to N while execCode stays 0.
		assertEquals("00001 Authentication failed 0 N", pay(wrongToken));
		// T4 was declined above, so its approve gets 00003 rather than 00000.
		assertEquals("00003 0 M", approve("T4"));
	}

	@Test
	public void sdkErrorPaths() {
		Map<String, String> noToken = card("T6");
		noToken.remove("auth_token");
		// Without auth_token nothing reaches the gateway, so code and message are null; execCode 5
		// means no token.
		assertEquals("null null 5 M", pay(noToken));

		// With the gateway stopped no answer comes, giving execCode 1; @After stops it again.
		gateway.stop();
		assertEquals("null null 1 M", pay(card("T7")));
		assertEquals("null 1 M", approve("T7"));

		// No active network also gives execCode 1, before any request is built.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("null null 1 M", pay(card("T8")));

		activity = null;
		// Run last, since activity stays null for the rest of the test.
		assertTrue(pay(card("T9")).endsWith(" 3 N"));
	}
}
