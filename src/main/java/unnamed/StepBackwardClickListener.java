package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.VideoPlayerUI;

/**
 * Each click seeks the video backward through the player UI.
 */
public final class StepBackwardClickListener implements View.OnClickListener
{
    final VideoPlayerUI videoPlayerUI;
    
    @Override
    public final void onClick(final View v) {
        // seekBackward is static, so the held player is passed in as its argument.
        VideoPlayerUI.seekBackward(this.videoPlayerUI);
    }
    
    public StepBackwardClickListener(final VideoPlayerUI videoPlayerUI) {
        super();
        this.videoPlayerUI = videoPlayerUI;
    }
}
