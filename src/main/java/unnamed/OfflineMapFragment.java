/*
 * Lists offline map cities grouped by province, with a name search, and starts or queues downloads
 * through OfflineMapUI.mapManager. A bundled SQLite file copied to dbFile in onCreateView supplies
 * the province order and each province's city codes; these are matched against SDK cities cached
 * in OfflineMapUI.cityListMap to build CityInfo rows marked 2 if in downloadingCities, 4 if
 * already downloaded, else 0. The listener classes share this fragment's package-private fields.
 * onPause sets pendingReload, and the next visible hint posts message 1 to CityListHandler, which
 * rebuilds mData. Every database method needs dbFile, so copyDatabaseFromAssets must run first.
 */
package unnamed;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.CityInfo;
import com.caltemex.obdprj.ui.OfflineMapUI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Province/city picker for offline map downloads; city rows are keyed by trimmed city code in
 * OfflineMapUI.cityListMap and download state by trimmed city name in
 * OfflineMapUI.downloadingCities.
 */
public class OfflineMapFragment extends BaseFragment implements View.OnClickListener, ExpandableListView.OnChildClickListener {
    static final String TAG = OfflineMapFragment.class.getSimpleName();
    private static String offlineDbName = "db_offmap.db";
    private static String weatherDbName = "db_weather.db";
    /**
     * Set in onCreateView to the app files directory plus the carlife directory and "/weather/";
     * dbFile is created inside it.
     */
    public static String weatherDir = "";
    /**
     * Assigned only in copyDatabaseFromAssets, even when the copy is skipped because the file
     * exists; it stays null if the asset cannot be opened.
     */
    public File dbFile;
    ExpandableListView provinceCityList;
    EditText searchInput;
    ImageView clearButton;
    LinearLayout defaultShowList;
    ListView cityListView;
    BaseAdapter cityAdapter;
    /**
     * Null until initData; CityListHandler refreshes it and clears pendingReload only when it is
     * set.
     */
    OfflineCityAdapter groupAdapter = null;
    /**
     * Holds one list of CityInfo per province, in provinceNames order, so a group position in the
     * expandable list is the index into this list.
     */
    private List mData = new ArrayList();
    private String[] provinceNames = null;
    int pendingCount = 0;
    /**
     * Index of the single expanded province group, or -1 when none is open; maintained by
     * GroupClickListener.
     */
    int expandedGroup = -1;
    private List provinceList = new ArrayList();
    /**
     * These are reused buffers: each query clears and refills them, and queryCityCodes returns
     * cityCodeList itself, so its result is only valid until the next call.
     */
    private List cityCodeList = new ArrayList();
    private List searchCodeList = new ArrayList();
    /**
     * Rows shown in cityListView and indexed by CityItemClickListener3; searchCities clears this
     * list and may replace it with a new one.
     */
    List searchResults = new ArrayList();
    /**
     * Set by onPause so the lists are rebuilt with the current download state when the fragment is
     * shown again.
     */
    boolean pendingReload = false;

    private final int initialState = 1;
    private Handler uiHandler = new CityListHandler(this);

