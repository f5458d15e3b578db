/*
 * Fetches the URL passed as the first argument and parses the response into a ResultInfo off the
 * main thread. When the parsed result code is 1, it writes a fixed text into the activity's car
 * number and date views. That part runs in onPostExecute on the main thread, so views are changed
 * only there.
 */
package unnamed;

import android.os.AsyncTask;

import com.caltemex.obdprj.bean.ResultInfo;
import com.caltemex.obdprj.ui.tmp.QueryCostActivity;

public final class QueryCostTask extends AsyncTask {
	final QueryCostActivity activity;

	public QueryCostTask(QueryCostActivity queryactivity) {
		super();
		activity = queryactivity;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		String url = (String) aobj[0];
		String s1 = AppUtils.httpGet(url, 0, 0);
		ResultInfo resultinfo = new ResultInfo();
		return resultinfo.getDateToString(s1);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		ResultInfo resultinfo = (ResultInfo) obj;
		if (resultinfo != null && resultinfo.getResult() == 1) {
			QueryCostActivity.getCarNumberText(activity).setText(
					(CharSequence) "........................");
			QueryCostActivity.getDateText(activity)
					.setText(
							(CharSequence) "........................");
		}
		super.onPostExecute(obj);
	}
}
