package com.caltemex.obdprj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.caltemex.obdprj.service.PushService;
import com.caltemex.obdprj.ui.GuideUI;
import com.caltemex.obdprj.ui.LauncherGuideUI;
import com.caltemex.obdprj.ui.LauncherUI;
import com.caltemex.obdprj.ui.LoginUI;
import com.caltemex.obdprj.ui.MainUI;
import com.caltemex.obdprj.ui.RegisterUI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import java.security.Permission;

import unnamed.CarInfoDao;
import unnamed.UserSession;
import unnamed.UserSessionManager;

/** The account jobs: automatic login, guide, login, visitor, register, exit, re-entry. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Each test gets its own AppHost from this rule.
	 */
	@Rule
	public final AppHost host = new AppHost();

	/** From the launcher of a fresh install, through the guide, to the login screen. */
	static LoginUI loginScreen(AppHost host) {
		host.launch();
		GuideUI guide = host.next(GuideUI.class, 5000);
		((ViewPager) guide.findViewById(R.id.viewpager_guide)).setCurrentItem(5);
		AppHost.click(guide, R.id.btn_guide_in);
		return host.next(LoginUI.class, 3000);
	}

	/** Logs in from the start of a fresh install, as a new user would, and returns the main screen. */
	static MainUI signIn(AppHost host, String account, String password) {
		LoginUI login = loginScreen(host);
		type(login, R.id.editText_userName, account);
		type(login, R.id.editText_pwd, password);
		AppHost.click(login, R.id.imageView_loginbtn);
		// Login goes through the backend, so this allows up to 15 seconds for the main screen.
		return host.next(MainUI.class, 15000);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The action of the next service the app started, or null. */
	static String nextServiceAction() {
		Intent it = shadowOf(AppHost.app()).getNextStartedService();
		return it == null ? null : it.getAction();
	}

	static boolean pushStarted() {
		String action;
		// Started services are drained as they are read. Services with other actions are skipped,
		// and a later call sees only services started afterwards.
		while ((action = nextServiceAction()) != null) {
			if (action.equals(PushService.Action)) {
				return true;
			}
		}
		return false;
	}

	/** Job 1: a user who logged in before starts the app again and lands on the main screen. */
	@Test
	public void automaticLoginAfterRestartLandsOnMain() {
		signIn(host, "zhang", "zhang123");
		// Dropping the in-memory session and launching again stands for a restart with the saved
		// account.
		AppHost.forgetSession();
		LauncherUI launcher = host.launch();
		MainUI main = host.next(MainUI.class, 8000);
		assertTrue(AppHost.texts(main), AppHost.texts(main).contains("我的爱车"));
		assertTrue(launcher.isFinishing());
		assertTrue(UserSession.isLoginSucceeded());
		assertEquals("zhang", UserSession.getUserName());
	}

	/** Job 1, its failure: the saved password no longer logs in, so the login screen opens. */
	@Test
	public void automaticLoginWithStalePasswordOpensLogin() {
		signIn(host, "zhang", "zhang123");
		// Changing the stored password makes the saved one fail on the next automatic login.
		host.backend.store.first("users", "UserName", "zhang").put("Password", "changed1");
		AppHost.forgetSession();
		host.launch();
		LoginUI login = host.next(LoginUI.class, 8000);
		assertEquals("密码错误", AppHost.toast());
		assertFalse(UserSession.isLoginSucceeded());
		// the saved account is filled in for the user to correct
		assertEquals("zhang", ((EditText) login.findViewById(R.id.editText_userName)).getText().toString());
	}

	/** Job 2: the guide on the first run leads to login, and is not shown again. */
	@Test
	public void guideShowsOnFirstRunOnly() {
		host.launch();
		GuideUI guide = host.next(GuideUI.class, 5000);
		ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager_guide);
		assertEquals(6, pages.getAdapter().getCount());
		assertEquals(View.INVISIBLE, guide.findViewById(R.id.linear_guide_in).getVisibility());
		pages.setCurrentItem(5);
		assertEquals(View.VISIBLE, guide.findViewById(R.id.linear_guide_in).getVisibility());
		AppHost.click(guide, R.id.btn_guide_in);
		host.next(LoginUI.class, 3000);
		AppHost.forgetSession();
		host.launch();
		host.next(LoginUI.class, 5000);
	}

	/** Job 3: account and password log in; the user's cars are stored and push starts. */
	@Test
	public void loginStoresCarsAndStartsPush() {
		MainUI main = signIn(host, "zhang", "zhang123");
		assertEquals("登录成功", AppHost.toast());
		String shown = AppHost.texts(main);
		assertTrue(shown, shown.startsWith("呼叫 | OBD | 设置 | 选车 | 我的爱车 | 去哪儿"));
		assertEquals("[京A88888, 京B66666]", CarInfoDao.getVehicleNumbers().toString());
		assertEquals(1003, UserSessionManager.getCurrentObjectId());
		assertTrue(UserSessionManager.isAutoLoginEnabled());
		assertTrue(pushStarted());
	}

	/** Job 3's checks and result codes: empty fields send nothing; a wrong password or name is told. */
	@Test
	public void loginRejectsEmptyFieldsWrongPasswordAndUnknownName() {
		LoginUI login = loginScreen(host);
		// Every case runs on the same login screen, with both fields retyped each time.
		String[][] cases = { { "", "zhang123", "请填写账号" }, { "zhang", "", "请填写密码" },
				{ "zhang", "zhang999", "密码错误" }, { "nobody", "zhang123", "账号不存在" } };
		for (String[] c : cases) {
			type(login, R.id.editText_userName, c[0]);
			type(login, R.id.editText_pwd, c[1]);
			AppHost.click(login, R.id.imageView_loginbtn);
			// Wrong-password and unknown-name answers come back from the backend, so the test
			// waits for the expected toast.
			AppHost.waitUntil(() -> c[2].equals(AppHost.toast()), 5000);
			assertEquals(c[2], AppHost.toast());
		}
		// No screen may open within 300 ms after all the refused attempts.
		assertNull(host.next(300));
		assertFalse(UserSession.isLoginSucceeded());
	}

	/** Job 4: the visitor button logs in with the demo account, without push or automatic login. */
	@Test
	public void visitorLogsInWithDemoAccount() {
		LoginUI login = loginScreen(host);
		AppHost.click(login, R.id.imageView_login_visitor);
		MainUI main = host.next(MainUI.class, 8000);
		assertTrue(AppHost.texts(main).contains("我的爱车"));
		assertEquals("demo", UserSession.getUserName());
		assertEquals("[粤B12345, 粤B67890]", CarInfoDao.getVehicleNumbers().toString());
		assertFalse(UserSessionManager.isAutoLoginEnabled());
		assertFalse(pushStarted());
	}

	private void register(RegisterUI ui, String name, String pwd, String repeat, String phone) {
		type(ui, R.id.editText_userName, name);
		type(ui, R.id.editText_pwd, pwd);
		type(ui, R.id.editText_repeatPwd, repeat);
		type(ui, R.id.editText_phone_num, phone);
		AppHost.click(ui, R.id.btn_submit);
	}

	/** Job 5: two new users register from the login screen (a phone with its "+" kept); the first then logs in. */
	@Test
	public void registeredUserCanLogIn() {
		LoginUI login = loginScreen(host);
		for (String name : new String[] { "wang01", "zhao_02" }) {
			AppHost.click(login, R.id.tv_registerbtn);
			RegisterUI reg = host.next(RegisterUI.class, 3000);
			register(reg, name, "pass123", "pass123", "+8613512345678");
			AppHost.waitUntil(reg::isFinishing, 5000);
			assertEquals("注册成功", AppHost.toast());
			assertTrue(reg.isFinishing());
		}
		assertEquals("+8613512345678", host.backend.store.first("users", "UserName", "zhao_02").getString("Phone"));
		type(login, R.id.editText_userName, "wang01");
		type(login, R.id.editText_pwd, "pass123");
		AppHost.click(login, R.id.imageView_loginbtn);
		host.next(MainUI.class, 8000);
		assertEquals("wang01", UserSession.getUserName());
		assertTrue(CarInfoDao.getVehicleNumbers().isEmpty());
	}

	/** Job 5's checks: a taken name gets code 3; empty or malformed fields send nothing. */
	@Test
	public void registerRejectsTakenNameAndBadFields() {
		RegisterUI reg = (RegisterUI) host.open(new Intent(AppHost.app(), RegisterUI.class));
		// The user count is taken first to show that no refused case adds a row.
		int users = host.backend.store.rows("users").size();
		String[][] cases = { { "zhang", "pass123", "pass123", "13512345678", "账号已存在" },
				{ "wang01", "", "pass123", "13512345678", "请填写密码" },
				{ "wang01", "pass123", "pass124", "13512345678", "两次密码不一致" },
				{ "wang01", "pass123", "pass123", "12345", "手机号码不规范" } };
		for (String[] c : cases) {
			register(reg, c[0], c[1], c[2], c[3]);
			AppHost.waitUntil(() -> c[4].equals(AppHost.toast()), 5000);
			assertEquals(c[4], AppHost.toast());
		}
		assertFalse(reg.isFinishing());
		assertEquals(users, host.backend.store.rows("users").size());
	}

	/** Job 8: back on the main screen asks; cancelling stays, confirming closes every screen and quits. */
	@Test
	public void exitFromMainAsksThenQuits() {
		MainUI main = signIn(host, "zhang", "zhang123");
		main.onBackPressed();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("退出提示 | 您确定退出吗？ | 确定 | 取消", AppHost.dialog());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		ask = (AlertDialog) ShadowDialog.getLatestDialog();
		// An array lets the anonymous manager record the status. -1 means exit was never
		// requested.
		int[] exit = { -1 };
		SecurityManager before = System.getSecurityManager();
		// An empty checkPermission keeps this manager from blocking everything else the test does.
		// checkExit records the status and throws so the test process keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("exit " + status);
			}
		});
		try {
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} catch (SecurityException expected) {
			// MainApplication.quit2 ends the process
		} finally {
			// The previous manager is restored even if the click throws something else, so later
			// tests are not affected.
			System.setSecurityManager(before);
		}
		assertEquals(0, exit[0]);
		assertTrue(main.isFinishing());
	}

	private static Intent fromNotification() {
		Intent it = new Intent(AppHost.app(), LauncherGuideUI.class);
		// These are the cls and id extras that re-entry from a notification carries.
		it.putExtra("cls", "com.caltemex.obdprj.ui.PushInfoUI");
		it.putExtra("id", 7);
		return it;
	}

	/** Job 9: re-entry with no session goes through LauncherUI, which logs in and opens "cls". */
	@Test
	public void reentryWithoutSessionStartsLauncherAndOpensTarget() {
		signIn(host, "zhang", "zhang123");
		AppHost.forgetSession();
		LauncherGuideUI guide = (LauncherGuideUI) host.open(fromNotification());
		LauncherUI launcher = host.next(LauncherUI.class, 3000);
		assertTrue(guide.isFinishing());
		assertEquals(7, launcher.getIntent().getIntExtra("id", 0));
		host.next(MainUI.class, 8000);
		Intent target = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals("com.caltemex.obdprj.ui.PushInfoUI", target.getComponent().getClassName());
		assertEquals(7, target.getIntExtra("id", 0));
	}

	/** Job 9 with a session: the other screens close, and the main screen opens "cls". */
	@Test
	public void reentryWithSessionReturnsToMainAndOpensTarget() {
		MainUI main = signIn(host, "zhang", "zhang123");
		AppHost.click(main, R.id.titlebar_right1);
		// The settings screen is opened only to check that re-entry closes it.
		Activity settings = host.next(3000);
		LauncherGuideUI guide = (LauncherGuideUI) host.open(fromNotification());
		// the main screen is singleTask: the open one gets the intent, no second one is made
		assertSame(main, host.next(MainUI.class, 3000));
		assertTrue(guide.isFinishing());
		assertTrue(settings.isFinishing());
		assertFalse(main.isFinishing());
		Intent target = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals("com.caltemex.obdprj.ui.PushInfoUI", target.getComponent().getClassName());
	}
}
