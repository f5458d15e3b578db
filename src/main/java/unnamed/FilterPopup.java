/*
 * A focusable dropdown popup that closes on a touch outside it or on the back key.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 筛选/选择用的下拉窗口：可获得焦点，点窗口外或按返回键时关闭。
 * 选车窗口（CarSelectPopup）、报警筛选（PushInfoUI）、省市/品牌选择（NaviMapUI）共用。
 */
public class FilterPopup extends PopupWindow {

	private static final String TAG = FilterPopup.class.getSimpleName();

	public FilterPopup(View contentView, int width, int height) {
		// The last argument makes the popup focusable, so it receives the back key.
		super(contentView, width, height, true);
		// 有背景时点窗口外才会关闭
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOutsideTouchable(true);
	}

	/**
	 * 关闭窗口（未显示时不做任何事）。
	 */
	public void close() {
		if (isShowing()) {
			LogUtil.debug(TAG, "close()");
			dismiss();
		}
	}
}
