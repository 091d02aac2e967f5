/*
 * Sends an approve through SmartPayment.sendRequest and keeps the outcome in two static
 * collections that every caller shares.
 */
package com.zalvitec.stspayment.StsSdk.PaymentGatway;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SmartApprovePayment {

    /**
     * Never cleared here, so fields and time-outs from earlier approves remain for later readers.
     */
    public static Map<String, String> approveResSm = new TreeMap<String, String>();

    public static List<String> timeOutList = new ArrayList<String>();

    /**
     * Posts the approve request and keeps the answer's fields in approveResSm.
     */
    public static void sendRequest(Context context, String token, StringBuffer query, String url) {
        approveResSm.putAll(SmartPayment.sendRequest(query, url, timeOutList));
    }
}
