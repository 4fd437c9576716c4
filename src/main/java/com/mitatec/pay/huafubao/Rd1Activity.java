/*
 * Hosts a Huafubao payment: onCreate reads the extras written by HuaFuBao.parseHuafubao and issues
 * the request with an error listener bound to this activity. onActivityResult forwards request
 * code 5554 to HuaFuBaoImpl.onActivityResult through the plugin class loader, then closes the
 * activity for any code.
 */
package com.mitatec.pay.huafubao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitatec.pay.plugin.PluginManager;
import com.umpay.huafubao.Huafubao;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class Rd1Activity extends Activity {

	static final String TAG = "Rd1Activity";

	/**
	 * Copies the nine values into a map under camel-case keys and hands it, with needResult, to
	 * setRequest.
	 */
	private void requestHuafubao(boolean needResult, String merId, String goodsId, String orderId, String merDate, String amount, String merPriv, String expand, String goodsInf) {
		// The listener keeps this activity so onError can finish it.
		Huafubao hfbao = new Huafubao(this, new HuafubaoErrorListener(this));
		final Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("merId", merId);
		paramsMap.put("goodsId", goodsId);
		paramsMap.put("orderId", orderId);
		paramsMap.put("merDate", merDate);
		paramsMap.put("amount", amount);
		paramsMap.put("merPriv", merPriv);
		paramsMap.put("expand", expand);
		paramsMap.put("goodsInf", goodsInf);
	    hfbao.setRequest(paramsMap, needResult);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// When started without extras, the activity closes at once and makes no request.
		if (null == bundle) {
			finish();
			return;
		}

		// Missing keys do not fail here; they read as false or null, so an absent amount goes into
		// the map as null.
		boolean needResult = bundle.getBoolean("needResult");
		String merId = bundle.getString("merid_string");
		String goodsId  = bundle.getString("goodsid_string");
		String orderId  = bundle.getString("orderid_string");
		String merDate = bundle.getString("merdate_string");
		String amount = bundle.getString("amount_string");
		String merPriv = bundle.getString("merpriv_string");
		String expand = bundle.getString("expand_string");
		String goodsInf = bundle.getString("goodsinf_string");
		requestHuafubao(needResult, merId, goodsId, orderId, merDate, amount, merPriv, expand, goodsInf);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 5554 is forwarded; any other code goes straight to finish.
		switch (requestCode) {
		case 5554:
			Class<?> c = null;
			try {
				ClassLoader dexClassLoader = PluginManager
						.getInstance().getDexClassLoader();
				if (null != dexClassLoader) {
					c = dexClassLoader.loadClass("com.mitatec.pay.rd.HuaFuBaoImpl");
				} else {
					c = Class.forName("com.mitatec.pay.rd.HuaFuBaoImpl");
				}
				Method m = c.getDeclaredMethod("onActivityResult",
						int.class, int.class, Intent.class);
				// As in HuafubaoErrorListener, the Class is the target, so this works only for a
				// static method; the three values are passed on unchanged.
				m.invoke(c, requestCode,
						resultCode, data);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		// Runs for every request code and also after a reflection failure, which is only printed.
		finish();
	}

}
