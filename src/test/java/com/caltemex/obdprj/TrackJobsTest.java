package com.caltemex.obdprj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.caltemex.obdprj.ui.CarParkingUI;
import com.caltemex.obdprj.ui.CarTravelUI;
import com.caltemex.obdprj.ui.ChooseDatePartUI;
import com.caltemex.obdprj.ui.DravingRecordUI;
import com.caltemex.obdprj.ui.DravingRecord_MapUI;
import com.caltemex.obdprj.ui.HistoryRouteUI;
import com.caltemex.obdprj.ui.MainUI;
import com.caltemex.obdprj.ui.MyLoveCarUI;
import com.caltemex.obdprj.ui.ShowAllCarUI;
import com.caltemex.obdprj.ui.VehicleHistoryUI;
import com.caltemex.obdprj.ui.tmp.CarFgmtUI;
import com.caltemex.obdprj.ui.tmp.HistoryRouteFgmtUI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;


import unnamed.CarSelectPopup;

/**
 * The track area's jobs: the parked car and the way to it, all cars on one map, driving
 * statistics and records, trip replay and the older track screens, against the stand-in backend
 * and its seed ("fixes" and "trips", dated in days before today).
 */
@RunWith(RobolectricTestRunner.class)
public class TrackJobsTest {

	/**
	 * The seed is dated relative to today, so yesterday is worked out once, when the class loads.
	 */
	private static final LocalDate YESTERDAY = LocalDate.now().minusDays(1);

	/** The fixes of car 1001's first trip yesterday (seed "fixes"). */
	private static final List<LatLng> FIRST_TRIP = java.util.Arrays.asList(new LatLng(22.54, 113.943), new LatLng(22.538, 113.962),
			new LatLng(22.536, 113.985), new LatLng(22.537, 114.01), new LatLng(22.54, 114.038), new LatLng(22.543, 114.057));

	@Rule
	public final AppHost host = new AppHost();

	/** Job 32: the car's last position on the map, then a route from my fix to it, and the car again. */
	@Test
	public void parkedCarIsFoundAndRoutedTo() {
		CarParkingUI first = openParking("zhang", "zhang123");
		await(first, 5000, () -> AppHost.texts(first).contains("京A88888"));
		// the car's position is kept apart from mine: back on the screen, still without a fix, 寻车 waits for one
		host.top().pause().stop().destroy();
		CarParkingUI parking = (CarParkingUI) host.open(first.getIntent());
		TextView info = (TextView) parking.findViewById(R.id.textViewInfo);
		await(parking, 5000, () -> info.getText().toString().startsWith("京A88888"));
		// Coordinates are printed with six decimals.
		assertTrue(info.getText().toString().endsWith("经度：116.417500\n纬度：39.915000"));
		AMap map = map(parking, R.id.car_map);
		// Both sides go through LatLng.toString, as at() builds them, so they format alike.
		assertEquals(at(39.915, 116.4175), map.getMarkers().get(0).getPosition().toString());

		AppHost.click(parking, R.id.buttonFindCar);
		// Without a fix the button only shows a toast.
		assertEquals("还没有获取到当前位置!", AppHost.toast());
		AppHost.fix(39.9037, 116.3976);
		// Runs the fix's delivery on the main looper before the next tap.
		idle();
		AppHost.click(parking, R.id.buttonFindCar);
		await(parking, 5000, () -> !map.getPolylines().isEmpty());
		// The route may come as several lines, and points() joins them.
		List<LatLng> way = points(map.getPolylines());
		assertEquals(at(39.9037, 116.3976), way.get(0).toString());
		assertEquals(at(39.915, 116.4175), way.get(way.size() - 1).toString());
		// the route cleared the map; the next poll puts the car back
		await(parking, 10000, () -> map.getMarkers().stream().anyMatch(m -> String.valueOf(m.getTitle()).startsWith("京A88888")));

		float zoom = map.getCameraPosition().zoom;
		AppHost.click(parking, R.id.zoom_in);
		// Zoom-in raises the camera zoom by exactly 1.
		assertEquals(zoom + 1, map.getCameraPosition().zoom, 0.001);
	}

