/*
 * Opens the capture screen for a result with request code 2, which the fragment's onActivityResult
 * uses to fill the terminal number field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.caltemex.obdprj.ui.CaptureActivity;

final class ScanClickListener implements View.OnClickListener {
    final BindSecondFragment owner;
    ScanClickListener(BindSecondFragment fragment)
    {
        super();
        owner = fragment;
    }
    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(owner.activity, CaptureActivity.class);
        owner.startActivityForResult(intent, 2);
    }
}
