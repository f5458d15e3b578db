/*
 * Collects a vehicle's binding details on one form, checks them and sends them to the server
 * through a loader. Brand, series and model come from picker activities whose results arrive in
 * onActivityResult, and the VIN can come from a scan activity. Three dates come from date pickers
 * whose listeners write back into package-visible fields. Tapping next runs collectInput, which
 * fills bindBean; CarBindLoaderCallbacks2 then creates CarBindLoader2 to send that bean, and on
 * success calls back into showBindResult and saveCarInfo before opening the second binding screen.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tools.sqlite.SQLiteSingle;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.CarBindsFirst1Bean;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.ui.CaptureActivity;
import com.caltemex.obdprj.ui.CarBrandsUI;
import com.caltemex.obdprj.ui.CarModelsUI;
import com.caltemex.obdprj.ui.CarTypesUI;

import java.io.UnsupportedEncodingException;
import java.util.Date;

public class CarBindFragment2 extends BaseFragment implements View.OnClickListener {
	public static final String TAG = CarBindFragment2.class.getSimpleName();
	private EditText carNumberEdit;
	private EditText brandsEdit;
	private EditText typeEdit;
	private EditText modelsEdit;
	private EditText engineNumberEdit;
	private EditText vinEdit;
	private EditText shopDatetimeEdit;
	private EditText phoneEdit;
	private Button vinScanButton;
	private Button nextButton;
	private LinearLayout brandsLayout;
	private LinearLayout typeLayout;
	private LinearLayout modelsLayout;
	private LinearLayout vinAskLayout;
	private LinearLayout engineAskLayout;
	private LinearLayout shopDatetimeLayout;
	private LinearLayout safetyDatetimeLayout;
	private LinearLayout examinedDatetimeLayout;
	private LinearLayout phoneAskLayout;
	/**
	 * Value of the key_ID extra, 9 when absent; passed on unchanged to the second binding screen
	 * after a successful bind.
	 */
	int intentId;
	String brandName;
	String typeName;
	String modelName;
	/**
	 * Ids returned by the brand, series and model pickers; they stay 0 until a picker returns, and
	 * collectInput writes them into bindBean as strings.
	 */
	int brandId;
	int typeId;
	int modelId;
	// Display Prompt
	PromptDialog prompt;

	/**
	 * Last brand and series names returned by the pickers, starting empty so that a first pick of
	 * any non-empty name counts as a change and clears the dependent fields.
	 */
	private String lastBrandName = "";
	private String lastTypeName = "";
	// async task http data update
	AbsTaskHttpWait httpTask = null;
	private LoaderManager.LoaderCallbacks loaderCallbacks;
	private int loaderId = 0;
	/**
	 * Purchase date as last set through setShopDatetime; the purchase date picker opens on this
	 * value, not on the field text.
	 */
	private String selectedShopDate;
	/**
	 * Chooses initLoader on the first send and restartLoader on later ones, so each tap of next
	 * issues a new request with the current bindBean.
	 */
	boolean firstLoad = true;

	/**
	 * Built by collectInput, read by CarBindLoader2 to form the request and by
	 * CarBindLoaderCallbacks2 for the plate number; null until the first successful check.
	 */
	public CarBindsFirst1Bean bindBean = null;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.error(TAG, "onCreateView(3)");
		View v = inflater.inflate(R.layout.car_bind_view, container, false);
		
		return v;
	}

	@Override
	protected void initViews() {
		// Views are looked up through the hosting activity rather than through the view returned
		// by onCreateView, so the layout must already be attached to the activity.
		carNumberEdit = (EditText) activity
				.findViewById(R.id.editText_car_number);
		brandsEdit = (EditText) activity
				.findViewById(R.id.editText_car_brands);
		typeEdit = (EditText) activity
				.findViewById(R.id.editText_car_type);
		modelsEdit = (EditText) activity
				.findViewById(R.id.editText_car_models);
		engineNumberEdit = (EditText) activity
				.findViewById(R.id.editText_car_bind_engine_number);
		vinEdit = (EditText) activity
				.findViewById(R.id.editText_car_bind_vin);
		shopDatetimeEdit = (EditText) activity
				.findViewById(R.id.editText_car_shop_datetime);
		examinedDatetimeEdit = (EditText) activity.findViewById(R.id.editText_exmined_datetime);
		safetyDatetimeEdit = (EditText) activity.findViewById(R.id.editText_safety_datetime);
		phoneEdit = (EditText) activity
				.findViewById(R.id.edit_car_bind_phone_num);
		vinScanButton = (Button) activity
				.findViewById(R.id.button_vin_scanning);
		nextButton = (Button) activity
				.findViewById(R.id.btn_car_bind_next);
		brandsLayout = (LinearLayout) activity.findViewById(R.id.btn_car_brands);
		typeLayout = (LinearLayout) activity.findViewById(R.id.btn_car_type);
		modelsLayout = (LinearLayout) activity.findViewById(R.id.btn_car_models);
		vinAskLayout = (LinearLayout) activity.findViewById(R.id.btn_car_vin_asking);
		engineAskLayout = (LinearLayout) activity.findViewById(R.id.btn_car_engine_asking);
		shopDatetimeLayout = (LinearLayout) activity
				.findViewById(R.id.btn_car_shop_datetime);
		safetyDatetimeLayout = (LinearLayout) activity.findViewById(R.id.btn_safety_datetime);
		examinedDatetimeLayout = (LinearLayout) activity.findViewById(R.id.btn_exmined_datetime);
		phoneAskLayout = (LinearLayout) activity
				.findViewById(R.id.btn_car_phone_asking);
	}

	@Override
	protected void bindListeners() {
		// Both the text field and the surrounding layout of each picker row route to onClick,
		// which treats either as the same tap.
		brandsEdit.setOnClickListener(this);
		typeEdit.setOnClickListener(this);
		modelsEdit.setOnClickListener(this);
		shopDatetimeEdit.setOnClickListener(this);
		safetyDatetimeEdit.setOnClickListener(this);
		examinedDatetimeEdit.setOnClickListener(this);
		brandsLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		modelsLayout.setOnClickListener(this);
		vinScanButton.setOnClickListener(this);
		shopDatetimeLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		vinAskLayout.setOnClickListener(this);
		engineAskLayout.setOnClickListener(this);
		phoneAskLayout.setOnClickListener(this);
		safetyDatetimeLayout.setOnClickListener(this);
		examinedDatetimeLayout.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Intent in = activity.getIntent();
		intentId = in.getIntExtra("key_ID", 9);
		// The device's line number, when the platform reports one, prefills the phone field;
		// otherwise the field is left for the user.
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
		String phone = tm.getLine1Number();
		if (!isEmpty(phone)) {
			phoneEdit.setText(phone);
		}

		// All three dates start at today, so each picker has a date to open on and the date checks
		// in collectInput pass unless a date is cleared.
		setShopDatetime(DateUtil.nowDate());
		examinedDate = DateUtil.nowDate();
		examinedDatetimeEdit.setText(DateUtil.nowDate());
		safetyDate = DateUtil.nowDate();
		safetyDatetimeEdit.setText(DateUtil.nowDate());
		prompt = new PromptDialog(context);
		prompt.setIcon(R.drawable.tools_prompt);
		prompt.setStatusIcon(R.drawable.tools_prompt_warning);

		// The callbacks are created once and reused, keeping the same object bound to loaderId
		// across sends.
		if (loaderCallbacks == null) {
			loaderCallbacks = new CarBindLoaderCallbacks2(this);
		}
	}

	
	/**
	 * Reads every field and checks them in a fixed order, showing the prompt for the first missing
	 * value and returning false; only when all ten values are present does it build a new
	 * bindBean. Example: with a plate and brand filled but no series, the series prompt is shown
	 * and no later field is checked.
	 */
	private boolean collectInput() {
		// 获取编辑框的数据 isSaveToBean
				LogUtil.error(TAG, "获取编辑框的数据  isSaveToBean...........");
				String carNumber = null;
				try {
					// The plate text is re-decoded with the default network encoding; if that
					// encoding is unsupported, carNumber stays null and the plate check fails.
					carNumber = new String(carNumberEdit.getText().toString().trim().getBytes(),NetConfig.getDefaultEncoding());
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				brandName = brandsEdit.getText().toString().trim();
				typeName = typeEdit.getText().toString().trim();
				modelName = modelsEdit.getText().toString().trim();
				String vin = vinEdit.getText().toString().trim();
				String engineNumber = engineNumberEdit.getText().toString().trim();
				String shopDatetime = shopDatetimeEdit.getText().toString().trim();
				String phone = phoneEdit.getText().toString().trim();
		// 输入数据检查
		boolean checkOk = false;
		if (isEmpty(carNumber)) {
			prompt.setMessage("请输入车牌号码！");
			prompt.show();
		} else if (isEmpty(brandName)) {
			prompt.setMessage("请选择车辆品牌！");
			prompt.show();
		} else if (isEmpty(typeName)) {
			prompt.setMessage("请选择车系！");
			prompt.show();
		} else if (isEmpty(modelName)) {
			prompt.setMessage("请选择车型！");
			prompt.show();
		} else if (isEmpty(vin)) {
			prompt.setMessage("请输入VIN码！");
			prompt.show();
		} else if (isEmpty(engineNumber)) {
			prompt.setMessage("请输入发动机号！");
			prompt.show();
		} else if (isEmpty(phone)) {
			prompt.setMessage("请输入手机号码！");
			prompt.show();
		} else if (isEmpty(shopDatetime)) {
			prompt.setMessage("请选择购车日期！");
			prompt.show();
		} else if (isEmpty(examinedDate)) {
			prompt.setMessage("请选择年审日期！");
			prompt.show();
		} else if (isEmpty(safetyDate)) {
			prompt.setMessage("请选择保险日期！");
			prompt.show();
		} else {
			// checkOk is set before the bean is filled, so an exception while filling it is only
			// printed and true is still returned.
			checkOk = true;
			// 把编辑框的数据按照要求保存bean对象
			try {
				bindBean = new CarBindsFirst1Bean();
				bindBean.setType("BindObject");
				bindBean.setBrandId(isEmpty(String.valueOf(brandId))?"":String.valueOf(brandId));
				bindBean.setModeID(isEmpty(String.valueOf(modelId))?"":String.valueOf(modelId));
				bindBean.setTypeID(isEmpty(String.valueOf(typeId))?"":String.valueOf(typeId));
				bindBean.setExminedTime(examinedDate);
				bindBean.setSafetyDate(safetyDate);
				bindBean.setBuyingTime(shopDatetime);
				bindBean.setVehicle(carNumber);
				bindBean.setVIN(vin);
				bindBean.setEngineCode(engineNumber);
				bindBean.setPhone(phone);
				// Terminal number, mileage and DTCcodeRate are sent empty at this step.
				bindBean.setTerminalNo("");
				bindBean.setMileage("");
				bindBean.setDTCcodeRate("");
				LogUtil.error(TAG,"userName======"+UserSession.getUserName());
				// The user name is set only when the session has one; otherwise it is left unset
				// on the bean.
				if (!isEmpty(UserSession.getUserName())) {
					bindBean.setUserName(UserSession.getUserName());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return checkOk;
	}


	/**
	 * Called by CarBindLoaderCallbacks2 after a successful bind, with the server message as the
	 * car id. Stores the plate, brand, series (in reserve3) and model (in reserve2) locally, then
	 * syncs the current car. A non-numeric id shows a prompt and the row is still stored with car
	 * id 0.
	 */
	public final void saveCarInfo(String carIdText) {
		// save car information to database
		CarInfo carInfo = new CarInfo();
		carInfo.setVehicleNum(bindBean.getVehicle());
		carInfo.setBrand(brandName);
		carInfo.setReserve3(typeName);
		carInfo.setReserve2(modelName);

		int carId = 0;
		try {
			carId = Integer.valueOf(carIdText);
		} catch (Exception e) {
			prompt.setMessage("carId==0");
			prompt.show();
			carId = 0;
		}
		carInfo.setCarID(carId);
		SQLiteSingle.getInstance().insert(new CarInfo[]{carInfo});
		LogUtil.error(TAG, "打印数据库信息");
		SQLiteSingle.getInstance().printTable(CarInfo.class);

		UserSessionManager.syncCurrentCar();
	}


	/**
	 * Maps the server's err code to a message: 1 is success with the success icon, while 0, -1,
	 * -2, -3, -4 and -5 each have an error text with the error icon. Any other code shows an empty
	 * message with the error icon, and a null bean shows nothing.
	 */
	protected final void showBindResult(ErrorMsgBean errorMsgBean) {
		String errMsg = "";
		if (errorMsgBean != null) {
			int err = errorMsgBean.getErr();
			prompt.setStatusIcon(R.drawable.tools_prompt_error);

			if (err == -2) {
				errMsg = "用户不存在";
			} else if (err == -1) {
				errMsg = "查询失败!请重试";
			} else if (err == 0) {
				errMsg = "绑定失败!请重试";
			} else if (err == 1) {
				errMsg = "绑定成功";
				prompt.setStatusIcon(R.drawable.tools_prompt_successed);
			} else if (err == -3) {
				errMsg = "终端号不存在";
			} else if (err == -4) {
				errMsg = "车辆不在线";
			} else if (err == -5) {
				errMsg = "车牌已经存在";
			}
			prompt.setMessage(errMsg);
			prompt.show();
		}
	}

	/**
	 * Keeps the stored date and the displayed text in step, since the picker opens from
	 * selectedShopDate.
	 */
	protected final void setShopDatetime(String shopdatetime) {
		selectedShopDate = shopdatetime;
		shopDatetimeEdit.setText(shopdatetime);
	}

	/**
	 * Receives the date chosen in the purchase date picker.
	 */
	private DatePickerDialog.OnDateSetListener shopDateListener = new ShopDateListener(
			this);
	/**
	 * Written through ExaminedDateListener and SafetyDateListener, which reach these
	 * package-visible fields directly; collectInput copies them into bindBean.
	 */
	String examinedDate = "";
	String safetyDate = "";
	EditText examinedDatetimeEdit;
	EditText safetyDatetimeEdit;

	@Override
	public void onClick(View v) {
		// Series needs a brand and model needs a series, judged by the displayed text; request
		// codes 3, 4, 5 and 1 select the branch later taken in onActivityResult.
		if (v == brandsEdit || v == brandsLayout) {
			Intent intent = new Intent(activity, CarBrandsUI.class);
			startActivityForResult(intent, 3);
		} else if (v == typeEdit || v == typeLayout) {
			String bstring = brandsEdit.getText().toString();
			if (isEmpty(bstring)) {
				prompt.setMessage("请选择车辆品牌！");
				prompt.show();
				return;
			}
			Intent intent = new Intent(activity, CarTypesUI.class);
			startActivityForResult(intent, 4);
		} else if (v == modelsEdit || v== modelsLayout) {
			String tstring = typeEdit.getText().toString();
			if (isEmpty(tstring)) {
				prompt.setMessage("请选择车系！");
				prompt.show();
				return;
			}
			Intent intent = new Intent(activity, CarModelsUI.class);
			startActivityForResult(intent, 5);
		} else if (v == vinScanButton) {
			Intent intent = new Intent(activity, CaptureActivity.class);
			startActivityForResult(intent, 1);
		} else if (v == vinAskLayout) {
			ImageView img = new ImageView(activity);
			// A fixed 300 by 300 pixel help image shown inside the dialog.
			ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(300, 300);
			img.setLayoutParams(viewParams);
			img.setImageResource(R.drawable.image_vin);
			new AlertDialogBuilder(activity).setTitle("VIN码解答")
			.setView(img)
			.setMessage("输入车架号(VIN码)才能获得准确的违章信息,车架号(VIN码)可在行驶证中查看").setPositiveButton("确定", null)
			.create().show();
		} else if (v == engineAskLayout) {
			ImageView img = new ImageView(activity);
			ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(300, 300);
			img.setLayoutParams(viewParams);
			img.setImageResource(R.drawable.image_engine);
			new AlertDialogBuilder(activity).setTitle("发动机号解答")
			.setView(img)
			.setMessage("部分省市的车辆违章信息需要发动机号，发动机号可在行驶证中查看").setPositiveButton("确定", null)
			.create().show();
		} else if (v == phoneAskLayout) {
			new AlertDialogBuilder(activity).setTitle("手机号码解答")
			.setMessage("手机号码用于接收重要报警信息").setPositiveButton("确定", null)
			.create().show();
		} else if (v == shopDatetimeEdit || v == shopDatetimeLayout) {
			// Date.getYear counts from 1900 while DatePickerDialog wants the full year; months are
			// zero-based in both. Example: 2015-03-07 parses to year 115, month 2, day 7 and opens
			// the picker at 2015, 2, 7. If parseDate returns null, no picker opens.
			if (selectedShopDate != null) {
				Date selectedDate = DateUtil.parseDate(selectedShopDate);
				if (selectedDate != null) {
					new DatePickerDialog(activity, shopDateListener,
							1900 + selectedDate.getYear(),
							selectedDate.getMonth(), selectedDate.getDate())
							.show();
				}
			}
		} else if (v == this.examinedDatetimeEdit || v == examinedDatetimeLayout) {
			// A new listener is made on each tap; it writes the chosen date back into examinedDate
			// and its field.
			Date selectedDate = DateUtil.parseDate(examinedDate);
			if (selectedDate != null) {
				DatePickerDialog dialog = new DatePickerDialog(activity, new ExaminedDateListener(this), 1900 + selectedDate.getYear(),selectedDate.getMonth(), selectedDate.getDate());
				dialog.setTitle("选择年审日期");
				dialog.show();
			}
		} else if (v == safetyDatetimeEdit || v == safetyDatetimeLayout) {
			Date selectedDate = DateUtil.parseDate(safetyDate);
			if (selectedDate != null) {
				DatePickerDialog dialog = new DatePickerDialog(activity,new SafetyDateListener(this), 1900 + selectedDate.getYear(),selectedDate.getMonth(), selectedDate.getDate());
				dialog.setTitle("选择保险日期");
				dialog.show();
			}
		} else if (v == nextButton) {
			// Demo accounts are stopped before any input is read.
			if (UserSession.isDemoAccount()) {
				prompt.setMessage("演示账号不能添加车辆");
				prompt.show();
			} else {
				boolean isSaveDataOk = collectInput();
				if (isSaveDataOk) {
					LogUtil.error(TAG, "执行异步任务。。。。。。。。。");
					if (firstLoad) {
						getLoaderManager().initLoader(loaderId, null, loaderCallbacks);
						firstLoad = false;
					} else {
						getLoaderManager().restartLoader(loaderId, null, loaderCallbacks);
					}
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results apply only for RESULT_OK with data; request code 1 is the VIN scan, 3 the brand,
		// 4 the series and 5 the model.
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				if (requestCode == 1) {
					Bundle bundle = data.getExtras();
					vinEdit.setText(bundle.getString("activationnum"));
					LogUtil.error("CarBindsActivity  -getBundle","activationnum");
					
				} else if (requestCode == 3) {
					Bundle bundle = data.getExtras();
					brandId = bundle.getInt("brandid");
					String brand = bundle.getString("brandName");
					if (!isEmpty(brand)) {
						brandsEdit.setText(brand);
					}
					// A different brand clears series and model, which belonged to the old brand;
					// picking the same brand again keeps them.
					if (!lastBrandName.equals(brand)) {
						typeEdit.setText("");
						modelsEdit.setText("");
					}
					lastBrandName = brand;
					LogUtil.error(TAG, "brandId == " + brandId);
					LogUtil.error(TAG, "brand == " + brand);
				} else if (requestCode == 4) {
					Bundle bundle = data.getExtras();
					typeId = bundle.getInt("typeNameid");
					String type = bundle.getString("typeName");
					if (!isEmpty(type)) {
						typeEdit.setText(type);
					}
					// A different series clears only the model.
					if (!lastTypeName.equals(type)) {
						modelsEdit.setText("");
					}
					lastTypeName = type;
					LogUtil.error(TAG, "typesId == " + typeId);
					LogUtil.error(TAG, "types == " + type);
				} else if (requestCode == 5) {
					Bundle bundle = data.getExtras();
					modelId = bundle.getInt("modlesNameid");
					String model = bundle.getString("modlesName");
					if (!isEmpty(model)) {
						modelsEdit.setText(model);
					}
					LogUtil.error(TAG, "modelsId == " + modelId);
					LogUtil.error(TAG, "models == " + model);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// /////////////////////////////////////////////////////
	// Method of the fragment cycle
	// /////////////////////////////////////////////////////


	@Override
	public void onDestroy() {
		// The send loader is destroyed with the fragment so no pending result is delivered to it
		// afterwards.
		LogUtil.error(TAG, "onDestroy(end)");
		// Clear HTTP Async-Task
		getLoaderManager().destroyLoader(loaderId);

		super.onDestroy();
	}

	

}
