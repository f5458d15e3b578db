/*
 * Rewinds a MediaPlayer to its start each time playback completes; seekTo alone does not resume
 * playing.
 */
package unnamed;

import android.media.MediaPlayer;

import com.caltemex.obdprj.ui.CaptureActivity;

public final class ReplayOnCompletionListener implements MediaPlayer.OnCompletionListener {
  final CaptureActivity activity;

  public ReplayOnCompletionListener(CaptureActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCompletion(MediaPlayer player) {
    player.seekTo(0);
  }
}
