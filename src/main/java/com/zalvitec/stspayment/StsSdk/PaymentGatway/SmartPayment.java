/*
 * Performs one form-encoded POST and turns the reply into a sorted map from name to value;
 * failures are not thrown but folded into that map and into the caller's time-out list.
 */
package com.zalvitec.stspayment.StsSdk.PaymentGatway;

import com.zalvitec.stspayment.Utils.Parameters;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

/**
 * Sends Smart Route payments; SmartApprovePayment sends approves through the same routine.
 */
public class SmartPayment {

    /**
     * Applied to connecting and to reading alike, in milliseconds.
     */
    private static final int TIME_OUT_MILLIS = 30000;

    /**
     * Posts the query to the URL and answers with the fields of the gateway's answer. With no answer
     * the fields hold only the empty key ""; a read time-out is added to timeOutList.
     */
    public static Map<String, String> sendRequest(StringBuffer query, String url, List<String> timeOutList) {
        // Stays "" on any failure; "".split("&") yields one empty pair, which parseFields stores
        // as the empty key with value "".
        String answer = "";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIME_OUT_MILLIS);
            connection.setReadTimeout(TIME_OUT_MILLIS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(query.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                answer = in.hasNext() ? in.next().trim() : "";
            }
        } catch (SocketTimeoutException e) {
            timeOutList.add(Parameters.TIME_OUT_ERROR);
        } catch (IOException e) {
            System.out.println("No answer from " + url + ": " + e);
        }
        return parseFields(answer);
    }

    /**
     * The fields of a form-encoded text, by name.
     */
    public static Map<String, String> parseFields(String text) {
        Map<String, String> fields = new TreeMap<String, String>();
        for (String pair : text.split("&")) {
            // Limit 2 keeps any '=' inside a value; a pair without '=' maps to "", and a repeated
            // name keeps its last value. Example: "a=1&b=x%3Dy&c" gives a=1, b=x=y and c="".
            String[] nameValue = pair.split("=", 2);
            fields.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }
}
