/*
 * Handles playback errors by stopping the video and showing a dialog. The dialog cannot be
 * cancelled, so the user must confirm it.
 */
package unnamed;

import android.app.AlertDialog;
import android.media.MediaPlayer;

import com.caltemex.obdprj.ui.VideoPlayerUI;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener
{
    final VideoPlayerUI videoPlayerUI;
    
    @Override
    public final boolean onError(final MediaPlayer mp, final int what, final int extra) {
        VideoPlayerUI.getVideoView(this.videoPlayerUI).stopPlayback();
        new AlertDialog.Builder(this.videoPlayerUI).setTitle("对不起").setMessage("您所播的视频格式不正确，播放已停止。").setPositiveButton("知道了", new VideoErrorDialogListener(this)).setCancelable(false).show();
        // Returning false reports to the media player that the error was not handled.
        return false;
    }
    
    public VideoErrorListener(final VideoPlayerUI videoPlayerUI) {
        super();
        this.videoPlayerUI = videoPlayerUI;
    }
}
