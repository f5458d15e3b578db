/*
 * Loads and lists car models for the chosen brand and car series during the car-binding flow.
 * initMember registers this activity with CarBindsActivityManager, reads the brand and series ids
 * from the shared CarBindsInfoHolder and reads the series name from the intent. Each onResume then
 * either starts a CarModelsLoadTask for the GetBrand URL or shows a network-error prompt.
 * onDestroy cancels the task, and the list view and series name are exposed through static
 * getters.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.common.activitymamager.CarBindsActivityManager;

import unnamed.AppUtils;
import unnamed.CarBindFragment2;
import unnamed.CarBindsInfoHolder;
import unnamed.CarModelsBackListener;
import unnamed.CarModelsLoadTask;
import unnamed.LogUtil;
import unnamed.PromptDialog;
import unnamed.ServerAddress;
import unnamed.TitleBar;

/**
 * 车辆车型信息
 */
public class CarModelsUI extends AbsUI implements View.OnClickListener
{
    /**
     * Log lines are tagged with CarBindFragment2's simple name, not this class's.
     */
    public static final String TAG = CarBindFragment2.class.getSimpleName();
    private ListView carList;
    public TitleBar titleBar;
    public PromptDialog prompt;

    /**
     * Holds the latest load task so onDestroy can cancel it; each resume with a network overwrites
     * it with a new one.
     */
    CarModelsLoadTask brandTask;

    private int brandId;
    private int carsId;
    private String carsName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        this.setContentView(R.layout.car_binds_vehicles_view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initControl()
    {
        titleBar = new TitleBar();

        carList = (ListView)findViewById(R.id.listView_car_list);

    }

    @Override
    protected void initControlEvent()
    {
    }

    @Override
    protected void initMember()
    {
        CarBindsActivityManager.getInstance().addActivity(this);
        super.addFUI(R.id.titleBar_brands, titleBar);

        // Brand and series ids come from the shared holder, so they must be stored there before
        // this screen initialises.
        brandId = CarBindsInfoHolder.getInstance().getBrandId();

        carsId = CarBindsInfoHolder.getInstance().getCarsId();

        // getStringExtra returns null when the extra is absent, so carsName can be null.
        carsName = this.getIntent().getStringExtra("carsName");
        // 弹框提示框
        prompt = new PromptDialog(context);
        prompt.setIcon(R.drawable.tools_prompt);
        prompt.setStatusIcon(R.drawable.tools_prompt_warning);

    }

    @Override
    protected void onResume()
    {
        // 请求车型，车系的网络

        super.onResume();

        // A request is issued on every resume, not only the first, so returning to the screen
        // reloads the list.
        if (AppUtils.isNetworkAvailable(this))
        {
            int brndId = this.brandId;
            int carsId = this.carsId;

            titleBar.showProgress(true);

            // TypeID carries the series id and BrandID the brand id: carsId 12 and brandId 5 give
            // "...type=GetBrand&TypeID=12&BrandID=5".
            String url = ServerAddress.getApiUrl() + "/handler/Personal/UserObject.aspx?type=GetBrand&TypeID=" + carsId + "&BrandID=" + brndId;
            LogUtil.error(TAG, "url:" + url);
            brandTask = new CarModelsLoadTask(this);
            brandTask.execute(new String []
            {
                url
            });
        }
        else
        {
            // Without a network the progress indicator is hidden and the warning prompt shown; no
            // task is created, so brandTask keeps its previous value.
            titleBar.showProgress(false);
            prompt.setMessage("网络异常，请查看网络连接！");
            prompt.show();
        }

    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    protected void onDestroy()
    {
        // brandTask is null only if no resume ever found a network.
        if (brandTask != null)
        {
            brandTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onAttachedToWindow()
    {
        titleBar.setTitle("车辆车型");
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
        titleBar.getBackButton().setOnClickListener(new CarModelsBackListener(this));
        super.onAttachedToWindow();
    }

    public static FragmentActivity getActivity(CarModelsUI ui)
    {
        return ui.ui;
    }

    public static ListView getCarList(CarModelsUI ui)
    {
        return ui.carList;
    }

    public static String getCarsName(CarModelsUI ui)
    {
        return ui.carsName;
    }

}
