/*
 * Bridges a JavaScript call to a card payment service. performRequest copies known keys from the
 * argument map into a PaymentRequest, sends it through a PaymentService built from the current
 * activity, and reports the outcome as an onresponse event. Success and failure use the same event
 * name with message, execCode and responseHashMatch keys; only success adds code. When no
 * onresponse listener is registered, no event fires and the caller gets no result, since the
 * method returns nothing.
 */
package com.peldarel.sts;

import com.zalvitec.stspayment.Payment.PaymentRequest;
import com.zalvitec.stspayment.Payment.PaymentResponse;
import com.zalvitec.stspayment.Payment.PaymentService;

import java.util.HashMap;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

import ti.modules.titanium.TitaniumModule;

@Kroll.module(parentModule=TitaniumModule.class)
public class ImmacommaandroidstsModule extends KrollModule
{
	// Standard Debugging variables
	private static final String LCAT = "ImmacommaandroidstsModule";
	private static final boolean DBG = TiConfig.LOGD;

	/**
	 * Called from the application's onCreate before this module's info is registered; it only
	 * logs.
	 */
	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}

	@Kroll.method
	public void performRequest(HashMap _args)
	{

		// Every field starts empty, so a key absent from the map is still sent to the service,
		// with an empty value.
		String message_id = "";
		String trans_id = "";
		String merchant_id = "";
		String amount = "";
		String currency = "";
		String payment_method = "";
		String card_year = "";
		String card_month = "";
		String card_name = "";
		String card_number = "";
		String card_code = "";
		String itemid = "";
		String ipaddress = "";
		String channel = "";
		String auth_token = "";
		String is_logging = "";
		String payment_description = "";
		String language = "";
		

		// Each value is cast to String outside the try block, so a non-string value such as a
		// number throws ClassCastException from here and fires no event.
		if(_args.containsKey("message_id"))
			message_id = (String)_args.get("message_id");

		if(_args.containsKey("trans_id"))
			trans_id = (String)_args.get("trans_id");

		if(_args.containsKey("merchant_id"))
			merchant_id = (String)_args.get("merchant_id");

		if(_args.containsKey("amount"))
			amount = (String)_args.get("amount");

		if(_args.containsKey("currency"))
			currency = (String)_args.get("currency");

		if(_args.containsKey("payment_method"))
			payment_method = (String)_args.get("payment_method");

		if(_args.containsKey("card_year"))
			card_year = (String)_args.get("card_year");

		if(_args.containsKey("card_month"))
			card_month = (String)_args.get("card_month");

		if(_args.containsKey("card_name"))
			card_name = (String)_args.get("card_name");

		if(_args.containsKey("card_number"))
			card_number = (String)_args.get("card_number");

		if(_args.containsKey("card_code"))
			card_code = (String)_args.get("card_code");

		if(_args.containsKey("itemid"))
			itemid = (String)_args.get("itemid");

		if(_args.containsKey("ipaddress"))
			ipaddress = (String)_args.get("ipaddress");

		if(_args.containsKey("channel"))
			channel = (String)_args.get("channel");

		if(_args.containsKey("auth_token"))
			auth_token = (String)_args.get("auth_token");

		if(_args.containsKey("is_logging"))
			is_logging = (String)_args.get("is_logging");

		if(_args.containsKey("payment_description"))
			payment_description = (String)_args.get("payment_description");

		if(_args.containsKey("language"))
			language = (String)_args.get("language");

		// Only the text true, in any letter case, turns logging on; an empty string or any other
		// text leaves it false.
		boolean is_logging_boolean = false;

		try{
			is_logging_boolean = Boolean.parseBoolean(is_logging);
		}catch(Exception ex){

		}

		try
		{
			// The first argument of each add is the field name sent to the service, so JavaScript
			// keys are renamed here; for example, card_code becomes SecurityCode and trans_id
			// becomes TransactionID.
			PaymentRequest request=new PaymentRequest(); 
			request.setPaymentType(com.zalvitec.stspayment.Utils.Parameters.SMART_ROUTE_VALUE);
			request.add("MessageID",message_id); 
			request.add("TransactionID",trans_id);   
			request.add("MerchantID",merchant_id);  
			request.add("Amount",amount); 
			request.add("CurrencyISOCode",currency); 
			request.add("PaymentMethod",payment_method); 
			request.add("ExpiryDateYear",card_year); 
			request.add("ExpiryDateMonth",card_month); 
			request.add("CardHolderName",card_name); 
			request.add("CardNumber",card_number); 
			request.add("SecurityCode",card_code); 
			request.add("ItemID",itemid); 
			request.add("ClientIPaddress",ipaddress);
			request.add("Channel",channel); 
			// FrameworkInfo is a fixed value, not taken from the argument map.
			request.add("FrameworkInfo","10.0");
			request.setPaymentType(com.zalvitec.stspayment.Utils.Parameters.SMART_ROUTE_VALUE);
			// The caller's token is supplied under the AuthenticationToken parameter name from
			// Parameters.
			request.setPaymentAuthenticationToken(com.zalvitec.stspayment.Utils.Parameters.AUTHENTICATION_TOKEN, auth_token);
		    request.add("PaymentDescription", payment_description); 
		    request.add("Language", language);
		    request.isLogging(is_logging_boolean);
		    
			// A new service is created on each call from the module's current activity.
			PaymentService service = new PaymentService(getActivity()); 

			PaymentResponse response = service.process(request);//Smart Route

			// Status values are read by dotted keys such as Response.StatusCode; execCode and
			// ResponseHashMatch pass through from the response unchanged.
			if(this.hasListeners("onresponse")){
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("message",response.get("Response.StatusDescription"));
				map.put("code",response.get("Response.StatusCode"));
				map.put("execCode",response.get("execCode"));
				map.put("responseHashMatch",response.get("ResponseHashMatch"));

				fireEvent("onresponse", map);
			}

		}catch(Exception ex){
			// Any exception from building, sending or reading lands here. The event then carries
			// the exception text, exec code 3 and the not-matched flag N, and has no code key.
			Log.d(LCAT, "performRequest failed: " + ex.toString());
			if(this.hasListeners("onresponse")){
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("message", ex.toString());
				map.put("execCode", com.zalvitec.stspayment.Utils.Parameters.EXEC_CODE_THREE);
				map.put("responseHashMatch", com.zalvitec.stspayment.Utils.Parameters.NOT_MATCHED_VALUE);
				fireEvent("onresponse", map);
			}
		}

	}

}
