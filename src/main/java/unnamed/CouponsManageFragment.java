/*
 * Shows the session user's coupon list in a ListView, loaded through a support LoaderManager
 * loader. initData prepares the prompt dialog and starts the loader with
 * CouponsManageLoaderCallbacks. The loader fills coupons and userName in the background, and the
 * callbacks then either build the adapter or call showResultPrompt. Item taps go to
 * CouponsManageItemClickListener, and onDestroy destroys the loader.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;

import java.util.List;

/**
 * 优惠券管理界面
 * */
public class CouponsManageFragment extends BaseFragment {

	public static final String TAG = CouponsManageFragment.class.getSimpleName();

	AbsTaskHttpWait loadTask = null;
	ListView listView;// 列表控件，用于展示数据

	private LoaderManager.LoaderCallbacks loaderCallbacks;
	/**
	 * Id 0 is used both to start the loader and to destroy it in onDestroy.
	 */
	private int loaderId = 0;

	/**
	 * Raw list written by CouponsManageLoader on its background thread and read in onLoadFinished;
	 * it stays null until a successful reply that has PageData.
	 */
	List coupons;
	/**
	 * Filled in from the session by the loader on each load.
	 */
	String userName = null;
	PromptDialog prompt = null;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.ui_coupons, container, false);
	}

	@Override
	protected final void initViews() {

		this.listView = ((ListView) getView().findViewById(R.id.listView_coupons_manage));
	}

	@Override
	protected final void bindListeners() {

		this.listView.setOnItemClickListener(new CouponsManageItemClickListener(this));
	}

	@Override
	protected final void initData() {

		// A new dialog is built on every initData call, replacing the one showResultPrompt uses.
		this.prompt = new PromptDialog(this.activity);
		this.prompt.setIcon(R.drawable.tools_prompt);
		this.prompt.setStatusIcon(R.drawable.tools_prompt_warning);

		// The callbacks are created once and reused if initData runs again.
		if (this.loaderCallbacks == null)
			this.loaderCallbacks = new CouponsManageLoaderCallbacks(this);

		// initLoader reuses an existing loader with the same id; because the callbacks destroy the
		// loader after each result, the next call starts a fresh load.
		getLoaderManager().initLoader(this.loaderId, null, this.loaderCallbacks);
	}

	protected final void showResultPrompt(ErrorMsgBean error) {

		String str = "";

		// A null error shows nothing; codes other than -1, 0 and 1 show an empty message with the
		// error icon.
		if (error != null) {

			int errorCode = error.getErr();

			this.prompt.setStatusIcon(R.drawable.tools_prompt_error);

			if (errorCode == -1) {

				str = "查询失败！请重试";
			} else if (errorCode == 0) {

				str = "无数据";
				this.prompt.setStatusIcon(R.drawable.tools_prompt_warning);
			} else if (errorCode == 1) {

				str = "成功";
				this.prompt.setStatusIcon(R.drawable.tools_prompt_successed);
			}

			this.prompt.setMessage(str);
			this.prompt.show();
		}
	}

	@Override
	public void onDestroy() {

		LogUtil.error(TAG, "onDestroy(end)");
		// Destroying the loader stops it from delivering results to this fragment after it is
		// gone.
		getLoaderManager().destroyLoader(this.loaderId);
		super.onDestroy();
	}

}
