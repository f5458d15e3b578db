/*
 * Shows the coupon list as a BaseNewsListFragment, sending item taps to
 * CouponListItemClickListener and supplying CouponListTask as its loading task. Loading is lazy:
 * when the page becomes visible and newsList is null or empty, loadData2 is called, so an already
 * filled list is not fetched again.
 */
package unnamed;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;

/** 优惠券列表 界面 */
public class CouponListFragment extends BaseNewsListFragment {

	/**
	 * Log tag shared with the list item listener and the list task in this package.
	 */
	static final String TAG8 = CouponListFragment.class.getSimpleName();

	@Override
	protected final void setListeners() {

		LogUtil.error(TAG8, "initControlEvent");
		
		super.getListView().setOnItemClickListener(new CouponListItemClickListener(this));
	}

	@Override
	protected final void loadData() {

		// loadData only sets up the adapter; no request is made in this method.
		LogUtil.error(TAG8, "initMember()");

		// 初始化适配器
		initAdapter();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		if (isVisibleToUser) {
			LogUtil.error(TAG8, "isVisibleToUser");

			if(newsList == null || newsList.isEmpty()) {
				loadData2();
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	
	@Override
	protected final void createTask() {
		task = new CouponListTask(this, appContext);
	}

	@Override
	protected final void showPrompt(ErrorMsgBean paramErrorMsgBean) {

		String str = "";

		PromptDialog promptDialog = new PromptDialog(this.appContext);
		promptDialog.setIcon(R.drawable.tools_prompt);
		promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);

		// A null bean shows nothing at all, and a code other than -1, 0 or 1 shows an empty
		// message with the error icon.
		if (paramErrorMsgBean != null) {

			int errorCode = paramErrorMsgBean.getErr();

			promptDialog.setStatusIcon(R.drawable.tools_prompt_error);

			if (errorCode == -1) {

				str = "查询失败！请重试";
			} else if (errorCode == 0) {

				str = "无优惠信息";
				promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
			} else if (errorCode == 1) {

				str = "成功";
				promptDialog.setStatusIcon(R.drawable.tools_prompt_successed);
			}

			promptDialog.setMessage(str);
			promptDialog.show();
		}
	}
}
