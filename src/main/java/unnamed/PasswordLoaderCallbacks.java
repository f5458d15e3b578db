/*
 * Handles the password-change response on the main thread. An error code of 1 confirms the change:
 * the stored password and auto-login flag for the current account are cleared in the local SQLite
 * table, and the app restarts at the login screen with the back stack cleared. Any other code, or
 * an unparseable response, shows a retry prompt plus the server's error.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.tools.app.AbsUI;
import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.sqlite.bean.UserInfo;
import com.caltemex.obdprj.ui.LoginUI;

final class PasswordLoaderCallbacks implements LoaderManager.LoaderCallbacks {

	// ==============================Fields===========================================
	final UpdatePasswordFragment owner ;

	// ==============================Constructors=====================================
	PasswordLoaderCallbacks(UpdatePasswordFragment owner) {
		this.owner = owner ;
	}

	// ==============================Methods==========================================
	@SuppressWarnings("unchecked")
	@Override
	public final void onLoadFinished(Loader loader, Object data) {
		Loader task = loader ;
		String result = (String)data ;
		// Destroying the finished loader means the next submit's initLoader with the same loaderId
		// creates a fresh PasswordLoader rather than re-delivering this result.
		if (task != null) {
			task.stopLoading();
			owner.getLoaderManager().destroyLoader(task.getId());
		}
		LogUtil.info(UpdatePasswordFragment.TAG, "onLoadFinished result===" + result) ;

		boolean isSuccess = false ;
		ErrorMsgBean errorMsg = ResponseErrorHandler.parseErrorMsg(owner.activity , result) ;
		if(errorMsg != null) {
			int error = errorMsg.getErr();
			String msg = errorMsg.getMsg();
			LogUtil.info(UpdatePasswordFragment.TAG, "err===" + error);
			switch (error) {
			case 1 :
				owner.promptDialog.setStatusIcon(R.drawable.tools_prompt_successed);
				owner.promptDialog.setMessage("密码修改成功");
				owner.promptDialog.show();
				
				//密码修改成功  清空数据库中的密码 然后返回到登录界面
				String account = UserSessionManager.getUserInfo().getAccount() ;
				String whereClause = String.format("account = '%s'", account) ;
				// Only the password and isAutoLogin columns are written for rows matching the
				// account, so the next login must enter the new password by hand.
				UserInfo user = new UserInfo() ;
				user.setAccount(account) ;
				user.setPassword("");
				user.setAutoLogin(false);
				SQLiteSingle.getInstance().update(user, whereClause, "password", "isAutoLogin") ;
				
				/*start to login*/
				AbsUI.startClearTopUI(owner.activity, LoginUI.class) ;
				isSuccess = true ;
				break;
			}
		}
		if(isSuccess == false) {
			owner.promptDialog.setMessage("密码修改失败！请重试");
			owner.promptDialog.show();
			// errorMsg is null here when parsing failed.
			ResponseErrorHandler.showError(owner.activity , errorMsg) ;
		}
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		return new PasswordLoader(this , owner.activity) ;
	}

	@Override
	public final void onLoaderReset(Loader loader) {
		LogUtil.error(UpdatePasswordFragment.TAG , "onLoaderReset()") ;
	}

}
