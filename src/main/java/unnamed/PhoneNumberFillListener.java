/*
 * Click handler that fills the registration form's phone field with the device's own line number
 * from TelephonyManager; if the number comes back empty, a warning prompt asks the user to type it
 * in.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.RegisterUI;

public final class PhoneNumberFillListener implements View.OnClickListener
{

    final RegisterUI registerUI;

    public PhoneNumberFillListener(final RegisterUI ui0)
    {
        registerUI = ui0;
    }

    @Override
    public final void onClick(View v)
    {
        TelephonyManager telephonyMgr = (TelephonyManager) registerUI.getSystemService(Context.TELEPHONY_SERVICE);
        // The platform can return null or an empty string here when the number is not available
        // from the SIM.
        String pnumber = telephonyMgr.getLine1Number();// 获取本机号码

        if (RegisterUI.isEmptyString(pnumber))
        {
            registerUI.promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
            registerUI.promptDialog.setMessage("获取失败，请输入");
            registerUI.promptDialog.show();
        }
        else
        {
            System.out.println("tel==" + pnumber);
            RegisterUI.getPhoneNumEdit(registerUI).setText(pnumber);
        }
    }

}
