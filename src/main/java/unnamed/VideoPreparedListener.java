/*
 * Once the video is ready, records its length, sets up the seek bar and the duration label, and
 * starts playback. It then kicks off the control auto-hide and the periodic refresh loop.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.VideoPlayerUI;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
    final VideoPlayerUI videoPlayerUI;
    
    @Override
    public final void onPrepared(final MediaPlayer mp) {
        this.videoPlayerUI.duration = VideoPlayerUI.getVideoView(this.videoPlayerUI).getDuration();
        Log.e("onPrepared", "onPrepared:" + this.videoPlayerUI.duration);
        VideoPlayerUI.getSeekBar(this.videoPlayerUI).setMax(this.videoPlayerUI.duration);
        // Milliseconds become h:m:s text. For example, 3725000 ms gives 3725 s, then 1 h, 2 min, 5
        // s, shown as "01:02:05"; leftover milliseconds are dropped.
        final int timeMillons = this.videoPlayerUI.duration / 1000;
        final int hours = timeMillons / 60 / 60;
        final int minutes = timeMillons / 60 % 60;
        final int seconds = timeMillons % 60;
        VideoPlayerUI.getDurationText(this.videoPlayerUI).setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
        VideoPlayerUI.getVideoView(this.videoPlayerUI).start();
        VideoPlayerUI.getPlayButton(this.videoPlayerUI).setImageResource(R.drawable.video_pause);
        VideoPlayerUI.scheduleHideFor(this.videoPlayerUI);
        // Message 0 starts the 100 ms refresh loop in VideoRefreshHandler.
        this.videoPlayerUI.messageHandler.sendEmptyMessage(0);
    }
    
    public VideoPreparedListener(final VideoPlayerUI videoPlayerUI) {
        super();
        this.videoPlayerUI = videoPlayerUI;
    }
}
