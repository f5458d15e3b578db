/*
 * Drives the vehicle fault-code screen: a scan button, a clear-code button, a consult-call button
 * and a list of fault types whose counts live in the local fault_scanningInfo table. Once
 * initViews has run, each resume requests the DTC type list and the consult phone number through
 * background tasks. Scan and clear each start a FaultScanTask and disable the buttons. Meanwhile
 * FaultScanHandler animates progress, the current type name and a scrolling list with messages 0,
 * 1 and 2. saveFaultInfos, showFaultScanResult and showCleanResult store and show outcomes by
 * writing per-type counts to the database and rebuilding the list adapter.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.FaultScanResponseBean;
import com.caltemex.obdprj.bean.FaultScanningInfo;
import com.caltemex.obdprj.http.bean.DTCtype1Bean;

import java.util.List;

public class FaultScanFragment extends BaseFragment implements View.OnClickListener {

	final static String TAG = FaultScanFragment.class.getSimpleName();

	ProgressBar progressBar;
	View historyButton;
	View loadView;

	TextView statusText;
	private AbsTaskHttp scanTask;
	ListView faultListView;
	ListView animationListView;
	FaultScanningAdapter faultAdapter;
	FaultCodeAdapter historyAdapter;
	ImageView scanImageView;
	private ImageView cleanIntroImageView;
	Button cleanButton;
	WaitRotateDialog consultDialog = null;

	/**
	 * Progress bar value from 0 to 100; set to 0 when a scan or clear starts and to 100 when a
	 * result is shown.
	 */
	int progress = 0;
	/**
	 * Index into faultScanningInfos of the name handler message 1 shows next; it keeps growing
	 * past the end, where the last name repeats.
	 */
	int scanIndex = 0;
	/**
	 * Row that handler message 2 selects next in the animation list.
	 */
	int animIndex = 0;
	protected String carId = null;
	boolean scanStopped = false;

	List unusedInfos = null;
	/**
	 * Cached fault types, loaded lazily by initData or the handler and read by
	 * FaultHistoryItemClickListener.
	 */
	List faultScanningInfos = null;
	/**
	 * Set by initViews and checked by onResume before it sends requests; the consult button clears
	 * it again.
	 */
	protected boolean initialized = false;
	protected boolean pendingScan = false;
	/**
	 * An empty value means no number is known; the consult button then requests it again.
	 */
	String consultPhone = "";
	RotateAnimation scanAnimation;

	/**
	 * Carries the timer messages 0, 1 and 2; a no-argument Handler is bound to the looper of the
	 * thread that creates the fragment.
	 */
	Handler handler = new FaultScanHandler(this);
	Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The application context is kept for the DAOs and adapters created later.
		context = activity.getApplicationContext();

		View rootView = inflater.inflate(R.layout.fragment_fault_scanning_view,
				container, false);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		initialized = true;
		faultListView = (ListView) activity
				.findViewById(R.id.listViewFaultScanOK);
		animationListView = (ListView) activity
				.findViewById(R.id.listView_load_animation);
		scanImageView = (ImageView) activity
				.findViewById(R.id.imageView_vehicle_scanning);
		cleanIntroImageView = (ImageView) activity
				.findViewById(R.id.imageView_cleancode_introdition);
		statusText = (TextView) activity
				.findViewById(R.id.textView_vehicle_states);
		progressBar = (ProgressBar) activity
				.findViewById(R.id.progressBar_vehicle_states);
		cleanButton = (Button) activity.findViewById(R.id.button_clean_code);
		historyButton = activity.findViewById(R.id.button_history_fault);
		loadView = activity.findViewById(R.id.linearLayout_load_view);

		// The load view starts hidden; tapping it resends the DTC type request.
		loadView.setVisibility(View.GONE);

		scanImageView.setOnClickListener(this);
		cleanButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		cleanIntroImageView.setOnClickListener(this);
		loadView.setOnClickListener(this);

	}

	@Override
	protected final void bindListeners() {
		faultListView.setOnItemClickListener(new FaultHistoryItemClickListener(
				this));
	}

	@Override
	protected final void initData() {
		// The types are read only once; later calls keep the cached list.
		if (faultScanningInfos == null) {
			faultScanningInfos = this.loadFaultScanningInfos();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (initialized) {
			// The current car id falls back to -1, so carId can be the text "-1".
			carId = String.valueOf(UserSessionManager
					.getObjectIdOrDefault(-1));
			LogUtil.debug("----------", "carID " + carId);
			requestDtcTypes();
			requestConsultPhone();
		}
	}

	/**
	 * Builds a GetDTCtype request, URL-encodes it onto the terminal control URL and runs a
	 * FaultScanQueryTask with that URL.
	 */
	final void requestDtcTypes() {
		DTCtype1Bean dt3015 = new DTCtype1Bean();
		dt3015.setFunType("GetDTCtype");
		String encStr = BeanTool.toURLEncoder(dt3015, NetConfig.getRequestEncoding());
		final String queryDTCTypesUrl = PersonalUrls.getTerminalControlSecondUrl()
				+ encStr;
		LogUtil.error(TAG, "GetFaultScanningTask: " + queryDTCTypesUrl);
		new FaultScanQueryTask(this, activity).execute(queryDTCTypesUrl);
	}

	protected final void requestConsultPhone() {
		// Clearing the number first lets the consult button tell a fetched number from a missing
		// one.
		consultPhone = "";
		new CallNumberTask(this, activity).execute("");
	}

	/**
	 * Replaces the stored fault codes with the given JSON array and returns them as read back from
	 * the database. For a null or empty array nothing is written and null is returned.
	 */
	public final List saveFaultInfos(JSONArray errors) {
		List infos = null;
		if (errors != null && errors.size() > 0) {
			infos = JSON.parseArray(errors.toJSONString(), FaultScanResponseBean.class);
			FaultScanErrorDao dao = new FaultScanErrorDao(activity);
			// Deleting every row and zeroing the table's sqlite_sequence entry makes new ids count
			// from 1 again.
			dao.database.execSQL("DELETE FROM fault_scan_errorInfo");
			dao.database.execSQL("update sqlite_sequence set seq=0 where"
					+ " name='fault_scan_errorInfo'");
			dao.database.close();
			dao = new FaultScanErrorDao(activity);
			// All inserts share one transaction; if any insert throws, endTransaction runs without
			// setTransactionSuccessful and every insert is rolled back.
			dao.database.beginTransaction();
			try {
				for (FaultScanResponseBean error : (List<FaultScanResponseBean>) infos) {

					Object warr[] = { error.getTypeId(),
							error.getErrorCode(), error.getContent(),
							error.getRcvTime() };
					dao.database.execSQL("INSERT INTO fault_scan_errorInfo VALUES(null,?, ?, ?, ?)",
							warr);
				}
				dao.database.setTransactionSuccessful();
			} finally {
				dao.database.endTransaction();
			}
			dao.database.close();
			dao = new FaultScanErrorDao(activity);
			infos = dao.queryFaultScanErrors();
			dao.database.close();
		}
		return infos;
	}

	/**
	 * Zeroes every stored count. Then, for each returned error, it counts the stored errors of
	 * that type and writes the count back. For example, two errors of type A write A's count as 2,
	 * twice. A null list means no codes were found.
	 */
	public final void showFaultScanResult(List infos) {
		resetFaultNums();
		if (infos != null) {
			statusText.setText("已扫描到OBD故障码");
			for (int i = 0; i < infos.size(); i++) {
				FaultScanningInfo info = new FaultScanningInfo();
				info.setTypeId(((FaultScanResponseBean) infos.get(i)).getTypeId());
				String infoType = ((FaultScanResponseBean) infos.get(i)).getTypeId();

				FaultScanErrorDao dao = new FaultScanErrorDao(activity);
				Cursor cursor = dao.queryErrorsByTypeId(infoType);
				int faultsNum = cursor.getCount();
				dao.database.close();

				info.setNum(faultsNum);
				updateFaultNum(info);
			}
		} else {
			statusText.setText("未扫描到OBD故障码");
		}
		// Progress is forced to 100 whether or not codes were found, and the list is rebuilt from
		// the updated table.
		progress = 100;
		progressBar.setProgress(progress);

		List fscannings = this.loadFaultScanningInfos();
		faultAdapter = new FaultScanningAdapter(context, fscannings);
		faultListView.setAdapter(faultAdapter);
	}

	/**
	 * Starts FaultScanTask only for a non-null, non-empty car id. onClick passes (true, false) for
	 * a scan and (false, true) for a clear.
	 */
	private void requestFaultScan(String carID, boolean isScan, boolean isClearCode) {
		LogUtil.error(TAG, "requestFaultScan:carID:" + carID);
		LogUtil.error(TAG, "requestFaultScan:isScan:" + isScan);
		LogUtil.error(TAG, "requestFaultScan:isClearCode:" + isClearCode);
		LogUtil.error(TAG, "requestFaultScan:isScanHistory:" + false);
		LogUtil.error(TAG, "requestFaultScan:startTime:" + null);
		LogUtil.error(TAG, "requestFaultScan:endTime:" + null);
		if (carID != null && !"".equals(carID)) {
			scanTask = new FaultScanTask(this, activity, isClearCode, carID,isScan);
			scanTask.execute("");
		}
	}

	/**
	 * res must not be null, since it is unboxed. Nothing happens unless it is true. Result 1
	 * reports success, zeroes all counts and rebuilds the list; any other code reports failure;
	 * both set progress to 100.
	 */
	protected final void showCleanResult(Boolean res, int result) {
		if (res) {
			PromptDialog dialog = new PromptDialog(activity);
			dialog.setIcon(R.drawable.tools_prompt);
			if (result == 1) {
				if (res) {
					statusText.setText("清码成功");
					dialog.setStatusIcon(R.drawable.tools_prompt_successed);
					dialog.setMessage("清码成功！");
					dialog.show();

					resetFaultNums();
					List faultScannings = this.loadFaultScanningInfos();
					faultAdapter = new FaultScanningAdapter(context,
							faultScannings);
					faultListView.setAdapter(faultAdapter);

				}
			} else {
				statusText.setText("清码失败");
				dialog.setStatusIcon(R.drawable.tools_prompt_error);
				dialog.setMessage("清码失败！请重试");
				dialog.show();
			}
			progress = 100;
			progressBar.setProgress(progress);
		}
	}

	/**
	 * Returns the integer "Result" field of a JSON reply. Null or empty text, or text for which
	 * parseObjectOrNull gives null, yields -1; for example {"Result":1} gives 1.
	 */
	public static int parseResultCode(String jsonText) {
		if (jsonText != null && !"".equals(jsonText)) {
			JSONObject json = ResponseErrorHandler.parseObjectOrNull(jsonText);
			int result = json != null ? json.getIntValue("Result") : -1;
			LogUtil.error(TAG, "getResultCode:" + result);
			return result;
		}
		return -1;
	}

	private void startProgressTimer() {
		// Message 0 reposts itself every 300 ms, so one call keeps the bar rising by 1 per tick
		// until stopProgressTimer; from 0 it reaches 100 after about 30 s.
		handler.sendEmptyMessageDelayed(0, 300);
	}

	// Stops the progress bar updates (message 0)
	static void stopProgressTimer(FaultScanFragment fragment) {
		if (fragment.handler != null) {
			fragment.handler.removeMessages(0);
		}
	}

	// Stops the "checking <type>" status updates (message 1)
	static void stopTypeNameTimer(FaultScanFragment fragment) {
		if (fragment.handler != null) {
			fragment.handler.removeMessages(1);
		}
	}

	// Stops the scrolling list animation (message 2)
	static void stopListAnimation(FaultScanFragment fragment) {
		if (fragment.handler != null) {
			fragment.handler.removeMessages(2);
		}
	}

	/**
	 * Writes the info's num into every fault_scanningInfo row with its type id; a null info is
	 * ignored.
	 */
	private void updateFaultNum(FaultScanningInfo fscanningInfo) {
		if (fscanningInfo != null) {

			FaultScanInfoDao dao = new FaultScanInfoDao(context);

			ContentValues values = new ContentValues();
			values.put("num", Integer.valueOf(fscanningInfo.getNum()));
			LogUtil.debug("DBManager",
					String.valueOf(fscanningInfo.getTypeId()));
			dao.database.update("fault_scanningInfo", values, "typeId = ?",
					new String[] { fscanningInfo.getTypeId() });
			dao.database.close();
		}
	}

	/**
	 * Writes 0 as the num of every fault type in fault_scanningInfo.
	 */
	private void resetFaultNums() {
		List fscannings = this.loadFaultScanningInfos();
		for (int i = 0; i < fscannings.size(); i++) {
			FaultScanningInfo info = new FaultScanningInfo();
			info.setTypeId(((FaultScanningInfo) fscannings.get(i))
					.getTypeId());
			info.setNum(0);
			updateFaultNum(info);
		}
	}

	/**
	 * Each call opens a new DAO and closes its database before returning, so the list is a fresh
	 * read, distinct from the cached faultScanningInfos.
	 */
	final List loadFaultScanningInfos() {
		FaultScanInfoDao dao = new FaultScanInfoDao(context);
		List faultScannings = dao.queryFaultScanInfos();
		dao.database.close();
		return faultScannings;
	}

	/**
	 * Resets the bar to 0 and shows the not-scanned status only when the last scan task has
	 * finished; a running task or no task leaves the view as it is.
	 */
	public final void refreshScanStatus() {
		if (scanTask != null) {
			LogUtil.info(TAG, "taskFaultScan_states-------"
					+ scanTask.getStatus() + "~~~" + AsyncTask.Status.FINISHED);
			scanTask.getStatus();
			if (AsyncTask.Status.FINISHED == scanTask.getStatus()) {
				progressBar.setProgress(0);
				statusText.setText("未扫描OBD故障码！");
			}

		}
	}

	/**
	 * Turns back on the three buttons that disableButtons turns off while a scan or clear runs.
	 */
	static void enableButtons(FaultScanFragment fragment) {
		fragment.scanImageView.setEnabled(true);
		fragment.cleanButton.setEnabled(true);
		fragment.historyButton.setEnabled(true);
	}

	private void disableButtons() {
		scanImageView.setEnabled(false);
		cleanButton.setEnabled(false);
		historyButton.setEnabled(false);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (scanTask != null) {
			// cancel(true) lets the running scan task be interrupted when the fragment is
			// destroyed.
			scanTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		AlertDialogBuilder builder = null;
		switch (v.getId()) {
		case R.id.imageView_vehicle_scanning:
			// A scan needs a car, an activated car and a bound type list; each missing one shows a
			// warning and stops here.
			if (!CarInfoDao.hasCarInfo()) {
				PromptDialog.getInstance(activity).show(R.drawable.tools_prompt_warning,
						"请添加车辆！");
				return;
			}
			if (!UserSessionManager.isCurrentCarActivated()) {
				PromptDialog.getInstance(activity).show(R.drawable.tools_prompt_warning,
						"请激活车辆！");
				return;
			}
			// faultAdapter stays null until a fault type list has been bound to the list view.
			if (faultAdapter == null) {
				PromptDialog.getInstance(activity).show(R.drawable.tools_prompt_warning,
						"无检测项目！");
				return;
			}
			scanStopped = false;
			// One full turn per second about the image centre, repeating without end.
			scanAnimation = new RotateAnimation(0f, 360f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			scanAnimation.setInterpolator(new LinearInterpolator());
			scanAnimation.setRepeatCount(Animation.INFINITE);
			scanAnimation.setDuration(1000);
			scanImageView.setImageResource(R.drawable.scanning_states);
			scanImageView.startAnimation(scanAnimation);
			// Counters are reset before the timers start, so messages 1 and 2 begin from the first
			// type and the first row.
			progress = 0;
			scanIndex = 0;
			animIndex = 0;
			progressBar.setProgress(progress);
			// Type names start after 1 s, progress after 300 ms and the list animation after 10
			// ms.
			handler.sendEmptyMessageDelayed(1, 1000);
			startProgressTimer();
			handler.sendEmptyMessageDelayed(2, 10);

			requestFaultScan(carId, true, false);

			animationListView.setVisibility(View.VISIBLE);
			// Message 2 reads historyAdapter's count; it only runs after this click handler
			// returns on the same thread, so the adapter is set by then.
			historyAdapter = new FaultCodeAdapter(activity);
			animationListView.setAdapter(historyAdapter);

			this.disableButtons();
			break;

		case R.id.button_history_fault:
			// The phone request runs in the background, so the check below still sees an empty
			// number on this same press.
			if (consultPhone == null || consultPhone.length() == 0) {
				consultDialog = new WaitRotateDialog(activity);
				consultDialog.setCanceledOnTouchOutside(false);
				consultDialog.showMessage("正在获取咨询电话...");
				requestConsultPhone();
			}

			// Clearing this flag stops later resumes from resending the DTC and phone requests.
			initialized = false;
			if (consultPhone == null || consultPhone.equals("")) {
				PromptDialog.getInstance(activity).show(R.drawable.tools_prompt_warning,
						"无咨询号码！");
				return;
			}

			builder = new AlertDialogBuilder(activity);
			builder.setTitle("咨询");
			builder.setMessage("是否呼叫" + consultPhone);
			builder.setPositiveButton("确定", new CallDialogListener(this))
					.setNegativeButton("取消", new CancelDialogListener(this))
					.create().show();
			break;

		case R.id.button_clean_code:
			if (!CarInfoDao.hasCarInfo()) {
				PromptDialog.getInstance(activity).show(R.drawable.tools_prompt_warning,
						"请添加车辆！");
				return;
			}
			if (!UserSessionManager.isCurrentCarActivated()) {
				PromptDialog.getInstance(activity).show(R.drawable.tools_prompt_warning,
						"请激活车辆！");
				return;
			}
			if (faultAdapter == null) {
				PromptDialog.getInstance(activity).show(R.drawable.tools_prompt_warning,
						"无检测项目！");
				return;
			}
			statusText.setText("正在清码中...");
			progress = 0;
			progressBar.setProgress(progress);
			startProgressTimer();
			// The clear request reads the car id again through getCurrentObjectIdOrNone instead of
			// using the value read in onResume.
			carId = String.valueOf(UserSessionManager
					.getCurrentObjectIdOrNone());
			requestFaultScan(carId, false, true);
			this.disableButtons();
			break;

		case R.id.imageView_cleancode_introdition:
			builder = new AlertDialogBuilder(activity);
			builder.setTitle("清码说明");
			builder.setMessage("清码：清除车辆所记忆的故障信息");
			builder.setPositiveButton("确定", new DismissDialogListener(this))
					.create().show();
			break;
		case R.id.linearLayout_load_view:
			requestDtcTypes();
			break;
		default:
			break;
		}

	}
}