	/** Job 33: both cars of the user as markers on one map; a tapped one shows its address; the map zooms. */
	@Test
	public void allMyCarsShowOnOneMap() {
		CarParkingUI parking = openParking("zhang", "zhang123");
		clickText(parking, "全部");
		ShowAllCarUI all = host.next(ShowAllCarUI.class, 5000);
		AMap map = map(all, R.id.show_allcar_map);
		// The expected list below also fixes the marker order: 京A88888 first.
		await(all, 5000, () -> map.getMarkers().size() == 2);
		List<String> cars = new ArrayList<String>();
		for (Marker m : map.getMarkers()) {
			cars.add(m.getTitle().split(" ")[0] + " " + m.getPosition());
		}
		assertEquals("[京A88888 " + at(39.915, 116.4175) + ", 京B66666 " + at(39.933, 116.39) + "]",
				cars.toString());
		Marker first = map.getMarkers().get(0);
		// The click listener is called directly, as a tap on the marker would.
		map.getOnMarkerClickListener().onMarkerClick(first);
		// The address is looked up only after the tap, and the snippet ends with it.
		await(all, 5000, () -> first.getSnippet().endsWith("东单北大街"));
		assertEquals(first, map.getInfoWindowMarker());

		float zoom = map.getCameraPosition().zoom;
		AppHost.click(all, R.id.btn_zoom_big);
		assertEquals(zoom + 1, map.getCameraPosition().zoom, 0.001);
		AppHost.click(all, R.id.btn_zoom_small);
		assertEquals(zoom, map.getCameraPosition().zoom, 0.001);
	}

	/** Job 40: today's trips, the last trip and the totals of the current car, then of the other. */
	@Test
	public void todaysStatisticsOfEachCar() {
		CarTravelUI travel = openStatistics();
		assertEquals("今日行程 | 2次 | 报警次数 | 2次 | 本次里程(km) | 13.8 | 今日里程(km) | 27.8 | 总里程(km) | 135"
				+ " | 本次油耗(L) | 1.1 | 今日油耗(L) | 2.2 | 累计油耗(L) | 11.4 | 百公里油耗(L) | 8.4"
				+ " | 本次时长 | 25分 | 今日时长 | 50分 | 累计时长 | 5小时10分", statistics(travel));

		clickText(travel, "选车");
		((ListView) CarSelectPopup.popupView.findViewById(R.id.listViewFilterPlateNumber)).performItemClick(null, 1, 1);
		// The other car has one trip today, and its numbers replace the first car's.
		await(travel, 5000, () -> statistics(travel).startsWith("今日行程 | 1次"));
		assertTrue(statistics(travel).contains("本次里程(km) | 9.6 | 今日里程(km) | 9.6"));
	}

	/** Job 41: the summary of a chosen day up to a chosen time; before the day's first trip there is none. */
	@Test
	public void historySummaryOfAChosenDate() {
		clickText(openStatistics(), "历史");
		VehicleHistoryUI history = host.next(VehicleHistoryUI.class, 5000);
		View content = history.findViewById(R.id.layout_history_content);
		pickDate(history, R.id.textView_history_date, YESTERDAY);
		// The date dialog must close first, or getLatestDialog could still return it instead of
		// the time dialog.
		await(history, 5000, () -> !ShadowDialog.getLatestDialog().isShowing());
		// Clears old toasts so the check below cannot match an earlier "没有数据".
		ShadowToast.reset();
		// 06:00 yesterday is before that day's first trip, so there is no data and the content
		// stays hidden.
		pickTime(history, R.id.textView_history_time, 6, 0);
		await(history, 5000, () -> AppHost.toast().equals("没有数据"));
		assertEquals(View.GONE, content.getVisibility());

		pickTime(history, R.id.textView_history_time, 23, 59);
		await(history, 5000, () -> content.getVisibility() == View.VISIBLE);
		assertEquals("剩余油量 | 37.9L | 总里程 | 107.2公里 | 总时长 | 4小时20分 | 平均油耗 | 8.6 | 消耗油(L) | 9.2"
				+ " | 急加速 | 1 | 急减速 | 1 | 快速转弯 | 1 | 欠压 | 0 | 高温 | 0 | 震动 | 0 | 开门 | 0 | 开后备箱 | 0"
				+ " | 开车窗 | 1 | 非法启动 | 0 | 超时 | 0 | 进入区域 | 0 | 离开区域 | 0 | 超速次数 | 2", AppHost.texts(content));
	}

