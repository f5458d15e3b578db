/*
 * Robolectric tests that drive the nearby-places screen, the brand chooser, the keyword list and
 * the offline-map screen through the AppHost rule. Each test signs in or opens a screen, feeds a
 * location fix or a network state, then reads list texts, map markers, toasts, started intents and
 * dialogs. The helpers build on one another: goWhere opens a screen from the home screen's dialog,
 * openNearby adds the fix, and search waits for an answer. The static navigation flag is cleared
 * around every test because it outlives a test in the same process.
 */
package com.caltemex.obdprj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.caltemex.obdprj.ui.ChooseBrandUI;
import com.caltemex.obdprj.ui.MainUI;
import com.caltemex.obdprj.ui.NavigationFUI;
import com.caltemex.obdprj.ui.NavigationUI;
import com.caltemex.obdprj.ui.NearbyListViewUI;
import com.caltemex.obdprj.ui.NearbyUI;
import com.caltemex.obdprj.ui.OfflineMapUI;
import com.tools.map.Poi;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;


/** Nearby places (gas stations, parking, 4S shops by brand and region), the brand chooser and list, offline city maps. */
@RunWith(RobolectricTestRunner.class)
public class NearbyJobsTest {

	/** Near Wangfujing, Beijing: two gas stations and three car parks lie within the 2 km the screen searches. */
	static final double LAT = 39.914, LON = 116.408;

	/**
	 * The rule supplies sign-in, the screen stack (open, next, top) and the shared helpers for
	 * clicks, waits, toasts and texts; every test goes through it.
	 */
	@Rule
	public final AppHost host = new AppHost();

	/**
	 * Runs both before and after each test, so a navigation screen left initialized by any test in
	 * this process cannot change how the next one starts.
	 */
	@Before
	@After
	public void noOpenNavigation() {
		NavigationFUI.naviInitialized = false;
	}

	/** Opens an entry of the home screen's "where to go" dialog, as the user taps it. */
	static Activity goWhere(AppHost host, MainUI main, int entry) {
		AppHost.click(main, R.id.buttonNavigation);
		// Lets the main looper run after the click so the dialog fragment it adds can be found by
		// its tag on the next line.
		AppHost.run(200);
		DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("GoWhereDialogF");
		dialog.getView().findViewById(entry).performClick();
		// Waits up to 3 s for the screen the tap started and returns it as a plain Activity, so
		// callers cast it to the screen they expect.
		return host.next(3000);
	}

	/** The nearby screen with a location fix, as the device gives it once the screen listens. */
	private NearbyUI openNearby() {
		NearbyUI near = (NearbyUI) goWhere(host, host.signIn("demo", "DEMO_PASSWORD"), R.id.btn_circum_info);
		// The fix is sent only after the screen has run 300 ms, so it arrives while the screen
		// listens; the 500 ms run afterwards lets the screen act on it.
		AppHost.run(300);
		AppHost.fix(LAT, LON);
		AppHost.run(500);
		return near;
	}

	private static void search(NearbyUI near, int button) {
		AppHost.click(near, button);
		// A finished search is taken to be the button being enabled again; the wait's result is
		// not checked, so a search that never answers fails only at the later assertions.
		AppHost.waitUntil(() -> near.findViewById(button).isEnabled(), 5000);
		AppHost.run(200);
	}

	private static String list(Activity a) {
		// An empty list gives the empty string, which aCityWithoutShopsOfTheBrandSaysSo relies on.
		return AppHost.texts(a.findViewById(R.id.nearbylistView));
	}

	/** Taps the row of the newest drop-down list (province, city). */
	private static void pick(int row) {
		// Takes the most recent popup, so call it right after the tap that opens the drop-down; an
		// older popup is never used.
		PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
		shadowOf((ListView) popup.getContentView().findViewById(R.id.listViewFilter)).performItemClick(row);
	}

	private static AMap map(NearbyUI near) {
		return ((SupportMapFragment) near.getSupportFragmentManager().findFragmentById(R.id.nearby_map)).getMap();
	}

