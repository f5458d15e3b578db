/*
 * Lists recorded videos from the database, drops rows whose files are gone, and shows the count
 * and total size. initMember checks the storage state of the default path and then posts delayed
 * messages to the handler built in the constructor, which is given this instance. The static
 * helpers also take the instance and share its list, its thumbnail cache keyed by file name, its
 * selected index and its storage path. Every file path is the storage path plus each record's
 * relative path. A deletion removes the file, the database row, the cache entry and the list item,
 * then refreshes the adapter and the totals.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.tools.app.AbsUI;
import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.VideoRecordInfo;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ClearAllClickListener;
import unnamed.FileUtil;
import unnamed.MediaManagerExitListener;
import unnamed.MediaManagerHandler;
import unnamed.PromptDialog;
import unnamed.StorageHelper;
import unnamed.TitleBar;
import unnamed.VideoListAdapter;
import unnamed.WaitRotateDialog;

public class MediaManagerUI extends AbsUI
{
	public static final String logTag = MediaManagerUI.class.getSimpleName();

	private TitleBar titleBarHelper = null;
	private ListView videoListView = null;
	private VideoListAdapter videoAdapter = null;
	private List videoList = null;
	private Map thumbnailCache = null;
	private TextView videoCountText;
	private TextView totalMemoryText;
	private TextView memoryUnitText;
	private double totalSize = 0.0D;

	private PromptDialog promptDialog = null;
	private WaitRotateDialog sdLoadingDialog = null;
	private WaitRotateDialog loadingDialog = null;
	private String storagePath = "";
	/**
	 * Of these message codes, only 1, 3 and 7 are posted from this class: 3 after each delete, and
	 * 7 while the card is still being checked.
	 */
	private final int msgLoadList = 1;
	private final int msgDeleteSingle = 2;
	private final int msgDeleteAll = 3;
	private final int msgCode4 = 4;
	private final int msgCode5 = 5;
	private final int msgCode6 = 6;
	private final int msgCode7 = 7;
	private Handler handler;
	/**
	 * Index into videoList that deleteSelectedVideo acts on; it is set from outside through
	 * setSelectedIndex and must be a valid position when that delete runs.
	 */
	private int selectedIndex = 0;
	
	
	public MediaManagerUI()
	{
		thumbnailCache = new HashMap();
		handler = new MediaManagerHandler(this);
	}
	public static Context getAppContext()
	{
		return context;
	}
	public static List getVideoList(MediaManagerUI mediaManagerUI)
	{
		return mediaManagerUI.videoList;
	}
	public static Map getThumbnailCache(MediaManagerUI mediaManagerUI)
	{
		return mediaManagerUI.thumbnailCache;
	}
	public static void setPromptDialog(MediaManagerUI mediaManagerUI, PromptDialog promptDialog)
	{
		mediaManagerUI.promptDialog = promptDialog;
	}
	public static PromptDialog getPromptDialog(MediaManagerUI mediaManagerUI)
	{
		return mediaManagerUI.promptDialog;
	}
	public static WaitRotateDialog getSdLoadingDialog(MediaManagerUI mediaManagerUI)
	{
		return mediaManagerUI.sdLoadingDialog;
	}
	public static WaitRotateDialog getLoadingDialog(MediaManagerUI mediaManagerUI)
	{
		return mediaManagerUI.loadingDialog;
	}
	public static void setStoragePath(MediaManagerUI mediaManagerUI, String storagePath)
	{
		mediaManagerUI.storagePath = storagePath;
	}
	public static String getStoragePath(MediaManagerUI mediaManagerUI)
	{
		return mediaManagerUI.storagePath;
	}
	public static void setSelectedIndex(MediaManagerUI mediaManagerUI, int selectedIndex)
	{
		mediaManagerUI.selectedIndex = selectedIndex;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.ui_media_manager);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initControl()
	{
		titleBarHelper = new TitleBar();
		videoListView = (ListView) findViewById(R.id.listview_video);
		videoCountText = (TextView) findViewById(R.id.tv_video_count);
		totalMemoryText = (TextView) findViewById(R.id.tv_video_total_memory);
		memoryUnitText = (TextView) findViewById(R.id.tv_memory_unit);
		loadingDialog = new WaitRotateDialog(ui);
		loadingDialog.setCanceledOnTouchOutside(false);
	}
	@Override
	protected void initControlEvent()
	{
		// This is the "no video files" notice that loadVideos shows for an empty list; initMember
		// swaps in an error dialog instead when the card state is neither mounted nor checking.
		promptDialog = new PromptDialog(context);
		promptDialog.setIcon(R.drawable.tools_prompt);
		promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
		promptDialog.setMessage("无视频文件.");
	}
	@Override
	protected void initMember()
	{
		super.addFUI(R.id.titleBar, titleBarHelper);
		StorageHelper storageHelper = new StorageHelper(context);
		storagePath = storageHelper.getDefaultPath();
		sdLoadingDialog = new WaitRotateDialog(ui);
		sdLoadingDialog.setCanceledOnTouchOutside(false);
		
		String storageState = storageHelper.getStateForPath(storagePath);
		Log.e(logTag, "tool.getVolumeState: " + storageState);
		// 若SD卡状态异常则显示错误对话框
		if(!storageState.equals("mounted") && !storageState.equals("mounted_ro"))
		{
			// The state strings are Android's storage-state names: a readable card (mounted or
			// mounted read-only) loads videos, "checking" waits and posts message 7 after a
			// second, and any other state shows the load-failure dialog.
			if(storageState.equals("checking"))
			{
				sdLoadingDialog.showMessage("正在加载SD卡...");
				handler.sendEmptyMessageDelayed(7, 1000L);
			}
			else
			{
				promptDialog = new PromptDialog(context);
				promptDialog.setIcon(R.drawable.tools_progressbar_background);
				promptDialog.setStatusIcon(R.drawable.tools_prompt_error);
				promptDialog.setMessage("加载SD卡失败.");
				promptDialog.show();
			}
		}
		else
		{
			sdLoadingDialog.showMessage("正在加载视频文件...");
			// The database is opened before the load message is posted, so it is open for the
			// query that follows.
			if(!SQLiteSingle.getInstance().isOpen())
			{
				SQLiteSingle.getInstance().open();
			}
			handler.sendEmptyMessageDelayed(msgLoadList, 200L);
		}
	}
	public static Handler getHandler(MediaManagerUI mediaManagerUI)
	{
		return mediaManagerUI.handler;
	}
	/**
	 * Replaces the list with every VideoRecordInfo row and prunes rows whose files are missing
	 * before building the adapter, so the view never receives those entries; an empty result shows
	 * the notice dialog instead.
	 */
	public static void loadVideos(MediaManagerUI mediaManagerUI)
	{
		mediaManagerUI.videoList = new ArrayList();
		mediaManagerUI.videoList = SQLiteSingle.getInstance().queryAll(VideoRecordInfo.class);	
		Log.d(logTag, "video list size:" + mediaManagerUI.videoList.size());
		//本地视频SD卡不存在项删除
		mediaManagerUI.removeMissingVideos();
		
		if(mediaManagerUI.videoList != null && mediaManagerUI.videoList.size() > 0)
		{
			mediaManagerUI.videoAdapter = new VideoListAdapter(mediaManagerUI);
			mediaManagerUI.videoListView.setAdapter(mediaManagerUI.videoAdapter);
		}
		else
		{
			mediaManagerUI.promptDialog.show();
		}
		mediaManagerUI.updateStatistics();
	}
	// Fills the thumbnail cache from the end of the list, stopping at the first cached entry
	public static void generateThumbnails(MediaManagerUI mediaManagerUI)
	{
		if(mediaManagerUI.videoList == null
			|| mediaManagerUI.videoList.size() <= 0) return;
		
		// Walking backwards and breaking at the first cached name assumes that new, uncached
		// records sit at the end of the list. For example, with five videos where only index 4
		// lacks a thumbnail, one bitmap is made and the loop stops at index 3; if index 4 is
		// already cached, nothing is made even when earlier entries are not.
		for(int i = mediaManagerUI.videoList.size() - 1; i >= 0; i--)
		{
			VideoRecordInfo vri = (VideoRecordInfo)mediaManagerUI.videoList.get(i);
			String fullpath = mediaManagerUI.storagePath + vri.getPath();
			String fileName = vri.getFileName();
			if(mediaManagerUI.thumbnailCache.get(fileName) == null)
			{
				Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(fullpath, 3);
				mediaManagerUI.thumbnailCache.put(fileName, thumbnail);
			}
			else
			{
				break;
			}
		}
	}
	private void removeMissingVideos()
	{
		if(videoList == null) return;
		if(videoList.size() <= 0) return;
		
		// The iterator's remove lets entries be dropped while looping without a
		// ConcurrentModificationException; for each missing file, its row is deleted by _id and
		// the adapter, if already built, is notified.
		for(Iterator iter = videoList.iterator(); iter.hasNext();)
		{
			VideoRecordInfo videoRecordInfo = (VideoRecordInfo)iter.next();
			String fullPath = storagePath + videoRecordInfo.getPath();
			File file = new File(fullPath);
			if (FileUtil.exists(file)) continue;
			Log.d(logTag, "delete File " + " path:" + fullPath);
			// delete file from db
			String where = String.format("_id = %d", videoRecordInfo.get_id());
			SQLiteSingle.getInstance().delete(VideoRecordInfo.class, where);
			Log.d(logTag, "delete VideoRecordInfo where " + where);
			iter.remove();
			if(videoAdapter != null) videoAdapter.notifyDataSetChanged();
		}
		updateStatistics();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// Pruning again on each resume drops videos whose files were removed while this screen was
		// in the background.
		removeMissingVideos();
	}
	@Override
	protected void onDestroy()
	{
		// Both wait dialogs are dismissed before the base onDestroy, so neither stays attached to
		// the finishing window.
		if(sdLoadingDialog != null) sdLoadingDialog.dismiss();
		if(loadingDialog != null) loadingDialog.dismiss();
		super.onDestroy();
	}
	private void updateStatistics()
	{
		if(videoList != null) videoCountText.setText("" + videoList.size());
		// Sizes are summed in megabytes and shown in GB only above 1024, then rounded half-up to
		// two places (rounding mode 4). Example: 1536 MB gives "1.5" with " GB ", exactly 1024 MB
		// stays "1024.0" in MB, and a zero total prints "0" instead of "0.0".
		totalSize = 0.0D;
		for(Iterator iterator = videoList.iterator(); iterator.hasNext();)
		{
			VideoRecordInfo videoRecordInfo = (VideoRecordInfo) iterator.next();
			totalSize += StorageHelper.bytesToMegabytes(videoRecordInfo.getSize());
		}

		if(totalSize > 1024D)
		{
			memoryUnitText.setText(" GB ");
			totalSize /= 1024D;
		}
		else
		{
			memoryUnitText.setText(" MB ");
		}
		totalSize = new BigDecimal(totalSize).setScale(2, 4).doubleValue();
		if(totalSize == 0.0D)
		{
			totalMemoryText.setText("0");
		}
		else
		{
			totalMemoryText.setText("" + totalSize);
		}
	}
	public static boolean deleteSelectedVideo(MediaManagerUI mediaManagerUI)
	{
		// The where clause and file path are built before any removal while selectedIndex still
		// points at the record; for the same reason the cache entry is removed before the list
		// item.
		String where = String.format("_id = %d", new Object[] { Integer.valueOf(((VideoRecordInfo)mediaManagerUI.videoList.get(mediaManagerUI.selectedIndex)).get_id()) });
		String fullPath = mediaManagerUI.storagePath + ((VideoRecordInfo)mediaManagerUI.videoList.get(mediaManagerUI.selectedIndex)).getPath();
		File file = new File(fullPath);
		// On a failed file delete nothing else changes and an error prompt is shown; either way
		// message 3 is posted after one second and the method returns true.
		if(!FileUtil.deleteFile(context, file))
		{
			Log.e(logTag, "delete File error. " + " path:" + fullPath);
			PromptDialog.getInstance(mediaManagerUI.ui).show(R.drawable.tools_prompt_error, "删除文件失败！请重试");
		}
		else
		{
			Log.d(logTag, "delete File " + " path:" + fullPath);
			// delete file from db
			SQLiteSingle.getInstance().delete(VideoRecordInfo.class, where);
			Log.d(logTag, "delete VideoRecordInfo where " + where);
			// remove video from list array
			mediaManagerUI.thumbnailCache.remove(((VideoRecordInfo)mediaManagerUI.videoList.get(mediaManagerUI.selectedIndex)).getFileName());
			mediaManagerUI.videoList.remove(mediaManagerUI.selectedIndex);
			mediaManagerUI.videoAdapter.notifyDataSetChanged();
			mediaManagerUI.updateStatistics();
		}
		mediaManagerUI.handler.sendEmptyMessageDelayed(3, 1000L);
		return true;
	}
	public static boolean deleteAllVideos(MediaManagerUI mediaManagerUI)
	{
		// Each record's file and row are deleted in order; afterwards the list and cache are
		// cleared in one step and message 3 is posted after two seconds. The return value is true
		// in every case.
		for(int i = 0; i < mediaManagerUI.videoList.size(); i++)
		{
			VideoRecordInfo videoRecordInfo = (VideoRecordInfo) mediaManagerUI.videoList.get(i);
			String fullPath = mediaManagerUI.storagePath + videoRecordInfo.getPath();
			File file = new File(fullPath);
			if(!FileUtil.deleteFile(context, file))
			{
				Log.e(logTag, "delete File error. " + " path:" + fullPath);
				PromptDialog.getInstance(mediaManagerUI.ui).show(R.drawable.tools_prompt_error, "删除文件失败！请重试");
			}
			Log.d(logTag, "delete File " + " path:" + fullPath);
			// delete file from db
			String where = String.format("_id = %d", new Object[] { Integer.valueOf(((VideoRecordInfo)mediaManagerUI.videoList.get(i)).get_id()) });
			SQLiteSingle.getInstance().delete(VideoRecordInfo.class, where);
			Log.d(logTag, "delete VideoRecordInfo where " + where);
		}
		mediaManagerUI.videoList.clear();
		mediaManagerUI.thumbnailCache.clear();
		mediaManagerUI.videoAdapter.notifyDataSetChanged();
		mediaManagerUI.updateStatistics();
		mediaManagerUI.handler.sendEmptyMessageDelayed(3, 2000L);
		return true;
	}
	public final void openVideoPlayer(String filePath, String fileName)
	{
		Intent intent = new Intent();
		intent.setClass(this, VideoPlayerUI.class);
		intent.putExtra("filePath", filePath);
		intent.putExtra("fileName", fileName);
		
		Log.i(logTag, "filePath--->" + filePath);
		Log.i(logTag, "fileName--->" + fileName);
		
		startActivity(intent);
	}
	public static Bitmap createThumbnail(String filePath)
	{
		return ThumbnailUtils.createVideoThumbnail(filePath, 3);
	}
	@Override
	public void onAttachedToWindow()
	{
		// The back button exits through its listener, and right slot 1 becomes a white-text
		// clear-all button; both are set before the base onAttachedToWindow call.
		titleBarHelper.setTitle(getString(R.string.video_file_manager));
		super.setViewVisibility(titleBarHelper.getBackButton(), true);
		titleBarHelper.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		titleBarHelper.getBackButton().setOnClickListener(new MediaManagerExitListener(this));
		super.setViewVisibility(titleBarHelper.getRightButton(1), true);
		titleBarHelper.getRightButton(1).setBackgroundResource(R.drawable.login_selector);
		titleBarHelper.getRightButton(1).setText(" 清空所有 ");
		titleBarHelper.getRightButton(1).setTextColor(Color.WHITE);
		titleBarHelper.getRightButton(1).setOnClickListener(new ClearAllClickListener(this));
		super.onAttachedToWindow();
	}
}
