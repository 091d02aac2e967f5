/*
 * Runs one payment: it checks the network, loads the generic settings and hash lists from the
 * app's assets, finds the merchant token, signs the parameters, posts them to the PaymentURL
 * through SmartPayment and checks the answer's secure hash. Every outcome ends up in the response
 * as an execCode and a hash-match flag, added last so they replace any gateway field of the same
 * name.
 */
package com.zalvitec.stspayment.Payment;

import android.content.Context;
import android.util.Log;

import com.zalvitec.stspayment.StsSdk.PaymentGatway.SmartPayment;
import com.zalvitec.stspayment.Utils.Parameters;
import com.zalvitec.stspayment.Utils.Utility;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * ApproveService's flow for the PaymentURL of Generic.txt.
 */
public class PaymentService {

    private Context context;

    public PaymentService(Context context) {
        this.context = context;
    }

    /**
     * The first failing check decides the code, in this order: network, resources, token, payment
     * type, then the exchange itself. Example: a generic file without a PaymentURL line gives
     * execCode four, with the hash flag still matched.
     */
    public PaymentResponse process(PaymentRequest request) {
        PaymentResponse response = new PaymentResponse();
        Utility utility = new Utility(context);
        // This is the request's own map, read before readGenericFile fills it; readGenericFile
        // stands first in the || chain below, so the fill happens before the two generic lookups.
        Map<String, String> generic = request.getGenericKeyValue();
        String execCode = Parameters.EXEC_CODE_ZERO;
        String hashMatch = Parameters.MATCHED_VALUE;
        if (!utility.isNetworkAvailable()) {
            execCode = Parameters.EXEC_CODE_ONE;//unable to connect
        } else if (!readGenericFile(utility, request) || utility.readWordExcludedParameterFromSecureHash() == null
                || utility.readWordParameterToEncodeForSecureHash() == null || utility.readWordsFromParameterToEncode() == null
                || isEmpty(generic.get(Parameters.BYPASS_SECURE_HASH_VALIDATION)) || isEmpty(generic.get(Parameters.PAYMENT_URL))) {
            execCode = Parameters.EXEC_CODE_FOUR;//invalid resource file
        } else {
            // A token fetched from the merchant URL wins over the one the request carries.
            String token = fetchToken(generic.get(Parameters.MERCHANT_AUTHENTICATION_URL), request);
            if (isEmpty(token)) {
                token = request.getSecKey().get(Parameters.AUTHENTICATION_TOKEN);
            }
            if (isEmpty(token)) {
                execCode = Parameters.EXEC_CODE_FIVE;//authentication token is not exist
            } else if (!Parameters.SMART_ROUTE_VALUE.equals(request.getPaymentType())) {
                execCode = Parameters.EXEC_CODE_SIX;//merchant payment type error
            } else {
                try {
                    String secureHash = utility.secureHashForRequest(token, request.getParameters());
                    List<String> timeOutList = new ArrayList<String>();
                    Map<String, String> answer = SmartPayment.sendRequest(utility.requestQuery(secureHash, request.getParameters()),
                            generic.get(Parameters.PAYMENT_URL), timeOutList);
                    if (!timeOutList.isEmpty()) {
                        execCode = Parameters.EXEC_CODE_TWO;//timeout
                    } else if (answer.containsKey("")) {
                        execCode = Parameters.EXEC_CODE_ONE;//no answer
                    } else {
                        // Fields are copied before the hash check, so the caller sees them even on
                        // a mismatch.
                        for (Map.Entry<String, String> field : answer.entrySet()) {
                            response.addResponse(field.getKey(), field.getValue());
                        }
                        //an answer without success status and without secure hash is not signed
                        String received = answer.get(Parameters.RESPONSE_SECURE_HASH);
                        // A success status without a hash counts as signed; received is then null,
                        // the comparison fails and the flag becomes not matched.
                        boolean signed = received != null || Parameters.SMART_ROUTE_SUCCESS.equals(answer.get(Parameters.SMART_ROUTE_RESPONSE_STATUS));
                        // A Y value for BYPASS_SECURE_HASH_VALIDATION skips the comparison.
                        if (signed && !Parameters.Y_VALUE.equals(generic.get(Parameters.BYPASS_SECURE_HASH_VALIDATION))
                                && !utility.secureHashForResponse(token, answer).equals(received)) {
                            hashMatch = Parameters.NOT_MATCHED_VALUE;
                        }
                    }
                } catch (Exception e) {
                    // Fields already copied stay in the response.
                    execCode = Parameters.EXEC_CODE_THREE;
                    log(request, e);
                }
            }
        }
        response.addResponse(Parameters.EXEC_CODE, execCode);
        response.addResponse(Parameters.RESPONSE_HASH_MATCH, hashMatch);
        return response;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * A line without '=' becomes a name with an empty value; reading again for the same request
     * replaces the earlier values.
     */
    private boolean readGenericFile(Utility utility, PaymentRequest request) {
        ArrayList<String> lines = utility.readLines(Parameters.GENERIC_FILE);
        if (lines == null) {
            return false;
        }
        for (String line : lines) {
            String[] nameValue = line.split("=");
            request.addGeneric(nameValue[0].trim(), nameValue.length > 1 ? nameValue[1].trim() : "");
        }
        return true;
    }

    /**
     * The merchant's token from MerchantAuthenticationTokenFetchURL, or "" when none is set or read.
     */
    private String fetchToken(String url, PaymentRequest request) {
        if (isEmpty(url)) {
            return "";
        }
        // The \A delimiter makes the whole body one token, so the trimmed body is the token.
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next().trim() : "";
        } catch (IOException e) {
            log(request, e);
            return "";
        }
    }

    private static void log(PaymentRequest request, Exception e) {
        // Written only after isLogging(true) has been called on the request.
        if (request.getLogging()) {
            Log.d("Error", e.toString());
        }
    }
}
