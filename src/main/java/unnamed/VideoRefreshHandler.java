/*
 * Handler on the player that runs the progress refresh loop and the control auto-hide.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.caltemex.obdprj.ui.VideoPlayerUI;

public final class VideoRefreshHandler extends Handler
{
    final VideoPlayerUI videoPlayerUI;
    
    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
            {
                if (VideoPlayerUI.isPlaying(this.videoPlayerUI)) {
                    Log.e(VideoPlayerUI.getLogTag(), "handler refresh Video and gps data");
                    VideoPlayerUI.updateProgressFor(this.videoPlayerUI);
                }
                // Message 0 re-posts itself every 100 ms whether or not the video is playing, so
                // the loop runs until its messages are removed.
                this.sendEmptyMessageDelayed(0, 100L);
                break;
            }
            case 1: {
                // Message 1 is the delayed hide posted by the idle handler and the seek bar
                // listener.
                VideoPlayerUI.hideControlsFor(this.videoPlayerUI);
                break;
            }
        }
        super.handleMessage(msg);
    }
    
    public VideoRefreshHandler(final VideoPlayerUI videoPlayerUI) {
        super();
        this.videoPlayerUI = videoPlayerUI;
    }
}