	/** Job 34: yesterday's eleven trips, ten on the first page and one more from the footer. */
	@Test
	public void drivingRecordsComeInPages() {
		AppHost.click(openStatistics(), R.id.linear_draving_num);
		DravingRecordUI records = host.next(DravingRecordUI.class, 5000);
		ListView list = searchYesterday(records);
		// The adapter count includes the footer row, so 11 means ten trips on the first page.
		assertEquals(10, list.getAdapter().getCount() - 1);
		assertEquals("107.2km", ((TextView) records.findViewById(R.id.textView_total_meleage_content)).getText().toString());
		assertEquals("8.6L", ((TextView) records.findViewById(R.id.textView_avgecon_content)).getText().toString());
		View footer = (View) records.findViewById(R.id.textView_load_more).getParent();
		assertEquals(View.VISIBLE, footer.getVisibility());

		footer.performClick();
		// The footer brings the eleventh trip, then hides because nothing more is left.
		await(records, 5000, () -> list.getAdapter().getCount() - 1 == 11);
		assertEquals(View.GONE, footer.getVisibility());
		// Position 10 is the eleventh and last trip.
		View last = list.getAdapter().getView(10, null, list);
		assertEquals("起： | " + YESTERDAY + " 21:00:00 | 深圳市南山区深圳湾公园 | 止： | " + YESTERDAY + " 21:20:00"
				+ " | 深圳市南山区科技园 | 6.7km", AppHost.texts(last));
	}

	/** The record screen's checks: an end date before the start asks again, a day without trips shows none. */
	@Test
	public void drivingRecordsOfAReversedOrEmptyRange() {
		host.signIn("demo", "DEMO_PASSWORD");
		DravingRecordUI records = (DravingRecordUI) host.open(new Intent(AppHost.app(), DravingRecordUI.class));
		// Waits for the first load to end, so the hidden loading view checked below is not left
		// over from it.
		AppHost.waitUntil(() -> records.findViewById(R.id.include_loadView).getVisibility() == View.GONE, 5000);
		// A start of tomorrow is later than the end date, so the search is refused.
		pickDate(records, R.id.linearLayout_startdate, LocalDate.now().plusDays(1));
		AppHost.click(records, R.id.btn_search);
		assertEquals("开始时间不能晚于结束时间", AppHost.toast());
		// no search: it would show the loading view until the answer comes
		assertEquals(View.GONE, records.findViewById(R.id.include_loadView).getVisibility());

		// The seed has no trips three days back.
		LocalDate day = LocalDate.now().minusDays(3);
		pickDate(records, R.id.linearLayout_startdate, day);
		pickDate(records, R.id.linearLayout_enddate, day);
		ShadowToast.reset();
		AppHost.click(records, R.id.btn_search);
		await(records, 5000, () -> AppHost.toast().equals("没有数据"));
		assertEquals(View.GONE, records.findViewById(R.id.relativeLayout_content).getVisibility());
	}

	/** Job 35: a tapped trip's fixes drawn as one line between a start and an end marker. */
	@Test
	public void aTripIsReplayedOnTheMap() {
		host.signIn("demo", "DEMO_PASSWORD");
		DravingRecordUI records = (DravingRecordUI) host.open(new Intent(AppHost.app(), DravingRecordUI.class));
		ListView list = searchYesterday(records);
		// A null view: the click handler works from the position alone.
		list.performItemClick(null, 0, 0);
		DravingRecord_MapUI replay = host.next(DravingRecord_MapUI.class, 5000);
		await(replay, 5000, () -> !replay.aMap.getPolylines().isEmpty());
		assertEquals(FIRST_TRIP.toString(), replay.aMap.getPolylines().get(0).getPoints().toString());
		assertEquals(2, replay.aMap.getMarkers().size());
		assertFalse(replay.loadingDialog.isShowing());
		// the zoom the user gives the map is the one the replay steps keep
		replay.aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
		// getZoomLevel must report the zoom the camera now has.
		assertEquals(12, DravingRecord_MapUI.getZoomLevel(replay), 0.001);
	}

