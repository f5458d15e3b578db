/*
 * Runs a landscape, full-screen dashcam screen: it opens the camera, shows its preview on a
 * SurfaceView and builds a shared static RecordController from the preview holder, chronometer and
 * camera. The record, settings, play and back buttons and the back key hand off to listener
 * objects, which call back into tryStartRecording, stopRecording and releaseCameraOf. AMap network
 * location fixes become a "longitude,latitude" string and a km/h speed, which are posted to
 * MediaRecorderHandler and passed to the recorder while RecordState reports a recording. The
 * camera is released on pause or surface loss and reopened on resume when RecordState marks it
 * closed.
 */
package com.caltemex.obdprj.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.DigitalClock;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.tools.app.AbsUI;
import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.R;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.DateUtil;
import unnamed.FlowLogger;
import unnamed.LastLocation;
import unnamed.MediaRecorderHandler;
import unnamed.LocationSettingsListener;
import unnamed.LocationDismissListener;
import unnamed.OpenMediaManagerListener;
import unnamed.OpenSetDriveRecordListener;
import unnamed.PromptDialog;
import unnamed.RecordController;
import unnamed.RecordState;
import unnamed.RecordToggleClickListener;
import unnamed.RecorderBackListener;
import unnamed.RecorderDismissListener;
import unnamed.RecorderExitListener;
import unnamed.RegisterReceiverThread;

/*
行车记录仪
 */
