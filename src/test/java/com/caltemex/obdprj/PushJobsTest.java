/*
 * Drives the signed-in app against the backend's push channel: startPush runs the PushService
 * starts the app asked for, signInWithPush waits for the socket and the two cars' notice settings,
 * and the tests push alarms and read what TTS spoke and which notification was posted. The
 * services list is state shared by the helpers and the tests. Every controller startPush builds is
 * added to it, and stopServices destroys those still in it after each test. The alarm list test
 * drives PushInfoUI's filter popups and delete dialogs. The connectivity test sends
 * CONNECTIVITY_ACTION broadcasts and expects the service to be stopped and started again.
 */
package com.caltemex.obdprj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.autonavi.cvc.lib.tts.TTS;
import com.caltemex.obdprj.service.PushService;
import com.caltemex.obdprj.ui.CarFortifiedUI;
import com.caltemex.obdprj.ui.MainUI;
import com.caltemex.obdprj.ui.MyLoveCarUI;
import com.caltemex.obdprj.ui.PushInfoUI;
import com.tools.sqlite.SQLiteSingle;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.FilterPopup;

/** The push service and socket, the alarm list, connectivity start/stop. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

	/**
	 * Supplies sign-in, the backend the pushes come from, and helpers for waiting and reading
	 * screens; JUnit builds a new test instance, and so a new rule, for each test.
	 */
	@Rule
	public final AppHost host = new AppHost();

	/**
	 * Every PushService controller startPush has built, oldest first; the newest entry is the
	 * running service, which the connectivity test removes and destroys itself.
	 */
	private final List<ServiceController<PushService>> services = new ArrayList<ServiceController<PushService>>();

	@After
	public void stopServices() {
		// Destroying each remaining controller ends its service, so its socket does not reach into
		// the next test; a controller a test already removed is not destroyed twice.
		for (ServiceController<PushService> s : services) {
			s.destroy();
		}
	}

	/** Runs the PushService starts the app asked for, as the system would; the last one started. */
	private PushService startPush() {
		Intent started;
		// Robolectric records startService calls without running them, so this loop drains the
		// recorded intents; without it no PushService would ever run.
		while ((started = shadowOf(AppHost.app()).getNextStartedService()) != null) {
			// Starts of other services are taken off the queue and dropped.
			if (PushService.Action.equals(started.getAction())) {
				// startCommand(0, 1) delivers the start with no flags and start id 1.
				services.add(Robolectric.buildService(PushService.class, started).create().startCommand(0, 1));
			}
		}
		// Returns null only when no push start was ever seen; otherwise it returns the newest
		// service, even one built by an earlier call.
		return services.isEmpty() ? null : services.get(services.size() - 1).get();
	}

	private MainUI signInWithPush() {
		MainUI main = host.signIn("zhang", "zhang123");
		startPush();
		// Exactly one client means the new service connected and no older socket is still open.
		assertTrue("push socket connects", AppHost.waitUntil(() -> host.backend.push().clientCount() == 1, 10000));
		// once connected, the app loads the notice settings of the user's two cars
		assertTrue("notice settings", AppHost.waitUntil(() -> SQLiteSingle.getInstance().getRowCount("notices", null) == 2, 5000));
		// alarms are answered only after the push start time the login stamped (whole seconds)
		AppHost.run(1100);
		return main;
	}

	/**
	 * TTS.playedTexts holds every text spoken so far; callers note its size before acting and pass
	 * it here to get only the texts spoken since.
	 */
	private static List<String> spokenSince(int from) {
		List<String> all = TTS.playedTexts();
		return all.subList(from, all.size());
	}

	/**
	 * Gives the newest notification as "title: text", or an empty string when none was posted, so
	 * waits can call endsWith on it without a null check.
	 */
	private static String lastNotification() {
		NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> all = shadowOf(nm).getAllNotifications();
		if (all.isEmpty()) {
			return "";
		}
		Notification n = all.get(all.size() - 1);
		// For alarm type 53 on car 1003 this yields "报警: 京A88888 水温过高".
		return n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	@Test
	public void pushedAlarmsAreSpokenAndShownAsTheNoticeSettingsAndFortifyStateAllow() {
		MainUI main = signInWithPush();
		// The count taken here makes the final assertion see only the alarms this test lets
		// through.
		int spoken = TTS.playedTexts().size();

		// Type 53 on car 1003 passes the notice settings, so it is both spoken and shown.
		host.backend.push().pushAlarm("1003", 53, "水温过高");
		AppHost.waitUntil(() -> lastNotification().endsWith("水温过高"), 8000);
		assertEquals("报警: 京A88888 水温过高", lastNotification());
		AppHost.run(1100);
		// turned off in the backend's notice settings of 京B66666, and a fortify alarm of a car that is not fortified
		host.backend.push().pushAlarm("1004", 23, "碰撞报警");
		host.backend.push().pushAlarm("1003", 43, "非法点火");
		AppHost.run(1100);
		host.backend.push().pushAlarm("1004", 21, "电压过低");
		// Of the three alarms just pushed, only type 21 on car 1004 is spoken, which makes two
		// texts in all: type 23 on 1004 is turned off and type 43 on 1003 is dropped.
		AppHost.waitUntil(() -> spokenSince(spoken).size() == 2, 8000);
		AppHost.run(1100);
		// the terminal reports 京A88888 fortified, as the my-car screen reads it: its fortify alarms pass
		host.backend.store.first("carStatus", "ObjectID", 1003).put("ObdStatus", "80000000");
		AppHost.click(main, R.id.buttonMyCar);
		MyLoveCarUI car = host.next(MyLoveCarUI.class, 5000);
		StatusJobsTest.assertShows(car, "取消设防");
		host.backend.push().pushAlarm("1003", 43, "非法点火");
		// Three texts means the type 43 alarm passed; the notification check keeps the wait from
		// ending on an earlier alarm.
		AppHost.waitUntil(() -> spokenSince(spoken).size() == 3 && lastNotification().endsWith("非法点火"), 8000);
		assertEquals("报警: 京A88888 非法点火", lastNotification());
		AppHost.run(1100);
		// disarmed on the arm/disarm screen, they stop again
		AppHost.click(car, R.id.btn_garrison_cancle);
		CarFortifiedUI fortify = host.next(CarFortifiedUI.class, 5000);
		StatusJobsTest.assertShows(fortify, "已设防 | 取消设防");
		// While armed, this button disarms, and the 未设防 check confirms it before the next push.
		AppHost.click(fortify, R.id.button_fortified);
		StatusJobsTest.assertShows(fortify, "未设防");
		host.backend.push().pushAlarm("1003", 43, "又一次非法点火");
		AppHost.run(1100);
		host.backend.push().pushAlarm("1003", 53, "水温仍然过高");
		// A count of four means the second type 43 alarm was dropped and only the type 53 alarm
		// got through.
		AppHost.waitUntil(() -> spokenSince(spoken).size() == 4 && lastNotification().endsWith("水温仍然过高"), 8000);

		assertEquals(java.util.Arrays.asList("京A88888 水温过高", "京B66666 电压过低", "京A88888 非法点火", "京A88888 水温仍然过高"),
				spokenSince(spoken));
		// the newest alarm replaces the one shown before
		NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Four alarms were shown, yet one notification remains, so each one reused the same
		// notification.
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
	}

	/**
	 * Presses the positive button of the newest dialog, taken to be an AlertDialog, and gives the
	 * app 200 ms to act.
	 */
	private static void confirm() {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.run(200);
	}

	/** Picks a row of a filter popup as the user would, after opening it from its bar. */
	private static void pick(android.app.Activity ui, int bar, FilterPopup popup, int list, int position) {
		// The popup shows only after its bar is tapped; the assertion catches a bar that did not
		// open it.
		AppHost.click(ui, bar);
		assertTrue(popup.isShowing());
		ListView rows = (ListView) popup.getContentView().findViewById(list);
		// The row view comes straight from the adapter, so the click does not need the ListView to
		// have laid out its rows.
		rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
		AppHost.run(200);
	}

	/**
	 * Returns the position of a plate in the screen's car list, which pick then uses as the popup
	 * row; an absent plate throws an AssertionError naming it.
	 */
	private static int carRow(PushInfoUI ui, String plate) {
		List cars = PushInfoUI.getCarInfoList(ui);
		for (int i = 0; i < cars.size(); i++) {
			if (plate.equals(((com.caltemex.obdprj.sqlite.bean.CarInfo) cars.get(i)).getVehicleNum())) {
				return i;
			}
		}
		throw new AssertionError(plate);
	}

	private static String shown(android.app.Activity ui) {
		// Joins the list's texts and strips each timestamp with its trailing " | ", so the
		// expected strings do not depend on when the alarms arrived.
		return AppHost.texts(ui.findViewById(R.id.listViewInfoManager)).replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\| ", "");
	}

	@Test
	public void alarmListFiltersSortsDeletesAndClears() {
		// PushService is not run in this test, yet the list below shows all three pushed alarms.
		MainUI main = host.signIn("zhang", "zhang123");
		AppHost.run(1100);
		host.backend.push().pushAlarm("1003", 53, "水温过高");
		AppHost.run(1100);
		host.backend.push().pushAlarm("1004", 21, "电压过低");
		host.backend.push().pushAlarm("1004", 43, "非法点火");

		AppHost.click(main, R.id.buttonPushInfoQuery);
		PushInfoUI ui = host.next(PushInfoUI.class, 5000);
		AppHost.waitUntil(() -> ((ListView) ui.findViewById(R.id.listViewInfoManager)).getCount() == 3, 5000);
		// The default order is newest first: the two car-1004 alarms pushed last lead, and the
		// first alarm comes last.
		assertEquals("电压过低 [京B66666] | 非法点火 [京B66666] | 水温过高 [京A88888]", shown(ui));

		pick(ui, R.id.linearLayout_filterCarNumber, PushInfoUI.getCarPopup(ui), R.id.listView_car, carRow(ui, "京B66666"));
		assertEquals("电压过低 [京B66666] | 非法点火 [京B66666]", shown(ui));
		// Row 6 of the type popup filters to the low-voltage type, whose name then shows next to
		// the plate.
		pick(ui, R.id.linearLayout_filterAlertType, PushInfoUI.getAlertTypePopup(ui), R.id.listViewFilterAlertType, 6);
		assertTrue(AppHost.texts(ui).contains("低电压报警 | 京B66666"));
		assertEquals("电压过低 [京B66666]", shown(ui));
		// Row 0 of each popup lifts its filter, so all three alarms are listed again before
		// sorting.
		pick(ui, R.id.linearLayout_filterAlertType, PushInfoUI.getAlertTypePopup(ui), R.id.listViewFilterAlertType, 0);
		pick(ui, R.id.linearLayout_filterCarNumber, PushInfoUI.getCarPopup(ui), R.id.listView_car, 0);

		// One tap on the order bar switches to oldest first, so the first alarm pushed now heads
		// the list.
		AppHost.click(ui, R.id.linearLayout_filterOrder);
		AppHost.run(200);
		assertTrue(AppHost.texts(ui).contains("时间升序"));
		assertTrue(shown(ui).startsWith("水温过高 [京A88888]"));

		// a long press on a row asks, then deletes it
		ListView list = (ListView) ui.findViewById(R.id.listViewInfoManager);
		// The long-click listener is called directly for row 0, the oldest alarm after the sort.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		assertTrue(AppHost.dialog().contains("是否删除？"));
		confirm();
		assertEquals("电压过低 [京B66666] | 非法点火 [京B66666]", shown(ui));

		AppHost.click(ui, R.id.titlebar_right1);
		assertTrue(AppHost.dialog().contains("是否删除全部？"));
		confirm();
		assertEquals("", shown(ui));
		// Clearing empties the app's local alarm table as well as the list.
		assertEquals(0, SQLiteSingle.getInstance().getRowCount("alarm", null));

		// opened again, the list has nothing new to show
		ui.finish();
		AppHost.click(main, R.id.buttonPushInfoQuery);
		PushInfoUI again = host.next(PushInfoUI.class, 5000);
		AppHost.waitUntil(() -> AppHost.toast().equals("无数据"), 5000);
		assertEquals("", shown(again));

		// the older copy of the screen (nothing starts it) loads and lists the same way
		AppHost.run(1100);
		host.backend.push().pushAlarm("1003", 53, "水温过高");
		AppHost.run(1100);
		host.backend.push().pushAlarm("1004", 21, "电压过低");
		// PushInfoUITmp is opened straight from an intent; because the table was cleared, it loads
		// only the two alarms pushed since.
		com.caltemex.obdprj.ui.tmp.PushInfoUITmp tmp = (com.caltemex.obdprj.ui.tmp.PushInfoUITmp) host.open(
				new Intent(AppHost.app(), com.caltemex.obdprj.ui.tmp.PushInfoUITmp.class));
		AppHost.waitUntil(() -> ((ListView) tmp.findViewById(R.id.listViewInfoManager)).getCount() == 2, 5000);
		assertEquals("电压过低 [京B66666] | 水温过高 [京A88888]", shown(tmp));
		pick(tmp, R.id.linearLayout_filterAlertType, com.caltemex.obdprj.ui.tmp.PushInfoUITmp.getAlertTypePopup(tmp), R.id.listViewFilterAlertType, 6);
		assertTrue(AppHost.texts(tmp).contains("低电压报警"));
		assertEquals("电压过低 [京B66666]", shown(tmp));
	}

	/**
	 * EXTRA_NO_CONNECTIVITY is set to the opposite of connected, so false reports the network as
	 * lost; receivers then get 200 ms.
	 */
	private static void connectivity(boolean connected) {
		AppHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !connected));
		AppHost.run(200);
	}

	@Test
	public void connectivityLossStopsPushAndItsReturnStartsItAgain() {
		signInWithPush();

		connectivity(false);
		// Robolectric records the stop without carrying it out, so the test removes the newest
		// controller and destroys it itself, which also keeps stopServices from destroying it a
		// second time.
		Intent stopped = shadowOf(AppHost.app()).getNextStoppedService();
		assertEquals(PushService.Action, stopped.getAction());
		services.remove(services.size() - 1).destroy();
		assertTrue("the app's shared database stays open", SQLiteSingle.getInstance().isOpen());
		assertTrue("socket closed", AppHost.waitUntil(() -> host.backend.push().clientCount() == 0, 5000));

		connectivity(true);
		// The restart arrives through the same started-service queue, so startPush builds a fresh
		// service for it.
		startPush();
		assertTrue("socket open again", AppHost.waitUntil(() -> host.backend.push().clientCount() == 1, 10000));
		host.backend.push().pushAlarm("1003", 53, "水温过高");
		assertTrue(AppHost.waitUntil(() -> lastNotification().equals("报警: 京A88888 水温过高"), 8000));

		// the server drops the socket: the reconnect loop opens it again (every 10 s)
		host.backend.push().dropClients();
		// 15 s allows for one 10 s reconnect period plus the time to connect.
		assertTrue("socket reopened", AppHost.waitUntil(() -> host.backend.push().clientCount() == 1, 15000));
		AppHost.run(1100);
		host.backend.push().pushAlarm("1003", 53, "水温仍然过高");
		assertTrue(AppHost.waitUntil(() -> lastNotification().equals("报警: 京A88888 水温仍然过高"), 8000));
	}
}
