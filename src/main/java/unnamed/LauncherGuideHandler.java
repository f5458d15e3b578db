/*
 * Routes the app when message 1 arrives. It reads an optional class name and id from the screen's
 * intent extras and logs them. If no login has succeeded it starts the launcher; otherwise it
 * finishes every activity except the main screen and opens the main screen. It forwards the same
 * intent in both cases and finally stops the guide screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tools.app.AbsUI2;
import com.caltemex.obdprj.ui.LauncherGuideUI;
import com.caltemex.obdprj.ui.LauncherUI;
import com.caltemex.obdprj.ui.MainUI;

public final class LauncherGuideHandler extends Handler {
  public LauncherGuideHandler(LauncherGuideUI i0) {
    this.launcherGuideUi = i0;
  }
  final LauncherGuideUI launcherGuideUi;
  
  @Override
  public final void handleMessage(Message m0) {
    if (m0.what == 1) {
      String string = null;
      LogUtil.info(LauncherGuideUI.getTag(), (new StringBuilder("handleMessage(11):isLoginSuccesssed:")).append(UserSession.isLoginSucceeded()).toString());
      // The id stays -1 when there is no intent or no extras; Bundle.getInt returns 0 for a bundle
      // without an "id" key.
      int nId = -1;
      Intent intent = this.launcherGuideUi.getIntent();
      if (intent != null) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
          string = bundle.getString("cls");
          nId = bundle.getInt("id");
        } 
      } 
      LogUtil.info(LauncherGuideUI.getTag(), (new StringBuilder("cls:")).append(string).toString());
      LogUtil.info(LauncherGuideUI.getTag(), (new StringBuilder("id:")).append(nId).toString());
      if (!LauncherGuideUI.isLoginSuccess()) {
        AbsUI2.startUI(LauncherGuideUI.getAppContext(), LauncherUI.class, intent);
        LogUtil.info(LauncherGuideUI.getTag(), "应用没有启动no. NO no NO");
      } else {
        LogUtil.info(LauncherGuideUI.getTag(), "应用已启动ok. OK  OK  OK  OK ");
        ActivityStack.getInstance().finishAllExcept(MainUI.class);
        AbsUI2.startUI(LauncherGuideUI.getAppContext(), MainUI.class, intent);
      } 
      LogUtil.info(LauncherGuideUI.getTag(), (new StringBuilder("handleMessage(22):isLoginSuccesssed:")).append(UserSession.isLoginSucceeded()).toString());
      AbsUI2.stopUI(LauncherGuideUI.getHostActivity(this.launcherGuideUi));
    } 
    // Every message, including ones other than 1, is also passed to the base handler.
    super.handleMessage(m0);
  }
}
