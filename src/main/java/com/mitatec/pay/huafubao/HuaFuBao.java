/*
 * Packs nine payment-request values into an Intent and starts Rd1Activity, which reads them back
 * under the same extra keys and passes them to the Huafubao library.
 */
package com.mitatec.pay.huafubao;

import android.content.Context;
import android.content.Intent;

import com.mitatec.pay.AppTache;

public class HuaFuBao {

	static final String TAG = "HuaFuBao";

	// 发起华夫宝请求
	public static void parseHuafubao(boolean needResult, String merId, String goodsId, String orderId, String merDate, String amount, String merPriv, String expand, String goodsInf) {
		Context context = AppTache.getContext();
		// Without a context from AppTache the request is dropped silently, so the caller gets no
		// error and no activity starts.
		if (null == context) {
			return;
		}
		Intent mIntent = new Intent();
		mIntent.setClass(context, Rd1Activity.class);
		// The context may not be an Activity, and starting an activity from a non-Activity context
		// requires FLAG_ACTIVITY_NEW_TASK.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// These keys must match the ones read in Rd1Activity.onCreate; if one side is renamed,
		// that value arrives as null or false.
		mIntent.putExtra("needResult", needResult);
		mIntent.putExtra("merid_string", merId);
		mIntent.putExtra("goodsid_string", goodsId);
		mIntent.putExtra("orderid_string", orderId);
		mIntent.putExtra("merdate_string", merDate);
		mIntent.putExtra("amount_string", amount);
		mIntent.putExtra("merpriv_string", merPriv);
		mIntent.putExtra("expand_string", expand);
		mIntent.putExtra("goodsinf_string", goodsInf);
		context.startActivity(mIntent);
	}
}
