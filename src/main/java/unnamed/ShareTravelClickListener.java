/*
 * Handles clicks on the share-travel page. A click on the select-time text logs and opens
 * ShareTypeDialogUI for a result under request code 4101, which
 * ShareTravelFragment.onActivityResult checks for. Any other view, including the share request
 * text, is ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.ShareTypeDialogUI;

final class ShareTravelClickListener implements View.OnClickListener {
    final ShareTravelFragment fragment;

    ShareTravelClickListener(ShareTravelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_select_time:
                LogUtil.error(ShareTravelFragment.TAG, " tv_select_time");
                Intent intent = new Intent();
                intent.setClass(fragment.context, ShareTypeDialogUI.class);
                // Started through the fragment, not the activity, so the result is delivered to
                // the fragment's onActivityResult.
                fragment.startActivityForResult(intent, 4101);
                break;
            default:
                break;
        }
    }
}
