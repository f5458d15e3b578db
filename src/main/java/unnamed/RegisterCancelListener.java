/*
 * Click handler that ends the registration screen by calling finish, without validating or sending
 * the form.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.RegisterUI;

public final class RegisterCancelListener implements View.OnClickListener
{

    final RegisterUI registerUI;

    public RegisterCancelListener(final RegisterUI ui0)
    {
        registerUI = ui0;
    }

    @Override
    public final void onClick(View v)
    {
        registerUI.finish();
    }
}
