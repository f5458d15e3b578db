/*
 * Share-travel page of the send-position pager. It inflates its layout and finds three text views
 * on the hosting activity. One ShareTravelClickListener serves both the share request and
 * select-time views, and the choice returned by ShareTypeDialogUI is logged. initData does
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltemex.obdprj.R;

public class ShareTravelFragment extends BaseFragment {

    /**
     * Also used by ShareTravelClickListener for its log lines.
     */
    static final String TAG = ShareTravelFragment.class.getSimpleName();
    private TextView shareRequestView;
    private TextView selectTimeView;
    private TextView timeView;

    @Override
    public View onCreateView(
                             LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_travel_fui, container,
                false);
    }

    @Override
    protected final void initViews() {
        // Found on the activity, so the fragment's layout must already be attached when initViews
        // runs.
        shareRequestView = (TextView) activity.findViewById(R.id.share_request);
        selectTimeView = (TextView) activity.findViewById(R.id.tv_select_time);
        timeView = (TextView) activity.findViewById(R.id.tv_time);

    }

    @Override
    protected final void bindListeners() {
        ShareTravelClickListener clickLtr = new ShareTravelClickListener(this);
        shareRequestView.setOnClickListener(clickLtr);
        selectTimeView.setOnClickListener(clickLtr);
    }

    @Override
    protected final void initData() {

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        LogUtil.error(TAG, "onActivityResult ");
        // Only a successful 4101 result with extras is read. key_extra is read as an int, and
        // getInt gives 0 when it is absent.
        if (requestCode == 4101 && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            LogUtil.error(TAG, " get choice " + data.getExtras().getInt("key_extra"));
        }
        // Every result is still passed on to the base class, including one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
