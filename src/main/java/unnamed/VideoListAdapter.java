/*
 * List adapter that shows the media screen's video list as one row per VideoRecordInfo. getCount
 * and getItem read the screen's list on every call, so they always reflect its current contents.
 * getView inflates a row and fills in the duration, start time and size. It tags the delete button
 * with the row position for DeleteItemClickListener and sets a thumbnail from the screen's cache,
 * creating and caching it by file name on a miss.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.VideoRecordInfo;
import com.caltemex.obdprj.ui.MediaManagerUI;

/**
 * 视频列表的Adapter
 * 
 */
public final class VideoListAdapter extends BaseAdapter {
	final MediaManagerUI mediaManagerUI;

	private int layoutId = R.layout.media_list_view_item;
	private LayoutInflater inflater = null;

	/**
	 * These view fields hold only the row being built by the current getView call and are
	 * overwritten on each call.
	 */
	private ImageView videoImageView;
	private ImageView thumbnailView;
	private Button recoverButton;
	private TextView sizeView;
	private TextView startTimeView;
	private TextView durationView;

	public VideoListAdapter(MediaManagerUI ui) {
		this.mediaManagerUI = ui;

		inflater = (LayoutInflater) this.mediaManagerUI.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		// getVideoList must return a list while the adapter is attached, since its size is read
		// directly.
		return MediaManagerUI.getVideoList(this.mediaManagerUI).size();
	}

	@Override
	public final Object getItem(int position) {
		return MediaManagerUI.getVideoList(this.mediaManagerUI).get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so a row's id changes when an earlier video is deleted.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup viewGroup) {
		long ltime = 0L;// 时长(秒)
		String durationStr = null; // 时长
		
		View convertView2 = null;

		try {
			// If inflation runs out of memory, the error is logged and the method returns null.
			convertView2 = inflater.inflate(layoutId, null);
		} catch (OutOfMemoryError error) {
			Log.e(MediaManagerUI.logTag, "Out Of Memory Error!");
			return convertView2;
		}

		videoImageView = (ImageView) convertView2.findViewById(R.id.image_video);
		thumbnailView = (ImageView) convertView2.findViewById(R.id.image_video_thumbnail);
		durationView = (TextView) convertView2.findViewById(R.id.textView_record_time);
		startTimeView = (TextView) convertView2.findViewById(R.id.textView_record_start_time);
		sizeView = (TextView) convertView2.findViewById(R.id.textView_record_file);
		recoverButton = (Button) convertView2.findViewById(R.id.button_recover);
		final VideoRecordInfo videoRecordInfo = (VideoRecordInfo) MediaManagerUI.getVideoList(this.mediaManagerUI).get(position);

		// The duration is stored as a string of seconds, and a value that is not a number throws
		// NumberFormatException here.
		ltime = Long.parseLong(videoRecordInfo.getDuration());
		
		// 298、299、301、302秒的时长按300秒显示
		if (ltime == 298 || ltime == 299 || ltime == 301 || ltime == 302) { ltime = 300;} 
		
		durationStr = DateUtil.formatDuration(ltime);
		durationView.setText("时长:" + durationStr);
		durationView.setTextColor(Color.GRAY);
		
		startTimeView.setText(videoRecordInfo.getStartRecordTime());
		sizeView.setText(" 大小:" + StorageHelper.bytesToMegabytes(videoRecordInfo.getSize()) + "MB ");
		sizeView.setTextColor(Color.GRAY);

		// The tag carries the position, which DeleteItemClickListener reads back with
		// Integer.parseInt to select this row.
		recoverButton.setTag(position);

		recoverButton.setOnClickListener(new DeleteItemClickListener(this));

		// The record's path is appended straight onto the storage path with no separator added, so
		// the storage path must be set first, as message 7 in MediaManagerHandler does.
		String videoFilePath = MediaManagerUI.getStoragePath(this.mediaManagerUI) + videoRecordInfo.getPath();
		String videoFileName = videoRecordInfo.getFileName();
		DateUtil.nowMillis();

		// 缓存缩略图
		if (MediaManagerUI.getThumbnailCache(this.mediaManagerUI).get(videoFileName) == null) {
			// Thumbnails are keyed by file name alone, so two records with the same name share one
			// image. A null result is cached as well and counts as a miss again, so it is rebuilt
			// on the next getView.
			Bitmap thumbnail = MediaManagerUI.createThumbnail(videoFilePath);
			MediaManagerUI.getThumbnailCache(this.mediaManagerUI).put(videoFileName, thumbnail);

			thumbnailView.setImageBitmap(thumbnail);
		} else {
			thumbnailView.setImageBitmap((Bitmap) MediaManagerUI.getThumbnailCache(this.mediaManagerUI).get(videoFileName));
		}

		// Each row gets its own click listener holding that row's path and name, so a tap plays
		// the video shown in that row.
		thumbnailView.setOnClickListener(new ThumbnailClickListener(this, videoFilePath, videoFileName));

		return convertView2;
	}
}
