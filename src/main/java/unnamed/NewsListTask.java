/*
 * Downloads the news list over HTTP and feeds it to BaseNewsListFragment. doInBackground sends a
 * GetNewsData GET with the session token and timeouts and returns the decoded reply. onPreExecute
 * hides the list and onPostExecute shows it again, then uses the reply's err code to append items,
 * prompt that there is no news, or report a failure.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.http.bean.NewsList1Bean;
import com.caltemex.obdprj.http.bean.NewsList2Bean;

import java.util.List;

final class NewsListTask extends AbsTaskHttp {
	
	final BaseNewsListFragment owner;

	NewsListTask(BaseNewsListFragment owner,Context appContext) {
		super(appContext);
		this.owner=owner;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		LogUtil.error(BaseNewsListFragment.TAG7, "doInBackground()");
		byte[] result;		
		String resultNews=null;
		String url;
		
    	NewsList1Bean device=new NewsList1Bean();
    	device.setFunType("GetNewsData");
    	device.setType("0");
    	
    	http.setSessionId(NetConfig.getSessionToken());
		http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
		
		// Encoded with the default encoding, while the reply is decoded with the legacy default
		// encoding below.
		String urlString=BeanTool.toURLEncoder(device, NetConfig.getDefaultEncoding());
		url=PersonalUrls.getNewsUrl()+urlString;
		LogUtil.error(BaseNewsListFragment.TAG7, "url:"+url);
		result=http.doGet(url,null);
		resultNews= HttpTool.bytes2String(result, NetConfig.getLegacyDefaultEncoding());
		
		LogUtil.error(BaseNewsListFragment.TAG7, "resultNews:"+resultNews);
		return resultNews;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		String resultNews=(String)result;
		boolean isResultSuccessed=true;
		int err=0;				
		LogUtil.error(BaseNewsListFragment.TAG7, "onPostExecute():result:"+resultNews);
		// The list is shown again before parsing, so it reappears on every outcome.
		owner.setListShown(true);
		ErrorMsgBean errMsg= ResponseErrorHandler
				.parseErrorMsg(owner.activity, resultNews);
		if(errMsg!=null){
			LogUtil.error(BaseNewsListFragment.TAG7, "Err:"+errMsg.getErr());
			LogUtil.error(BaseNewsListFragment.TAG7, "Msg:"+errMsg.getMsg());
			err=errMsg.getErr();

			if(err==1){
				JSONObject jsonObject=JSON.parseObject(resultNews);
				JSONArray jsonArray=jsonObject.getJSONArray("PageData");
				if(jsonArray!=null){
					LogUtil.error(BaseNewsListFragment.TAG7, "jsonArray size:"+jsonArray.size());
					List<NewsList2Bean> list=JSON.parseArray(jsonArray.toJSONString(),NewsList2Bean.class);
					if(list!=null){
						LogUtil.error(BaseNewsListFragment.TAG7, "list.size():"+list.size());
						// Parsed items are appended to the list the adapter reads, and
						// refreshAdapter makes them visible; when PageData is missing neither step
						// runs.
						owner.newsList.addAll(list);
						LogUtil.error(BaseNewsListFragment.TAG7, "NewsList2Bean():"+owner.newsList.size());
					}
					BaseNewsListFragment.refreshAdapter(owner.adapter);
				}
			}else if(err==0){
				owner.showPrompt(errMsg);
			}else{
				isResultSuccessed=false;
			}
		}else{
			isResultSuccessed=false;
		}
		
		// For a null errMsg or an err other than 0 and 1, the empty-list text is set to a retry
		// message and the error is shown; errMsg can be null here.
		if (!isResultSuccessed) {
			owner.setEmptyText("获取失败，请重试。");
			ResponseErrorHandler.showError(owner.activity, errMsg);
		}
		LogUtil.error(BaseNewsListFragment.TAG7, "onPostExecute(end):isResultSuccessed:"+isResultSuccessed);
		super.onPostExecute(resultNews);
	}

	@Override
	protected final void onPreExecute() {
		owner.setListShown(false);
		
		super.onPreExecute();
	}

	@Override
	protected final void onHttpFailed(Error error, Exception cause,
			int responseCode) {
			LogUtil.error(BaseNewsListFragment.TAG7, "onHttpFailed():error:"+error+",responseCode:"+responseCode);
		ResponseErrorHandler.showHttpError(owner.activity, error, responseCode);
	}
}
