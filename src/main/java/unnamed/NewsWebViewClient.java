/*
 * Keeps link navigation inside the details screen: each requested URL is loaded into the screen's
 * web view and true is returned so the system does not handle it.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caltemex.obdprj.ui.NewsDetailsUI;

public final class NewsWebViewClient extends WebViewClient {
	
	final NewsDetailsUI ui;

	public NewsWebViewClient(NewsDetailsUI ui) {
		super();
		this.ui=ui;
	}
	
	@Override
	final public boolean shouldOverrideUrlLoading(WebView view, String url) {
		ui.webView.loadUrl(url);
		return true;
	}		            
}
