/*
 * Handles the three buttons of GoNowDialog. Close dismisses it. Other-route dismisses it, then
 * opens the route choice with the dialog's poi and startPoint. Go saves the poi to history and
 * starts navigation.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.R;

final class RouteDialogClickListener implements View.OnClickListener {

    /** 构造器 */
    RouteDialogClickListener(GoNowDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonClose:
                LogUtil.error(GoNowDialog.TAG, GoNowDialog.TAG + " close");
                owner.dismiss(); // 关闭当前界面
                break;
            case R.id.buttonOtherRoute:
                LogUtil.error(GoNowDialog.TAG, GoNowDialog.TAG + " OtherRoute");
                owner.dismiss();
                GoNowDialog.showOtherRoutes(owner, owner.poi, owner.startPoint); // 打开路线选择界面
                break;
            case R.id.buttonGo:
                LogUtil.error(GoNowDialog.TAG, GoNowDialog.TAG + " go ");
                MapUtil.saveNaviHistory(owner.poi);
                // Unlike the other two buttons, this one does not dismiss the dialog itself.
                GoNowDialog.startNavigation(owner, owner.poi); // 点击开始导航
                break;
            default:
                break;
        }
    }

    private final GoNowDialog owner;
}