public class MediaRecorderUI extends AbsUI
implements SurfaceHolder.Callback, AMapLocationListener{
    private static final String logTag = MediaRecorderUI.class.getSimpleName();
    /**
     * Static, so the nested TTSBroadcast reaches the same controller; setupCamera replaces it each
     * time it runs while the preview view and chronometer are present.
     */
    static RecordController recorder;
    private Camera camera;
    private SurfaceHolder holder;
    private static boolean isPreviewReady = false;
    private SurfaceView previewView;

    private Button recordButton;
    private Button settingsButton;
    private Chronometer recordTimer;
    private DigitalClock clockView;
    private Button playButton;
    private Button backButton;

    private TextView gpsText;
    private TextView speedText;
    private TextView dateText;

    static SurfaceHolder previewHolder = null;
    public TTSBroadcast ttsReceiver;
    public PromptDialog promptDialog = null;

    LastLocation recordTask = null;
    Thread timeThread = null;
    /**
     * Receives the message codes posted in this class: 4609 with location text, 4610 two seconds
     * after the record button is disabled, and 4611 with a prompt before a broadcast-triggered
     * stop.
     */
    Handler uiHandler = new MediaRecorderHandler(this);
    /**
     * Returns the inherited context field without needing an instance.
     */
    public static Context getAppContext() {
        return context;
    };

    /**
     * Static accessors like this one let listener and handler classes outside the activity reach
     * its private views and the inherited ui field.
     */
    public static FragmentActivity getUi(
            final MediaRecorderUI ui) {
        return ui.ui;
    }

    public static String getTag() {
        return logTag;
    }

    public static TextView getGpsText(MediaRecorderUI ui) {
        return ui.gpsText;
    }
    public static TextView getSpeedText(MediaRecorderUI ui) {
        return ui.speedText;
    }

    public static TextView getDateText(MediaRecorderUI ui) {
        return ui.dateText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to run before setContentView, because Android throws if a
        // window feature is requested after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去掉Activity上面的状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 选择支持半透明模式,在有surfaceview的activity中使用。
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        setContentView(R.layout.ui_drive_record);
        super.onCreate(savedInstanceState);
        Log.d(logTag, " onCreate");

    }

    @Override
    protected void initControl() {
        // setupCamera builds the recorder only when previewView and recordTimer are non-null, so
        // both lookups here must find their views.
        this.previewView = (SurfaceView) this.findViewById(R.id.surfaceview);
        this.recordButton = (Button) this.findViewById(R.id.btn_begin_stop);
        this.recordTimer = (Chronometer) this.findViewById(R.id.chronometer1);
        this.settingsButton = (Button) this.findViewById(R.id.btn_drive_record_set);
        this.clockView = (DigitalClock) this.findViewById(R.id.digitalClock1);
        this.playButton = (Button) this.findViewById(R.id.btn_drive_record_play);
        this.backButton = (Button)this.findViewById(R.id.btn_drive_record_back);
        this.dateText = (TextView) this.findViewById(R.id.tv_date);
        this.gpsText = (TextView) this.findViewById(R.id.tv_gps);
        this.speedText = (TextView) this.findViewById(R.id.tv_speed);
    }

    @Override
    protected void initControlEvent() {
        this.recordButton.setOnClickListener(new
                RecordToggleClickListener(this));
        this.settingsButton
                .setOnClickListener(new OpenSetDriveRecordListener(this));

        // 播放视频
        this.playButton.setOnClickListener(new OpenMediaManagerListener(
                this));
        this.backButton.setOnClickListener(new RecorderBackListener(this));
    }

    @Override
    protected void initMember() {
        Log.i(logTag, "test initMember");
        super.setSlideFinishEnabled(false);
        promptDialog = new PromptDialog(
                this.context);
        promptDialog
                .setIcon(R.drawable.tools_prompt);
        promptDialog
                .setStatusIcon(R.drawable.tools_prompt_warning);
        // The shared SQLite handle is opened only if it is not already open, so repeated visits
        // don't reopen it.
        if (!SQLiteSingle.getInstance().isOpen()) {
            SQLiteSingle.getInstance().open();
        }
        // Keeps the display from sleeping for as long as this window is showing.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must come before the hasCamera check below, because setupCamera is what assigns the
        // static recorder.
        this.setupCamera();

        this.dateText.setText(DateUtil.nowDate());

        new RegisterReceiverThread(this).start();


        // With no camera, the prompt is shown, dismissed at once and the activity finishes; the
        // rest of this method still runs, because finish only schedules the close.
        if (!recorder.hasCamera(MediaRecorderUI.this.ui)) {
            promptDialog
                    .show(R.drawable.tools_prompt_warning, "摄像头不可用！");
            promptDialog.dismiss();
            MediaRecorderUI.this.finish();
        }

        // Only the GPS provider's state is checked here; fixes come from the AMap network provider
        // requested in onResume, so declining the dialog still leaves updates running.
        LocationManager locationManager = (LocationManager) ui.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(!gpsEnabled)
        {
            AlertDialogBuilder gpsDialog = new AlertDialogBuilder(
                    ui);
            gpsDialog.setTitle("GPS状态");
            gpsDialog.setMessage("打开GPS可以详细记录位置信息");
            gpsDialog.setPositiveButton("确定",
                    new LocationSettingsListener(this)).setNegativeButton(
                    "取消", new LocationDismissListener(this)).create()
                    .show();
        }

        FlowLogger.getInstance().log(	// 日志发送：界面标识
                FlowLogger.buildInfo(ui)
        );
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(logTag, "test onRestart");
    }

    @Override
    protected void onResume() {
        Log.i(logTag, "test onResume");
        super.onResume();
        Log.e(logTag,"restartLocation()");
        // Any earlier registration of this listener is removed before requesting again, so the
        // listener is not registered twice across resumes.
        if (null != locationProxy) {
            locationProxy.removeUpdates(this);
        }
        Log.e(logTag,"startLocation()");
        if (null == locationProxy) {
            locationProxy = LocationManagerProxy.getInstance(context);
        }
        // Requests AMap network fixes with 1000 ms and 1 m as the minimum time and distance
        // between updates.
        locationProxy.requestLocationUpdates(
                LocationProviderProxy.AMapNetwork, 1000, 1, this);

        // Reopens the camera only after releaseCamera has marked it closed, for example from
        // onPause or surfaceDestroyed.
        if(RecordState.isCameraClosed()){
            setupCamera();
        }
    }

    /**
     * Opens the camera, registers this activity as the surface callback, starts a preview at once
     * if the camera opened, and builds a new RecordController around the holder, chronometer and
     * camera; the controller is built even when the camera is null.
     */
    private void setupCamera() {
        camera = openCamera();
        RecordState.setCameraClosed(false);
        Log.i(logTag, "---mCamera---" + camera);
        if (null != this.previewView
                && null != this.recordTimer) {
            Log.i(logTag, "surfaceView != null && chronometer != null");

            holder = this.previewView.getHolder();
            holder.addCallback(this);
            // PUSH_BUFFERS is the surface type that older Android versions require for camera
            // preview; newer versions set it themselves.
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            if (camera != null) {
                try {
                    // If setPreviewDisplay throws IOException, the error is logged and
                    // startPreview is still attempted.
                    camera.setPreviewDisplay(holder);
                }catch(IOException e){
                    e.printStackTrace();
                }
                this.camera.startPreview();
            }
            recorder = new RecordController(this.ui,
                    this.holder, this.recordTimer, camera);
        }
    }

    /**
     * Returns null instead of throwing when Camera.open fails, for example while another app holds
     * the camera; Camera.open also returns null on devices without a back camera.
     */
    private static Camera openCamera(){
        Camera camera = null;
        try {
            camera = Camera.open();
        }catch(Exception e){
            e.printStackTrace();
        }
        return camera;
    }

    /**
     * Tells receivers of this action whether recording started (true) or stopped (false); the
     * extra index is always 2.
     */
    private void sendRecordBroadcast(boolean isRecord){
        Intent intent = new Intent();
        intent.setAction("com.caltemex.obdprj.ui.SetDriveRecordUI");
        intent.putExtra("index", 2);
        intent.putExtra("record", isRecord);
        this.sendBroadcast(intent);
    }

//    开启/关闭录像的操作
    public final boolean tryStartRecording() {
        // Returns true only when a recorder exists and its startRecording succeeds; only then does
        // the button switch to the start background, lock for two seconds and send the true
        // broadcast.
        boolean ret = false;
        if (recorder != null) {
            if (recorder.startRecording()) {
                this.recordButton.setBackgroundResource(R.drawable.record_start_selector);
                disableButtonBriefly();
                sendRecordBroadcast(true);
                ret = true;
            }
        }
        return ret;
    }

    ;

    /**
     * Needs both the recorder and the button; it swaps the background, locks the button,
     * broadcasts false and then stops the recorder, returning true once those steps have run.
     * onPause and TTSBroadcast release the camera only when this returns true.
     */
    public final boolean stopRecording() {
        Log.i(logTag, "Media---stopRecorder()---");
        boolean ret = false;
        if ((recorder != null) && (recordButton != null)) {
            Log.i(logTag, "controlTime.stop();");
            this.recordButton.setBackgroundResource(R.drawable.record_stop_selector);
            disableButtonBriefly();
            sendRecordBroadcast(false);
            recorder.stopRecording();

            ret = true;
        }
        return ret;
    }

    ;

    /**
     * Disables the button and posts message 4610 to uiHandler with a 2000 ms delay, so taps in
     * that window are ignored; enableRecordButton is the public method that restores both flags.
     */
    private void disableButtonBriefly() {
        if (this.recordButton != null) {
            this.recordButton.setClickable(false);
            this.recordButton.setEnabled(false);
            Message msg = Message.obtain();
            msg.what = 4610;
            this.uiHandler.sendMessageDelayed(msg, 2000);
        }
    }

    public  static void enableRecordButton(MediaRecorderUI ui) {
        ui.recordButton.setClickable(true);
        ui.recordButton.setEnabled(true);
    }

    /**
     * Runs after each size or format change. The preview is stopped before the parameters change,
     * continuous-video focus is set only if the camera lists it, and the preview is rebound to the
     * new holder and restarted. A failing stopPreview is logged and ignored.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Log.e(logTag, "test surfaceChanged");
        // Keeps the latest holder, replacing the one stored by setupCamera.
        this.holder = holder;

        Log.i(logTag, "test format-->" + format);
        Log.i(logTag, "test width-->" + width);
        Log.i(logTag, "test height-->" + height);

        if (holder.getSurface() == null) {
            Log.i(logTag, " holder.getSurface() == null");
        } else {
            if (this.camera == null) {
                Log.i(logTag, "mCamera == null");
            } else {
                try {
                    camera.stopPreview();
                }catch(Exception e){
                    e.printStackTrace();
                }
                try {
                    Camera.Parameters para = this.camera.getParameters();
                    List<String> focus = para.getSupportedFocusModes();
                    if (focus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        para.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    }
                    camera.setParameters(para);
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Binds the preview to the new surface; with no open camera it only logs.
        Log.e(logTag, "test surfaceCreated");
        if (this.camera == null) {
            Log.i(logTag, "mCamera == null");
        } else {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e(logTag, "test surfaceDestroyed");
        // Releasing here sets RecordState's closed flag, which makes the next onResume open the
        // camera again.
        this.releaseCamera();
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so the back key never closes the screen directly; it only shows a
        // confirm dialog whose listeners handle exit or dismissal.
        AlertDialogBuilder dialog = new AlertDialogBuilder(
                this);
        dialog.setTitle("退出录像提示");
        dialog.setMessage("您确定退出录像界面吗？");
        dialog.setPositiveButton("确定", new RecorderExitListener(this))
                .setNegativeButton("取消", new RecorderDismissListener(this))
                .create().show();
    }

    @Override
    protected void onPause() {

        Log.i(logTag, "test onPause()");
        // If nothing is recording, the camera is released straight away; while recording,
        // stopRecording must report success first, otherwise the camera stays open.
        if(!RecordState.isRecording || this.stopRecording()) {
            releaseCamera();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.i(logTag, "test onStop()");
        if (recordTask != null) {
            recordTask.stopLocation();
            recordTask.destroyLocation();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.i(logTag, "test onDestroy()");
        // The receiver is unregistered only if it was assigned.
        if (ttsReceiver != null)
            unregisterReceiver(ttsReceiver);

        stopLocation2();
        Log.e(logTag,"destoryLocation()");
        stopLocation2();
        // After updates are removed, the proxy is destroyed and the field is cleared.
        if (null != locationProxy) {
            locationProxy.destory();
            locationProxy = null;
        }

        super.onDestroy();
    }

    /**
     * Static entry point so TTSBroadcast and outside listeners can release this activity's camera.
     */
    public static void releaseCameraOf(MediaRecorderUI ui) {
        ui.releaseCamera();
    }

    /**
     * A second call does nothing, because the camera field is cleared after the release; only a
     * real release sets RecordState to closed.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
            RecordState.setCameraClosed(true);
            Log.i(logTag, "---releaseCamera---");
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Log.i(logTag, "test --- onUserLeaveHint---");
        try {
            // Pauses the calling thread for one second before returning; any exception from the
            // sleep is ignored.
            Thread.sleep(1000);
        } catch (Exception e) {
        }
    }


    /**
     * Acts on the int extra "MediaRecorderUI". A value of 1 during a recording posts the
     * "showPrompt" text to uiHandler as message 4611, stops recording and, if that succeeds,
     * releases the camera and finishes the screen. A value of 2 makes the recorder delete its
     * first video. A missing extra reads as 0 and is ignored, like any other value.
     */
    public static class TTSBroadcast extends BroadcastReceiver {
        final MediaRecorderUI parent;

        public TTSBroadcast(MediaRecorderUI uiObj)
        {
            this.parent = uiObj;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(getTag(), "TTSBroadcast onReceive--");

            int receive = intent.getIntExtra("MediaRecorderUI", 0);
            String notifyContent = intent.getStringExtra("showPrompt");

            if (receive == 1) {
                Log.i(getTag(), "TTSBroadcast onReceive--  receive == 1");
                Log.i(getTag(), "TTSBroadcast onReceive--  showPrompt--> "
                        + notifyContent);
                // Outside a recording, value 1 does nothing, not even the prompt.
                if (RecordState.isRecording) {
                    Message msg = Message.obtain();
                    Bundle content = new Bundle();
                    content.putString("showPrompt", notifyContent);
                    msg.setData(content);
                    msg.what = 4611;
                    this.parent.uiHandler.sendMessage(msg);

                    // The prompt message is queued before the stop, so the handler processes it
                    // only after this method returns, when the activity may already be finishing.
                    if(this.parent.stopRecording()){
                        releaseCameraOf(this.parent);
                        this.parent.finish();
                    }
                }
            } else if (receive == 2) {
                Log.i(getTag(), "receive == 2");
                recorder.deleteFirstVideo();
            }
        }
    }

    //记录高德等当前GPS信息
    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * These platform listener callbacks do nothing; all location handling is in the AMapLocation
     * overload.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Each fix is turned into display strings and sent to uiHandler as message 4609 under the keys
     * tv_gps and tv_speed, then forwarded to the recorder while a recording runs.
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        Log.i(logTag, "aLocation------");
        if (aLocation != null) {
            String longitude = String.valueOf(aLocation.getLongitude());
            String latitude = String.valueOf(aLocation.getLatitude());
            // Longitude comes first, so 116.4 and 39.9 give "116.4,39.9".
            String gpsInfo = longitude + "," + latitude;
            String speed = String.valueOf(aLocation.getSpeed());

            DateUtil.nowDateTime();
            Log.i(logTag, "speed--->" + speed);
            if (speed == null) {
                speed = "";
            }

            // 速度单位由 m/s 转 km/h 保留1位小数
            if (!AbsUI.isEmptyString(speed.trim())) {
                double dd = 0.0;
                try {
                    // If parsing fails, dd stays at 0.0 and the speed shows as "0.0".
                    dd = Double.valueOf(speed.trim());
                } catch (Exception e) {
                }
                // Multiplying by 3.6 turns m/s into km/h: 1.5 m/s gives about 5.4, which HALF_UP
                // rounding at scale 1 makes "5.4", and 10 m/s gives "36.0".
                dd = dd * 3.6;
                speed = String.valueOf(dd);
                // The BigDecimal is built from the decimal string rather than the double, so
                // rounding acts on the printed digits.
                BigDecimal bigDecimal = new BigDecimal(speed);
                BigDecimal bigDecimal1 = bigDecimal.setScale(1,
                        BigDecimal.ROUND_HALF_UP);
                speed = bigDecimal1.toString();
            }

            if (null == longitude)
                longitude = "";
            if (null == latitude)
                latitude = "";
            if (null == speed)
                speed = "";

            Message msg = Message.obtain();
            Bundle content = new Bundle();
            content.putString("tv_gps", gpsInfo);
            content.putString("tv_speed", speed);
            msg.setData(content);
            msg.what = 4609;
            this.uiHandler.sendMessage(msg);

            Log.e(logTag,"aMapLocationExt 回调:纬度"
                    + latitude + ",经度" + longitude + "精度"
                    + aLocation.getAccuracy() + ",方向"
                    + aLocation.getBearing() + "服务提供者"
                    + aLocation.getProvider() + ",速度" + speed + "时间"
                    + aLocation.getTime() + ",城市" + aLocation.getCity()
                    + ",District" + aLocation.getDistrict()
                    + ",海拔" + aLocation.getAltitude() + ",extras "
                    + aLocation.getExtras().describeContents());
            Log.i(logTag, "VideoRecorder.isRecording----"
                    + RecordState.isRecording);

            // Only fixes that arrive during a recording reach the recorder; the display message
            // above is sent either way.
            if (RecordState.isRecording) {
                Log.i(logTag, "----!VideoRecorder.isRecording----");
                Log.i(logTag, "----chronometer----"
                        + this.recordTimer);
                recorder.setLocation(aLocation);
            }
        }
    }

    /**
     * Created on first use in onResume and destroyed in onDestroy.
     */
    protected LocationManagerProxy locationProxy;

    /**
     * Unregisters this activity from the proxy without destroying the proxy; does nothing before
     * the first onResume.
     */
    private void stopLocation2(){
        Log.e(logTag,"stopLocation()");
        if (null != locationProxy) {
            locationProxy.removeUpdates(this);
        }
    }
}
