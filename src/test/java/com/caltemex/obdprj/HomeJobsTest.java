package com.caltemex.obdprj;

import static com.caltemex.obdprj.AccountJobsTest.signIn;
import static com.caltemex.obdprj.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltemex.obdprj.service.PushService;
import com.caltemex.obdprj.ui.AboutUI;
import com.caltemex.obdprj.ui.LoginUI;
import com.caltemex.obdprj.ui.MainUI;
import com.caltemex.obdprj.ui.SetUI;
import com.caltemex.obdprj.ui.UpdatePasswordUI;
import com.tools.app.MyGallery;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AlarmScheduler;
import unnamed.CarInfoDao;
import unnamed.UserSession;
import unnamed.UserSessionManager;

/** The main screen, home and settings: banner, car switch, where to go, settings, About, password, log out. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@Rule
	public final AppHost host = new AppHost();

	private static MyGallery banner(MainUI main) {
		MyGallery gallery = (MyGallery) main.findViewById(R.id.gallery_main);
		AppHost.waitUntil(() -> gallery.getAdapter() != null, 5000);
		return gallery;
	}

	private static int resId(Drawable d) {
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	/** The activity class the app started next, or null. */
	private static String nextStarted() {
		Intent it = shadowOf(AppHost.app()).getNextStartedActivity();
		return it == null ? null : it.getComponent().getShortClassName();
	}

	/** Job 10: the home's banner shows the index items' pictures with a dot each, and turns every 5 s. */
	@Test
	public void homeBannerShowsIndexItemsAndTurns() {
		MainUI main = signIn(host, "zhang", "zhang123");
		MyGallery gallery = banner(main);
		assertEquals(3, gallery.getAdapter().getCount());
		ImageView picture = (ImageView) gallery.getSelectedView().findViewById(R.id.image_gallery);
		AppHost.waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 320, 5000);
		// the picture from the image port (320 x 120), not the 64 x 64 placeholder
		assertEquals(320, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		LinearLayout dots = (LinearLayout) main.findViewById(R.id.linear_point);
		assertEquals(3, dots.getChildCount());
		assertEquals(R.drawable.point1, resId(dots.getChildAt(0).getBackground()));
		AppHost.waitUntil(() -> gallery.getSelectedItemPosition() == 1, 8000);
		assertEquals(1, gallery.getSelectedItemPosition());
		assertEquals(R.drawable.point1, resId(dots.getChildAt(1).getBackground()));
		assertEquals(R.drawable.point2, resId(dots.getChildAt(0).getBackground()));
	}

	/** Job 10 offline: the banner stays empty, and loads once the network is back. */
	@Test
	public void homeBannerWaitsForNetwork() {
		MainUI first = signIn(host, "zhang", "zhang123");
		banner(first);
		ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		first.finish();
		MainUI main = (MainUI) host.open(new Intent(AppHost.app(), MainUI.class));
		MyGallery gallery = (MyGallery) main.findViewById(R.id.gallery_main);
		AppHost.run(1500);
		assertNull(gallery.getAdapter());
		shadowOf(cm).setActiveNetworkInfo(online);
		AppHost.waitUntil(() -> gallery.getAdapter() != null, 6000);
		assertEquals(3, gallery.getAdapter().getCount());
	}

	/** Job 11: a banner item opens the news or coupon details by its type, with its id. */
	@Test
	public void bannerItemsOpenNewsAndCouponDetails() {
		MainUI main = signIn(host, "zhang", "zhang123");
		MyGallery gallery = banner(main);
		String[] screens = { ".ui.NewsDetailsUI", ".ui.NewsDetailsUI", ".ui.CouponDetailsUI" };
		int[] ids = { 1, 2, 11 };
		for (int i = 0; i < 3; i++) {
			gallery.setSelection(i);
			AppHost.run(200);
			gallery.performItemClick(gallery.getSelectedView(), i, i);
			Intent it = shadowOf(AppHost.app()).getNextStartedActivity();
			assertEquals(screens[i], it.getComponent().getShortClassName());
			assertEquals(ids[i], it.getIntExtra("id", 0));
		}
	}

	private static ListView carPopup(MainUI main) {
		AppHost.click(main, R.id.titlebar_right2);
		PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = (ListView) popup.getContentView().findViewById(R.id.listViewFilterPlateNumber);
		AppHost.run(200);
		return list;
	}

	/** The plate of each row of the car popup, with a tick on the current car. */
	private static String rows(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			boolean ticked = resId(((ImageView) row.findViewById(R.id.popup_image_choose)).getDrawable()) == R.drawable.popup_choose;
			s.append(ticked ? "*" : " ").append(((TextView) row.findViewById(R.id.popup_tv_phone)).getText()).append(";");
		}
		return s.toString();
	}

	/** Job 12: the title's car button lists the user's cars; picking one makes it current. */
	@Test
	public void switchCurrentCarFromTitle() {
		MainUI main = signIn(host, "zhang", "zhang123");
		ListView list = carPopup(main);
		assertEquals("*京A88888; 京B66666;", rows(list));
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertFalse(shadowOf(AppHost.app()).getLatestPopupWindow().isShowing());
		assertEquals(1004, UserSessionManager.getCurrentObjectId());
		assertEquals("京B66666", UserSessionManager.getCurrentCarInfo().getVehicleNum());
		assertEquals(" 京A88888;*京B66666;", rows(carPopup(main)));
	}

	/** Job 12 with no car: the title's car button only tells so. */
	@Test
	public void carButtonWithoutCarsPrompts() {
		MainUI main = signIn(host, "li", "li123456");
		PopupWindow before = shadowOf(AppHost.app()).getLatestPopupWindow();
		AppHost.click(main, R.id.titlebar_right2);
		assertEquals("还没添加车辆", AppHost.toast());
		assertTrue(before == shadowOf(AppHost.app()).getLatestPopupWindow());
	}

	/** Job 13: the home's navigation button opens "where to go"; each entry starts its screen. */
	@Test
	public void goWhereEntriesStartTheirScreens() {
		MainUI main = signIn(host, "zhang", "zhang123");
		// the start's version check offers the newer release first; the dialog below comes after it
		AppHost.waitUntil(() -> AppHost.dialog().startsWith("新版本提示"), 5000);
		int[] entries = { R.id.btn_carstall_query, R.id.btn_circum_info, R.id.btn_navigation, R.id.btn_new_info, R.id.btn_car_record };
		String[] screens = { ".ui.CarParkingUI", ".ui.NearbyUI", ".ui.NavigationUI", ".ui.SendPositionUI", ".ui.MediaRecorderUI" };
		for (int i = 0; i < entries.length; i++) {
			AppHost.click(main, R.id.buttonNavigation);
			AppHost.run(200);
			assertEquals("去哪儿 | 寻车 | 周边信息 | 导航 | 发送位置 | 行车记录 | 关闭", AppHost.dialog());
			ShadowDialog.getLatestDialog().findViewById(entries[i]).performClick();
			AppHost.run(200);
			assertEquals(screens[i], nextStarted());
			assertEquals("", AppHost.dialog());
		}
		AppHost.click(main, R.id.buttonNavigation);
		AppHost.run(200);
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonClose).performClick();
		AppHost.run(200);
		assertEquals("", AppHost.dialog());
		assertNull(nextStarted());
	}

	private SetUI settings(MainUI main) {
		AppHost.click(main, R.id.titlebar_right1);
		SetUI set = host.next(SetUI.class, 3000);
		AppHost.run(200);
		return set;
	}

	/** Job 14: the settings hub shows the app's version, and each row starts its screen. */
	@Test
	public void settingsShowVersionAndOpenEachScreen() {
		SetUI set = settings(signIn(host, "zhang", "zhang123"));
		assertEquals("返回 | 设  置 | 车辆管理 | 我的优惠券 | 修改密码 | 离线地图 | 行车记录仪 | 记录仪设置 | 视频管理 | 检查新版本 | 1.0.0.1 | 智慧生活 | 退出登录",
				AppHost.texts(set));
		int[] rows = { R.id.relative_vehicle_manager, R.id.relative_coupon_manage, R.id.relative_update_pwd, R.id.relative_offline_map,
				R.id.relative_recorder, R.id.relative_recorder_set, R.id.relative_media_manager, R.id.relative_wisdom_life };
		String[] screens = { ".ui.CarManageUI", ".ui.CouponsManageUI", ".ui.UpdatePasswordUI", ".ui.OfflineMapUI",
				".ui.MediaRecorderUI", ".ui.SetDriveRecordUI", ".ui.MediaManagerUI", ".ui.AboutUI" };
		for (int i = 0; i < rows.length; i++) {
			AppHost.click(set, rows[i]);
			assertEquals(screens[i], nextStarted());
		}
		AppHost.click(set, R.id.titlebar_back);
		assertTrue(set.isFinishing());
	}

	/** Job 15: About shows the app's name, version and a line about it; back closes it. */
	@Test
	public void aboutShowsVersionAndCloses() {
		SetUI set = settings(signIn(host, "zhang", "zhang123"));
		AppHost.click(set, R.id.relative_wisdom_life);
		AboutUI about = host.next(AboutUI.class, 3000);
		assertTrue(AppHost.texts(about), AppHost.texts(about).startsWith("返回 | 关 于 | OBD | 1.0.0.1 | 智慧生活："));
		AppHost.click(about, R.id.titlebar_back);
		assertTrue(about.isFinishing());
		assertFalse(set.isFinishing());
	}

	private UpdatePasswordUI passwordScreen(MainUI main) {
		AppHost.click(settings(main), R.id.relative_update_pwd);
		return host.next(UpdatePasswordUI.class, 3000);
	}

	private static void change(Activity ui, String old, String fresh, String repeat) {
		type(ui, R.id.editText_old_password, old);
		type(ui, R.id.editText_new_password, fresh);
		type(ui, R.id.editText_repeat_password, repeat);
		AppHost.click(ui, R.id.button_updatepwd);
	}

	/** Job 6: the new password is sent, the login screen opens, and the new password logs in. */
	@Test
	public void changedPasswordLogsInNextTime() {
		UpdatePasswordUI ui = passwordScreen(signIn(host, "zhang", "zhang123"));
		assertTrue(AppHost.texts(ui).contains("账号： | zhang"));
		change(ui, "zhang123", "zhang456", "zhang456");
		LoginUI login = host.next(LoginUI.class, 5000);
		assertEquals("密码修改成功", AppHost.toast());
		assertEquals("zhang456", host.backend.store.first("users", "UserName", "zhang").getString("Password"));
		// the saved password is gone and automatic login is off, so a restart opens the login screen
		AppHost.forgetSession();
		host.launch();
		login = host.next(LoginUI.class, 8000);
		type(login, R.id.editText_userName, "zhang");
		type(login, R.id.editText_pwd, "zhang456");
		AppHost.click(login, R.id.imageView_loginbtn);
		host.next(MainUI.class, 8000);
		assertEquals("zhang456", UserSessionManager.getUserInfo().getPassword());
	}

	/** Job 6's checks: each mistake is told and nothing is sent; the demo account may not change it. */
	@Test
	public void passwordChangeRejectsMistakesAndDemo() {
		UpdatePasswordUI ui = passwordScreen(signIn(host, "zhang", "zhang123"));
		String[][] cases = { { "", "zhang456", "zhang456", "请输入旧密码！" }, { "zhang000", "zhang456", "zhang456", "旧密码不正确！" },
				{ "zhang123", "", "zhang456", "请输入新密码！" }, { "zhang123", "zhang456", "", "请输入确认密码！" },
				{ "zhang123", "zhang456", "zhang789", "两次密码不一致！" }, { "zhang123", "zhang123", "zhang123", "新旧密码不能一致！" } };
		for (String[] c : cases) {
			change(ui, c[0], c[1], c[2]);
			assertEquals(c[3], AppHost.toast());
		}
		AppHost.run(500);
		assertNull(host.next(200));
		assertEquals("zhang123", host.backend.store.first("users", "UserName", "zhang").getString("Password"));

		ui = passwordScreen(host.signIn("demo", "DEMO_PASSWORD"));
		change(ui, "DEMO_PASSWORD", "demo4567", "demo4567");
		assertEquals("演示账号不能修改密码", AppHost.toast());
	}

	/** Job 7: logging out ends the session, stops push, clears the cars and shows the login screen. */
	@Test
	public void logoutEndsSessionAndReturnsToLogin() {
		MainUI main = signIn(host, "zhang", "zhang123");
		Intent start = null;
		Intent it;
		while ((it = shadowOf(AppHost.app()).getNextStartedService()) != null) {
			start = PushService.Action.equals(it.getAction()) ? it : start;
		}
		ServiceController<PushService> push = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
		AlarmScheduler alarms = new AlarmScheduler(AppHost.app());
		Intent reconnect = new Intent(AppHost.app(), PushService.class);
		assertTrue(alarms.query(reconnect));

		SetUI set = settings(main);
		AppHost.click(set, R.id.button_logout);
		LoginUI login = host.next(LoginUI.class, 3000);
		assertTrue(set.isFinishing());
		assertTrue(main.isFinishing());
		assertFalse(login.isFinishing());
		assertFalse(UserSession.isLoginSucceeded());
		assertFalse(UserSessionManager.isAutoLoginEnabled());
		assertTrue(CarInfoDao.getVehicleNumbers().isEmpty());
		assertFalse(alarms.query(reconnect));
		assertEquals(PushService.Action, shadowOf(AppHost.app()).getNextStoppedService().getAction());
		push.destroy();

		// the next start does not log in by itself
		AppHost.forgetSession();
		host.launch();
		host.next(LoginUI.class, 5000);
		assertFalse(UserSession.isLoginSucceeded());
	}
}
