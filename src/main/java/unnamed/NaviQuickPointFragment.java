/*
 * Fragment for picking a navigation point: it shows saved destinations, saved search keywords or
 * live input tips in one shared list view, and returns the chosen point to its hosting activity as
 * an activity result. Typing goes through TipsTextWatcher to searchInputTips3, whose answer
 * arrives in TipsSearchCallback; touching the empty field or a voice result switches to keyword
 * mode; a search opens NaviSearchPoiUI, and onActivityResult passes its result through.
 * bindListeners needs the views found in initViews, and refreshHistory relies on the adapter that
 * loadHistory builds. The viewState field, a SearchMode2, decides which list and clear-bar label
 * refreshClearButton shows.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.geocoder.Geocoder;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;
import com.iflytek.speech.SpeechUser;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.tools.map.Poi;
import com.tools.sqlite.SQLiteManager;
import com.tools.sqlite.SQLiteSingle;
import com.tools.sqlite.SQLiteTable;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.NaviHistoryInfo;
import com.caltemex.obdprj.sqlite.bean.SearchKeyWdInfo;
import com.caltemex.obdprj.ui.NaviSearchPoiUI;
import com.caltemex.obdprj.ui.NavigationFUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NaviQuickPointFragment extends BaseFragment implements
		RecognizerDialogListener {
	static final String TAG = NaviQuickPointFragment.class
			.getSimpleName();
	private TitleBar titleBar = null;
	EditText searchEditText;
	ImageView voiceButton;
	ImageView  clearSearchButton;
	Button searchButton;
	ListView resultListView;
	LinearLayout bottomLayout;

	Geocoder geocoder;
	long startTime;
	/**
	 * Starts at (0,0) until initData replaces it with the car position or saved coordinates;
	 * startPoiSearch sends it as the search origin.
	 */
	LatLonPoint currentPoint = new LatLonPoint(0L, 0L);
	/**
	 * Each entry is a map with string values under title, lat and lng, built by loadHistory and
	 * read back by selectHistoryPoint.
	 */
	List historyItems = new ArrayList();
	/**
	 * Keyword strings in query order, refilled on each loadKeywords call that finds rows.
	 */
	List keywordItems = new ArrayList();
	/**
	 * Static, so shared by every instance: true once initData finishes and false again after
	 * onDestroy.
	 */
	public static boolean isInitialized = false;
	/**
	 * Tip names shown by tipAdapter; TipsSearchCallback clears and refills it from tipResults.
	 */
	List tipItems = new ArrayList();
	InputTipsAdapter2 tipAdapter = null;
	/**
	 * Parsed InputTips2Bean list from the last accepted tips response; tipItems holds their names
	 * in the same order.
	 */
	List tipResults = null;
	private SearchInitAdapter historyAdapter = null;
	private SearchKeywordAdapter2 keywordAdapter = null;
	/**
	 * Which list the screen shows; refreshClearButton reads this field rather than any mode
	 * argument.
	 */
	private SearchMode2 viewState = SearchMode2.Main;
	protected InputTipsSearcher tipsSearcher = null;

	private String iatParams;
	private RecognizerDialog recognizerDialog;
	private SharedPreferences preferences;
	/**
	 * Created with the instance so it is ready when initData logs the speech user in.
	 */
	private SpeechListener speechListener = new SpeechLoginListener(this);
	private Button addCurrentButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Shared timestamp, reset by initData's loaders and used to log elapsed times.
		startTime = DateUtil.nowMillis();
		return inflater.inflate(R.layout.ui_navi_quickpoint, container, false);
	}

	@Override
	protected final void initViews() {
		searchEditText = (EditText) activity.findViewById(R.id.et_search_quick_input);
		voiceButton = (ImageView) activity.findViewById(R.id.iv_search_quickpoint_voice);
		clearSearchButton = (ImageView) activity.findViewById(R.id.iv_search_quickpoint_search_clear);
		searchButton = (Button) activity.findViewById(R.id.btn_search_quickpoint);
		resultListView = (ListView) activity.findViewById(R.id.listview_search_quickpoint_result);
		bottomLayout = (LinearLayout) activity.findViewById(R.id.navi_addpoint_ll_bottom);
		addCurrentButton =  (Button) activity.findViewById(R.id.btn_add_current);
		// Created here so bindListeners can attach TipsSearchCallback to it.
		tipsSearcher = new InputTipsSearcher(activity);
	}

	@Override
	protected final void bindListeners() {
		// One listener object serves the add-current button, bottom bar, search field, voice,
		// search and clear buttons.
		QuickPointClickListener listener = new QuickPointClickListener(this);
		
		addCurrentButton.setOnClickListener(listener);
		
		tipsSearcher.setListener(new TipsSearchCallback(this));
		searchEditText.addTextChangedListener(new TipsTextWatcher(this));		
		bottomLayout.setOnClickListener(listener);
		searchEditText.setOnClickListener(listener);
		searchEditText.setOnTouchListener(new SearchTouchListener2(this));
		voiceButton.setOnClickListener(listener);
		searchButton.setOnClickListener(listener);
		
		resultListView.setOnItemClickListener(new ResultItemClickListener(this));
		clearSearchButton.setOnClickListener(listener);
	}

	@Override
	protected final void initData() {
		// Prefer the car position from NavigationFUI; if it is unset, fall back to coordinates
		// saved as strings under current_gps_lat_2 and current_gps_lng_2.
		currentPoint = NavigationFUI.carPoint;

		if (currentPoint == null) {
			currentPoint = new LatLonPoint(CityCoordinates.beijingCenter.latitude, CityCoordinates.beijingCenter.longitude);
			// The defaults are the city-center constants as strings, so an absent key yields the
			// city center; a stored value that is not numeric makes Double.parseDouble throw
			// NumberFormatException.
			currentPoint.setLatitude(Double.parseDouble(PrefsHelperHolder.getInstance().getString("current_gps_lat_2"
					, ""+ CityCoordinates.beijingCenter.latitude)));
			currentPoint.setLongitude(Double.parseDouble(PrefsHelperHolder.getInstance().getString("current_gps_lng_2"
					,  "" + CityCoordinates.beijingCenter.longitude)));
		}
		
	    // loadHistory must run first: refreshHistory uses the adapter it creates whenever there
	    // are entries.
	    loadHistory();
	    refreshHistory();

		LogUtil.error(TAG, "initInputTipsListViewAdapter()");
		// The adapter is built over tipItems once; later tip results refill that same list instead
		// of making a new adapter.
		tipAdapter = new InputTipsAdapter2(this, context, tipItems);

		geocoder = new Geocoder(this.context);
		
		// Parameter string is appid= followed by the app_id resource, shared by the recognizer
		// dialog and the speech login.
		iatParams = new StringBuilder().append("appid=").append(getString(R.string.app_id)).toString();
		recognizerDialog = new RecognizerDialog(activity, iatParams);
		recognizerDialog.setListener(this);

		// The login outcome arrives in SpeechLoginListener, which only logs failures.
		SpeechUser.getUser().login(activity, null, null, iatParams, this.speechListener);

		// showIatDialog reads engine and rate settings from these preferences, so the voice dialog
		// must not open before this line has run.
		preferences = activity.getSharedPreferences(activity.getPackageName(), Activity.MODE_PRIVATE);
		isInitialized = true;
		LogUtil.error(TAG, TAG + " over time " + (DateUtil.nowMillis() - startTime));
	}

	/**
	 * Requests input tips for keywords: nothing happens for blank text or while MapUtil.location
	 * is null. Any provider other than network is treated as GPS and searches near that fix, while
	 * a network fix searches by text alone. Results arrive later in TipsSearchCallback.
	 */
	protected final void searchInputTips3(String keywords) {
		LogUtil.error(TAG, "searchInputTips():keywords:" + keywords);
		if (!isEmpty(keywords)) {
			AMapLocation aMapLocation = MapUtil.location;

			if (aMapLocation == null) {
				LogUtil.error(TAG, "aMapLocation == null");
			} else {
				boolean isGpsLocation = false;

				if (!aMapLocation.getProvider().equals("network")) {
					isGpsLocation = true;
					LogUtil.error(TAG, "searchInputTips():不是网络定位，是gps定位");
				}

				if (isGpsLocation) {
					tipsSearcher.searchNear(aMapLocation.getLatitude(), aMapLocation.getLongitude(), keywords);
				} else {
					tipsSearcher.search(keywords);
				}
			}
		}
	}


	/**
	 * Shows the history list and its clear bar, or hides both when there is no history.
	 */
	final void refreshHistory() {
		showHistoryList();
		updateClearHistoryView(historyItems);
	}

	/**
	 * Reads saved destinations in descending _id order and appends each to historyItems as a
	 * string map, then builds historyAdapter over that list; e.g. a row named A at 39.9, 116.4
	 * becomes {title=A, lat=39.9, lng=116.4}. The adapter is created even when the query returns
	 * nothing.
	 */
	private void loadHistory() {
		LogUtil.error(TAG, "initHistoryListViewAdapter()");
		startTime = DateUtil.nowMillis();
		SQLiteManager instance = SQLiteSingle.getInstance();
		String sql = String.format("SELECT * FROM %s ORDER BY _id DESC;",
				SQLiteTable.getTableName(NaviHistoryInfo.class));

		List list = instance.query(sql, 20, NaviHistoryInfo.class);

		LogUtil.error(TAG, TAG + " NaviHistoryInfo DB read time "
				+ (DateUtil.nowMillis() - startTime));
		if ((list != null) && (list.size() > 0)) {
			LogUtil.error(TAG, "initHistoryListViewAdapter() list size:"
					+ list.size());
			for (Object obj : list) {
				NaviHistoryInfo key = (NaviHistoryInfo) obj;

				Map t = new HashMap();
				t.put("title", key.getPointName());
				t.put("lat", Double.toString(key.getLat()));
				t.put("lng", Double.toString(key.getLon()));

				this.historyItems.add(t);
				LogUtil.error(TAG, "initHistoryListViewAdapter() list app mapl.....");
			}
		}
		historyAdapter = new SearchInitAdapter(this, this.context, this.historyItems);

	}

	/**
	 * Switches the shared list view to tip results; callers make the view visible themselves.
	 */
	protected final void showTipsList() {
		if (tipItems != null)
			resultListView.setAdapter(tipAdapter);
	}



	/**
	 * Reloads saved keywords, highest _id first, into keywordItems and builds a fresh
	 * keywordAdapter. On a null or empty result it returns early, leaving keywordItems and
	 * keywordAdapter as they were, which is why showKeywordMode checks the adapter for null.
	 */
	private void loadKeywords() {
		LogUtil.error(TAG, "initKeyWordAdapter()");
		String sql = String.format("SELECT * FROM %s ORDER BY _id DESC;",
				SQLiteTable.getTableName(SearchKeyWdInfo.class));
		startTime = DateUtil.nowMillis();
		List list = SQLiteSingle.getInstance().query(sql, 20,
				SearchKeyWdInfo.class);
		LogUtil.error(TAG, TAG + " query table SearchKeyWdInfo time  "
				+ (DateUtil.nowMillis() - startTime));
		if ((list == null) || (list.size() <= 0))
			return;
		LogUtil.error(TAG, "initKeyWordAdapter() list size:" + list.size());
		if (keywordItems == null)
			keywordItems = new ArrayList();

		// Cleared before refilling so repeated calls do not stack duplicates.
		keywordItems.clear();
		for (Object obj : list) {
			SearchKeyWdInfo info = (SearchKeyWdInfo) obj;
			keywordItems.add(info.getKeyWord());

			LogUtil.error(TAG, TAG + " keyword " + info.getKeyWord());
		}
		keywordAdapter = new SearchKeywordAdapter2(this, this.context,
				this.keywordItems);
	}

	/**
	 * With entries, the adapter is invalidated and reattached so the list redraws from
	 * historyItems; with none, the list view is hidden and the adapter is not touched.
	 */
	private void showHistoryList() {
		if ((historyItems != null) && (historyItems.size() > 0)) {
			historyAdapter.notifyDataSetInvalidated();
			resultListView.setAdapter(historyAdapter);
			setVisible(resultListView, true);
		} else {
			hideView(resultListView);
		}
	}

	/**
	 * keywordItems only gains entries in loadKeywords, which then builds keywordAdapter, so the
	 * adapter is set whenever the first branch runs.
	 */
	private void showKeywordList() {
		if ((keywordItems != null) && (keywordItems.size() > 0)) {
			keywordAdapter.notifyDataSetInvalidated();
			resultListView.setAdapter(keywordAdapter);
			setVisible(resultListView, true);
		} else {
			hideView(resultListView);
		}
	}

	/**
	 * Skipped while bottomLayout is null; the label view is looked up inside the bottom bar on
	 * each call.
	 */
	private void setClearButtonText(String b) {
		if (bottomLayout != null) {
			TextView textTxt = (TextView) bottomLayout.findViewById(R.id.tx_delete);
			textTxt.setText(b);
		}
	}

	/**
	 * The bottom clear bar is visible only while the given list has entries.
	 */
	private void updateClearHistoryView(List list) {
		LogUtil.info(TAG, "initClearHistoryView == ");
		if ((list != null) && (list.size() > 0)) {
			LogUtil.info(TAG, "list.size()" + list.size());
			setVisible(bottomLayout, true);
		} else {
			hideView(bottomLayout);
		}
	}

	/**
	 * Deletes the stored history table, empties the in-memory list, then redraws; with the list
	 * now empty, the list view and the clear bar are both hidden.
	 */
	protected final void clearHistory() {
		SQLiteSingle.getInstance().deleteTable(NaviHistoryInfo.class);
		clearAdapterData(historyAdapter, this.historyItems);
		showHistoryList();
		updateClearHistoryView(historyItems);
	}

	/**
	 * Keyword counterpart of clearHistory; a null keywordAdapter is tolerated because
	 * clearAdapterData skips notifying and the emptied list hides the view.
	 */
	protected final void clearKeywords() {
		SQLiteSingle.getInstance().deleteTable(SearchKeyWdInfo.class);
		clearAdapterData(keywordAdapter, keywordItems);
		showKeywordList();
		updateClearHistoryView(keywordItems);
	}

	/**
	 * Empties the list in place, then notifies the adapter; either argument may be null.
	 */
	private static void clearAdapterData(BaseAdapter adapter, List list) {
		LogUtil.error(TAG, "clearListView()");
		if (list != null) {
			list.clear();
		}

		LogUtil.error(TAG, "refreshListView()");
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	// Returns the current position as the picked point.
	static void selectCurrentPoint(NaviQuickPointFragment fragment) {
		// The result carries only the addCurrent flag set to 1, no coordinates; finishing the
		// activity delivers it.
		Intent intent = new Intent();
		intent.putExtra("addCurrent", 1);
		fragment.activity.setResult(Activity.RESULT_OK, intent);
		fragment.activity.finish();
	}

	// Returns a history entry as "title,lat,lng".
	static void selectHistoryPoint(NaviQuickPointFragment fragment, Map item) {
		if (item != null) {
			Intent intent = new Intent();
			// A map built by loadHistory joins as, e.g., A,39.9,116.4; a missing title becomes the
			// text null through String.valueOf.
			intent.putExtra("historyPoint", String.valueOf((String) item.get("title")) + ","
					+ (String) item.get("lat") + "," + (String) item.get("lng"));
			fragment.activity.setResult(Activity.RESULT_OK, intent);
			fragment.activity.finish();
		}
	}

	/**
	 * Saves the keyword, then opens NaviSearchPoiUI with a Poi built from currentPoint and the
	 * keyword; the search screen's answer returns to onActivityResult under request code 258. An
	 * empty keyword returns at once.
	 */
	protected final void startPoiSearch(String keyWord) {
		if (keyWord.length() <= 0)
			return;
		LogUtil.error(TAG, TAG + "  search start");

		if (keyWord != null && !keyWord.equals("")) {
			SearchKeyWdInfo info = new SearchKeyWdInfo();
			info.setKeyWord(keyWord);
			MapUtil.saveSearchKeyword(info);
		}

		Poi poi = new Poi(null, this.currentPoint, keyWord, null);
		Intent intent = new Intent();
		intent.setClass(activity, NaviSearchPoiUI.class);
		intent.putExtra("poi", poi);
		startActivityForResult(intent, 258);

	}


	/**
	 * Acts only from the initial layout, detected by the search button being GONE; later calls do
	 * nothing until resetSearchInput hides it again. viewState is set before applyViewState so
	 * refreshClearButton takes the keyword branch.
	 */
	final void showKeywordMode() {
		if (searchButton.getVisibility() == View.GONE) {
			searchButton.setVisibility(View.VISIBLE);
			clearSearchButton.setVisibility(View.VISIBLE);
			voiceButton.setVisibility(View.GONE);

			LogUtil.error(TAG, TAG + " showKeyWordList");
			loadKeywords();
			// loadKeywords leaves the adapter null when nothing has been saved yet.
			if (keywordAdapter != null)
				showKeywordList();
			viewState = SearchMode2.ShowKeyWord;
			applyViewState(viewState);
		}
	}

	/**
	 * Reverses showKeywordMode's button swap so the next touch on an empty field enters keyword
	 * mode again; clearing the text also fires TipsTextWatcher with the empty string.
	 */
	static void resetSearchInput(NaviQuickPointFragment fragment) {
		fragment.searchEditText.setText("");
		fragment.searchButton.setVisibility(View.GONE);
		fragment.clearSearchButton.setVisibility(View.GONE);
		fragment.voiceButton.setVisibility(View.VISIBLE);
	}

	static void hideBottomLayout(NaviQuickPointFragment fragment) {
		hideView(fragment.bottomLayout);
	}

	/**
	 * Chooses label, list and clear-bar visibility from the viewState field: ShowKeyWord gets the
	 * keyword label and list, every other state the history ones.
	 */
	private void refreshClearButton() {
		if (bottomLayout != null) {
			if (viewState == SearchMode2.ShowKeyWord) {
				setClearButtonText("清理历史关键字");
				showKeywordList();
				updateClearHistoryView(keywordItems);
			} else {
				setClearButtonText("清理历史目的地");
				showHistoryList();
				updateClearHistoryView(historyItems);
			}
		}
	}

	/**
	 * Passes mode to applyViewState without storing it, so the list shown still follows the stored
	 * viewState.
	 */
	static void changeViewState(NaviQuickPointFragment fragment, SearchMode2 mode) {
		fragment.applyViewState(mode);
	}

	/**
	 * Does nothing until setTitleBar has given a title bar. The screen keeps its own title.
	 */
	private void applyViewState(SearchMode2 mode) {
		if(titleBar == null)
			return;
		// Main hides right button 1 of the title bar; ShowKeyWord shows it with the close drawable
		// and a BackClickListener5. Any other mode changes nothing.
		if(mode == SearchMode2.Main){
			setVisible(titleBar.getRightButton(1), false);
			refreshClearButton();
		}else if(mode == SearchMode2.ShowKeyWord){
			setVisible(titleBar.getRightButton(1), true);
			
			titleBar.getRightButton(1).setBackgroundResource(R.drawable.close_selector);
			// A new listener is attached on each call.
			titleBar.getRightButton(1).setOnClickListener(new BackClickListener5(this));
			
			refreshClearButton();
		}
	}
	

	public final void setTitleBar(TitleBar titlebar) {
		titleBar = titlebar;
	}

	/**
	 * Stores the state only; the title bar and the lists are left as they are.
	 */
	public final void setViewState(SearchMode2 state) {
		viewState = state;
	}

	public final SearchMode2 getViewState() {
		return viewState;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		LogUtil.error(TAG, "onActivityCreated()");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onEnd(SpeechError error) {

		LogUtil.error(TAG, TAG + " onEnd ");
	}

	/**
	 * Configures and opens the voice dialog from saved settings. For the poi engine the source is
	 * search_area= plus the province, added only when the province differs from its default, with
	 * the city appended only when it differs too; e.g. province P and city C give search_area=PC,
	 * after the trailing comma is added. Other engines pass an empty source.
	 */
	public final void showIatDialog() {
		LogUtil.error(TAG, TAG + " showIatDialog ");
		String engine = preferences.getString(getString(R.string.preference_key_iat_engine), getString(R.string.preference_default_iat_engine));
		String engineSource = null;
		if ("poi".equals(engine)) {
			String dProvince = getString(R.string.preference_default_poi_province);
			String province = preferences.getString(getString(R.string.preference_key_poi_province), dProvince);
			String dCity = getString(R.string.preference_default_poi_city);
			String city = preferences.getString(getString(R.string.preference_key_poi_city), dCity);
			if (!dProvince.equals(province)) {
				engineSource = new StringBuilder().append("search_area=").append(province).toString();
				if (!dCity.equals(city))
					engineSource = new StringBuilder().append(engineSource).append(city).toString();

			}

		}

		engineSource = TextUtils.isEmpty(engineSource) ? "" : new StringBuilder().append(engineSource).append(",").toString();
		recognizerDialog.setEngine(engine, engineSource, null);

		// Rate names other than the four listed leave the dialog's sample rate unchanged.
		String rate = preferences.getString(getString(R.string.preference_key_iat_rate), getString(R.string.preference_default_iat_rate));
		if (rate.equals("rate8k"))
			recognizerDialog.setSampleRate(SpeechConfig.RATE.rate8k);
		else if (rate.equals("rate11k"))
			recognizerDialog.setSampleRate(SpeechConfig.RATE.rate11k);
		else if (rate.equals("rate16k"))
			recognizerDialog.setSampleRate(SpeechConfig.RATE.rate16k);
		else if (rate.equals("rate22k"))
			recognizerDialog.setSampleRate(SpeechConfig.RATE.rate22k);
		// Cleared first so recognized text replaces earlier input; clearing also fires
		// TipsTextWatcher.
		searchEditText.setText("");
		recognizerDialog.show();
	}

	/**
	 * Joins the text of every result in the batch, strips punctuation through MapUtil and appends
	 * what is left to the search field, moving the cursor to its end. Appending lets successive
	 * batches build one phrase, and each append starts a tips search through TipsTextWatcher. Text
	 * that is empty after stripping is ignored.
	 */
	@Override
	public void onResults(ArrayList results, boolean isLast) {
		LogUtil.error(TAG, TAG + " onResults");
		StringBuilder builder = new StringBuilder();
		for (RecognizerResult recognizerResult : (ArrayList<RecognizerResult>) results) {
			builder.append(recognizerResult.text);
		}
		String text = builder.toString();
		if (text == null) {
			LogUtil.error(TAG, TAG + " speak not reg ");
		} else if (!text.equals("")) {
			LogUtil.error(TAG, TAG + " onResults speak " + text);
			text = MapUtil.stripPunctuation(text);
			if (text.length() > 0) {
				// Enters keyword mode first if the layout is still in its initial state.
				if (searchButton.getVisibility() == View.GONE)
					showKeywordMode();
				searchEditText.append(text);
				searchEditText.setSelection(searchEditText.length());
			}
		}
	}

	/**
	 * Empties each list and notifies its adapter before dropping both, detaches the tips callback
	 * from the searcher, releases the speech user and dialog and clears the static isInitialized
	 * flag before the base class runs.
	 */
	@Override
	public void onDestroy() {

		isInitialized = false;

		if (historyItems != null) {
			historyItems.clear();
			if (historyAdapter != null) {
				historyAdapter.notifyDataSetChanged();
				historyAdapter = null;
			}
			historyItems = null;
		}
		if (keywordItems != null) {
			keywordItems.clear();
			if (keywordAdapter != null) {
				keywordAdapter.notifyDataSetChanged();
				keywordAdapter = null;
			}
			keywordItems = null;
		}
		if (tipItems != null) {
			tipItems.clear();
			if (tipAdapter != null) {
				tipAdapter.notifyDataSetChanged();
				tipAdapter = null;
			}
			tipItems = null;
		}

		if(tipResults != null){
			tipResults.clear();
			tipResults = null;
		}
		if (titleBar != null) {
			titleBar = null;
		}
		if (tipsSearcher != null) {
			tipsSearcher.setListener((InputTipsListener) null);
			this.tipsSearcher = null;
		}
		if (searchEditText != null) {
			searchEditText.clearFocus();
			searchEditText = null;
		}
		if (speechListener != null) {
			speechListener = null;
		}
		SpeechUser.getUser().destory();

		if (recognizerDialog != null)
			recognizerDialog.destory();
		

		if (preferences != null)
			preferences = null;

		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.error(TAG, TAG + " onActivityResult "+requestCode+","+resultCode);
		// Only a successful result with data from the search screen opened by startPoiSearch is
		// passed on unchanged as this activity's result, which then closes; anything else goes
		// straight to the base class.
		if ((requestCode == 258) && (resultCode == Activity.RESULT_OK)) {
			if (data != null) {
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
