/*
 * These Robolectric tests drive AppActivity through launch, purchase, exit and more-games paths,
 * and read each outcome back from a log tag. Purchase failures show up under "gg", and product ids
 * handed to native code show up under "Wrapper". EgamePay's static paid flag is flipped by
 * reflection to choose the purchase outcome.
 */
package com.jalnovia.egame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;

import cn.egame.terminal.paysdk.EgamePay;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * paid is static, so a test that sets it true would otherwise leave later tests answered as
	 * paid.
	 */
	@After
	public void unpaid() {
		ReflectionHelpers.setStaticField(EgamePay.class, "paid", false);
	}

	private static AppActivity launch() {
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private static String last(String tag) {
		// Idling first runs any work queued on the main looper, so the logs are complete before
		// they are read; null means the tag was never logged.
		shadowOf(Looper.getMainLooper()).idle();
		java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void launchShowsEngineView() {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, AppActivity.getJavaActivity());
		assertSame(activity, AppActivity.getInstance());
		// Walks the full lifecycle to check that none of the callbacks throw.
		controller.pause().resume().pause().stop().destroy();
	}

	@Test
	public void unpaidPurchaseFailsWithoutNativeCall() {
		launch().buyProduct(1);
		assertEquals("支付失败：" + EgamePay.UNPAID, last("gg"));
		assertNull(last("Wrapper"));
	}

	@Test
	public void paidPurchaseHandsSameProductIdToNative() {
		ReflectionHelpers.setStaticField(EgamePay.class, "paid", true);
		AppActivity activity = launch();
		// Each id must reach native code unchanged.
		for (int pid : new int[] {1, 2, 3, 11, 12, 13, 14, 15, 16, 17}) {
			activity.buyProduct(pid);
			assertEquals("nativeInitPurchaseMMOk " + pid, last("Wrapper"));
		}
	}

	@Test
	public void unknownProductIsRefused() {
		launch().buyProduct(99);
		// EgamePay.pay answers REFUSED when it was not initialized or the toolsAlias entry is null
		// or empty.
		assertEquals("支付失败：" + EgamePay.REFUSED, last("gg"));
	}

	@Test
	public void exitDialogEndsOrKeepsGame() {
		AppActivity activity = launch();
		AppActivity.ExitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Called only to idle the looper, so the click's effect lands before isFinishing is
		// checked.
		last("gg");
		assertFalse(activity.isFinishing());
		AppActivity.ExitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		last("gg");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreGameReachesSdk() {
		AppActivity activity = launch();
		AppActivity.OnMoreGame();
		assertEquals("more games asked on " + activity, last("EgamePay"));
	}
}
