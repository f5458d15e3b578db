/*
 * Video recording settings screen. It binds check boxes, radio buttons, a spinner and clickable
 * rows to listeners that are given this activity, then fills the controls from the stored
 * VideoSetInfo. initMember opens the shared SQLite database if needed and builds the list of
 * recording profiles this device supports. It then loads each saved setting into its control.
 * profileValues and profileLabels are parallel lists: an index valid in one names the matching
 * entry in the other. The public fields leave the indices and option lists open to any code
 * holding this activity.
 */
package com.caltemex.obdprj.ui;

import android.media.CamcorderProfile;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tools.app.AbsUI;
import com.tools.lang.StringUtil;
import com.tools.lang.reflect.ReflectTool;
import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidVersion;
import unnamed.SetDriveRecordCloseListener;
import unnamed.SetDriveRecordDurationClickListener;
import unnamed.SetDriveRecordNaviRecordListener;
import unnamed.SetDriveRecordQualityClickListener;
import unnamed.SetDriveRecordRadioListener;
import unnamed.SetDriveRecordSpaceListener;
import unnamed.SetDriveRecordSpinnerListener;
import unnamed.SetDriveRecordStatusBarListener;
import unnamed.SetDriveRecordStatusBarToggleListener;
import unnamed.SetDriveRecordSwitchListener;
import unnamed.SetDriveRecordTemperatureListener;
import unnamed.SetDriveRecordToggleListener;
import unnamed.TitleBar;
import unnamed.VideoSettingDao;

public class SetDriveRecordUI extends AbsUI {
	
	public static final String TAG = SetDriveRecordUI.class.getSimpleName();
	
	RelativeLayout voiceRecordLayout;
	RelativeLayout recordTimeLayout;
	RelativeLayout powerLayout;
	RelativeLayout temperatureLayout;
	RelativeLayout spaceLayout;
	RelativeLayout naviLayout;
	RelativeLayout statusBarLayout;
	RelativeLayout profileLayout;
	
	TitleBar titleBar = null;
	
	CheckBox recordSoundCheck, powerCheck, temperatureCheck, spaceCheck;
	public CheckBox naviRecordCheck, statusBarCheck;
	public RadioButton time30Radio, time60Radio;
	RadioButton power5Radio, power10Radio;
	public TextView recordTimeText, profileText;
	RadioGroup timeGroup, powerGroup;
	
	Spinner profileSpinner;
	
	/**
	 * profileIndex is the position of the stored profile in profileValues, or -1 when it is
	 * absent. recordTimeIndex is the stored duration's position in recordTimeOptions.
	 */
	public int profileIndex, recordTimeIndex;
	
	/**
	 * Raw List types. profileValues holds CamcorderProfile quality constants and profileLabels the
	 * matching display text, and the two are always added as a pair.
	 */
	public List profileValues = new ArrayList<Integer>();  
    public List profileLabels = new ArrayList<String>();  
	
	/**
	 * Labels indexed by the stored record time index, 0 to 3; a stored index outside that range
	 * throws when initMember sets recordTimeText.
	 */
	public String[] recordTimeOptions = new String[] {
			"0.5小时", "1小时", "1.5小时", "2小时"
		};
	
	public static FragmentActivity getActivity(SetDriveRecordUI ui) {
		return ui.ui;
	}
	
