/*
 * Drives the send-position screen, reached from the home screen's where-to-go dialog, through its
 * time-window picker, position choices and send dialog. Each test checks what leaves the app: the
 * SMS intent, the last QQ share bundle or the last WeChat request. forResult and the map-pick test
 * replay startActivityForResult by hand: they take the request the caller recorded, let the
 * started screen finish, and feed its result code and intent back with receiveResult. AppHost.fix
 * sets the device location; without a fix, choosing my position toasts a failure and nothing is
 * sent.
 */
package com.caltemex.obdprj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.caltemex.obdprj.ui.NaviPickPointUI;
import com.caltemex.obdprj.ui.SendPositionUI;
import com.caltemex.obdprj.ui.SendTypeDialogUI;
import com.caltemex.obdprj.ui.ShareTypeDialogUI;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;


/** Share a trip for a time window; send a position, mine or picked on the map, by SMS, QQ or WeChat. */
@RunWith(RobolectricTestRunner.class)
public class SendPositionJobsTest {

	/**
	 * Every SMS, QQ and WeChat send is expected to carry exactly this link, whichever position was
	 * chosen.
	 */
	static final String LINK = "http://192.168.60.27:8080/position/";

	@Rule
	public final AppHost host = new AppHost();

	/** The position screen as the home screen's "where to go" dialog opens it. */
	private SendPositionUI openSendPosition() {
		// Signs in with the demo account and reaches the screen through NearbyJobsTest.goWhere
		// with the btn_new_info button, then lets the app run 300 ms before the test acts.
		SendPositionUI send = (SendPositionUI) NearbyJobsTest.goWhere(host, host.signIn("demo", "DEMO_PASSWORD"), R.id.btn_new_info);
		AppHost.run(300);
		return send;
	}

	/** Opens the screen that the caller started for a result, lets the user act on it, and hands its result back. */
	private <T extends Activity> T forResult(Activity caller, Class<T> type, int button) {
		// The request is taken before the screen is driven, because receiveResult needs the intent
		// that started it.
		IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
		T screen = host.next(type, 3000);
		AppHost.click(screen, button);
		// The button must finish the screen; its result code and intent are read only after that.
		assertTrue(screen.isFinishing());
		// Robolectric does not call the caller's onActivityResult when the started screen
		// finishes, so the result is delivered here by hand.
		shadowOf(caller).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		return screen;
	}

	/**
	 * Taps send, checks that the dialog offers its four choices in this order, picks one and waits
	 * for the dialog to close.
	 */
	private SendTypeDialogUI send(SendPositionUI screen, int button) {
		AppHost.click(screen, R.id.send_request);
		SendTypeDialogUI dialog = host.next(SendTypeDialogUI.class, 3000);
		assertEquals("QQ | 微信 | 短信 | 取消", AppHost.texts(dialog));
		AppHost.click(dialog, button);
		AppHost.waitUntil(dialog::isFinishing, 3000);
		return dialog;
	}

