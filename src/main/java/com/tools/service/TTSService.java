/*
 * Service that drives text-to-speech warnings and the receivers behind them. Command 4656, sent by
 * sendCommand, starts the TTS engine and loads the video settings. When the default storage path
 * is mounted, it also replaces any earlier battery, temperature and mount receivers with new ones
 * that get this service and those settings. sendTextDelayed feeds text to TtsHandler through the
 * handler, and onDestroy stops TTS and unregisters whichever receivers are still held. stopTTS and
 * sendCommand address the service by an intent whose action is its canonical class name.
 */
package com.tools.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.autonavi.cvc.lib.tts.TTS;
import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;

import unnamed.BatteryLevelListener;
import unnamed.BatteryMonitor;
import unnamed.LogUtil;
import unnamed.MemoryStateListener;
import unnamed.PromptDialog;
import unnamed.RecordController;
import unnamed.ResourceConfig;
import unnamed.SdCardMonitor;
import unnamed.StorageHelper;
import unnamed.StoragePaths;
import unnamed.TemperatureLevelListener;
import unnamed.TtsHandler;
import unnamed.TtsServiceBinder;
import unnamed.VideoSettingDao;

public class TTSService extends Service {
    private static final String TAG = TTSService.class.getSimpleName();
    public static final String className = TTSService.class.getCanonicalName();
    /**
     * Static, so it is shared by every caller in the process; onStartCommand sets it back to true
     * on each start request.
     */
    public static boolean firstReceiverEnabled = true;
    /**
     * Play state that TtsHandler reports through onPlayFinished once a warning is spoken; 0 is idle.
     */
    public int playState = 0;
    public Context context;
    /**
     * Created in onCreate with its two icons set, and null until then.
     */
    PromptDialog notification = null;
    /**
     * The three receiver fields hold what is currently registered, so later commands and onDestroy
     * can unregister it; null means nothing is held.
     */
    BroadcastReceiver eventReceiver = null;
    BroadcastReceiver storageReceiver = null;
    BroadcastReceiver mediaReceiver = null;

    public static String getTag() {
        return TAG;
    }

    Handler  handler = new TtsHandler(this);

    /**
     * Replaced with a new BatteryMonitor on each 4656 command.
     */
    BatteryMonitor registrar;

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.error(TAG, "onBind()");

