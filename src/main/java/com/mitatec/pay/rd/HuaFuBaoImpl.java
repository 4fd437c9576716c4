package com.mitatec.pay.rd;

import android.content.Intent;
import android.util.Log;

/**
 * Receives, by reflection, the payment results that Rd1Activity forwards and the error reports
 * of HuafubaoErrorListener, and writes them to the log.
 */
public class HuaFuBaoImpl {

	static final String TAG = "HuaFuBaoImpl";

	public static void requestStaticHfbReport(String errorId, String errorMsg) {
		Log.i(TAG, "report " + errorId + ": " + errorMsg);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "result: requestCode " + requestCode + ", resultCode " + resultCode
				+ ", data " + (null == data ? null : data.toUri(0)));
	}
}
