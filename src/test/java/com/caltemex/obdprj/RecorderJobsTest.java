/*
 * Robolectric tests of the drive recorder: recording in segments with a GPS trail per video, the
 * recorder settings and the status bar notification, the video manager, the player overlay, and
 * stopping on battery, heat or lack of room. device() runs before each test, gives the app a back
 * camera with three profiles and mounted storage, and resets the static RecordState.isRecording
 * flag. The live MediaRecorder is reached by reflection through the recorder screen's static
 * controller; because the shadow writes no file, writeOutput supplies the bytes that become each
 * video's size. Service intents the app sends are drained and run by runVideoService and
 * voiceService. Results are read back from the SQLiteSingle database the app uses.
 */
package com.caltemex.obdprj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.VideoView;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;

import com.caltemex.obdprj.sqlite.bean.VideoRecordInfo;
import com.caltemex.obdprj.sqlite.bean.VideoRecordLocationInfo;
import com.caltemex.obdprj.ui.MainUI;
import com.caltemex.obdprj.ui.MediaRecorderUI;
import com.caltemex.obdprj.ui.MediaManagerUI;
import com.caltemex.obdprj.ui.SetDriveRecordUI;
import com.caltemex.obdprj.ui.VideoPlayerUI;
import com.caltemex.obdprj.ui.SetUI;
import com.caltemex.obdprj.service.VideoService;
import com.autonavi.cvc.lib.tts.TTS;
import com.tools.service.TTSService;
import com.tools.sqlite.SQLiteSingle;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import unnamed.RecordState;

/** The drive recorder, its settings, the video manager and player, and the services behind them. */
@RunWith(RobolectricTestRunner.class)
public class RecorderJobsTest {

	@Rule
	public final AppHost host = new AppHost();

