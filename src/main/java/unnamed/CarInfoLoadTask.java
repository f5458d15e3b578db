/*
 * Background task that fetches the vehicle record for the car-binding screen and copies its fields
 * into the fragment's params map. loadCarInfo runs off the main thread: it re-encodes the
 * fragment's car number, picks the car id, queries the user-object endpoint by terminal number or
 * car id, and on a success response fills params before returning the raw text. onPostExecute then
 * parses that text on the main thread and either signals the fragment's handler or shows the error
 * and closes the activity. Any values written to params are therefore in place before the handler
 * message is sent.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.http.bean.CarBindsSecond1Bean;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.http.bean.UpdateCarInfo2Bean;

import java.io.UnsupportedEncodingException;
import java.util.List;

final class CarInfoLoadTask extends AbsTaskHttpWait{

	// ==============================Fields===========================================
	final CarBindFragment owner ;

	// ==============================Constructors=====================================
	CarInfoLoadTask(CarBindFragment owner , FragmentActivity activity) {
		super(activity) ;
		this.owner = owner ;
	}
	
	// ==============================Methods==========================================
	//在后台执行操作
	@Override
	protected final Object doInBackground(Object... params) {
		return loadCarInfo() ;
	}

	//当主线程时执行
	@Override
	protected final void onPostExecute(Object result) {
		String r = (String)result ;
		LogUtil.error(CarBindFragment.logTag, "onPostExecute():result:" + r) ;
		super.onPostExecute(r) ;
		boolean isSuccess = false ;
		// Only err 1 counts as success; a null parse result or any other code falls through to the
		// failure branch below.
		ErrorMsgBean errorMsg = ResponseErrorHandler.parseErrorMsg(ui , r) ;
		if(errorMsg != null) {
			int error = errorMsg.getErr() ;
			String msg = errorMsg.getMsg() ;
			LogUtil.info(CarBindFragment.logTag, "err===" + error);
			switch(error) {
			case 1 :
				// Message 1 hands control back to the fragment, which can then read the params
				// filled in loadCarInfo.
				owner.handler.sendEmptyMessage(1);
				isSuccess = true ;
				break;
			}
		}
		if(isSuccess == false) { //当响应不成功时
			owner.showVehicleError(errorMsg) ;
			// A failed lookup closes the hosting activity after the error is shown.
			ui.finish() ;
		}
	}
	
	private String loadCarInfo() {
		LogUtil.error(CarBindFragment.logTag, "doInBackground()");
		
		try {// 重新转码
			
			// The trimmed car number is rebuilt from its bytes in the platform default charset,
			// decoded with the configured network encoding and written back to the fragment. An
			// unsupported encoding only prints the stack trace and leaves the field as it was.
			if(isEmptyString(owner.carNumber) == false)
				owner.carNumber = new String(owner.carNumber.trim().getBytes(),
						NetConfig.getDefaultEncoding());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		LogUtil.info(CarBindFragment.logTag,
				"转换为UTF-8后的carNumber===" + owner.carNumber);
		
		// The car id from the intent is used unless useDefaultCarId is set, in which case the
		// fixed value 11 replaces it.
		owner.carId = owner.intentCarId ;
		if(owner.useDefaultCarId)
			owner.carId = 11;

		LogUtil.info(CarBindFragment.logTag, "terminalNo==" + owner.terminalNo);
		LogUtil.info(CarBindFragment.logTag, "carID==" + owner.carId);
		
		CarBindsSecond1Bean bean = new CarBindsSecond1Bean() ;
		bean.setType("ObjectInfo") ;
		
		bean.setTerminalNo(isEmptyString(owner.terminalNo) ? "" : owner.terminalNo) ;
		// The request carries either the terminal number or the car id, never both. With a
		// terminal number, the car id is sent as an empty string; without one, the terminal number
		// is empty and the car id is sent.
		bean.setCarID(isEmptyString(owner.terminalNo) ? isEmptyString(String.valueOf(owner.carId)) ? "" : String.valueOf(owner.carId) : "") ;
		
		String paramsURL = BeanTool.toURLEncoder(bean, NetConfig.getDefaultEncoding()) ;
		String url = PersonalUrls.getUserObjectUrl() + paramsURL ;
		LogUtil.info(CarBindFragment.logTag, "获取车辆资料 url==============" + url);
		
		LogUtil.info(CarBindFragment.logTag, "获取车辆资料 url==============" + url);
		byte[] resultArr = http.doGet(url, null) ;
		String result = HttpTool.bytes2String(resultArr, NetConfig.getDefaultEncoding()) ;
		LogUtil.info(CarBindFragment.logTag, "doInBackground result==" + result);
		
		// PageData is read only from responses that isSuccessResponse accepts; a missing array or
		// a null list leaves params untouched.
		if(ResponseErrorHandler.isSuccessResponse(result)) { //如果是成功的响应
			final JSONObject json = JSON.parseObject(result) ;
			JSONArray pageData = json.getJSONArray("PageData") ;
			if(pageData != null) {
				List<UpdateCarInfo2Bean> list = JSON.parseArray(pageData.toJSONString(), UpdateCarInfo2Bean.class) ; 
				if(list != null) {
					// Each entry overwrites the same keys, so when several records come back the
					// last one's values remain. Missing string fields are stored as empty strings,
					// and the mixed-case keys KEY_models_id and KEY_terminal must be read exactly
					// as written.
					for(UpdateCarInfo2Bean updateCarInfo2Bean : list) {
						owner.params.put("key_vehicle", isEmptyString(updateCarInfo2Bean.getVehicle()) ? "" : updateCarInfo2Bean.getVehicle()) ;
						owner.params.put("key_brand",	isEmptyString(updateCarInfo2Bean.getBrandName()) ? "" : updateCarInfo2Bean.getBrandName()) ;
						owner.params.put("key_brand_id",isEmptyString(String.valueOf(updateCarInfo2Bean.getBid())) ? "" : String.valueOf(updateCarInfo2Bean.getBid())) ;
						owner.params.put("key_type",	isEmptyString(updateCarInfo2Bean.getCarSeriesName()) ? "" : updateCarInfo2Bean.getCarSeriesName()) ;
						owner.params.put("key_type_id", isEmptyString(String.valueOf(updateCarInfo2Bean.getCarSeriesID())) ? "" : String.valueOf(updateCarInfo2Bean.getCarSeriesID())) ;
						owner.params.put("key_models",	isEmptyString(updateCarInfo2Bean.getModeName()) ? "" : updateCarInfo2Bean.getModeName()) ;
						owner.params.put("KEY_models_id",isEmptyString(String.valueOf(updateCarInfo2Bean.getModeID())) ? "" : String.valueOf(updateCarInfo2Bean.getModeID())) ;
						owner.params.put("key_engine",	isEmptyString(updateCarInfo2Bean.getEngineCode()) ? "" : updateCarInfo2Bean.getEngineCode()) ;
						owner.params.put("key_phone",	isEmptyString(updateCarInfo2Bean.getPhone()) ? "" : updateCarInfo2Bean.getPhone()) ;
						owner.params.put("KEY_terminal", isEmptyString(updateCarInfo2Bean.getTerminalNo()) ? "" : updateCarInfo2Bean.getTerminalNo()) ;
						owner.params.put("key_mile", 	isEmptyString(String.valueOf(updateCarInfo2Bean.getMileage())) ? "" : String.valueOf(updateCarInfo2Bean.getMileage())) ;
						owner.params.put("key_buy_date",isEmptyString(updateCarInfo2Bean.getBuyingTime()) ? "" : updateCarInfo2Bean.getBuyingTime()) ;
						owner.params.put("key_vin",		isEmptyString(updateCarInfo2Bean.getVINCode()) ? "" : updateCarInfo2Bean.getVINCode()) ;
						owner.params.put("key_safety",	isEmptyString(updateCarInfo2Bean.getSafetyDate()) ? "" : updateCarInfo2Bean.getSafetyDate()) ;
						owner.params.put("key_exmined", isEmptyString(updateCarInfo2Bean.getExminedTime()) ? "" : updateCarInfo2Bean.getExminedTime()) ;
					}
				}
			}
		}
		
		return result ;
	}
	
	//当http访问错误时执行
	@Override
	protected final void onHttpFailed(HttpTool.Error error , Exception e , int responseCode) {
		LogUtil.error(CarBindFragment.logTag, "onHttpFailed():error:" + error + ",responseCode:" + responseCode) ;
		ResponseErrorHandler.showHttpError(ui , error , responseCode) ;
	}
	
}
