/*
 * Click handler on the login screen that opens the registration screen through AbsUI.startUI,
 * without stopping the login screen.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.LoginUI;
import com.caltemex.obdprj.ui.RegisterUI;

public final class RegisterClickListener implements View.OnClickListener {
  public RegisterClickListener(LoginUI i0) {
    this.loginUi = i0;
  }
  final LoginUI loginUi;
  
  @Override
  public final void onClick(View v) {
    AbsUI.startUI(LoginUI.getAppContext(), RegisterUI.class);
  }
}
