/*
 * Turns taps on the video into changes of control visibility. A confirmed single tap toggles the
 * controls, while double tap and long press are only logged.
 */
package unnamed;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.caltemex.obdprj.ui.VideoPlayerUI;

public final class VideoGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final VideoPlayerUI videoPlayerUI;
    
    @Override
    public final boolean onDoubleTap(final MotionEvent e) {
        Log.e(VideoPlayerUI.getLogTag(), "onDoubleTap");
        // Returning true consumes the double tap. A tap that turns out to be part of a double tap
        // never reaches onSingleTapConfirmed.
        return true;
    }
    
    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent e) {
        Log.e(VideoPlayerUI.getLogTag(), "onSingleTapConfirmed");
        // Showing the controls arms the auto-hide; hiding them cancels any pending hide first.
        if (!VideoPlayerUI.isControlsVisible(this.videoPlayerUI)) {
            VideoPlayerUI.showControlsFor(this.videoPlayerUI);
            VideoPlayerUI.scheduleHideFor(this.videoPlayerUI);
        } else {
            VideoPlayerUI.cancelHideFor(this.videoPlayerUI);
            VideoPlayerUI.hideControlsFor(this.videoPlayerUI);
        }
        return true;
    }
    
    @Override
    public final void onLongPress(final MotionEvent e) {
        Log.e(VideoPlayerUI.getLogTag(), "onLongPress");
    }
    
    public VideoGestureListener(final VideoPlayerUI videoPlayerUI) {
        super();
        this.videoPlayerUI = videoPlayerUI;
    }
}
