/*
 * Robolectric tests that drive the app's developer and older screens and two helper services
 * through the shared AppHost rule. Each test opens a screen or builds a service, clicks views by
 * id, and reads what the platform shadows record: started and stopped service intents, scheduled
 * alarms, started activities, dialogs and files on external storage. The shadow queues give out
 * each recorded intent once, so the order of the getNext calls must follow the order of the
 * clicks. Two tests pass an uncaught exception to a thread's handler to exercise crash capture.
 */
package com.caltemex.obdprj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.view.MotionEvent;
import android.widget.ListView;

import com.caltemex.obdprj.service.AsyncQueueService;
import com.caltemex.obdprj.service.IMyService;
import com.caltemex.obdprj.service.IMyServiceStub;
import com.caltemex.obdprj.service.PushService;
import com.caltemex.obdprj.ui.test.TestPushServiceUI;
import com.caltemex.obdprj.ui.tmp.QueryCostActivity;
import com.caltemex.obdprj.ui.tmp.SetTimeActivity;
import com.caltemex.obdprj.ui.tmp.TestActivity;
import com.tools.service.SimpleService;
import com.tools.service.TestDurableServiceUI;
import com.tools.sqlite.SQLiteSingle;
import com.tools.widget.RTPullListViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.UserSession;

/** The test and older screens, crash capture, AsyncQueueService and SimpleService. */
@RunWith(RobolectricTestRunner.class)
public class DevScreensTest {

	/**
	 * Each test reaches the app through this rule's open, launch and signIn helpers.
	 */
	@Rule
	public final AppHost host = new AppHost();

	/**
	 * Pops the oldest startService intent not yet read, or null when none is left, so every call
	 * consumes one entry.
	 */
	private static Intent nextService() {
		return shadowOf(AppHost.app()).getNextStartedService();
	}

	/**
	 * Gives the shadow of the system alarm manager, whose getNextScheduledAlarm returns null once
	 * nothing is scheduled.
	 */
	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void pushTestScreenCommandsThePushService() {
		TestPushServiceUI ui = (TestPushServiceUI) host.open(new Intent(AppHost.app(), TestPushServiceUI.class));
		AppHost.click(ui, R.id.buttonStart);
		// The -1 default makes a missing Key_Command extra fail the comparison instead of reading
		// as zero.
		assertEquals(2, nextService().getIntExtra(PushService.Key_Command, -1));
		AppHost.click(ui, R.id.buttonIsInline);
		assertEquals(4, nextService().getIntExtra(PushService.Key_Command, -1));
		AppHost.click(ui, R.id.buttonSend);
		Intent send = nextService();
		assertEquals(3, send.getIntExtra(PushService.Key_Command, -1));
		// The send command carries its payload bytes under "send", and only the first byte is
		// checked.
		assertEquals(0x45, send.getByteArrayExtra("send")[0]);
		AppHost.click(ui, R.id.buttonStop);
		// Stops go to a separate queue from starts, and are matched here by the service action.
		assertEquals(PushService.Action, shadowOf(AppHost.app()).getNextStoppedService().getAction());
	}

	@Test
	public void durableServiceScreenSchedulesStartsAndStopsItsTask() {
		TestDurableServiceUI ui = (TestDurableServiceUI) host.open(new Intent(AppHost.app(), TestDurableServiceUI.class));
		// Read before the click: the shadowed clock stays still until the test moves it, so the
		// alarm set 10000 ms ahead lands exactly at now + 10000.
		long now = android.os.SystemClock.elapsedRealtime();
		AppHost.click(ui, R.id.button_add);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(now + 10000, alarm.getTriggerAtMs());
		// Besides the alarm, the task is also registered with the screen's task manager.
		assertTrue(ui.taskManager.query(TestDurableServiceUI.getTask(ui)));

		// Whatever the id names suggest, this click starts PushService, and the isExists click
		// below stops it and cancels the alarm.
		AppHost.click(ui, R.id.button_remove);
		Intent started = nextService();
		assertEquals(PushService.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("Command", -1));

		AppHost.click(ui, R.id.button_isExists);
		assertNotNull(shadowOf(AppHost.app()).getNextStoppedService());
		assertFalse(ui.taskManager.query(TestDurableServiceUI.getTask(ui)));
		assertNull(alarms().getNextScheduledAlarm());
	}

	@Test
	public void queryCostScreenClosesWithItsDeleteButton() {
		QueryCostActivity ui = (QueryCostActivity) host.open(new Intent(AppHost.app(), QueryCostActivity.class));
		assertEquals("消费情况", AppHost.texts(ui));
		AppHost.click(ui, R.id.imageview_delete);
		assertTrue(ui.isFinishing());
	}

