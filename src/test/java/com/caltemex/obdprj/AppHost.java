package com.caltemex.obdprj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.caltemex.obdprj.ui.LauncherUI;
import com.caltemex.obdprj.ui.LoginUI;
import com.caltemex.obdprj.ui.MainUI;
import com.tools.sqlite.SQLiteSingle;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;
import unnamed.MapUtil;
import unnamed.UserSession;

/**
 * The app's host under Robolectric: starts the stand-in backend and the input-tips stand-in, launches LauncherUI as the manifest
 * does, and opens each activity that the app starts, as the system would.
 */
public final class AppHost implements TestRule {

	/** The screens this host opened; as a test rule, it closes them when the test ends. */
	private final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();

	public final Backend backend;

	public AppHost() {
		// The constructor runs once per test, when JUnit creates the rule field, so no test sees
		// the database, session or location that the previous test left.
		newProcess();
		try {
			backend = Backend.start();
			stubs.sdk.InputTipsServer.start();
		} catch (java.io.IOException e) {
			// An IOException from either server start fails the constructor, and so the test,
			// before any screen opens.
			throw new IllegalStateException("backend", e);
		}
	}

	/**
	 * Robolectric makes a new application for each test in one JVM, so what the app keeps in static
	 * fields outlives it. Each test starts as a new process would: the database reopened in this
	 * application's folder, no session, no remembered location.
	 */
	private static void newProcess() {
		SQLiteSingle.getInstance().close();
		SQLiteSingle.getInstance().open();
		forgetSession();
		MapUtil.location = null;
	}

	/** As a test rule (@Rule), the host closes its screens when the test ends, so their timers stop. */
	@Override
	public Statement apply(final Statement test, Description description) {
		return new Statement() {
			@Override
			public void evaluate() throws Throwable {
				try {
					test.evaluate();
				} finally {
					// Each screen goes through pause, stop and destroy in turn. One that throws
					// does not keep the rest from closing.
					for (ActivityController<? extends Activity> c : opened) {
						try {
							c.pause().stop().destroy();
						} catch (RuntimeException e) {
							// already gone
						}
					}
					// Emptied so that top() and open() never find a screen from a test that has
					// ended.
					opened.clear();
				}
			}
		};
	}

	/** Forgets the login of this process, as a restart does (what the database holds stays). */
	public static void forgetSession() {
		UserSession.setLogined(false);
		try {
			// The field is static, so Field.set takes null as its object.
			java.lang.reflect.Field name = UserSession.class.getDeclaredField("userName");
			name.setAccessible(true);
			name.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the launcher activity as the home screen would. */
	public LauncherUI launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(new ComponentName(app(), LauncherUI.class));
		return (LauncherUI) open(main);
	}

	/**
	 * Signs in as a user would on the login screen (account, password, the login button) and returns
	 * the main screen that the login opens.
	 */
	public MainUI signIn(String account, String password) {
		// The login screen is opened directly rather than through launch().
		LoginUI login = (LoginUI) open(new Intent(app(), LoginUI.class));
		((EditText) login.findViewById(R.id.editText_userName)).setText(account);
		((EditText) login.findViewById(R.id.editText_pwd)).setText(password);
		click(login, R.id.imageView_loginbtn);
		// waitUntil triples this, so the backend gets up to 45 s of real time to answer the login.
		return next(MainUI.class, 15000);
	}

	/** Feeds a location fix to the device, as the host's GPS and network providers would. */
	public static void fix(double latitude, double longitude) {
		LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		// Both providers get the same location, so the app receives it whichever provider it
		// listens to.
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			Location location = new Location(provider);
			location.setLatitude(latitude);
			location.setLongitude(longitude);
			location.setAccuracy(10);
			location.setTime(System.currentTimeMillis());
			shadowOf(manager).setProviderEnabled(provider, true);
			shadowOf(manager).simulateLocation(location);
		}
	}

