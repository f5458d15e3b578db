/*
 * Decides where app start-up goes next. When auto-login is enabled, it builds a login task from
 * the stored user's account and password and runs it on the launcher's host activity. Otherwise it
 * opens the guide screen if the first-login flag is set, or the login screen if not, and then
 * stops the launcher.
 */
package unnamed;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.UserInfo;
import com.caltemex.obdprj.task.LoginTask;
import com.caltemex.obdprj.ui.GuideUI;
import com.caltemex.obdprj.ui.LauncherUI;
import com.caltemex.obdprj.ui.LoginUI;

public final class AutoLoginRunnable implements Runnable {
  public AutoLoginRunnable(LauncherUI i0) {
    this.launcherUi = i0;
  }
  final LauncherUI launcherUi;
  
  @Override
  public final void run() {
	if (UserSessionManager.isAutoLoginEnabled()) {
      LogUtil.info(LauncherUI.getTag(), "isCurrentAutoLogin() = true");
      UserInfo userInfo = UserSessionManager.getUserInfo();
      String account = userInfo.getAccount();
      String password = userInfo.getPassword();
      LoginTask task = new LoginTask(LauncherUI.getHostActivity(this.launcherUi), R.string.login_load, new Object[] { account, password });
      // The flags must be set before execute(). This run marks the login as automatic and turns
      // the progress dialog off.
      task.setAutoLogin(true);
      task.setCheckedAutoLogin(false);
      task.setDialogCloseable(false);
      task.setDialogShowable(false);
      task.setIntent(LauncherUI.getHostActivity(this.launcherUi).getIntent());
      task.execute();
    } else {
      LogUtil.info(LauncherUI.getTag(), "isCurrentAutoLogin() = false");
      boolean isFirstLogin = PrefsHelperHolder.getInstance().getBoolean("isFirst_login");
      if (isFirstLogin)
    	  AbsUI.startUI(LauncherUI.getAppContext(), GuideUI.class);
      else
          AbsUI.startUI(LauncherUI.getAppContext(), LoginUI.class);
      
        // The launcher is stopped only in this branch. In the auto-login branch it stays open
        // while the task runs.
        AbsUI.stopUI(LauncherUI.getHostActivity(this.launcherUi));
    } 
  }
}
