package com.caltemex.obdprj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.search.core.LatLonPoint;
import com.autonavi.cvc.lib.tts.TTS;
import com.caltemex.obdprj.ui.MainUI;
import com.caltemex.obdprj.ui.NaviAddPointUI;
import com.caltemex.obdprj.ui.NaviSearchPoiUI;
import com.caltemex.obdprj.ui.NavigationFUI;
import com.caltemex.obdprj.ui.NavigationUI;
import com.tools.map.Poi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;


import unnamed.NaviQuickPointFragment;

/** Navigation: voice navigation, destination search, quick points, POI results, go now, URI preview. */
@RunWith(RobolectricTestRunner.class)
public class NaviJobsTest {

	@Rule
	public final AppHost host = new AppHost();
	/** The screens this test opened, newest first, each with its controller. */
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();
	/** Texts spoken before the test began (the stand-in keeps them per process). */
	private int spokenBefore;

	@Before
	public void setUp() throws Exception {
		// The app keeps the navigation state in static fields; a new process starts without it.
		NavigationFUI.isRouteReady = false;
		NavigationFUI.routeIndex = 0;
		NavigationFUI.naviInitialized = false;
		NavigationFUI.naviHandler = null;
		NavigationFUI.carPoint = null;
		NavigationFUI.tbt = null;
		NavigationFUI.frameTbt = null;
		NavigationFUI.setDestPoint(null);
		java.lang.reflect.Field direct = NavigationFUI.class.getDeclaredField("isDirectNavi");
		direct.setAccessible(true);
		direct.setBoolean(null, false);
		NavigationUI.uiStack.clear();
		NaviQuickPointFragment.isInitialized = false;
		// the device's GPS and network location are on
		LocationManager manager = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		spokenBefore = TTS.playedTexts().size();
	}

	// ---------------------------------------------------------------- jobs

	/** Job 47: from the home screen to a destination, then guidance by voice along the route to the end. */
	@Test
	public void navigatesFromTheHomeScreenWithVoiceGuidanceToArrival() {
		MainUI main = host.signIn("demo", "DEMO_PASSWORD");
		AppHost.click(main, R.id.buttonNavigation);
		AppHost.run(200);
		DialogFragment where = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("GoWhereDialogF");
		where.getView().findViewById(R.id.btn_navigation).performClick();
		NavigationUI navi = next(NavigationUI.class);
		drive(39.9075, 116.3800); // on 西长安街

		AppHost.click(navi, R.id.et_navi_search_addpoint_input);
		NaviAddPointUI add = next(NaviAddPointUI.class);
		ListView tips = type(add, R.id.et_search_addpoint_input, "建国门", R.id.listview_search_addpoint_result);
		assertEquals("[中国石化加油站(建国门站)]", rows(tips).toString());
		click(tips, 0);
		NaviSearchPoiUI results = next(NaviSearchPoiUI.class);
		click(resultList(results), 0);
		View go = goNowDialog(results);
		go.findViewById(R.id.buttonGo).performClick();
		navi = back(NavigationUI.class);
		NavigationFUI fui = body(navi);
		assertTrue("route drawn", AppHost.waitUntil(() -> fui.aMap.getPolylines().size() == 1, 5000));

		drive(39.9075, 116.3900);
		assertEquals("西长安街", text(navi, R.id.txt_current_road_name));
		String left = text(navi, R.id.txt_rest_dist);
		drive(39.9075, 116.4100);
		assertEquals("东长安街", text(navi, R.id.txt_current_road_name));
		assertFalse(left.equals(text(navi, R.id.txt_rest_dist)));
		drive(39.9075, 116.4250);
		assertEquals("建国门内大街", text(navi, R.id.txt_current_road_name));
		assertEquals("482.0米", text(navi, R.id.txt_rest_dist));
		drive(39.9080, 116.4300); // at the station
		List<String> spoken = spoken();
		assertTrue(spoken.toString(), spoken.get(0).startsWith("沿西长安街行驶"));
		assertTrue(spoken.toString(), spoken.contains("沿东长安街行驶640米"));
		assertEquals("到达目的地，本次导航结束", spoken.get(spoken.size() - 1));
		assertEquals(View.GONE, navi.findViewById(R.id.guide_turn_info_bottom).getVisibility());
		// the route came back in time: no timeout is told after it (the drive took over 10 s)
		assertFalse(AppHost.toast(), AppHost.toast().contains("超时"));
	}

