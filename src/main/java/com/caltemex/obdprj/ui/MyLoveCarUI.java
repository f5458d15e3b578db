/*
 * Shows four clickable layouts that hand off to listener objects, together with the fortify state
 * of the current car. On resume it shows a progress bar in place of the icon and runs a
 * CarStatusScanTask for the current object id. updateFortifiedState takes a scan response, sets
 * the label and icon from bit 3 of the first OBD status digit, and stores that bit through
 * NoticesDao. A child screen started with request code 0 can return a new label, a touch-down
 * outside the window finishes the screen, and back also ends the shared CarStatesTask.
 */
package com.caltemex.obdprj.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.CarStatusScanResponseBean;
import com.caltemex.obdprj.task.CarStatesTask;

import unnamed.CarExitTaskListener;
import unnamed.CarStatesFragment;
import unnamed.CarStatusScanTask;
import unnamed.CarStatusNavListener;
import unnamed.FortifiedClickListener;
import unnamed.LogUtil;
import unnamed.NoticesDao;
import unnamed.ObdStatus;
import unnamed.OpenCarMaintenanceListener;
import unnamed.OpenCarTravelListener;
import unnamed.TitleBar;
import unnamed.UserSessionManager;

/*
我的爱车界面
 */
public class MyLoveCarUI extends AbsUI {
    public static final String logTag = MyLoveCarUI.class.getSimpleName();
    
    /**
     * Lets outside listeners reach the inherited ui field.
     */
    public static FragmentActivity getUi(final MyLoveCarUI ui) {
        return ui.ui;
    }

    TitleBar titleBar;

    LinearLayout carConditionButton;
    LinearLayout driveStatisticsButton;
    LinearLayout carMaintainButton;
    LinearLayout garrisonCancelButton;

    public TextView fortifiedStateText;
    public ProgressBar fortifiedProgress;
    public ImageView  fortifiedIcon;


