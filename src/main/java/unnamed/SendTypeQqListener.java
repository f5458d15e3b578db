/*
 * Receives the outcome of a QQ share for SendTypeDialogUI. It only logs it, at error level under
 * that screen's tag: a cancel, a completion with the response text, or the error detail.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.caltemex.obdprj.ui.SendTypeDialogUI;

public final class SendTypeQqListener implements IUiListener {
    final SendTypeDialogUI ui;

    public SendTypeQqListener(SendTypeDialogUI ui) {
        this.ui = ui;
    }

    public final void onCancel() {
        LogUtil.error(SendTypeDialogUI.TAG, " shareToQQ onCancel");
    }

    public final void onComplete(Object response) {
        LogUtil.error(SendTypeDialogUI.TAG, " shareToQQ onComplete : " + response.toString());
    }

    public final void onError(UiError uiError) {
        LogUtil.error(SendTypeDialogUI.TAG, " shareToQQ onError : " + uiError.errorDetail);
    }
}
