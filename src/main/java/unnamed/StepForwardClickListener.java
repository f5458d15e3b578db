/*
 * Button handler that logs the click and asks the player screen to seek forward. The step size and
 * bounds are decided in VideoPlayerUI.seekForward.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.caltemex.obdprj.ui.VideoPlayerUI;

public final class StepForwardClickListener implements View.OnClickListener
{
    final VideoPlayerUI videoPlayerUI;
    
    @Override
    public final void onClick(final View v) {
        Log.e(VideoPlayerUI.getLogTag(), "btn_stepforward");
        VideoPlayerUI.seekForward(this.videoPlayerUI);
    }
    
    public StepForwardClickListener(final VideoPlayerUI videoPlayerUI) {
        super();
        this.videoPlayerUI = videoPlayerUI;
    }
}
