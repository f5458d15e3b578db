package com.caltemex.obdprj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltemex.obdprj.ui.MainUI;
import com.caltemex.obdprj.ui.SetUI;
import com.tools.net.http.HttpTool;
import com.tools.task.UpgradeTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import unnamed.PersonalUrls;

/** Job 66 (update check at the main screen's start and from settings, download) and 66b (UpgradeTask). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeJobsTest {

	@Rule
	public final AppHost host = new AppHost();

	/**
	 * The result of waitUntil is ignored, so after 5 s without the prompt this returns whatever
	 * dialog was shown last.
	 */
	private static AlertDialog updateDialog() {
		AppHost.waitUntil(() -> AppHost.dialog().startsWith("新版本提示"), 5000);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Signs in, answers the check made at the main screen's start, and asks again from settings. */
	private SetUI checkFromSettings(int answerAtStart) {
		MainUI main = host.signIn("demo", "DEMO_PASSWORD");
		// Zero means the start check is expected to show no dialog, so nothing is clicked; other
		// values are DialogInterface button constants.
		if (answerAtStart != 0) {
			updateDialog().getButton(answerAtStart).performClick();
		}
		// The title bar's right button opens settings, and the update row there runs the check
		// again.
		AppHost.click(main, R.id.titlebar_right1);
		SetUI set = host.next(SetUI.class, 5000);
		AppHost.click(set, R.id.relative_update_version);
		return set;
	}

	@Test
	public void newerVersionIsOfferedAndDownloaded() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Declining the start offer clears it, so the settings check opens a fresh prompt for
		// updateDialog to find.
		checkFromSettings(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("正在检测版本!", AppHost.toast());
		AlertDialog offer = updateDialog();
		assertTrue(AppHost.dialog(), AppHost.dialog().contains("发现新版本：1.1.0.2，是否下载更新？"));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// The download finishes off the main thread, so this waits up to 10 s for the install
		// activity to be started.
		AppHost.waitUntil(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null, 10000);
		Intent install = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.getPath().endsWith("/appdata/carlife/download/obdprj-1.1.0.2.apk"));
		// The saved package must match, byte for byte, the file the image port serves from
		// stubs/data/images.
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/images/obdprj-1.1.0.2.apk").toPath()), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void sameVersionIsLatestAndDownloadFailuresArePrompted() {
		// the newest release withdrawn: the start check stays silent, settings says it is the latest
		host.backend.store.rows("versions").remove(1);
		SetUI set = checkFromSettings(0);
		assertTrue(AppHost.waitUntil(() -> AppHost.toast().equals("当前已是最新版本!"), 5000));
		// An empty text shows that no update prompt appeared, neither at start nor from settings.
		assertEquals("", AppHost.dialog());

		// a release whose package the server lacks, first without a storage card
		JSONObject missing = JSON.parseObject("{\"PhoneType\":\"1\",\"PhoneVersion\":\"1.2.0.3\",\"FilesName\":\"obdprj-1.2.0.3.apk\"}");
		// No obdprj-1.2.0.3.apk exists under the image resources, so the image server answers 404
		// for this release.
		host.backend.store.rows("versions").add(missing);
		AppHost.click(set, R.id.relative_update_version);
		updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Storage has not been set mounted in this test, so the download is refused before any
		// request.
		assertTrue(AppHost.waitUntil(() -> AppHost.toast().equals("存储卡不可用，无法下载"), 5000));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppHost.click(set, R.id.relative_update_version);
		updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppHost.waitUntil(() -> AppHost.toast().equals("下载失败，请重试"), 10000));
		// A failed download starts no install and leaves no partial file behind.
		assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "appdata/carlife/download/obdprj-1.2.0.3.apk").exists());
	}

	@Test
	public void upgradeTaskComparesTheInstalledVersionWithTheServers() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Slot 0 holds the upgrade flag and both versions, slot 1 the remote URL, slot 2 the local
		// path, and slot 3 the name of any HTTP error.
		final String[] told = new String[4];
		UpgradeTask.Adapter adapter = new UpgradeTask.Adapter() {
			private JSONObject release;

			public void onQueryCompleted(String result) {
				// The adapter treats the first PageData entry as the release to compare.
				release = JSON.parseObject(result).getJSONArray("PageData").getJSONObject(0);
			}

			public String getNewVersion() {
				return release.getString("PhoneVersion");
			}

			public String getDownloadRemoteUri() {
				return PersonalUrls.getDownloadUrl() + release.getString("FilesName");
			}

			public void onUpgrade(boolean upgrade, String oldVersion, String newVersion, String remote, String local) {
				told[0] = upgrade + " " + oldVersion + " " + newVersion;
				told[1] = remote;
				told[2] = local;
			}

			public void onHttpFailed(HttpTool.Error error, Exception exception, int responseCode) {
				told[3] = error.name();
			}
		};
		new UpgradeTask(AppHost.app(), PersonalUrls.getVersionUrl() + "FunType=Version&PhoneType=1", adapter).check();
		AppHost.waitUntil(() -> told[0] != null, 5000);
		assertEquals("true 1.0.0 1.1.0.2", told[0]);
		assertEquals("http://server.example:8888/obdprj-1.1.0.2.apk", told[1]);
		assertTrue(told[2], told[2].endsWith("/appdata/carlife/download/obdprj-1.1.0.2.apk"));

		// a release older than the installed version is no upgrade
		host.backend.store.rows("versions").getJSONObject(1).put("PhoneVersion", "0.9.9");
		// Clearing the slot makes the next wait see the second check's callback, not the first
		// one's.
		told[0] = null;
		new UpgradeTask(AppHost.app(), PersonalUrls.getVersionUrl() + "FunType=Version&PhoneType=1", adapter).check();
		AppHost.waitUntil(() -> told[0] != null, 5000);
		// Even for 0.9.9, which is older than 1.0.0, onUpgrade is still called, with false and
		// both versions.
		assertEquals("false 1.0.0 0.9.9", told[0]);
		assertNull(told[3]);
	}
}
