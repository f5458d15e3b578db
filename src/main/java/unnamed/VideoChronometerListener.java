/*
 * On each chronometer tick, once a second by default, refreshes the player's record info, but only
 * while the video is playing. Paused video keeps its last values.
 */
package unnamed;

import android.util.Log;
import android.widget.Chronometer;

import com.caltemex.obdprj.ui.VideoPlayerUI;

public final class VideoChronometerListener implements Chronometer.OnChronometerTickListener
{
    final VideoPlayerUI videoPlayerUI;
    
    @Override
    public final void onChronometerTick(final Chronometer chronometer) {
        Log.e(VideoPlayerUI.getLogTag(), "onChronometerTick");
        if (VideoPlayerUI.isPlaying(this.videoPlayerUI)) {
            VideoPlayerUI.updateRecordInfoFor(this.videoPlayerUI);
        }
    }
    
    public VideoChronometerListener(final VideoPlayerUI videoPlayerUI) {
        super();
        this.videoPlayerUI = videoPlayerUI;
    }
}
