/*
 * Button handler for the video error dialog. It reaches the player through the owning error
 * listener and stops playback again when the user confirms.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.ui.VideoPlayerUI;

final class VideoErrorDialogListener implements DialogInterface.OnClickListener
{
    final VideoErrorListener owner;
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        VideoPlayerUI.getVideoView(this.owner.videoPlayerUI).stopPlayback();
    }
    
    VideoErrorDialogListener(final VideoErrorListener owner) {
        super();
        this.owner = owner;
    }
}
