/*
 * Stand-in for the Huafubao billing SDK, which no package registry serves: only the members that
 * this module calls. It checks the request and starts the payment screen; it never pays.
 */
package com.umpay.huafubao;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

public class Huafubao {

	static final String TAG = "Huafubao";

	private static final String ACTION_PAY = "com.umpay.huafubao.PAY";

	private static final String[] REQUIRED = { "merId", "goodsId", "orderId", "merDate", "amount" };

	private final Activity activity;
	private final HuafubaoListener listener;

	public Huafubao(Activity activity, HuafubaoListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public void setRequest(Map<String, Object> params, boolean needResult) {
		for (String key : REQUIRED) {
			Object value = params.get(key);
			if (null == value || value.toString().length() == 0) {
				listener.onError(1, key + " is missing");
				return;
			}
		}
		Intent intent = new Intent(ACTION_PAY);
		for (Map.Entry<String, Object> e : params.entrySet()) {
			intent.putExtra(e.getKey(), (String) e.getValue());
		}
		intent.putExtra("needResult", needResult);
		activity.startActivityForResult(intent, 5554);
	}
}
