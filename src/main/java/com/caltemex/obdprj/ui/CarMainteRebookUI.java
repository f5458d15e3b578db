/*
 * Shows the form for recording a completed maintenance and sends it to the same maintenance URL
 * the booking screen uses, with funType donemaintenance. onCreate reads the total mileage passed
 * in the intent and tries to parse it. initControl binds the time, remark and mileage fields and
 * wires the time field and the commit button to listeners that receive this activity. Those
 * listeners reach the views and the mileage, order date and elaborate strings through the static
 * accessors, and submit reads the strings at call time to build the request.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tools.app.AbsUI;
import com.tools.bean.BeanTool;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.CarDoneMaintenance1Bean;

import unnamed.LogUtil;
import unnamed.NetConfig;
import unnamed.PersonalUrls;
import unnamed.RebookActivityTimeClickListener;
import unnamed.RebookCloseListener;
import unnamed.RebookDialog;
import unnamed.RebookSubmitListener;
import unnamed.RebookSubmitTask;
import unnamed.TitleBar;
import unnamed.UserSession;
import unnamed.UserSessionManager;

/**
 * 保养重新预约窗口
 */
public class CarMainteRebookUI extends AbsUI
{
    /**
     * Log lines from this screen are tagged with RebookDialog's simple name, not this class's.
     */
    public static final String TAG = RebookDialog.class.getSimpleName();
    
    protected TitleBar titleBar;

    private TextView timeView = null;
    private EditText remarkView = null;
    private EditText mileageView = null;
    private Button commitButton = null;
    
    /**
     * totalMileageText keeps the raw extra, while totalMileage stays 0.0 whenever the text does
     * not parse.
     */
    private String totalMileageText = "";
    private double totalMileage = 0.0;
    private String mileage = "";
    private String orderDate = "";
    private String elaborate = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // get(...).toString() accepts an extra of any type, so an Integer 12345 becomes "12345"; a
        // missing extra gives null and throws a NullPointerException here.
        totalMileageText =  this.getIntent().getExtras().get("totalMileage").toString();
        LogUtil.info(TAG, "totalMileage: " + totalMileageText);
        try
        {
            // Text such as "12,345" makes parseDouble throw NumberFormatException, which is only
            // logged and leaves totalMileage at 0.0.
            totalMileage = Double.parseDouble(totalMileageText);            
        }
        catch (NumberFormatException ex)
        {
            LogUtil.error(TAG, "totalMileage NumberFormatException");
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    
    @Override
    protected void initControl()
    {
        titleBar = new TitleBar();
        this.setContentView(R.layout.ui_car_mainte_rebook_dialog);

        // Every view is looked up after setContentView; the static view getters return null until
        // initControl has run.
        timeView = (TextView)findViewById(R.id.edit_rebook_time);
        timeView.setOnClickListener(new RebookActivityTimeClickListener(this));

        remarkView = (EditText)findViewById(R.id.edit_rebook_remark);
        
        mileageView = (EditText)findViewById(R.id.edit_rebook_mileage);

        commitButton = (Button)findViewById(R.id.btn_rebook_commit);
        commitButton.setOnClickListener(new RebookSubmitListener(this));
    }

    public final void submit()
    {
        // There is no guard before sending: whatever mileage, date and elaborate strings were
        // stored are used, empty ones included.
        CarDoneMaintenance1Bean bean = new CarDoneMaintenance1Bean();
        bean.setFunType("donemaintenance");
        bean.setObjectID(UserSessionManager.getObjectIdOrDefault(0));
        bean.setElaborate(elaborate);
        bean.setMileage(mileage);
        bean.setOrderDate(orderDate);
        bean.setUserName(UserSession.getUserName());

        // Encoded the same way as the booking request: the bean's properties become a query string
        // in the configured charset, appended to the maintenance URL.
        String params = BeanTool.toURLEncoder(bean, NetConfig.getEncoding());
        String url = PersonalUrls.getMaintenanceUrl() + params;
        
        RebookSubmitTask task = new RebookSubmitTask(this, ui);
        task.execute(new String[]
        {url});
    }
    
    @Override
    protected void initControlEvent()
    {
    }
    
    @Override
    protected void initMember()
    {
        // Only the title bar is registered as a sub-view; the form itself comes from the layout
        // set in initControl.
        super.addFUI(R.id.titleBar, titleBar);
    }

    @Override
    public void onAttachedToWindow()
    {
        LogUtil.error(TAG, "onAttachedToWindow()");
        
        titleBar.setTitle("已保养");
        
        super.setViewVisibility(titleBar.getBackButton(), true);
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
        titleBar.getBackButton().setOnClickListener(new RebookCloseListener(this));
        
        super.onAttachedToWindow();
    }

    /**
     * The static accessors take the instance explicitly so code outside the class can reach its
     * private views and fields.
     */
    public static FragmentActivity getActivity(CarMainteRebookUI ui)
    {
        return ui.ui;
    }

    public static Context getContext()
    {
        return context;
    }

    public static TextView getTimeView(CarMainteRebookUI ui)
    {
        return ui.timeView;
    }

    public static EditText getRemarkView(CarMainteRebookUI ui)
    {
        return ui.remarkView;
    }

    public static EditText getMileageView(CarMainteRebookUI ui)
    {
        return ui.mileageView;
    }

    public static void setMileage(CarMainteRebookUI ui, String mileage)
    {
        ui.mileage = mileage;
    }

    public static String getMileage(CarMainteRebookUI ui)
    {
        return ui.mileage;
    }

    public static void setOrderDate(CarMainteRebookUI ui, String orderDate)
    {
        ui.orderDate = orderDate;
    }

    public static String getOrderDate(CarMainteRebookUI ui)
    {
        return ui.orderDate;
    }

    public static void setElaborate(CarMainteRebookUI ui, String elaborate)
    {
        ui.elaborate = elaborate;
    }
}
