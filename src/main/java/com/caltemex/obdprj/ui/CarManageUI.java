/*
 * Lists the user's stored cars in an expandable list so they can be managed. loadCars fills four
 * index-aligned lists from the database: car ids, object ids, trimmed plate numbers and terminal
 * numbers. If both current ids are 0, initMember makes the first car the session's current car.
 * The adapter and the edit, delete and activate labels are built only when at least one car
 * loaded. Listeners created with this activity use the public fields and the expanded flag, and
 * the title bar offers a back button and a bind-car button.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.tools.app.AbsUI;
import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.CarInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.CarBindClickListener;
import unnamed.CarInfoDao;
import unnamed.CarManageAdapter;
import unnamed.CarManageBackListener;
import unnamed.GroupExpandListener;
import unnamed.ItemClickListener;
import unnamed.LogUtil;
import unnamed.PromptDialog;
import unnamed.TitleBar;
import unnamed.UserSessionManager;

/**
 * 车辆管理主界面
 */
public class CarManageUI extends AbsUI
{
    public static final String TAG = CarManageUI.class.getSimpleName();

    TitleBar titleBar;

    public CarManageAdapter adapter;
    /**
     * Holds the three per-car action labels in display order.
     */
    public ArrayList editItems;
    /**
     * These four lists share indexing with cars: entry i of each describes cars.get(i).
     */
    public ArrayList<String> plateNumbers;
    public ArrayList<Integer> carIds;
    public ArrayList<Integer> objectIds;
    public ArrayList<String> terminalNumbers;

    /**
     * The session's current car and object ids, replaced by the first car's ids when both start as
     * 0.
     */
    public int currentCarId;
    public int currentObjectId;
    private ExpandableListView listView;
    public PromptDialog prompt;

    public List<CarInfo> cars = null;

    /**
     * Index into cars; loadCars reads the car at this index, so it must lie within the loaded
     * list.
     */
    public int selectedIndex = 0;

    int expandedIndex = 0;
    /**
     * Read and written only through the static isExpanded and setExpanded pair.
     */
    private boolean expanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        this.setContentView(R.layout.car_list_view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initControl()
    {
        titleBar = new TitleBar();
        listView = (ExpandableListView)findViewById(R.id.listView_cat_list);
    }

    @Override
    protected void initControlEvent()
    {
        listView.setOnGroupExpandListener(new GroupExpandListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    protected void initMember()
    {
        super.addFUI(R.id.titleBar_car_list, titleBar);

        prompt = new PromptDialog(context);
        prompt.setIcon(R.drawable.tools_prompt);
        prompt.setStatusIcon(R.drawable.tools_prompt_warning);

        currentCarId = UserSessionManager.getCurrentCarId();
        currentObjectId = UserSessionManager.getCurrentObjectId();
        LogUtil.info(TAG, "currentCarId===" + currentCarId);
        LogUtil.info(TAG, "currentObjectId===" + currentObjectId);

        boolean loaded = loadCars();

        // Runs after loadCars, so the first loaded car is picked as default when none is set.
        if (currentCarId == 0 && currentObjectId == 0)
        {
            if (cars != null && cars.size() != 0)
            {
                // Only the two ids are set on a fresh CarInfo before it goes to the session; its
                // other fields stay at their defaults. Example: with cars [A(carId 7, objectId
                // 31), B], the current car becomes 7 with object 31.
                CarInfo carInfo = new CarInfo();
                currentCarId = ((CarInfo)cars.get(0)).getCarID();
                currentObjectId = ((CarInfo)cars.get(0)).getObjectID();
                carInfo.setCarID(currentCarId);
                carInfo.setObjectID(currentObjectId);
                UserSessionManager.setCurrentCarInfo2(carInfo);
            }
        }

        // With no cars the adapter is never set, so the list stays empty and both editItems and
        // adapter remain null.
        if (loaded)
        {
            editItems = new ArrayList();
            editItems.add("编辑");
            editItems.add("删除");
            editItems.add("激活");

            adapter = new CarManageAdapter(this);

            listView.setGroupIndicator(null);
            listView.setCacheColorHint(0);
            listView.setAdapter(adapter);
        }

    }

    private boolean loadCars()
    {
        boolean isOk = false;

        // The lists are reallocated before the empty check, so with no cars they exist but are
        // empty rather than null.
        plateNumbers = new ArrayList();
        terminalNumbers = new ArrayList();
        carIds = new ArrayList();
        objectIds = new ArrayList();

        cars = SQLiteSingle.getInstance().queryAll(CarInfo.class);
        cars = CarInfoDao.queryAllCars();
        // A null or empty result returns false, and initMember then skips building the list.
        if (cars == null || cars.size() == 0)
        {
            return isOk;
        }

        for (int i = 0; i < cars.size(); i++)
        {
            carIds.add(((CarInfo)cars.get(i)).getCarID());
            objectIds.add(((CarInfo)cars.get(i)).getObjectID());
            // Values for which isEmptyString is true become "", so each list gets exactly one
            // entry per car; plates are also trimmed, e.g. " AB 12 " becomes "AB 12".
            plateNumbers.add(isEmptyString(((CarInfo)cars.get(i)).getVehicleNum()) ? "" : ((CarInfo)cars.get(i))
                .getVehicleNum()
                .trim());

            terminalNumbers.add(isEmptyString(((CarInfo)cars.get(i)).getTerminalNo()) ? "" : ((CarInfo)cars.get(i)).getTerminalNo());
        }
        // Indexes cars with selectedIndex, 0 by default, which relies on the non-empty check
        // above.
        LogUtil.info(TAG, "plateNumber == " + ((CarInfo)cars.get(selectedIndex)).getTerminalNo());
        return true;
    }

    @Override
    public void onBackPressed()
    {

        super.onBackPressed();
    }

    @Override
    public void onAttachedToWindow()
    {
        titleBar.setTitle("车辆管理");
        super.onAttachedToWindow();

        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
        titleBar.getBackButton().setOnClickListener(new CarManageBackListener(this));

        titleBar.getRightButton(1).setVisibility(View.VISIBLE);
        titleBar.getRightButton(1).setBackgroundResource(R.drawable.addcall_selector);

        titleBar.getRightButton(1).setOnClickListener(new CarBindClickListener(this));

    }

    /**
     * The static accessors let outside code reach the private list view and the expanded flag.
     */
    public static ExpandableListView getListView(CarManageUI ui)
    {
        return ui.listView;
    }

    public static void setExpanded(CarManageUI ui, boolean expanded)
    {
        ui.expanded = expanded;
    }

    public static boolean isExpanded(CarManageUI ui)
    {
        return ui.expanded;
    }

}
