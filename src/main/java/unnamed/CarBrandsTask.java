/*
 * Fetches the car brand list over HTTP and fills the brand screen's list view with it.
 * onPreExecute starts the title bar's progress indicator. doInBackground builds a GetBrand
 * request, URL-encodes it onto the user object URL and parses the reply into a ResultInfo.
 * onPostExecute then binds an adapter and a BrandItemClickListener over one shared list, or shows
 * a failure dialog, and stops the progress indicator. HTTP failures go to ResponseErrorHandler
 * instead.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.ResultInfo;
import com.caltemex.obdprj.http.bean.CarBrands1Bean;
import com.caltemex.obdprj.ui.CarBrandsUI;

import java.util.List;

@SuppressWarnings("rawtypes")
public final class CarBrandsTask extends AbsTaskHttp {

	final CarBrandsUI carBrandsUI;

	public CarBrandsTask(CarBrandsUI ui, Context context) {
		super(context);
		this.carBrandsUI = ui;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		LogUtil.error(CarBrandsUI.TAG, "doInBackground()");
		
		CarBrands1Bean b = new CarBrands1Bean();
		b.setType("GetBrand");
		b.setBrandID("0");
		
		String encoderBean = BeanTool.toURLEncoder(b, NetConfig.getDefaultEncoding());

		String url = PersonalUrls.getUserObjectUrl() + encoderBean;
		
		LogUtil.error(CarBrandsUI.TAG, "url:"+url);
		
		byte[] bytes = http.doGet(url, null);
		String s = HttpTool.bytes2String(bytes, NetConfig.getDefaultEncoding());
		return new ResultInfo().getCarDateToString(s);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object result) {
		ResultInfo resultInfo = (ResultInfo) result;
		LogUtil.error(CarBrandsUI.TAG, "onPostExecute():result:" + resultInfo);
		// A null result skips both branches; the progress indicator is still turned off below.
		if (resultInfo != null) {
			// Result 1 marks success; any other code shows the get_data_fail message.
			if (resultInfo.getResult() == 1) {
				CarBrandsUI.getBrandListView(carBrandsUI).setVisibility(View.VISIBLE);
				List cardatas = resultInfo.getCarDateInfos();
				CarTypeAdapter adapter = new CarTypeAdapter(carBrandsUI,
						cardatas);

				CarBrandsUI.getBrandListView(carBrandsUI).setAdapter(adapter);
				// Adapter and listener get the same list object, so a tapped position maps to the
				// brand entry shown in that row.
				CarBrandsUI.getBrandListView(carBrandsUI)
						.setOnItemClickListener(new BrandItemClickListener(carBrandsUI,
								cardatas));
			} else {
				carBrandsUI.promptDialog.setMessage(CarBrandsUI.getUiContext(carBrandsUI).getResources().getString(R.string.get_data_fail));
				carBrandsUI.promptDialog.show();
			}

		}
		carBrandsUI.titleBar.showProgress(false);
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		carBrandsUI.titleBar.showProgress(true);
		super.onPreExecute();
	}

	@Override
	protected final void onHttpFailed(HttpTool.Error error, Exception e, int responseCode) {
		LogUtil.error(CarBrandsUI.TAG, "onHttpFailed():error:"+error+",responseCode:"+responseCode);
		ResponseErrorHandler.showHttpError(CarBrandsUI.getUiContext(carBrandsUI), error, responseCode);
	}
}
