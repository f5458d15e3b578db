/*
 * Idle task that runs only once, since queueIdle returns false. When the main queue goes idle, it
 * shows the controls popup along the bottom of the video view, sized to the screen width and the
 * controls height.
 */
package unnamed;

import android.os.MessageQueue;
import android.view.Gravity;

import com.caltemex.obdprj.ui.VideoPlayerUI;

public final class PopupIdleHandler implements MessageQueue.IdleHandler
{
    final VideoPlayerUI videoPlayerUI;
    
    @Override
    public final boolean queueIdle() {
        if (VideoPlayerUI.getPopupWindow(this.videoPlayerUI) != null && VideoPlayerUI.getVideoView(this.videoPlayerUI).isShown()) {
            VideoPlayerUI.getPopupWindow(this.videoPlayerUI).showAtLocation(VideoPlayerUI.getVideoView(this.videoPlayerUI), Gravity.BOTTOM, 0, 0);
            VideoPlayerUI.getPopupWindow(this.videoPlayerUI).update(0, 0, VideoPlayerUI.getScreenWidth(), VideoPlayerUI.getControlsHeight());
        }
        // Message 1 makes the refresh handler hide the controls after 5 s. It is queued even when
        // the popup was skipped above.
        this.videoPlayerUI.messageHandler.sendEmptyMessageDelayed(1, 5000L);
        return false;
    }
    
    public PopupIdleHandler(final VideoPlayerUI videoPlayerUI) {
        super();
        this.videoPlayerUI = videoPlayerUI;
    }
}
