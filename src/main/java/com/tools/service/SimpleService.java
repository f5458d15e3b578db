/*
 * Background service that opens the shared SQLite singleton when it is created. It then hands an
 * AlarmScheduler an intent addressed back to itself that carries Command 1. Each delivery of that
 * command through onStartCommand marks isRunning true, and onDestroy cancels the scheduled intent
 * and clears the flag. Binding returns a new MyServiceImpl wrapping this service.
 */
package com.tools.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.caltemex.obdprj.service.MyServiceImpl;
import com.tools.sqlite.SQLiteSingle;

import unnamed.AlarmScheduler;
import unnamed.LogUtil;
import unnamed.ServiceHandler;

/**
 * 简化的一个服务类
 * 
 * @see android.app.Service
 */
 public class SimpleService extends Service {
    private static final String TAG = SimpleService.class.getSimpleName();
    public static final String className = SimpleService.class.getCanonicalName();

    /**
     * 服务上下文
     * 
     * @see android.content.Context
     */
    protected Context         context = null;
    /**
     * 服务当前工作状态
     */
    private boolean             isRunning = false;
    /**
     * 消息管理器
     * 
     * @see android.os.MessageQueue
     */
    protected Handler         handler = new ServiceHandler(this);
    
    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.error(TAG, "onBind()");
        
        // Each bind creates a fresh MyServiceImpl around this service rather than reusing one.
        return new MyServiceImpl(this);
    }

    @Override
    public void onCreate() {
        // The application context, not the service itself, is stored and later handed to
        // AlarmScheduler and the intents.
        context = getApplicationContext();
        
        LogUtil.error(TAG, "onCreate()");
        LogUtil.error(TAG, "onCreate():SQLiteSingle.getInstance().isOpen():" + SQLiteSingle.getInstance().isOpen());
        
        // The database is opened only when the singleton reports it closed, so a restart in a
        // process where it is already open does not open it twice.
        if (!SQLiteSingle.getInstance().isOpen()) {
            SQLiteSingle.getInstance().open();
        }
        
        LogUtil.error(TAG, "onCreate():SQLiteSingle.getInstance().isOpen():" + SQLiteSingle.getInstance().isOpen());


       AlarmScheduler alarm = new AlarmScheduler(context);
       Intent intent = new Intent(context, SimpleService.class);
       intent.putExtra("Command", 1);
       // 1 * 60 * 1000 evaluates to 60000, and schedule is given this intent before start is
       // called.
       alarm.schedule(intent, 1 * 60 * 1000);
       alarm.start();
       
        
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
      
        LogUtil.error(TAG, "onStartCommand():flags:" + flags + ",startId:" + startId);

        // START_STICKY lets the system restart the service with a null intent, so the command is
        // read only when an intent is present. A missing extra gives -1, which matches no case.
        if (intent != null) {
            int cmd = intent.getIntExtra("Command", -1);

            LogUtil.error(TAG, "onStartCommand():cmd:" + cmd);
            LogUtil.error(TAG, "onStartCommand():isRunning:" + isRunning);
            
            switch (cmd) {
                case 1:
                    if (!isRunning) {
                        isRunning = true;
                    }
                    
                    break;
            }
            
            LogUtil.error(TAG, "onStartCommand():isRunning:" + isRunning);
        }

        return Service.START_STICKY;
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
        LogUtil.error(TAG, "onDestroy()");

 	   // The intent is rebuilt exactly as onCreate built it before being passed to cancel.
 	   AlarmScheduler alarm = new AlarmScheduler(context);
       Intent intent = new Intent(context, SimpleService.class);
       intent.putExtra("Command", 1);
       alarm.cancel(intent);
       
        
        isRunning = false;

        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        LogUtil.error(TAG, "finalize()");
        
        super.finalize();
    }

}
