/*
 * Login screen that wires a title bar, two text fields and three clickable controls to listener
 * classes, each built with this activity so it can read the fields back through the static
 * accessors. initControl looks the views up and initMember then uses them, so initControl must run
 * first. When auto-login is on, initMember also prefills the fields from the stored user. The
 * lifecycle overrides only log before delegating.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.UserInfo;
import com.caltemex.obdprj.task.LoginTask;

import unnamed.LoginButtonListener;
import unnamed.LogUtil;
import unnamed.LoginCloseListener;
import unnamed.RegisterClickListener;
import unnamed.SavedAccountLoginListener;
import unnamed.TitleBar;
import unnamed.UserSessionManager;

public class LoginUI extends AbsUI
{
	private static final String logTag = LoginUI.class.getSimpleName();
	
	public LoginTask loginTask;
	public String account = "";
	public String password = "";
	
	private EditText userNameEdit;
	private EditText passwordEdit;
	private Button loginButton;
	private Button visitorButton;
	private TextView registerText;
	
	protected TitleBar titleBarHelper;

	/**
	 * These static accessors take the instance as an argument so outside listener classes can
	 * reach its private views and host activity.
	 */
	public static Context getAppContext()
	{
		return context;
	}
	public static FragmentActivity getHostActivity(LoginUI loginUI)
	{
		return loginUI.ui;
	}
	public static String getLogTag()
	{
		return logTag;
	}
	public static EditText getUserNameEdit(LoginUI loginUI)
	{
		return loginUI.userNameEdit;
	}
	public static EditText getPasswordEdit(LoginUI loginUI)
	{
		return loginUI.passwordEdit;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.ui_login);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initControl()
	{
		titleBarHelper = new TitleBar();
		registerText = (TextView) findViewById(R.id.tv_registerbtn);
		loginButton = (Button) findViewById(R.id.imageView_loginbtn);
		visitorButton = (Button) findViewById(R.id.imageView_login_visitor);
		userNameEdit = (EditText) findViewById(R.id.editText_userName);
		passwordEdit = (EditText) findViewById(R.id.editText_pwd);
	}
	@Override
	protected void initControlEvent()
	{
		loginButton.setOnClickListener(new LoginButtonListener(this));
		visitorButton.setOnClickListener(new SavedAccountLoginListener(this));
		registerText.setOnClickListener(new RegisterClickListener(this));
	}
	@Override
	protected void initMember()
	{
		super.setSlideFinishEnabled(false);
		super.addFUI(R.id.titleBar, titleBarHelper);
		registerText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		// Prefilling happens only when auto-login is enabled and a stored UserInfo exists;
		// otherwise the fields keep their layout defaults.
		if(UserSessionManager.isAutoLoginEnabled())
		{
			UserInfo userInfo = UserSessionManager.getUserInfo();
			if(userInfo != null)
			{
				// These locals shadow the public account and password fields, which stay as they
				// were; only the two edit texts receive the stored values.
				String account = userInfo.getAccount();
				String password = userInfo.getPassword();
				
				userNameEdit.setText(account);
				passwordEdit.setText(password);
			}
		}
	}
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
		// The title is set before the base call, while the back button is configured after it; the
		// button is made GONE, so its close listener fires only if other code shows it again.
		titleBarHelper.setTitle("登  录");
		super.onAttachedToWindow();
		titleBarHelper.getBackButton().setVisibility(View.GONE);
		titleBarHelper.getBackButton().setBackgroundResource(R.drawable.tools_btn_back);
		titleBarHelper.getBackButton().setOnClickListener(new LoginCloseListener(this));
	}
}
