/*
 * Reads the app's asset lists, checks connectivity and builds the signed request: secureHash fixes
 * the signing text and requestQuery the body that is sent. Each reads its encode list from a
 * different asset file, so a value can be encoded in one but not in the other. The read methods
 * give null for a missing file; the hash and query code need all three lists present, which
 * PaymentService checks first.
 */
package com.zalvitec.stspayment.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class Utility {

    private Context context;

    public Utility(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, which counts as unavailable.
        return network != null && network.isConnected();
    }

    public ArrayList<String> readWordExcludedParameterFromSecureHash() {
        return readLines(Parameters.EXCLUDED_PARAMETER_FROM_SECURE_HASH_FILE);
    }

    public ArrayList<String> readWordParameterToEncodeForSecureHash() {
        return readLines(Parameters.PARAMETER_TO_ENCODE_FOR_SECURE_HASH_FILE);
    }

    public ArrayList<String> readWordsFromParameterToEncode() {
        return readLines(Parameters.PARAMETER_TO_ENCODE_FILE);
    }

    /**
     * The trimmed, non-blank lines of an asset file, or null when it can't be read.
     */
    public ArrayList<String> readLines(String fileName) {
        ArrayList<String> lines = new ArrayList<String>();
        // Reads from the app's assets, not the file system; lines are trimmed, so indentation and
        // trailing spaces in a list file don't change matches.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
            return lines;
        } catch (IOException e) {
            // Null, not an empty list, marks a missing file.
            return null;
        }
    }

    public String secureHashForRequest(String token, Map<String, String> parameters) {
        return secureHash(token, parameters, Parameters.SECURE_HASH);
    }

    public String secureHashForResponse(String token, Map<String, String> responseFields) {
        return secureHash(token, responseFields, Parameters.RESPONSE_SECURE_HASH);
    }

    /**
     * SHA-256, in hex, of the token followed by the values in name order, leaving out the excluded
     * names and the hash's own name.
     */
    private String secureHash(String token, Map<String, String> fields, String hashName) {
        ArrayList<String> excluded = readWordExcludedParameterFromSecureHash();
        ArrayList<String> toEncode = readWordParameterToEncodeForSecureHash();
        StringBuilder text = new StringBuilder(token);
        // Copying into a TreeMap orders the values by name whatever map is given, so a response's
        // fields hash the same however they arrived. Example: token "t" with {b=2, a=1} hashes
        // "t12".
        for (Map.Entry<String, String> field : new TreeMap<String, String>(fields).entrySet()) {
            if (!field.getKey().equals(hashName) && !excluded.contains(field.getKey())) {
                // Values are joined with no separator; URLEncoder turns a space into '+', so "Jane
                // Roe" hashes as "Jane+Roe" when its name is listed.
                text.append(toEncode.contains(field.getKey()) ? URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8) : field.getValue());
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            // %064x pads with zeros, so a digest that starts with a zero byte still gives 64 hex
            // digits.
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * name=value pairs joined by &amp;, the secure hash last.
     */
    public StringBuffer requestQuery(String secureHash, Map<String, String> parameters) {
        ArrayList<String> toEncode = readWordsFromParameterToEncode();
        StringBuffer query = new StringBuffer();
        // Follows the map's own order, which is name order for an ApproveRequest; names are never
        // encoded, and every pair ends with '&' so the hash can follow directly.
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            String value = parameter.getValue();
            query.append(parameter.getKey()).append('=').append(toEncode.contains(parameter.getKey()) ? URLEncoder.encode(value, StandardCharsets.UTF_8) : value).append('&');
        }
        return query.append(Parameters.SECURE_HASH).append('=').append(secureHash);
    }
}
