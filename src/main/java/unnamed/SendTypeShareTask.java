/*
 * Runs one share action in the background for SendTypeDialogUI, on top of the wait-dialog HTTP
 * task base. The first parameter picks the channel (qq, wc or sms), and the second is the URL
 * passed to the matching static share method. The dialog screen is finished afterwards.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.ui.SendTypeDialogUI;

public final class SendTypeShareTask extends AbsTaskHttpWait {
    final SendTypeDialogUI ui;

    public SendTypeShareTask(SendTypeDialogUI ui, FragmentActivity context) {
        super(context);
        this.ui = ui;
    }

    protected final Object doInBackground(Object[] params) {
        String[] urls = (String[]) params;
        // Fewer than two parameters, or an unknown type, does nothing and still returns null, so
        // the screen still closes in onPostExecute.
        if (urls != null && urls.length > 1) {
            String type = urls[0];
            String shareUrl = urls[1];
            if ("qq".equals(type)) {
                SendTypeDialogUI.shareWebpageToQQ(this.ui, shareUrl);
            } else if ("wc".equals(type)) {
                SendTypeDialogUI.shareWebpageToWx(this.ui, shareUrl);
            } else if ("sms".equals(type)) {
                SendTypeDialogUI.sendSms(this.ui, shareUrl);
            }
        }
        return null;
    }

    protected final void onPostExecute(Object mixed) {
        // The result is always null here, so the cast cannot fail.
        super.onPostExecute((String) mixed);
        this.ui.finish();
    }

    @Override
    protected final void onHttpFailed(HttpTool.Error error, Exception e, int code) {

    }
}
