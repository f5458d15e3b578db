/*
 * Logs a user in with the account and password passed as the first two constructor arguments.
 * execute skips empty credentials and runs a LoginHttpTask built with this object, whereas
 * executeSync calls getData and then handleData on the calling thread. getData sends a "login" GET
 * request and returns the decoded reply. handleData treats err 1 as success: it records the
 * session, login key, auto-login choice and car list, starts the push and video services, and
 * opens MainUI. Failures show a prompt and, for a background auto-login, return to LoginUI.
 */
package com.caltemex.obdprj.task;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.app.AbsUI;
import com.tools.bean.BeanTool;
import com.tools.json.GJson;
import com.tools.json.GJson.Mode;
import com.tools.net.http.HttpConfig;
import com.tools.net.http.HttpTool;
import com.tools.sqlite.SQLiteSingle;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.http.bean.Login1Bean;
import com.caltemex.obdprj.service.VideoService;
import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.sqlite.bean.LoginInfo;
import com.caltemex.obdprj.sqlite.bean.UserInfo;
import com.caltemex.obdprj.ui.LoginUI;
import com.caltemex.obdprj.ui.MainUI;

import java.util.List;

import unnamed.CharsetUtils;
import unnamed.LogUtil;
import unnamed.LoginHttpTask;
import unnamed.NetConfig;
import unnamed.PersonalUrls;
import unnamed.PromptDialog;
import unnamed.PushServiceHelper;
import unnamed.ResponseErrorHandler;
import unnamed.UserSession;
import unnamed.UserSessionManager;
import unnamed.VideoServiceHelper;

public class LoginTask {
	public static final String TAG = LoginTask.class.getSimpleName(); 
	protected AbsTaskHttpWait task;//http任务
	protected Context context = null;//上下文
	/**
	 * Null when built with the Context constructor; in that case createTask passes a null activity
	 * to LoginHttpTask, and stopUI receives null.
	 */
	protected FragmentActivity ui = null;//UI
	protected PromptDialog prompt;// 提示框   
	protected int resId = 0;//资源id
	protected Object[] params = null;
	protected boolean dialogShowable = true;//判断对话框是否显示， true显示
	protected boolean dialogCloseable = true;//判断对话框是否可关闭， true可关闭
	protected String account;//用户名
	protected String password;//密码
	/**
	 * State of the auto-login / remember-password box; on success, true is stored in UserInfo.
	 */
	protected boolean checkedAutoLogin = false;
	/**
	 * True for a background login: it suppresses the success prompt and sends failures back to
	 * LoginUI.
	 */
	protected boolean isAutoLogin = false;
	
	/**
	 * Passed to MainUI.launch after a successful login; null unless setIntent was called.
	 */
	protected Intent intent = null;

	public LoginTask(Context context, int resId, Object... params) {

		init(null, context, resId, params);
	}

	public LoginTask(FragmentActivity ui, int resId, Object... params) {

		init(ui, null, resId, params);
	}

	private void init(FragmentActivity ui, Context context, int resId, Object... params) {
		this.ui = ui;
		// The application context is kept here rather than the activity itself.
		if (context == null && ui != null){
			this.context = ui.getApplicationContext();//如果上下文为null但activity存在，则将上下文赋值到此context
		}else{
			this.context = context;
		}
		this.resId = resId;
		this.params = params;
		
		{
			// params must hold at least two elements, account then password, or this throws; a
			// null entry leaves that field null, which execute then rejects.
			if (this.params[0] != null) {//将用户名赋值给account
				this.account = this.params[0].toString();
			}	
			if (this.params[1] != null) {//将密码赋值给password
				this.password = this.params[1].toString();
			}			
		}
	}
	
