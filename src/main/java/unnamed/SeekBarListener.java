/*
 * Connects the progress bar to the video. User drags seek the video, and touching the bar holds
 * off the controls' auto-hide until release.
 */
package unnamed;

import android.util.Log;
import android.widget.SeekBar;

import com.caltemex.obdprj.ui.VideoPlayerUI;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final VideoPlayerUI videoPlayerUI;
    
    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        Log.e(VideoPlayerUI.getLogTag(), "onProgressChanged");
        // Only user changes seek; progress set by code is ignored. The bar's max is the duration
        // in ms, so progress is a position in ms.
        if (fromUser) {
        	VideoPlayerUI.getVideoView(this.videoPlayerUI).seekTo(progress);
            // The refresh loop only updates while playing, so a seek made while paused refreshes
            // progress and record info here.
            if (!VideoPlayerUI.isPlaying(this.videoPlayerUI)) {
                VideoPlayerUI.updateProgressFor(this.videoPlayerUI);
                VideoPlayerUI.updateRecordInfoFor(this.videoPlayerUI);
            }
        }
    }
    
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        this.videoPlayerUI.messageHandler.removeMessages(1);
    }
    
    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        this.videoPlayerUI.messageHandler.sendEmptyMessageDelayed(1, 5000L);
    }
    
    public SeekBarListener(final VideoPlayerUI videoPlayerUI) {
        super();
        this.videoPlayerUI = videoPlayerUI;
    }
}