	/** Job 48: a destination said by voice, a keyword with no match, then the history and keywords kept. */
	@Test
	public void searchesByVoiceAndKeepsHistoryAndKeywords() {
		NavigationUI navi = openNavigation(39.9075, 116.3800);
		AppHost.click(navi, R.id.et_navi_search_addpoint_input);
		NaviAddPointUI add = next(NaviAddPointUI.class);
		assertEquals(View.GONE, add.findViewById(R.id.listview_search_addpoint_result).getVisibility());

		ListView list = (ListView) add.findViewById(R.id.listview_search_addpoint_result);
		AppHost.click(add, R.id.iv_search_addpoint_voice);
		say("天安门。");
		assertEquals("天安门", text(add, R.id.et_search_addpoint_input));
		assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
		assertEquals("[天安门广场]", rows(list).toString());
		click(list, 0);
		NaviSearchPoiUI results = next(NaviSearchPoiUI.class);
		assertEquals("天安门广场", ((Poi) results.getIntent().getParcelableExtra("poi")).getTitle());
		click(resultList(results), 0);
		goNowDialog(results).findViewById(R.id.buttonGo).performClick();
		navi = back(NavigationUI.class);

		// the next search (the search box is hidden while navigating) starts from what was done before
		NaviAddPointUI.start(navi, NavigationFUI.carPoint);
		add = next(NaviAddPointUI.class);
		ListView history = (ListView) add.findViewById(R.id.listview_search_addpoint_result);
		assertEquals("[天安门广场 | 地图]", rows(history).toString());
		assertEquals("清理历史目的地", text(add, R.id.tx_delete));
		click(history, 0);
		assertTrue(AppHost.texts(goNowDialog(add)).startsWith("东城区东长安街"));
		((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("NaviGoNowDialogFUI")).dismiss();

		add.findViewById(R.id.et_search_addpoint_input).dispatchTouchEvent(
				android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("清理历史关键字", text(add, R.id.tx_delete));
		assertEquals("[天安门广场]", rows(history).toString());
		click(history, 0);
		results = next(NaviSearchPoiUI.class);
		assertEquals("天安门广场", ((Poi) results.getIntent().getParcelableExtra("poi")).getTitle());
		results.titleFragment.getBackButton().performClick();
		back(NaviAddPointUI.class);

		// a keyword with no match leaves no rows (not the keywords, which tips mode can't open)
		type(add, R.id.et_search_addpoint_input, "xyz", 0);
		assertEquals("[]", rows(history).toString());
		AppHost.click(add, R.id.iv_search_addpoint_search_clear);
		assertEquals("[天安门广场 | 地图]", rows(history).toString());
		AppHost.click(add, R.id.navi_addpoint_ll_bottom);
		assertEquals(View.GONE, history.getVisibility());
	}

	/** Job 49: home set to where the car is, company picked by a search, then home is navigated to. */
	@Test
	public void setsHomeAndCompanyAndNavigatesHome() {
		NavigationUI navi = openNavigation(39.9029, 116.4271); // at 北京站
		AppHost.click(navi, R.id.et_navi_search_addpoint_input);
		NaviAddPointUI add = next(NaviAddPointUI.class);
		assertEquals("(回家)点击添加", text(add, R.id.tx_topview_home));

		AppHost.click(add, R.id.tx_topview_home);
		Activity quick = next(com.caltemex.obdprj.ui.NaviQuickPointUI.class);
		AppHost.click(quick, R.id.btn_add_current);
		returnResult(add);
		assertEquals("东城区毛家湾胡同甲13号北京站", text(add, R.id.tx_topview_home));

		AppHost.click(add, R.id.tx_topview_company);
		quick = next(com.caltemex.obdprj.ui.NaviQuickPointUI.class);
		// touching the empty box turns to the keywords: the title bar offers its close button
		quick.findViewById(R.id.et_search_quick_input).dispatchTouchEvent(
				android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(View.VISIBLE, quick.findViewById(R.id.titlebar_right1).getVisibility());
		assertEquals("添加快捷点", text(quick, R.id.titlebar_title));
		assertEquals("清理历史关键字", text(quick, R.id.tx_delete));
		ListView tips = type(quick, R.id.et_search_quick_input, "故宫", R.id.listview_search_quickpoint_result);
		assertEquals("[故宫博物院]", rows(tips).toString());
		click(tips, 0);
		NaviSearchPoiUI results = next(NaviSearchPoiUI.class);
		click(resultList(results), 0);
		returnResult(quick);
		returnResult(add);
		assertEquals("故宫博物院", text(add, R.id.tx_topview_company));

		AppHost.click(add, R.id.tx_topview_home);
		assertTrue(AppHost.texts(goNowDialog(add)).startsWith("东城区毛家湾胡同甲13号北京站"));
		goNowDialog(add).findViewById(R.id.buttonGo).performClick();
		navi = back(NavigationUI.class);
		NavigationFUI fui = body(navi);
		assertTrue(AppHost.waitUntil(() -> fui.aMap.getPolylines().size() == 1, 5000));
		Marker end = marker(fui.aMap, "终点");
		assertEquals(39.9029, end.getPosition().latitude, 1e-6);
		assertEquals(116.4271, end.getPosition().longitude, 1e-6);
	}

	/** Job 50: a keyword's results ten to a page, the second page, and that page on the map. */
	@Test
	public void pagesKeywordResultsAndShowsAPageOnTheMap() {
		NaviSearchPoiUI results = search("大街");
		ListView list = resultList(results);
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("1/2", text(results, R.id.tx_pagenumber));
		assertFalse(results.findViewById(R.id.imageview_prev).isEnabled());

		AppHost.click(results, R.id.imageview_next);
		assertEquals("2/2", text(results, R.id.tx_pagenumber));
		assertEquals(8, list.getAdapter().getCount());
		assertTrue(results.findViewById(R.id.imageview_prev).isEnabled());
		assertFalse(results.findViewById(R.id.imageview_next).isEnabled());
		String first = rows(list).get(0);

		results.titleFragment.getRightButton(1).performClick();
		AppHost.run(300);
		AMap map = ((unnamed.PoiMapFragment) results.getSupportFragmentManager()
				.findFragmentByTag(unnamed.PoiMapFragment.class.getCanonicalName())).map;
		assertEquals(8, map.getMarkers().size());
		assertTrue(first, first.contains(map.getMarkers().get(0).getTitle()));
		assertEquals(View.GONE, results.findViewById(R.id.ll_nextpage_container).getVisibility());

		results.titleFragment.getRightButton(1).performClick();
		AppHost.run(300);
		assertEquals(View.VISIBLE, results.findViewById(R.id.ll_nextpage_container).getVisibility());
		assertEquals(8, list.getAdapter().getCount());
	}

	/** Job 51: go now sums the route up; another route is chosen and navigated. */
	@Test
	public void goNowSumsUpTheRouteAndAnotherRouteIsTaken() {
		NavigationUI navi = openNavigation(39.9075, 116.3800);
		NaviSearchPoiUI results = search("北海");
		click(resultList(results), 0);
		View dialog = goNowDialog(results);
		assertEquals("西城区文津街1号 | 5.6公里 | 8.2分钟 | 途经点: 西单北大街,地安门西大街, | 关闭 | 其他路线 | 立即出发",
				AppHost.texts(dialog));

		dialog.findViewById(R.id.buttonOtherRoute).performClick();
		Activity other = next(com.caltemex.obdprj.ui.NaviOtherRouteUI.class);
		assertTrue(AppHost.waitUntil(() -> !text(other, R.id.route_two_tx_distance).isEmpty(), 5000));
		assertEquals("返回 | 导航路线选择 | 方案一 | 8.2分钟 | 5.6公里 | 方案二 | 13分钟 | 9.3公里 | 西单北大街,地安门西大街, | 开始导航",
				AppHost.texts(other));
		AppHost.click(other, R.id.route_two);
		assertEquals("西长安街,东长安街,东单北大街,地安门东大街,地安门西大街,", text(other, R.id.route_detail));
		AppHost.click(other, R.id.route_go);
		navi = back(NavigationUI.class);
		NavigationFUI fui = body(navi);
		assertTrue(AppHost.waitUntil(() -> fui.aMap.getPolylines().size() == 1, 5000));
		// eastwards along Chang'an Avenue is on the second route only
		drive(39.9075, 116.4100);
		assertEquals("东长安街", text(navi, R.id.txt_current_road_name));
		assertFalse(spoken().toString(), spoken().contains(navi.getString(R.string.request_reRoute)));
	}

	/** Job 52: a shared position link opens the preview, which navigates there. */
	@Test
	public void previewsALinkedPointAndNavigatesThere() {
		AppHost.fix(39.9075, 116.3800);
		Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
				"http://example.invalid/position?latitude=39.9163&longitude=116.3972&name=x&address=y"));
		List<android.content.pm.ResolveInfo> found = AppHost.app().getPackageManager().queryIntentActivities(view, 0);
		assertEquals(1, found.size());
		view.setClassName(AppHost.app(), found.get(0).activityInfo.name);
		Activity preview = Robolectric.buildActivity(com.caltemex.obdprj.ui.NaviPreviewUI.class, view).setup().get();
		assertTrue(AppHost.waitUntil(() -> text(preview, R.id.navi_pre_name).equals("故宫博物院"), 5000));
		assertEquals("东城区景山前街4号", text(preview, R.id.navi_pre_address));

		AppHost.click(preview, R.id.navi_pre_submit);
		NavigationUI navi = next(NavigationUI.class);
		NavigationFUI fui = body(navi);
		assertTrue(AppHost.waitUntil(() -> fui.aMap.getPolylines().size() == 1, 5000));
		assertEquals(39.9163, marker(fui.aMap, "终点").getPosition().latitude, 1e-6);
		assertEquals("故宫博物院", fui.poi.getTitle());
	}

	// ---------------------------------------------------------------- rules and error paths

	/** A destination with no way to it (another city's roads) is refused, and Go stays off. */
	@Test
	public void goNowRefusesADestinationWithNoWay() {
		openNavigation(39.9075, 116.3800);
		NaviSearchPoiUI results = search("外滩");
		click(resultList(results), 0);
		View dialog = ((DialogFragment) results.getSupportFragmentManager().findFragmentByTag("NaviGoNowDialogFUI")).getView();
		assertTrue(AppHost.waitUntil(() -> AppHost.toast().equals("路线计算错误"), 5000));
		assertFalse(dialog.findViewById(R.id.buttonGo).isEnabled());
		assertFalse(dialog.findViewById(R.id.buttonOtherRoute).isEnabled());
	}

	/** Leaving the route is told, the route is planned again from the car and guidance goes on. */
	@Test
	public void leavingTheRouteRecalculatesIt() {
		NavigationUI navi = openNavigation(39.9075, 116.3800);
		NaviSearchPoiUI results = search("故宫");
		click(resultList(results), 0);
		goNowDialog(results).findViewById(R.id.buttonGo).performClick();
		navi = back(NavigationUI.class);
		NavigationFUI fui = body(navi);
		assertTrue(AppHost.waitUntil(() -> fui.aMap.getPolylines().size() == 1, 5000));
		drive(39.9075, 116.3700); // on 复兴门内大街, behind the start: off the route
		List<String> spoken = spoken();
		assertTrue(spoken.toString(), spoken.contains(navi.getString(R.string.request_reRoute)));
		assertTrue(spoken.toString(), spoken.contains(navi.getString(R.string.reRoute_success)));
		drive(39.9075, 116.3720);
		assertEquals("复兴门内大街", text(navi, R.id.txt_current_road_name));
	}

	/** Adding the car's place as a quick point where no address is known asks to try again. */
	@Test
	public void quickPointWithNoAddressIsNotSaved() {
		NavigationUI navi = openNavigation(40.3000, 116.9000); // far from every known place
		AppHost.click(navi, R.id.et_navi_search_addpoint_input);
		NaviAddPointUI add = next(NaviAddPointUI.class);
		AppHost.click(add, R.id.tx_topview_company);
		AppHost.click(next(com.caltemex.obdprj.ui.NaviQuickPointUI.class), R.id.btn_add_current);
		returnResult(add);
		assertEquals("无地址信息,请重试", AppHost.toast());
		assertEquals("(公司)点击添加", text(add, R.id.tx_topview_company));
	}

	/** Keywords with no match show no results. */
	@Test
	public void keywordWithNoMatchShowsNoResults() {
		NaviSearchPoiUI results = search("xyz");
		assertEquals("没搜索到结果，请重试", AppHost.toast());
		assertEquals(0, resultList(results).getAdapter().getCount());
		results.titleFragment.getRightButton(1).performClick();
		assertEquals(unnamed.ViewMode.LIST, results.mode);
	}

	// ---------------------------------------------------------------- helpers

	/** The navigation screen as the home screen's "where to go" opens it, with the car at a place. */
	private NavigationUI openNavigation(double lat, double lon) {
		NavigationUI.start(AppHost.app());
		NavigationUI navi = next(NavigationUI.class);
		drive(lat, lon);
		return navi;
	}

	/** The results screen as a keyword search opens it, from the car's place. */
	private NaviSearchPoiUI search(String keyword) {
		LatLonPoint from = NavigationFUI.carPoint != null ? NavigationFUI.carPoint : new LatLonPoint(39.9075, 116.38);
		NaviSearchPoiUI.start(AppHost.app(), new Poi(null, from, keyword, null));
		NaviSearchPoiUI results = next(NaviSearchPoiUI.class);
		AppHost.waitUntil(() -> results.listFragment.pagedResult != null, 5000);
		AppHost.run(200);
		return results;
	}

	/**
	 * A fix from the device (GPS, then network), each newer than the last (a listener asks for at
	 * most one a second), then 5 s of the app's time (a prompt is not cut off by the next).
	 */
	private static void drive(double lat, double lon) {
		LocationManager manager = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			Location fix = new Location(provider);
			fix.setLatitude(lat);
			fix.setLongitude(lon);
			fix.setAccuracy(10);
			fix.setTime(System.currentTimeMillis());
			fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			shadowOf(manager).simulateLocation(fix);
		}
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		AppHost.run(100);
	}