	/**
	 * Job 36: the older replay screens. CarFgmtUI's history button opens HistoryRouteFgmtUI, which asks
	 * ChooseDatePartUI for a range (none picked: it asks again; "yesterday" returns it) and plays the
	 * track back; HistoryRouteUI replays the range it is given.
	 */
	@Test
	public void olderTrackReplayScreens() {
		host.signIn("demo", "DEMO_PASSWORD");
		CarFgmtUI car = (CarFgmtUI) host.open(new Intent(AppHost.app(), CarFgmtUI.class));
		AppHost.click(car, R.id.buttonHistoryTrack);
		HistoryRouteFgmtUI history = host.next(HistoryRouteFgmtUI.class, 5000);
		// The history screen asks for a range as it starts, and the date screen is opened here
		// from that same intent.
		Intent ask = shadowOf(history).getNextStartedActivityForResult().intent;
		ChooseDatePartUI choose = (ChooseDatePartUI) host.open(ask);
		AppHost.click(choose, R.id.buttonOK);
		// OK with no date picked only shows a toast and keeps the screen open.
		assertEquals("请选择日期", AppHost.toast());
		AppHost.click(choose, R.id.buttonYesterday);
		ShadowActivity chosen = shadowOf(choose);
		// Extra "1" carries the range start. Choosing yesterday gives its midnight.
		assertEquals(YESTERDAY + " 00:00:00", chosen.getResultIntent().getStringExtra("1"));
		shadowOf(history).receiveResult(ask, chosen.getResultCode(), chosen.getResultIntent());
		// This toast is shown when playback has run to the end.
		await(history, 10000, () -> AppHost.toast().equals("结束。"));
		// Playback draws one line per step, and points() drops the shared joints, so the first six
		// points are the trip's fixes.
		assertEquals(FIRST_TRIP.toString(), points(history.map.getPolylines()).subList(0, 6).toString());

		Intent range = new Intent(AppHost.app(), HistoryRouteUI.class).putExtra("starttime", YESTERDAY + " 07:00")
				.putExtra("endtime", YESTERDAY + " 08:00");
		AMap map = HistoryRouteUI.getAmap((HistoryRouteUI) host.open(range));
		// Waits for all ten lines, so the comparison never reads a partly drawn track.
		await(null, 10000, () -> map.getPolylines().size() == 10);
		assertEquals(FIRST_TRIP.toString(), points(map.getPolylines()).subList(0, 6).toString());
	}

	/** Job 36b: the older car-location screen shows the car and routes to it from my fix. */
	@Test
	public void olderCarLocationScreen() {
		host.signIn("zhang", "zhang123");
		CarFgmtUI car = (CarFgmtUI) host.open(new Intent(AppHost.app(), CarFgmtUI.class));
		await(car, 5000, () -> !car.map.getMarkers().isEmpty());
		Marker marker = car.map.getMarkers().get(0);
		assertEquals("车牌：京A88888", marker.getTitle());
		assertTrue(marker.getSnippet().endsWith("经度：116.417500，纬度：39.915000"));

		AppHost.fix(39.9037, 116.3976);
		idle();
		AppHost.click(car, R.id.buttonFindCar);
		await(car, 5000, () -> !car.map.getPolylines().isEmpty());
		List<LatLng> way = points(car.map.getPolylines());
		assertEquals(at(39.9037, 116.3976), way.get(0).toString());
		assertEquals(at(39.915, 116.4175), way.get(way.size() - 1).toString());
		// The first step's window opens by itself, its road and distance shown below the title.
		ViewGroup window = (ViewGroup) car.map.getInfoWindow();
		// The window is not laid out, so it is measured here. Its second child must have text to
		// be taller than 1.
		window.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		assertTrue(window.getChildAt(1).getMeasuredHeight() > 1);
	}

