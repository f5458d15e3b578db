/*
 * Chrome client for the news details web view; returning false from onJsAlert leaves JavaScript
 * alerts to the WebView's default handling.
 */
package unnamed;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.caltemex.obdprj.ui.NewsDetailsUI;

public final class NewsWebChromeClient extends WebChromeClient {
	
	final NewsDetailsUI ui;

	public NewsWebChromeClient(NewsDetailsUI ui) {
		super();
		this.ui=ui;
	}
	
	@Override 
	final public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
	{

		return false;
    }             
}