    @Override
    public void onCreate(Bundle bundle) {
        LogUtil.error(TAG, "onCreate");
        // Rebuilds pending download entries only once per process: if downloadingCities already has
        // entries, the saved preferences are not read again.
        if(OfflineMapUI.downloadingCities.isEmpty() && OfflineMapUI.mapManager != null) {
            // The SDK's full city list refills the code-keyed cache before the saved entries are
            // resolved against it.
            ArrayList offlineMapCityList = OfflineMapUI.mapManager.getOfflineMapCityList();
            if(offlineMapCityList != null) {
                if(OfflineMapUI.cityListMap != null) {
                    OfflineMapUI.cityListMap.clear();
                }

                int length = offlineMapCityList.size();

                for(int pre = 0; pre < length; ++pre) {
                    OfflineMapCity preCityInfo = (OfflineMapCity)offlineMapCityList.get(pre);
                    OfflineMapUI.cityListMap.put(preCityInfo.getCode().trim(), preCityInfo);
                }

                // Each saved value holds four comma-separated fields: status, status name, city
                // code and completion value; the keys are not read.
                SharedPreferences prefs = this.getActivity().getSharedPreferences("preCityPrefs", 0);
                Map all = prefs.getAll();
                HashMap map = new HashMap();
                map.clear();
                if(all != null) {
                    Iterator iterator = all.entrySet().iterator();

                    while(iterator.hasNext()) {
                        java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
                        if(!map.containsKey((String)entry.getValue())) {
                            String[] parts = ((String)entry.getValue()).split(",");
                            Object city = null;
                            // Values that do not split into exactly four parts are skipped. For
                            // "2,waiting,110000,35", the city with code 110000 is restored with
                            // status 2 and completion 35.
                            if(parts.length == 4) {
                                String citCode = parts[2];
                                city = OfflineMapUI.cityListMap.get(citCode);
                            }

                            if(city != null && !((OfflineMapCity)city).equals("")) {
                                // Converts bytes to megabytes with two decimals: 5,242,880 bytes
                                // gives "5.00".
                                float f = (float)((OfflineMapCity)city).getSize() / 1024.0F / 1024.0F;
                                DecimalFormat df = new DecimalFormat("##0.00");
                                String size = df.format((double)f);
                                CityInfo preCityInfo1 = new CityInfo(0, ((OfflineMapCity)city).getCity(), ((OfflineMapCity)city).getCode(), size);
                                // A non-numeric status or completion field throws
                                // NumberFormatException here, and it is not caught.
                                preCityInfo1.setStatus(Integer.parseInt(parts[0]));
                                preCityInfo1.setStatusName(parts[1]);
                                preCityInfo1.setCompleteCode(Integer.parseInt(parts[3]));
                                // Stored under the trimmed city name, as updateCityStatus also
                                // does.
                                OfflineMapUI.downloadingCities.put( ((OfflineMapCity) city).getCity().trim(), preCityInfo1);
                            }
                        }
                    }
                }
            }
        }

        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Built before the copy below, which writes into this directory.
        weatherDir = new StringBuilder(String.valueOf(activity.getFilesDir().getAbsolutePath())
        ).append(StoragePaths.getCarlifeDir()
        ).append("/weather/").toString();
        // Sets dbFile, which every database query in this class opens.
        this.copyDatabaseFromAssets();
        return layoutInflater.inflate(com.caltemex.obdprj.R.layout.offline_province_city_view, viewGroup, false);
    }

    @Override
    protected final void initViews()
    {
        // Views are found through the activity, so the inflated layout must already be attached to
        // its window.
        this.provinceCityList = (ExpandableListView) activity.findViewById(R.id.province_city_list);
        this.searchInput = (EditText)activity.findViewById(R.id.et_search_addpoint_input);
        this.clearButton = (ImageView)activity.findViewById(R.id.iv_search_addpoint_search_clear);
        this.defaultShowList = (LinearLayout)activity.findViewById(R.id.default_show_list);
        this.cityListView = (ListView)activity.findViewById(R.id.city_list);
    }

    @Override
    protected final void bindListeners() {
        this.provinceCityList.setOnGroupClickListener(new GroupClickListener(this));
        this.searchInput.addTextChangedListener(new CityTextWatcher(this));
        // Clicks on the input reach onClick, whose switch acts only on the clear button.
        this.searchInput.setOnClickListener(this);
        this.searchInput.setOnTouchListener(new CityTouchListener(this));
        this.clearButton.setOnClickListener(this);
        this.cityListView.setOnItemClickListener(new CityItemClickListener3(this));
    }

    @Override
    protected final void initData() {
        // Keeps data already loaded when the view is recreated; mData lives as long as the
        // fragment instance.
        if(this.mData == null || this.mData.isEmpty()) {
            this.loadCityData();
        }

        // mData is passed in here, and loadCityData refills that same list object rather than
        // replacing it.
        this.groupAdapter = new OfflineCityAdapter(this, activity, this.mData);
        this.provinceCityList.setGroupIndicator(null);
        this.provinceCityList.setAdapter(this.groupAdapter);
        this.provinceCityList.setDescendantFocusability(262144);
        // Child taps come to onChildClick; group taps go to the GroupClickListener set in
        // bindListeners.
        this.provinceCityList.setOnChildClickListener(this);
    }

