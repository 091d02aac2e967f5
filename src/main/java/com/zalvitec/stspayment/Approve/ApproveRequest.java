/*
 * Collects what one gateway request carries: its parameters, settings read from the generic
 * resource file, the authentication token under a key name, the payment type and a logging flag.
 * The getters return the live maps, so whatever a caller adds to them changes the request;
 * PaymentService relies on this to fill in the generic settings.
 */
package com.zalvitec.stspayment.Approve;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ApproveRequest {
    /**
     * A TreeMap, so getParameters and any query built from it list the names in sorted order.
     */
    private Map<String, String> parameters = new TreeMap<String, String>();
    private Map<String, String> genericKeyValue = new HashMap<String, String>();
    private Map<String, String> secKey = new HashMap<String, String>();
    private String paymentType;
    private boolean logging;

    public void add(String key, String value) {
        parameters.put(key, value);
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void addGeneric(String key, String value) {
        genericKeyValue.put(key, value);
    }

    public Map<String, String> getGenericKeyValue() {
        return genericKeyValue;
    }

    public void setPaymentAuthenticationToken(String keyName, String token) {
        secKey.put(keyName, token);
    }

    public Map<String, String> getSecKey() {
        return secKey;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void isLogging(boolean logging) {
        this.logging = logging;
    }

    public boolean getLogging() {
        return logging;
    }
}
