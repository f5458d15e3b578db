/*
 * Handles the login button. It copies the account and password fields into the login screen and
 * shows an error prompt for an empty account, then for an empty password. Only when both are
 * filled does it create and run a login task, which is stored on the screen.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.task.LoginTask;
import com.caltemex.obdprj.ui.LoginUI;

public final class LoginButtonListener implements View.OnClickListener {
  public LoginButtonListener(LoginUI i0) {
    this.loginUi = i0;
  }
  final LoginUI loginUi;
  
  @Override
  public final void onClick(View v) {
    this.loginUi.account = LoginUI.getUserNameEdit(this.loginUi).getText().toString();
    this.loginUi.password = LoginUI.getPasswordEdit(this.loginUi).getText().toString();
    // The account is checked before the password, so with both empty only the account prompt
    // appears.
    if (LoginUI.isEmptyString(this.loginUi.account)) {
      PromptDialog promptDialog = new PromptDialog(LoginUI.getAppContext());
      promptDialog.setIcon(R.drawable.tools_prompt);
      promptDialog.setStatusIcon(R.drawable.tools_prompt_error);
      promptDialog.setMessage("请填写账号");
      promptDialog.show();
    } else if (LoginUI.isEmptyString(this.loginUi.password)) {
      PromptDialog promptDialog = new PromptDialog(LoginUI.getAppContext());
      promptDialog.setIcon(R.drawable.tools_prompt);
      promptDialog.setStatusIcon(R.drawable.tools_prompt_error);
      promptDialog.setMessage("请填写密码");
      promptDialog.show();
    } else {
      this.loginUi.loginTask = new LoginTask(LoginUI.getHostActivity(this.loginUi), R.string.login_load, new Object[] { this.loginUi.account, this.loginUi.password });
      if (this.loginUi.loginTask != null) {
    	  // Unlike the launcher's auto-login, this task is marked as not automatic, with the
    	  // checked-auto-login flag on and the progress dialog shown but not closeable.
    	  this.loginUi.loginTask.setAutoLogin(false);
    	  this.loginUi.loginTask.setCheckedAutoLogin(true);
    	  this.loginUi.loginTask.setDialogCloseable(false);
    	  this.loginUi.loginTask.setDialogShowable(true);
    	  this.loginUi.loginTask.execute();
      } 
    } 
  }
}
