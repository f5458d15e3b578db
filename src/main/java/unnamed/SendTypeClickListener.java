package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.SendTypeDialogUI;

/**
 * Maps each share button to a type tag that SendTypeShareTask recognises.
 */
public final class SendTypeClickListener implements View.OnClickListener {
    final SendTypeDialogUI ui;
    /**
     * The same URL is sent for every share type.
     */
    String shareUrl = "http://192.168.60.27:8080/position/";

    public SendTypeClickListener(SendTypeDialogUI ui) {
        this.ui = ui;
    }

    public final void onClick(View v) {
        // A finished task, such as one whose wait dialog was cancelled, cannot run again, so a new
        // one takes its place.
        if (this.ui.shareTask != null && this.ui.shareTask.getStatus() == AsyncTask.Status.FINISHED) {
            this.ui.shareTask = new SendTypeShareTask(this.ui, this.ui);
        }
        switch (v.getId()) {
            // A running task is left alone; only one that has not been started yet is executed.
            case R.id.btn_qq_send: {
                if (this.ui.shareTask != null && this.ui.shareTask.getStatus() == AsyncTask.Status.PENDING) {
                    this.ui.shareTask.execute(new String[]{"qq", this.shareUrl});
                }
                break;
            }
            case R.id.btn_wc_send: {
                if (this.ui.shareTask != null && this.ui.shareTask.getStatus() == AsyncTask.Status.PENDING) {
                    this.ui.shareTask.execute(new String[]{"wc", this.shareUrl});
                }
                break;
            }
            case R.id.btn_sms_send: {
                if (this.ui.shareTask != null && this.ui.shareTask.getStatus() == AsyncTask.Status.PENDING) {
                    this.ui.shareTask.execute(new String[]{"sms", this.shareUrl});
                }
                break;
            }
            case R.id.btn_send_cancel: {
                this.ui.finish();
                break;
            }
        }
    }
}
