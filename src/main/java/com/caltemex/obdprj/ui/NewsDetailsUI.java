/*
 * Shows one news item: the id comes from the starting intent, a NewsDetailsTask is started when
 * the window attaches, and HTML content goes into a WebView through loadContent. initMember reads
 * the id and configures the WebView and a prompt dialog; onDestroy cancels the task. Public view
 * fields and the static getNewsId give helper classes, such as the task, access to this screen's
 * state.
 */
package com.caltemex.obdprj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tools.app.AbsUI;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.NewsDetails2Bean;

import unnamed.LogUtil;
import unnamed.NewsDetailsCloseListener;
import unnamed.NewsDetailsTask;
import unnamed.NewsWebChromeClient;
import unnamed.NewsWebViewClient;
import unnamed.PromptDialog;
import unnamed.TitleBar;

/**
 * 资讯详情界面
 * 
 */
public class NewsDetailsUI extends AbsUI {
	private static final String TAG = NewsDetailsUI.class.getSimpleName();

	public static FragmentActivity getFragmentActivity(NewsDetailsUI mgr) {

		return mgr.ui;

	}

	
	/**
	 * 缺省 Title 栏
	 */
	public TitleBar titleBarFragment;
	
	PromptDialog promptView;// 提示框
	/**
	 * 新闻ID
	 */
	private int newsId = -1;//  缺省为 -1
	public WebView webView;

	public TextView titleView;

	public TextView sourceView;

	public TextView datetimeView;

	public ImageView imageView;

	protected TextView contentView;

	public NewsDetails2Bean newsDetails;

	protected AbsTaskHttp loadTask;

	public static String getTag() {
		return TAG;
	}

	public static int getNewsId(NewsDetailsUI mgr) {
		return mgr.newsId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 设置 content view
		setContentView(R.layout.ui_news_details);

		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initControl() {
		titleBarFragment = new TitleBar();
		webView = (WebView) findViewById(R.id.web_news_details);
		titleView = (TextView) findViewById(R.id.title);
		sourceView = (TextView) findViewById(R.id.source);
		datetimeView = (TextView) findViewById(R.id.datetime);
		imageView = (ImageView) findViewById(R.id.image);
		contentView = (TextView) findViewById(R.id.content);

	}

	@Override
	protected void initControlEvent() {

	}

	@Override
	protected void initMember() {

		super.addFUI(R.id.titleBar, titleBarFragment);// Title栏

		// The dialog is built here with its icons, and loadContent later reuses it to report empty
		// content.
		promptView = new PromptDialog(context);
		promptView
				.setIcon(R.drawable.tools_prompt);
		promptView
				.setStatusIcon(R.drawable.tools_prompt_warning);// 提示框

		LogUtil.error(TAG, "解包()");
		Intent intent = getIntent();

		if (intent != null) {

			// 获得额外数据：Intent extra 数据
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// 获得 ID 数据
				newsId = bundle.getInt("id");
			} else {
				LogUtil.error(TAG, "解包():extras == null");
			}

		} else {
			LogUtil.error(TAG, "解包():intent == null");
		}

		LogUtil.error(TAG, "Extra_ID _" + "_Id:" + newsId);

		// The custom clients are handed this screen so that their callbacks can reach its fields.
		webView.setWebViewClient(new NewsWebViewClient(this));

		webView.setWebChromeClient(new NewsWebChromeClient(this));

		WebSettings ws = webView.getSettings();

		// Single-column layout, JavaScript and built-in zoom are set before any content is loaded.
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		ws.setJavaScriptEnabled(true);

		ws.setBuiltInZoomControls(true);

		ws.setSupportZoom(true);

		ws.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

	}

	/**
	 * Loads the string as HTML with UTF-8 encoding whenever both arguments are non-null, even when
	 * the string is empty. The prompt appears only on the other branch, and only when
	 * isEmptyString accepts the content; a null WebView with non-empty content shows nothing.
	 */
	public final void loadContent(WebView webView, String contentString) {

		if (webView != null && contentString != null) {

			webView.loadDataWithBaseURL("", contentString, "text/html",

			"UTF-8", "");

		} else {

			if (isEmptyString(contentString)) {

				promptView.setMessage("内容为空");
				promptView.show();

			}

		}

	}

	@Override
	public void onAttachedToWindow() {

		// 设置 标题条 文字
		titleBarFragment.setTitle("资讯详情");

		super.setViewVisibility(titleBarFragment.getBackButton(), true);

		// 设置 标题条 按钮背景
		titleBarFragment.getBackButton().setBackgroundResource(
				R.drawable.tools_btn_back_selector);

		titleBarFragment.getBackButton().setOnClickListener(
				new NewsDetailsCloseListener(this));

		// A new task is made and started on every attach, and loadTask keeps only the latest one.
		loadTask = new NewsDetailsTask(this, context);

		if (loadTask != null) {

			loadTask.execute();

		}

		super.onAttachedToWindow();

	}

	@Override
	protected void onDestroy() {
		// Cancels the last started task so that it does not keep working for a destroyed screen.
		if (loadTask != null) {
			loadTask.cancel();
		}
		super.onDestroy();
	}
}
