/*
 * Registration screen with a form of user name, password, repeated password and phone number
 * fields. The submit and fill-phone buttons are wired to listeners that are given this activity,
 * and the server's answer appears in a prompt dialog that is reused for every result. The public
 * static getters and setters give code holding a RegisterUI access to its private edit fields and
 * cached strings. register() builds a RegisterTask, showRegisterResult turns the result bean into
 * a message, and onDestroy cancels whatever task was last stored in registerTask.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.tools.app.AbsUI;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;

import unnamed.PhoneNumberFillListener;
import unnamed.PromptDialog;
import unnamed.RegisterCancelListener;
import unnamed.RegisterSubmitListener;
import unnamed.RegisterTask;
import unnamed.TitleBar;

public class RegisterUI extends AbsUI {
	
	private static final String TAG = RegisterUI.class.getSimpleName();
	public static String getTag()              { return TAG; }
	
	protected TitleBar titleBar;
	
	private EditText userNameEdit, pwdEdit, repeatPwdEdit, phoneNumEdit;
	private Button submitButton, getPhoneButton;
	
	/**
	 * Cached form values, changed only through the static setters; each starts null until a caller
	 * fills it.
	 */
	private String userName = null;
	private String pwd      = null;
	private String repeatPwd= null;
	private String phoneNum = null;
	
	/**
	 * Holds only the most recent task created by register(); this is the one onDestroy cancels.
	 */
	public AbsTaskHttpWait registerTask;
	
	public static EditText  getUserNameEdit(RegisterUI ui)             { return ui.userNameEdit      ;    }
	public static EditText  getPwdEdit(RegisterUI ui)                  { return ui.pwdEdit           ;    }
	public static EditText  getRepeatPwdEdit(RegisterUI ui)            { return ui.repeatPwdEdit     ;    }
	public static EditText  getPhoneNumEdit(RegisterUI ui)             { return ui.phoneNumEdit      ;    }
	
	public static void setUserName(RegisterUI ui, String userName)     { ui.userName  = userName ;   }
	public static String getUserName(RegisterUI ui)                    { return ui.userName     ;    }
	public static void setPwd(RegisterUI ui, String pwd)               { ui.pwd       = pwd      ;   }
	public static String getPwd(RegisterUI ui)                         { return ui.pwd          ;    }
	public static void setRepeatPwd(RegisterUI ui, String rPwd)        { ui.repeatPwd = rPwd     ;   }
	public static String getRepeatPwd(RegisterUI ui)                   { return ui.repeatPwd    ;    }
	public static void setPhoneNum(RegisterUI ui, String phoneNum)     { ui.phoneNum  = phoneNum;   }
	public static String getPhoneNum(RegisterUI ui)                    { return ui.phoneNum     ;    }
	
	public PromptDialog promptDialog = null;
	
	// ***** Activity Creation *****
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The findViewById calls in initControl need this layout to be set first.
		setContentView(R.layout.ui_register);
		super.onCreate(savedInstanceState);
	}
	// ***** Control Initialization *****
	@Override
	protected void initControl() {
		titleBar      = new TitleBar();
		userNameEdit  = (EditText) findViewById(R.id.editText_userName);
		pwdEdit       = (EditText) findViewById(R.id.editText_pwd);
		repeatPwdEdit = (EditText) findViewById(R.id.editText_repeatPwd);
		phoneNumEdit  = (EditText) findViewById(R.id.editText_phone_num);
		submitButton  = (Button)   findViewById(R.id.btn_submit);
		getPhoneButton= (Button)   findViewById(R.id.btn_get_phone);
	}
	// ***** Control Events Initialization *****
	@Override
	protected void initControlEvent() {
		submitButton  .setOnClickListener(new RegisterSubmitListener(this));
		getPhoneButton.setOnClickListener(new PhoneNumberFillListener(this));
	}
	// ***** Member Initialization *****
	@Override
	protected void initMember() {
		super.addFUI(R.id.titleBar_register, titleBar);
		// One dialog is built here and reused for every result; it starts with the error status
		// icon.
		this.promptDialog = new PromptDialog(this.context);
		this.promptDialog.setIcon(R.drawable.tools_prompt);
		this.promptDialog.setStatusIcon(R.drawable.tools_prompt_error);
	}
	// ***** On Content View Attached *****
	@Override
	public void onAttachedToWindow() {
		titleBar.setTitle("注  册");
		super.onAttachedToWindow();
		titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		titleBar.getBackButton().setOnClickListener(new RegisterCancelListener(this));
	}
	// ***** Register *****
	public final void register() {
		// Each call replaces the stored reference, so an earlier task can no longer be cancelled
		// from onDestroy; the task's wait dialog is marked not closeable.
		registerTask = new RegisterTask(this, this.ui, "正在注册...");
		registerTask.setDialogCloseable(false);
	}
	
	public final void showRegisterResult(ErrorMsgBean bean){
		// A null bean shows nothing. Otherwise errFlag 1 gives the success text and icon, and 3
		// gives the account-exists text. Any other value, for example 2, keeps the retry text with
		// the error icon.
		if(bean != null){
			int errFlag = bean.getErr();
			String showText = "失败！请重试";
			// The icon is reset on every call because the dialog is shared; without this a failure
			// after a success would keep the success icon.
			this.promptDialog.setStatusIcon(R.drawable.tools_prompt_error);
			// 注册成功
			if(errFlag == 1){
				showText = "注册成功";
				this.promptDialog.setStatusIcon(R.drawable.tools_prompt_successed);
			}
			// 账号存在
			else if(errFlag == 3){
				showText = "账号已存在";
			}
			this.promptDialog.setMessage(showText);
			this.promptDialog.show();
		}
	}
	// ***** Activity Destruction *****
	@Override
	protected void onDestroy() {
		// registerTask stays null if register() never ran, hence the check; cancel is asked to
		// interrupt a running task.
		if(registerTask != null) {
			registerTask.cancel(true);
		}
		super.onDestroy();
	}
	
}
