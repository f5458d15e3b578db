/*
 * Background HTTP task that loads the home page data. It builds an index request and issues a GET;
 * on a success response it parses the PageData array into the fragment's homePageList. The raw
 * response text is returned and passed to the fragment's handleResponse on completion. Transport
 * failures are reported through the shared error handler.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.http.bean.HomePageMsg1Bean;
import com.caltemex.obdprj.http.bean.NewsList2Bean;

final class HomeDataTask extends AbsTaskHttpWait {
	final HomeFragment fragment;

	HomeDataTask(HomeFragment homeFragment, FragmentActivity a) {
		super(a);
		fragment = homeFragment;
	}

	@Override
	protected final Object doInBackground(Object... param) {
		HomePageMsg1Bean homeIndexBean = new HomePageMsg1Bean();
		homeIndexBean.setFunType("GetIndexData");
		// The request bean is URL-encoded in the request encoding and appended as the query to the
		// news list address.
		String getData = BeanTool.toURLEncoder(homeIndexBean, NetConfig.getRequestEncoding());
		String url = PersonalUrls.getNewsListUrl() + getData;
		if (fragment.debug) {
			LogUtil.error(HomeFragment.TAG, "url:" + url);
		}
		String resultText = CharsetUtils.convertToString(http.doGet(url, null), NetConfig.getResponseEncoding(),
				NetConfig.getFormEncoding());
		if (fragment.debug) {
			LogUtil.error(HomeFragment.TAG, "resultText:" + resultText);
		}
		if (ResponseErrorHandler.isSuccessResponse(resultText)) {
			JSONObject job = JSON.parseObject(resultText);
			JSONArray boys = job.getJSONArray("PageData");
			if (boys != null) {
				// A missing PageData array leaves the previous list untouched.
				fragment.homePageList = JSON.parseArray(boys.toJSONString(), NewsList2Bean.class);
			}
		}
		return resultText;
	}

	@Override
	protected final void onPostExecute(Object result) {
		String resultText = (String) result;
		if (fragment.debug) {
			LogUtil.error(HomeFragment.TAG, "onPostExecute():result:" + resultText);
		}
		// The fragment inspects the text itself, so non-success responses reach it too.
		fragment.handleResponse(resultText);
		super.onPostExecute(resultText);
	}

	@Override
	protected final void onHttpFailed(HttpTool.Error error, Exception e, int responseCode) {
		if (fragment.debug) {
			LogUtil.error(HomeFragment.TAG, "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
		}
		ResponseErrorHandler.showHttpError(ui, error, responseCode);
	}

}
