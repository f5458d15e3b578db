/*
 * Home screen fragment that wires the feature buttons and a news image gallery, loads home data
 * over HTTP, and advances the gallery every five seconds with a row of indicator dots.
 * HomeDataTask fills homePageList and calls handleResponse. Error code 1 sends message 1 to
 * HomeHandler, which attaches the adapter. A response with no parsable error message schedules
 * NetworkWaitTask, which polls connectivity and reloads through message 2. GallerySwitchTask sends
 * message 3 to advance the selection. Timers stop on pause, the data task on view destruction and
 * the network poll on destroy.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tools.app.MyGallery;
import com.tools.net.NetworkState;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment implements ViewSwitcher.ViewFactory {

	/**
	 * Tag shared by the helper classes for their log lines.
	 */
	static final String TAG = HomeFragment.class.getSimpleName();
	private LinearLayout myCarButton;
	private LinearLayout navigationButton;
	private LinearLayout carDiagnoseButton;
	private LinearLayout violationButton;
	private LinearLayout pushInfoButton;
	private LinearLayout newsButton;

	@Override
	protected final void initViews() {
		// Views are looked up on the host activity, not on this fragment's own view.
		gallery = (MyGallery) activity.findViewById(R.id.gallery_main);
		myCarButton = (LinearLayout) activity.findViewById(R.id.buttonMyCar);
		navigationButton = (LinearLayout) activity.findViewById(R.id.buttonNavigation);
		carDiagnoseButton = (LinearLayout) activity.findViewById(R.id.buttonCarDiagnose);
		violationButton = (LinearLayout) activity.findViewById(R.id.buttonViolationQuery);
		pushInfoButton = (LinearLayout) activity.findViewById(R.id.buttonPushInfoQuery);
		newsButton = (LinearLayout) activity.findViewById(R.id.buttonNewInfo);
		pointLayout = (LinearLayout) activity.findViewById(R.id.linear_point);
	}

	@Override
	protected final void bindListeners() {
		myCarButton.setOnClickListener(new MyCarClickListener(this));
		navigationButton.setOnClickListener(new NavigationClickListener(this));
		carDiagnoseButton.setOnClickListener(new CarDiagnoseClickListener(this));
		violationButton.setOnClickListener(new ViolationQueryClickListener(this));
		pushInfoButton.setOnClickListener(new PushInfoClickListener(this));
		newsButton.setOnClickListener(new NewsClickListener(this));
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
	}

	@Override
	protected final void initData() {
		if (debug) {
			LogUtil.info(TAG, "-------FileTool.makeDirs-------");
		}
		// The global image loader is configured here, before any gallery binding uses it.
		ImageLoaderConfiguration config = ImageLoaderConfigFactory.createImageLoaderConfig(activity);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		tips = new PromptDialog(context);
		tips.setIcon(R.drawable.tools_prompt);
		tips.setStatusIcon(R.drawable.tools_prompt_warning);
		networkState = new NetworkState(activity);
		// Loading starts last, so the dialog, network state and loader already exist when the
		// response arrives.
		loadHomeData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ui_main, container, false);
	}

	@Override
	public View makeView() {
		// Views made for the ViewSwitcher factory stretch their image to fill the view.
		ImageView i = new ImageView(activity);
		i.setScaleType(ImageView.ScaleType.FIT_XY);
		return i;
	}

	protected AbsTaskHttpWait homeDataTask;

	public boolean debug = true;
	protected boolean dialogShowable = false;
	protected boolean dialogCloseable = false;
	protected GalleryHolder galleryHolder;
	/**
	 * Set from HomeDataTask's background work and read by the adapter, listeners and timer tasks.
	 */
	List homePageList;

	NetworkState networkState;

	MyGallery gallery;

	LinearLayout pointLayout;
	ArrayList pointViews = new ArrayList();

	/**
	 * Position last selected in the gallery; the switch task advances from it.
	 */
	int currentIndex = 0;

	Timer galleryTimer;
	TimerTask galleryTask;

	Timer networkTimer;
	TimerTask networkTask;

	/**
	 * The handler is built at construction, so it uses the looper of the constructing thread;
	 * timer work reaches the views through it.
	 */
	Handler handler = new HomeHandler(this);

	@Override
	public void onPause() {
		super.onPause();
		if (debug) {
			LogUtil.info("", "onPause()");
		}
		stopTimers();
	}

	@Override
	public void onResume() {
		// Auto-scroll restarts on each resume, since onPause stopped it.
		startAutoScroll();
		super.onResume();
	}

	private void stopTimers() {
		if (galleryTimer != null) {
			galleryTimer.cancel();
			// The fields are cleared because a cancelled Timer cannot be scheduled again.
			galleryTimer = null;
		}
		if (galleryTask != null) {
			galleryTask.cancel();
			galleryTask = null;
		}
	}

	@Override
	public void onDestroyView() {
		cancelDataTask();
		super.onDestroyView();
	}

	private void cancelDataTask() {
		if (homeDataTask != null) {
			homeDataTask.cancel();
			homeDataTask = null;
		}
	}

	@Override
	public void onDestroy() {
		// The network poll outlives view destruction and is stopped only here.
		cancelNetworkWait();
		if (networkTimer != null) {
			networkTimer.cancel();
			networkTimer = null;
		}
		super.onDestroy();
	}

	public final void startAutoScroll() {
		// stopTimers always clears galleryTimer, so each call creates a fresh Timer; a 5000 ms
		// first delay and period gives one switch every five seconds.
		stopTimers();
		if (galleryTimer == null) {
			galleryTimer = new Timer();
		}
		galleryTask = new GallerySwitchTask(this);
        galleryTimer.schedule(galleryTask, 5000, 5000);
	}

	PromptDialog tips;

	GoWhereDialogFragment goWhereDialog;

	public final void loadHomeData() {
		// Each call replaces the stored task; both dialog flags default to false.
		homeDataTask = new HomeDataTask(this, activity);
		homeDataTask.setDialogShowable(dialogShowable);
		homeDataTask.setDialogCloseable(dialogCloseable);
		if (homeDataTask != null) {
			homeDataTask.execute("");
		}
	}

	protected final void cancelNetworkWait() {
		if (networkTask != null) {
			networkTask.cancel();
			networkTask = null;
		}
	}

	/**
	 * 动态创建下面的圈图标
	 *
	 * @param count
	 */
	private void createIndicators(int count) {
		// A count of zero leaves the existing dots in place.
		if (count > 0) {
			pointLayout.removeAllViews();
			for (int i = 0; i < count; i++) {
				ImageView view = new ImageView(activity);
				view.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				// The first dot starts highlighted to match the first image.
				if (i == 0) {
					view.setBackgroundResource(R.drawable.point1);
				} else {
					view.setBackgroundResource(R.drawable.point2);
				}
				pointViews.add(view);
				if (pointLayout != null) {
					pointLayout.addView(view);
				}
			}
		}
	}

	/**
	 * Static, so the highlighted index is shared by every HomeFragment instance.
	 */
	public static int selectedIndex = 0;

	/**
	 * 更新下部圈图标
	 *
	 * @param item
	 */
	protected final void updateIndicator(int item) {
		if (debug) {
			LogUtil.info(TAG, "setImageIcon");
		}
		
		// Each guard below drops the update rather than indexing past the dot list or the layout's
		// children.
		if (item < 0) {
			return;
		}
		
		if (debug) {
			LogUtil.info(TAG, "setImageIcon item===" + item + " oldItem---"
					+ selectedIndex + " viewList.size===" + pointViews.size());
		}
		
		if (pointViews == null) {
			return;
		}
		
		if ((pointViews.size() <= item) || (pointViews.size() <= selectedIndex)) {
			return;
		}
		
		if (debug) {
			LogUtil.info(TAG, "viewList.size===" + pointViews.size());
		}
		
		if(pointLayout==null){
			return;
		}
		
		if (pointLayout.getChildCount()<=item) {
			return;
		}
		
		if (pointLayout.getChildCount()<=selectedIndex) {
			return;
		}
		
		// Example: with selectedIndex 0 and item 2, dot 0 returns to point2 and dot 2 becomes
		// point1.
		ImageView oldPoint = (ImageView) pointLayout.getChildAt(selectedIndex);
		ImageView newPoint = (ImageView) pointLayout.getChildAt(item);
		oldPoint.setBackgroundResource(R.drawable.point2);
		newPoint.setBackgroundResource(R.drawable.point1);
		oldPoint.invalidate();
		newPoint.invalidate();
		selectedIndex = item;
	}

	ImageLoader imageLoader;

	protected final void handleResponse(String resultText) {
		boolean isResultSuccessed = true;
		ErrorMsgBean error = null;
		if (debug) {
			LogUtil.error(TAG, "onPostExecute(end):result:" + resultText);
		}
		// A null result means no error message was parsed from the text, and that case starts the
		// connectivity poll below.
		error = ResponseErrorHandler.parseErrorMsg(context, resultText);
		if (error != null) {
			if (debug) {
				LogUtil.error(TAG, "Err:" + error.getErr());
				LogUtil.error(TAG, "Msg:" + error.getMsg());
			}
			switch (error.getErr()) {
			// Code 1 counts as success, and the handler then attaches the gallery adapter on its
			// own thread.
			case 1:
				handler.sendEmptyMessage(1);
				break;
			default:
				isResultSuccessed = false;
				break;
			}
			cancelNetworkWait();
		} else {
			isResultSuccessed = false;
			if (networkTimer == null) {
				networkTimer = new Timer();
			}
			networkTask = new NetworkWaitTask(this);
			// Connectivity is checked after 10 ms and then every 2 s until NetworkWaitTask cancels
			// itself.
			networkTimer.schedule(networkTask, 10, 2000);
		}
		if (!isResultSuccessed) {
			ResponseErrorHandler.showError(context, error);
		}
		// 执行完成后释放此线程
		cancelDataTask();

		if (homePageList != null) {
			if (homePageList.size() != 0) {
				if (debug) {
					LogUtil.info(TAG, "homePageList.size()==" + homePageList.size());
				}
				// The dots are built from the size of the freshly loaded list.
				createIndicators(homePageList.size());
			}
		}
		if (debug) {
			LogUtil.error(TAG, "onPostExecute(end):isResultSuccessed:" + isResultSuccessed);
		}
	}

}
