/*
 * Logs in with a demo account. It takes the first entry of the demo account map as the account and
 * password and writes them to the login screen. It then runs a login task with the progress dialog
 * shown and both auto-login flags off.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.task.LoginTask;
import com.caltemex.obdprj.ui.LoginUI;

import java.util.Iterator;
import java.util.Map;

public final class SavedAccountLoginListener implements View.OnClickListener {
  public SavedAccountLoginListener(LoginUI i0) {
    this.loginUi = i0;
  }
  final LoginUI loginUi;
  
  @Override
  public final void onClick(View v) {

	// A null map does nothing. An empty map still starts a login with whatever account and
	// password the screen already held.
	Map accMap = DemoAccounts.getDemoAccounts();
    if (accMap != null) {
      Iterator it = accMap.entrySet().iterator();
      if (it != null) {
        // only the first stored account is used
        if (it.hasNext()) {
          Map.Entry<String, String> entry = (Map.Entry<String, String>)it.next();
          String key = entry.getKey();
          String value = entry.getValue();
          LogUtil.info(LoginUI.getLogTag(), (new StringBuilder("key= ")).append(key).toString());
          this.loginUi.account = key;
          this.loginUi.password = value;
        } 
        LogUtil.info(LoginUI.getLogTag(), (new StringBuilder("accounts:")).append(this.loginUi.account).toString());
        // The new task is stored on the screen, replacing any previous one.
        this.loginUi.loginTask = new LoginTask(LoginUI.getHostActivity(this.loginUi), R.string.login_load, new Object[] { this.loginUi.account, this.loginUi.password });
        if (this.loginUi.loginTask != null) {
          this.loginUi.loginTask.setAutoLogin(false);
          this.loginUi.loginTask.setCheckedAutoLogin(false);
          this.loginUi.loginTask.setDialogCloseable(false);
          this.loginUi.loginTask.setDialogShowable(true);
          this.loginUi.loginTask.execute();
        } 
      } 
    } 
  }
}
