/*
 * A fragment that shows either a spinner or a message, depending on textVisible, and passes taps
 * to OnUiRefreshListener only while the message is shown. The setters store state and call
 * updateViews(), which does nothing until onCreateView has found the views. onCreateView then
 * applies the stored state, and onDestroyView clears the references again.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltemex.obdprj.R;

/**
 * 等待界面：加载中显示进度圈；显示文字（如“连接失败\n点击重试”）时隐藏进度圈，点击后回调刷新。
 */
public class WaitFragment extends Fragment {

	private static final String TAG = WaitFragment.class.getSimpleName();

	private OnUiRefreshListener callback = null;
	private ProgressBar progressBar = null;
	private TextView textView = null;
	private boolean textVisible = false;
	private String text = null;

	public final void setCallback(OnUiRefreshListener callback) {
		this.callback = callback;
	}

	/** 显示文字时隐藏进度圈，反之亦然。 */
	public final void setTextVisible(boolean visible) {
		textVisible = visible;
		updateViews();
	}

	public final void setText(String text) {
		this.text = text;
		updateViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tools_fui_wait, container, false);
		progressBar = (ProgressBar) view.findViewById(R.id.wait_progress);
		textView = (TextView) view.findViewById(R.id.wait_text);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 只在显示提示文字（出错）时响应点击重试
				if (textVisible && callback != null) {
					LogUtil.debug(TAG, "retry");
					callback.onRefresh();
				}
			}
		});
		updateViews();
		return view;
	}

	@Override
	public void onDestroyView() {
		// With the references dropped, later setter calls only store state until the view is
		// rebuilt.
		progressBar = null;
		textView = null;
		super.onDestroyView();
	}

	private void updateViews() {
		// Guards against calls made before onCreateView or after onDestroyView. The stored text
		// and flag are applied on the next updateViews().
		if (textView == null || progressBar == null) {
			return;
		}
		textView.setText(text);
		textView.setVisibility(textVisible ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(textVisible ? View.GONE : View.VISIBLE);
	}
}
