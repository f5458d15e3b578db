/*
 * Closes the video player screen when playback reaches the end. The completion callback logs and
 * finishes the activity, so there is no replay or loop.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import com.caltemex.obdprj.ui.VideoPlayerUI;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
    final VideoPlayerUI videoPlayerUI;
    
    @Override
    public final void onCompletion(final MediaPlayer mp) {
        Log.e(VideoPlayerUI.getLogTag(), "onCompletion");
        this.videoPlayerUI.finish();
    }
    
    public VideoCompletionListener(final VideoPlayerUI videoPlayerUI) {
        super();
        this.videoPlayerUI = videoPlayerUI;
    }
}