	// ***** Activity Creation *****
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ui_set_drive_record);
		super.onCreate(savedInstanceState);
	}
	// ***** Control Initialization *****
	@Override
	protected void initControl() {
		titleBar             = new TitleBar();
		recordSoundCheck     = (CheckBox)    this.findViewById(R.id.checkBox_isRecordSound);
		timeGroup            = (RadioGroup)  this.findViewById(R.id.radioGroup_time);
		time30Radio          = (RadioButton) this.findViewById(R.id.radio_time_30);
		time60Radio          = (RadioButton) this.findViewById(R.id.radio_time_60);
		powerGroup           = (RadioGroup)  this.findViewById(R.id.radioGroup_power);
		powerCheck           = (CheckBox)    this.findViewById(R.id.checkBox_power);
		power5Radio          = (RadioButton) this.findViewById(R.id.radio_power_5);
		power10Radio         = (RadioButton) this.findViewById(R.id.radio_power_10);
		temperatureCheck     = (CheckBox)    this.findViewById(R.id.checkBox_temperature);
		spaceCheck           = (CheckBox)    this.findViewById(R.id.checkBox_space);
		naviRecordCheck      = (CheckBox)    this.findViewById(R.id.checkBox_isNaviRecord);
		statusBarCheck       = (CheckBox)    this.findViewById(R.id.checkBox_isStatusBar);
		profileSpinner       = (Spinner)     this.findViewById(R.id.spinner_record_profile);
		recordTimeText       = (TextView)    this.findViewById(R.id.tv_record_time);
		profileText          = (TextView)    this.findViewById(R.id.tv_record_profile);
		recordTimeLayout     = (RelativeLayout) this.findViewById(R.id.relative_record_time);
		voiceRecordLayout    = (RelativeLayout) this.findViewById(R.id.relative_voice_record);
		powerLayout          = (RelativeLayout) this.findViewById(R.id.relative_power);
		temperatureLayout    = (RelativeLayout) this.findViewById(R.id.relative_temperature);
		spaceLayout          = (RelativeLayout) this.findViewById(R.id.relative_space);
		naviLayout           = (RelativeLayout) this.findViewById(R.id.relative_record_navi);
		statusBarLayout      = (RelativeLayout) this.findViewById(R.id.relative_isStatusBar);
		profileLayout        = (RelativeLayout) this.findViewById(R.id.relative_record_profile);
	}
	// ***** Control Events Initialization *****
	@Override
	protected void initControlEvent() {
		timeGroup            .setOnCheckedChangeListener(new SetDriveRecordRadioListener(this));
		powerCheck           .setOnCheckedChangeListener(new SetDriveRecordSwitchListener(this));
		temperatureCheck     .setOnCheckedChangeListener(new SetDriveRecordTemperatureListener(this));
		spaceCheck           .setOnCheckedChangeListener(new SetDriveRecordSpaceListener(this));
		naviLayout           .setOnClickListener(new SetDriveRecordToggleListener(this));
		naviRecordCheck      .setOnCheckedChangeListener(new SetDriveRecordNaviRecordListener(this));
		statusBarLayout      .setOnClickListener(new SetDriveRecordStatusBarToggleListener(this));
		statusBarCheck       .setOnCheckedChangeListener(new SetDriveRecordStatusBarListener(this));
		profileSpinner       .setOnItemSelectedListener(new SetDriveRecordSpinnerListener(this));
		recordTimeLayout     .setOnClickListener(new SetDriveRecordDurationClickListener(this));
		profileLayout        .setOnClickListener(new SetDriveRecordQualityClickListener(this));
	}
	// ***** Member Initialization *****
	@Override
	protected void initMember() {
		super.addFUI(R.id.titleBar, titleBar);
		
		// The database must be open before VideoSettingDao reads the settings further down.
		if (!SQLiteSingle.getInstance().isOpen()) {
			SQLiteSingle.getInstance().open();
		}
		// Below API 11 only the high and low qualities are offered. Each is added only if
		// reflection finds that CamcorderProfile field.
		if (AndroidVersion.sdkInt < 11) {
			if (ReflectTool.isFieldExists("android.media.CamcorderProfile", "QUALITY_HIGH")) {
				this.profileValues.add(CamcorderProfile.QUALITY_HIGH);
				this.profileLabels.add("最高质量");
			}
			if (ReflectTool.isFieldExists("android.media.CamcorderProfile", "QUALITY_LOW")) {
				this.profileValues.add(CamcorderProfile.QUALITY_LOW);
				this.profileLabels.add("最低质量");
			}
		} else {
			// hasProfile is looked up and invoked by reflection; if it is not found, no profile is
			// added. Supported qualities are appended from 1080p down to 144p, so spinner
			// positions follow that order.
			Method hasProfile = ReflectTool.getMethod("android.media.CamcorderProfile", "hasProfile", Integer.TYPE);
			if (hasProfile != null) {
				// 支持 1080P
				if(StringUtil.Object2Boolean(ReflectTool.invokeStaticMethod(hasProfile, CamcorderProfile.QUALITY_1080P))){
					this.profileValues.add(CamcorderProfile.QUALITY_1080P);
					this.profileLabels.add("全高清1080p(1920x1080)");
				}
				// 支持 720P
				if(StringUtil.Object2Boolean(ReflectTool.invokeStaticMethod(hasProfile, CamcorderProfile.QUALITY_720P))){
					this.profileValues.add(CamcorderProfile.QUALITY_720P);
					this.profileLabels.add("高清720p(1280x720)");
				}
				// 支持 480P
				if(StringUtil.Object2Boolean(ReflectTool.invokeStaticMethod(hasProfile, CamcorderProfile.QUALITY_480P))){
					this.profileValues.add(CamcorderProfile.QUALITY_480P);
					this.profileLabels.add("标清480p(720x480)");
				}
				// 支持 CIF
				if(StringUtil.Object2Boolean(ReflectTool.invokeStaticMethod(hasProfile, CamcorderProfile.QUALITY_CIF))){
					this.profileValues.add(CamcorderProfile.QUALITY_CIF);
					this.profileLabels.add("普通288p(352x288)");
				}
				// 支持 QVGA
				if(StringUtil.Object2Boolean(ReflectTool.invokeStaticMethod(hasProfile, CamcorderProfile.QUALITY_QVGA))){
					this.profileValues.add(CamcorderProfile.QUALITY_QVGA);
					this.profileLabels.add("流畅240p(320x240)");
				}
				// 支持 QCIF
				if(StringUtil.Object2Boolean(ReflectTool.invokeStaticMethod(hasProfile, CamcorderProfile.QUALITY_QCIF))){
					this.profileValues.add(CamcorderProfile.QUALITY_QCIF);
					this.profileLabels.add("彩信144p(176x144)");
				}
			}
		}
		// With an empty list the spinner gets no adapter. Otherwise the labels fill a standard
		// spinner item layout with the standard dropdown layout.
		if ((this.profileValues == null) || (this.profileValues.size() == 0)) {
		} else {
			ArrayAdapter adapter = new ArrayAdapter<String>(ui, android.R.layout.simple_spinner_item, this.profileLabels);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			this.profileSpinner.setAdapter(adapter);
		}
		// Prints the settings table, then reads the record that every control below is set from.
		SQLiteSingle.getInstance().printTable(VideoSetInfo.class);
		VideoSetInfo info = VideoSettingDao.getVideoSetInfo();
		recordSoundCheck.setChecked(info.isRecordAudio());
		int recordTimeFlag = info.getRecordTimeIndex();
		// Only index 0 or 1 checks a radio button. For 2 or 3 neither is checked, while
		// recordTimeText still shows that entry, for example the third label for index 2.
		if (recordTimeFlag == 0) {
			this.time30Radio.setChecked(true);
		} else if (recordTimeFlag == 1) {
			this.time60Radio.setChecked(true);
		} 
		this.recordTimeIndex = VideoSettingDao.getVideoSetInfo().getRecordTimeIndex();
		recordTimeText.setText(recordTimeOptions[recordTimeIndex]);
		
		powerCheck.setChecked(info.isStopRecordForLowBattery());
		temperatureCheck.setChecked(info.isTempeatureHighStop());
		spaceCheck.setChecked(info.isSpaceLowStop());
		
		naviRecordCheck.setChecked(info.isRecordNavigationing());
		statusBarCheck.setChecked(info.isDurableStatusBar());
		
		int profileValue = info.getProfile();
		if ((this.profileValues != null) && (this.profileValues.size() != 0)) {
			// indexOf boxes the int to an Integer and compares with equals, so a stored
			// QUALITY_720P is found wherever it sits in the list. Only a found position moves the
			// spinner.
			int index = this.profileValues.indexOf(profileValue);
			if (index >= 0) {
				this.profileSpinner.setSelection(index);
			}
		}
		// If the stored profile is not in the list, or the list is empty, the index is -1 and the
		// label is left unset.
		this.profileIndex = this.profileValues.indexOf(Integer.valueOf(VideoSettingDao.getVideoSetInfo().getProfile()));
		if (this.profileIndex >= 0) {
			profileText.setText((CharSequence)this.profileLabels.get(this.profileIndex));
		}
		profileText.invalidate();
	}
	
	// ***** On Content View Attached *****
	@Override
	public void onAttachedToWindow() {
		titleBar.setTitle("行车记录仪设置");
		super.onAttachedToWindow();
		titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		titleBar.getBackButton().setOnClickListener(new SetDriveRecordCloseListener(this));
	}
	
}
