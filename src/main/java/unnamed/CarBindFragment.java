/*
 * Collects a car's plate, brand, series, model, VIN, engine number, phone and three dates, checks
 * them, and then starts a bind request through a loader. initData reads the car's identifiers from
 * the starting Intent, prefills the phone from the device and starts a load task that is handed
 * this fragment. When CarBindHandler receives message 1, it calls fillFields to copy the params
 * map into the inputs and setInputEnabled to lock the identity fields for activated cars. Brand,
 * series, model and VIN come back from picker screens through onActivityResult by request code,
 * and each later pick needs the earlier one set. Tapping next runs checkInput, which builds
 * bindRequest and starts the loader only when every check passes; updateCarInfo then relies on the
 * values that check set.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarBindFragment extends BaseFragment implements View.OnClickListener {
    public static final String logTag = CarBindFragment.class.getSimpleName();

    /**
     * 车牌号输入框
     */
    private EditText carNumberEdit;

    /**
     * 车辆品牌输入框
     */
    private EditText brandsEdit;

    /**
     * 车系输入框
     */
    private EditText typeEdit;

    /**
     * 车型输入框
     */
    private EditText modelsEdit;

    /**
     * VIN码输入框
     */
    private EditText vinEdit;

    /**
     * 发动机号输入框
     */
    private EditText engineNumberEdit;

    /**
     * 购车日期输入框
     */
    EditText shopDateEdit;

    /**
     * 保险日期输入框
     */
    EditText safetyDateEdit;

    /**
     * 年审日期输入框
     */
    EditText examinedDateEdit;

    /**
     * 手机号码输入框
     */
    private EditText phoneEdit;

    /**
     * VIN扫描 按钮
     */
    private Button vinScanButton;

    /**
     * 下一步 按钮
     */
    private Button nextButton;

    /**
     * 选择品牌布局
     */
    private LinearLayout brandsLayout;

    /**
     * 选择车系布局
     */
    private LinearLayout typeLayout;

    /**
     * 选择车型布局
     */
    private LinearLayout modelsLayout;

    /**
     * VIN码解答布局
     */
    private LinearLayout vinAskingLayout;

    /**
     * 发动机号解答布局
     */
    private LinearLayout engineAskingLayout;

    /**
     * 购车日期布局
     */
    private LinearLayout shopDateLayout;

    /**
     * 保险日期布局
     */
    private LinearLayout safetyDateLayout;

    /**
     * 年审日期布局
     */
    private LinearLayout examinedDateLayout;

    /**
     * 手机号解答布局
     */
    private LinearLayout phoneAskingLayout;

    /**
     * Stored cars, loaded once in initData and cast to CarInfo one by one in isCarNumberExists, so
     * cars saved after loading are not seen by the duplicate check.
     */
    private List carInfos;

    /**
     * Shop date as date-time text; the shop date picker parses it for its start date and opens
     * only when it is set and parses.
     */
    private String currentDate;

    /**
     * 用于选择完品牌后再次选择时，判断是否需要清空车系的值
     */
    private String lastBrandName = "";

    /**
     * 用于选择车系后再次选择时，判断是否需要清空车型的值
     */
    private String lastTypeName = "";

    /**
     * 信息获取任务
     */
    AbsTaskHttpWait bindTask = null;

    /**
     * Loaded values keyed by strings such as key_vehicle and key_mile; created empty in initData,
     * read in full by fillFields and only for mileage by checkInput.
     */
    Map params;

    /**
     * 提示dialog
     */
    PromptDialog promptDialog;

    /**
     * 车辆品牌ID
     */
    int brandId;

    /**
     * Brand, series and model names are copied from the boxes by checkInput, and updateCarInfo
     * writes them to the local database.
     */
    String brandName;

    String typeName;

    /**
     * 车系ID
     */
    int typeId;

    /**
     * 车型ID
     */
    int modelsId;

    /**
     * 车型
     */
    String modelsName;

    /**
     * Created once in initData and passed to initLoader when next passes checkInput.
     */
    private LoaderManager.LoaderCallbacks loaderCallbacks;

    /**
     * The same id starts the loader on next and destroys it in onDestroy.
     */
    private int loaderId = 0;

    /**
     * Built by checkInput; it stays null until a check gets past the field validation, and
     * updateCarInfo reads its plate.
     */
    public CarBindsFirst1Bean bindRequest = null;

    /**
     * Raw date-time text for annual inspection and insurance; fillFields sets both, checkInput
     * requires both non-empty, and the pickers parse them for their start dates.
     */
    String examinedDate = "";

    String safetyDate = "";

    /**
     * Taken from the Intent; when true, setInputEnabled locks plate, brand, series and model after
     * loading.
     */
    boolean isActivate;

    /**
     * 进入车辆绑定界面的Intent中传入的车辆ID
     */
    int intentCarId;

    /**
     * objectID 用于更新数据库
     */
    int objectId;

    /**
     * When true, checkInput sends carId 11 instead of the Intent's car ID.
     */
    boolean useDefaultCarId = false;

    /**
     * Plate from the Intent; isCarNumberExists skips stored rows with this plate.
     */
    String carNumber = "";

    /**
     * Typed plate as re-decoded by checkInput; it is sent as the vehicle in bindRequest.
     */
    String encodedCarNumber = null;

    /**
     * Terminal number from the Intent; sent as an empty string when it is missing.
     */
    String terminalNo;

    /**
     * Car ID chosen by checkInput and used in updateCarInfo's database filter together with
     * objectId.
     */
    int carId;

    int carRecordId;

    /**
     * Created with the fragment so that fillFields and setInputEnabled run when message 1 arrives.
     */
    Handler handler = new CarBindHandler(this);

    /**
     * One listener is reused for every shop date picker.
     */
    private DatePickerDialog.OnDateSetListener shopDateListener = new ShopDateSetListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.error(logTag, "onCreateView(3)");
        // attachToRoot is false because the container attaches the returned view itself.
        return inflater.inflate(R.layout.car_bind_view, container, false);
    }

    @Override
    protected final void initViews() {
        // Lookups go through the activity, so they find these views only once the inflated
        // car_bind_view is part of the activity's view hierarchy.
        carNumberEdit = (EditText) activity.findViewById(R.id.editText_car_number);
        brandsEdit = (EditText) activity.findViewById(R.id.editText_car_brands);
        typeEdit = (EditText) activity.findViewById(R.id.editText_car_type);
        modelsEdit = (EditText) activity.findViewById(R.id.editText_car_models);
        engineNumberEdit = (EditText) activity.findViewById(R.id.editText_car_bind_engine_number);
        vinEdit = (EditText) activity.findViewById(R.id.editText_car_bind_vin);
        shopDateEdit = (EditText) activity.findViewById(R.id.editText_car_shop_datetime);
        examinedDateEdit = (EditText) activity.findViewById(R.id.editText_exmined_datetime);
        safetyDateEdit = (EditText) activity.findViewById(R.id.editText_safety_datetime);
        phoneEdit = (EditText) activity.findViewById(R.id.edit_car_bind_phone_num);
        vinScanButton = (Button) activity.findViewById(R.id.button_vin_scanning);
        nextButton = (Button) activity.findViewById(R.id.btn_car_bind_next);
        brandsLayout = (LinearLayout) activity.findViewById(R.id.btn_car_brands);
        typeLayout = (LinearLayout) activity.findViewById(R.id.btn_car_type);
        modelsLayout = (LinearLayout) activity.findViewById(R.id.btn_car_models);
        vinAskingLayout = (LinearLayout) activity.findViewById(R.id.btn_car_vin_asking);
        engineAskingLayout = (LinearLayout) activity.findViewById(R.id.btn_car_engine_asking);
        shopDateLayout = (LinearLayout) activity.findViewById(R.id.btn_car_shop_datetime);
        safetyDateLayout = (LinearLayout) activity.findViewById(R.id.btn_safety_datetime);
        examinedDateLayout = (LinearLayout) activity.findViewById(R.id.btn_exmined_datetime);
        phoneAskingLayout = (LinearLayout) activity.findViewById(R.id.btn_car_phone_asking);
    }

    @Override
    protected final void bindListeners() {
        // Every input and layout routes to onClick; setInputEnabled may later remove the brand,
        // series and model ones.
        brandsEdit.setOnClickListener(this);
        typeEdit.setOnClickListener(this);
        modelsEdit.setOnClickListener(this);
        shopDateEdit.setOnClickListener(this);
        safetyDateEdit.setOnClickListener(this);
        examinedDateEdit.setOnClickListener(this);
        brandsLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        modelsLayout.setOnClickListener(this);
        vinScanButton.setOnClickListener(this);
        shopDateLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        vinAskingLayout.setOnClickListener(this);
        engineAskingLayout.setOnClickListener(this);
        phoneAskingLayout.setOnClickListener(this);
        safetyDateLayout.setOnClickListener(this);
        examinedDateLayout.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        // Loaded before any input, so isCarNumberExists compares against this snapshot.
        carInfos = CarInfoDao.queryAllCars();
        SQLiteSingle.getInstance().printTable(CarInfo.class);
        Intent intent = activity.getIntent();
        // Absent extras give 0, null or false; key_ID defaults to 9.
        intentCarId = intent.getIntExtra("key_car_idd", 0);
        objectId = intent.getIntExtra("key_obj_idd", 0);
        carNumber = intent.getStringExtra("key_carnum");
        terminalNo = intent.getStringExtra("key_Terminal");
        isActivate = intent.getBooleanExtra("key_isActivate", false);
        carRecordId = intent.getIntExtra("key_ID", 9);
        LogUtil.info(CarBindFragment.logTag, "carNumber ==" + carNumber);
        LogUtil.info(CarBindFragment.logTag, "terminalNo ==" + terminalNo);
        LogUtil.info(CarBindFragment.logTag, "isActivate ==" + isActivate);
        LogUtil.info(CarBindFragment.logTag, "id ==" + carRecordId);

        TelephonyManager telMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The phone box is set only when a non-empty number comes back.
        String MyPhoneNumber = telMgr.getLine1Number();
        if (!isEmpty(MyPhoneNumber)) {
            phoneEdit.setText(MyPhoneNumber);
        }
        // Created before the task starts, so they exist whenever fillFields or checkInput later
        // reads them.
        params = new HashMap();
        promptDialog = new PromptDialog(context);
        promptDialog.setIcon(R.drawable.tools_prompt);
        promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
        // The task receives this fragment and is started with an empty argument.
        bindTask = new CarInfoLoadTask(this, activity);
        bindTask.setDialogShowable(true);
        bindTask.setDialogCloseable(true);
        if (bindTask != null) {
            bindTask.execute("");
        }
        // Created only once, so repeated initData calls reuse the same callbacks.
        if (loaderCallbacks == null) {
            loaderCallbacks = new CarBindLoaderCallbacks(this);
        }
    }


    /**
     * 检查绑定输入的数据，并生成绑定请求
     */
    private boolean checkInput() {
        LogUtil.info(logTag, "carNumber == " + carNumber);
        // The typed plate is read here; carNumber keeps the Intent value as this car's own plate.
        String typedCarNumber = carNumberEdit.getText().toString().trim();
        // Starts from the Intent's car ID; useDefaultCarId overrides it.
        carId = intentCarId;
        LogUtil.info(logTag, "CarID == " + carId);
        if (useDefaultCarId) {
            carId = 11;
        }

        try {
            // getBytes uses the platform charset and the bytes are decoded with NetConfig's
            // encoding; if that fails, encodedCarNumber keeps its earlier value.
            encodedCarNumber = new String(typedCarNumber.getBytes(), NetConfig.getDefaultEncoding());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String vin = vinEdit.getText().toString().trim();
        String engineCode = engineNumberEdit.getText().toString().trim();
        // Names are refreshed from the boxes on every check, so updateCarInfo stores what was last
        // validated.
        brandName = brandsEdit.getText().toString().trim();
        typeName = typeEdit.getText().toString().trim();
        modelsName = modelsEdit.getText().toString().trim();
        String buyingTime = shopDateEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String userName = UserSession.getUserName();
        String mileage = null;
        if (params != null) {
            // Mileage comes from params, not from an input field.
            mileage = String.valueOf(params.get("key_mile"));
        }
        // A missing user name ends the check with only a log line and no prompt.
        if (isEmpty(userName)) {
            LogUtil.info(logTag, "账号获取失败  account == " + userName);
            return false;
        }

        // Fields are checked in a fixed order, and the first empty one shows its prompt and stops
        // the check; for example, a filled plate with no brand prompts for the brand even if later
        // fields are empty too.
        if (isEmpty(encodedCarNumber)) {
            promptDialog.setMessage("请输入车牌号码！");
            promptDialog.show();
            return false;
        }
        if (isEmpty(brandName)) {
            promptDialog.setMessage("请选择车辆品牌！");
            promptDialog.show();
            return false;
        }
        if (isEmpty(typeName)) {
            promptDialog.setMessage("请选择车系！");
            promptDialog.show();
            return false;
        }
        if (isEmpty(modelsName)) {
            promptDialog.setMessage("请选择车型！");
            promptDialog.show();
            return false;
        }
        if (isEmpty(vin)) {
            promptDialog.setMessage("请输入VIN码！");
            promptDialog.show();
            return false;
        }
        if (isEmpty(engineCode)) {
            promptDialog.setMessage("请输入发动机号！");
            promptDialog.show();
            return false;
        }
        if (isEmpty(phone)) {
            promptDialog.setMessage("请输入手机号码！");
            promptDialog.show();
            return false;
        }
        if (isEmpty(buyingTime)) {
            promptDialog.setMessage("请选择购车日期！");
            promptDialog.show();
            return false;
        }
        // These two are checked from the date fields, not from the text boxes.
        if (isEmpty(examinedDate)) {
            promptDialog.setMessage("请选择年审日期！");
            promptDialog.show();
            return false;
        }
        if (isEmpty(safetyDate)) {
            promptDialog.setMessage("请选择保险日期！");
            promptDialog.show();
            return false;
        }
        try {
            // A new request is built on every check, replacing any earlier one.
            bindRequest = new CarBindsFirst1Bean();
            // The request type is fixed, and IDs are sent as decimal text, so an ID that was never
            // picked goes out as 0.
            bindRequest.setType("UpdateObjectInfo");
            bindRequest.setBrandId(isEmpty(String.valueOf(brandId)) ? "" : String.valueOf(brandId));
            bindRequest.setTypeID(isEmpty(String.valueOf(typeId)) ? "" : String.valueOf(typeId));
            bindRequest.setModeID(isEmpty(String.valueOf(modelsId)) ? "" : String.valueOf(modelsId));
            bindRequest.setCarID(isEmpty(String.valueOf(carId)) ? "" : String.valueOf(carId));
            bindRequest.setBuyingTime(buyingTime);
            bindRequest.setVehicle(encodedCarNumber);
            bindRequest.setVIN(vin);
            bindRequest.setEngineCode(engineCode);
            bindRequest.setPhone(phone);
            bindRequest.setDTCcodeRate("");
            // Missing mileage and terminal number are sent as empty strings.
            bindRequest.setMileage(isEmpty(mileage) ? "" : mileage);
            bindRequest.setTerminalNo(isEmpty(terminalNo) ? "" : terminalNo);
            bindRequest.setUserName(userName);
            bindRequest.setSafetyDate(safetyDate);
            bindRequest.setExminedTime(examinedDate);


            // The duplicate check runs only after the request exists, because it compares against
            // the request's vehicle.
            if (isCarNumberExists()) {
                promptDialog.setMessage("车牌号已存在！");
                promptDialog.show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 填充数据
     */
    public final void fillFields() {
        // Precondition: params holds every key read below, since toString is called on each value
        // without a null check.
        if (!isEmpty(params.get("key_vehicle").toString())) {
            carNumberEdit.setText(params.get("key_vehicle").toString());
        }
        if (!isEmpty(params.get("key_brand").toString())) {
            brandsEdit.setText(params.get("key_brand").toString());
        }
        if (!isEmpty(params.get("key_type").toString())) {
            typeEdit.setText(params.get("key_type").toString());
        }
        if (!isEmpty(params.get("key_models").toString())) {
            modelsEdit.setText(params.get("key_models").toString());
        }
        if (!isEmpty(params.get("key_engine").toString())) {
            engineNumberEdit.setText(params.get("key_engine").toString());
        }
        if (!isEmpty(params.get("key_phone").toString())) {
            phoneEdit.setText(params.get("key_phone").toString());
        }
        if (!isEmpty(params.get("key_vin").toString())) {
            vinEdit.setText(params.get("key_vin").toString());
        }
        if (!isEmpty(params.get("key_buy_date").toString())) {
            shopDateEdit.setText(params.get("key_buy_date").toString());
            String dateTime = params.get("key_buy_date").toString();
            LogUtil.info(logTag, "dateTime----" + dateTime);
            // The buy date must be in yyyy/MM/dd HH:mm:ss form; setCurrentDate stores it for the
            // picker, and the next line then overwrites the box with the date-only form.
            Date date = DateUtil.parse("yyyy/MM/dd HH:mm:ss", dateTime);
            setCurrentDate(DateUtil.formatDateTime(date));
            shopDateEdit.setText(DateUtil.formatDate(date));
        }
        // Safety and inspection dates keep their raw text so checkInput sends it unchanged, while
        // the boxes show only the date.
        String dateTime = params.get("key_safety").toString();
        if (!isEmpty(dateTime)) {
            Date date = DateUtil.parseDateTime(dateTime);
            safetyDateEdit.setText(DateUtil.formatDate(date));
            LogUtil.info(logTag, "safetyDate----" + dateTime);
            this.safetyDate = dateTime;
        }
        dateTime = params.get("key_exmined").toString();
        if (!isEmpty(dateTime)) {
            Date date = DateUtil.parseDateTime(dateTime);
            examinedDateEdit.setText(DateUtil.formatDate(date));
            LogUtil.info(logTag, "exminedDate----" + dateTime);
            this.examinedDate = dateTime;
        }
        //BrandID
        brandId = Integer.valueOf(params.get("key_brand_id").toString());
        //TypeID
        typeId = Integer.valueOf(params.get("key_type_id").toString());
        //CarModel
        String modelId = params.get("KEY_models_id").toString();
        modelsId = Integer.valueOf(modelId);
    }

    /**
     * 设置输入框是否可用
     *
     * @param isActivate 为true时车牌号、品牌、车系、车型不可修改
     */
    public final void setInputEnabled(boolean isActivate) {
        // Only the plate box is disabled; the brand, series and model boxes lose their click
        // listeners so their pickers cannot open.
        if (isActivate) {
            carNumberEdit.setEnabled(false);
            carNumberEdit.setFocusable(false);
            brandsEdit.setOnClickListener(null);
            typeEdit.setOnClickListener(null);
            modelsEdit.setOnClickListener(null);
            brandsLayout.setOnClickListener(null);
            typeLayout.setOnClickListener(null);
            modelsLayout.setOnClickListener(null);
        } else {
            // Restores the same listeners that bindListeners set.
            carNumberEdit.setEnabled(true);
            carNumberEdit.setFocusable(true);
            brandsEdit.setOnClickListener(this);
            typeEdit.setOnClickListener(this);
            modelsEdit.setOnClickListener(this);
            brandsLayout.setOnClickListener(this);
            typeLayout.setOnClickListener(this);
            modelsLayout.setOnClickListener(this);
        }
    }

    /**
     * Maps err to a prompt: -1, 0 and 1 have messages, and 1 also switches to the success icon.
     * Any other code shows an empty message with the error icon, and a null errorMsg shows
     * nothing.
     */
    protected final void showVehicleError(ErrorMsgBean errorMsg) {
        String message = "";
        if (errorMsg != null) {
            int err = errorMsg.getErr();
            promptDialog.setStatusIcon(R.drawable.tools_prompt_error);
            if (err == -1) {
                message = "查询出错";
            } else if (err == 0) {
                message = "车辆编号错误";
            } else if (err == 1) {
                message = "成功";
                promptDialog.setStatusIcon(R.drawable.tools_prompt_successed);
            }
            promptDialog.setMessage(message);
            promptDialog.show();
        }
    }

    /**
     * Same mapping as showVehicleError, with a terminal message for 0 and two extra codes, -3 and
     * -4.
     */
    protected final void showTerminalError(ErrorMsgBean errorMsg) {
        String message = "";
        if (errorMsg != null) {
            int err = errorMsg.getErr();
            // The error icon is the default and is replaced below only for code 1.
            promptDialog.setStatusIcon(R.drawable.tools_prompt_error);
            if (err == -1) {
                message = "查询出错";
            } else if (err == 0) {
                message = "终端号错误";
            } else if (err == 1) {
                message = "成功";
                promptDialog.setStatusIcon(R.drawable.tools_prompt_successed);
            } else if (err == -3) {
                message = "终端号不存在";
            } else if (err == -4) {
                message = "车辆不在线";
            }
            promptDialog.setMessage(message);
            promptDialog.show();
        }
    }

    /**
     * Needs a checkInput that got as far as building the request, since it reads bindRequest,
     * carId and the name fields that the check set.
     */
    public final void updateCarInfo() {
        CarInfo carInfo = new CarInfo();
        // Only the plate and the three names are set on the new CarInfo.
        carInfo.setVehicleNum(bindRequest.getVehicle());
        carInfo.setBrand(brandName);//品牌名称 brand
        carInfo.setReserve2(typeName);//车系名称
        carInfo.setReserve3(modelsName);//车型名称
        // Rows are matched by CarID and ObjectID; for example, carId 5 and objectId 7 give the
        // filter CarID=5 and ObjectID=7.
        SQLiteSingle.getInstance().update(carInfo, "CarID=" + carId + " and ObjectID=" + objectId);
        LogUtil.info(CarBindFragment.logTag, "打印数据库信息");
        SQLiteSingle.getInstance().printTable(CarInfo.class);
    }

    @Override
    public void onDestroy() {
        LogUtil.error(logTag, "onDestroy(end)");
        // Destroys the loader started by next, using the same loaderId.
        getLoaderManager().destroyLoader(loaderId);//销毁本地的 loader
        super.onDestroy();
    }

    /**
     * Returns true only when the encoded plate matches a stored car case-insensitively and this
     * car's own plate from the Intent does not, so re-binding the same car is allowed.
     */
    private boolean isCarNumberExists() {
        System.out.println("getList.............");
        // A null list, null rows, a null request vehicle or null stored plates all count as no
        // match.
        if (carInfos != null) {
            System.out.println("pNumberInfos != null");
            for (int i = 0; i < carInfos.size(); i++) {
                CarInfo carInfo = (CarInfo) carInfos.get(i);
                if (carInfo != null) {
                    System.out.println("info != null");
                    if (bindRequest != null) {
                        if (bindRequest.getVehicle() != null) {
                            if (carInfo.getVehicleNum() != null) {
                                LogUtil.info(logTag, "carNumber = " + carNumber);
                                LogUtil.info(logTag, "info.getVehicleNum() = " + carInfo.getVehicleNum());
                                // Example: with Intent plate A123 and stored plates A123 and B456,
                                // typing b456 returns true, while typing a123 returns false
                                // because that row is skipped.
                                if (!carInfo.getVehicleNum().equalsIgnoreCase(carNumber)) {
                                    if (bindRequest.getVehicle().equalsIgnoreCase(carInfo.getVehicleNum())) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    protected final void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
        // Also writes the value into the shop date box.
        shopDateEdit.setText(currentDate);
        LogUtil.info(logTag, "currentDate---" + this.currentDate);
    }

    @Override
    public void onClick(View v) {
        // 车辆品牌
        if (v == brandsEdit || v == brandsLayout) {
            // Request codes 3, 4, 5 and 1 used here select the branch in onActivityResult.
            Intent intent = new Intent(activity, CarBrandsUI.class);
            startActivityForResult(intent, 3);
        } else if (v == typeEdit || v == typeLayout) {// 车系
            // A series needs a brand and a model needs a series, judged by the box text.
            if (isEmpty(brandsEdit.getText().toString())) {
                promptDialog.setMessage("请选择车辆品牌！");
                promptDialog.show();
            } else {
                Intent intent = new Intent(activity, CarTypesUI.class);
                startActivityForResult(intent, 4);
            }
        } else if (v == modelsEdit || v == modelsLayout) {// 车型
            if (isEmpty(typeEdit.getText().toString())) {
                promptDialog.setMessage("请选择车系！");
                promptDialog.show();
            } else {
                Intent intent = new Intent(activity, CarModelsUI.class);
                startActivityForResult(intent, 5);
            }
        } else if (v == vinScanButton) {//Vin码扫描
            Intent intent = new Intent(activity, CaptureActivity.class);
            startActivityForResult(intent, 1);
        } else if (v == vinAskingLayout) {//VIN码解答
            ImageView image = new ImageView(activity);
            // Size is given in pixels.
            image.setLayoutParams(new ViewGroup.LayoutParams(300, 300));
            image.setImageResource(R.drawable.image_vin);
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitle("VIN码解答").setView(image).setMessage("输入车架号(VIN码)才能获得准确的违章信息,车架号(VIN码)可在行驶证中查看").setNegativeButton("取消", null).create().show();
        } else if (v == engineAskingLayout) {//发动机号解答
            ImageView image = new ImageView(activity);
            image.setLayoutParams(new ViewGroup.LayoutParams(300, 300));
            image.setImageResource(R.drawable.image_engine);
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitle("发动机号解答").setView(image).setMessage("部分省市的车辆违章信息需要需要发动机号，发动机号可在行驶证中查看").setNegativeButton("取消", null).create().show();
        } else if (v == phoneAskingLayout) {//手机号码解答
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitle("手机号码解答").setMessage("手机号码用于接收重要报警信息").setNegativeButton("取消", null).create().show();
        } else if (v == shopDateEdit || v == shopDateLayout) {//选择购车日期
            LogUtil.info(logTag, "currentDate===" + this.currentDate);
            // Nothing opens unless currentDate is set and parses.
            if (currentDate != null) {
                Date cDate = DateUtil.parseDateTime(currentDate);
                LogUtil.info(logTag, "currentDate===" + this.currentDate + "cDate===" + cDate);
                if (cDate != null) {
                    // Date.getYear counts from 1900 and getMonth from 0, which matches
                    // DatePickerDialog's zero-based month; for example, 2015-03-10 gives 2015, 2
                    // and 10.
                    int year = cDate.getYear() + 1900;
                    int monthOfYear = cDate.getMonth();
                    int dayOfMonth = cDate.getDate();
                    DatePickerDialog datePicker = new DatePickerDialog(activity, shopDateListener, year, monthOfYear, dayOfMonth);
                    datePicker.show();
                }
            }
        } else if (v == nextButton) {//下一步
            // The loader starts only when every field passes.
            if (checkInput()) {
                getLoaderManager().initLoader(loaderId, null, loaderCallbacks);
            }
        } else if (v == examinedDateEdit || v == examinedDateLayout) {//选择年审日期
            Date date = DateUtil.parseDateTime(examinedDate);
            // When parsing gives null, today is used as the start date.
            if (date == null) {
                date = new Date();
            }
            int year = date.getYear() + 1900;
            int month = date.getMonth();
            int day = date.getDate();
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new StartDateSetListener(this), year, month, day);
            datePickerDialog.setTitle("选择年审日期");
            datePickerDialog.show();
        } else if (v == safetyDateEdit || v == safetyDateLayout) {//选择保险日期
            Date date = DateUtil.parseDateTime(safetyDate);
            if (date == null) {
                date = new Date();
            }
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new EndDateSetListener(this), date.getYear() + 1900, date.getMonth(), date.getDate());
            datePickerDialog.setTitle("选择保险日期");
            datePickerDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1) {//VIN码扫描
                Bundle bundle = data.getExtras();
                String result = bundle.getString("activationnum");
                vinEdit.setText(result);
                LogUtil.info("CarBindsActivity  -getBundle", "activationnum");
            } else if (requestCode == 3) {//选择车辆品牌
                // The ID is taken even when the returned name is empty.
                brandId = data.getExtras().getInt("brandid");
                String brandName = data.getExtras().getString("brandName");
                if (!isEmpty(brandName)) {
                    brandsEdit.setText(brandName);
                }
                //当选择的品牌与之前一次选中的品牌不同时，车系与车型两个选项需要重置
                if (!lastBrandName.equals(brandName)) {
                    typeEdit.setText("");
                    modelsEdit.setText("");
                }
                // lastBrandName starts empty and fillFields never sets it, so the first pick
                // always clears series and model, even when it repeats the prefilled brand.
                lastBrandName = brandName;
                LogUtil.info(logTag, "brandId == " + brandId);
                LogUtil.info(logTag, "brand == " + brandName);

            } else if (requestCode == 4) {//选择车系
                typeId = data.getExtras().getInt("typeNameid");
                String types = data.getExtras().getString("typeName");
                if (!isEmpty(types)) {
                    typeEdit.setText(types);
                }
                //当选择的车系与之前一次选中的车系不同时，车型选项需要重置
                if (!lastTypeName.equals(types)) {
                    modelsEdit.setText("");
                }
                lastTypeName = types;
                LogUtil.info(logTag, "typesId == " + typeId);
                LogUtil.info(logTag, "types == " + types);
            } else if (requestCode == 5) {//选择车型
                // The model has no last-value tracking; a new pick simply replaces the text.
                modelsId = data.getExtras().getInt("modlesNameid");
                String models = data.getExtras().getString("modlesName");
                if (!isEmpty(models)) {
                    modelsEdit.setText(models);
                }
                LogUtil.info(logTag, "modelsId == " + modelsId);
                LogUtil.info(logTag, "models == " + models);
            }
        }
        // Passed on to the base class in every case.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
