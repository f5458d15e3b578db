/*
 * Click handler that closes the login screen by finishing its activity.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.LoginUI;

public final class LoginCloseListener implements View.OnClickListener {
  public LoginCloseListener(LoginUI i0) {
    this.loginUi = i0;
  }
  final LoginUI loginUi;
  
  @Override
  public final void onClick(View v) {
	  this.loginUi.finish();
  }
}