	/** Opens the activity the app started, as the system would; the screen below it stops meanwhile. */
	private <T extends Activity> T next(Class<T> type) {
		final Intent[] started = new Intent[1];
		assertTrue("no " + type.getSimpleName() + " started",
				AppHost.waitUntil(() -> (started[0] = shadowOf(AppHost.app()).getNextStartedActivity()) != null, 5000));
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		ActivityController<? extends Activity> below = stack.isEmpty() ? host.top() : stack.peek();
		if (below != null && !below.get().isFinishing()) {
			below.pause().stop();
		}
		ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
		stack.push(controller);
		AppHost.run(300);
		return controller.get();
	}

	/** The finished screens go, and the one below them comes back. */
	private <T extends Activity> T back(Class<T> type) {
		assertTrue(AppHost.waitUntil(() -> stack.peek().get().isFinishing(), 3000));
		popFinished();
		stack.peek().restart().resume();
		AppHost.run(300);
		return type.cast(stack.peek().get());
	}

	private void popFinished() {
		while (stack.peek().get().isFinishing()) {
			stack.pop().pause().stop().destroy();
		}
	}

	/** The top screen finished with a result, which goes to the screen that asked for it. */
	private void returnResult(Activity to) {
		ActivityController<? extends Activity> top = stack.peek();
		assertTrue(AppHost.waitUntil(() -> top.get().isFinishing(), 3000));
		Activity from = top.get();
		popFinished();
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		if (!to.isFinishing()) {
			stack.peek().restart().resume();
		}
		AppHost.run(300);
	}

