/*
 * Thumbnail click handler that plays one video. It keeps the full path and file name captured when
 * the list row was built and passes them to the media screen's openVideoPlayer.
 */
package unnamed;

import android.view.View;

/**
 * 点击缩略图播放视频
 * 
 */
final class ThumbnailClickListener implements View.OnClickListener {

	final VideoListAdapter itemAdapter;

	private final String videoPath;
	private final String videoFileName;

	ThumbnailClickListener(final VideoListAdapter adapter, final String videoPath, final String videoFileName) {
		this.itemAdapter = adapter;
		this.videoPath = videoPath;
		this.videoFileName = videoFileName;
	}

	@Override
	public final void onClick(View arg0) {
		this.itemAdapter.mediaManagerUI.openVideoPlayer(videoPath, videoFileName);
	}
}
