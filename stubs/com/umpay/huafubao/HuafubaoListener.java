/*
 * Stand-in for the Huafubao billing SDK, which no package registry serves: only the members that
 * this module calls.
 */
package com.umpay.huafubao;

public interface HuafubaoListener {

	boolean onError(int errorCode, String errorMsg);
}
