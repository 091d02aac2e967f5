/*
 * Pins the hash text, the request body and the response hash against the app's real asset lists.
 */
package com.zalvitec.stspayment;

import static org.junit.Assert.assertEquals;

import com.zalvitec.stspayment.Utils.Utility;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	private static String sha256(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%064x", new BigInteger(1, digest));
	}

	@Test
	public void secureHashTakesValuesInNameOrderLeavingOutExcludedAndEncodingListed() throws Exception {
		Utility utility = new Utility(RuntimeEnvironment.getApplication());
		Map<String, String> fields = new TreeMap<String, String>();
		fields.put("TransactionID", "T1");
		fields.put("FrameworkInfo", "10.0");
		fields.put("CardHolderName", "Jane Roe");
		fields.put("Amount", "1500");
		// In name order the fields are Amount, CardHolderName, FrameworkInfo, TransactionID;
		// FrameworkInfo is on the hash's exclude list and CardHolderName on its encode list, so
		// the text is tok1500Jane+RoeT1.
		assertEquals(sha256("tok" + "1500" + "Jane+Roe" + "T1"), utility.secureHashForRequest("tok", fields));
		// The body keeps FrameworkInfo, since the exclusion applies only to the hash.
		assertEquals("Amount=1500&CardHolderName=Jane+Roe&FrameworkInfo=10.0&TransactionID=T1&SecureHash=h",
			utility.requestQuery("h", fields).toString());

		Map<String, String> answer = new TreeMap<String, String>();
		answer.put("Response.StatusCode", "00000");
		answer.put("Response.SecureHash", "ignored");
		// The field named as the response hash is skipped, leaving tok00000.
		assertEquals(sha256("tok00000"), utility.secureHashForResponse("tok", answer));
	}
}
