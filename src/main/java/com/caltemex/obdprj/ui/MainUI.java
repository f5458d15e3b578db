/*
 * Home activity that hosts a title bar fragment above a HomeFragment body, sets up the prompt
 * dialog, car picker and update check, then forwards any routing intent. The same forwarding runs
 * for intents that arrive later through onNewIntent, so a "cls" extra can send the user past the
 * home screen both on first launch and when the activity is reused. The title bar's left button
 * and two right buttons become call, settings and car-choice buttons. Back asks for confirmation
 * instead of closing.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tools.app.AbsUI2;
import com.caltemex.obdprj.R;

import unnamed.AccountUtil;
import unnamed.AlertDialogBuilder;
import unnamed.BaseFragment;
import unnamed.CallClickListener2;
import unnamed.CarInfoClickListener;
import unnamed.CarSelectPopup;
import unnamed.DialogDismissListener;
import unnamed.FlowLogger;
import unnamed.HomeFragment;
import unnamed.LogUtil;
import unnamed.LogoutOkListener;
import unnamed.PromptDialog;
import unnamed.ReleaseStage;
import unnamed.SetClickListener;
import unnamed.TitleBar;
import unnamed.UpdateChecker;

public class MainUI extends AbsUI2
{
	private static final String logTag = MainUI.class.getSimpleName();
	
	public PromptDialog promptDialog = null;
	
	public static FragmentActivity getHostActivity(MainUI mainUI)
	{
		return mainUI.ui;
	}
	public static Context getAppContext()
	{
		return context;
	}
	public static String getLogTag()
	{
		return logTag;
	}
	
	protected TitleBar titleBarHelper;
	protected BaseFragment bodyHelper = null;
	
	/**
	 * Starts this activity through the base class helper, handing over the caller's intent, whose
	 * extras skipUI2 may later read.
	 */
	public static void launch(Context context, Intent intent)
	{
		AbsUI2.startUI(context, MainUI.class, intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		LogUtil.info(logTag, "onCreate()");
		setContentView(R.layout.tools_ui_titlebar_body);
		super.onCreate(savedInstanceState);
	}
	/**
	 * Both helpers are only created here; initMember attaches them, so it depends on this running
	 * first.
	 */
	@Override
	protected final void initControl()
	{
		titleBarHelper = new TitleBar();
		bodyHelper = new HomeFragment();
	}
	@Override
	protected final void initControlEvent()
	{}
	@Override
	protected final void initMember()
	{
		LogUtil.info(logTag, "initMember()");
		
		super.setSlideFinishEnabled(false);
		super.addFUI(R.id.titleBar, titleBarHelper);
		super.addFUI(R.id.body, bodyHelper);
		promptDialog = new PromptDialog(context);
		promptDialog.setIcon(R.drawable.tools_prompt);
		promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
		
		CarSelectPopup.initWithContext(this);
		new UpdateChecker(ui).startCheck(0);
		FlowLogger.getInstance().setSource(FlowLogger.getSource(ui));
		// Forwarding runs last, after the body, dialogs and car picker are set up on this
		// activity.
		skipUI2(getIntent());
	}
	@Override
	protected final void onStartLoading()
	{}
	@Override
	protected void onNewIntent(Intent intent)
	{
		LogUtil.info(logTag, "onNewIntent()");
		skipUI2(intent);
		super.onNewIntent(intent);
	}
	// Forwards to the activity named by the "cls" extra, if any
	private static void skipUI2(Intent intent)
	{
		LogUtil.info(logTag, "------ skipUI() start ------");
		
		Bundle bundle = null;
		String cls = null;
		int id = -1;
		
		// Returns quietly when there is no intent, no extras or an empty "cls"; the id is only
		// read and logged. Bundle.getInt gives 0 when "id" is missing, so the -1 default is
		// overwritten whenever extras exist.
		if(intent == null) return;
		bundle = intent.getExtras();
		if(bundle == null) return;
		cls = bundle.getString("cls");
		id = bundle.getInt("id");
		LogUtil.info(logTag, "cls:" + cls);
		LogUtil.info(logTag, "id:" + id);
		if(AbsUI2.isEmptyString(cls)) return;
		// The incoming intent itself is retargeted, so all its extras travel to the forwarded
		// activity. setFlags replaces any earlier flags with NEW_TASK alone, which Android
		// requires when startActivity is called on a context that is not an Activity.
		intent.setClassName(context, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

		LogUtil.info(logTag, "------ skipUI() end ------");
	}
	@Override
	protected final byte[] getData()
	{
		return null;
	}
	@Override
	protected final void setData(byte[] buff)
	{}
	@Override
	protected void onResume()
	{
		LogUtil.info(logTag, "onResume()");
		super.onResume();
	}
	@Override
	protected void onPause()
	{
		LogUtil.info(logTag, "onPause()");
		super.onPause();
	}
	@Override
	protected void onDestroy()
	{
		LogUtil.info(logTag, "onDestroy()");
		super.onDestroy();
	}
	@Override
	protected void finalize() throws Throwable
	{
		LogUtil.info(logTag, "finalize()");
		super.finalize();
	}
	@Override
	public void onAttachedToWindow()
	{
		// The title depends on the release stage: two fixed labels for the Alphal and Beta stages,
		// otherwise the app_name string.
		if(AccountUtil.getReleaseStage() == ReleaseStage.Alphal)
		{
			titleBarHelper.setTitle("车生活(内网)");
		}
		else if(AccountUtil.getReleaseStage() == ReleaseStage.Beta)
		{
			titleBarHelper.setTitle("车生活(外网)");
		}
		else
		{
			int resid = R.string.app_name;
			String str = context.getResources().getString(resid);
			titleBarHelper.setTitle(str);
		}
		// The back-button slot is reused as a call button, right slot 1 as settings and slot 2 as
		// car choice; all are configured before the base onAttachedToWindow runs.
		AbsUI2.showView(titleBarHelper.getBackButton());
		titleBarHelper.getBackButton().setBackgroundResource(R.drawable.main_call_selector);
		titleBarHelper.getBackButton().setText(R.string.main_call);
		titleBarHelper.getBackButton().setOnClickListener(new CallClickListener2(this));
		AbsUI2.showView(titleBarHelper.getRightButton(1));
		titleBarHelper.getRightButton(2).setVisibility(View.VISIBLE);
		titleBarHelper.getRightButton(2).setBackgroundResource(R.drawable.main_choose_car_selector);
		titleBarHelper.getRightButton(2).setText(R.string.main_choose_car);
		titleBarHelper.getRightButton(1).setBackgroundResource(R.drawable.main_set_selector);
		titleBarHelper.getRightButton(1).setText(R.string.main_set);
		titleBarHelper.getRightButton(1).setOnClickListener(new SetClickListener(this));
		titleBarHelper.getRightButton(2).setOnClickListener(new CarInfoClickListener(this));
		super.onAttachedToWindow();
	}
	@Override
	public void onBackPressed()
	{
		// Back never calls super here, so the activity stays open unless the confirmation's
		// positive listener acts; the negative listener dismisses the dialog.
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setTitle("退出提示");
		builder.setMessage("您确定退出吗？");
		builder.setPositiveButton("确定", new LogoutOkListener(this)).setNegativeButton("取消", new DialogDismissListener(this)).create().show();
	}
}
