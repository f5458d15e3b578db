/*
 * Second step of car binding: collects a terminal number and mileage, submits them through a
 * loader, stores the activation in the local CarInfo table and moves on. initViews, bindListeners
 * and initData set up the views, click handlers, intent values and prompt dialog, and the
 * listeners and loader callbacks reach back into its package-private fields. sourceId is static,
 * so FinishClickListener reads whatever the latest initData stored. After a successful bind,
 * saveBinding updates the row for carId and openNextPage leaves for the violation query or the car
 * management screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tools.app.AbsUI;
import com.tools.sqlite.SQLiteSingle;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.CarBindsSecond1Bean;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.ui.CarManageUI;
import com.caltemex.obdprj.ui.ViolationQueryUI;

import java.util.List;

public class BindSecondFragment extends BaseFragment  {
	public static final String TAG = BindSecondFragment.class.getSimpleName();
	/**
	 * Shared across instances; defaults to 9 when the intent has no key_ID. A value of 10 hides
	 * the jump and blank buttons, and 9 routes the next page to violation query.
	 */
	public static int sourceId;
	Button finishButton;
	/** 终端号 */
	EditText terminalNoInput;
	/** 扫描终端号 */
	Button scanButton;
	/** 行驶里程 */
	EditText mileageInput;
	/** 跳过下一步 */
	Button jumpButton;
	/** 与跳过按钮一起隐藏的占位Button */
	Button blankButton;
	/** 激活码问号图标帮助 */
	LinearLayout terminalHelpLayout;
	/** 公共对话框 */
	PromptDialog prompt;
	// ------------------------------------------
	/** 设置绑定的车牌 */
	String carNum;
	/** 设置绑定的车的编号 */
	int carId;
	AbsTaskHttpWait loadTask = null;
	private LoaderManager.LoaderCallbacks loaderCallbacks;
	/**
	 * One loader id is reused for init, restart and destroy.
	 */
	private int loaderId = 0;
	/** 注册车辆激活用的信息（终端号） */
	public CarBindsSecond1Bean bindBean = null;
	/** 为true时使用车辆编号11 */
	boolean useNewCarId = false;
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		LogUtil.error(TAG, "onCreateView(3)");
		return inflater.inflate(R.layout.car_bind_view_second, container, false);
	}
	@Override
	protected final void initViews() {
		// Views are looked up through the activity's hierarchy rather than through the fragment's
		// root view.
		mileageInput = (EditText) activity.findViewById(R.id.edit_car_bind_melieage);
		terminalNoInput = (EditText) activity.findViewById(R.id.edit_car_bind_TerminalNo);
		scanButton = (Button) activity.findViewById(R.id.btn_scanning_activationnum);
		jumpButton = (Button) activity.findViewById(R.id.btn_carbind_jump);
		finishButton = (Button) activity.findViewById(R.id.btn_carbind_finish);
		blankButton = (Button) activity.findViewById(R.id.btn_blank);
		terminalHelpLayout = (LinearLayout) activity.findViewById(R.id.btn_car_terminal_asking);
	}
	@Override
	protected final void bindListeners() {
		scanButton.setOnClickListener(new ScanClickListener(this));
		terminalHelpLayout.setOnClickListener(new HelpClickListener(this));
		jumpButton.setOnClickListener(new BackClickListener3(this));
		finishButton.setOnClickListener(new BindClickListener(this));
	}
	@Override
	protected final void initData() {
		Intent intent = activity.getIntent();
		sourceId = intent.getIntExtra("key_ID", 9);
		carNum = intent.getStringExtra("key_carnum");
		carId = intent.getIntExtra("key_car_idd", 0);
		LogUtil.info(TAG, "id===" + sourceId);
		LogUtil.info(TAG, "carID===" + carId);
		if (sourceId == 10) {
			jumpButton.setVisibility(View.GONE);
			blankButton.setVisibility(View.GONE);
		}
		// Created after initViews and shared by the validation messages in BindClickListener and
		// by showResult.
		prompt = new PromptDialog(context);
		prompt.setIcon(R.drawable.tools_prompt);
		prompt.setStatusIcon(R.drawable.tools_prompt_warning);
		initLoaderCallbacks();
	}
	private void initLoaderCallbacks() {
		// Creates the callbacks only once; submitBind calls this again so a submit still finds
		// callbacks in place.
		if (loaderCallbacks == null) {
			loaderCallbacks = new BindLoaderCallbacks(this);
		}
	}
	/**
	 * Maps the server err code to a message. Success gets the success icon and every other code
	 * the error icon. An unlisted code shows an empty message, and a null bean shows nothing.
	 */
	protected final void showResult(ErrorMsgBean bean) {
		if (bean != null) {
			int err = bean.getErr();
			String errMsg = "";
			prompt.setStatusIcon(R.drawable.tools_prompt_error);
			if (err == -1) {// -1 查询出错
				errMsg = "查询出错";
			} else if (err == 0) {
				errMsg = "终端号错误";
			} else if (err == 1) {// 激活成功
				errMsg = "激活成功";
				prompt.setStatusIcon(R.drawable.tools_prompt_successed);
			} else if (err == -3) {// -3 终端号不存在
				errMsg = "终端号不存在";
			} else if (err == -4) {// 车辆不在线
				errMsg = "车辆不在线";
			} else if (err == -5) {// 车辆已激活
				errMsg = "车辆已激活";
			} else if (err == -6) {// 车辆已被激活，请重新登录
				errMsg = "车辆已被激活，请重新登录";
			}
			prompt.setMessage(errMsg);
			prompt.show();
		}
	}
	/**
	 * 在本地数据库的车辆列表中查找ObjectID相同的车辆，找到则删除
	 * @param objId 服务器的ObjectID
	 * @param keepCarId 本次绑定的车辆，不删除
	 * @return 是否发现本地存在这辆车
	 */
	private static boolean findLocalCar(int objId, int keepCarId) {
		boolean find = false;
		// An objId of 0, the parse fallback in saveBinding, skips the search entirely.
		if (objId != 0) {
			List<CarInfo> cars = CarInfoDao.queryAllCars();
			if (cars != null && cars.size() > 0) {
				for (CarInfo car : cars) {
					// Only the first match whose car id differs from keepCarId is deleted, then
					// the loop stops.
					if (objId == car.getObjectID() && car.getCarID() != keepCarId) {
						find = true;
						CarInfoDao.deleteCar(car);
						break;
					}
				}
			}
		}
		return find;
	}
	public final void saveBinding(final String objIdStr) {
		// 更新当前车状态、终端号、ObjectID、mileage
		CarInfo car = new CarInfo();
		car.setTerminalNo(bindBean.getTerminalNo());
		car.setIsActivation("1");
		car.setReserve1(bindBean.getMileage());
		// This object only carries the values to write; carID is not among the updated columns, so
		// the 0 set here is never written.
		car.setCarID(0);
		int objId = 0;
		try {
			// Null or non-numeric text leaves objId at 0; for example "57" gives 57 and "ok" gives
			// 0.
			objId = Integer.valueOf(objIdStr);
		} catch (Exception e) {
		}
		prompt.setMessage("objId = " + objId);
		LogUtil.info(TAG, "打印数据库信息");
		SQLiteSingle.getInstance().printTable("CarInfo");
		// Removes any other local car already holding this object id before this car's row takes
		// it.
		findLocalCar(objId, carId);
		car.setObjectID(objId);
		// Only the row matching the intent's carId is updated, in the columns named in the call.
		SQLiteSingle.getInstance().update(car, "carID=" + carId, "TerminalNo", "IsActivation", "reserve1", "ObjectID");
		LogUtil.info(TAG, "打印数据库信息");
		SQLiteSingle.getInstance().printTable("CarInfo");
	}
	public final void openNextPage() {
		// Source 9 leads to violation query and any other source to car management; the new screen
		// is started before this activity is stopped.
		if (sourceId == 9) {
			AbsUI.startClearTopUI(activity, ViolationQueryUI.class);
		} 
		else {
			AbsUI.startClearTopUI(activity, CarManageUI.class);
		}
		// 关闭不必要的UI
		AbsUI.stopUI(activity);
	}
	boolean firstLoad = true;
	public final void submitBind() {
		initLoaderCallbacks();
		// The first submit uses initLoader; later submits use restartLoader, so a new request is
		// made even if a loader with this id still exists.
		if (firstLoad) {
			getLoaderManager().initLoader(loaderId, null, loaderCallbacks);
			firstLoad = false;
		} else {
			getLoaderManager().restartLoader(loaderId, null, loaderCallbacks);
		}
	}
	protected boolean canGoBack = true;
	protected boolean canSubmit = true;
	@Override
	public void onDestroy() {
		LogUtil.error(TAG, "onDestroy(end)");
		// Destroying the loader keeps a pending result from reaching the callbacks after the
		// fragment is gone.
		getLoaderManager().destroyLoader(loaderId);
		super.onDestroy();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 matches the scan started by ScanClickListener; the scanned value, when
		// present, fills the terminal number field.
		if (resultCode == Activity.RESULT_OK && requestCode == 2) {
			Bundle bundle = data.getExtras();
			String activationnum = bundle.getString("activationnum");
			if (activationnum != null) {
				terminalNoInput.setText(activationnum);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