	/**
	 * Opens the activity an intent names, through its whole start (create, start, resume, visible);
	 * a singleTask activity that is open gets the intent instead (onNewIntent), as the system does.
	 */
	public Activity open(Intent intent) {
		try {
			// The intent must name a component, or getComponent() throws NullPointerException
			// here. next() never passes such an intent.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// Only singleTask screens are reused. In every other launch mode, a second intent for
			// an open class still builds a new controller.
			if (app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
				for (ActivityController<? extends Activity> c : opened) {
					// Screens that are finishing are passed over. The search runs oldest first, so
					// the first live instance gets the intent.
					if (c.get().getClass() == type && !c.get().isFinishing()) {
						return c.newIntent(intent).get();
					}
				}
			}
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
			opened.add(controller);
			return controller.get();
		} catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The controller of the screen this host opened last, or null. */
	public ActivityController<? extends Activity> top() {
		return opened.isEmpty() ? null : opened.get(opened.size() - 1);
	}

	/** Runs the app until it starts another activity, then opens it; null when none starts in time. */
	public Activity next(long timeoutMs) {
		final Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent from the queue, so the lambda keeps the one it
		// took. A second call would return the next intent or null.
		waitUntil(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null, timeoutMs);
		// An intent without a component is consumed but not opened.
		if (started[0] == null || started[0].getComponent() == null) {
			return null;
		}
		return open(started[0]);
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T next(Class<T> expected, long timeoutMs) {
		Activity a = next(timeoutMs);
		// Both no screen and a screen of the wrong class fail with names, e.g. "expected MainUI,
		// got LoginUI".
		if (a == null || !expected.isInstance(a)) {
			throw new AssertionError("expected " + expected.getSimpleName() + ", got " + (a == null ? "none" : a.getClass().getSimpleName()));
		}
		return (T) a;
	}

	/**
	 * Lets the app run: the main looper's clock moves on in small steps while background threads
	 * (HTTP tasks, loaders) get real time, until the condition holds or the time is up. The time is
	 * given thrice over, so that a busy machine doesn't fail a test that only waits for the app.
	 */
	public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
		// For example, 5000 ms allows up to 15000 ms of wall-clock time.
		return runUntil(condition, 3 * timeoutMs);
	}

	/** Lets the app run for a while (app clock and real time). */
	public static void run(long ms) {
		// The condition never holds, so this always runs for the full time.
		runUntil(() -> false, ms);
	}

	private static boolean runUntil(BooleanSupplier condition, long timeoutMs) {
		// The deadline is wall-clock time. Each round moves the app clock 100 ms but sleeps only
		// 20 ms, so the app's timers run several times faster than real time.
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// The check comes after idling, so a condition that is already true still costs one
			// 100 ms step. It also comes before the deadline test, so a condition met in the last
			// round still counts.
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt is reported the same way as a timeout.
				return false;
			}
		}
	}

	/** The shown texts of a view tree, in order, joined by " | ". */
	public static String texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return String.join(" | ", out);
	}

	private static void collect(View v, List<String> out) {
		// An invisible or gone view is skipped together with all of its children.
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			CharSequence hint = ((TextView) v).getHint();
			// Text is trimmed, and text that is only whitespace counts as empty.
			if (t != null && t.toString().trim().length() > 0) {
				out.add(t.toString().trim());
			} else if (v instanceof EditText && hint != null && hint.length() > 0) {
				out.add("[" + hint + "]");
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	public static String texts(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	/** The texts of the newest dialog that is showing, or "". */
	public static String dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A latest dialog that has been dismissed gives "".
		return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
	}

	/** The text of the newest toast, or the texts of its view (PromptDialog shows a toast with a view). */
	public static String toast() {
		android.widget.Toast t = ShadowToast.getLatestToast();
		if (t == null) {
			return "";
		}
		String text = ShadowToast.getTextOfLatestToast();
		// The text comes first. A toast that was made with a view has none, so its view's texts
		// are used instead.
		return text != null ? text : t.getView() == null ? "" : texts(t.getView());
	}

	/** One line per screen: the activity and the texts it shows, with a dialog or toast if any. */
	public static String screen(Activity a) {
		StringBuilder s = new StringBuilder(a.getClass().getSimpleName()).append(": ").append(texts(a));
		String d = dialog();
		if (!d.isEmpty()) {
			s.append("\n  dialog: ").append(d);
		}
		String t = toast();
		if (!t.isEmpty()) {
			s.append("\n  prompt: ").append(t);
		}
		return s.toString();
	}

	public static void click(Activity a, int id) {
		View v = a.findViewById(id);
		if (v == null) {
			throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
		}
		v.performClick();
	}
}
