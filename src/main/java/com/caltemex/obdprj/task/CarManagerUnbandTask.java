/*
 * Removes one car from the logged-in user's account. The constructor takes a list of CarInfo
 * entries and the index of the chosen one. getData sends a "DeleteObject" GET request describing
 * that car and returns the response text, which handleData then reads for the server's err code.
 * On err 2 the car's row and its alarm rows are deleted from SQLite, the current car is resynced
 * and the car-management screen is relaunched. Any reply that parses into an error bean shows a
 * prompt, and createTask requires the context to be a CarManageUI.
 */
package com.caltemex.obdprj.task;

import android.content.Context;

import com.tools.app.AbsUI;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.sqlite.SQLiteSingle;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.CarManage1Bean;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.ui.CarManageUI;

import java.io.UnsupportedEncodingException;
import java.util.List;

import unnamed.CarInfoDao;
import unnamed.CarManagerUnbandHttpTask;
import unnamed.LogUtil;
import unnamed.NetConfig;
import unnamed.PersonalUrls;
import unnamed.PromptDialog;
import unnamed.ResponseErrorHandler;
import unnamed.UserSession;
import unnamed.UserSessionManager;

public class CarManagerUnbandTask {
	public static final String TAG = CarManagerUnbandTask.class.getSimpleName();

	/**
	 * Built in createTask from this object and the CarManageUI; execute does nothing when it is
	 * null.
	 */
	protected AbsTaskHttpWait task;// http任务
	Context mContext;
	PromptDialog prompt;
	/**
	 * Raw list whose elements are cast to CarInfo; item is the index into it used by getData,
	 * deleteCarInfo and setCurrentCarNum.
	 */
	List plateNumberInfos = null;
	String vehicleNum = null;
	int item;
	protected boolean dialogShowable = true;
	protected boolean dialogCloseable = true;

	public CarManagerUnbandTask(Context context,
			List plateNumberInfos, int item) {

		this.mContext = context;
		this.plateNumberInfos = plateNumberInfos;
		this.item = item;
		// One prompt is built per task and reused, and dealReturnMsg swaps its status icon for
		// each result.
		prompt = new PromptDialog(context);
		prompt.setIcon(R.drawable.tools_prompt);
		prompt.setStatusIcon(R.drawable.tools_prompt_warning);
	}

	public void execute() {
		createTask();
		if (task != null) {
			task.execute(new String[] { "" });
		}
	}

	protected void createTask() {
		// The context is cast here, so a task constructed from anything other than a CarManageUI
		// throws ClassCastException when execute runs.
		task = new CarManagerUnbandHttpTask(this, (CarManageUI) mContext);
		task.setDialogShowable(isDialogShowable());
		task.setDialogCloseable(isDialogCloseable());
	}

	protected boolean isDialogShowable() {
		return dialogShowable;
	}

	protected boolean isDialogCloseable() {
		return dialogCloseable;
	}

	private static boolean isEmptyString(String pStrString) {
		if (pStrString == null || pStrString.length() <= 0) {
			return true;
		}
		return false;
	}

