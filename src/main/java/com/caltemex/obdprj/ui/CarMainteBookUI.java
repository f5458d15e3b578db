/*
 * Shows a maintenance-booking screen as a two-group expandable list and sends the booking to the
 * server. loadData rebuilds the parallel lists titles and children each time it runs. The first
 * group is for phone booking and has no rows; the second is for online booking and has two rows,
 * shop name with address and time with remark, filled from the stored car whose object id equals
 * the session's current one. The public static accessors let outside code read the phone number
 * and read or write the order date, elaborate and remark fields. submit then encodes the matched
 * car's id, the date and the elaborate text into the maintenance URL and hands it to a task.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListView;

import com.tools.app.AbsUI;
import com.tools.bean.BeanTool;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.CarAddMaintenance1Bean;
import com.caltemex.obdprj.sqlite.bean.CarInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.CarInfoDao;
import unnamed.CarMainteBookCloseListener;
import unnamed.CarMainteBookHandler;
import unnamed.LogUtil;
import unnamed.MaintenanceBookAdapter;
import unnamed.MaintenanceSubmitTask;
import unnamed.NetConfig;
import unnamed.PersonalUrls;
import unnamed.TitleBar;
import unnamed.UserSession;
import unnamed.UserSessionManager;

/**
 * 预约保养Dialog
 */
public class CarMainteBookUI extends AbsUI
{
    public static final String TAG = CarMainteBookUI.class.getSimpleName();

    /**
     * titles and children are index-aligned: entry i of children is the row list for group title
     * i, and addGroup keeps them in step by appending to both together.
     */
    public List titles;
    public List children;

    protected TitleBar titleBar;

    ExpandableListView listView = null;

    /**
     * Read from the launching intent's extras in initMember; getExtras() returning null there
     * would throw, so the screen has to be started with a bundle.
     */
    private String telephoneNumber = "";
    /**
     * Stays null when no stored car matches the current object id; submit then sends nothing.
     */
    private CarInfo carInfo = null;

    /**
     * 预约时间、备注
     */
    private String orderDate = "";
    private String elaborate = "";
    /**
     * Reachable only through the static getter and setter; submit does not send it.
     */
    private String remark = "";
    
    @Override
    protected void initControl()
    {
        titleBar = new TitleBar();
        this.setContentView(R.layout.ui_car_mainte_book_dialog);
        
        // The lookup must follow setContentView so the id resolves in the inflated layout, and
        // initMember needs listView already set to attach its adapter.
        listView = (ExpandableListView)findViewById(R.id.elistview_mainte_book);
    }

    @Override
    protected void initControlEvent()
    {
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Rebuilds titles and children with fresh lists each time the screen comes to the
        // foreground, replacing the ones built earlier in initMember.
        loadData();
    }
    
    @Override
    protected void initMember()
    {
        super.addFUI(R.id.titleBar, titleBar);

        telephoneNumber = this.getIntent().getExtras().getString("telephoneNumber");
        LogUtil.info(TAG, "telephoneNumber: " + telephoneNumber);
        
        loadData();

        // A null group indicator removes the default expand arrow, and a cache colour hint of 0
        // (transparent) stops the list painting a solid background while scrolling.
        listView.setGroupIndicator(null);
        listView.setAdapter(new MaintenanceBookAdapter(this));
        listView.setCacheColorHint(0);
    }

    @Override
    public void onAttachedToWindow()
    {
        LogUtil.error(TAG, "onAttachedToWindow()");

        titleBar.setTitle("预约保养");
        
        super.setViewVisibility(titleBar.getBackButton(), true);
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
        titleBar.getBackButton().setOnClickListener(new CarMainteBookCloseListener(this));
        
        super.onAttachedToWindow();
    }