	/**
	 * 判断字符串是否为空
	 * @param str
	 * @return
	 */
	protected boolean isEmptyString(String str){
		if (str == null || str.length() <= 0) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * 设置自动登录
	 * @param enabled  enabled = true 自动登录，否则不自动登录
	 */
	public void setAutoLogin(boolean enabled){
		isAutoLogin = enabled;
		LogUtil.debug(TAG, "setAutoLogin():isAutoLogin:" + isAutoLogin);
	}
	
	public boolean isAutoLogin(){
		return isAutoLogin;
	}
	
	/**
	 * 设置是否被选中自动登录，记住密码，默认为错
	 * @param checked checked=true 被选中
	 */
	public void setCheckedAutoLogin(boolean checked){
		checkedAutoLogin = checked;
		LogUtil.debug(TAG, "setCheckedAutoLogin():checkedAutoLogin:" + checkedAutoLogin);
	}
	
	public boolean isCheckedAutoLogin(){
		return checkedAutoLogin;
	}
	
	/**
	 * 设置对话框是否可关闭
	 * @param closeable    closeable=true可关闭
	 */
	public void setDialogCloseable(boolean closeable){
		this.dialogCloseable = closeable;
		
		LogUtil.debug(TAG, "dialogCloseable:" + dialogCloseable);
	}
	
	public boolean isDialogCloseable(){
		return this.dialogCloseable;
	}
	
	/**
	 * 设置是否显示对话框
	 * @param showable  showable =true显示
	 */
	public void setDialogShowable(boolean showable){
		this.dialogShowable = showable;
		
		LogUtil.debug(TAG, "dialogShowable:" + dialogShowable);
	}
	
	public boolean isDialogShowable(){
		return this.dialogShowable;
	}
	
	/**
	 * 设置意图intent
	 * @param it
	 */
	public void setIntent(Intent it){
		this.intent = it;
	}
	
	public Intent getIntent(){
		return this.intent;
	}
	
	protected void createTask(){//创建task，真正实现Http封装的类LoginHttpTask(本类，ui，resId)
		task = new LoginHttpTask(this, ui, resId);
		task.setDialogShowable(isDialogShowable());//设置task是否显示对话框
		task.setDialogCloseable(isDialogCloseable());//设置task是否关闭对话框
	}
	
		/**
	 * 获取登录返回值string
	 */
	public String getData(HttpTool ht) {
		Login1Bean lb1 = new Login1Bean();
		
		lb1.setType("login");
		lb1.setLoginName(account);
		lb1.setPassword(password);
		
		HttpConfig.Header header = new HttpConfig.Header();
		header.setCharset(NetConfig.getCharset());
		header.setContentType(NetConfig.getContentType());
		
		HttpConfig config = new HttpConfig();
		config.setConnectTimeout(NetConfig.getConnectTimeout());
		config.setReadTimeout(NetConfig.getReadTimeout());
		config.setHeader(header);
		// A caller-supplied HttpTool is reused, but its config and timeouts are reset below from
		// NetConfig.
		if (ht == null) {
			ht = new HttpTool(context);
		}
		ht.setConfig(config);
		ht.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
		//把java对象转为key-value参数串
		String params = BeanTool.toURLEncoder(lb1, NetConfig.getLoginParamCharset());
		//拼接完整url
		String url  = PersonalUrls.getLoginUrl() + params;
		// 参数中含密码，日志只记录地址
		LogUtil.debug(TAG, "url:" + PersonalUrls.getLoginUrl());
		byte[] responseByte = ht.doGet(url, null);
		// The reply bytes are converted using both the request charset and the response charset
		// from NetConfig.
		String responseStr = CharsetUtils.convertToString(responseByte, NetConfig.getCharset(), NetConfig.getResponseCharset());
		LogUtil.debug(TAG, "resultLogin:" + responseStr);
		return responseStr;
	}

	/**
	 * 处理登录结果
	 * @param result
	 */
	public void handleData(String result){//登录后的处理程序
		ErrorMsgBean erb = ResponseErrorHandler.parseErrorMsg(context, result);//解析服务器返回的数据
		boolean isResultSuccessed = false;

		if (erb != null) {//若有数据
			 LogUtil.debug(TAG, "Err:" + erb.getErr());//打印服务器返回的错误码
			 LogUtil.debug(TAG, "Msg:" + erb.getMsg());//打印服务器返回的消息
			 
			 if (erb.getErr() == 1) {//服务器返回的错误码为1（成功）时
				// Session flag, user name and saved credentials are written first; the login key
				// then goes into UserInfo's reserve1, with a missing key stored as an empty
				// string.
				UserSession.setLogined(true);
				UserSession.setUserName(account);
				UserSessionManager.saveAccountAndPassword(account, password);
		
				String resultMsg = result;//登录返回的数据
		
				LogUtil.info(TAG, "result:" + result);

				String key = getLoginKey(resultMsg);//返回结果：LoginKey
				LogUtil.info(TAG, "key:" + key);

				if (isEmptyString(key)) {
					key = "";
				}

				UserInfo userInfo = new UserInfo();
				userInfo.setReserve1(key);
				UserSessionManager.updateUserInfo(userInfo);
				
				// The success prompt appears only for an interactive login; a background
				// auto-login stays silent.
				if(!isAutoLogin()){
					dealReturnMsg(erb);
				}
				// Only true is written here; an unticked box writes nothing, so any stored value
				// is not changed by this branch.
				if(isCheckedAutoLogin()){
					UserInfo setLogin = new UserInfo();
					setLogin.setAutoLogin(true);
					UserSessionManager.updateUserInfo(setLogin);
				}

				// 将解析后的返回结果存到SQLite中
				CarInfoListToSQLite(result);

				// Runs after the CarInfo table has been rebuilt from this reply.
				UserSessionManager.syncCurrentCar();// 设置当前用户的当前车辆
				
				// Demo accounts do not start the push service; LogoutTask.ending likewise cancels
				// the push alarm only for non-demo accounts.
				if (!UserSession.isDemoAccount()) {
					PushServiceHelper.start2(context);
				}
				VideoService.icon = R.drawable.record_pause;
				VideoServiceHelper.startNotification2(context);
								
				SQLiteSingle.getInstance().printTable(LoginInfo.class);
				SQLiteSingle.getInstance().printTable(UserInfo.class);
		        SQLiteSingle.getInstance().printTable(CarInfo.class);
		        
		        
		        LogUtil.debug(TAG, "getCurrentCarID():" + UserSessionManager.getCurrentCarId());
		        LogUtil.debug(TAG, "getCurrentObjectID():" + UserSessionManager.getCurrentObjectId());
		        
		        // Opens the main screen with any intent set through setIntent, then stops the
		        // login activity.
		        MainUI.launch(context,intent);

				AbsUI.stopUI(ui);//停止UI
				
				isResultSuccessed = true;
			}
		}

		// On failure the server message is shown; for a background auto-login the login screen is
		// then opened and the current activity stopped so the user can sign in by hand.
		if (!isResultSuccessed) {
			dealReturnMsg(erb);
			if(isAutoLogin()){
				AbsUI.startUI(context, LoginUI.class); //不刷新界面，只进行后台登录出错时，跳转到登录界面
				AbsUI.stopUI(ui);
			}
		}
		
		LogUtil.debug(TAG, "onPostExecute(end):isResultSuccessed:" + isResultSuccessed);
	}
	
	/**
	 * Returns null when the reply does not parse as JSON. Otherwise it reads Msg as a JSON array
	 * and takes loginkey from its first element: {"Msg":"[{\"loginkey\":\"k1\"}]"} yields "k1".
	 */
	private String getLoginKey(String result){
		String loginKey = null;
		
		JSONObject jObjectRoot = null;
		try {
            jObjectRoot = JSON.parseObject(result);
        } catch (Exception e) {
            return loginKey;
        }
        
		String resultMsg = jObjectRoot.getString(ErrorMsgBean.KEY_Msg);
        if(!isEmptyString(resultMsg)){
        	LogUtil.debug(TAG, "getLoginKey():resultMsg:" + resultMsg);
        	
        	JSONArray jsonArray = JSON.parseArray(resultMsg);
            if (jsonArray != null) {
	        	JSONObject jObject = jsonArray.getJSONObject(0);
	        	if (jObject != null) {
					loginKey = jObject.getString("loginkey");
				}
            }
        }
		
		return loginKey;
	}
	
	/**
	 * 登录成功则将用户的车辆信息 缓存到数据库SQLite中
	 * @param result [参数说明]
	 */
	private void CarInfoListToSQLite(String result){
		//先删除表CarInfo，然后再SQLite中创建CarInfo表
		SQLiteSingle.getInstance().dropTable(CarInfo.class);
		SQLiteSingle.getInstance().createTable(CarInfo.class);
		//解析Json
		List<CarInfo> listEntity = GJson.parseList(result, "PageData", CarInfo.class, Mode.TRIM);
		// PageData is parsed into CarInfo rows with trimmed values; a null list leaves the freshly
		// created table empty, so cars from an earlier login never remain.
		if (listEntity != null) {
			LogUtil.debug(TAG, "listEntity" + " list.size():" + listEntity.size());
			SQLiteSingle.getInstance().insert(listEntity);
		}
	}
	
	protected void dealReturnMsg(ErrorMsgBean erb) {
		String msg = "";
		if (erb != null) {// err="1" 代表 成功，其它则失败
			
			// A new PromptDialog is built on each call, using the stored context.
			prompt = new PromptDialog(context);
			
			prompt.setIcon(R.drawable.tools_prompt);
			prompt.setStatusIcon(R.drawable.tools_prompt_error);
			final int err1 = erb.getErr();
			// Codes 0 to 7 each map to a message, and only 1 gets the success icon; any other code
			// shows an empty message with the error icon.
			if(err1 == 0)
				msg = "失败";
			else if(err1 == 1)
			{
				msg = "登录成功";
				prompt.setStatusIcon(R.drawable.tools_prompt_successed);
			}
			else if(err1 == 2)
				msg = "密码错误";
			else if(err1 == 3)
				msg = "账号已删除";
			else if(err1 == 4)
				msg = "账号过期";
			else if(err1 == 5)
				msg = "账号不存在";
			else if(err1 == 6)
				msg = "未分配权限";
			else if(err1 == 7)
				msg = "所属用户过期";
			
			prompt.setMessage(msg);
			prompt.show();
		}
	}

	/**
	 * 执行登录task
	 */
	public void execute(){
		LogUtil.debug(TAG, "execute()");
		
		// Missing credentials end the call without a prompt or a request.
		if (isEmptyString(this.account) || isEmptyString(this.password)) {
			return;
		}
		//打印账号
		LogUtil.debug(TAG, "execute():account:" + account + ",password:***");

		{
			LogUtil.debug(TAG, "------登录之前------");
			printShare();
		}

		createTask();
		if (task != null) {
			task.execute(new String[] { "" });
		}
	}

	/**
	 * 同步执行登录交易，要求在非UI线程里执行
	 */
	public void executeSync(){
		LogUtil.debug(TAG, "executeSync()");
		LogUtil.debug(TAG, "executeSync():account:" + account + ",password:***");
		// Passing null makes getData create its own HttpTool; unlike execute, this path does no
		// empty-credential check.
		String responseStr = getData(null);
		handleData(responseStr);
	}
	
	/**
	 * 打印账号信息到日志
	 */
	public void printShare() {

		// Logs the account and the lengths of both credentials, but never the password text.
		LogUtil.debug(TAG, "---- printShare() start ------");
		LogUtil.debug(TAG, "accounts:" + account);
		if (account != null) {
			LogUtil.debug(TAG, "accounts len:" + account.length());
		}
		LogUtil.debug(TAG, "password:***");
		if (password != null) {
			LogUtil.debug(TAG, "password len:"
					+ password.length());
		}
		LogUtil.debug(TAG, "---- printShare() end ------");
	}

}
