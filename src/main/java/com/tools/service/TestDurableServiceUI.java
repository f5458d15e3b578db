/*
 * Test screen with six buttons, each wired to a listener that receives this activity. initControl
 * looks up the buttons and creates an AlarmScheduler. It also builds an intent for PushService
 * carrying Command 2, which the listeners can pick up along with the scheduler.
 */
package com.tools.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.service.PushService;

import unnamed.AlarmScheduler;
import unnamed.ClearClickListener;
import unnamed.DelayedTaskClickListener;
import unnamed.QueryClickListener;
import unnamed.ResetClickListener;
import unnamed.StartQueueServiceClickListener;
import unnamed.StopTaskClickListener;

/**
 * @see com.tools.app.AbsUI
 */
public class TestDurableServiceUI extends AbsUI {

    /**
     *  将延时任务加入到延时执行队列中
     */
    protected Button addButton;

    /**
     * 将延时任务从延时执行队列中删除
     */
    protected Button removeButton;

    /**
     * 判断指定延时任务是否在延时队列中
     */
    protected Button isExistsButton;

    /**
     * 开启延时任务处理守护进程
     */
    protected Button startButton;

    /**
     * 取消延时任务处理守护进程
     */
    protected Button cancelButton;

    /**
     * 关闭延时任务处理守护进程
     */
    protected Button stopButton;
    
    /**
     * Public so the click listeners can reach it; it stays null until initControl runs.
     */
    public AlarmScheduler taskManager;
    
    /**
	 * @return the context
	 */
	public static Context getAppContext() {
		return context;
	}
	
    private Intent commandIntent = null;
	/**
	 * Static accessor that takes the activity and returns null before initControl has built the
	 * intent.
	 */
	public static Intent getTask(TestDurableServiceUI ui) {
		return ui.commandIntent;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the layout before AbsUI's onCreate runs, because the findViewById calls in
        // initControl need it in place.
        this.setContentView(R.layout.test_durable_service);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initMember() {
    }

    @Override
    protected void initControl() {
        // Each cast assumes the id names a Button in test_durable_service. A missing id returns
        // null and fails when its listener is set.
        addButton = (Button)this.findViewById(R.id.button_add);
        removeButton = (Button)this.findViewById(R.id.button_remove);
        isExistsButton = (Button)this.findViewById(R.id.button_isExists);
        startButton = (Button)this.findViewById(R.id.button_start);
        cancelButton = (Button)this.findViewById(R.id.button_cancel);
        stopButton = (Button)this.findViewById(R.id.button_stop);

        taskManager=new AlarmScheduler(context);
        
        commandIntent= new Intent(context, PushService.class);
        // The intent carries Command 2 as its only extra.
        commandIntent.putExtra("Command",2);
    }

    @Override
    protected void initControlEvent() {
 		 // Every listener gets this activity, through which it reaches taskManager and
 		 // getTask.
 		 addButton.setOnClickListener(new DelayedTaskClickListener(this));
         removeButton.setOnClickListener(new StartQueueServiceClickListener(this));
         
         isExistsButton.setOnClickListener(new StopTaskClickListener(this));

         startButton.setOnClickListener(new ClearClickListener(this));
         cancelButton.setOnClickListener(new QueryClickListener(this));
         stopButton.setOnClickListener(new ResetClickListener(this));
    }
}
