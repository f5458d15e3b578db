/*
 * Posts message 1 to NewsUI's handler each time the timer fires, so the handling runs on the
 * handler's thread instead of the timer thread.
 */
package unnamed;

import android.os.Message;

import com.caltemex.obdprj.ui.NewsUI;

import java.util.TimerTask;

public final class NewsRefreshTask extends TimerTask {
	
	final NewsUI newsUI;
	
	public NewsRefreshTask(NewsUI newsUI) {
		super();
		this.newsUI = newsUI;
	}

	@Override
	public final void run() {
		Message msg = Message.obtain();
		msg.what = 1;
		newsUI.handler.sendMessage(msg);
	}

}
