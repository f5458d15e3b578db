/*
 * Shows a list of news items in a list fragment and loads them over HTTP. loadData binds a
 * NewsListAdapter to the shared newsList, then loadData2 asks createTask for a task and runs it;
 * NewsListTask appends parsed items to newsList and refreshes the adapter. Row clicks go to
 * NewsItemClickListener, and a running task is cancelled when the view is destroyed.
 */
package unnamed;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;

import java.util.ArrayList;
import java.util.List;

public class BaseNewsListFragment extends BaseListFragment{
	static final String TAG7=BaseNewsListFragment.class.getSimpleName();
	
	ListView listView;
	protected AbsTaskHttp task = null;
	protected BaseAdapter adapter = null;
	
	/**
	 * Shared with the adapter and filled by the task; items are appended, so entries from an
	 * earlier load stay in place.
	 */
	protected List newsList=new ArrayList();	

	@Override
	protected final void initViews() {
		listView=(ListView) activity.findViewById(android.R.id.list);
	}	
	
	@Override
	protected void setListeners() {
		getListView().setOnItemClickListener(new NewsItemClickListener(this));
	}
	
	@Override
	protected void loadData() {
		LogUtil.error(TAG7, "initMember()");
		

		// The adapter must exist before the task starts, since the task refreshes owner.adapter
		// when results arrive.
		initAdapter();
		

		loadData2();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if(isVisibleToUser){
			LogUtil.error(TAG7, "isVisibleToUser");
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
	
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        LogUtil.error(TAG7, "onListItemClick()");
        super.onListItemClick(l, v, position, id);    
    }	    

	protected final void initAdapter() {
		adapter = new NewsListAdapter(this, appContext, newsList);
		super.setListAdapter(adapter);
	}
	
	/**
	 * Overridable hook; loadData2 runs whatever this leaves in task, and runs nothing if task
	 * stays null.
	 */
	protected void createTask() {
		task = new NewsListTask(this,appContext);
	}
	
	/**
	 * Does nothing when errMsg is null; otherwise the error icon becomes the default and err picks
	 * the text: -1 keeps the error icon, 0 switches to warning, 1 to success.
	 */
	protected void showPrompt(ErrorMsgBean errMsg) {
		String strText="";
		PromptDialog promptDialog=new PromptDialog(appContext);
		promptDialog.setIcon(R.drawable.tools_prompt);
		promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);			
		if(errMsg!=null){						
			int err=errMsg.getErr();				
			promptDialog.setStatusIcon(R.drawable.tools_prompt_error);
			if(err==-1){
				strText="查询失败！请重试";
			}else if(err==0){
				strText="无资讯信息";
				promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
			}else if(err==1){
				strText="成功";
				promptDialog.setStatusIcon(R.drawable.tools_prompt_successed);
			}
			promptDialog.setMessage(strText);
			promptDialog.show();
		}
	}

	protected final void loadData2() {
		createTask();

		if (task != null) {
			task.execute(new String[0]);
		}
	}

	@Override
	public void onDestroyView() {
		// Cancelling here keeps a late result from updating views that are gone.
		if (task != null) {
			task.cancel();
		}
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
        super.onDestroy();
	}
}
