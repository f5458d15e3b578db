/*
 * Fetches one news article over HTTP and shows it on the details screen. doInBackground builds a
 * GetContentsData request for the screen's news id, sends it as a GET with the session token and
 * configured timeouts, and decodes the reply to a string. onPostExecute checks the err code, fills
 * title, source, date, image and web content from the first PageData entry, and reports failures;
 * the title bar progress is shown in onPreExecute and hidden at the end of onPostExecute either
 * way.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.http.bean.NewsDetails1Bean;
import com.caltemex.obdprj.http.bean.NewsDetails2Bean;
import com.caltemex.obdprj.ui.NewsDetailsUI;

import java.util.List;

public final class NewsDetailsTask extends AbsTaskHttp{
	
	final NewsDetailsUI ui;

	public NewsDetailsTask(NewsDetailsUI ui,Context appContext) {
		super(appContext);
		this.ui=ui;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		LogUtil.error(NewsDetailsUI.getTag(), "doInBackground()");
		byte[] result;		
		String resultNews=null;
		String url;
		
		// The bean's fields become the query string; the news id is the screen's numeric id turned
		// into text.
		NewsDetails1Bean news=new NewsDetails1Bean();
		news.setFunType("GetContentsData");
		news.setNewsID(String.valueOf(NewsDetailsUI.getNewsId(ui)));
		news.setType("0");
		
		// Session and timeouts must be set before doGet so they apply to this request.
		http.setSessionId(NetConfig.getSessionToken());
		http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());		
		String urlString=BeanTool.toURLEncoder(news, NetConfig.getRequestEncoding());
		url=PersonalUrls.getNewsListUrl()+urlString;		
		LogUtil.error(NewsDetailsUI.getTag(), "url:"+url);
		result=http.doGet(url,null);
		resultNews=CharsetUtils.convertToString(result,NetConfig.getResponseEncoding(), NetConfig.getFormEncoding());
		
		LogUtil.error(NewsDetailsUI.getTag(), "resultNews:"+resultNews);
		return resultNews;
	}

	@Override
	protected final void onPostExecute(Object result) {
		String resultNews=(String)result;
		boolean isResultSuccessed=false;
		LogUtil.error(NewsDetailsUI.getTag(), "onPostExecute():result:"+resultNews);
		ErrorMsgBean errMsg=ResponseErrorHandler.parseErrorMsg(NewsDetailsUI.getFragmentActivity(ui), resultNews);
		// A null errMsg or any err other than 1 leads to showError below, so errMsg may be null
		// there.
		if(errMsg!=null){
			LogUtil.error(NewsDetailsUI.getTag(), "Err:"+errMsg.getErr());
			LogUtil.error(NewsDetailsUI.getTag(), "Msg:"+errMsg.getMsg());	
			if(errMsg.getErr()==1){
				JSONObject jsonObject=JSON.parseObject(resultNews);
				JSONArray jsonArray=jsonObject.getJSONArray("PageData");
				if(jsonArray!=null){
					LogUtil.error(NewsDetailsUI.getTag(), "jsonArray size:"+jsonArray.size());
					List<NewsDetails2Bean> list=JSON.parseArray(jsonArray.toJSONString(),NewsDetails2Bean.class);
					// Only the first entry is used; an empty or missing array leaves the views
					// untouched but still counts as success, since success depends on err alone.
					if(list!=null&&list.size()>0){
						LogUtil.error(NewsDetailsUI.getTag(), "list.size():"+list.size());
						ui.newsDetails=list.get(0);
						if (ui.newsDetails!=null) {
							ui.titleView.setText(ui.newsDetails.getTitle());										
							ui.sourceView.setText(ui.newsDetails.getHoldName());
							ui.datetimeView.setText(ui.newsDetails.getDateTime());

					        String imageUrl = ui.newsDetails.getImgPath();
					        // Empty or absolute paths are used as they are; a relative path such
					        // as a/b.jpg becomes the video server URL followed by a/b.jpg.
					        if(StringUtils.isEmpty(imageUrl)||StringUtils.isAbsoluteUrl(imageUrl)){
					        }else{
					        	imageUrl=ServerAddress.getVideoUrl()+imageUrl;
					        }
					        LogUtil.info(NewsDetailsUI.getTag(), "url:"+imageUrl);
					        ImageLoader.getInstance().displayImage(imageUrl,ui.imageView);

					        String content=ui.newsDetails.getContents();
					        ui.loadContent(ui.webView,content);
						}
					}
				}
				isResultSuccessed=true;	
			}
		}
		if (!isResultSuccessed) {
			ResponseErrorHandler.showError(NewsDetailsUI.getFragmentActivity(ui), errMsg);
		}
		// Runs on success and failure alike, pairing with the progress shown in onPreExecute.
		ui.titleBarFragment.showProgress(false);
		LogUtil.error(NewsDetailsUI.getTag(), "onPostExecute(end):isResultSuccessed:"+isResultSuccessed);
		super.onPostExecute(resultNews);
	}

	@Override
	protected final void onPreExecute() {
		ui.titleBarFragment.showProgress(true);
		
		super.onPreExecute();
	}

	@Override
	protected final void onHttpFailed(Error error, Exception cause, int responseCode) {
		LogUtil.error(NewsDetailsUI.getTag(), "onHttpFailed():error:"+error+",responseCode:"+responseCode);
		ResponseErrorHandler.showHttpError(NewsDetailsUI.getFragmentActivity(ui), error, responseCode);
	}
}