	private static View row(Activity a, int position, int id) {
		// Builds a fresh row view from the adapter instead of reading a laid-out child, so a row
		// is reachable whether or not it is on screen; clicks go to that new view's listeners.
		ListView list = (ListView) a.findViewById(R.id.nearbylistView);
		return list.getAdapter().getView(position, null, list).findViewById(id);
	}

	@Test
	public void gasStationsAndParkingNearbyAsListAndMap() {
		NearbyUI near = openNearby();
		search(near, R.id.buttonGasStation);
		String gas = list(near);
		assertTrue(gas, gas.contains("中国石油加油站(东四站)") && gas.contains("中国石化加油站(建国门站)"));
		assertFalse(gas, gas.contains("停车场"));

		// The title bar's right button switches between the list and the map; two gas stations
		// give two markers.
		AppHost.click(near, R.id.titlebar_right1);
		assertEquals(View.GONE, near.findViewById(R.id.nearbylistView).getVisibility());
		assertEquals(2, map(near).getMarkers().size());
		AppHost.click(near, R.id.titlebar_right1);
		assertEquals(View.VISIBLE, near.findViewById(R.id.nearbylistView).getVisibility());

		search(near, R.id.buttonPark);
		String park = list(near);
		// The indexOf comparison requires the Wangfujing car park to come before the Dongdan one
		// in the list.
		assertTrue(park, park.indexOf("王府井地下停车场") < park.indexOf("东单公共停车场") && park.contains("北京站停车场"));
		assertFalse(park, park.contains("加油站"));

		// the third parking place picked on the map, then a search with two places: a tap still answers
		AppHost.click(near, R.id.titlebar_right1);
		// The marker listener is called directly because map taps are not simulated; index 2 is
		// the third parking marker.
		map(near).getOnMarkerClickListener().onMarkerClick(map(near).getMarkers().get(2));
		AppHost.click(near, R.id.titlebar_right1);
		search(near, R.id.buttonGasStation);
		AppHost.click(near, R.id.titlebar_right1);
		assertEquals(2, map(near).getMarkers().size());
		map(near).getOnMarkerClickListener().onMarkerClick(map(near).getMarkers().get(0));
	}

	@Test
	public void fourSShopsOfTheCarsBrandByRegionThenCallAndGo() {
		NearbyUI near = openNearby();
		search(near, R.id.button4S);
		// The 4S search starts from the default city and brand shown on the two buttons.
		assertEquals("北京市", AppHost.texts(near.findViewById(R.id.button_city)));
		assertEquals("大众", AppHost.texts(near.findViewById(R.id.button_brand)));
		String beijing = list(near);
		assertTrue(beijing, beijing.contains("北京大众东城4S店") && beijing.contains("北京大众丰台4S店"));
		assertFalse(beijing, beijing.contains("丰田"));

		row(near, 1, R.id.btn_poi_listitem_call).performClick();
		// Each getNextStartedActivity call takes the next started intent, so the dial intent is
		// read before the map button starts NavigationUI with the Poi under "key_poi".
		Intent dial = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-64100102", dial.getDataString());
		row(near, 0, R.id.btn_poi_listitem_map).performClick();
		Intent go = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals(NavigationUI.class.getName(), go.getComponent().getClassName());
		assertEquals("北京大众东城4S店", ((Poi) go.getParcelableExtra("key_poi")).getTitle());

		AppHost.click(near, R.id.button_province);
		// Province row 3, then city row 0, selects the region whose shops are named after 广州; the
		// list is reloaded and the earlier markers are replaced by one.
		pick(3);
		AppHost.click(near, R.id.button_city);
		pick(0);
		AppHost.waitUntil(() -> list(near).contains("广州"), 5000);
		// The name is the first tab-separated part of the row's text.
		assertEquals("广州大众天河4S店", AppHost.texts(row(near, 0, R.id.ItemName)).split("\t")[0]);
		// the Beijing shops' markers left the map
		assertEquals(1, map(near).getMarkers().size());
		row(near, 0, R.id.btn_poi_listitem_call).performClick();
		// A shop without a phone number gives this toast instead of a dial intent.
		assertEquals("电话号码为空！", AppHost.toast());
	}

