/*
 * Runs the navigation start screen, where the user types, speaks or picks a destination and
 * manages three saved places: home, company and other. initViews looks up the widgets and creates
 * the tips searcher, so it must run before bindListeners, which wires that searcher and the shared
 * listener objects. initData reads the three slots from prefs as "name,lat,lng" strings, loads the
 * history rows from SQLite, and starts reverse geocoding and the speech login. resultList shows
 * history, keyword or tip rows, and searchMode decides which list and which clear label the bottom
 * bar uses. onActivityResult and the save methods write each chosen place both as a SQLite row and
 * as a prefs string.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.geocoder.Geocoder;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;
import com.iflytek.speech.SpeechUser;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.tools.amap.http.bean.InputTips2Bean;
import com.tools.map.Poi;
import com.tools.sqlite.SQLiteSingle;
import com.tools.sqlite.SQLiteTable;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.CompanyPointInfo;
import com.caltemex.obdprj.sqlite.bean.HomePointInfo;
import com.caltemex.obdprj.sqlite.bean.NaviHistoryInfo;
import com.caltemex.obdprj.sqlite.bean.QuickPointInfo;
import com.caltemex.obdprj.sqlite.bean.SearchKeyWdInfo;
import com.caltemex.obdprj.ui.NaviQuickPointUI;
import com.caltemex.obdprj.ui.NaviSearchPoiUI;
import com.caltemex.obdprj.ui.NavigationFUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NaviAddPointFragment extends BaseFragment implements RecognizerDialogListener {
	static final String logTag = NaviAddPointFragment.class.getSimpleName();	   
	Geocoder geocoder;
	private TitleBar titleBar = null;
	EditText inputEdit;
	ImageView voiceIcon;
	ImageView clearIcon;
	Button searchButton;
	Button homeAddButton;
	Button companyAddButton;
	Button quickAddButton;
	ListView resultList;
	LinearLayout bottomLayout;
    TextView homeText;
    TextView companyText;
    TextView quickText;
	
	/**
	 * Search center for startSearch and the coordinates stored when the current address is saved.
	 * initData sets it from the intent or a fallback, then replaces it with NavigationFUI.carPoint
	 * whenever that is non-null.
	 */
	LatLonPoint myPoint;
	/**
	 * onActivityResult saves this as a slot only when it is non-empty and does not contain the
	 * no-address text.
	 */
	String currentAddress = ""; 
	/**
	 * Each map has the keys title, lat, lng and address, filled by initHistoryAdapter with the
	 * newest rows first; onDestroy sets it to null.
	 */
	List<Map<String, String>> historyList = new ArrayList<Map<String, String>>();
	List<String> keywordList = new ArrayList<String>();	
	List<InputTips2Bean> extraList = null;
	/**
	 * Raw lists that initData reads back as typed lists. Each is filled only in initData, which
	 * clears it and adds the single entry parsed from prefs, so it holds at most one entry.
	 */
	List homePoints;
	List companyPoints;
	List quickPoints;
	
	InputTipsAdapter tipsAdapter = null;
	/**
	 * The same instance is handed to tipsAdapter, so edits to this list appear once that adapter
	 * is notified.
	 */
	List<String> tipsList = new ArrayList<String>();
	
	private SearchHistoryAdapter historyAdapter = null;
	private SearchKeywordAdapter keywordAdapter = null;
	/**
	 * Main shows history rows and hides the title bar's close button; ShowKeyWord shows stored
	 * keywords and the close button.
	 */
	private SearchMode searchMode = SearchMode.Main;
	
	private LinearLayout topLayout;
	private SpeechListener speechListener = new SpeechCallbackAdapter(this);
    private RecognizerDialog recognizerDialog;
    private String recognizerParams;
    private SharedPreferences prefs;
	
	protected InputTipsSearcher tipsSearcher = null;
	
	/**
	 * The four timestamps only feed log durations. historyLoadStart is reset by several methods,
	 * so each logged time counts from its latest reset.
	 */
	long historyLoadStart;
	long readStartTime;
	long pointsReadTime;
	long naviStartTime ;
	
    @Override
    protected final void initViews() {
    	inputEdit = (EditText) activity.findViewById(R.id.et_search_addpoint_input);
    	voiceIcon = (ImageView) activity.findViewById(R.id.iv_search_addpoint_voice);
    	clearIcon = (ImageView) activity.findViewById(R.id.iv_search_addpoint_search_clear);
    	searchButton = (Button) activity.findViewById(R.id.btn_search_addpoint);
    	resultList = (ListView) activity.findViewById(R.id.listview_search_addpoint_result);
    	bottomLayout = (LinearLayout) activity.findViewById(R.id.navi_addpoint_ll_bottom);
    	topLayout = (LinearLayout) activity.findViewById(R.id.search_top_view);
    	
    	homeText = (TextView) activity.findViewById(R.id.tx_topview_home);
    	companyText = (TextView) activity.findViewById(R.id.tx_topview_company);
    	quickText = (TextView) activity.findViewById(R.id.tx_topview_quick);
    	
    	homeAddButton = (Button) activity.findViewById(R.id.btn_topview_home_add);
    	companyAddButton = (Button) activity.findViewById(R.id.btn_topview_company_add);
    	quickAddButton = (Button) activity.findViewById(R.id.btn_topview_quick_add);
    	
    	tipsSearcher = new InputTipsSearcher(activity);
    }
    
    @Override
    protected final void bindListeners() {
    	// Depends on initViews having created tipsSearcher; otherwise this call fails on null.
    	tipsSearcher.setListener(new InputTipsHandler(this));
    	inputEdit.addTextChangedListener(new SearchTextWatcher(this));
    	
    	// A single listener instance serves every clickable view below.
    	AddPointClickListener clickListener = new AddPointClickListener(this);
    	bottomLayout.setOnClickListener(clickListener);
    	inputEdit.setOnClickListener(clickListener);
		// The input gets a touch listener in addition to the shared click listener.
		inputEdit.setOnTouchListener(new SearchTouchListener(this));
		voiceIcon.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
		clearIcon.setOnClickListener(clickListener);
		
		homeText.setOnClickListener(clickListener);
		companyText.setOnClickListener(clickListener);
		quickText.setOnClickListener(clickListener);
		
		homeAddButton.setOnClickListener(clickListener);
		companyAddButton.setOnClickListener(clickListener);
		quickAddButton.setOnClickListener(clickListener);
    }
    
	@Override
	protected final void initData() {
		LogUtil.error(logTag, "解包()");
		Intent intent = activity.getIntent();	
		if (intent != null) {
			// When the extra is missing, myPoint falls back to carPoint or the Beijing center;
			// carPoint may still replace it further down.
			if (intent.getExtras() != null) {
				myPoint = intent.getExtras().getParcelable("extra_point");
			}
			if (myPoint == null) {
				if (NavigationFUI.carPoint != null) {
					myPoint = NavigationFUI.carPoint;
				} else {
					myPoint = new LatLonPoint(CityCoordinates.beijingCenter.latitude, CityCoordinates.beijingCenter.longitude);
				}	
			} else {
				LogUtil.error(logTag, logTag + " myPoint  " + myPoint.toString());
			}
		}
		
		// Measures only how long reading the three slot strings takes.
		readStartTime = DateUtil.nowMillis();
		// Each saved slot is kept in prefs as "name,lat,lng", written by the save*Point methods.
		// An empty string means no saved slot. The name may hold commas, so lat and lng are read
		// from the last two fields.
		String home_point = PrefsHelperHolder.getInstance().getString("home_point", "");
		if (!home_point.equals("")) {
			String[] home_point_arr = home_point.split(",");
			HomePointInfo pointInfo = new HomePointInfo();
			// Example: "A,B,39.9,116.4". The inner lastIndexOf finds the comma at index 8;
			// searching back from index 7 finds the one at index 3, so the remark is "A,B". The
			// split array's last two fields then give lat 39.9 and lng 116.4.
			pointInfo.setRemark(home_point.substring(0, home_point.lastIndexOf(",", home_point.lastIndexOf(",") - 1)));
	        pointInfo.setLat(Double.parseDouble(home_point_arr[home_point_arr.length - 2]));
	        pointInfo.setLon(Double.parseDouble(home_point_arr[home_point_arr.length - 1]));
	        // The slot list starts null and is created on first use. Clearing it before the add
	        // keeps a single entry if initData runs again.
	        if (homePoints == null) {
				homePoints = new ArrayList<HomePointInfo>(); 
			}
	        homePoints.clear();
	        homePoints.add(pointInfo);
		}
		
		// Same format and parsing as the home slot, under the company key.
		String company_point = PrefsHelperHolder.getInstance().getString("company_point", "");
		if (!company_point.equals("")) {
			String[] company_point_arr = company_point.split(",");
			CompanyPointInfo pointInfo = new CompanyPointInfo();
			pointInfo.setRemark(company_point.substring(0, company_point.lastIndexOf(",", company_point.lastIndexOf(",") - 1)));
	        pointInfo.setLat(Double.parseDouble(company_point_arr[company_point_arr.length - 2]));
	        pointInfo.setLon(Double.parseDouble(company_point_arr[company_point_arr.length - 1]));
	        if (companyPoints == null) {
	        	companyPoints = new ArrayList<CompanyPointInfo>(); 
			}
	        companyPoints.clear();
	        companyPoints.add(pointInfo);
		}
		
		// Same format and parsing as the home slot, under the quick key.
		String quick_point = PrefsHelperHolder.getInstance().getString("quick_point", "");
		if (!quick_point.equals("")) {
			String[] quick_point_arr = quick_point.split(",");
			QuickPointInfo pointInfo = new QuickPointInfo();
			pointInfo.setRemark(quick_point.substring(0, quick_point.lastIndexOf(",", quick_point.lastIndexOf(",") - 1)));
	        pointInfo.setLat(Double.parseDouble(quick_point_arr[quick_point_arr.length - 2]));
	        pointInfo.setLon(Double.parseDouble(quick_point_arr[quick_point_arr.length - 1]));
	        if (quickPoints == null) {
	        	quickPoints = new ArrayList<QuickPointInfo>(); 
			}
	        quickPoints.clear();
	        quickPoints.add(pointInfo);
		}
		
		pointsReadTime = DateUtil.nowMillis();
		LogUtil.error(logTag, logTag + " read quickPoint DB time " + (pointsReadTime - readStartTime));
		historyLoadStart = DateUtil.nowMillis();
        // Fills historyList and creates historyAdapter; showInitialHistory further down depends on
        // both.
        initHistoryAdapter();
        LogUtil.error(logTag, logTag + " initHistoryListViewAdapter time " + (DateUtil.nowMillis() - historyLoadStart));

    	// Because each list holds at most one entry, the last element read below is that entry.
    	List<HomePointInfo> home = this.homePoints;
    	List<CompanyPointInfo> company = this.companyPoints;
    	List<QuickPointInfo> quick = this.quickPoints;
    	String address;
    	String latlng;
		if ((home != null) && (home.size() > 0)) {
			HomePointInfo info = home.get(home.size() - 1);	
			address = info.getRemark();
			latlng = info.getLat() + "," + info.getLon();
			LogUtil.error(logTag, logTag + " HomePointInfo address " + address);
			homeText.setText(address);
			// The tag stores the coordinates as "lat,lng" text next to the shown name.
			homeText.setTag(latlng);	
			// The add button shows only when the slot has a saved place; clearSavedPoint hides it
			// again.
			homeAddButton.setVisibility(View.VISIBLE);
		} else {
			// An empty slot shows a tap-to-add prompt instead of a name.
			homeText.setText("(回家)点击添加");
		}
			
		if ((company != null) && (company.size() > 0)) {
			CompanyPointInfo cInfo = company.get(company.size() - 1);		
			address = cInfo.getRemark();
			latlng = cInfo.getLat() + "," + cInfo.getLon();
			LogUtil.error(logTag, logTag + " CompanyPointInfo  address " + address);
			companyText.setText(address);	
			companyText.setTag(latlng);
			companyAddButton.setVisibility(View.VISIBLE);
		} else {
			companyText.setText("(公司)点击添加");
		}
			
		if ((quick != null) && (quick.size() > 0)) {
			QuickPointInfo qInfo = quick.get(quick.size() - 1);
			address = qInfo.getRemark();
			latlng = qInfo.getLat() + "," + qInfo.getLon();
			LogUtil.error(logTag, logTag + " QuickPointInfo  address " + address);
			quickText.setText(address);
			quickText.setTag(latlng);
			quickAddButton.setVisibility(View.VISIBLE);
		} else {
			quickText.setText("(其他)点击添加");
		}
        
        LogUtil.error(logTag, logTag + " initHistoryListViewAdapter time " + (DateUtil.nowMillis() - historyLoadStart));
        // Shows topLayout with the history rows, and shows the bottom clear bar only if history
        // has rows.
        showInitialHistory();
        LogUtil.error(logTag, logTag + " showInitListView time " + (DateUtil.nowMillis() - historyLoadStart));
        LogUtil.error(logTag, "initInputTipsListViewAdapter()");
        // Created with the shared tipsList, which showTipsList later puts into resultList.
        tipsAdapter = new InputTipsAdapter(this, context, tipsList);
        LogUtil.error(logTag, logTag + " initInputTipsListViewAdapter time " + (DateUtil.nowMillis() - historyLoadStart));
		
        geocoder = new Geocoder(context);
		// carPoint, when set, replaces the intent point before the lookup, so the address shown
		// follows the car's position.
		if (NavigationFUI.carPoint != null) {
			myPoint = NavigationFUI.carPoint;
		}
		// Starts reverse geocoding on a new thread; a null point skips it.
		loadLocationAddress(myPoint);
		
		// The same parameter string configures the dialog and the speech login below.
		recognizerParams = "appid=" + getString(R.string.app_id);
    	// 语音识别界面
		recognizerDialog = new RecognizerDialog(activity, recognizerParams);
		recognizerDialog.setListener(this);
    	
    	// 登录语音服务
    	SpeechUser.getUser().login(activity, null, null, recognizerParams, speechListener );
    	// 读取界面配置参数
    	prefs = activity.getSharedPreferences(activity.getPackageName(), Activity.MODE_PRIVATE);
		LogUtil.error(logTag, logTag + " sound recognizer time " + (DateUtil.nowMillis() - historyLoadStart));
		
		naviStartTime = DateUtil.nowMillis();
		LogUtil.error(logTag, logTag + " naviAddPoint start time " + (naviStartTime - historyLoadStart));
	}	

	/**
	 * 输入提示查询
	 * @param keyWord 关键字
	 */
	protected final void searchInputTips(String keyWord) {
		LogUtil.error(logTag, "searchInputTips():keywords:" + keyWord);
		// A missing location fix is only logged and does not stop the search.
		if (!isEmpty(keyWord)) {
			if (MapUtil.location == null) {
				LogUtil.error(logTag, "aMapLocation == null");
			}	
			// Results come back through the InputTipsHandler that bindListeners registered.
			tipsSearcher.search(keyWord);
		}		
	}
	
	/**
	 * 用于显示初始化的历史记录
	 */
	final void showInitialHistory() {
		// topLayout appears in Main mode; showKeywordList hides it.
		topLayout.setVisibility(View.VISIBLE);
		refreshHistoryList();
		updateClearView(historyList);
	}
	
	/**
	 * 获取历史输入地址
	 */
	private void initHistoryAdapter() {
		LogUtil.error(logTag, "initHistoryListViewAdapter()");
		
		// Sorting by _id descending puts the newest history rows first.
		String historySql = String.format("SELECT * FROM %s ORDER BY _id DESC;", SQLiteTable.getTableName(NaviHistoryInfo.class));
		historyLoadStart = DateUtil.nowMillis();
        List<NaviHistoryInfo> list = SQLiteSingle.getInstance().query(historySql, 20, NaviHistoryInfo.class);
        LogUtil.error(logTag, logTag + " NaviHistoryInfo DB just query time " + (DateUtil.nowMillis() - historyLoadStart));
        // With no rows, historyList stays as it was, but the adapter below is still created, so
        // refreshHistoryList always has one.
        if (list != null && list.size() > 0) {
        	LogUtil.error(logTag, "initHistoryListViewAdapter() list size:" + list.size());
        	Map<String, String> hisMap;
        	for (NaviHistoryInfo info : list) {
        	    hisMap = new HashMap<String, String>();
        	    hisMap.put("title", info.getPointName());
        	    hisMap.put("lat", Double.toString(info.getLat()));
        	    hisMap.put("lng", Double.toString(info.getLon()));
        	    hisMap.put("address", info.getRemark());
        	    // Rows are appended without clearing historyList first.
        	    historyList.add(hisMap);
        	    LogUtil.error(logTag, "initHistoryListViewAdapter() list app mapl.....");
        	}
        }
        
        // Created even when history is empty.
        historyAdapter = new SearchHistoryAdapter(this, context, historyList);
	}
	
	protected final void showTipsList() {
		// With no tips the empty tips list shows, so rows match the tips mode.
		if (tipsList != null) {
			resultList.setAdapter(tipsAdapter);
		}
	}

	/**
	 * Unlike the history loader, this one does nothing when the query returns no rows. keywordList
	 * then keeps its old contents and keywordAdapter can stay null.
	 */
	private void initKeywordAdapter () {
		LogUtil.error(logTag, "initKeyWordAdapter()");

		String keywordSql = String.format("SELECT * FROM %s ORDER BY _id DESC;", SQLiteTable.getTableName(SearchKeyWdInfo.class));
		historyLoadStart = DateUtil.nowMillis();
        List<SearchKeyWdInfo> list = SQLiteSingle.getInstance().query(keywordSql, 20, SearchKeyWdInfo.class);
        LogUtil.error(logTag, logTag + " initKeyWord time " + (DateUtil.nowMillis() - historyLoadStart));
        
        if (list != null && list.size() > 0) {
        	LogUtil.error(logTag, "initKeyWordAdapter() list size:" + list.size());
        	if (keywordList == null) {
				keywordList = new ArrayList<String>();
			}
        	// Cleared before refilling, because showKeywordList reloads from the database each
        	// time keyword mode is entered.
        	keywordList.clear();
        	for (SearchKeyWdInfo info : list) {
        	    keywordList.add(info.getKeyWord());
        	    LogUtil.error(logTag, logTag + " keyword " + info.getKeyWord());
        	}	   
        	// A new adapter is built on every load that finds rows.
        	keywordAdapter = new SearchKeywordAdapter(this, context, keywordList); 
        }
	}
	
	private void refreshHistoryList() {
		// Puts the history rows back into resultList, for example when the mode returns to Main.
		if (historyList != null && historyList.size() > 0) {
			historyAdapter.notifyDataSetInvalidated(); 
			resultList.setAdapter(historyAdapter);
			// With no rows, hideView collapses the list instead of showing an empty one.
			setVisible(resultList, true);
		} else {
			hideView(resultList);
		}
	}
	/**
	 * The keyword counterpart of refreshHistoryList. It needs keywordAdapter to exist whenever
	 * keywordList has rows.
	 */
	private void refreshKeywordList() {
		if (keywordList != null && keywordList.size() > 0) {
			keywordAdapter.notifyDataSetInvalidated(); 
			resultList.setAdapter(keywordAdapter);
			setVisible(resultList, true);
		} else {	
			hideView(resultList);
		}
	}
	
	/**
	 * 设置清除文本显示内容
	 */
	private void setClearButtonText(String text) {
		// bottomLayout is null until initViews runs, and then the label update is skipped.
		if (bottomLayout != null) {
		    TextView clearText = (TextView) bottomLayout.findViewById(R.id.tx_delete);
		    clearText.setText(text);
		}
	}
	
	/**
	 * 用于判断是否显示清除历史记录的view
	 */
	private void updateClearView(List list) {
		LogUtil.info(logTag, "initClearHistoryView == ");
		// The clear bar appears only when the list it would clear has rows.
		if (list != null && list.size() > 0) {
			LogUtil.info(logTag, "list.size()" + list.size());
			setVisible(bottomLayout, true);
		} else {
			hideView(bottomLayout);
		}
	}

	protected final void clearHistory() {
		// Deletes every stored history row before emptying the in-memory list. The refresh after
		// that finds no rows and hides resultList and the clear bar.
		SQLiteSingle.getInstance().deleteTable(NaviHistoryInfo.class);
		clearListView(historyAdapter, historyList);
		refreshHistoryList();
		updateClearView(historyList);
	}
	
	protected final void clearKeywords() {
		// Same sequence as clearHistory, for the stored keywords.
		SQLiteSingle.getInstance().deleteTable(SearchKeyWdInfo.class);
		clearListView(keywordAdapter, keywordList);
		refreshKeywordList();
		updateClearView(keywordList);
	}
	
	/**
	 * Tolerates a null list or adapter so either clear path can run before the adapters exist.
	 */
	private static void clearListView(BaseAdapter adapter, List list) {
		LogUtil.error(logTag, "clearListView()");
		if (list != null) {
			list.clear();
		}
        LogUtil.error(logTag, "refreshListView()");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }	
	}
	
	protected final void startSearch(String keyWord) {
		// Callers must pass a non-null keyWord; an empty one does nothing.
		if (keyWord.length() > 0) {
			LogUtil.error(logTag, logTag + "  search start" );
			if (keyWord != null && !keyWord.equals("")) {
				SearchKeyWdInfo wordInfo = new SearchKeyWdInfo();
				wordInfo.setKeyWord(keyWord);
				// The keyword is stored before the search screen opens, so it appears in the
				// keyword list the next time that list is loaded.
				MapUtil.saveSearchKeyword(wordInfo);
			}
			
			// The search is centered on myPoint, which may be the intent point, carPoint or the
			// Beijing center.
			Poi poi=new Poi(null, myPoint, keyWord, null);
			NaviSearchPoiUI.start(context, poi); 		
		}
	}
	
	final void showKeywordList() {
		// Acts only while searchButton is GONE, which is the Main layout. Later calls do nothing
		// until resetSearchInput hides the button again.
		if (searchButton.getVisibility() == View.GONE) {
			searchButton.setVisibility(View.VISIBLE);	
			clearIcon.setVisibility(View.VISIBLE);	
			voiceIcon.setVisibility(View.GONE);	
			topLayout.setVisibility(View.GONE);
			LogUtil.error(logTag, logTag + " showKeyWordList" );
			// Reloads keywords from the database on every entry into keyword mode.
			initKeywordAdapter();	
			if (keywordAdapter != null) {
				refreshKeywordList();
    		}	
			// The mode is set before updateTitleBar, so refreshClearButtonText takes its keyword
			// branch.
			searchMode = SearchMode.ShowKeyWord;
			updateTitleBar(searchMode);
		}
	}
	
	/**
	 * 清空输入框并收起键盘
	 */
	static void resetSearchInput(NaviAddPointFragment fragment) {
		fragment.inputEdit.setText("");
		fragment.searchButton.setVisibility(View.GONE);
		fragment.clearIcon.setVisibility(View.GONE);
		fragment.voiceIcon.setVisibility(View.VISIBLE);
		((InputMethodManager) fragment.activity.getApplicationContext().getSystemService("input_method"))
				.hideSoftInputFromWindow(fragment.inputEdit.getWindowToken(), 0);
	}
	
	/**
	 * Runs the lookup off the UI thread; a null point starts nothing.
	 */
	private void loadLocationAddress(LatLonPoint addressLatLung) {
		if (addressLatLung != null){
		    new Thread(new ReverseGeocodeTask(this, addressLatLung)).start();
		}
	}
	
	/**
	 * 隐藏底部清除栏
	 */
	static void hideBottomLayout(NaviAddPointFragment fragment) {
		hideView(fragment.bottomLayout);
	}
	
	/**
	 * Chooses the clear label, the list shown and the bar visibility from searchMode. Every mode
	 * other than ShowKeyWord gets the history branch.
	 */
	private void refreshClearButtonText() {
		if (bottomLayout != null) {
			if (searchMode == SearchMode.ShowKeyWord) {
				setClearButtonText("清理历史关键字");
				refreshKeywordList();
				updateClearView(keywordList);
			}else {
				setClearButtonText("清理历史目的地");
				refreshHistoryList();
				updateClearView(historyList);
			}
		}
	}
	
	static void refreshTitleBar(NaviAddPointFragment fragment, SearchMode mode) {
		fragment.updateTitleBar(mode);
	}
	
	/**
	 * Does nothing until setTitleBar has supplied a bar. Right button 1 serves as the close button
	 * in keyword mode, and a new close listener is attached on each call.
	 */
	private void updateTitleBar (SearchMode searchMode2) {
		if (titleBar != null) {
			if (searchMode2 == SearchMode.Main) {		
			    titleBar.setTitle("导航");
			    setVisible(titleBar.getRightButton(1), false);
			    refreshClearButtonText();
			}else if (searchMode2 == SearchMode.ShowKeyWord) {
				titleBar.setTitle("导航");
				setVisible(titleBar.getRightButton(1), true);
				titleBar.getRightButton(1).setBackgroundResource(R.drawable.close_selector);
				titleBar.getRightButton(1).setOnClickListener(new SearchCloseListener(this));
				refreshClearButtonText();
			}
		}
	}
	
    /**
     * 设置titlebar
     */
	public final void setTitleBar(TitleBar titlebar) {
		// A null argument is ignored, so an earlier bar stays in place.
		if (titlebar != null) {
			titleBar = titlebar;
		}
	}
	/**
     * 设置状态
     */
	public final void setSearchMode(SearchMode inputStatus) {
		// Only stores the mode; views are not refreshed until updateTitleBar runs through
		// refreshTitleBar or showKeywordList.
		searchMode = inputStatus;
	}
	
	/**
     * 返回状态
     * @return 输入状态
     */
	public final SearchMode getSearchMode() {
		return searchMode;
	}
	
	/**
	 * 打开常用地点选择界面
	 */
	static void openQuickPointUI(NaviAddPointFragment fragment, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(fragment.activity, NaviQuickPointUI.class);
		// The result returns to onActivityResult with the same requestCode, and that code selects
		// which slot gets filled.
		fragment.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * A null name skips both writes. Otherwise the prefs string uses the format initData parses;
	 * for example "X", 39.9 and 116.4 are stored as "X,39.9,116.4".
	 */
	private static void saveQuickPoint(String name, double lat, double lng) {
		if (name != null) { 
			QuickPointInfo qiuckPointInfo = new QuickPointInfo();
			qiuckPointInfo.setRemark(name);
			qiuckPointInfo.setLat(lat);
			qiuckPointInfo.setLon(lng);
			SQLiteSingle.getInstance().insert(new QuickPointInfo[]{qiuckPointInfo});
		    String quickText = name + "," + lat + "," + lng;   
		    PrefsHelperHolder.getInstance().putString("quick_point", quickText);
		}

	}
	
	/**
	 * Same two writes as saveQuickPoint, for the home slot.
	 */
	private static void saveHomePoint(String name, double lat, double lng) {
		if (name != null) { 
			HomePointInfo homeInfo = new HomePointInfo();
			homeInfo.setRemark(name);
			homeInfo.setLat(lat);
			homeInfo.setLon(lng);
			SQLiteSingle.getInstance().insert(new HomePointInfo[]{homeInfo});
		    String homeText = name + "," + lat + "," + lng;   
		    PrefsHelperHolder.getInstance().putString("home_point", homeText);
		}

	}
	
	/**
	 * Same two writes as saveQuickPoint, for the company slot.
	 */
	private static void saveCompanyPoint(String name, double lat, double lng) {
		if (name != null) { 
			CompanyPointInfo companyInfo = new CompanyPointInfo();
			companyInfo.setRemark(name);
			companyInfo.setLat(lat);
			companyInfo.setLon(lng);
			SQLiteSingle.getInstance().insert(new CompanyPointInfo[]{companyInfo});
		    String companyText = name + "," + lat + "," + lng;   
		    PrefsHelperHolder.getInstance().putString("company_point", companyText);
		}

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		LogUtil.error(logTag, "onActivityCreated()");	
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		return inflater.inflate(R.layout.ui_navi_addpoint, container, false);
	}


	@Override
	public void onEnd(SpeechError error) {
		// The end of recognition is only logged; the text arrives through onResults.
		LogUtil.error(logTag, logTag + " onEnd ");
	}

    /**
     * Needs prefs and recognizerDialog from initData, so it must not be called before initData has
     * run.
     */
    public final void showIatDialog() {
    	
		LogUtil.error(logTag, logTag + " showIatDialog ");

		// 识别参数设置
    	String engine = prefs.getString(getString(R.string.preference_key_iat_engine), getString(R.string.preference_default_iat_engine));
		// Worked case: with the poi engine, province "P" and city "C" both differing from their
		// defaults give "search_area=PC,". A default city gives "search_area=P,", and a default
		// province or any other engine gives "".
		String area = null;
		if ("poi".equals(engine)) {
    		String defaultProvince = getString(R.string.preference_default_poi_province);
    		String province = prefs.getString(getString(R.string.preference_key_poi_province), defaultProvince);
    		String defaultCity = getString(R.string.preference_default_poi_city);
    		String city = prefs.getString(getString(R.string.preference_key_poi_city), defaultCity);
    		
    		if(!defaultProvince.equals(province)) {
    			area = "search_area=" + province;
    			
    			if(!defaultCity.equals(city)) {
    				area += city;
    			}
    		}
    	}
		if(TextUtils.isEmpty(area)) area = "";
		else area += ",";
    	recognizerDialog.setEngine(engine, area, null);
    	
    	// 采样率设置
    	String rate = prefs.getString(getString(R.string.preference_key_iat_rate), getString(R.string.preference_default_iat_rate));
    	// A rate value matching none of the four cases leaves the dialog's sample rate unchanged.
    	if(rate.equals("rate8k")) {
    		recognizerDialog.setSampleRate(SpeechConfig.RATE.rate8k);
    	} else if(rate.equals("rate11k")) {
    		recognizerDialog.setSampleRate(SpeechConfig.RATE.rate11k);
    	}else if(rate.equals("rate16k")) {
    		recognizerDialog.setSampleRate(SpeechConfig.RATE.rate16k);
    	} else if(rate.equals("rate22k")) {
    		recognizerDialog.setSampleRate(SpeechConfig.RATE.rate22k);
    	}
		
		// The input is cleared first because onResults appends the recognized text instead of
		// replacing it.
		inputEdit.setText("");
		recognizerDialog.show();
	}
	
	/**
	 * 显示语音识别结果
	 */
	@Override
	public void onResults(ArrayList<RecognizerResult> results, boolean isLast) {	
		LogUtil.error(logTag, logTag + " onResults");	
    	StringBuilder builder = new StringBuilder();
    	for(RecognizerResult result : results) {
    		builder.append(result.text);
    	}
    	String text = builder.toString();
        if(null != text){
        	if (!text.equals("")) {
        		LogUtil.error(logTag, logTag + " onResults speak " + text);	
        		String speak = MapUtil.stripPunctuation(text);
				if (speak.length() > 0) {
					// Switches to keyword mode first, so the search button and clear icon are
					// showing when the text lands.
					showKeywordList();
					inputEdit.append(speak);
				    // Moves the cursor to the end of the appended text.
				    inputEdit.setSelection(inputEdit.length());
				}
			}
        }else {
        	LogUtil.error(logTag, logTag + " speak not reg ");	
		}	
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.error(logTag, logTag + " onActivityResult " + requestCode + ", " + requestCode);
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
	        if (data.getExtras().containsKey("addCurrent")) {
	        	if ((!currentAddress.equals("")) && (!currentAddress.contains("无地址信息"))) {
	        		// Request code 4353 fills the home slot, 4354 the company slot, and any other
	        		// code the quick slot. clearSavedPoint uses the same mapping.
	        		if (requestCode == 4353) {
	    				saveHomePoint(currentAddress, this.myPoint.getLatitude(), this.myPoint.getLongitude());
	    				homeText.setText(currentAddress);
	    				homeText.setTag(this.myPoint.getLatitude() + "," + this.myPoint.getLongitude());
	    				homeAddButton.setVisibility(View.VISIBLE);
					} else if (requestCode == 4354) {
						saveCompanyPoint(currentAddress, this.myPoint.getLatitude(), this.myPoint.getLongitude());
                        companyText.setText(currentAddress);
                        companyText.setTag(this.myPoint.getLatitude() + "," + this.myPoint.getLongitude());
                        companyAddButton.setVisibility(View.VISIBLE);
					} else {
						saveQuickPoint(currentAddress, this.myPoint.getLatitude(), this.myPoint.getLongitude());
						quickText.setText(currentAddress);
						quickText.setTag(this.myPoint.getLatitude() + "," + this.myPoint.getLongitude());
						quickAddButton.setVisibility(View.VISIBLE);
					}	                   			
				} else {
					// Without a usable address, a warning is shown and a new lookup starts from
					// carPoint or the current myPoint, so a retry can succeed.
					PromptDialog dialog = new PromptDialog(context);
					dialog.setIcon(R.drawable.tools_prompt);
		    		dialog.setStatusIcon(R.drawable.tools_prompt_warning);
		    		dialog.setMessage("无地址信息,请重试");
		    		dialog.show();
					if (NavigationFUI.carPoint != null) {
						myPoint = NavigationFUI.carPoint;
					}
					loadLocationAddress(myPoint);
				}
	        } else if (data.getExtras().containsKey("historyPoint")) {
	        	String historyPoint = data.getExtras().getString("historyPoint");
	        	if (historyPoint != null) {
	        		// Fields are read by position: index 0 is the name, 1 the latitude and 2 the
	        		// longitude; for example "X,39.9,116.4".
	        		String [] historyText = historyPoint.split(",");
	        		if (requestCode == 4353) {
	        			saveHomePoint(historyText[0], Double.parseDouble(historyText[1]), Double.parseDouble(historyText[2]));
	        			homeText.setText(historyText[0]);
	        			homeText.setTag(historyText[1] + "," + historyText[2]);
	        			homeAddButton.setVisibility(View.VISIBLE);
					} else if (requestCode == 4354) {
						saveCompanyPoint(historyText[0], Double.parseDouble(historyText[1]), Double.parseDouble(historyText[2]));
						companyText.setText(historyText[0]);
						companyText.setTag(historyText[1] + "," + historyText[2]);
						companyAddButton.setVisibility(View.VISIBLE);
					} else {
						saveQuickPoint(historyText[0], Double.parseDouble(historyText[1]), Double.parseDouble(historyText[2]));
						quickText.setText(historyText[0]);
						quickText.setTag(historyText[1] + "," + historyText[2]);
						quickAddButton.setVisibility(View.VISIBLE);
					}
	        	}
	        }
        }
        // The superclass receives every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * 清除已保存的地点
	 */
	static void clearSavedPoint(NaviAddPointFragment fragment, int requestCode) {
		if (requestCode == 4353) {
			PrefsHelperHolder.getInstance().putString("home_point", "");
			fragment.homeText.setText("(回家)点击添加");
			fragment.homeAddButton.setVisibility(View.GONE);
		} else if (requestCode == 4354) {
			PrefsHelperHolder.getInstance().putString("company_point", "");
			fragment.companyText.setText("(公司)点击添加");
			fragment.companyAddButton.setVisibility(View.GONE);
		} else {
			PrefsHelperHolder.getInstance().putString("quick_point", "");
			fragment.quickText.setText("(其他)点击添加");
			fragment.quickAddButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示立即导航对话框
	 */
	static void showGoNowDialog(NaviAddPointFragment fragment, LatLonPoint point, Poi poi) {
		// The dialog opens only when a point or a POI is given.
		if (point != null || poi != null) {
			GoNowDialog.newInstance(point, poi).show(fragment.activity.getSupportFragmentManager(), "NaviGoNowDialogFUI");
		}
	}

    @Override
	public void onDestroy() {
		if (historyList != null) {
			historyList.clear();	
			if (historyAdapter != null) {
				historyAdapter.notifyDataSetChanged();
				historyAdapter = null;				
			}
			historyList = null;
		}

		if (keywordList != null) {
			keywordList.clear();	
			if (keywordAdapter != null) {
				keywordAdapter.notifyDataSetChanged();
				keywordAdapter = null;				
			}
			keywordList = null;
		}
		
		if (tipsList != null) {
			tipsList.clear();	
			if (tipsAdapter != null) {
				tipsAdapter.notifyDataSetChanged();	
				tipsAdapter = null;				
			}
			tipsList = null;
		}
		if (extraList != null) {
			extraList.clear();
			extraList = null;
		}
		if (homePoints != null) {
			homePoints.clear();
			homePoints = null;
		}
		if (companyPoints != null) {
			companyPoints.clear();
			companyPoints = null;
		}
		if (quickPoints != null) {
			quickPoints.clear();
			quickPoints = null;
		}
		if (titleBar != null) {
			titleBar = null;
		}
		
		if (tipsSearcher != null) {
			// Detaches the tips handler before dropping the searcher.
			tipsSearcher.setListener((InputTipsListener) null);
			tipsSearcher = null;
		}
		
		if (inputEdit != null) {
			inputEdit.clearFocus();
			inputEdit = null;
		}
		if (speechListener != null) {
			speechListener = null;
		}
		SpeechUser.getUser().destory();
		if (recognizerDialog != null) {
			recognizerDialog.destory();
		}
		if (prefs != null) {
			prefs = null;
		}
		// The logged time covers only the superclass's onDestroy.
		historyLoadStart = DateUtil.nowMillis();
		super.onDestroy();
		naviStartTime = DateUtil.nowMillis();
		LogUtil.error(logTag, logTag + " onDestroy time " + (naviStartTime - historyLoadStart));
	}
}