	public String getData(HttpTool ht) {
		if (ht == null) {
			ht = new HttpTool(mContext);
		}
		try {
			LogUtil.info(TAG, "plateNumberInfos===" + plateNumberInfos);
			LogUtil.info(TAG, "plateNumberInfos.get(item)===" + plateNumberInfos.get(item));
			LogUtil.info(TAG, "plateNumberInfos.get(item).getVehicleNum()===" + ((CarInfo) plateNumberInfos.get(item)).getVehicleNum());
			// Trims the plate number and rebuilds the string by decoding its default-charset bytes
			// as UTF-8; if that throws, the trace is printed and vehicleNum keeps its earlier
			// value, which is null on the first call.
			vehicleNum = new String(((CarInfo) plateNumberInfos.get(item)).getVehicleNum().trim().getBytes(), "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		String pTerminalNo = ((CarInfo) plateNumberInfos.get(item)).getTerminalNo();
		LogUtil.info(TAG, "TerminalNo ==" + pTerminalNo);
		// A null, empty or all-space terminal number ends up as an empty string, so the checks
		// below treat them alike.
		if (AbsUI.isEmptyString(pTerminalNo)) {
			pTerminalNo = "";
		}else{
			pTerminalNo = pTerminalNo.trim();
		}
		LogUtil.info(TAG, "TerminalNo ==" + pTerminalNo);
		String pUserName = UserSession.getUserName();
		// Throws NullPointerException if the session returns a null user name.
		pUserName = pUserName.trim();
		int pCarID = ((CarInfo) plateNumberInfos.get(item)).getCarID();
		LogUtil.info(TAG, "userName ==" + pUserName);
		LogUtil.info(TAG, "CarID ==" + pCarID);
		CarManage1Bean cmb = new CarManage1Bean();
		
		cmb.setType("DeleteObject");
		cmb.setTerminalNo((isEmptyString(pTerminalNo) ? "" : pTerminalNo));
		cmb.setUserName((isEmptyString(pUserName) ? "" : pUserName));
		cmb.setVehicleNum(isEmptyString(vehicleNum) ? "" : vehicleNum);
		// The car ID is sent only when there is no terminal number: with terminal "T1" the carID
		// parameter is empty, and without one a car ID of 42 is sent as "42".
		if(AbsUI.isEmptyString(pTerminalNo)){
			cmb.setCarID((isEmptyString(String.valueOf(pCarID)) ? "" : String.valueOf(pCarID)));
		}else{
			cmb.setCarID("");
		}

		
		// Bean fields become URL-encoded query parameters in the car-parameter charset and are
		// appended directly to the manage URL.
		String param = BeanTool.toURLEncoder(cmb, NetConfig.getCarParamCharset());
		//拼接完整url	
		String url = PersonalUrls.getCarManageUrl() + param;
		LogUtil.debug(TAG, "url:" + url);
		byte[] responseByte = ht.doGet(url, null);
		String responseStr = HttpTool.bytes2String(responseByte, NetConfig.getCarResponseCharset());
		LogUtil.debug(TAG, "resultLogin:" + responseStr);
		return responseStr;
	}

	public void handleData(String result) {
		ErrorMsgBean erb = ResponseErrorHandler.parseErrorMsg(mContext, result);//解析错误信息
		boolean isResultSuccessed = false;
	    
		if (erb != null) {//不为null则打印信息到控制台
			 LogUtil.debug(TAG, "Err:" + erb.getErr());
			 LogUtil.debug(TAG, "Msg:" + erb.getMsg());
			 // Err 2 is the only success code; any other value, or a null parse result, falls
			 // through to the failure branch below.
			 if(erb.getErr() == 2){//服务器返回值为2时，执行下面
				 // Local rows are deleted before the current car is synced. The management screen
				 // is then relaunched with the stack cleared above it and this activity finished,
				 // and the success prompt is shown last.
				 deleteCarInfo();
				 UserSessionManager.syncCurrentCar();
				 //清空activity栈到栈顶返回
				 AbsUI.startClearTopUI(mContext, CarManageUI.class);			 
				 ((CarManageUI) mContext).finish(); 
				 dealReturnMsg(erb);
				 isResultSuccessed = true;
			 }
		}
		// On failure dealReturnMsg shows the server's error text; when erb is null nothing is
		// shown.
		if (!isResultSuccessed) {
			dealReturnMsg(erb);
			return;
		}
}
	
	
	
	
	protected void dealReturnMsg(ErrorMsgBean erb) {//服务器返回err值时的提示
		String msg = "";
		if (erb != null) {
			final int err1 = erb.getErr();
			prompt.setStatusIcon(R.drawable.tools_prompt_error);
			// Codes -1, 0, 1 and 3 keep the error icon and code 2 switches to the success icon;
			// any other code shows an empty message with the error icon.
			if(err1 == -1)
				msg = "查询出错";
			else if(err1 == 0)
				msg = "用户不存在";
			else if(err1 == 1)
				msg = "车辆不存在";
			else if(err1 == 2){
				prompt.setStatusIcon(R.drawable.tools_prompt_successed);
				msg = "删除成功";
				}
			else if(err1 == 3)
				msg = "删除失败";
			
			prompt.setMessage(msg);
			prompt.show();
		}
	}
	/**
	 * 将删除的车辆信息从SQLite中删除
	 */
	protected void deleteCarInfo() {
		// 查询
		SQLiteSingle.getInstance().printTable(CarInfo.class);
		// The size check keeps item inside the list before any row is deleted.
		if (plateNumberInfos != null && plateNumberInfos.size() > item) {
			CarInfo ci = (CarInfo) plateNumberInfos.get(item);
			if(ci != null)
			CarInfoDao.deleteCar(ci);
			// 查询
			SQLiteSingle.getInstance().printTable(CarInfo.class);

			StringBuilder sb = new StringBuilder();
			int objId = ci.getObjectID();
			String userName = UserSession.getUserName();
			// Also removes the alarm rows stored under the deleted car's object ID for the current
			// user; with no user name in the session these rows are kept.
			if (userName != null) {
				// 单引号转义，防止用户名破坏SQL语句
				sb.append(String
						.format("delete from "
								+ "alarm"
								+ " where ObjectId = %d and userName = '%s' ",
								objId, userName.replace("'", "''")));
				SQLiteSingle.getInstance().execSQL(sb.toString());
			}
		}
	}

	/**
	 * 若要解绑的车辆是显示车辆，则显示车辆跳到第一个（没有默认车辆）
	 */
	protected void setCurrentCarNum() {
		// If the car being unbound is the session's current car, with both car ID and object ID
		// matching, the first list entry becomes current, passed as a CarInfo carrying only those
		// two IDs.
		if (plateNumberInfos != null) {
			int currentCarID = UserSessionManager.getCurrentCarId();
			int currentObjectID = UserSessionManager.getCurrentObjectId();
			int carId = ((CarInfo) plateNumberInfos.get(item)).getCarID();
			int objId = ((CarInfo) plateNumberInfos.get(item)).getObjectID();
			LogUtil.info(TAG, "currentCarId == " + currentCarID);
			LogUtil.info(TAG, "currentObjectId == " + currentObjectID);
			LogUtil.info(TAG, "carId == " + carId);
			LogUtil.info(TAG, "objId == " + objId);
			if (currentCarID == carId && currentObjectID == objId) {
				if (plateNumberInfos != null
						&& plateNumberInfos.size() != 0) {
					int carID_ = ((CarInfo) plateNumberInfos.get(0)).getCarID();
					int objectID_ = ((CarInfo) plateNumberInfos.get(0)).getObjectID();
					CarInfo ci_new = new CarInfo();
					ci_new.setCarID(carID_);
					ci_new.setObjectID(objectID_);
					UserSessionManager.setCurrentCarInfo2(ci_new);
				}
			}
		}
	}

}