	@Test
	public void aCityWithoutShopsOfTheBrandSaysSo() {
		NearbyUI near = openNearby();
		search(near, R.id.button4S);
		AppHost.click(near, R.id.button_province);
		// Province row 2 leads to a city with no shops of the chosen brand, so only the toast
		// remains and the list is empty.
		pick(2);
		AppHost.click(near, R.id.button_city);
		pick(0);
		AppHost.waitUntil(() -> AppHost.toast().contains("4S"), 5000);
		assertEquals("对不起！附近无你需要的车辆4S店！", AppHost.toast());
		assertEquals("", list(near));
	}

	@Test
	public void chosenBrandOpensItsFourSShops() {
		host.signIn("demo", "DEMO_PASSWORD");
		ChooseBrandUI chooser = (ChooseBrandUI) host.open(new Intent(AppHost.app(), ChooseBrandUI.class));
		assertEquals("丰田 | 本田 | 大众", AppHost.texts(chooser));
		ListView brands = (ListView) chooser.findViewById(R.id.listView);
		// Choosing the first brand finishes the chooser and starts NearbyUI already searching for
		// that brand's shops.
		shadowOf(brands).performItemClick(0);
		NearbyUI near = host.next(NearbyUI.class, 3000);
		assertTrue(chooser.isFinishing());
		AppHost.waitUntil(() -> list(near).contains("4S"), 5000);
		assertEquals("丰田", AppHost.texts(near.findViewById(R.id.button_brand)));
		String shops = list(near);
		assertTrue(shops, shops.contains("北京丰田朝阳4S店") && !shops.contains("大众"));

		// the brand button offers the backend's brands; the fifth, 大众, has two shops here
		AppHost.click(near, R.id.button_brand);
		// The brand list is fetched first; waiting for the button to be enabled again means the
		// popup picked next holds the loaded brands.
		AppHost.waitUntil(() -> near.findViewById(R.id.button_brand).isEnabled(), 5000);
		pick(4);
		AppHost.waitUntil(() -> list(near).contains("大众"), 5000);
		assertEquals("大众", AppHost.texts(near.findViewById(R.id.button_brand)));
		assertFalse(list(near).contains("丰田"));
		assertEquals(2, map(near).getMarkers().size());
	}

	@Test
	public void keywordListSearchesAroundTheFixOrTheCachedOne() {
		// Extra "1" carries the keyword. Before any fix the screen shows its refreshing state, and
		// the fix on the next line starts the search.
		NearbyListViewUI list = (NearbyListViewUI) host.open(new Intent(AppHost.app(), NearbyListViewUI.class).putExtra("1", "停车场"));
		assertTrue(AppHost.texts(list), AppHost.texts(list).startsWith("停车场 | 正在刷新"));
		AppHost.fix(LAT, LON);
		AppHost.waitUntil(() -> AppHost.texts(list).contains("北京站停车场"), 5000);
		assertFalse(AppHost.texts(list).contains("加油站"));
		assertTrue(AppHost.texts(list), AppHost.texts(list).contains("电话：010-65100024 | 地址：东城区北京站街"));

		// A second list finds the fix already there and searches at once.
		NearbyListViewUI again = (NearbyListViewUI) host.open(new Intent(AppHost.app(), NearbyListViewUI.class).putExtra("1", "加油站"));
		AppHost.waitUntil(() -> AppHost.texts(again).contains("建国门站"), 5000);
		assertTrue(AppHost.texts(again), AppHost.texts(again).contains("中国石油加油站(西二环站)"));
	}

	/** The settings screen's offline maps, the province/city list as the user expands it. */
	private OfflineMapUI openOfflineMaps() {
		MainUI main = host.signIn("demo", "DEMO_PASSWORD");
		AppHost.click(main, R.id.titlebar_right1);
		Activity settings = host.next(3000);
		AppHost.click(settings, R.id.relative_offline_map);
		OfflineMapUI maps = host.next(OfflineMapUI.class, 3000);
		ExpandableListView cities = (ExpandableListView) maps.findViewById(R.id.province_city_list);
		// Only expanded groups have child rows in the flat list; tapCity's position lookup for
		// groups 0 and 2 depends on these two expansions.
		cities.expandGroup(0);
		cities.expandGroup(2);
		AppHost.run(200);
		return maps;
	}