        return new TtsServiceBinder(this);
    }

    @Override
    public void onCreate() {
        LogUtil.error(TAG, "onCreate()");

       
        context=getApplicationContext();
        
        LogUtil.error(TAG, "onCreate():SQLiteSingle.getInstance().isOpen():" + SQLiteSingle.getInstance().isOpen());
        
        // Opens the shared database only when it is not already open.
        if (!SQLiteSingle.getInstance().isOpen()) {
            SQLiteSingle.getInstance().open();
        }
        
        LogUtil.error(TAG, "onCreate():SQLiteSingle.getInstance().isOpen():" + SQLiteSingle.getInstance().isOpen());

        notification = new PromptDialog(context);
        notification.setIcon(R.drawable.tools_prompt);
        notification.setStatusIcon(R.drawable.tools_prompt_warning);

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        
        LogUtil.error(TAG, "firstReceiver onStartCommand():flags:" + flags + ",startId:" + startId);
        firstReceiverEnabled=true;
        LogUtil.error(TAG, "onStartCommand():firstReceiver:" + firstReceiverEnabled);

        if (intent != null) {
            int cmd = intent.getIntExtra("Command", -1);

            LogUtil.error(TAG, "onStartCommand():cmd:" + cmd);

            switch (cmd) {
                case 4656:
                    // The engine is set up with resource files named by ResourceConfig, then init
                    // and start are called in that order.
                    TTS.initIsResV4(context, ResourceConfig.getResourceFileName(), ResourceConfig.getResourceFileNameCopy());
                    TTS.init();
                    TTS.start();

                    VideoSetInfo v=VideoSettingDao.getVideoSetInfo();

                    registrar= new BatteryMonitor(this);

                    StorageHelper storageHelper = new StorageHelper(context); 
                    String storage = storageHelper.getDefaultPath();
                    LogUtil.info(TAG, "---monitor---monitor");
                    // Receivers are registered only if the default storage is mounted; otherwise
                    // the fields keep whatever an earlier command left.
                    if (storageHelper.isMounted(storage)) {
                        // Unregistering before registering again keeps repeated 4656 commands from
                        // stacking receivers. unregisterReceiver throws for a receiver that is not
                        // registered, so only held ones are passed to it.
                        if (storageReceiver != null) {
                            this.unregisterReceiver(storageReceiver);
                        }
                        if (eventReceiver != null) {
                            this.unregisterReceiver(eventReceiver);
                        }
                        if (mediaReceiver != null) {
                            this.unregisterReceiver(mediaReceiver);
                        }
                        // Both listeners receive the settings read above, so each new command
                        // passes in the settings as they are at that moment.
                        storageReceiver = registrar.registerBatteryListener(
                                new BatteryLevelListener(this,v));
                        eventReceiver = registrar
                                .registerBatteryCallback(new TemperatureLevelListener(this,v));

                        SdCardMonitor sdcardMonitor = new SdCardMonitor(this);
                        MemoryStateListener hdmonitor = new MemoryStateListener(this);
                        String basePath = new StorageHelper(context).getDefaultPath();
                        // The mount receiver is given the video record directory under the default
                        // path along with the storage path itself.
                        mediaReceiver = sdcardMonitor.registerMountReceiver(hdmonitor,
                                basePath + StoragePaths.getVideoRecordDir(), storage);

                        LogUtil.info(TAG, "storage--->" + storage);
                        LogUtil.info(TAG, "MediaControl.getSavePath()-->" + RecordController.getCurrentPath());
                    }

                    break;
            }
        }

        // After a restart with a null intent, nothing is re-registered until another 4656 command
        // arrives.
        return Service.START_STICKY;
    }

    /**
     * Static, but it needs the service instance to reach its handler. It posts what = 1 with the
     * text under the key text, to be handled 1000 ms later.
     */
    public static void sendTextDelayed(TTSService ctx, String msg) {
        Message message = Message.obtain();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("text", msg);
        message.setData(bundle);
        ctx.handler.sendMessageDelayed(message, 1000);
    }

    /**
     * Called by TtsHandler after a warning has been spoken and TTS stopped.
     */
    public static void onPlayFinished(int playState) {
        LogUtil.info(TAG, "onPlayFinished():playState:" + playState);
    }

    public static void stopTTS(Context ctx) {
        LogUtil.error(TAG, "firstReceiver stop()");

        // The action string is the canonical class name, so any Context can stop the service
        // without a class reference.
        Intent intent = new Intent(TTSService.className);
        ctx.stopService(intent);
    }
    
    public static void sendCommand(Context ctx) {
        LogUtil.error(TAG, "firstReceiver sendCommand:4656");
        LogUtil.error(TAG, "firstReceiver context--->"+ctx);
        
        Intent intent = new Intent(TTSService.className);
        intent.putExtra("Command", 4656);
        ctx.startService(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        LogUtil.error(TAG, "onStart()");

        super.onStart(intent, startId);
    }

    @Override
    public void onRebind(Intent intent) {
        LogUtil.error(TAG, "onRebind()");

        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.error(TAG, "onUnbind()");

        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        LogUtil.error(TAG, "firstReceiver onDestroy()");

        TTS.stop();

        // Each receiver is unregistered only if it is held, and its field is then nulled so the
        // fields keep showing what is registered.
        if (eventReceiver != null) {
       	    this.unregisterReceiver(eventReceiver);
            eventReceiver = null;
        }

        if (storageReceiver != null) { 	        
        this.unregisterReceiver(storageReceiver);
        storageReceiver = null;
        }

        if (mediaReceiver != null) {
            this.unregisterReceiver(mediaReceiver);
            mediaReceiver = null;
        }

        
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        LogUtil.error(TAG, "finalize()");

        super.finalize();
    }

}