	/** Types into a box and waits for the list to answer (0: no waiting for rows). */
	private static ListView type(Activity a, int box, String text, int listId) {
		((EditText) a.findViewById(box)).setText(text);
		AppHost.run(800);
		if (listId == 0) {
			return null;
		}
		ListView list = (ListView) a.findViewById(listId);
		assertTrue(AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
		return list;
	}

	/** Says the words into the speech dialog that is showing. */
	private static void say(String words) {
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		android.view.ViewGroup box = (android.view.ViewGroup) ((android.view.ViewGroup) dialog.getWindow().getDecorView()
				.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) box.getChildAt(0)).setText(words);
		box.getChildAt(1).performClick();
		AppHost.run(300);
	}

	private static ListView resultList(NaviSearchPoiUI results) {
		return results.listFragment.getListView();
	}

	/** The texts of each row of a list. */
	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(AppHost.texts(list.getAdapter().getView(i, null, list)));
		}
		return out;
	}

	private static void click(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		AppHost.run(300);
	}

	/** The go-now dialog's view once its route has come back. */
	private static View goNowDialog(Activity a) {
		AppHost.run(300);
		DialogFragment dialog = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager()
				.findFragmentByTag("NaviGoNowDialogFUI");
		assertNotNull("go-now dialog", dialog);
		View view = dialog.getView();
		AppHost.waitUntil(() -> !((TextView) view.findViewById(R.id.tx_navi_go_address)).getText().toString()
				.equals("正在获取信息..."), 3000);
		return view;
	}

	private static NavigationFUI body(NavigationUI navi) {
		return (NavigationFUI) navi.getSupportFragmentManager().findFragmentById(R.id.body);
	}

	private static Marker marker(AMap map, String title) {
		for (Marker m : map.getMarkers()) {
			if (title.equals(m.getTitle())) {
				return m;
			}
		}
		throw new AssertionError("no marker " + title);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Texts spoken in this test, oldest first. */
	private List<String> spoken() {
		List<String> all = TTS.playedTexts();
		return all.subList(spokenBefore, all.size());
	}
}
