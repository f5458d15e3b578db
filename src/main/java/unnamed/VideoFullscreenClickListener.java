package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.VideoPlayerUI;

/**
 * Despite the class name, a click seeks the video backward.
 */
public final class VideoFullscreenClickListener implements View.OnClickListener
{
    final VideoPlayerUI videoPlayerUI;
    
    @Override
    public final void onClick(final View v) {
        VideoPlayerUI.seekBackward(this.videoPlayerUI);
    }
    
    public VideoFullscreenClickListener(final VideoPlayerUI videoPlayerUI) {
        super();
        this.videoPlayerUI = videoPlayerUI;
    }
}
