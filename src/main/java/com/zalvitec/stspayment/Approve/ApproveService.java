/*
 * Runs one payment approval and returns its outcome as an ApproveResponse. process loads key=value
 * settings from the Generic.txt asset into the request, then blocks on a GetMerchantUrl background
 * fetch for the authentication token, falling back to the request's own token. For smartRoute it
 * clears the static SmartApprovePayment.approveResSm and timeOutList, sends the signed query,
 * checks the returned secure hash, and derives execCode from those shared collections. Every step
 * reports into the shared response field, and most writes only happen when no execCode exists yet,
 * so the first recorded code usually wins.
 */
package com.zalvitec.stspayment.Approve;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zalvitec.stspayment.StsSdk.PaymentGatway.SmartApprovePayment;
import com.zalvitec.stspayment.Utils.Parameters;
import com.zalvitec.stspayment.Utils.Utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class ApproveService{

    /**
     * Recreated at the start of every process call; the private helpers write into it, so they
     * must only run after process has set it.
     */
    private ApproveResponse response;
    private Context context;
    private ApproveRequest req;
    /**
     * Not reset by process, so a later call on the same instance where neither token source yields
     * a value keeps the token from the earlier call.
     */
    private String authenticationToken = "";
    /**
     * Created in process and used by secureHashValidation and sendDataToServer, which therefore
     * depend on process having run first.
     */
    private Utility utility;

    public ApproveService(Context context){
        // This placeholder request is replaced by the one passed to process.
        this.req = new ApproveRequest();
        this.context = context;
    }

    public ApproveResponse process(ApproveRequest request){
        this.req = request;
        response = new ApproveResponse();
        utility = new Utility(context);
        String sdkSecretKey = "";
        String responseSecretKey = "";
        // The nested condition calls readGenericFile first so the generic map is loaded before its
        // keys are checked; since && short-circuits, a null from it skips the other checks. An
        // empty Generic.txt returns an empty string, not null, passes that test, then fails on the
        // missing keys and gets EXEC_CODE_FOUR.
        if(utility.isNetworkAvailable()){
            //valid genericKey
            if((readGenericFile() != null)&& (utility.readWordExcludedParameterFromSecureHash() != null)&&(utility.readWordParameterToEncodeForSecureHash() != null)&&(utility.readWordsFromParameterToEncode() != null)&& req.getGenericKeyValue().containsKey("ByPassSecureHashValidationForResponse")&& !req.getGenericKeyValue().get("ByPassSecureHashValidationForResponse").isEmpty() && req.getGenericKeyValue().get("ApproveURL") != null&& req.getGenericKeyValue().containsKey("ApproveURL")&& !req.getGenericKeyValue().get("ApproveURL").isEmpty()){
                try{
                    // getSecKey may lack this key, leaving null; the token selection below accepts
                    // that.
                    sdkSecretKey = request.getSecKey().get("AuthenticationToken");
                    System.out.println("Authentication token from request read");
                    // execute().get() blocks this thread until doInBackground finishes; a failed
                    // fetch yields an empty string rather than an exception here.
                    responseSecretKey = new GetMerchantUrl().execute().get();
                    System.out.println("Authentication token from resource file read");
                }catch(InterruptedException e){
                    // Flow continues after this catch: sdkSecretKey is already set, so the request
                    // token can still be used, but code three stays recorded unless the timeout or
                    // approved branch below overwrites it.
                    if(!response.getResponse().containsKey("execCode")){
                        response.addResponse("execCode", Parameters.EXEC_CODE_THREE);
                        response.addResponse("ResponseHashMatch", "M");//Matched
                    }//not exists execCode in response
                    if(req.getLogging()){
                        Log.d("Error", e.toString());
                    }//debug mode is true
                }
                catch (ExecutionException e) {
                    if(!response.getResponse().containsKey("execCode")){
                        response.addResponse("execCode", Parameters.EXEC_CODE_THREE);
                        response.addResponse("ResponseHashMatch", "M");//Matched
                    }//not exists execCode in response
                    if(req.getLogging()){
                        Log.d("Error", e.toString());
                    }//debug mode is true
                }
                // The fetched token wins over the request token: fetched "abc" with request "xyz"
                // gives "abc"; fetched "" with request "xyz" gives "xyz".
                if(responseSecretKey != null && !responseSecretKey.isEmpty()){
                    authenticationToken = responseSecretKey;
                } else if(sdkSecretKey != null && !sdkSecretKey.isEmpty()) {
                    authenticationToken = sdkSecretKey;
                }
                //valid ServerSecretKey
                if(authenticationToken != null && !authenticationToken.isEmpty()){
                    try{
                        //payment type is smartRoute
                        if((request.getPaymentType() != null)&&(request.getPaymentType().equals("smartRoute"))){
                            //clear approveResSm
                            if(SmartApprovePayment.approveResSm != null){
                                // These collections are static and shared, so entries left from an
                                // earlier call are cleared before they are read below as this
                                // request's result.
                                SmartApprovePayment.approveResSm.clear();
                            }
                            //clear timeoutList
                            if(SmartApprovePayment.timeOutList != null){
                                SmartApprovePayment.timeOutList.clear();
                            }
                            //send data to server
                            sendDataToServer();
                            //valid Response
                            secureHashValidation();
                        } else if(!response.getResponse().containsKey("execCode")){
                            // Reached for a null payment type or any value other than smartRoute;
                            // nothing is sent to the server.
                            response.addResponse("execCode", Parameters.EXEC_CODE_SIX);//merchant payment type error
                            response.addResponse("ResponseHashMatch", "M");//Matched
                        }//not exists execCode in response
                        //build approve response for the caller
                        try{
                            // A null payment type throws here; the catch below then keeps the code
                            // already set for the payment type error.
                            if(request.getPaymentType().equals("smartRoute")){
                                if((SmartApprovePayment.timeOutList != null)&& (SmartApprovePayment.timeOutList.size() != 0)){
                                    // Unlike most writes this one is unconditional, so a timeout
                                    // replaces any code recorded earlier, including one from
                                    // sendDataToServer or secureHashValidation.
                                    response.addResponse("execCode", Parameters.EXEC_CODE_TWO);//timeout
                                    response.addResponse("ResponseHashMatch", "M");//Matched
                                } else if((SmartApprovePayment.approveResSm != null)&&(!SmartApprovePayment.approveResSm.containsKey(""))&&(SmartApprovePayment.approveResSm.size() != 0)){
                                    // Also unconditional; every approveResSm entry is then copied
                                    // in, and because addResponse overwrites, a server key named
                                    // execCode or ResponseHashMatch would replace the values set
                                    // here and in secureHashValidation.
                                    response.addResponse("execCode", Parameters.EXEC_CODE_ZERO);//approved
                                    for (Map.Entry<String, String> entry : SmartApprovePayment.approveResSm.entrySet()) {
                                        String key = entry.getKey();
                                        String value = entry.getValue();
                                        response.addResponse(key, value);
                                    }
                                } else if(!response.getResponse().containsKey("execCode")){
                                    // No timeout and no usable data: EXEC_CODE_ONE is reported
                                    // only if no earlier step set a code.
                                    response.addResponse("execCode", Parameters.EXEC_CODE_ONE);
                                    response.addResponse("ResponseHashMatch", "M");//Matched
                                }//not exists execCode in response
                            }
                        }catch (Exception e){
                            if(!response.getResponse().containsKey("execCode")){
                                response.addResponse("execCode", Parameters.EXEC_CODE_THREE);
                                response.addResponse("ResponseHashMatch", "M");//Matched
                            }//not exists execCode in response
                            if(request.getLogging()){
                                Log.d("Error", e.toString());
                            }//debug mode is true
                        }
                    }catch (Exception e){//exception
                        if(!response.getResponse().containsKey("execCode")){
                            response.addResponse("execCode", Parameters.EXEC_CODE_THREE);
                            response.addResponse("ResponseHashMatch", "M");//Matched
                        }//not exists execCode in response
                        if(request.getLogging()){
                            Log.d("Error", e.toString());
                        }//debug mode is true
                    }
                } else if(!response.getResponse().containsKey("execCode")){
                    response.addResponse("execCode", Parameters.EXEC_CODE_FIVE);//authentication token is not exist
                    response.addResponse("ResponseHashMatch", "M");//Matched
                }//not exists execCode in response
            } else if(!response.getResponse().containsKey("execCode")){
                response.addResponse("execCode", Parameters.EXEC_CODE_FOUR);//invalid resource file
                response.addResponse("ResponseHashMatch", "M");//Matched
            }//not exists execCode in response
        } else if(!response.getResponse().containsKey("execCode")){
            response.addResponse("execCode", Parameters.EXEC_CODE_ONE);//unable to connect
            response.addResponse("ResponseHashMatch", "M");//Matched
        }//not exists execCode in response
        // By this point the printed map may include every entry copied from the server response.
        if(req.getLogging()){
            System.out.println("Response object contain: "+response.getResponse().toString());
        }//debug mode is true
        return response;
    }

    /**
     * Sets ResponseHashMatch for smartRoute requests by recomputing the hash over approveResSm
     * with authenticationToken and comparing it with the server's Response.SecureHash; a bypass
     * value other than N or Y leaves ResponseHashMatch untouched here.
     */
    private void secureHashValidation(){
        try{
            if(req.getPaymentType().equals("smartRoute")){
                //generic value is ByPassSecureHashValidationForResponse = N
                if(req.getGenericKeyValue().get("ByPassSecureHashValidationForResponse").equals("N")){
                    //response has data and status code 00000
                    if((!SmartApprovePayment.approveResSm.containsKey(""))&&(SmartApprovePayment.approveResSm.get("Response.StatusCode").equals(Parameters.SMART_ROUTE_SUCCESS))){
                        // Reached only when approveResSm has no empty key and Response.StatusCode
                        // equals SMART_ROUTE_SUCCESS; a missing status code makes that equals call
                        // throw and lands in the catch with N.
                        String generatedSecHash = utility.secureHashForResponse(authenticationToken, SmartApprovePayment.approveResSm);//generate secure hash
                        if(req.getLogging()){
                            System.out.println("Generated secureHash: "+generatedSecHash);
                        }//debug mode is true
                        String receivedSecHash = SmartApprovePayment.approveResSm.get("Response.SecureHash");//get secure hash
                        if(req.getLogging()){
                            System.out.println("Received secureHash: "+receivedSecHash);
                            System.out.println("Message ID: "+SmartApprovePayment.approveResSm.get("Response.MessageID")+" - transaction ID: "+SmartApprovePayment.approveResSm.get("Response.TransactionID")+", Generated secureHash: "+generatedSecHash);
                            System.out.println("Message ID: "+SmartApprovePayment.approveResSm.get("Response.MessageID")+" - transaction ID: "+SmartApprovePayment.approveResSm.get("Response.TransactionID")+", Received secureHash: "+receivedSecHash);
                        }//debug mode is true
                        //check response from server
                        if (receivedSecHash == null || !receivedSecHash.equals(generatedSecHash)) {
                            //compare failed => ResponseHashMatch = N
                            System.out.println("Received secure hash does not equal with generated secure hash");
                            // A missing Response.SecureHash counts as a mismatch, the same as a
                            // differing one.
                            response.addResponse("ResponseHashMatch", "N");
                        } else {
                            //compare match => ResponseHashMatch = M
                            System.out.println("Received secureHash is equal with generated secureHash");
                            String PaymentStatus = SmartApprovePayment.approveResSm.get("Response.StatusCode");
                            System.out.println("Approve status: "+PaymentStatus);
                            response.addResponse("ResponseHashMatch", "M");
                        }
                    } else {
                        //response without success status code
                        if((SmartApprovePayment.approveResSm != null)&&(!SmartApprovePayment.approveResSm.containsKey(""))&&(SmartApprovePayment.approveResSm.size() != 0)){
                            // Non-success responses without a hash are accepted as matched; those
                            // carrying a hash are checked exactly like success responses.
                            if(!SmartApprovePayment.approveResSm.containsKey("Response.SecureHash")){
                                response.addResponse("ResponseHashMatch", "M");//transaction data not contain secureHash => ResponseHashMatch = M
                            } else {
                                String generatedSecHash = utility.secureHashForResponse(authenticationToken, SmartApprovePayment.approveResSm);//generate secure hash
                                if(req.getLogging()){
                                    System.out.println("Generated secureHash: "+generatedSecHash);
                                }//debug mode is true
                                String receivedSecHash = SmartApprovePayment.approveResSm.get("Response.SecureHash");//get secure hash
                                if(req.getLogging()){
                                    System.out.println("Received secureHash: "+receivedSecHash);
                                    System.out.println("Message ID: "+SmartApprovePayment.approveResSm.get("Response.MessageID")+" - transaction ID: "+SmartApprovePayment.approveResSm.get("Response.TransactionID")+", Generated secureHash: "+generatedSecHash);
                                    System.out.println("Message ID: "+SmartApprovePayment.approveResSm.get("Response.MessageID")+" - transaction ID: "+SmartApprovePayment.approveResSm.get("Response.TransactionID")+", Received secureHash: "+receivedSecHash);
                                }//debug mode is true
                                //check response from server
                                if (receivedSecHash == null || !receivedSecHash.equals(generatedSecHash)) {
                                    //compare failed => ResponseHashMatch = N
                                    System.out.println("Received secure hash does not equal with generated secure hash");
                                    response.addResponse("ResponseHashMatch", "N");
                                } else {
                                    //compare match => ResponseHashMatch = M
                                    System.out.println("Received secure hash is equal with generated secure hash");
                                    String PaymentStatus = SmartApprovePayment.approveResSm.get("Response.StatusCode");
                                    System.out.println("Approve status: "+PaymentStatus);
                                    response.addResponse("ResponseHashMatch", "M");
                                }
                            }
                        } else{
                            //no transaction data
                            response.addResponse("ResponseHashMatch", "N");//transaction data is null => ResponseHashMatch = N
                        }
                    }
                } else if(req.getGenericKeyValue().get("ByPassSecureHashValidationForResponse").equals("Y")){
                    //generic value is ByPassSecureHashValidationForResponse = Y
                    response.addResponse("ResponseHashMatch", "M");//Matched
                }
            }
        }catch (Exception e){
            // Reached for example when approveResSm is null or lacks Response.StatusCode;
            // ResponseHashMatch is always set to N here, while code three is only added if no
            // execCode exists.
            if(!response.getResponse().containsKey("execCode")){
                response.addResponse("execCode", Parameters.EXEC_CODE_THREE);
            }//not exists execCode in response
            response.addResponse("ResponseHashMatch", "N");//validation could not be completed
            if(req.getLogging()){
                Log.d("Error", e.toString());
            }//debug mode is true
        }
    }

    /**
     * Signs req.getParameters() with authenticationToken, builds the query from that hash and the
     * parameters, and hands token, query and the generic ApproveURL to
     * SmartApprovePayment.sendRequest; process reads approveResSm and timeOutList after this
     * returns.
     */
    private void sendDataToServer(){
        String url = req.getGenericKeyValue().get("ApproveURL");
        System.out.println("ApproveURL: "+url);
        try{
            String secureHash = utility.secureHashForRequest(authenticationToken, req.getParameters());//generate secure hash
            if(req.getLogging()){
                System.out.println("SecureHash for request: "+secureHash);
            }//debug mode is true
            StringBuffer requestQuery = utility.requestQuery(secureHash, req.getParameters());
            if(req.getLogging()){
                System.out.println("RequestQuery for server: "+requestQuery);
            }//debug mode is true
            SmartApprovePayment.sendRequest(context, authenticationToken, requestQuery, url);//send data to server
        }catch (Exception e){
            // A failure here only records code three if none exists; process still goes on to
            // secureHashValidation.
            if(!response.getResponse().containsKey("execCode")){
                response.addResponse("execCode", Parameters.EXEC_CODE_THREE);
                response.addResponse("ResponseHashMatch", "M");//Matched
            }//not exists execCode in response
            if(req.getLogging()){
                Log.d("Error", e.toString());
            }//debug mode is true
        }
    }

    /**
     * Loads Generic.txt from the app assets as UTF-8, adds each name=value line to the request's
     * generic values and returns the file text with line breaks removed; returns null after
     * recording EXEC_CODE_FOUR when the asset can't be opened or read.
     */
    private String readGenericFile(){
        StringBuilder buf = null;
        try{
            buf = new StringBuilder();
            ArrayList<String> output = new ArrayList<String>();
            BufferedReader reader = null;
            try{
                //read generic file
                InputStream is = context.getAssets().open("Generic.txt");
                reader = new BufferedReader(new InputStreamReader(is, "UTF8"));
                String m;
                while((m = reader.readLine()) != null){
                    output.add(m);
                    buf.append(m);
                }
                reader.close();

                //generic data
                for(String s : output){
                    // split drops trailing empty parts and only index 1 is kept: A=b=c gives value
                    // b, a line without = or ending in = gives an empty value, and an empty line
                    // adds an empty name.
                    String[] nameValue = s.split("=");
                    String name = nameValue[0].trim();
                    String value = "";
                    try{
                        value = nameValue[1].trim();
                    }catch(IndexOutOfBoundsException e){
                        e.printStackTrace();
                        // On this path the pair is added here and again by the next statement with
                        // the same name and empty value.
                        req.addGeneric(name, value);
                    }
                    req.addGeneric(name, value);
                }
                return buf.toString();//return generic string
            }catch(IndexOutOfBoundsException e){
                response.addResponse("execCode", Parameters.EXEC_CODE_THREE);
                response.addResponse("ResponseHashMatch", "M");//Matched
                if(req.getLogging()){
                    Log.d("Error", e.toString());
                }//debug mode is true
            }
        }catch (IOException e) {
            // A missing asset ends here; process then skips its own EXEC_CODE_FOUR write because
            // execCode already exists.
            if(!response.getResponse().containsKey("execCode")){
                response.addResponse("execCode", Parameters.EXEC_CODE_FOUR);//invalid resource file
                response.addResponse("ResponseHashMatch", "M");//Matched
            }//not exists execCode in response
            if(req.getLogging()){
                Log.d("Error", e.toString());
            }//debug mode is true
        }
        return null;//return null if have error
    }

    /**
     * Reads the merchant token text from MerchantAuthenticationTokenFetchURL in the generic values
     * off the calling thread; process takes the result through get(), so onPostExecute adds
     * nothing.
     */
    private class GetMerchantUrl extends AsyncTask<String, Integer, String>{
        @Override
        protected String doInBackground(String... params) {
            String result = "";
            BufferedReader in = null;
            try {
                URL url = new URL(req.getGenericKeyValue().get("MerchantAuthenticationTokenFetchURL"));
                in = new BufferedReader(new InputStreamReader(url.openStream()));
                String str;
                while ((str = in.readLine()) != null) {
                    // Lines are joined without separators, so a body spread over several lines
                    // becomes one string.
                    result+=str;
                }
                in.close();
            } catch (MalformedURLException e) {
                if(req.getLogging()){
                    Log.d("Error", e.toString());
                }//debug mode is true
            } catch (IOException e) {
                if(req.getLogging()){
                    Log.d("Error", e.toString());
                }//debug mode is true
            } finally {
                try{
                    if(in != null){
                        // Closing here covers the paths that left the read loop through an
                        // exception.
                        in.close();
                    }
                }catch (IOException e){
                }
            }
            // After a caught exception this is whatever was read before it, an empty string if
            // nothing was, and process then falls back to the request token.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
