/*
 * Completion listener that only logs the error's name on failure, under HttpToolClient's tag;
 * successful results are ignored.
 */
package unnamed;

import com.tools.net.http.HttpTool;
import com.tools.net.http.HttpToolClient;

public final class HttpCompletionLogger implements HttpTool.OnCompletedListener {
	@Override
	public final void onFailed(HttpTool.Error error, Exception exception, int httpStatusCode) {
		LogUtil.error(HttpToolClient.TAG, "onFailed:" + error.name());
	}

	@Override
	public final void onSuccessed(byte[] resultBytes) {
	}
}