    /**
     * Obtained from CarStatesTask.getInstance in initMember; onBackPressed calls destoryTask on
     * it.
     */
    public CarStatesTask statesTask = null;

    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.ui_my_love_car);
        super.onCreate(savedInstanceState);
    }

    protected void initControl() {
        this.titleBar = new TitleBar();
        this.carConditionButton = (LinearLayout) this.findViewById(R.id.btn_car_condition);
        this.driveStatisticsButton = (LinearLayout) this.findViewById(R.id.btn_drive_statistics);
        this.carMaintainButton = (LinearLayout) this.findViewById(R.id.btn_car_maintain);
        this.garrisonCancelButton = (LinearLayout) this.findViewById(R.id.btn_garrison_cancle);
        this.fortifiedStateText = (TextView) this.findViewById(R.id.textView_fortified_states);
        this.fortifiedProgress = (ProgressBar) this.findViewById(R.id.progressBar_fortified_states);
        this.fortifiedIcon = (ImageView)this.findViewById(R.id.imageView_fortified_states);
    }

    protected void initControlEvent() {
        this.carConditionButton.setOnClickListener(new CarStatusNavListener(this));
        this.driveStatisticsButton.setOnClickListener(new OpenCarTravelListener(this));
        this.carMaintainButton.setOnClickListener(new OpenCarMaintenanceListener(this));
        this.garrisonCancelButton.setOnClickListener(new FortifiedClickListener(this));
    }

    protected void initMember() {
        super.setSlideFinishEnabled(false);
        super.addFUI(R.id.titleBar_loveCar, this.titleBar);
        statesTask = CarStatesTask.getInstance(this.ui);
    }


    /**
     * Finishes the screen on a touch-down more than the window touch slop beyond the decor view.
     * With a width of 720 and a slop of 16, x = 737 or x = -17 counts as outside, while x = 736
     * does not.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            final int slop = ViewConfiguration.get(this).getScaledWindowTouchSlop();
            final View decor = getWindow().getDecorView();
            boolean isOutOfBounds = x < -slop || y < -slop
                    || x > (decor.getWidth() + slop)
                    || y > (decor.getHeight() + slop);

            if (isOutOfBounds) {
                this.carConditionButton.setFocusable(true);
                this.carConditionButton.setFocusableInTouchMode(true);
                this.finish();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        // The title is set before super.onAttachedToWindow and the button changes after it. The
        // left back button is hidden, and right button 1 becomes a close button handled by
        // CarExitTaskListener.
        this.titleBar.setTitle("我的爱车");
        super.onAttachedToWindow();
        this.titleBar.getBackButton().setVisibility(View.GONE);
        this.titleBar.getRightButton(1).setVisibility(View.VISIBLE);;
        this.titleBar.getRightButton(1).setBackgroundResource(R.drawable.close_selector);
        this.titleBar.getRightButton(1).setText(R.string.status_close);
        this.titleBar.getRightButton(1).setOnClickListener(new CarExitTaskListener(this));
    }

    /**
     * With a response, bit 3 of digit 0 of the OBD status decides the state: set gives "取消设防" with
     * the ok icon, clear gives "启动设防" with the failure icon. These are the two strings
     * onActivityResult matches. A null response shows the neutral "设防撤防" label with the ok icon
     * and saves nothing.
     */
    public static void updateFortifiedState(MyLoveCarUI ui,CarStatusScanResponseBean carStatusBean){
        LogUtil.info(logTag+"~~bean", carStatusBean+"");
        if(carStatusBean!=null){
            String obdStatus = new ObdStatus(
                    carStatusBean.getObdStatus()).getStatus();
            LogUtil.error(logTag, "ObdStatus:" + obdStatus);
            int currentIndex = 0;
            int obdBit = CarStatesFragment.digitAt(obdStatus,
                    currentIndex);
            // The push service lets fortify-kind alarms through only while the car reads fortified.
            NoticesDao.saveProof(ui, UserSessionManager.getCurrentObjectIdOrNone(), CarStatesFragment.isBitSet(obdBit, 3));

            if (CarStatesFragment.isBitSet(obdBit, 3)) {// 设防状态
                ui.fortifiedStateText.setText("取消设防");
                ui.fortifiedIcon.setImageResource(R.drawable.fortified_ok);
            } else {
                ui.fortifiedStateText.setText("启动设防");
                ui.fortifiedIcon.setImageResource(R.drawable.fortified_failure);
            }
        }else{
            ui.fortifiedStateText.setText("设防撤防");
            ui.fortifiedIcon.setImageResource(R.drawable.fortified_ok);
        }
    }

    /**
     * Gates the status request in onResume; while it is false, every resume starts a new scan.
     */
    public boolean statusRequested = false;

    @Override
    public void onResume() {
        super.onResume();
        if(!this.statusRequested) {
            int carId = UserSessionManager.getCurrentObjectIdOrNone();
            LogUtil.error(logTag, "requestCarStatus:carID:" + carId);
            if (!"".equals(carId)) {
                // The progress bar is shown and the icon hidden until a result is applied.
                this.fortifiedProgress.setVisibility(View.VISIBLE);
                this.fortifiedStateText.setText("获取设防状态");
                this.fortifiedIcon.setVisibility(View.GONE);
                CarStatusScanTask task = new CarStatusScanTask(this,
                        context, carId);
                task.execute("");
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, then the shared states task is ended.
        statesTask.destoryTask();
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK for request code 0 are applied. The label becomes whatever
        // string came back, and the icon changes only when that string exactly matches one of the
        // two known labels; otherwise the old icon stays.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                LogUtil.info(logTag,"----fortified---"+bundle.getString("fortified"));
                this.fortifiedStateText.setText(bundle.getString("fortified"));
                if(bundle.getString("fortified").equals("取消设防")){
                    this.fortifiedIcon.setImageResource(R.drawable.fortified_ok);
                }else if( bundle.getString("fortified").equals("启动设防")){
                    this.fortifiedIcon.setImageResource(R.drawable.fortified_failure);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
