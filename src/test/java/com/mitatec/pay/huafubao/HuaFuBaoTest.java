/*
 * Robolectric tests follow a payment request from HuaFuBao.parseHuafubao, which starts Rd1Activity
 * from the AppTache context, through Huafubao.setRequest and its result under request code 5554,
 * to the log lines HuaFuBaoImpl writes. The helpers work as a chain: request captures the start
 * intent, start drives Rd1Activity through its lifecycle, and implLog reads the newest
 * HuaFuBaoImpl message.
 */
package com.mitatec.pay.huafubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.mitatec.pay.AppTache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HuaFuBaoTest {

	private static Intent request(String amount) {
		HuaFuBao.parseHuafubao(true, "m1", "g1", "o1", "20261216", amount, "priv", "exp", "inf");
		// The intent is read from the Application's shadow because the start goes through the app
		// context; null would mean nothing was started.
		return shadowOf((Application) AppTache.getContext()).getNextStartedActivity();
	}

	private static Rd1Activity start(Intent intent) {
		// setup() runs create, start and resume, so the activity acts on its extras before the
		// test checks it.
		return Robolectric.buildActivity(Rd1Activity.class, intent).setup().get();
	}

	private static String implLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("HuaFuBaoImpl");
		// Only the last message is returned, so each check sees the newest call; null means
		// HuaFuBaoImpl logged nothing.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void parseHuafubaoStartsRd1ActivityFromTheAppContext() {
		Intent intent = request("100");
		assertEquals(Rd1Activity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(intent.getBooleanExtra("needResult", false));
		assertEquals("m1", intent.getStringExtra("merid_string"));
		assertEquals("100", intent.getStringExtra("amount_string"));
		assertEquals("inf", intent.getStringExtra("goodsinf_string"));
	}

	@Test
	public void requestReachesTheBillingSdk() {
		Rd1Activity activity = start(request("100"));
		IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5554, pay.requestCode);
		assertEquals("m1", pay.intent.getStringExtra("merId"));
		assertEquals("o1", pay.intent.getStringExtra("orderId"));
		assertEquals("100", pay.intent.getStringExtra("amount"));
		assertEquals("priv", pay.intent.getStringExtra("merPriv"));
		assertTrue(pay.intent.getBooleanExtra("needResult", false));
		assertTrue(!activity.isFinishing());
	}

	@Test
	public void paymentResultGoesToHuaFuBaoImpl() {
		Rd1Activity activity = start(request("100"));
		Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("status", "paid"));
		String log = implLog();
		// Activity.RESULT_OK is -1, and toUri writes the extra so that it contains status=paid.
		assertTrue(log, log.startsWith("result: requestCode 5554, resultCode -1, data "));
		assertTrue(log, log.contains("status=paid"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sdkErrorIsReportedAndClosesTheActivity() {
		// An empty amount passes parseHuafubao but fails the required-key check in setRequest,
		// which reports code 1, expected here as 210002.
		Rd1Activity activity = start(request(""));
		assertEquals("report 210002: amount is missing", implLog());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void errorCodesMapToReportIds() {
		int[] codes = { 1, 2, 4, 5, 6, 7, 3, 0 };
		// Paired by index with codes; 3 and 0 are both expected to give 210995.
		String[] ids = { "210002", "210003", "210004", "210005", "210001", "210006", "210995", "210995" };
		for (int i = 0; i < codes.length; i++) {
			// Without setup the activity is never created, so only the listener's call can make it
			// finish.
			Rd1Activity activity = Robolectric.buildActivity(Rd1Activity.class).get();
			boolean flag = new HuafubaoErrorListener(activity).onError(codes[i], "msg");
			// onError is expected to return true only for codes 5, 6 and 7.
			assertEquals("code " + codes[i], codes[i] >= 5, flag);
			assertEquals("report " + ids[i] + ": msg", implLog());
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void withoutExtrasItClosesAtOnce() {
		Rd1Activity activity = start(new Intent());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void otherRequestCodeOnlyCloses() {
		Rd1Activity activity = start(request("100"));
		// Request code 1 is not 5554, so nothing reaches HuaFuBaoImpl.
		activity.onActivityResult(1, Activity.RESULT_OK, null);
		assertNull(implLog());
		assertTrue(activity.isFinishing());
	}
}
