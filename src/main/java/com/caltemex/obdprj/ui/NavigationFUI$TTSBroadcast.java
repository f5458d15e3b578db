/*
 * Handles the broadcast that NavigationFUI registers in onStart by reading its integer
 * "MediaRecorderUI" extra. A value of 1 stops a running recording and shows the "showPrompt" text,
 * and 2 deletes the first video through the static recorder. Any other value, including a missing
 * extra, is ignored.
 */
package com.caltemex.obdprj.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caltemex.obdprj.R;

import unnamed.LogUtil;
import unnamed.RecordState;
import unnamed.PromptDialog;

public class NavigationFUI$TTSBroadcast extends BroadcastReceiver
{
    final NavigationFUI naviFui;

    public NavigationFUI$TTSBroadcast(NavigationFUI navigationFUI)
    {
        super();
        naviFui = navigationFUI;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        LogUtil.info(NavigationFUI.getLogTag(), "TTSBroadcast onReceive--");
        int receive = intent.getIntExtra("MediaRecorderUI", 0);
        String showPrompt = intent.getStringExtra("showPrompt");
        if (receive == 1) {
        	LogUtil.info(NavigationFUI.getLogTag(), "TTSBroadcast onReceive--  receive == 1");
			if (RecordState.isRecording) {
				NavigationFUI.sendRecordBroadcast(NavigationFUI.getActivity(naviFui), false);
				PromptDialog prompt = new PromptDialog(context);
				prompt.setIcon(R.drawable.tools_prompt);
				prompt.setStatusIcon(R.drawable.tools_prompt_warning);
				prompt.setMessage(showPrompt);
				prompt.show();
				// The camera is released only when stopRecorder reports that a recorder existed.
				boolean stopResult = NavigationFUI.stopRecorder();
				if (stopResult) {
					NavigationFUI.releaseCamera();
				}
			}
        }

		else if (receive == 2) {
			NavigationFUI.recorder.deleteFirstVideo();
		}
    }
}
