/*
 * Shows the maintenance reminder panel inside a fragment and reloads its data each time the
 * fragment resumes. loadRemindData picks the device id, starts CallTelTask after emptying
 * telephone, builds a URL-encoded maintenance request and runs MaintenanceInfoTask on it. The two
 * buttons open the booking screen with the current telephone, or the rebook screen with the
 * mileage of the last reminder record. onDestroy cancels the most recent reminder task.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tools.bean.BeanTool;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.RemindMaintenanceInfo;
import com.caltemex.obdprj.http.bean.CarMaintenance1Bean;
import com.caltemex.obdprj.ui.CarMainteBookUI;
import com.caltemex.obdprj.ui.CarMainteRebookUI;

import java.util.List;

public class MaintenanceFragment extends BaseFragment implements View.OnClickListener {

	static final String TAG = MaintenanceFragment.class.getSimpleName();

	public static int pendingCount = 0;

	/** 服务电话 */
	String telephone = "";

	/** 保养信息请求地址 */
	private String url = "";
	/**
	 * 设备id
	 */
	int objectId = -1;
	/**
	 * 总里程
	 */
	String totalMileageText = "";
	int refreshInterval = 5;
	boolean loaded = false;

	/** 保养信息查询任务 */
	MaintenanceInfoTask remindTask = null;

	/**
	 * Reminder records, read in onClick as RemindMaintenanceInfo; the last element supplies the
	 * mileage passed to the rebook screen.
	 */
	List remindInfos = null;

	// 上次保养
	TextView lastTimeView;
	// 当前油耗
	TextView fuelNowView;
	// 上次保养里程
	TextView lastMileageView;
	// 距上次保养里程
	TextView nextFuelView;
	// 保养剩余燃油
	TextView remainingFuelView;
	// 保养剩余项目
	TextView remainingProjectView;
	// 电话预约按钮
	View bookingButton;
	// 我要保养按钮
	View maintainButton;

	private FrameLayout contentLayout;
	private View remindView;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		System.out.println("Fragment-->onCreateView");

		// attachToRoot is false because the fragment system adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.ui_car_maintentance, container, false);

		contentLayout = (FrameLayout)view.findViewById(R.id.frameLayout_dravingstates_content);
		// The reminder view is inflated separately and added to the frame layout, so the text
		// views and buttons below are looked up on remindView, not on view.
		remindView = LayoutInflater.from(context).inflate(R.layout.draving_maintenance_remind_view, null);
		contentLayout.addView(remindView);

		fuelNowView = (TextView) remindView.findViewById(R.id.textView_now_fuel_content);
		lastMileageView = (TextView) remindView.findViewById(R.id.textView_last_mileage_content);
		lastTimeView = (TextView) remindView.findViewById(R.id.textView_last_time_content);
		nextFuelView = (TextView) remindView.findViewById(R.id.textView_next_fuel_content);
		remainingFuelView = (TextView) remindView.findViewById(R.id.textView_remaining_fuel_content);
		remainingProjectView = (TextView) remindView.findViewById(R.id.textView_remaining_project_content);
		bookingButton = remindView.findViewById(R.id.button_telephone_booking);
		maintainButton = remindView.findViewById(R.id.button_have_to_maintan);
		// The fragment handles both buttons itself and tells them apart by view id in onClick.
		bookingButton.setOnClickListener(this);
		maintainButton.setOnClickListener(this);
		return view;
	}

	@Override
	protected final void initViews() {
	}

	@Override
	protected final void bindListeners() {
	}

	@Override
	protected final void initData() {
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		// Reloading on every resume refreshes the panel after returning from the booking or rebook
		// screen.
		super.onResume();
		// 加载提醒内容
		loadRemindData();
	}

	public final void loadRemindData() {
		// Starts from the session's device id; it is replaced below only when the intent carries
		// an "id" extra other than -1.
		objectId = UserSessionManager.getCurrentObjectIdOrNone();

		// 获取服务电话
		telephone = "";
		// telephone is emptied first, so a booking tap made before anything sets it again passes
		// an empty number.
		new CallTelTask(this, activity).execute("");

		LogUtil.error(TAG, "initRemind");
		// -1 is the default returned when the intent has no "id" extra.
		int objId = activity.getIntent().getIntExtra("id", -1);
		LogUtil.error(TAG, "objId" + String.valueOf(objId));
		if (objId != -1) {
			objectId = objId;
		}
		LogUtil.error(TAG, "objectId" + objectId);
		String userName = UserSession.getUserName();
		CarMaintenance1Bean bean = new CarMaintenance1Bean();
		bean.setFunType("maintenance");
		bean.setUserName(userName);
		bean.setObjectID(objectId);
		// The bean's fields are URL-encoded in the configured request encoding and appended
		// directly to the base URL.
		String urlParame = BeanTool.toURLEncoder(bean,
				NetConfig.getRequestEncoding());
		LogUtil.error(TAG, "urlParame:" + urlParame);
		url = PersonalUrls.getVehicleRescueUrl() + urlParame;
		LogUtil.error(TAG, "url:" + url);
		// Each load makes a new task and overwrites remindTask, so onDestroy can cancel only the
		// latest one.
		remindTask = new MaintenanceInfoTask(this, activity);
		remindTask.execute(url);
	}

	// 显示预约和保养按钮
	static void showButtons(MaintenanceFragment fragment) {
		// Does nothing until onCreateView has found both buttons.
		if (fragment.bookingButton != null && fragment.maintainButton != null) {
			fragment.bookingButton.setVisibility(View.VISIBLE);
			fragment.maintainButton.setVisibility(View.VISIBLE);
		}
	}

	// 隐藏预约和保养按钮
	static void hideButtons(MaintenanceFragment fragment) {
		// Same guard as showButtons: both buttons must already have been found.
		if (fragment.bookingButton != null && fragment.maintainButton != null) {
			fragment.bookingButton.setVisibility(View.INVISIBLE);
			fragment.maintainButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Parses the mileage only to test its sign: a negative value such as "-1" gives "--", and
	 * anything else, such as "1234.5", is returned exactly as given. A null or non-numeric string
	 * throws from Double.valueOf.
	 */
	static String formatMileage(String mileageStr) {
		double mileage = Double.valueOf(mileageStr);
		if (mileage < 0) {
			return "--";
		}
		return mileageStr;
	}


	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.button_telephone_booking:
				Intent bookIntent = new Intent();
				bookIntent.setClass(activity, CarMainteBookUI.class);
				bookIntent.putExtra("telephoneNumber", telephone);
				LogUtil.error(TAG, "putExtra telephoneNumber:" + telephone);
				startActivity(bookIntent);
				break;
			case R.id.button_have_to_maintan:
				maintainButton.setEnabled(true);
                Intent rebookIntent = new Intent();
				// With no reminder records, the rebook screen opens without a "totalMileage"
				// extra.
				if(remindInfos != null && remindInfos.size() > 0) {
					RemindMaintenanceInfo info = (RemindMaintenanceInfo)remindInfos.get(remindInfos.size() - 1);
					String totalMileage = formatMileage(info.getMileage());
					rebookIntent.putExtra("totalMileage", totalMileage);
				}
                rebookIntent.setClass(context, CarMainteRebookUI.class);
                startActivity(rebookIntent);
				break;
			default:
				break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// remindTask stays null if loadRemindData never ran, so the null check prevents a crash on
		// early destruction.
		if (remindTask != null) {
			remindTask.cancel(true);
		}
		super.onDestroy();
	}

}
