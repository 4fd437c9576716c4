/*
 * Turns a Huafubao error code into a report id and passes the id and message to
 * requestStaticHfbReport on HuaFuBaoImpl, which is found by reflection. The owning Rd1Activity is
 * finished in every case, so an error ends the payment screen.
 */
package com.mitatec.pay.huafubao;

import com.mitatec.pay.plugin.PluginManager;
import com.umpay.huafubao.HuafubaoListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class HuafubaoErrorListener implements HuafubaoListener {

	final Rd1Activity activity;
	HuafubaoErrorListener(Rd1Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(int errorCode, String errorMsg) {
		// Becomes onError's return value; only codes 6, 5 and 7 set it to true.
		boolean flag = false;
		// Default for any unlisted code; for example, code 3 or 0 reports "210995" and returns
		// false.
		String errorId = "210995";
		switch (errorCode) {
		case 6:
			errorId = "210001";
			flag = true;
			break;
		case 1:
			errorId = "210002";
			break;
		case 2:
			errorId = "210003";
			break;
		case 4:
			errorId = "210004";
			break;
		case 5:
			errorId = "210005";
			flag = true;
			break;
		case 7:
			errorId = "210006";
			flag = true;
			break;
		}

		try {
			Class<?> c;
			ClassLoader dexClassLoader = PluginManager
					.getInstance().getDexClassLoader();
			// The plugin's dex class loader is preferred so the plugin's HuaFuBaoImpl is used;
			// otherwise the class is looked up on the app's own class path.
			if (null != dexClassLoader) {
				c = dexClassLoader.loadClass("com.mitatec.pay.rd.HuaFuBaoImpl");
			} else {
				c = Class.forName("com.mitatec.pay.rd.HuaFuBaoImpl");
			}
			Method m = c.getDeclaredMethod("requestStaticHfbReport",
					String.class, String.class);
			// The Class object is passed as the target, which reflection ignores for a static
			// method; for an instance method this throws IllegalArgumentException, which is caught
			// below.
			m.invoke(c, errorId, errorMsg);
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
		} finally {
			// Finishing here runs even when loading or invoking the report fails, whose errors are
			// only printed.
			activity.finish();
		}

		return flag;
	}

}
