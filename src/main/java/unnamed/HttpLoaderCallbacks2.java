/*
 * Drives an HTTP loader for an AbsUI2 screen: onCreateLoader builds a DetailLoader from the
 * screen's LoaderConfig, and onLoadFinished checks the transfer result before passing the raw
 * bytes on. The response is decoded through CharsetUtils with the charset from the request header
 * config and checked with GJson.isJson. Only a successful, non-empty JSON body hides the wait
 * fragment, while empty or non-JSON bodies show a tap-to-retry error. The bytes go to handleResult
 * whenever the screen is not finished, even after a failed request.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.tools.app.AbsUI2;
import com.tools.json.GJson;
import com.tools.net.http.HttpTool;
import com.tools.net.http.HttpTool.Error;
import com.tools.task.LoaderConfig;

public final class HttpLoaderCallbacks2 implements LoaderManager.LoaderCallbacks {

	public HttpLoaderCallbacks2(AbsUI2 ui) {
		this.ui = ui;
	}
	
	final AbsUI2 ui;
	
	@Override
	public final void onLoadFinished(Loader arg0, Object arg1) {
		LogUtil.debug(AbsUI2.getLogTag(), "------ onLoadFinished() start ------");
		
		LogUtil.debug(AbsUI2.getLogTag(), "onLoadFinished():arg0:" + arg0);
		LogUtil.debug(AbsUI2.getLogTag(), "onLoadFinished():arg1:" + arg1);
		
		if (null != arg0) {
			// The loader is stopped as soon as a result arrives, before any handling.
			arg0.stopLoading();
		}
		
		// The error state is read from the screen's shared HttpTool, not from the loader argument.
		HttpTool http = ui.getHttpLoader().getHttp();
		
		Error error = http.getError();
		LogUtil.debug(AbsUI2.getLogTag(), "onLoadFinished():error:" + error.name());
        
        boolean hideWait = false;
        // Any error other than Succeed skips decoding and the error prompts here, leaving hideWait
        // false.
        if (Error.Succeed == error) {
        	byte[] bytes = (byte[]) arg1;
			String resultText = CharsetUtils.convertToString(bytes, http.getConfig().getHeader().getCharset(), CharsetUtils.defaultCharsetName());
			LogUtil.debug(AbsUI2.getLogTag(), "onLoadFinished():resultText:" + resultText);
			
			if (!AbsUI2.isEmptyString(resultText)) {
				LogUtil.debug(AbsUI2.getLogTag(), "onLoadFinished():resultText字符串长度>0");
				
				char firstChar, lastChar;
				boolean isJSONString = false;
				boolean isXMLString = false;
				int length = resultText.length();
				
				// 是否为JSON/XML字符串
				firstChar = resultText.charAt(0);
				lastChar = resultText.charAt(length - 1);
				if ('{' == firstChar && '}' == lastChar) {
					isJSONString = true;
				} else if ('[' == firstChar && ']' == lastChar) {
					isJSONString = true;
				} else if ('<' == firstChar && '>' == lastChar) {
					isXMLString = true;
				}
				LogUtil.debug(AbsUI2.getLogTag(), "onLoadFinished():isJSONString:" + isJSONString);
				LogUtil.debug(AbsUI2.getLogTag(), "onLoadFinished():isXMLString:" + isXMLString);
				
				if (GJson.isJson(resultText)) {
					hideWait = true;
				}
				
				else {
					// Checked so no error prompt is shown on a screen that has already finished.
					if (!ui.isFinished()) {
						ui.showError("非JSON标准格式\n点击重试");
					}
				}
				
			} else {
				LogUtil.debug(AbsUI2.getLogTag(), "onLoadFinished():resultText字符串长度<=0");
				if (!ui.isFinished()) {
					ui.showError("HTTP请求成功，但无数据\n点击重试");
				}
			}
        }
        
        LogUtil.debug(AbsUI2.getLogTag(), "onLoadFinished():isHideWaitFgm:" + hideWait);
        LogUtil.debug(AbsUI2.getLogTag(), "onLoadFinished()--->isFinished():" + ui.isFinished());
        
        // handleResult receives the bytes even when the request failed or the body was not JSON,
        // so it must cope with such payloads.
        if (!ui.isFinished()) {
        	byte[] bytes = (byte[]) arg1;
        	
        	// The wait fragment is hidden only for valid JSON; on errors it stays while showError
        	// presents the retry prompt.
        	if (hideWait) {
        		AbsUI2.hideWaitFragment(ui);
        	}
        	ui.handleResult(bytes);
		}
        
		LogUtil.debug(AbsUI2.getLogTag(), "------ onLoadFinished() end ------");
	}
	
	@Override
	public final Loader onCreateLoader(int arg0, Bundle arg1) {
		LogUtil.debug(AbsUI2.getLogTag(), "onCreateLoader()");
		
		// A fresh DetailLoader is made on every create call and stored on the screen, so ui.loader
		// refers to the latest one.
		ui.loader = new DetailLoader(this, ui);
		// A missing config is replaced by a default LoaderConfig, which stays on the screen for
		// later calls.
		if (null == ui.loaderConfig) {
			ui.loaderConfig = new LoaderConfig();
		}
		LogUtil.info(AbsUI2.getLogTag(), "loaderConfig.getDialogCloseable():" + ui.loaderConfig.getDialogCloseable());
		LogUtil.info(AbsUI2.getLogTag(), "loaderConfig.getDialogShowable():" + ui.loaderConfig.getDialogShowable());
		// Closeable and showable dialog flags come from the config and are applied before the
		// loader is returned to LoaderManager.
		ui.loader.setDialogCloseable(ui.loaderConfig.getDialogCloseable());
		ui.loader.setDialogShowable(ui.loaderConfig.getDialogShowable());
		
		return ui.loader;	
	}
	
	@Override
	public final void onLoaderReset(Loader arg0) {
		LogUtil.debug(AbsUI2.getLogTag(), "onLoaderReset()");
	}
	
}
