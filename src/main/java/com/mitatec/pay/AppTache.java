package com.mitatec.pay;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps itself as the context that HuaFuBao starts Rd1Activity from.
 */
public class AppTache extends Application {

	static final String TAG = "AppTache";

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	public static Context getContext() {
		return context;
	}
}
