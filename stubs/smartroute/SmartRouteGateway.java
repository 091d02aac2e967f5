/*
 * Stand-in for the Smart Route payment gateway, the server behind Generic.txt's PaymentURL and
 * ApproveURL: a small working replacement on loopback, started by the launcher and the tests.
 * It checks each request's secure hash with the merchant's token from gateway.properties, declines
 * a card that fails the Luhn check or is past its expiry, approves only a transaction that it has
 * paid, and answers form-encoded Response.* fields signed with a secure hash.
 */
package smartroute;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalvitec.stspayment.StsSdk.PaymentGatway.SmartPayment;
import com.zalvitec.stspayment.Utils.Parameters;
import com.zalvitec.stspayment.Utils.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;

public final class SmartRouteGateway implements HttpHandler {
	private final Properties merchantTokens = new Properties();
	private final Set<String> paidTransactions = new HashSet<String>();
	private final Utility utility;
	private final String approvePath;
	private final HttpServer server;

	/** Starts the gateway on the port of Generic.txt's PaymentURL, for its PaymentURL and ApproveURL. */
	public SmartRouteGateway(Context context) throws IOException {
		utility = new Utility(context);
		try (InputStream in = SmartRouteGateway.class.getResourceAsStream("gateway.properties")) {
			merchantTokens.load(in);
		}
		Properties generic = new Properties();
		try (InputStream in = context.getAssets().open(Parameters.GENERIC_FILE)) {
			generic.load(in);
		}
		URL paymentUrl = new URL(generic.getProperty(Parameters.PAYMENT_URL));
		approvePath = new URL(generic.getProperty(Parameters.APPROVE_URL)).getPath();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), paymentUrl.getPort()), 0);
		server.createContext(paymentUrl.getPath(), this);
		server.createContext(approvePath, this);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> request;
		try (Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A")) {
			request = SmartPayment.parseFields(in.hasNext() ? in.next() : "");
		}
		String token = merchantTokens.getProperty(String.valueOf(request.get("MerchantID")));
		String transaction = request.get("MerchantID") + "/" + request.get("TransactionID");
		String code = "00000";
		String description = "Approved";
		if (token == null || !utility.secureHashForRequest(token, request).equals(request.get(Parameters.SECURE_HASH))) {
			code = "00001";
			description = "Authentication failed";
		} else if (exchange.getHttpContext().getPath().equals(approvePath)) {
			if (!paidTransactions.contains(transaction)) {
				code = "00003";
				description = "Unknown transaction";
			}
		} else if (!passesLuhn(request.get("CardNumber"))) {
			code = "00002";
			description = "Invalid card number";
		} else if (isExpired(request.get("ExpiryDateYear"), request.get("ExpiryDateMonth"))) {
			code = "00002";
			description = "Card expired";
		} else {
			paidTransactions.add(transaction);
		}
		Map<String, String> answer = new TreeMap<String, String>();
		for (String name : new String[] {"MessageID", "TransactionID", "MerchantID"}) {
			if (request.containsKey(name)) {
				answer.put(Parameters.RESPONSE + name, request.get(name));
			}
		}
		answer.put(Parameters.SMART_ROUTE_RESPONSE_STATUS, code);
		answer.put(Parameters.RESPONSE + Parameters.SMART_ROUTE_STATUS_DESCRIPTION, description);
		if (token != null) {
			answer.put(Parameters.RESPONSE_SECURE_HASH, utility.secureHashForResponse(token, answer));
		}
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> field : answer.entrySet()) {
			body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), StandardCharsets.UTF_8))
				.append('=').append(URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8));
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static boolean passesLuhn(String number) {
		if (number == null || !number.matches("\\d{12,19}")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < number.length(); i++) {
			int digit = number.charAt(number.length() - 1 - i) - '0';
			if (i % 2 == 1) {
				digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
			}
			sum += digit;
		}
		return sum % 10 == 0;
	}

	/** A card expires after its expiry month; a year of two digits is of this century. */
	private static boolean isExpired(String year, String month) {
		try {
			int expiryYear = Integer.parseInt(year);
			return YearMonth.of(expiryYear < 100 ? 2000 + expiryYear : expiryYear, Integer.parseInt(month)).isBefore(YearMonth.now());
		} catch (RuntimeException e) {
			return true;
		}
	}
}
