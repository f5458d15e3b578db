/*
 * Interprets server replies and shows failures as PromptDialog popups. isSuccessResponse and
 * parseErrorMsg read the Err and Msg keys named on ErrorMsgBean, and showError displays a parsed
 * bean's message unless Err is 1, the same value isSuccessResponse treats as success.
 * showHttpError maps transport failure kinds to messages, and showDataStatus maps a -1 or 0 data
 * status to string resources. The FragmentActivity overloads pass the application context to the
 * Context ones.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tools.net.http.HttpTool;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;

import java.net.HttpURLConnection;

/**
 * 对服务器返回的错误信息进行JSON解析的工具类
 * 
 */
public class ResponseErrorHandler {

	private static final String TAG = ResponseErrorHandler.class
			.getSimpleName();

	private static boolean isEmptyString(String string) {
		if (null == string || string.length() <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * True only when the text is non-empty and parses to a non-null object; parse exceptions are
	 * printed and give false.
	 */
	private static boolean isJsonString(String json) {
		boolean isOK = false;
		JSONObject JSON = null;
		if (!isEmptyString(json)) {
			try {
				JSON = JSON.parseObject(json);
				isOK = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (null == JSON) {
			isOK = false;
		}
		LogUtil.error(TAG, "isJSON():" + isOK);
		return isOK;
	}

	/**
	 * Parses a reply as a JSON object. Text that is not JSON gives null, as empty text does.
	 */
	public static JSONObject parseObjectOrNull(String json) {
		try {
			return JSON.parseObject(json);
		} catch (RuntimeException e) {
			LogUtil.error(TAG, "parse failed:" + e);
			return null;
		}
	}

	/**
	 * 判断服务器返回的失败还是成功的响应。
	 * 
	 * @param result
	 * @return 成功return true;反之return false.
	 */
	public static boolean isSuccessResponse(String result) {
		JSONObject jsonObj = null;
		boolean isResultSuccessed = false;
		try {
			jsonObj = JSON.parseObject(result);
		} catch (Exception e) {
			// Unparseable text counts as failure and returns before logging.
			return false;
		}
		if (null != jsonObj && (!jsonObj.isEmpty())) {
			String key = ErrorMsgBean.KEY_Err;
			if (jsonObj.containsKey(key)) {
				Integer ret = jsonObj.getInteger(key);
				// Only an Err of exactly 1 means success; other numbers or a missing key mean
				// failure.
				if (1 == ret) {
					isResultSuccessed = true;
				}
			}
		}
		LogUtil.error(TAG, "isResultSuccessed:" + isResultSuccessed);

		return isResultSuccessed;
	}

	/**
	 * 解析返回的错误信息
	 * 
	 * @param activity
	 * @param jsonstring
	 * @return 成功返回一个ErrorMsgBean;否则返回null
	 */
	public static ErrorMsgBean parseErrorMsg(FragmentActivity activity,
			String jsonstring) {
		Context context = activity.getApplicationContext();

		// Delegates with the application context rather than the activity itself.
		return parseErrorMsg(context, jsonstring);
	}

	/**
	 * 解析返回的错误信息
	 * 
	 * @param context
	 * @param jsonstring
	 * @return
	 */
	public static ErrorMsgBean parseErrorMsg(Context context, String jsonstring) {
		ErrorMsgBean errormsgBean = new ErrorMsgBean();
		// Empty text also enters the parse branch; there, or when the object is empty, the method
		// falls through to null without a dialog. Only non-empty, non-JSON text shows the prompt.
		if (isEmptyString(jsonstring) || isJsonString(jsonstring)) {
			JSONObject jsonObj = null;
			try {
				jsonObj = JSON.parseObject(jsonstring);
			} catch (Exception e) {
				return null;
			}

			if (null != jsonObj && (!jsonObj.isEmpty())) {
				// Err and Msg are copied as read, so a missing key leaves null in that field.
				errormsgBean.setErr(jsonObj.getInteger(ErrorMsgBean.KEY_Err));
				errormsgBean.setMsg(jsonObj.getString(ErrorMsgBean.KEY_Msg));
				return errormsgBean;
			}
		} else {
			if (null != context) {
				PromptDialog prompt = new PromptDialog(context);
				prompt.setIcon(R.drawable.tools_prompt);
				prompt.setStatusIcon(R.drawable.tools_prompt_error);
				prompt.setMessage("服务器返回非标准JSON格式");
				prompt.show();
			}
			return null;
		}
		return null;
	}

	public static void showHttpError(FragmentActivity activity,
			HttpTool.Error error, int responseCode) {
		Context context = activity.getApplicationContext();
		LogUtil.error(TAG, "handleHttpFailed():error:" + error
				+ ",responseCode:" + responseCode);
		// A dialog appears only with a context, an error other than None and a response code other
		// than 200; e.g. a timeout reported with code 200 shows nothing.
		if (null != context && error != HttpTool.Error.None
				&& responseCode != HttpURLConnection.HTTP_OK) {
			PromptDialog prompt = new PromptDialog(context);
			prompt.setIcon(R.drawable.tools_prompt);
			// Connection and IO failures get the error icon, while socket closure, both timeouts
			// and OtherException get the warning icon; an unlisted error value still shows the
			// dialog with no status icon or message set here.
			if (error == HttpTool.Error.ResponseCodeError) {
				prompt.setStatusIcon(R.drawable.tools_prompt_error);
				prompt.setMessage(String.format("服务器响应码不正确，请重试。"));
			} else if (error == HttpTool.Error.NotNetwork) {
				prompt.setStatusIcon(R.drawable.tools_prompt_error);
				prompt.setMessage(String.format("无网络"));
			} else if (error == HttpTool.Error.ConnectException) {
				prompt.setStatusIcon(R.drawable.tools_prompt_error);
				prompt.setMessage(String.format("连接异常，请重试。"));
			} else if (error == HttpTool.Error.IOException) {
				prompt.setStatusIcon(R.drawable.tools_prompt_error);
				prompt.setMessage(String.format("读取IO异常，请重试。"));
			} else if (error == HttpTool.Error.SocketException) {
				prompt.setStatusIcon(R.drawable.tools_prompt_warning);
				prompt.setMessage(String.format("连接关闭，请重试。"));
			} else if (error == HttpTool.Error.SocketTimeoutException) {
				prompt.setStatusIcon(R.drawable.tools_prompt_warning);
				prompt.setMessage(String.format("请求超时，请重试。"));
			} else if (error == HttpTool.Error.InterruptedIOException) {
				prompt.setStatusIcon(R.drawable.tools_prompt_error);
				prompt.setMessage(String.format("请求中断，请重试。"));
			} else if (error == HttpTool.Error.ConnectTimeoutException) {
				prompt.setStatusIcon(R.drawable.tools_prompt_warning);
				prompt.setMessage(String.format("连接超时，请重试。"));
			} else if (error == HttpTool.Error.OtherException) {
				prompt.setStatusIcon(R.drawable.tools_prompt_warning);
				prompt.setMessage(String.format("其它异常，请重试。"));
			}
			prompt.show();
		}
	}

	public static void showDataStatus(FragmentActivity activity, int status) {
		// -1 shows the fetch-failed text with an error icon and 0 the no-data text with the
		// success icon; any other status shows nothing.
		switch (status) {
		// 获取数据失败
		case -1:
			PromptDialog.getInstance(activity)
					.show(
							R.drawable.tools_prompt_error,
							activity.getResources().getString(
									R.string.get_data_fail));
			break;
		// 没有数据
		case 0:
			PromptDialog.getInstance(activity)
					.show(
							R.drawable.tools_prompt_successed,
							activity.getResources().getString(
									R.string.get_data_none));
			break;
		default:
			break;
		}
	}

	/**
	 * 显示服务器错误信息
	 * 
	 * @param activity
	 * @param bean
	 */
	public static void showError(FragmentActivity activity, ErrorMsgBean bean) {
		Context context = activity.getApplicationContext();
		showError(context, bean);
	}

	/**
	 * 显示服务器错误信息
	 * 
	 * @param context
	 * @param bean
	 */
	public static void showError(Context context, ErrorMsgBean bean) {
		// Err 1 is the success code, so a successful bean shows nothing; a null context or bean
		// also shows nothing.
		if (null != context && null != bean && bean.getErr() != 1) {
			PromptDialog prompt = new PromptDialog(context);
			prompt.setIcon(R.drawable.tools_prompt);
			prompt.setStatusIcon(R.drawable.tools_prompt_error);
			String msg = bean.getMsg();
			prompt.setMessage(msg);
			prompt.show();
		}
	}
}
