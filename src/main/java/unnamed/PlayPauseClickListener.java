/*
 * Toggles video playback from a button, using the player's playing state to choose between pause
 * and start.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.caltemex.obdprj.ui.VideoPlayerUI;

public final class PlayPauseClickListener implements View.OnClickListener
{
    final VideoPlayerUI videoPlayerUI;
    
    @Override
    public final void onClick(final View v) {
        Log.e(VideoPlayerUI.getLogTag(), "play click");
        // Cancelling before the toggle and rescheduling after it restarts the controls' auto-hide
        // countdown from this click, so they do not vanish mid-interaction.
        VideoPlayerUI.cancelHideFor(this.videoPlayerUI);
        if (VideoPlayerUI.isPlaying(this.videoPlayerUI)) {
            this.videoPlayerUI.pausePlay();
        }
        else {
            this.videoPlayerUI.startPlay();
        }
        VideoPlayerUI.scheduleHideFor(this.videoPlayerUI);
    }
    
    public PlayPauseClickListener(final VideoPlayerUI videoPlayerUI) {
        super();
        this.videoPlayerUI = videoPlayerUI;
    }
}
