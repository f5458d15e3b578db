/*
 * Submit handler for the registration form. It copies the four input fields into the screen's
 * stored values and validates them in a fixed order. It then either shows the first problem in the
 * prompt dialog or asks the screen to build and run its registration task. RegisterTask reads
 * these stored values in the background, so they must be set here before the task runs.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.RegisterUI;

public final class RegisterSubmitListener implements View.OnClickListener
{

    final RegisterUI registerUI;

    public RegisterSubmitListener(final RegisterUI ui0)
    {
        registerUI = ui0;
    }

    @Override
    public final void onClick(View v)
    {
        // All fields are copied before any check, so the checks and the task read the same
        // snapshot of the form.
        RegisterUI.setUserName(registerUI, RegisterUI.getUserNameEdit(registerUI).getText().toString());
        RegisterUI.setPwd(registerUI, RegisterUI.getPwdEdit(registerUI).getText().toString());
        RegisterUI.setRepeatPwd(registerUI, RegisterUI.getRepeatPwdEdit(registerUI).getText().toString());
        RegisterUI.setPhoneNum(registerUI, RegisterUI.getPhoneNumEdit(registerUI).getText().toString());

        // Checks stop at the first failure, so one message shows at a time. The order is: empty
        // name, empty password, empty confirmation, mismatch, then the name, password and phone
        // format rules. For example, a filled name with an empty password shows only the password
        // prompt. The phone number has no emptiness check of its own and is judged only by
        // isValidPhoneNumber.
        if (RegisterUI.isEmptyString(RegisterUI.getUserName(registerUI)))
        {
            registerUI.promptDialog.setMessage("请填写账号");
            registerUI.promptDialog.show();
        }
        else if (RegisterUI.isEmptyString(RegisterUI.getPwd(registerUI)))
        {
            registerUI.promptDialog.setMessage("请填写密码");
            registerUI.promptDialog.show();
        }
        else if (RegisterUI.isEmptyString(RegisterUI.getRepeatPwd(registerUI)))
        {
            registerUI.promptDialog.setMessage("请填写确认密码");
            registerUI.promptDialog.show();
        }
        else if (RegisterUI.getPwd(registerUI).equals(RegisterUI.getRepeatPwd(registerUI)) == false)
        {
            registerUI.promptDialog.setMessage("两次密码不一致");
            registerUI.promptDialog.show();
        }
        else if (StringUtils.isValidUserName(RegisterUI.getUserName(registerUI)) == false)
        {
            registerUI.promptDialog.setMessage("用户名不规范");
            registerUI.promptDialog.show();
        }
        else if (StringUtils.isValidPassword(RegisterUI.getPwd(registerUI)) == false)
        {
            registerUI.promptDialog.setMessage("密码不规范");
            registerUI.promptDialog.show();
        }
        else if (StringUtils.isValidPhoneNumber(RegisterUI.getPhoneNum(registerUI)) == false)
        {
            registerUI.promptDialog.setMessage("手机号码不规范");
            registerUI.promptDialog.show();
        }
        else
        {
            // The task is started, with no arguments, only if register() leaves registerTask
            // non-null.
            registerUI.register();

            if (registerUI.registerTask != null)
            {
                registerUI.registerTask.execute(new String[0]);
            }
        }
    }
}
