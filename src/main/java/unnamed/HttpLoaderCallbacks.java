/*
 * Creates the HTTP loader for a BaseFragment2 and checks what it returns. onCreateLoader builds
 * the loader, stores it on the host and copies the dialog settings from the host's loader config,
 * making a default config if none is set. onLoadFinished stops the loader, reads the HTTP error,
 * decodes the bytes and decides whether the wait fragment can be hidden. The raw bytes are passed
 * to the host whenever isNotAdded is false, whatever the outcome.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.tools.json.GJson;
import com.tools.net.http.HttpTool;
import com.tools.task.LoaderConfig;

final class HttpLoaderCallbacks
	implements LoaderManager.LoaderCallbacks {
	
	final BaseFragment2 host;
	
	HttpLoaderCallbacks(BaseFragment2 host) {
		this.host = host;
	}

	@Override
	public final void onLoadFinished(Loader loader, Object data) {
		BaseFragment2 host2 = host;
		String str = BaseFragment2.TAG;
		
		Loader arg0  = (Loader) loader;
		byte[] arg1  = (byte[]) data;

		LogUtil.debug(str, "------ onLoadFinished() start ------");
		LogUtil.debug(str, "onLoadFinished():arg0:" + arg0);
		LogUtil.debug(str, "onLoadFinished():arg1:" + arg1);

		// The loader is stopped once results arrive; a null loader is skipped.
		if (arg0 != null)
			arg0.stopLoading();

		boolean isHideWaitFgm = false;
		HttpTool http = host2.getLoader().getHttp();
		final HttpTool.Error error = http.getError();
		LogUtil.debug(str, "onLoadFinished():error:" + error.name());

		// Any error other than Succeed skips the text checks, so isHideWaitFgm stays false and the
		// wait fragment stays shown.
		if (error == HttpTool.Error.Succeed) {
			// Decoding uses the charset from the response header config and passes the default
			// charset name as the fallback argument.
			String text = CharsetUtils.convertToString(arg1, http.getConfig().getHeader().getCharset(),
				CharsetUtils.defaultCharsetName());
			LogUtil.debug(str, "onLoadFinished():resultText:" + text);

			if (!BaseFragment2.isEmpty(text)) {
				LogUtil.debug(str, "onLoadFinished():resultText字符串长度>0");

				// The first and last characters only set flags that are logged; for example
				// "{...}" sets isJSONString. The decision below uses GJson.isJson alone.
				int tlen = text.length();
				char start = text.charAt(0); // 起始符
				char end = text.charAt(tlen - 1); // 结束符
				boolean isXMLString = false;
				boolean isJSONString = false;

				if (start == '{' && end == '}')
					isJSONString = true;
				else if (start == '[' && end == ']')
					isJSONString = true;
				else if (start == '<' && end == '>')
					isXMLString = true;

				LogUtil.debug(str, "onLoadFinished():isJSONString:" + isJSONString);
				LogUtil.debug(str, "onLoadFinished():isXMLString:" + isXMLString);

				// Only text that GJson accepts as JSON lets the wait fragment hide; otherwise the
				// wait text asks the user to tap and retry.
				if (!GJson.isJson(text)) {
					isHideWaitFgm = false;

					if (!host2.isNotAdded())
						host2.setWaitText("非JSON标准格式\n点击重试");
				} else {
					isHideWaitFgm = true;
				}
			} else {
				LogUtil.debug(str, "onLoadFinished():resultText字符串长度<=0");
				isHideWaitFgm = false;

				if (!host2.isNotAdded())
					host2.setWaitText("HTTP请求成功，但无数据\n点击重试");
			}
		}

		LogUtil.debug(str, "onLoadFinished():isHideWaitFgm:" + isHideWaitFgm);
		LogUtil.debug(str, "onLoadFinished()--->isFinished():" + host2.isNotAdded());

		// setData gets the raw bytes even when the text was empty or not JSON.
		if (!host2.isNotAdded()) {
			if (isHideWaitFgm) {
				host2.hideWaitFragment();
			}
			
			host2.setData(arg1);
		}

		LogUtil.debug(str, "------ onLoadFinished() end ------");		
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		LogUtil.debug(BaseFragment2.TAG, "onCreateLoader()");

		// Every call makes a new loader and stores it on the host, so loaderTask points to the
		// latest one.
		host.loaderTask = new LoginWaitLoader(this, host.activity);

		if (host.loaderConfig == null) {
			host.loaderConfig = new LoaderConfig();
		}

		LogUtil.info(BaseFragment2.TAG, "loaderConfig.getDialogCloseable():"
			+ host.loaderConfig.getDialogCloseable());
		LogUtil.info(BaseFragment2.TAG, "loaderConfig.getDialogShowable():"
			+ host.loaderConfig.getDialogShowable());
		host.loaderTask.setDialogCloseable(host.loaderConfig.getDialogCloseable());
		host.loaderTask.setDialogShowable(host.loaderConfig.getDialogShowable());

		return host.loaderTask;
	}

	@Override
	public final void onLoaderReset(Loader loader) {
		LogUtil.debug(BaseFragment2.TAG, "onLoaderReset()");
	}

}
