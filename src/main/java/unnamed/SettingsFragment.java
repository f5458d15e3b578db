/*
 * Settings page: inflates the settings layout, finds its rows and logout button on the hosting
 * activity, sends all their clicks through one onClick, and shows the app version. initViews fills
 * the fields that bindListeners and initData use, so it has to run before them. Most rows open
 * another screen through AbsUI.startUI. The update row checks the network first, and logout acts
 * only while logged in.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.task.LogoutTask;
import com.caltemex.obdprj.ui.AboutUI;
import com.caltemex.obdprj.ui.CarManageUI;
import com.caltemex.obdprj.ui.CouponsManageUI;
import com.caltemex.obdprj.ui.MediaManagerUI;
import com.caltemex.obdprj.ui.MediaRecorderUI;
import com.caltemex.obdprj.ui.OfflineMapUI;
import com.caltemex.obdprj.ui.SetDriveRecordUI;
import com.caltemex.obdprj.ui.UpdatePasswordUI;

public final class SettingsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * All view fields stay null until initViews runs.
     */
    RelativeLayout recorderSetLayout;
    Button logoutButton;
    RelativeLayout updatePwdLayout;
    RelativeLayout recorderLayout;
    RelativeLayout couponLayout;
    RelativeLayout mediaManagerLayout;
    /**
     * Left with its layout text when AppInfo reports no version.
     */
    TextView versionText;
    RelativeLayout wisdomLifeLayout;
    RelativeLayout vehicleManagerLayout;
    RelativeLayout updateVersionLayout;
    RelativeLayout offlineMapLayout;

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.ui_set, container, false);
    }

    @Override
    protected final void initViews() {
        // Lookups go through the activity, not the inflated view, so these ids must already be in
        // the activity's view tree. A missing id leaves a null field, which bindListeners then
        // dereferences.
        this.vehicleManagerLayout = (RelativeLayout) this.activity.findViewById(R.id.relative_vehicle_manager);
        this.couponLayout = (RelativeLayout) this.activity.findViewById(R.id.relative_coupon_manage);
        this.updatePwdLayout = (RelativeLayout) this.activity.findViewById(R.id.relative_update_pwd);
        this.updateVersionLayout = (RelativeLayout) this.activity.findViewById(R.id.relative_update_version);
        this.wisdomLifeLayout = (RelativeLayout) this.activity.findViewById(R.id.relative_wisdom_life);
        this.recorderLayout = (RelativeLayout) this.activity.findViewById(R.id.relative_recorder);
        this.recorderSetLayout = (RelativeLayout) this.activity.findViewById(R.id.relative_recorder_set);
        this.mediaManagerLayout = (RelativeLayout) this.activity.findViewById(R.id.relative_media_manager);
        this.logoutButton = (Button) this.activity.findViewById(R.id.button_logout);
        this.offlineMapLayout = (RelativeLayout) this.activity.findViewById(R.id.relative_offline_map);
        this.versionText = (TextView) this.activity.findViewById(R.id.tv_version);
    }

    @Override
    protected final void bindListeners() {
        // Every row shares this fragment as its listener, and onClick tells them apart by view id.
        // versionText gets no listener.
        this.updatePwdLayout.setOnClickListener(this);
        this.couponLayout.setOnClickListener(this);
        this.updateVersionLayout.setOnClickListener(this);
        this.wisdomLifeLayout.setOnClickListener(this);
        this.vehicleManagerLayout.setOnClickListener(this);
        this.logoutButton.setOnClickListener(this);
        this.recorderLayout.setOnClickListener(this);
        this.recorderSetLayout.setOnClickListener(this);
        this.mediaManagerLayout.setOnClickListener(this);
        this.offlineMapLayout.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        // A new AppInfo is built on the fragment's context each time initData runs.
        String version = new AppInfo(this.context).getVersion();
        if (version != null) {
            this.versionText.setText(version);
        }
    }

    public final void onClick(View v) {
        // An id without a case does nothing.
        switch (v.getId()) {
            case R.id.relative_vehicle_manager: {
                AbsUI.startUI(this.activity, CarManageUI.class);
                break;
            }
            case R.id.relative_coupon_manage: {
                AbsUI.startUI(this.activity, CouponsManageUI.class);
                break;
            }
            case R.id.relative_update_pwd: {
                AbsUI.startUI(this.activity, UpdatePasswordUI.class);
                break;
            }
            case R.id.relative_offline_map: {
                AbsUI.startUI(this.activity, OfflineMapUI.class);
                break;
            }
            case R.id.relative_recorder: {
                AbsUI.startUI(this.activity, MediaRecorderUI.class);
                break;
            }
            case R.id.relative_recorder_set: {
                AbsUI.startUI(this.activity, SetDriveRecordUI.class);
                break;
            }
            case R.id.relative_media_manager: {
                AbsUI.startUI(this.activity, MediaManagerUI.class);
                break;
            }
            case R.id.relative_update_version: {
                // Without a network, only a warning prompt saying there is no network is shown,
                // and no check starts.
                if (!AppUtils.isNetworkAvailable(this.activity)) {
                    PromptDialog p = PromptDialog.getInstance(this.activity);
                    p.show(R.drawable.tools_prompt_warning, "无网络");
                    break;
                }
                // A new UpdateChecker is created on each click.
                UpdateChecker updateChecker = new UpdateChecker(this.activity);
                updateChecker.startCheck(1);
                break;
            }
            case R.id.relative_wisdom_life: {
                // The wisdom-life row opens AboutUI.
                AbsUI.startUI(this.activity, AboutUI.class);
                break;
            }
            case R.id.button_logout: {
                // When already logged out, the button does nothing. Otherwise LogoutTask.ending is
                // called with the activity before AbsUI.stopUI is called on it.
                if (!AccountUtil.isLoggedOut()) {
                    LogoutTask.ending(this.activity);
                    AbsUI.stopUI(this.activity);
                }
                break;
            }
        }
    }
}