	@Test
	public void pullListLoadsMoreAndRefreshes() {
		RTPullListViewActivity ui = (RTPullListViewActivity) host.open(new Intent(AppHost.app(), RTPullListViewActivity.class));
		ListView list = RTPullListViewActivity.getPullListView(ui);
		// The footer click loads more items off the main thread, so waitUntil polls for up to 5000
		// ms until the adapter holds 10.
		ui.findViewById(R.id.list_footview).performClick();
		assertTrue(AppHost.waitUntil(() -> RTPullListViewActivity.getAdapter(ui).getCount() == 10, 5000));
		// The first argument is the failure message, so a timeout prints what the screen shows.
		assertTrue(AppHost.texts(ui), AppHost.waitUntil(() -> AppHost.texts(ui).contains("New item data 0"), 5000));

		// back at the top of the list, pull down well past the header's height and let go
		list.setSelection(0);
		// An exact 480 x 800 measure and layout gives the list real child positions, which its
		// touch handling needs to track the pull.
		list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
				android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		// The finger goes down at y 10, moves to 200 and then 900, and lifts at 900: a drag of 890
		// px, far past the header, so the release starts a refresh that leaves 5 items.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 200, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 900, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 900, 0));
		assertTrue(AppHost.waitUntil(() -> RTPullListViewActivity.getAdapter(ui).getCount() == 5, 5000));
	}

	@Test
	public void setTimeShowsThePickedTime() {
		SetTimeActivity ui = (SetTimeActivity) host.open(new Intent(AppHost.app(), SetTimeActivity.class));
		AppHost.click(ui, R.id.textView_endTime);
		// The click on the end-time field shows a TimePickerDialog, fetched here as the latest
		// dialog.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(9, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The start time keeps its 08:00 default, and the picked 9:05 is shown zero-padded as
		// 09:05.
		assertEquals("开始时间 | 08:00 | 结束时间 | 09:05", AppHost.texts(ui));
	}

	@Test
	public void testScreenMailsTheCrashReport() {
		// setup() takes the activity through create, start and resume before the click.
		ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class).setup();
		try {
			AppHost.click(screen.get(), R.id.button_throw);
			// AssertionError is not a RuntimeException, so a click that returns normally fails the
			// test here instead of being caught below.
			throw new AssertionError("no crash");
		} catch (RuntimeException crash) {
			// the main thread dies with it: the platform hands it to the thread's handler
			Thread main = Thread.currentThread();
			main.getUncaughtExceptionHandler().uncaughtException(main, crash);
		}
		// The handler reacts by starting a SENDTO mail activity whose body text names the activity
		// and the exception's message.
		Intent mail = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:csdn@csdn.com", mail.getDataString());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("TestActivity: crash report test"));
		assertTrue(screen.get().isFinishing());
		screen.destroy();
		// Once the activity is destroyed, the main thread's handler must no longer be the crash
		// handler.
		assertFalse(Thread.currentThread().getUncaughtExceptionHandler() instanceof unnamed.CrashReportHandler);
	}

	@Test
	public void uncaughtExceptionIsWrittenToTheCrashFolder() throws Exception {
		// Crash files are only expected once external storage reports itself mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		host.launch();
		Thread worker = new Thread(() -> {
			throw new IllegalStateException("worker failed");
		}, "obd-worker");
		worker.start();
		// join waits until the thread has died, so its exception has been handled and written
		// before the folder is listed.
		worker.join();
		File[] logs = new File(Environment.getExternalStorageDirectory(), "appdata/carlife/crash").listFiles();
		// listFiles returns null when the folder does not exist, so this also proves the folder
		// was created.
		assertNotNull(logs);
		boolean found = false;
		for (File log : logs) {
			String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
			// The |= keeps found true once any file matches: a crash_ name plus the thread's name
			// and the exception's line.
			found |= log.getName().startsWith("crash_") && text.contains("线程:obd-worker")
					&& text.contains("java.lang.IllegalStateException: worker failed");
		}
		assertTrue(found);
	}

	@Test
	public void asyncQueueServiceLogsInAgainWithTheSavedAccount() {
		host.signIn("demo", "DEMO_PASSWORD");
		// Marks the session as logged out while the signed-in account stays saved, which the
		// automatic login below relies on.
		UserSession.setLogined(false);
		// Drains the login's service starts so the next read is the intent that sendTask queues.
		while (nextService() != null) {
			// the services the login started
		}
		AsyncQueueService.sendTask(AppHost.app(), AsyncQueueService.Command_Auto_Login);
		Intent task = nextService();
		// sendTask only records the start, so the service is built from that intent and given the
		// command by hand.
		Robolectric.buildService(AsyncQueueService.class, task).create().startCommand(0, 1);
		// Login finishes asynchronously, so the session flag is polled for up to 10 s.
		assertTrue(AppHost.waitUntil(UserSession::isLoginSucceeded, 10000));
		assertEquals("demo", UserSession.getUserName());
	}

	@Test
	public void simpleServiceBindsAndSchedulesItsRestart() throws Exception {
		ServiceController<SimpleService> service = Robolectric.buildService(SimpleService.class).create();
		// create() alone schedules a repeating alarm every 60000 ms.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(60000, alarm.getIntervalMs());
		IBinder binder = service.get().onBind(new Intent(AppHost.app(), SimpleService.class));
		IMyService api = IMyServiceStub.asInterface(binder);
		assertEquals(7, api.max(3, 7));
		assertEquals("AndroidServiceImpl...", api.getValue());
		service.destroy();
		// Destroying the service cancels the alarm that create() set.
		assertNull(alarms().getNextScheduledAlarm());
		// Stopping the service must not close the app-wide database singleton.
		assertTrue("the app's shared database stays open", SQLiteSingle.getInstance().isOpen());
	}
}
