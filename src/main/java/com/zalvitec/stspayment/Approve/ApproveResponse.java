/*
 * Collects result entries in a TreeMap, so iteration is sorted by key; adding an existing key
 * replaces its value, and get returns null for keys never added.
 */
package com.zalvitec.stspayment.Approve;

import java.util.Map;
import java.util.TreeMap;

public class ApproveResponse {
    private String key;
    private String value;
    private Map <String, String> response = new TreeMap<String, String>();

    public void addResponse(String key, String value) {
        this.key = key;
        this.value = value;
        response.put(key, value);
    }

    public Map<String, String> getResponse() {
        return response;
    }

    public String get(String key) {
        return getResponse().get(key);
    }
}
