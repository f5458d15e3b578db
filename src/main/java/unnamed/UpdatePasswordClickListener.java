/*
 * Submit handler for the password form. It checks the inputs in a fixed order and stops at the
 * first failure with a prompt; when all checks pass, it builds the request URL on the fragment and
 * starts the password loader. Demo accounts are turned away before anything else. A missing stored
 * account or password ends the click silently, with only a log entry.
 */
package unnamed;

import android.view.View;

import com.tools.bean.BeanTool;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.UpdatePwd1Bean;
import com.caltemex.obdprj.sqlite.bean.UserInfo;

final class UpdatePasswordClickListener implements View.OnClickListener {
		
		// ==============================Fields===========================================
		final UpdatePasswordFragment owner ;
		
		// ==============================Constructors=====================================
		UpdatePasswordClickListener(UpdatePasswordFragment owner) {
			this.owner = owner ;
		}
		
		// ==============================Methods==========================================
		@Override
		public final void onClick(View v) {
			if(UserSession.isDemoAccount()){
				owner.promptDialog.setMessage("演示账号不能修改密码");
				owner.promptDialog.show();
				return;
			}
			UserInfo user = UserSessionManager.getUserInfo() ;
			String account = user.getAccount() ;
			String userPass = user.getPassword() ;
			
			// The error icon is set up front so every validation prompt below uses it;
			// PasswordLoaderCallbacks swaps in the success icon on success.
			owner.promptDialog.setStatusIcon(R.drawable.tools_prompt_error);
			
			String oldPassword = owner.oldPasswordEdit.getText().toString().trim();
			String newPassword = owner.newPasswordEdit.getText().toString().trim();
			String repeatPassword = owner.repeatPasswordEdit.getText().toString().trim();
			
			if (owner.isEmpty(account)) {
				LogUtil.info(UpdatePasswordFragment.TAG, "获取账号为空！UserName == " + account);
				return;
			}

			if (owner.isEmpty(userPass)) {
				LogUtil.info(UpdatePasswordFragment.TAG, "获取密码为空！UserPass == " + userPass);
				return;
			}


			if (owner.isEmpty(oldPassword)) {
				owner.promptDialog.setMessage("请输入旧密码！");
				owner.promptDialog.show();
				return;
			}
			
			// The old password is checked against the copy held in the session, not by the server.
			if (!oldPassword.equals(userPass)) {
				owner.promptDialog.setMessage("旧密码不正确！");
				owner.promptDialog.show();
				return;
			}

			if (owner.isEmpty(newPassword)) {
				owner.promptDialog.setMessage("请输入新密码！");
				owner.promptDialog.show();
				return;
			}
			
			if (owner.isEmpty(repeatPassword)) {
				owner.promptDialog.setMessage("请输入确认密码！");
				owner.promptDialog.show();
				return;
			}
			

			if (!repeatPassword.equals(newPassword)) {
				owner.promptDialog.setMessage("两次密码不一致！");
				owner.promptDialog.show();
				return;
			}

			// Compares with the stored password, which the earlier check already proved equal to
			// the old one typed in.
			if (userPass.equals(newPassword)) {
				owner.promptDialog.setMessage("新旧密码不能一致！");
				owner.promptDialog.show();
				return;
			}

			UpdatePwd1Bean request = new UpdatePwd1Bean() ;
			request.setFunType("UpdatePass") ;
			request.setUserName(account) ;
			request.setUserPass(newPassword) ;//提交最新的密码
			
			String paramsURL = BeanTool.toURLEncoder(request, NetConfig.getDefaultEncoding()) ;
			// requestUrl must be set before initLoader, because PasswordLoader reads it from the
			// fragment when it runs.
			owner.requestUrl = PersonalUrls.getUserHandlerUrl() + paramsURL;
			// 请求参数含新密码，只记录地址
			LogUtil.info("UpdatePasswordActivity---url", PersonalUrls.getUserHandlerUrl());

			owner.getLoaderManager().initLoader(owner.loaderId, null, owner.loaderCallbacks) ;
		}

	}
