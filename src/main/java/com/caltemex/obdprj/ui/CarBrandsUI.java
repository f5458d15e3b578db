/*
 * Loads the car brand list into the list view through CarBrandsTask, started in initMember only
 * when the network is available; otherwise a warning prompt is shown and the list stays empty. The
 * screen registers itself with CarBindsActivityManager, and onDestroy cancels any load still
 * running. The static accessors expose the ui field and the brand list view to code outside the
 * class.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.common.activitymamager.CarBindsActivityManager;

import unnamed.AppUtils;
import unnamed.CarBrandsTask;
import unnamed.CloseClickListener2;
import unnamed.PromptDialog;
import unnamed.TitleBar;

/**
 * 车辆品牌选择界面（由绑定/编辑车辆界面以 startActivityForResult 打开，选中的品牌由
 * BrandItemClickListener 返回）.
 */
public class CarBrandsUI extends AbsUI {
    // 记录所在类名的唯一标记
    public static final String TAG = CarBrandsUI.class.getSimpleName();
    // 标题栏（加载时显示进度圈）.
    public TitleBar titleBar;
    // 弹出式消息提醒控件.
    public PromptDialog promptDialog;
    // 品牌列表.
    private ListView brandList;
    // 品牌数据加载任务.
    CarBrandsTask brandsTask;

    public static FragmentActivity getUiContext(final CarBrandsUI instance) {
        return instance.ui;
    }

    public static ListView getBrandListView(final CarBrandsUI instance) {
        return instance.brandList;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // 设置界面为车品牌列表.
        setContentView(R.layout.car_binds_vehicles_view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initControl() {
        titleBar = new TitleBar();
        // The list comes straight from the layout; only the title bar is added as a fragment, into
        // R.id.titleBar_brands.
        brandList = (ListView) findViewById(R.id.listView_car_list);
    }

    @Override
    protected void initControlEvent() {
    }

    @Override
    protected void initMember() {
        // 将自己添加到界面管理中.
        CarBindsActivityManager.getInstance().addActivity(this);
        super.addFUI(R.id.titleBar_brands, titleBar);
        // The prompt is built before the network check, which shows it on failure.
        promptDialog = new PromptDialog(context);
        promptDialog.setIcon(R.drawable.tools_prompt);
        promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
        // 网络可用则加载品牌数据（结果由CarBrandsTask.onPostExecute()来接收）.
        if (AppUtils.isNetworkAvailable(this)) {
            // Kept in a field so onDestroy can cancel it.
            brandsTask = new CarBrandsTask(this, this);
            brandsTask.execute();
        } else {
            promptDialog.setMessage("网络异常，请查看网络连接！");
            promptDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // 取消品牌数据加载任务.
        if (brandsTask != null) {
            // brandsTask stays null when the network check failed, hence the null check;
            // cancel(true) also allows a running load to be interrupted.
            brandsTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onAttachedToWindow() {
        titleBar.setTitle("车辆品牌");
        // Back goes through CloseClickListener2, which receives this screen.
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
        titleBar.getBackButton().setOnClickListener(new CloseClickListener2(this));
        super.onAttachedToWindow();
    }
}