	/** A user without cars: the all-cars map says there is nothing, the older location screen shows the code. */
	@Test
	public void noCarNoPosition() {
		host.signIn("li", "li123456");
		host.open(new Intent(AppHost.app(), ShowAllCarUI.class));
		// There is no screen to print, so on failure the message shows the last toast.
		await(null, 5000, () -> AppHost.toast().equals("没有数据"));
		host.open(new Intent(AppHost.app(), CarFgmtUI.class));
		await(null, 5000, () -> AppHost.toast().equals("错误码：-1，内容：失败。"));
	}

	// ---- helpers

	/** Signs in and opens the parking screen as the home screen's "去哪儿" dialog does. */
	private CarParkingUI openParking(String user, String password) {
		MainUI main = host.signIn(user, password);
		AppHost.click(main, R.id.buttonNavigation);
		idle();
		// The dialog is a fragment found by its tag. Its view exists only after the idle above.
		main.getSupportFragmentManager().findFragmentByTag("GoWhereDialogF").getView()
				.findViewById(R.id.btn_carstall_query).performClick();
		return host.next(CarParkingUI.class, 5000);
	}

	/** Signs in as demo and opens the statistics from "我的爱车", once they have come. */
	private CarTravelUI openStatistics() {
		MainUI main = host.signIn("demo", "DEMO_PASSWORD");
		AppHost.click(main, R.id.buttonMyCar);
		AppHost.click(host.next(MyLoveCarUI.class, 5000), R.id.btn_drive_statistics);
		CarTravelUI travel = host.next(CarTravelUI.class, 5000);
		// The statistics show "-" until the data has come.
		await(travel, 5000, () -> !statistics(travel).startsWith("今日行程 | -"));
		return travel;
	}

	private static String statistics(CarTravelUI travel) {
		return AppHost.texts(travel.findViewById(R.id.body));
	}

	/** Sets the record screen's range to the whole of yesterday and searches; returns the list once filled. */
	private static ListView searchYesterday(DravingRecordUI records) {
		pickDate(records, R.id.linearLayout_startdate, YESTERDAY);
		pickDate(records, R.id.linearLayout_enddate, YESTERDAY);
		// An end of 23:59 covers the whole day. The start time is not set here.
		pickTime(records, R.id.linearLayout_endtime, 23, 59);
		AppHost.click(records, R.id.btn_search);
		ListView list = (ListView) records.findViewById(R.id.listView_draving_record);
		await(records, 5000, () -> records.findViewById(R.id.relativeLayout_content).getVisibility() == View.VISIBLE
				&& list.getAdapter().getCount() > 1);
		return list;
	}

	private static void pickDate(Activity a, int id, LocalDate day) {
		AppHost.click(a, id);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months run from 0, LocalDate months from 1.
		d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the dialog's callback run before the caller goes on.
		idle();
	}

	private static void pickTime(Activity a, int id, int hour, int minute) {
		AppHost.click(a, id);
		TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
		t.updateTime(hour, minute);
		t.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static void clickText(Activity a, String text) {
		ArrayList<View> found = new ArrayList<View>();
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first view with the text. With no such view, get(0) throws.
		found.get(0).performClick();
		idle();
	}

	private static String at(double lat, double lon) {
		return new LatLng(lat, lon).toString();
	}

	private static AMap map(FragmentActivity a, int id) {
		return ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(id)).getMap();
	}

	/** The points of the lines in order, without the point where one line joins the next. */
	private static List<LatLng> points(List<Polyline> lines) {
		List<LatLng> points = new ArrayList<LatLng>();
		for (Polyline line : lines) {
			for (LatLng p : line.getPoints()) {
				// Points are compared as strings, and a point equal to the previous one is
				// dropped: lines [A, B] and [B, C] give [A, B, C].
				if (points.isEmpty() || !points.get(points.size() - 1).toString().equals(p.toString())) {
					points.add(p);
				}
			}
		}
		return points;
	}

	/** Lets the app run until the condition holds; fails with the newest screen's texts when it doesn't. */
	private static void await(Activity shown, long ms, java.util.function.BooleanSupplier condition) {
		if (!AppHost.waitUntil(condition, ms)) {
			// With no screen given, the message shows the last toast instead.
			throw new AssertionError("timed out; " + (shown == null ? "prompt: " + AppHost.toast() : AppHost.screen(shown)));
		}
	}

	private static void idle() {
		// Runs every task posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