	@Test
	public void shareTripForTwoWindows() {
		SendPositionUI screen = openSendPosition();
		AppHost.click(screen, R.id.tv_select_time);
		ShareTypeDialogUI half = forResult(screen, ShareTypeDialogUI.class, R.id.btn_thirty_minu);
		// The thirty-minute button returns 1 in key_extra.
		assertEquals(1, shadowOf(half).getResultIntent().getIntExtra("key_extra", 0));
		AppHost.click(screen, R.id.tv_select_time);
		forResult(screen, ShareTypeDialogUI.class, R.id.btn_all_day);
		AppHost.click(screen, R.id.tv_select_time);
		ShareTypeDialogUI cancelled = forResult(screen, ShareTypeDialogUI.class, R.id.btn_share_cancel);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

		List<String> choices = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareTravelFragment")) {
			if (item.msg.contains("choice")) {
				choices.add(item.msg.trim());
			}
		}
		// Only the thirty-minute pick (choice 1) and the all-day pick (choice 6) are logged under
		// this tag; the cancelled pick logs no choice.
		assertEquals("[get choice 1, get choice 6]", choices.toString());
	}

	@Test
	public void sendMyPositionBySms() {
		SendPositionUI screen = openSendPosition();
		AppHost.click(screen, R.id.btn_send_position);
		// The fix is set before the button is tapped, so a location is there when my position is
		// chosen.
		AppHost.fix(39.914, 116.408);
		AppHost.click(screen, R.id.btn_myPosition);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.icon_myPosion).getVisibility());
		send(screen, R.id.btn_sms_send);
		Intent sms = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The empty smsto: address leaves the recipient to the user, and the body is the link
		// alone.
		assertEquals("smsto:", sms.getDataString());
		assertEquals(LINK, sms.getStringExtra("sms_body"));
	}

	@Test
	public void pickAPointOnTheMapAndSendItByQqAndWeChat() {
		SendPositionUI screen = openSendPosition();
		AppHost.fix(39.914, 116.408);
		AppHost.click(screen, R.id.btn_choicePosition);
		// Picking on the map is a startActivityForResult, which is replayed by hand below.
		IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		NaviPickPointUI pick = host.next(NaviPickPointUI.class, 3000);
		AppHost.run(300);
		SupportMapFragment fragment = (SupportMapFragment) pick.getSupportFragmentManager().findFragmentById(R.id.navi_pick_map);
		AMap map = fragment.getMap();
		((ViewGroup) fragment.getView()).getChildAt(0).performLongClick();
		// A long press on the map fragment's first child view picks a point, and its address then
		// shows in the map's info window with a confirm button.
		AppHost.waitUntil(() -> map.getInfoWindow() != null, 3000);
		String address = "东城区王府井大街198号东来顺饭庄(王府井店)";
		assertEquals(address + " | 确定", AppHost.texts(map.getInfoWindow()));
		ArrayList<View> confirm = new ArrayList<View>();
		// findViewsWithText collects the views whose text is 确定; the first one found is pressed.
		map.getInfoWindow().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
		confirm.get(0).performClick();
		shadowOf(screen).receiveResult(request.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		// The picked address becomes the button's label, and its icon shows.
		assertEquals(address, AppHost.texts(screen.findViewById(R.id.btn_choicePosition)));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.icon_choicePosition).getVisibility());

		send(screen, R.id.btn_qq_send);
		assertEquals(LINK, QQShare.getLastShare().getString(QQShare.SHARE_TO_QQ_TARGET_URL));
		assertEquals("车生活", QQShare.getLastShare().getString(QQShare.SHARE_TO_QQ_APP_NAME));
		send(screen, R.id.btn_wc_send);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastReq();
		assertEquals("位置信息", req.message.title);
		assertEquals(LINK, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		// WXSceneSession sends the link into a chat.
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
	}

	@Test
	public void withoutAPositionNothingIsSent() {
		SendPositionUI screen = openSendPosition();
		AppHost.click(screen, R.id.btn_send_position);
		AppHost.click(screen, R.id.send_request);
		AppHost.run(200);
		// With no position chosen, send starts nothing.
		assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
		AppHost.click(screen, R.id.btn_myPosition);
		// Without a fix, my position fails with a toast and its icon stays hidden.
		assertEquals("获取当前位置失败！请重试", AppHost.toast());
		assertEquals(View.GONE, screen.findViewById(R.id.icon_myPosion).getVisibility());
		AppHost.click(screen, R.id.send_request);
		AppHost.run(200);
		assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
		// the screen has no car position: after my position, "车辆位置" sends nothing rather than my point
		AppHost.fix(39.914, 116.408);
		AppHost.click(screen, R.id.btn_myPosition);
		AppHost.click(screen, R.id.btn_carPosition);
		AppHost.click(screen, R.id.send_request);
		AppHost.run(200);
		assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
	}
}