    @Override
    public void onResume() {
        LogUtil.error(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.error(TAG, "setUserVisibleHint " + isVisibleToUser+" this.isVisible: " +isVisible()+" isInLayout:" +isInLayout()+
        	" isAdded:"+isAdded()+"isDetached:"+isDetached()+ " isHidden;"+isHidden()+"isResumed;"+isResumed());
        // Reloads only after a pause has marked the data stale; the work goes through uiHandler's
        // message queue instead of running inside this callback.
        if (isVisibleToUser && pendingReload ) {
            LogUtil.error(TAG, "reloadCityList");
            Message msg = new Message();
            // 1 is the only code CityListHandler acts on.
            msg.what = 1;
            uiHandler.sendMessage(msg);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        LogUtil.error(TAG, "暂停");
        // Hides the soft keyboard before leaving if a view holds focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity
                    .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Marks the lists stale so the next visible hint triggers a rebuild.
        pendingReload = true;
        super.onPause();
    }

    /**
     * Rebuilds mData from the province and city tables, tagging each CityInfo with its download
     * state; called by initData and by CityListHandler.
     */
    public final void loadCityData() {
        // Falls back to the map manager's city list when onCreate did not fill the cache;
        // mapManager must be non-null here.
        if(OfflineMapUI.cityListMap.isEmpty()) {
            LogUtil.error(TAG, "cityListMap==null 重新加载");
            ArrayList offlineMapCityList = OfflineMapUI.mapManager.getOfflineMapCityList();
            if(offlineMapCityList == null) {
                return;
            }

            int size = offlineMapCityList.size();

            for(int i = 0; i < size; ++i) {
                OfflineMapCity city = (OfflineMapCity)offlineMapCityList.get(i);
                OfflineMapUI.cityListMap.put(city.getCode().trim(), city);
                LogUtil.error(TAG, " 城市 " + city.getCity() + " 代码 " + city.getCode());
            }
        }

        // Cleared in place so the list object handed to the adapter in initData is reused.
        this.mData.clear();
        this.provinceNames = this.loadProvinceNames();
        // Names of finished downloads from the SDK, used below to mark rows as status 4.
        List downloadedCitys = OfflineMapUI.mapManager.getDownloadOfflineMapCityList();
        ArrayList downloadedCitysString = new ArrayList();
        Iterator iterator = downloadedCitys.iterator();

        while(iterator.hasNext()) {
            OfflineMapCity province = (OfflineMapCity)iterator.next();
            LogUtil.error(TAG, "已下载 " + province.getCity());
            downloadedCitysString.add(province.getCity());
        }

        // provinceNames is null when the table is empty or unreadable, and no provinces are added.
        for(int provinceIndex = 0; this.provinceNames != null && provinceIndex < this.provinceNames.length; ++provinceIndex) {
            List provinceCityInfos = new ArrayList();
            // Province ids in citys_off are taken as one-based and in provinces_off row order, so
            // index 0 queries province_id=1.
            List citycodes = this.queryCityCodes(provinceIndex + 1);
            int citycodesS = citycodes.size();
            for(int k = 0; k < citycodesS; ++k) {
                // Codes missing from cityListMap are skipped, so a province can end up with an
                // empty group; database codes must equal the trimmed SDK codes.
                if(OfflineMapUI.cityListMap != null && !OfflineMapUI.cityListMap.isEmpty() && OfflineMapUI.cityListMap.containsKey(citycodes.get(k))) {
                    OfflineMapCity province =(OfflineMapCity) OfflineMapUI.cityListMap.get(citycodes.get(k));
                    float cityInfo = (float)province.getSize() / 1024.0F / 1024.0F;
                    DecimalFormat df = new DecimalFormat("##0.00");
                    String fileSize = df.format((double)cityInfo);
                    String cityName = province.getCity();
                    String cityCode = province.getCode();
                    CityInfo cityInfo2 = new CityInfo(provinceIndex, cityName,cityCode, fileSize);
                    // An entry in downloadingCities takes precedence over the finished list, so a
                    // city in both shows status 2.
                    if(OfflineMapUI.downloadingCities.containsKey(cityName)) {
                        cityInfo2.setStatus(2);
                    }else if(downloadedCitysString.contains(cityName)){
                        cityInfo2.setStatus(4);
                    }else {
                        cityInfo2.setStatus(0);
                    }

                    ((List)provinceCityInfos).add(cityInfo2);
                }
            }

            // Empty groups are still added so the group index keeps matching provinceIndex.
            this.mData.add(provinceCityInfos);
        }

        LogUtil.error(TAG, "mData.size: " + this.mData.size());
    }

    /**
     * Records a download state for a city as a fresh CityInfo, built from the cached SDK city and
     * stored under its trimmed name in downloadingCities. Mode 1 (download started) stores status
     * 0 and makes it currentCity. Mode 2 (queued behind an active download) stores status 2. Mode
     * 3 (the SDK refused the download) stores status 11, makes it currentCity and stops the map
     * manager. Any other mode stores an entry with no status set here.
     */
    private static void updateCityStatus(CityInfo cityInfo, int mode) {
        if(cityInfo == null) {
            return;
        }

        String cityCode = cityInfo.getCityCode();
        // The city code must be an exact cityListMap key; a miss leaves s null and the next line
        // throws.
        OfflineMapCity s = (OfflineMapCity)OfflineMapUI.cityListMap.get(cityCode);
        float fileSize = (float)s.getSize() / 1024.0F / 1024.0F;
        DecimalFormat df = new DecimalFormat("##0.00");
        String size = df.format((double)fileSize);
        CityInfo newCityInfo = new CityInfo();
        newCityInfo.setCityName(s.getCity().trim());
        newCityInfo.setCityCode(s.getCode());
        newCityInfo.setCompleteCode(s.getcompleteCode());
        newCityInfo.setFilesize(size);
        if(mode == 1) {
            newCityInfo.setStatusName("正在下载...0%");
            newCityInfo.setStatus(0);
            OfflineMapUI.currentCity = newCityInfo;
        } else if(mode == 2) {
            newCityInfo.setStatusName("等待中...");
            newCityInfo.setStatus(2);
        } else if(mode == 3) {
            newCityInfo.setStatusName("正在下载...0%");
            newCityInfo.setStatus(11);
            OfflineMapUI.currentCity = newCityInfo;
            OfflineMapUI.mapManager.stop();
        }

        OfflineMapUI.downloadingCities.put(s.getCity().trim(), newCityInfo);
    }

    public final String[] loadProvinceNames() {
        Object names = null;
        this.provinceList.clear();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            // openOrCreateDatabase creates an empty file when dbFile is missing; the query then
            // throws for the absent table, and the catch absorbs it, giving null.
            db = SQLiteDatabase.openOrCreateDatabase(this.dbFile, null);
            if(db == null) {
                return null;
            }

            // Reads all rows in table order; that order defines the province indexes used by
            // loadCityData.
            cursor = db.query("provinces_off", (String[])null, (String)null, (String[])null, (String)null, (String)null, (String)null);
            if(cursor == null) {
                return null;
            }
            String name;
            while(cursor.moveToNext()) {
                name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                this.provinceList.add(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }

            if(db != null) {
                db.close();
            }

        }

        // names read before a failure are still returned
        if(this.provinceList.size() > 0) {
            names = new String[this.provinceList.size()];
            this.provinceList.toArray((Object[])names);
        }

        return (String[])names;
    }

    private List queryCityCodes(int provinceCode) {
        cityCodeList.clear();
        // Unlike loadProvinceNames, database errors here are not caught and reach the caller.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(this.dbFile, null);
        // province_id is an int, so building the where clause by concatenation needs no quoting.
        Cursor cursor = db.query("citys_off", (String[])null, "province_id=" + provinceCode, (String[])null, (String)null, (String)null, (String)null);

        while(cursor.moveToNext()) {
            String cityCode = cursor.getString(cursor.getColumnIndexOrThrow("city_code"));
            cityCodeList.add(cityCode);
        }

        cursor.close();
        db.close();
        return (List)cityCodeList;
    }

    private List searchCitiesByName(String cityName) {

        searchCodeList.clear();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(this.dbFile, null);
        // The keyword is placed inside quotes in the LIKE pattern. searchCities rejects keywords
        // containing a single quote before calling this, and any % or _ the user types acts as a
        // wildcard.
        Cursor cursor = db.query("citys_off", (String[])null, "city_name like \'%" + cityName + "%\'", (String[])null, (String)null, (String)null, (String)null);

        while(cursor.moveToNext()) {
            String cityCode = cursor.getString(cursor.getColumnIndexOrThrow("city_code"));
            searchCodeList.add(cityCode);
        }

        cursor.close();
        db.close();
        // Finished downloads, used below to mark matches as status 4.
        List downloadedCitys = OfflineMapUI.mapManager.getDownloadOfflineMapCityList();
        ArrayList downloadedCitysString = new ArrayList();
        Iterator iterator = downloadedCitys.iterator();

        while(iterator.hasNext()) {
            OfflineMapCity province = (OfflineMapCity)iterator.next();
            LogUtil.error(TAG, " getOfflineMapCity：" + province.getCity());
            downloadedCitysString.add(province.getCity());
        }
        // searchCodeList is never null here. Null is returned only when no row matched, and an
        // empty list when the matches are absent from cityListMap.
        if(searchCodeList != null && searchCodeList.size() > 0) {
            ArrayList results = new ArrayList();
            int count = searchCodeList.size();
            if(OfflineMapUI.cityListMap != null && !OfflineMapUI.cityListMap.isEmpty()) {
                for(int i = 0; i < count; ++i) {
                    if(OfflineMapUI.cityListMap.containsKey(searchCodeList.get(i))) {
                        OfflineMapCity city =(OfflineMapCity) OfflineMapUI.cityListMap.get(searchCodeList.get(i));
                        float size = (float)city.getSize() / 1024.0F / 1024.0F;
                        DecimalFormat df = new DecimalFormat("##0.00");
                        String fileSize = df.format((double)size);
                        CityInfo cityInfo = new CityInfo(0, city.getCity(), city.getCode(), fileSize);
                        // Uses the same status order as loadCityData: downloadingCities first,
                        // then the finished list, else 0.
                        if(OfflineMapUI.downloadingCities.containsKey(cityInfo.getCityName())) {
                            cityInfo.setStatus(2);
                        } else if(downloadedCitysString.contains(cityInfo.getCityName())){
                            cityInfo.setStatus(4);
                        } else{
                            cityInfo.setStatus(0);
                        }
                        results.add(cityInfo);
                    }
                }
            }

            return (List)results;
        } else {
            return null;
        }
    }

    protected final void searchCities(String keyword) {
        LogUtil.error(TAG, "searchInputTips():keywords:" + keyword);
        // Cleared first, so rejected or unmatched keywords leave no stale rows in searchResults.
        this.searchResults.clear();
        // Empty keywords, and any containing a single quote, skip the query and only notify the
        // current adapter.
        if(BaseFragment.isEmpty(keyword) || keyword.indexOf("\'") != -1) {
            if(cityAdapter != null) {
                cityAdapter.notifyDataSetChanged();
            }
        } else {
            if(this.searchInput.getText().length() > 0) {
                this.clearButton.setVisibility(View.VISIBLE);
                this.defaultShowList.setVisibility(View.GONE);
                this.cityListView.setVisibility(View.VISIBLE);
            }

            List cities = this.searchCitiesByName(keyword);
            if(cities != null && cities.size() > 0) {
                LogUtil.error(TAG, "List<CityInfo>列表数据:" + cities.size());
                // On no matches, searchResults stays the cleared list, so an empty list is shown.
                this.searchResults = cities;
            } else {
                LogUtil.error(TAG, "List<CityInfo>列表数据为空");
            }

            ListView listView = this.cityListView;
            List results = this.searchResults;
            // A new adapter is created on every accepted keystroke.
            cityAdapter = new OfflineSelectAdapter(this.context, results);
            listView.setAdapter(cityAdapter);
            cityAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Checks the SDK's finished list by exact name, then either reports the city as done, queues
     * it behind an active download, or starts it, recording the result via updateCityStatus.
     */
    void downloadCity(CityInfo clickCity) {
        if(clickCity == null) {
            return ;
        }

        String cityName = clickCity.getCityName();
        boolean cityDownloaded = false;
        List downloadedCitys = OfflineMapUI.mapManager.getDownloadOfflineMapCityList();
        Iterator iterator = downloadedCitys.iterator();

        while(iterator.hasNext()) {
            OfflineMapCity downloadedCity = (OfflineMapCity)iterator.next();
            LogUtil.error(TAG, "Downloaded cityname:" + cityName + "  have download " + downloadedCity.getCity());
            if(cityName.equals(downloadedCity.getCity())) {
                cityDownloaded = true;
                break;
            }
        }
        if(cityDownloaded) {
            PromptDialog.getInstance(context).show(R.drawable.tools_prompt_warning,
                    new StringBuilder(String.valueOf(clickCity.getCityName())).append(" 已下载完成").toString());
            clickCity.setStatus(4);
        } else {
            boolean busy = false;
            Iterator entries = OfflineMapUI.downloadingCities.entrySet().iterator();

            while(entries.hasNext()) {
                java.util.Map.Entry entry = (java.util.Map.Entry)entries.next();
                String key = (String)entry.getKey();
                CityInfo value = (CityInfo)entry.getValue();
                LogUtil.error(TAG, "cityN" + key + "  getStatus:" + value.getStatus());
                int status = value.getStatus();
                // Statuses 0, 10 and 11 count as an active download; one such entry anywhere makes
                // this request wait (mode 2).
                if(status == 0 || status == 11 || status == 10) {
                    busy = true;
                    break;
                }
            }

            if(busy) {
                updateCityStatus(clickCity, 2);
            } else {
                try {
                    // A false result from the SDK records mode 3; true records mode 1.
                    if(!OfflineMapUI.mapManager.downloadByCityName(cityName)) {
                        LogUtil.error(TAG, "下载失败 cityName:" + cityName);
                        updateCityStatus(clickCity, 3);
                    } else {
                        updateCityStatus(clickCity, 1);
                    }
                } catch (AMapException e) {
                    // On an exception no downloadingCities entry is made, though clickCity still
                    // gets status 2 below.
                    e.printStackTrace();
                    OfflineMapUI.showDownloadError(context, e);
                }
            }
            // The clicked row is marked 2 in every non-finished path, so both click handlers
            // ignore repeat taps on it.
            clickCity.setStatus(2);
        }
    }

    private void copyDatabaseFromAssets() {
        try {
            // The asset named weatherDbName is written to a file named offlineDbName inside
            // weatherDir.
            InputStream input = this.activity.getAssets().open(weatherDbName);
            File dbDir = new File(weatherDir);
            if(!dbDir.exists()) {
                dbDir.mkdirs();
            }
            this.dbFile = new File(weatherDir + offlineDbName);
            // Copied only once: an existing file is kept as it is.
            if(!this.dbFile.exists()) {
                FileOutputStream output = new FileOutputStream(this.dbFile, false);
                // Copies in 1024-byte chunks; read returns -1 at the end of the stream, which ends
                // the loop.
                byte[] buffer = new byte['\u0400'];

                int readSize;
                while( (readSize = input.read(buffer)) > 0) {
                    output.write(buffer, 0, readSize);
                }

                output.flush();
                output.close();
                input.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View clickedView, int groupPosition, int childPosition, long id){
        if(this.mData != null) {
            // Group and child positions index mData directly, since mData is the list given to the
            // group adapter.
            CityInfo clickCity = (CityInfo)((List)this.mData.get(groupPosition)).get(childPosition);
            // Returning true consumes the click; rows with status 2 or 4 are left alone.
            if( clickCity.getStatus() == 2 || clickCity.getStatus() == 4) {
                return true;
            }

            // The network is checked before any download state changes.
            if(!OfflineMapUI.isNetworkAvailable(this.context)) {
                PromptDialog.getInstance(this.context).show(R.drawable.tools_prompt_warning, "网络未连通，请检查网络！");
                return true;
            }

            String cityName = ((CityInfo)((List)this.mData.get(groupPosition)).get(childPosition)).getCityName();
            String cityCode = ((CityInfo)((List)this.mData.get(groupPosition)).get(childPosition)).getCityCode();
            LogUtil.error(TAG, "onChildClick cityName:" + cityName + " cityCode:" + cityCode);
            // A name already in downloadingCities gets a busy prompt instead of a second request.
            if(!OfflineMapUI.downloadingCities.containsKey(cityName)) {
                this.downloadCity((CityInfo)((List)this.mData.get(groupPosition)).get(childPosition));
                this.groupAdapter.notifyDataSetChanged();
            } else {
                PromptDialog.getInstance(this.context).show(R.drawable.tools_prompt_warning, "地图下载中");
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            // setText("") below fires CityTextWatcher, so searchCities runs with an empty keyword
            // and clears searchResults.
            case R.id.iv_search_addpoint_search_clear:
                this.cityListView.setVisibility(View.GONE);
                this.defaultShowList.setVisibility(View.VISIBLE);
                this.clearButton.setVisibility(View.GONE);
                this.searchInput.setText("");
                this.searchInput.setHint("请输入城市");
        }

    }
}