    private void loadData()
    {
        // New lists are allocated rather than cleared, so a repeat call never stacks groups on top
        // of the previous ones.
        titles = new ArrayList();
        children = new ArrayList();
        
        // Group 0 is the phone option and gets an empty child list, so it expands to no rows.
        this.addGroup("电话预约", new ArrayList());
        // Linear search for the car whose object id equals the session's current id; the first
        // match wins and the loop stops, and with no match carInfo keeps whatever value it already
        // held.
        List carList = CarInfoDao.queryAllCars();
        for(int i = 0; i < carList.size(); i++)
        {
            CarInfo aCarInfo = (CarInfo)carList.get(i);
            if(aCarInfo.getObjectID() == UserSessionManager.getCurrentObjectIdOrNone())
            {
                carInfo = aCarInfo;
                LogUtil.debug(TAG, "obj ID:" + aCarInfo.getObjectID());
                break;
            }
        }
        // Shop name and address default to empty strings, so a missing car or field leaves the row
        // as a bare label such as "店面：" with nothing after it.
        String holdName = "";
        String addr = "";
        if(null != carInfo)
        {
            if(carInfo.getHoldName() == null)
            {
                LogUtil.error(TAG, "HoldName is null.");
            }
            else
            {
                holdName = carInfo.getHoldName();
            }
            
            if(carInfo.getAddr() == null)
            {
                LogUtil.error(TAG, "Addr is null.");
            }
            else
            {
                addr = carInfo.getAddr();                
            }
        }
        else
        {
            LogUtil.error(TAG, "carInfo is null.");            
        }
        
        // Each child row is a String pair: the shop and address labels first, then the time and
        // remark prompts with no values yet.
        List child = new ArrayList();
        child.add(new String []{
                "店面：" + holdName, "地址：" + addr
        });
        child.add(new String []{
                "时间：", "备注："
        });
        this.addGroup("在线预约", child);
    }
    
    /**
     * The parameter shadows the field of the same name, hence this.children for the outer list.
     */
    private void addGroup(String group, List children)
    {
        titles.add(group);
        this.children.add(children);
    }
    
    /**
     * 保养(车辆预约)提交方法
     */
    public final void submit()
    {
        if(null == carInfo)
        {
            LogUtil.error(TAG, "carInfo is null.");
            return;
        }
        // funType picks the server action; appType 3 and state 1 are sent as fixed values on every
        // booking.
        CarAddMaintenance1Bean bean = new CarAddMaintenance1Bean();
        bean.setFunType("addmaintenance");
        bean.setObjectID(carInfo.getObjectID());
        bean.setOrderDate(orderDate);
        bean.setElaborate(elaborate);
        bean.setAppType(3);
        bean.setState(1);
        bean.setUserName(UserSession.getUserName());

        // The bean's properties become a URL-encoded query string in the configured charset,
        // appended directly after the maintenance URL.
        String params = BeanTool.toURLEncoder(bean, NetConfig.getEncoding());
        String url = PersonalUrls.getMaintenanceUrl() + params;
        // ui is the inherited FragmentActivity field; the single URL is the task's only argument.
        MaintenanceSubmitTask task = new MaintenanceSubmitTask(this, ui);
        task.execute(new String []
        {
            url
        });
    }
    
    /**
     * Returns the static context inherited from AbsUI rather than a per-instance one.
     */
    public static Context getContext()
    {
        return context;
    }
    
    /**
     * The static accessors take the instance explicitly so code outside the class can reach its
     * private fields.
     */
    public static FragmentActivity getActivity(CarMainteBookUI ui)
    {
        return ui.ui;
    }

    public static String getTelephoneNumber(CarMainteBookUI ui)
    {
        return ui.telephoneNumber;
    }

    /**
     * submit reads orderDate and elaborate at call time, so they must be set before it runs or
     * empty strings are sent.
     */
    public static void setOrderDate(CarMainteBookUI ui, String orderDate)
    {
        ui.orderDate = orderDate;
    }

    public static String getOrderDate(CarMainteBookUI ui)
    {
        return ui.orderDate;
    }

    public static void setElaborate(CarMainteBookUI ui, String elaborate)
    {
        ui.elaborate = elaborate;
    }
    public static String getElaborate(CarMainteBookUI ui)
    {
        return ui.elaborate;
    }
    
    public static String getRemark(CarMainteBookUI ui)
    {
        return ui.remark;
    }

    public static void setRemark(CarMainteBookUI ui, String remark)
    {
        ui.remark = remark;
    }

    /**
     * Built during field initialisation, at construction and before onCreate, holding a reference
     * to this activity.
     */
    public Handler handler = new CarMainteBookHandler(this);
}
