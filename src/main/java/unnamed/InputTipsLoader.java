/*
 * Background loader for one input-tips request. It takes the keyword and the host searcher's
 * location when it is built, sends a GET request and returns the response body as text.
 */
package unnamed;

import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskLoaderHttp;

/**
 * 在后台请求输入提示服务，结果为返回的 JSON 文本(失败时为 null)
 */
final class InputTipsLoader extends AbsTaskLoaderHttp {
	private static final String TAG = InputTipsLoader.class.getSimpleName();

	private final String keyword;
	private final String location;

	InputTipsLoader(FaultLoaderCallbacks callbacks, String keyword) {
		super(callbacks.host.activity);
		this.keyword = keyword;
		// The location is copied at construction, so a later search on the same searcher does not
		// change this request.
		this.location = callbacks.host.location;
	}

	/** !UI线程 */
	@Override
	public final Object loadInBackground() {
		String charset = http.getCharset();
		// The keyword is URL-encoded in the charset the HTTP helper reports, so non-ASCII keywords
		// survive the query string.
		StringBuilder query = new StringBuilder("keywords=").append(HttpTool.encode(keyword, charset));
		if (location != null) {
			// The location is appended without encoding.
			query.append("&location=").append(location);
		}
		byte[] result = http.doGet(AmapUrls.getInputTipsUrl(), query.toString());
		return HttpTool.bytes2String(result, charset);
	}

	@Override
	protected final void onHttpFailed(HttpTool.Error error, Exception e, int responseCode) {
		LogUtil.error(TAG, "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
	}
}
