/*
 * Turns an uncaught exception into a mail draft and ends the app. It writes the stack trace to
 * text and puts the SDK level and device model before it, each followed by a newline. It then
 * starts a SENDTO intent with subject "bug report", finishes the activity and kills its own
 * process.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.caltemex.obdprj.ui.tmp.TestActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashReportHandler implements
		java.lang.Thread.UncaughtExceptionHandler {
	final TestActivity activity;

	public CrashReportHandler(TestActivity testactivity) {
		activity = testactivity;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {
		StringWriter stringwriter = new StringWriter();
		PrintWriter printwriter = new PrintWriter(stringwriter);
		throwable.printStackTrace(printwriter);
		int i = android.os.Build.VERSION.SDK_INT;
		String s = (new StringBuilder(String.valueOf(i))).append("\n")
				.toString();
		String s1 = (new StringBuilder(String.valueOf(Build.MODEL))).append("\n")
				.toString();
		String errorLog = stringwriter.toString();
		Intent intent = new Intent("android.intent.action.SENDTO");
		intent.setData(Uri.parse("mailto:csdn@csdn.com"));
		intent.putExtra("android.intent.extra.SUBJECT", "bug report");
		intent.putExtra("android.intent.extra.TEXT", "Version code is " + s
				+ "Model is " + s1 + errorLog);
		// The intent is started and the activity finished before killProcess, because no code
		// after that call runs.
		activity.startActivity(intent);
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
