/*
 * Drives the bind request for CarBindFragment2: creates a CarBindLoader2 for the fragment's
 * activity, and when the response arrives tears the loader down, parses the result and reports
 * back to the fragment. On err 1 the fragment saves the car and the second binding screen opens;
 * any other outcome only shows the result.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.ui.CarBindSecondUI;

final class CarBindLoaderCallbacks2 implements LoaderManager.LoaderCallbacks
{
	final CarBindFragment2 fragment;

	CarBindLoaderCallbacks2(CarBindFragment2 fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args)
	{
		return new CarBindLoader2(this, fragment.activity);
	}

	@Override
	public void onLoadFinished(Loader loader, Object data)
	{
		Loader carBindLoader = loader;
		String result = (String) data;
		if (carBindLoader != null)
		{
			carBindLoader.stopLoading();
			// The loader is stopped and destroyed right after use, so the next tap of next starts
			// a fresh one.
			fragment.getLoaderManager().destroyLoader(carBindLoader.getId());
		}
		System.out.println("CarBindSecondUI result===" + result);
		boolean restart = true;
		int err = -1;
		String errMsg = null;
		ErrorMsgBean errorMsgBean = ResponseErrorHandler.parseErrorMsg(fragment.activity, result);
		int carId = 0;

		if (errorMsgBean != null)
		{
			err = errorMsgBean.getErr();
			errMsg = errorMsgBean.getMsg();
			LogUtil.error(CarBindFragment2.TAG, "err==="+err);
			LogUtil.error(CarBindFragment2.TAG, "errMsg==="+errMsg);

			if (err == 1)
			{
				
				SQLiteSingle.getInstance().printTable(CarInfo.class);

				fragment.showBindResult(errorMsgBean);
				fragment.saveCarInfo(errMsg);
				restart = false;
				
				try {
					// The server message carries the car id; a non-numeric message leaves carId at
					// 0, which is passed on as is.
					carId = Integer.valueOf(errMsg);
					LogUtil.error(CarBindFragment2.TAG, "carId=="+carId);
				} catch (Exception e) {
				}
				Intent intent = new Intent(fragment.activity,CarBindSecondUI.class);
				intent.putExtra("key_carnum", fragment.bindBean.getVehicle());
				intent.putExtra("key_car_idd", carId);
				intent.putExtra("key_ID", fragment.intentId);
				fragment.startActivity(intent);
				
			}
		}

		// With no parsed bean, showBindResult shows nothing.
		if (restart)
		{
			fragment.showBindResult(errorMsgBean);
		}
	}

	@Override
	public void onLoaderReset(Loader loader)
	{
		LogUtil.error(CarBindFragment2.TAG, "onLoaderReset()");
	}

}
