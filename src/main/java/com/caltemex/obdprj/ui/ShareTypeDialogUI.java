package com.caltemex.obdprj.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.LogUtil;
import unnamed.ShareTypeClickListener;

/**
 * Dialog that picks how long a trip is shared: codes 1 to 6 are thirty minutes, one, two, three and
 * four hours, and all day. Started for a result (request 4101); the code goes back under
 * "key_extra".
 */
public class ShareTypeDialogUI extends AbsUI {

	public final static String TAG = ShareTypeDialogUI.class.getSimpleName();

	protected Button thirtyMinuteButton, oneHourButton, twoHourButton, threeHourButton, fourHourButton, allDayButton;
	private Button cancelButton = null;

	// ***** Activity Creation *****
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before super.onCreate, because AbsUI.onCreate calls initControl,
		// which finds the buttons.
		setContentView(R.layout.ui_share_style);
		super.onCreate(savedInstanceState);
	}
	// ***** Control Initialization *****
	@Override
	protected void initControl() {
		thirtyMinuteButton = (Button) findViewById(R.id.btn_thirty_minu);
		oneHourButton      = (Button) findViewById(R.id.btn_one_hour);
		twoHourButton      = (Button) findViewById(R.id.btn_two_hour);
		threeHourButton    = (Button) findViewById(R.id.btn_three_hour);
		fourHourButton     = (Button) findViewById(R.id.btn_four_hour);
		allDayButton       = (Button) findViewById(R.id.btn_all_day);
		cancelButton       = (Button) findViewById(R.id.btn_share_cancel);
	}
	// ***** Control Events Initialization *****
	@Override
	protected void initControlEvent() {
		// One listener serves all seven buttons, cancel included, so it must tell them apart by
		// view.
		ShareTypeClickListener listener = new ShareTypeClickListener(this);
		thirtyMinuteButton.setOnClickListener(listener);
		oneHourButton     .setOnClickListener(listener);
		twoHourButton     .setOnClickListener(listener);
		threeHourButton   .setOnClickListener(listener);
		fourHourButton    .setOnClickListener(listener);
		allDayButton      .setOnClickListener(listener);
		cancelButton      .setOnClickListener(listener);
	}
	// ***** Member Initialization *****
	@Override
	protected void initMember() {
	}

	/**
	 * Returns the chosen share time to the caller and closes the dialog.
	 */
	public static void selectShareType(ShareTypeDialogUI dialog, int shareType) {
		LogUtil.error(TAG, " select share type " + shareType);
		Intent data = new Intent();
		// The caller reads the chosen code, 1 to 6, from key_extra.
		data.putExtra("key_extra", shareType);
		// The result must be set before finish for the caller to receive it in onActivityResult.
		dialog.setResult(Activity.RESULT_OK, data);
		dialog.finish();
	}
}
