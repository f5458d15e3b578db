/*
 * Receives the bind loader's response on the main thread and drives the screen from it. An error
 * code of 1 counts as success: the car info is refreshed and the screen either closes or moves on
 * to the second binding step. Any other code, or a response that cannot be parsed, is reported
 * through the fragment.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.ui.CarBindSecondUI;

final class CarBindLoaderCallbacks implements LoaderManager.LoaderCallbacks {

	// ==============================Fields===========================================
	final CarBindFragment owner ;

	// ==============================Constructors=====================================
	CarBindLoaderCallbacks(CarBindFragment owner) {
		this.owner = owner ;
	}
	
	// ==============================Methods==========================================
	@SuppressWarnings("unchecked")
	@Override
	public final void onLoadFinished(Loader loader, Object data) {
		Loader task = loader ;
		String result = (String)data ;
		// Stopping and destroying the finished loader lets a later initLoader with the same id
		// start a new request instead of re-delivering this result.
		if (task != null) {
			task.stopLoading();
			owner.getLoaderManager().destroyLoader(task.getId());
		}
		System.out.println("CarBindSecondUI result===" + result) ;
		boolean isSuccess = false ;
		ErrorMsgBean errorMsg = ResponseErrorHandler.parseErrorMsg(owner.activity , result) ;
		if(errorMsg != null) {
			int error = errorMsg.getErr();
			String msg = errorMsg.getMsg();
			LogUtil.info(CarBindFragment.logTag, "err===" + error);
			switch (error) {
			case 1 :
				owner.showTerminalError(errorMsg) ;
				
				owner.updateCarInfo() ;
				
				// isActivate picks the exit: true just finishes the activity, false forwards the
				// plate number, record id and car id to CarBindSecondUI.
				if(owner.isActivate)//判断是从哪里跳转过来的
					owner.activity.finish() ;
				else {
					Intent intent = new Intent(owner.activity, CarBindSecondUI.class);
					intent.putExtra("key_carnum", owner.bindRequest.getVehicle());
					intent.putExtra("key_ID", owner.carRecordId);
					intent.putExtra("key_car_idd", owner.intentCarId);
					owner.startActivity(intent);
				}
				
				
				isSuccess = true ;
				break;
			}
		}
		// Reached for any err other than 1 and when parseErrorMsg returns null, so
		// showTerminalError may receive null here.
		if(isSuccess == false)//当响应不成功时
			owner.showTerminalError(errorMsg) ;
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		return new CarBindLoader(this , owner.activity) ;
	}

	@Override
	public final void onLoaderReset(Loader loader) {
		LogUtil.error(CarBindFragment.logTag , "onLoaderReset()") ;
	}
}
