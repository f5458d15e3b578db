/*
 * Robolectric tests that sign in as the demo account with a chosen car, click from the main screen
 * through to the maintenance, violation and call screens, and compare what they show, toast and
 * dial, and the rows written to host.backend.store. Helpers imported from StatusJobsTest do the
 * sign-in, the text matching, the car picking, the dialog button presses and the row taps.
 * host.next waits for the next activity of a class, and each step needs that screen before it can
 * click on it. The expected mileages, dates and plates are the backend's data for the two demo
 * cars.
 */
package com.caltemex.obdprj;

import static com.caltemex.obdprj.StatusJobsTest.assertShows;
import static com.caltemex.obdprj.StatusJobsTest.nextCall;
import static com.caltemex.obdprj.StatusJobsTest.pickCar;
import static com.caltemex.obdprj.StatusJobsTest.press;
import static com.caltemex.obdprj.StatusJobsTest.signIn;
import static com.caltemex.obdprj.StatusJobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.caltemex.obdprj.ui.CallUI;
import com.caltemex.obdprj.ui.CarBindUI;
import com.caltemex.obdprj.ui.CarMainteBookUI;
import com.caltemex.obdprj.ui.CarMainteRebookUI;
import com.caltemex.obdprj.ui.CarMaintentanceUI;
import com.caltemex.obdprj.ui.MainUI;
import com.caltemex.obdprj.ui.MyLoveCarUI;
import com.caltemex.obdprj.ui.ViolationQueryDetailsUI;
import com.caltemex.obdprj.ui.ViolationQueryUI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Maintenance, violation query and the call list, run from the main screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceJobsTest {

	@Rule
	public final AppHost host = new AppHost();

	/**
	 * The car index picks which demo car is current (0 is due for service, 1 is not), and each
	 * host.next waits up to 5 s for the next screen.
	 */
	private CarMaintentanceUI maintenance(int car) {
		MainUI main = signIn(host, "demo", "DEMO_PASSWORD", car);
		AppHost.click(main, R.id.buttonMyCar);
		AppHost.click(host.next(MyLoveCarUI.class, 5000), R.id.btn_car_maintain);
		return host.next(CarMaintentanceUI.class, 5000);
	}

	private static boolean visible(CarMaintentanceUI ui, int id) {
		// Both GONE and INVISIBLE count as hidden.
		return ui.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void reminderShowsEachCarsMileageAndDueItems() {
		CarMaintentanceUI ui = maintenance(0);
		// Due distance: next 12800 minus current 12580 gives 220 km, and this car shows both
		// booking buttons.
		assertShows(ui, "当前里程 | 12580公里 | 上次保养里程 | 7800公里 | 上次保养时间 | 2014-11-20 | 下次保养里程 | 12800公里"
				+ " | 距下次保养 | 220公里 | 保养项目 | 1、更换机油\n2、更换机油滤清器\n3、检查刹车片 | 预约保养 | 已保养");
		// The title's right button switches to car 1, and the screen reloads that car's figures.
		pickCar(ui, R.id.titlebar_right1, 1);
		// 27500 minus 23750 gives 3750 km to go.
		assertShows(ui, "当前里程 | 23750公里 | 上次保养里程 | 20000公里 | 上次保养时间 | 2015-03-08 | 下次保养里程 | 27500公里"
				+ " | 距下次保养 | 3750公里 | 保养项目 | 1、更换机油\n2、更换空气滤清器");
		// that car is not due: no booking buttons
		assertTrue(!visible(ui, R.id.button_telephone_booking) && !visible(ui, R.id.button_have_to_maintan));
	}

	@Test
	public void bookingButtonsStayHiddenForACarNotYetDue() {
		// Opening with car 1 already current checks the first load's hiding, not only a switch.
		CarMaintentanceUI ui = maintenance(1);
		assertShows(ui, "距下次保养 | 3750公里");
		assertTrue(!visible(ui, R.id.button_telephone_booking) && !visible(ui, R.id.button_have_to_maintan));
	}

	@Test
	public void bookOnlineWithATimeOrPhoneTheDealer() {
		CarMaintentanceUI maintenance = maintenance(0);
		assertShows(maintenance, "预约保养 | 已保养");
		AppHost.click(maintenance, R.id.button_telephone_booking);
		CarMainteBookUI book = host.next(CarMainteBookUI.class, 5000);
		ExpandableListView list = (ExpandableListView) book.findViewById(R.id.elistview_mainte_book);
		list.expandGroup(1);
		// Expanding group 1 and populating makes its children real views that can be clicked and
		// read.
		shadowOf(list).populateItems();
		assertShows(book, "店面：演示车主 | 地址：深圳市南山区 | 1 | 时间： | 2 | 备注：");

		// Dialling the dealer asks first, and only the positive button produces the tel: intent
		// read by nextCall.
		list.getChildAt(0).performClick();
		assertTrue(AppHost.dialog(), AppHost.dialog().contains("要拨打 075526001234 吗？"));
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("tel:075526001234", nextCall().getDataString());

		// Committing before a time is chosen only toasts, and the assertion below checks that
		// nothing reached the backend.
		AppHost.click(book, R.id.exlistview_book_commit);
		assertEquals("时间不能为空", AppHost.toast());
		assertEquals(0, host.backend.store.rows("maintenanceBookings").size());

		AppHost.click(book, R.id.exlistview_item_edit_0);
		assertTrue(AppHost.dialog(), AppHost.dialog().startsWith("选择预约时间"));
		// Back leaves the picker open: only its buttons close it, and free the field for the next tap
		ShadowDialog.getLatestDialog().onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		press(DialogInterface.BUTTON_POSITIVE);
		// The screen's stored order date must match what the field shows after the picker's
		// positive button.
		String time = CarMainteBookUI.getOrderDate(book);
		assertEquals(time, ((TextView) book.findViewById(R.id.exlistview_item_edit_0)).getText().toString());
		((EditText) book.findViewById(R.id.exlistview_item_edit_1)).setText("换机油");
		AppHost.click(book, R.id.exlistview_book_commit);
		// Submitting is asynchronous, and the screen closes only after the backend accepts it.
		assertTrue(AppHost.waitUntil(book::isFinishing, 5000));
		assertEquals("提交成功.", AppHost.toast());
		JSONObject booking = host.backend.store.rows("maintenanceBookings").getJSONObject(0);
		// The fields are joined into one string so a single assertion shows the whole stored
		// booking, including the current car's ObjectID 1001.
		assertEquals("1001 demo " + time + " 换机油", booking.getString("ObjectID") + " " + booking.getString("UserName") + " "
				+ booking.getString("OrderDate") + " " + booking.getString("Elaborate"));

	}

	@Test
	public void completedMaintenanceMovesTheReminder() {
		CarMaintentanceUI maintenance = maintenance(0);
		assertShows(maintenance, "预约保养 | 已保养");
		AppHost.click(maintenance, R.id.button_have_to_maintan);
		CarMainteRebookUI done = host.next(CarMainteRebookUI.class, 5000);
		AppHost.click(done, R.id.btn_rebook_commit);
		// Mileage is checked before the time, so the two missing fields are reported one after the
		// other.
		assertEquals("上次保养里程不能为空", AppHost.toast());
		((EditText) done.findViewById(R.id.edit_rebook_mileage)).setText("12500");
		AppHost.click(done, R.id.btn_rebook_commit);
		assertEquals("上次保养时间不能为空", AppHost.toast());

		AppHost.click(done, R.id.edit_rebook_time);
		// Accepting the picker as it opens fills the time field with its default.
		press(DialogInterface.BUTTON_POSITIVE);
		String time = ((TextView) done.findViewById(R.id.edit_rebook_time)).getText().toString();
		AppHost.click(done, R.id.btn_rebook_commit);
		assertTrue(AppHost.waitUntil(done::isFinishing, 5000));
		assertEquals("提交成功.", AppHost.toast());

		// Reopening with the same intent reloads the reminder from the backend.
		CarMaintentanceUI again = (CarMaintentanceUI) host.open(maintenance.getIntent());
		// The new next-service mileage is 12500 + 5000 = 17500, leaving 17500 − 12580 = 4920 km,
		// and only the first 10 characters of the chosen time appear as the date.
		assertShows(again, "当前里程 | 12580公里 | 上次保养里程 | 12500公里 | 上次保养时间 | " + time.substring(0, 10)
				+ " | 下次保养里程 | 17500公里 | 距下次保养 | 4920公里");
		// At 4920 km away the car is no longer due, so the booking button hides.
		assertTrue(!visible(again, R.id.button_telephone_booking));
	}

	@Test
	public void violationQueryListsTheCarsAndBindsOne() {
		MainUI main = signIn(host, "demo", "DEMO_PASSWORD", 0);
		AppHost.click(main, R.id.buttonViolationQuery);
		ViolationQueryUI cars = host.next(ViolationQueryUI.class, 5000);
		assertShows(cars, "违章查询 | 添加 | 粤B12345 | 粤B67890");
		// The title's right button opens the car-binding screen.
		AppHost.click(cars, R.id.titlebar_right1);
		host.next(CarBindUI.class, 5000);
	}

	@Test
	public void violationRecordsPageThroughAPlateAndACleanPlateHasNone() {
		MainUI main = signIn(host, "demo", "DEMO_PASSWORD", 0);
		AppHost.click(main, R.id.buttonViolationQuery);
		ViolationQueryUI cars = host.next(ViolationQueryUI.class, 5000);
		tapRow(cars, R.id.listView_violation_query, 0);
		ViolationQueryDetailsUI records = host.next(ViolationQueryDetailsUI.class, 5000);
		// The page counter is split across two views, "1/" and the total of 3 records.
		assertShows(records, "1/ | 3 | 罚款金额：￥200元 | 违章地点：深南大道与科苑路交叉口 | 违章原因：机动车不按交通信号灯规定通行");
		((ViewPager) records.findViewById(R.id.viewpager_violation)).setCurrentItem(2);
		assertShows(records, "3/ | 3");
		assertShows(records, "违章地点：华强北路");

		tapRow(cars, R.id.listView_violation_query, 1);
		ViolationQueryDetailsUI clean = host.next(ViolationQueryDetailsUI.class, 5000);
		// The empty result arrives asynchronously, so the toast is polled, and the pager is left
		// with no pages.
		assertTrue(AppHost.waitUntil(() -> "无违章记录！".equals(AppHost.toast()), 5000));
		assertEquals(0, ((ViewPager) clean.findViewById(R.id.viewpager_violation)).getChildCount());
	}

	@Test
	public void callListShowsTheCarsNumbersAndCallsOne() {
		MainUI main = signIn(host, "demo", "DEMO_PASSWORD", 0);
		// On the main screen this title button opens the call list.
		AppHost.click(main, R.id.titlebar_back);
		CallUI calls = host.next(CallUI.class, 5000);
		assertShows(calls, "一键呼叫 | 道路救援 | 4008003003 | 保险报案 | 95518 | 报警电话 | 110 | 南山大众4S店 | 075526001234");
		ListView list = (ListView) calls.findViewById(android.R.id.list);
		// Unlike the dealer row on the booking screen, a call-list row dials at once with no
		// confirmation dialog.
		list.getChildAt(0).performClick();
		assertEquals("tel:4008003003", nextCall().getDataString());
	}
}
