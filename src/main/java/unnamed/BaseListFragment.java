/*
 * Base for list fragments that caches the host activity and its application context at creation.
 * Once the view exists, it runs the subclass hooks initViews, setListeners and loadData in that
 * order. While the fragment is not added, the list-shown and empty-text setters are logged and
 * dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.BaseAdapter;

public abstract class BaseListFragment extends ListFragment {

	private static final String TAG = BaseListFragment.class.getSimpleName();
	
	protected FragmentActivity activity = null;
	protected Context appContext = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These are captured before super.onCreate, so subclasses find activity and appContext
		// already set in every later callback.
		activity = getActivity();
		appContext = activity.getApplicationContext();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The hooks run after the view exists, so views are looked up before listeners are bound
		// to them and before data fills them.
		initViews();
		setListeners();
		loadData();
	}

	/**
	 * 检查ListFragment是否被加载。
	 */
	@Override
	public void setListShown(boolean shown) {
		if (!isAdded()) {
			LogUtil.info(TAG, "ListFragment未添加。");
			return;
		}
		super.setListShown(shown);
	}

	/**
	 * 检查ListFragment是否被加载。
	 */
	@Override
	public void setEmptyText(CharSequence text) {
		if (!isAdded()) {
			LogUtil.info(TAG, "ListFragment未添加。");
			return;
		}
		super.setEmptyText(text);
	}

	/**
	 * A null adapter is skipped; otherwise its observers are told the data changed.
	 */
	public static void refreshAdapter(final BaseAdapter adapter) {
		LogUtil.error(TAG, "refreshListView()");
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	protected abstract void initViews();

	protected abstract void setListeners();

	protected abstract void loadData();
}
