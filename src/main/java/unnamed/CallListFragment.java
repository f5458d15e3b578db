/*
 * List fragment that loads call records over HTTP and shows them. loadData starts a CallListTask,
 * which fills callBeans and adapter on this fragment when the reply arrives, and onDestroyView
 * cancels that task.
 */
package unnamed;

import com.tools.task.AbsTaskHttp;

import java.util.ArrayList;
import java.util.List;

public class CallListFragment extends BaseListFragment {

	public static final String TAG = CallListFragment.class.getSimpleName();

	protected List items = new ArrayList();
	protected List callBeans = new ArrayList();
	protected AbsTaskHttp task;
	CallListAdapter adapter;

	@Override
	protected final void initViews() {

	}

	@Override
	protected final void setListeners() {
		getListView().setOnItemClickListener(new ListItemClickListener(this));
	}

	@Override
	protected final void loadData() {

		task = new CallListTask(this, appContext);
		if (task != null) {
			task.execute();
		}
	}

	@Override
	public void onDestroyView() {
		if(task != null){
			// Stops a request that is still running once the view is gone.
			task.cancel();
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
