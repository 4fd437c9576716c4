package com.mitatec.pay.plugin;

/**
 * Holds the class loader of a loaded plugin. This module loads none, so it stays null and
 * HuaFuBaoImpl is taken from the app's own class path.
 */
public class PluginManager {

	static final String TAG = "PluginManager";

	private static final PluginManager instance = new PluginManager();

	private ClassLoader dexClassLoader;

	public static PluginManager getInstance() {
		return instance;
	}

	public ClassLoader getDexClassLoader() {
		return dexClassLoader;
	}
}
