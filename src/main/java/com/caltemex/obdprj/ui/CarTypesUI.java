/*
 * Shows the vehicle series for one car brand and starts a network load of that list each time the
 * screen resumes. The brand ID comes from the shared CarBindsInfoHolder, and the brand name comes
 * from the launching intent's "brandName" extra; both are read in initMember. onResume builds a
 * GetBrand request URL and hands it to a CarBrandLoadTask. Pressing the back key and destroying
 * the screen both cancel that task. Static accessors let other classes reach the activity, the
 * list view and the brand name through a given instance.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.common.activitymamager.CarBindsActivityManager;

import unnamed.AppUtils;
import unnamed.CarBindsInfoHolder;
import unnamed.CarBrandLoadTask;
import unnamed.CarTypesCloseListener;
import unnamed.LogUtil;
import unnamed.PromptDialog;
import unnamed.ServerAddress;
import unnamed.TitleBar;

/**
 * 车辆型号选择界面.
 */
public class CarTypesUI extends AbsUI {
    // 记录所在类名的唯一标记
    public static final String TAG = CarTypesUI.class.getSimpleName();
    // 标题栏.
    public TitleBar titleBar;
    // 车型数据加载任务.
    CarBrandLoadTask carsTask;
    // 弹出式消息提醒控件.
    public PromptDialog promptDialog;
    // 获取ListView控件实例.
    private ListView carList;
    // 车品牌ID.
    private int brandId;
    // 车品牌名称.
    private String brandName = "";
    // 附加字符串(未使用).
    private String extraText = "";

    /**
     * 获取界面实例.
     * @param instance 界面实例.
     * @return 界面实例.
     */
    public static FragmentActivity getUiActivity(final CarTypesUI instance) {
        return instance.ui;
    }

    /**
     * 获取车型列表ListView控件实例.
     * @param instance 界面实例.
     * @return 车型列表ListView控件实例.
     */
    public static ListView getCarList(final CarTypesUI instance) {
        // Returns the view found in initControl, so it is null if called before that hook has run.
        return instance.carList;
    }

    /**
     * 获取车品牌名称.
     * @param instance 界面实例.
     * @return 车品牌名称.
     */
    public static String getBrandName(final CarTypesUI instance) {
        // This may be null because getStringExtra returns null when the intent has no "brandName"
        // extra, and initMember replaces the empty-string default with that result.
        return instance.brandName;
    }

    /**
     * 界面创建时的初始化工作.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // 设置界面为车品牌列表.
        setContentView(R.layout.car_binds_vehicles_view);
        // 交给框架基类初始化.
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取各个控件.
     */
    @Override
    protected void initControl() {
        // 获取TitleBar控件实例.
        titleBar = new TitleBar();
        // 获取车型ListView控件实例.
        carList = (ListView) findViewById(R.id.listView_car_list);
    }

    /**
     * 绑定各个控件的事件.
     */
    @Override
    protected void initControlEvent() {

    }

    /**
     * 初始化成员变量.
     */
    @Override
    protected void initMember() {
        // 获取车品牌ID.
        brandId = CarBindsInfoHolder.getInstance().getBrandId();
        // 从上一界面传递过来的品牌名称.
        brandName = getIntent().getStringExtra("brandName");
        // 将自己添加到界面管理中.
        CarBindsActivityManager.getInstance().addActivity(this);
        // 给界面添加一个自定义界面标题.
        super.addFUI(R.id.titleBar_brands, titleBar);
        // 为加载失败时提示信息.
        promptDialog = new PromptDialog(context);
        promptDialog.setIcon(R.drawable.tools_prompt);
        // The warning icon fits the only dialog this class shows, the no-network message in
        // onResume.
        promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
    }

    /*
     * 界面恢复时, 网络可用则加载车型数据.
     */
    @Override
    protected void onResume() {
        // This runs on every resume, including when the user comes back from another screen, so
        // each time the network is up a new CarBrandLoadTask is created and carsTask is replaced.
        // titleBar and promptDialog must already have been set by initControl and initMember.
        super.onResume();
        // 检查网络是否异常.
        if (AppUtils.isNetworkAvailable(this)) {
            // 取出品牌ID和名称.
            int brandID = brandId;
            String brand = brandName;
            // 显示取数据进度条.
            titleBar.showProgress(true);
            // 构造取车品牌信息的url.
            final StringBuilder url = new StringBuilder();
            // For example, with brandId 12 the URL is the API base followed by
            // /handler/Personal/UserObject.aspx?type=GetBrand&BrandID=12. Whatever int the holder
            // returned is appended in decimal, so a negative ID keeps its minus sign.
            url.append(ServerAddress.getApiUrl());
            url.append("/handler/Personal/UserObject.aspx?");
            url.append("type=GetBrand");
            url.append("&BrandID=");
            url.append("" + brandID);
            LogUtil.error(TAG, "getCarsDate  url " + url.toString());
            // 向服务器请求 取车品牌信息 (结果由CarBrandLoadTask.onPostExecute()来接收).
            carsTask = new CarBrandLoadTask(this);
            // The task gets this screen instance, and the result is handled inside
            // CarBrandLoadTask. The reference is kept so that cancelCarsTask can stop it.
            carsTask.execute(url.toString());
        } else {
            // No load starts on this path, so the progress indicator is turned off before the
            // warning appears.
            titleBar.showProgress(false);
            // 网络不可用就弹出网络异常警告.
            promptDialog.setMessage("网络异常，请查看网络连接！");
            promptDialog.show();
        }
    }

    /**
     * 重写返回操作.
     */
    @Override
    public void onBackPressed() {
        // 取消汽车信息获取任务.
        cancelCarsTask();
        // 返回上一个界面.
        super.onBackPressed();
    }

    /**
     * 取消汽车信息获取任务.
     */
    private void cancelCarsTask() {
        // carsTask不为空，才取消.
        if (carsTask != null) {
            // This cancels only the task now held in carsTask, which is the one started by the
            // latest onResume.
            carsTask.cancel(true);
        }
    }

    /*
     * 界面销毁时取消任务.
     */
    @Override
    protected void onDestroy() {
        // 执行任务时，结束是结束任务.
        cancelCarsTask();
        // The task is also cancelled here, so closing the screen in ways other than the back key
        // still stops the load. After a back press, the same task gets a second cancel call.
        super.onDestroy();
    }

    /*
     * 界面启动后，在其窗口附加触发.
     */
    @Override
    public void onAttachedToWindow() {
        // 设置标题.
        titleBar.setTitle("车辆车系");
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
        // The title-bar back button goes to CarTypesCloseListener rather than onBackPressed, so
        // the cancelCarsTask call made on the hardware back key does not run from here. onDestroy
        // still cancels the task once the screen is destroyed.
        titleBar.getBackButton().setOnClickListener(new CarTypesCloseListener(this));
        super.onAttachedToWindow();
    }
}
