/*
 * Signs into the app, picks a car in the main screen's car popup, and drives the status,
 * arm/disarm and diagnosis screens against the backend, whose carStatus rows the tests read or
 * change. pickCar, tapRow, press, nextCall, signIn and assertShows are package-level helpers that
 * PushJobsTest also calls; they act as a user would and wait up to a few seconds for text to
 * appear. statusReadFailureOffersARetry re-adds the status row it removed, and
 * faultHistoryLoadsPageByPage puts back, in a finally block, the handler it replaced.
 */
package com.caltemex.obdprj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.caltemex.obdprj.ui.CarDiagnoseUI;
import com.caltemex.obdprj.ui.CarFortifiedUI;
import com.caltemex.obdprj.ui.CarStatusUI;
import com.caltemex.obdprj.ui.ErrorInfoFaultUI;
import com.caltemex.obdprj.ui.HistoryFaultUI;
import com.caltemex.obdprj.ui.MainUI;
import com.caltemex.obdprj.ui.MyLoveCarUI;
import com.caltemex.obdprj.ui.VehicleStatesUI;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CarSelectPopup;

/** Car status, arm/disarm and fault diagnosis, run from the main screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StatusJobsTest {

	@Rule
	public final AppHost host = new AppHost();

	/** Picks a car in the car popup that the given title-bar button opens. */
	static void pickCar(Activity screen, int button, int index) {
		AppHost.click(screen, button);
		// The popup's view is reached through the static CarSelectPopup.popupView rather than
		// through the screen.
		ListView list = (ListView) CarSelectPopup.popupView.findViewById(R.id.listViewFilterPlateNumber);
		// populateItems makes the ListView build its row views, so getChildAt(index) finds a row
		// to click.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(index), index, index);
	}

	/** Taps a row of a list as the user would. */
	static void tapRow(Activity screen, int listId, int index) {
		ListView list = (ListView) screen.findViewById(listId);
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(index), index, index);
	}

	/** Presses a button of the newest alert dialog. */
	static void press(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		AppHost.run(200);
	}

	/** The next intent the app starts that has no screen of its own (a phone call). */
	static Intent nextCall() {
		// The one-element array lets the lambda keep the intent it found; the first intent found
		// is taken, and it fails the check unless it is a call.
		Intent[] started = new Intent[1];
		AppHost.waitUntil(() -> (started[0] = shadowOf(AppHost.app()).getNextStartedActivity()) != null, 3000);
		assertNotNull("nothing started", started[0]);
		assertEquals(Intent.ACTION_CALL, started[0].getAction());
		return started[0];
	}

	/**
	 * Signs in and picks the car in the main screen's car popup (the current car is kept in the
	 * app's database, which outlives a test).
	 */
	static MainUI signIn(AppHost host, String account, String password, int car) {
		MainUI main = host.signIn(account, password);
		pickCar(main, R.id.titlebar_right2, car);
		return main;
	}

	/**
	 * Waits up to 5 s for the screen's joined texts to contain the given " | "-separated run and
	 * reports whether it appeared.
	 */
	static boolean shows(Activity screen, String text) {
		return AppHost.waitUntil(() -> AppHost.texts(screen).contains(text), 5000);
	}

	static void assertShows(Activity screen, String text) {
		// On failure, the message carries the whole screen's text.
		assertTrue(AppHost.screen(screen) + "\n  lacks: " + text, shows(screen, text));
	}

	/** The angle a gauge needle turns to (its last rotation). */
	private static float needle(Activity screen, int id) {
		try {
			// Reads RotateAnimation's private mToDegrees field by reflection; the view's current
			// animation is expected to be that rotation.
			Field to = RotateAnimation.class.getDeclaredField("mToDegrees");
			to.setAccessible(true);
			return to.getFloat(screen.findViewById(id).getAnimation());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private String obdStatus(int car) {
		// Reads ObdStatus from the first carStatus row with this ObjectID; the arm test shows
		// 80000000 after arming and 00000000 after disarming.
		return host.backend.store.first("carStatus", "ObjectID", car).getString("ObdStatus");
	}

	private MyLoveCarUI myCar(MainUI main) {
		AppHost.click(main, R.id.buttonMyCar);
		return host.next(MyLoveCarUI.class, 5000);
	}

	private CarDiagnoseUI diagnose(String account, String password) {
		// The all-zero counts confirm that no scan has run yet on the first car.
		MainUI main = signIn(host, account, password, 0);
		AppHost.click(main, R.id.buttonCarDiagnose);
		CarDiagnoseUI ui = host.next(CarDiagnoseUI.class, 5000);
		assertShows(ui, "动力系统 | 0 | 底盘系统 | 0 | 车身系统 | 0 | 网络通信 | 0");
		return ui;
	}

	@Test
	public void myCarShowsTheCurrentCarsFortifyState() {
		MyLoveCarUI car = myCar(signIn(host, "demo", "DEMO_PASSWORD", 0));
		assertShows(car, "实时车况 | 驾驶统计 | 车辆保养 | 取消设防");
	}

	@Test
	public void gaugesShowTheReadingsOfEachCar() {
		AppHost.click(myCar(signIn(host, "demo", "DEMO_PASSWORD", 0)), R.id.btn_car_condition);
		CarStatusUI status = host.next(CarStatusUI.class, 5000);
		assertShows(status, "60.0 | 转速 | 2200rpm/min | 电压 | 13.8V | 水温 | 88℃ | 剩余油量 | 35.5L | 瞬时油耗 | 8L | 行驶里程 | 12580.0KM");
		// 60 on the speed gauge: -109 + 60 * 218 / 230 ≈ -52.13 degrees; 2200 rpm gives -122 +
		// 2200 * 122 / 5000 ≈ -68.32.
		assertEquals(-109 + 60 * 218 / 230f, needle(status, R.id.im_speed_indicator), 0.01);
		assertEquals(-122 + 2200 * 122 / 5000f, needle(status, R.id.im_turn_speed), 0.01);
		// Picking car 1 in this screen's own title picker reloads the readings for that car.
		pickCar(status, R.id.titlebar_right2, 1);
		assertShows(status, "0.0 | 转速 | 800rpm/min | 电压 | 12.4V | 水温 | 45℃ | 剩余油量 | 12.0L");
		// Speed 0 leaves the needle at its start angle, -109; 12.4 V gives -58 + 12.4 * 7 = 28.8.
		assertEquals(-109, needle(status, R.id.im_speed_indicator), 0.01);
		assertEquals(-58 + 12.4f * 7, needle(status, R.id.im_voltage_point), 0.01);
	}

	@Test
	public void detailsShowTheParametersAndOpenDoorsAndWindows() {
		// Car 1 is picked at sign-in, so the details below are those of the second car.
		MainUI main = signIn(host, "demo", "DEMO_PASSWORD", 1);
		AppHost.click(myCar(main), R.id.btn_car_condition);
		AppHost.click(host.next(CarStatusUI.class, 5000), R.id.titlebar_right1);
		VehicleStatesUI details = host.next(VehicleStatesUI.class, 5000);
		assertShows(details, "数据时间 | 2015-06-18 09:28:40 | 剩余燃油(L) | 12.0 | 冷却液温度(℃) | 45");
		assertShows(details, "档位信号 | P");
		assertShows(details, "左前车门 | 开 | 右前车门 | 开 | 左后车门 | 关 | 右后车门 | 关 | 左前车窗 | 开 | 右前车窗 | 关");
	}

	@Test
	public void disarmAndArmChangeTheStateTheNextReadShows() {
		MyLoveCarUI car = myCar(signIn(host, "demo", "DEMO_PASSWORD", 0));
		assertShows(car, "取消设防");
		AppHost.click(car, R.id.btn_garrison_cancle);
		CarFortifiedUI fortify = host.next(CarFortifiedUI.class, 5000);
		assertShows(fortify, "已设防 | 取消设防");

		// Each press flips the state: disarming writes 00000000 to car 1001's backend row, arming
		// writes 80000000, and a toast reports which.
		AppHost.click(fortify, R.id.button_fortified);
		assertShows(fortify, "未设防 | 启动设防");
		assertEquals("撤防成功", AppHost.toast());
		assertEquals("00000000", obdStatus(1001));

		AppHost.click(fortify, R.id.button_fortified);
		assertShows(fortify, "已设防 | 取消设防");
		assertEquals("设防成功", AppHost.toast());
		assertEquals("80000000", obdStatus(1001));

		AppHost.click(fortify, R.id.button_fortified);
		assertShows(fortify, "未设防");
		// Going back finishes the fortify screen with a result; the my-car screen shows the new
		// state once that result is delivered to it by hand.
		AppHost.click(fortify, R.id.titlebar_back);
		Intent request = shadowOf(car).getNextStartedActivityForResult().intent;
		shadowOf(car).receiveResult(request, shadowOf(fortify).getResultCode(), shadowOf(fortify).getResultIntent());
		assertShows(car, "启动设防");
	}

	@Test
	public void statusReadFailureOffersARetry() {
		JSONObject row = host.backend.store.first("carStatus", "ObjectID", 1001);
		// Without car 1001's status row, the read fails and the button shows 设防撤防 instead of a
		// state.
		host.backend.store.rows("carStatus").remove(row);
		MyLoveCarUI car = myCar(signIn(host, "demo", "DEMO_PASSWORD", 0));
		assertShows(car, "设防撤防");
		host.backend.store.rows("carStatus").add(row);
		// With the row back, tapping the same button reads the status again and shows the armed
		// state.
		AppHost.click(car, R.id.btn_garrison_cancle);
		assertShows(car, "取消设防");
	}

	@Test
	public void scanOpenATypesRecordsClearAndScanAgain() {
		CarDiagnoseUI ui = diagnose("demo", "DEMO_PASSWORD");
		AppHost.click(ui, R.id.imageView_vehicle_scanning);
		assertShows(ui, "已扫描到OBD故障码");
		assertShows(ui, "动力系统 | 2 | 底盘系统 | 0 | 车身系统 | 1 | 网络通信 | 0");

		// Row 0 is the category with two codes; both records open on the next screen.
		tapRow(ui, R.id.listViewFaultScanOK, 0);
		ErrorInfoFaultUI records = host.next(ErrorInfoFaultUI.class, 5000);
		assertShows(records, "故障码：P0171 | 故障信息：系统过稀（第1排） | 故障码：P0300 | 故障信息：检测到随机或多缸失火");
		tapRow(ui, R.id.listViewFaultScanOK, 1);
		// Row 1, whose count is 0, opens no screen within 1 s.
		assertEquals(null, host.next(1000));

		// Clearing the codes zeroes every count, so the next scan finds none and toasts.
		AppHost.click(ui, R.id.button_clean_code);
		assertShows(ui, "清码成功 | 清码");
		assertShows(ui, "动力系统 | 0 | 底盘系统 | 0 | 车身系统 | 0");
		AppHost.click(ui, R.id.imageView_vehicle_scanning);
		assertShows(ui, "未扫描到OBD故障码");
		assertEquals("无故障信息！", AppHost.toast());
	}

	@Test
	public void scanTellsACarWithFaultsFromOneWhoseEngineIsOff() {
		CarDiagnoseUI ui = diagnose("zhang", "zhang123");
		AppHost.click(ui, R.id.imageView_vehicle_scanning);
		assertShows(ui, "动力系统 | 0 | 底盘系统 | 1 | 车身系统 | 0");
		// This account's second car gives the engine-off toast instead of fault counts.
		pickCar(ui, R.id.titlebar_right2, 1);
		AppHost.click(ui, R.id.imageView_vehicle_scanning);
		assertShows(ui, "未扫描到OBD故障码");
		assertEquals("车辆未启动", AppHost.toast());
	}

	@Test
	public void aNewScanOfACarWhoseEngineStoppedDropsTheOldCounts() {
		CarDiagnoseUI ui = diagnose("zhang", "zhang123");
		AppHost.click(ui, R.id.imageView_vehicle_scanning);
		assertShows(ui, "底盘系统 | 1");
		// TurnSpeed 0 on car 1003's row makes the next scan find no codes, and the counts from the
		// earlier scan must drop to zero.
		host.backend.store.first("carStatus", "ObjectID", 1003).put("TurnSpeed", 0);
		AppHost.click(ui, R.id.imageView_vehicle_scanning);
		assertShows(ui, "未扫描到OBD故障码");
		assertShows(ui, "动力系统 | 0 | 底盘系统 | 0 | 车身系统 | 0");
	}

	@Test
	public void faultHistoryLoadsPageByPage() {
		CarDiagnoseUI ui = diagnose("demo", "DEMO_PASSWORD");
		AppHost.click(ui, R.id.titlebar_right1);
		HistoryFaultUI history = host.next(HistoryFaultUI.class, 5000);
		assertShows(history, "2015-06-18 | B1318 | 蓄电池电压低");
		ListView list = (ListView) history.findViewById(R.id.listView_scan_history);
		// 8 + 1: eight day rows plus one more adapter item; the adapter must be set before its
		// count can be checked.
		AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8 + 1, 5000);
		assertEquals("one row a day", 8 + 1, list.getAdapter().getCount());
		View footer = history.findViewById(R.id.textView_load_more);
		assertEquals(View.VISIBLE, ((View) footer.getParent()).getVisibility());

		((View) footer.getParent()).performClick();
		// Loading more adds two rows and hides the footer.
		assertTrue(AppHost.waitUntil(() -> list.getAdapter().getCount() == 10 + 1, 5000));
		assertEquals(View.GONE, ((View) footer.getParent()).getVisibility());
		// the first page's rows keep their codes: the day of the first row has three
		ListView codes = (ListView) list.getAdapter().getView(0, null, list).findViewById(R.id.listView_content);
		assertEquals(3, codes.getAdapter().getCount());

		// a reply that carries nothing still closes the wait dialog
		history.finish();
		// on returns the handler it replaces for this path and method, and the finally block puts
		// that handler back even if the wait fails.
		stubs.backend.Backend.Handler given = host.backend.on("/Handler/Personal/TerminalControl.aspx", "GetDTCCode", r -> new JSONObject());
		try {
			AppHost.click(ui, R.id.titlebar_right1);
			HistoryFaultUI empty = host.next(HistoryFaultUI.class, 5000);
			assertTrue(AppHost.waitUntil(() -> !empty.loadingDialog.isShowing(), 5000));
		} finally {
			host.backend.on("/Handler/Personal/TerminalControl.aspx", "GetDTCCode", given);
		}
	}

	/** Taps the consult button until it offers the number (it is fetched from the backend; until then a tap says so). */
	private static void consultOffers(CarDiagnoseUI ui, String number) {
		// Each poll taps the button again, since until the number arrives a tap only shows a
		// message; on failure, the assertion message is the latest dialog text.
		assertTrue(AppHost.dialog(), AppHost.waitUntil(() -> {
			AppHost.click(ui, R.id.button_history_fault);
			return AppHost.dialog().contains("是否呼叫" + number);
		}, 5000));
	}

	@Test
	public void consultButtonCallsTheCarsDealerElseTheHotline() {
		CarDiagnoseUI ui = diagnose("demo", "DEMO_PASSWORD");
		consultOffers(ui, "075526001235");
		press(DialogInterface.BUTTON_POSITIVE);
		// Confirming starts ACTION_CALL with a tel: URI holding the dealer's number.
		assertEquals("tel:075526001235", nextCall().getDataString());
		// the title's car picker: the other car has no dealer's number
		pickCar(ui, R.id.titlebar_right2, 1);
		// With no dealer's number for this car, the dialog offers 4008002002 instead.
		consultOffers(ui, "4008002002");
	}
}
