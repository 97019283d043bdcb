/*
 * Sends a text message through the default SmsManager and turns the platform's sent and delivery
 * broadcasts into success or failure callbacks on an IPurchase listener. send builds one
 * PendingIntent per broadcast action and registers a matching receiver for each on the stored
 * Context. It then hands the message to the SmsManager. Whether success is reported when the
 * message is sent or only after it is delivered depends on isCanSendWhenNotEnoughMoney, which
 * checks the current network operator against fixed lists.
 */
package com.lantevel.ninja.ninjaturtle.res;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;

public class SmsPurchase {
	Context ctx;
	IPurchase iPurchase;
	/**
	 * Passed as the first argument to every success and failure callback. The failure callbacks
	 * add a detail string for the specific error as the second argument.
	 */
	String successTxt = "Thực hiện thành công!";
	String falseTxt = "Gửi tin thất bại";
	
	public SmsPurchase(Context ctx, IPurchase iPurchase) {
		this.ctx = ctx;
		this.iPurchase = iPurchase;
	}
	
	public void setSuccessNotice(String txt){
	}
	
	public void send(String phoneNumber, String message){

		String SENT = "SMS_SENT";
		String DELIVERED = "SMS_DELIVERED";
        // Both PendingIntents use request code 0 but carry different actions, so each broadcast
        // reaches only the receiver whose IntentFilter matches its action.
        PendingIntent sentPI = PendingIntent.getBroadcast(ctx, 0,
                new Intent(SENT), 0);
 
        PendingIntent deliveredPI = PendingIntent.getBroadcast(ctx, 0,
                new Intent(DELIVERED), 0);
 
        //---when the SMS has been sent---
        ctx.registerReceiver(new BroadcastReceiver(){
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // getResultCode holds the outcome that the SmsManager attached to the sent
                // broadcast. Codes not listed here produce no callback.
                switch (getResultCode())
                {
                    case Activity.RESULT_OK:
                    	Log.i("tin nhan", "da gui di");
                    	// Success is reported here only when the operator check returns false;
                    	// otherwise the delivery receiver reports it. This ties success to one
                    	// stage or the other, not both.
                    	if(!isCanSendWhenNotEnoughMoney()){
                    		iPurchase.onSuccessPuschase(successTxt);
                    	}
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    	Log.i("tin nhan", "RESULT_ERROR_GENERIC_FAILURE");
                    	iPurchase.onFalsePuschase(falseTxt, "Lỗi không xác định!");
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                    	Log.i("tin nhan", "RESULT_ERROR_NO_SERVICE");
                    	iPurchase.onFalsePuschase(falseTxt, "Không có dịch vụ!");
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                    	Log.i("tin nhan", "RESULT_ERROR_NULL_PDU");
                    	iPurchase.onFalsePuschase(falseTxt, "Lỗi null PDU!");
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                    	Log.i("tin nhan", "RESULT_ERROR_RADIO_OFF");
                    	iPurchase.onFalsePuschase(falseTxt, "Lỗi ngoài vùng phủ sóng!");
                        break;
                }
            }
        }, new IntentFilter(SENT));
 
        //---when the SMS has been delivered---
        ctx.registerReceiver(new BroadcastReceiver(){
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode())
                {
                    case Activity.RESULT_OK:
                    	// On operators that are not listed, and on CDMA phones, success waits for
                    	// the delivery report.
                    	if(isCanSendWhenNotEnoughMoney()){
                    		Log.i("tin nhan", "da gui den nguoi nhan");
                    		iPurchase.onSuccessPuschase(successTxt);
                    	}
                        break;
                    case Activity.RESULT_CANCELED:
                    	Log.i("tin nhan", "RESULT_CANCELED");
                    	iPurchase.onFalsePuschase(falseTxt, "Lỗi");
                        break;                        
                }
            }
        }, new IntentFilter(DELIVERED));        
        
    	SmsManager sms = SmsManager.getDefault();
    	// The receivers are registered before this call so that they are already listening when
    	// the sent broadcast arrives.
    	sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
	}
	
	/**
	 * Returns false when the operator name matches a listed name ignoring case, or when the
	 * operator code matches the code at the same index; otherwise returns true. CDMA phones skip
	 * the check and always get true.
	 */
	private boolean isCanSendWhenNotEnoughMoney() {
		boolean result = true;
		String[] arrNetworkNameCantSend = {"Vinaphone","Viettel","Vietnamobile","Beeline VN"};
		String[] arrNetworkCodeCantSend = {"45202","45204","45205","4507"};
		TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		if(telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA){
			String networkName = telephonyManager.getNetworkOperatorName();
			String networkCode = telephonyManager.getNetworkOperator();
			// The loop bound comes from the names array, and codes are read at the same index, so
			// the codes array must be at least as long.
			for (int i = 0; i < arrNetworkNameCantSend.length; i++) {
				if(networkName.equalsIgnoreCase(arrNetworkNameCantSend[i]) || networkCode.equalsIgnoreCase(arrNetworkCodeCantSend[i])){
					return false;
				}
			}
			Log.i("NetworkOperator: ", telephonyManager.getNetworkOperator());
		}
		return result;
	}
}