	private static void tapCity(OfflineMapUI maps, int group) {
		ExpandableListView cities = (ExpandableListView) maps.findViewById(R.id.province_city_list);
		// Converts the group's first child to a packed position and then to its flat index, which
		// performItemClick needs.
		int flat = cities.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
		cities.performItemClick(null, flat, 0);
	}

	@Test
	public void offlineMapsDownloadTwoStopOneFinishOtherAndDeleteIt() throws java.io.IOException {
		OfflineMapUI maps = openOfflineMaps();
		// Tapping both cities queues them: the first one downloads while the second waits, as the
		// queue text shows.
		tapCity(maps, 0);
		tapCity(maps, 2);
		AppHost.click(maps, R.id.button_Downloading);
		AppHost.run(100);
		String queue = AppHost.texts(maps.findViewById(R.id.downloading_list));
		assertTrue(queue, queue.startsWith("北京市 | 36.50M | 正在下载...") && queue.endsWith("天津市 | 20.00M | 等待中..."));

		// Tapping the downloading Beijing row pauses it, which lets Tianjin run and finish.
		shadowOf((ListView) maps.findViewById(R.id.downloading_list)).performItemClick(0);
		AppHost.waitUntil(() -> AppHost.toast().equals("天津市 下载完成"), 5000);
		AppHost.run(200);
		String left = AppHost.texts(maps.findViewById(R.id.downloading_list));
		assertTrue(left, left.startsWith("北京市 | 36.50M | 暂停下载...") && !left.contains("天津"));

		AppHost.click(maps, R.id.button_Download_finish);
		AppHost.run(200);
		ListView done = (ListView) maps.findViewById(R.id.download_finish_list);
		assertEquals("天津市", AppHost.texts(done));
		// back on the screen after a newer map is offered (the stand-in keeps the map's version in files/mapdata, no card being mounted)
		File tianjin = new File(AppHost.app().getFilesDir(), "mapdata/022.dat");
		// Overwrites the city's map file with a different version string; the resume below makes
		// the screen compare versions and offer an update.
		Files.write(tianjin.toPath(), "20130101".getBytes());
		host.top().pause().resume();
		AppHost.run(1500);
		assertEquals("天津市 | 有更新包!", AppHost.texts(done));
		assertEquals("20130101", new String(Files.readAllBytes(tianjin.toPath())));
		done.getOnItemClickListener().onItemClick(done, null, 0, 0);
		assertEquals("提示 | 你确定要更新天津市的离线地图吗？ | 确定 | 取消", AppHost.dialog());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Polls updateOfflineCityByName until it returns false, then checks that the update
		// rewrote the file.
		AppHost.waitUntil(() -> !OfflineMapUI.mapManager.updateOfflineCityByName("天津市"), 5000);
		assertEquals("20140415", new String(Files.readAllBytes(tianjin.toPath())));
		host.top().pause().resume();
		AppHost.run(200);
		assertEquals("天津市", AppHost.texts(done));
		// A long click asks before deleting; once deleted, the empty finished list is replaced by
		// its default info view.
		done.getOnItemLongClickListener().onItemLongClick(done, null, 0, 0);
		assertEquals("提示 | 你确定要删除天津市的离线地图吗？ | 确定 | 取消", AppHost.dialog());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.run(100);
		assertEquals("删除离线地图 天津市", AppHost.toast());
		assertEquals("", AppHost.texts(done));
		assertEquals(View.VISIBLE, maps.findViewById(R.id.download_finish_default_info).getVisibility());
	}

	@Test
	public void offlineMapDownloadWaitsForTheNetwork() {
		OfflineMapUI maps = openOfflineMaps();
		ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(FragmentActivity.CONNECTIVITY_SERVICE);
		// With no active network, tapping Tianjin only shows the toast and never adds the city to
		// downloadingCities.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		tapCity(maps, 2);
		assertEquals("网络未连通，请检查网络！", AppHost.toast());
		assertFalse(OfflineMapUI.downloadingCities.containsKey("天津市"));
	}
}