	/** The device the host gives the app: a back camera with its profiles, mounted storage with room. */
	@Before
	public void device() {
		// Camera 0 is registered as the back camera.
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, info);
		// Each row holds a quality constant with its width and height, which become the frame size
		// of that camera-0 profile; the 320x240 one is chosen in the settings test.
		int[][] profiles = { { CamcorderProfile.QUALITY_720P, 1280, 720 }, { CamcorderProfile.QUALITY_480P, 720, 480 },
				{ CamcorderProfile.QUALITY_QVGA, 320, 240 } };
		for (int[] p : profiles) {
			ShadowCamcorderProfile.addProfile(0, p[0], ShadowCamcorderProfile.createProfile(300, p[0], 2, 2, 4000000, 30, p[1], p[2], 3, 96000, 44100, 2));
		}
		shadowOf(AppHost.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The external storage gets 1,000,000 blocks, 600,000 of them free and available.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 600000, 600000);
		// The flag is static and outlives a test, so without this reset a waitUntil on it could
		// pass before the new recording starts.
		RecordState.isRecording = false;
	}

	/** A fix of the car with its speed (m/s), fed to the device's providers. */
	static void fix(double lat, double lon, float speed) {
		AppHost.run(300); // the app asks for a fix a second at most
		LocationManager manager = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
		// Both providers are enabled and get the same fix, so the app sees it whichever provider
		// it listens to.
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			Location l = new Location(provider);
			l.setLatitude(lat);
			l.setLongitude(lon);
			l.setSpeed(speed);
			l.setAccuracy(10);
			// Both timestamps are taken now, so each fix is as recent as the clock.
			l.setTime(System.currentTimeMillis());
			l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			shadowOf(manager).setProviderEnabled(provider, true);
			shadowOf(manager).simulateLocation(l);
		}
	}

	/** The host shows the window (Robolectric leaves it invisible, so view timers such as a Chronometer never tick). */
	static void showWindow(Activity a) {
		a.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
		AppHost.run(100);
	}

	/**
	 * Reads the field declared on the given class rather than on the owner's runtime class; a null
	 * owner reads a static field. Reflection failures become IllegalStateException so the test
	 * stops there.
	 */
	private static Object field(Object owner, Class<?> type, String name) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The media recorder the app is recording with (the device's). */
	static MediaRecorder deviceRecorder() {
		// The screen's static controller, then its RecordState, then the MediaRecorder that state
		// holds.
		Object controller = field(null, MediaRecorderUI.class, "recorder");
		Object state = field(controller, controller.getClass(), "mediaRecorder");
		return (MediaRecorder) field(state, RecordState.class, "recorder");
	}

	/** The shadow recorder writes no file: the device's output appears as the recording runs. */
	static void writeOutput(MediaRecorder recorder, int bytes) {
		// The file goes to the output path the app set on the recorder; its byte count is what the
		// stored video's size must show.
		try (FileOutputStream out = new FileOutputStream(shadowOf(recorder).getOutputPath())) {
			out.write(new byte[bytes]);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Signs in as demo and opens the settings from the home screen's title bar.
	 */
	private SetUI settings() {
		MainUI main = host.signIn("demo", "DEMO_PASSWORD");
		AppHost.click(main, R.id.titlebar_right1);
		return host.next(SetUI.class, 5000);
	}

	private MediaRecorderUI recorder(SetUI set) {
		AppHost.click(set, R.id.relative_recorder);
		MediaRecorderUI rec = host.next(MediaRecorderUI.class, 5000);
		showWindow(rec);
		return rec;
	}

	private static MediaRecorder startRecording(MediaRecorderUI rec) {
		AppHost.click(rec, R.id.btn_begin_stop);
		// The recorder is read only after recording starts, because the app replaces it when a
		// segment ends.
		assertTrue("recording", AppHost.waitUntil(() -> RecordState.isRecording, 5000));
		return deviceRecorder();
	}

	@Test
	public void recordsTwoSegmentsEachWithItsGpsTrail() {
		MediaRecorderUI rec = recorder(settings());
		fix(22.540, 113.930, 10f);
		MediaRecorder first = startRecording(rec);
		fix(22.541, 113.931, 12f);
		// 1.2 s lets the screen redraw its position and speed from the second fix.
		AppHost.run(1200);
		// The fix's 12 m/s is shown as 12 × 3.6 = 43.2 km/h.
		assertTrue(AppHost.texts(rec), AppHost.texts(rec).contains("gps:113.931,22.541 | 速度：43.2km/h"));
		writeOutput(first, 2048);
		// the segment reaches its length: the device says so and the app goes on in a new file
		shadowOf(first).getInfoListener().onInfo(first, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
		// A different recorder instance that is recording marks the new segment.
		AppHost.waitUntil(() -> deviceRecorder() != first && RecordState.isRecording, 5000);
		MediaRecorder second = deviceRecorder();
		fix(22.545, 113.935, 15f);
		AppHost.run(1200);
		writeOutput(second, 4096);
		AppHost.click(rec, R.id.btn_begin_stop);
		AppHost.run(1000);

		List<VideoRecordInfo> videos = videos();
		assertEquals(2, videos.size());
		assertEquals(2048, videos.get(0).getSize());
		assertEquals(4096, videos.get(1).getSize());
		// Each trail row is longitude, latitude and km/h: 12 m/s gives 43.2 for the first segment
		// and 15 m/s gives 54.0 for the second.
		assertTrue(trail(videos.get(0).getFileName()).contains("113.931,22.541,43.2"));
		assertTrue(trail(videos.get(1).getFileName()).contains("113.935,22.545,54.0"));
		// The fix taken before recording (10 m/s, 36.0 km/h) is not stored with the second
		// segment.
		assertTrue(!trail(videos.get(1).getFileName()).contains("113.93,22.54,36.0"));
	}

	/** The GPS trail stored for a video: longitude, latitude and speed (km/h) of each fix. */
	private static List<String> trail(String fileName) {
		// All location rows are scanned and kept only where their file name matches, in the order
		// queryAll returns them.
		List<String> fixes = new java.util.ArrayList<String>();
		for (Object o : SQLiteSingle.getInstance().queryAll(VideoRecordLocationInfo.class)) {
			VideoRecordLocationInfo l = (VideoRecordLocationInfo) o;
			if (fileName.equals(l.getFileName())) {
				fixes.add(l.getLongitude() + "," + l.getLatitude() + "," + l.getSpeed());
			}
		}
		return fixes;
	}

	/** Runs the VideoService commands the app sent, as the system would, on one service. */
	private ServiceController<VideoService> videoService;

	/**
	 * Drains every queued started-service intent; the first VideoService intent creates the
	 * service and later ones reuse it, so its state carries across calls. Intents with other
	 * actions are discarded.
	 */
	private void runVideoService() {
		AppHost.run(100); // broadcasts reach the service's receiver
		Intent started;
		while ((started = shadowOf(AppHost.app()).getNextStartedService()) != null) {
			if (VideoService.Action.equals(started.getAction())) {
				if (videoService == null) {
					videoService = Robolectric.buildService(VideoService.class, started).create();
				}
				videoService.withIntent(started).startCommand(0, 1);
			}
		}
		AppHost.run(100);
	}

	/**
	 * Picks the notification by its text; null means the recorder's notification is not shown,
	 * which the status bar toggle checks rely on.
	 */
	private static Notification recorderNotification() {
		NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			if ("行车记录仪".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
				return n;
			}
		}
		return null;
	}

	/**
	 * Taps an item of the newest AlertDialog's list without a row view, as the item click handler
	 * needs only the position.
	 */
	private static void choose(int position) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		d.getListView().performItemClick(null, position, position);
		AppHost.run(100);
	}

	@Test
	public void settingsApplyToTheNextRecordingAndTheStatusBarIconFollows() {
		SetUI set = settings();
		// Sign-in sends the VideoService the command that puts up the notification.
		runVideoService();
		assertTrue("shown at login", recorderNotification() != null);
		assertEquals(MediaRecorderUI.class.getName(),
				shadowOf(recorderNotification().contentIntent).getSavedIntent().getComponent().getClassName());

		AppHost.click(set, R.id.relative_recorder_set);
		SetDriveRecordUI ui = host.next(SetDriveRecordUI.class, 5000);
		assertTrue(AppHost.texts(ui), AppHost.texts(ui).contains("0.5小时"));
		assertTrue(AppHost.texts(ui).contains("高清720p(1280x720)"));
		// the stop rules as stored (all on at install)
		for (int box : new int[] { R.id.checkBox_power, R.id.checkBox_temperature, R.id.checkBox_space }) {
			assertTrue(((android.widget.CheckBox) ui.findViewById(box)).isChecked());
		}
		AppHost.click(ui, R.id.relative_record_time);
		// Item 1 of the length list is the one hour setting checked below.
		choose(1);
		AppHost.click(ui, R.id.relative_record_profile);
		// The index is looked up by label so the test does not rely on the order of the profile
		// list.
		choose(ui.profileLabels.indexOf("流畅240p(320x240)"));
		assertTrue(AppHost.texts(ui), AppHost.texts(ui).contains("1小时"));
		assertTrue(AppHost.texts(ui).contains("流畅240p(320x240)"));

		// Each toggle sends the service a command, so it is run before the notification is
		// checked.
		AppHost.click(ui, R.id.relative_isStatusBar);
		runVideoService();
		assertEquals(null, recorderNotification());
		AppHost.click(ui, R.id.relative_isStatusBar);
		runVideoService();
		assertTrue("shown again", recorderNotification() != null);
		ui.finish();

		// an older recording of 40 minutes: kept while an hour of video is kept
		VideoRecordInfo old = new VideoRecordInfo();
		old.setStartRecordTime("2014-05-06 07:00:00");
		old.setDuration("2400");
		old.setFileName("20140506070000.mp4");
		old.setPath("/appdata/carlife/videoRecord/20140506070000.mp4");
		SQLiteSingle.getInstance().insert(old);

		MediaRecorderUI rec = recorder(set);
		MediaRecorder recording = startRecording(rec);
		// The 320x240 profile chosen above reaches the device recorder.
		assertEquals(320, shadowOf(recording).getVideoWidth());
		assertEquals(240, shadowOf(recording).getVideoHeight());
		runVideoService();
		// The icon changes to the playing one while recording and back to the paused one after the
		// stop.
		assertEquals(R.drawable.record_playing, recorderNotification().getSmallIcon().getResId());
		AppHost.run(1200);
		AppHost.click(rec, R.id.btn_begin_stop);
		AppHost.run(500);
		runVideoService();
		assertEquals(R.drawable.record_pause, recorderNotification().getSmallIcon().getResId());
		// the stopped service leaves the app's shared database open
		videoService.destroy();
		assertEquals(2, videos().size());
	}

	/**
	 * A video an earlier recording left: its row, its file on the card and its trail, one fix a
	 * second as "speed km/h" texts.
	 */
	private static VideoRecordInfo storedVideo(String start, int bytes, String... speeds) {
		// Non-digits are stripped from the start time: "2014-05-06 07:00:00" gives
		// "20140506070000.mp4".
		String name = start.replaceAll("[^0-9]", "") + ".mp4";
		VideoRecordInfo v = new VideoRecordInfo();
		v.setStartRecordTime(start);
		// One fix per second, so the duration in seconds equals the number of speeds.
		v.setDuration(String.valueOf(speeds.length));
		v.setFileName(name);
		v.setPath("/appdata/carlife/videoRecord/" + name);
		v.setSize(bytes);
		SQLiteSingle.getInstance().insert(v);
		// The stored path is joined under the storage directory, so the file lands where the
		// manager deletes it.
		File file = new File(Environment.getExternalStorageDirectory(), v.getPath());
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[bytes]);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		for (int i = 0; i < speeds.length; i++) {
			VideoRecordLocationInfo l = new VideoRecordLocationInfo();
			l.setFileName(name);
			// The play position of fix i is "00:i"; the longitude grows by 0.001 per fix, so fix 5
			// is at 113.935.
			l.setPlayProgress(String.format("00:%02d", i));
			l.setLongitude(String.valueOf(113.93 + i / 1000.0));
			l.setLatitude("22.54");
			l.setSpeed(speeds[i]);
			l.setTime(start);
			SQLiteSingle.getInstance().insert(l);
		}
		return v;
	}

	private MediaManagerUI videoManager() {
		SetUI set = settings();
		AppHost.click(set, R.id.relative_media_manager);
		MediaManagerUI ui = host.next(MediaManagerUI.class, 5000);
		// Lets the manager read its list before the test looks at it.
		AppHost.run(500);
		return ui;
	}

	private static void confirm() {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Deletion runs after the dialog closes; 2.5 s lets it finish and the totals redraw.
		AppHost.run(2500);
	}

	@Test
	public void videoManagerListsDeletesOneAndClearsAll() {
		// The sizes add up to 1 + 2 + 1 = 4 MiB, shown as 4.0 MB; the first video's two speeds
		// make its duration 00:02.
		storedVideo("2014-05-06 07:00:00", 1048576, "30", "31");
		storedVideo("2014-05-06 07:05:00", 2097152, "40");
		storedVideo("2014-05-06 07:10:00", 1048576, "50");
		MediaManagerUI ui = videoManager();
		ListView list = (ListView) ui.findViewById(R.id.listview_video);
		assertTrue(AppHost.texts(ui), AppHost.texts(ui).contains("视频个数： | 3 | 占用空间： | 4.0 | MB | 2014-05-06 07:00:00 | 时长:00:02"));

		// Row 1 is the 2 MiB video of 07:05; removing it leaves 2.0 MB.
		list.getChildAt(1).findViewById(R.id.button_recover).performClick();
		assertTrue(AppHost.dialog().contains("删除视频将无法找回"));
		confirm();
		assertTrue(AppHost.texts(ui), AppHost.texts(ui).contains("视频个数： | 2 | 占用空间： | 2.0 | MB"));
		assertTrue(!AppHost.texts(ui).contains("2014-05-06 07:05:00"));
		assertTrue(!new File(Environment.getExternalStorageDirectory(), "appdata/carlife/videoRecord/20140506070500.mp4").exists());

		AppHost.click(ui, R.id.titlebar_right1);
		assertTrue(AppHost.dialog().contains("清空所有视频将无法找回"));
		confirm();
		assertTrue(AppHost.texts(ui), AppHost.texts(ui).contains("视频个数： | 0 | 占用空间： | 0 | MB"));
		assertEquals(0, videos().size());
		assertEquals(0, new File(Environment.getExternalStorageDirectory(), "appdata/carlife/videoRecord").list().length);
		// once more, with none left
		AppHost.click(ui, R.id.titlebar_right1);
		confirm();
		assertEquals("无视频文件.", AppHost.toast());
	}

	@Test
	public void playerOverlayShowsTheSpeedAndPositionRecordedAtThatMoment() {
		// Seven speeds give the 7 s duration that matches the VideoView's 7000 ms below.
		storedVideo("2014-05-06 07:00:00", 1048576, "30.0", "31.0", "32.0", "33.0", "34.0", "54.0", "55.0");
		MediaManagerUI manager = videoManager();
		ListView list = (ListView) manager.findViewById(R.id.listview_video);
		list.getChildAt(0).findViewById(R.id.image_video_thumbnail).performClick();
		VideoPlayerUI player = host.next(VideoPlayerUI.class, 5000);
		showWindow(player);
		VideoView video = (VideoView) player.findViewById(R.id.videoview);
		// the device opens the file: 7 s of video
		shadowOf(video).setDuration(7000);
		// The test calls the prepared listener the app set, as the device would once the file
		// opened.
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		AppHost.run(1500);
		assertTrue(AppHost.texts(player), AppHost.texts(player).contains("2014-05-06 07:00:00 | gps:113.93,22.54 | 速度:30.0km/h"));
		// five seconds on: the overlay shows what the trail holds for 00:05
		VideoPlayerUI.getPopupWindow(player).getContentView().findViewById(R.id.btn_stepforward).performClick();
		AppHost.run(1500);
		assertTrue(AppHost.texts(player), AppHost.texts(player).contains("gps:113.935,22.54 | 速度:54.0km/h"));
	}

	/**
	 * Drains the queued service intents and returns a TTSService built and started for the last
	 * TTSService intent, or null if there was none; all other intents are discarded.
	 */
	private ServiceController<TTSService> voiceService() {
		AppHost.run(100);
		ServiceController<TTSService> tts = null;
		Intent started;
		while ((started = shadowOf(AppHost.app()).getNextStartedService()) != null) {
			if (TTSService.className.equals(started.getAction())) {
				tts = Robolectric.buildService(TTSService.class, started).create().startCommand(0, 1);
			}
		}
		return tts;
	}

	/**
	 * With a scale of 100 the level reads as a percentage; the temperature is in tenths of a
	 * degree, so 500 is 50.0 degrees.
	 */
	private static void battery(int level, int tenthsOfDegree) {
		AppHost.app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100)
				.putExtra("temperature", tenthsOfDegree));
	}

	/** Records until the warning the battery state brings: the recording stops, the screen closes, the warning is spoken. */
	private void recordUntilWarned(SetUI set, int level, int tenthsOfDegree, String warning) {
		AppHost.click(set, R.id.relative_recorder);
		AppHost.run(100);
		// The screen is built with its own controller so this method can take it through pause,
		// stop and destroy at the end.
		ActivityController<MediaRecorderUI> screen = Robolectric.buildActivity(MediaRecorderUI.class,
				shadowOf(AppHost.app()).getNextStartedActivity()).setup();
		MediaRecorderUI rec = screen.get();
		showWindow(rec);
		startRecording(rec);
		ServiceController<TTSService> tts = voiceService();
		// Only texts spoken after this count are compared, so earlier speech does not matter.
		int spoken = TTS.playedTexts().size();
		battery(level, tenthsOfDegree);
		assertTrue(AppHost.waitUntil(() -> rec.isFinishing(), 15000));
		assertTrue(!RecordState.isRecording);
		assertEquals(warning, AppHost.toast());
		assertEquals(java.util.Arrays.asList(warning), TTS.playedTexts().subList(spoken, TTS.playedTexts().size()));
		// the stop ends the voice service
		assertEquals(TTSService.className, shadowOf(AppHost.app()).getNextStoppedService().getAction());
		tts.destroy();
		// the system ends the finished screen
		screen.pause().stop().destroy();
	}

	@Test
	public void lowBatteryAndHeatStopTheRecordingWithASpokenWarning() {
		SetUI set = settings();
		// Level 5 brings the low battery warning; level 80 at 50.0 degrees brings the overheating
		// one. Each run leaves one stored video.
		recordUntilWarned(set, 5, 300, "电池电量不足，停止录制。");
		recordUntilWarned(set, 80, 500, "电池过热，为了安全起见，停止录制。");

		// with two videos kept, a card that has no room left makes room: the oldest video goes and the recording goes on
		List<VideoRecordInfo> before = videos();
		assertEquals(2, before.size());
		MediaRecorderUI rec = recorder(set);
		startRecording(rec);
		voiceService();
		// The unmount broadcast is what tells the app the card has no room.
		AppHost.app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, android.net.Uri.fromFile(Environment.getExternalStorageDirectory())));
		AppHost.run(2000);
		List<VideoRecordInfo> after = videos();
		assertEquals(1, after.size());
		// The video kept is the second of those read before, the one not removed.
		assertEquals(before.get(1).getFileName(), after.get(0).getFileName());
		assertTrue(RecordState.isRecording);
		assertTrue(!rec.isFinishing());
	}

	/** The stored videos, read as the app's screens do, from the database the app shares. */
	private static List<VideoRecordInfo> videos() {
		// Every stored video row, in the order queryAll returns them.
		return SQLiteSingle.getInstance().queryAll(VideoRecordInfo.class);
	}
}
