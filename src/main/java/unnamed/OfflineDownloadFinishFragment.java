/*
 * Shows the offline-map cities that have finished downloading and lets the user update or delete
 * them. onResume rebuilds downloadList from OfflineMapUI.mapManager, asks the manager which cities
 * can be updated, and records those cities in updateStates. The list listeners route taps and long
 * presses to showConfirmDialog, whose positive button either starts a download or calls back into
 * deleteCity. downloadList, adapter and emptyView are package fields shared with those listener
 * classes. Each change to the list is followed by a refresh of the empty text, which is visible
 * only when the list is empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.CityInfo;
import com.caltemex.obdprj.ui.OfflineMapUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public
class OfflineDownloadFinishFragment extends BaseFragment
{
    public
    void onCreate(Bundle savedInstanceState)
    {
        LogUtil.error(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    public
    View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.offlined_download_finish_view, container, false);
    }

    @Override
    protected final
    void initViews()
    {
        // The views are looked up through the activity rather than through this fragment's own
        // view, so the ids must resolve in the activity's hierarchy once this view is attached.
        listView = (ListView) activity.findViewById(R.id.download_finish_list);
        emptyView = (TextView) activity
            .findViewById(R.id.download_finish_default_info);
    }

    @Override
    protected final
    void bindListeners()
    {
        listView.setOnItemClickListener(new CityItemClickListener2(this));
        listView.setOnItemLongClickListener(new CityItemLongClickListener(this));
    }

    @Override
    protected final
    void initData()
    {
        // The adapter is given the same downloadList object that onResume later clears and
        // refills.
        listView.setAdapter(
            adapter = new OfflineFinishedAdapter(context, downloadList));

        // A null or empty list shows the empty text; any entry hides it.
        if (downloadList != null && downloadList.size() != 0)
        {
            emptyView.setVisibility(View.GONE);
        }
        else
        {
            emptyView.setVisibility(View.VISIBLE);
        }

        if (downloadList != null)
        {
            LogUtil.info(TAG, "test downloadList-->" + downloadList.size());
        }
    }

    public
    void onResume()
    {
        LogUtil.error(TAG, "onResume");
        super.onResume();

        // A new list is made only if the field is null; otherwise the existing object, which may
        // already belong to the adapter, is emptied and reused.
        if (downloadList == null)
        {
            downloadList = new ArrayList();
        }
        downloadList.clear();

        List cityList = OfflineMapUI.mapManager
            .getDownloadOfflineMapCityList();

        int listSize = cityList.size();

        LogUtil.error(TAG, " listSize " + listSize);
        for (int i = 0; i < listSize; i++)
        {
            OfflineMapCity city = (OfflineMapCity) cityList.get(i);
            // Ids are the city's position in the manager's list, from 0 to listSize - 1.
            CityInfo cityInfo = new CityInfo(i, city.getCity(),
                                             city.getCode(), "");

            // Flags kept in updateStates from the previous pass are applied first, so a city shows
            // as updatable even before the check below runs again.
            if (updateStates.containsKey(cityInfo.getCityName()))
            {
                boolean update = ((Boolean) updateStates
                    .get(cityInfo.getCityName())).booleanValue();
                cityInfo.setUpdate(update);
            }
            downloadList.add(cityInfo);
        }
        // Reads the cities just put into downloadList and flags those with an update.
        updateDownloadStates();

        // adapter is null until initData has run once.
        if (adapter != null)
        {
            LogUtil.error(TAG, "listAdapter.notifyDataSetChanged");
            adapter.notifyDataSetChanged();
        }

        if (downloadList != null && downloadList.size() != 0)
        {
            emptyView.setVisibility(View.GONE);
        }
        else
        {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public
    void setUserVisibleHint(boolean isVisibleToUser)
    {
        LogUtil.error(TAG, "setUserVisibleHint");
        super.setUserVisibleHint(isVisibleToUser);
    }

    // type 0 asks to update the city's offline map, any other value asks to delete it
    static
    void showConfirmDialog(OfflineDownloadFinishFragment fragment, Context context,
                           CityInfo cityInfo, int type)
    {
        // With a null city or a null context, no dialog is built and nothing happens.
        if (cityInfo != null && context != null)
        {
            String cityName = cityInfo.getCityName();
            String msg = type == 0 ? "你确定要更新" + cityName + "的离线地图吗？" : "你确定要删除" +
                                                                          cityName +
                                                                          "的离线地图吗？";
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setTitle("提示");
            builder.setMessage(msg);
            // The positive button runs CityDeleteConfirmListener with the same type, and the
            // negative button only dismisses the dialog.
            builder.setPositiveButton("确定", new CityDeleteConfirmListener(fragment, cityInfo, type))
                .setNegativeButton("取消", new CancelDialogListener2(fragment))
                .create().show();
        }
    }

    private
    void updateDownloadStates()
    {
        try
        {
            // The map is emptied first, so only cities found updatable in this pass remain in it.
            if (updateStates != null)
            {
                updateStates.clear();
            }
            if (this.downloadList != null && this.downloadList.size() > 0)
            {
                int size = this.downloadList.size();
                for (int i = 0; i < size; i++)
                {
                    CityInfo cityInfo = (CityInfo) this.downloadList
                        .get(i);
                    String cityName = cityInfo.getCityName();
                    // The manager's answer is stored on each city and also in cityUpdatable, which
                    // holds only the last city's result after the loop.
                    this.cityUpdatable = OfflineMapUI.mapManager
                        .updateOfflineCityByName(cityName);
                    LogUtil.error(TAG,
                                  "city can update-->" + cityUpdatable);
                    cityInfo.setUpdate(this.cityUpdatable);
                    if (this.cityUpdatable)
                    {
                        // Only true results are stored, so a city missing from updateStates has no
                        // update.
                        updateStates.put(cityName,
                                         Boolean.valueOf(this.cityUpdatable));
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any exception ends the loop early; cities not yet checked keep the flags set in
            // onResume and stay out of updateStates.
            e.printStackTrace();
        }
    }

    public final
    void deleteCity(CityInfo cityInfo)
    {
        if (cityInfo != null)
        {
            String cityName = cityInfo.getCityName();
            // Only the exact empty string is rejected here, with a prompt instead of a removal.
            if (!"".equals(cityName))
            {
                OfflineMapUI.mapManager.remove(cityName);
                // remove relies on CityInfo equality; the listeners pass the same instance taken
                // from the list, which matches by the equals contract.
                if (downloadList.contains(cityInfo))
                {
                    downloadList.remove(cityInfo);
                }

                PromptDialog.getInstance(context)
                    .show(R.drawable.tools_prompt_warning, "删除离线地图 " +
                                                           cityInfo.getCityName());

                // After the removal, the first entry in downloadingCities with status 0 gets a
                // progress label built from its completion percent (e.g. 40 gives a label ending
                // in 40%) and status 11. That entry becomes currentCity, and the manager is
                // stopped. Entries with any other status are skipped, and if none has status 0
                // nothing changes.
                Iterator iter = OfflineMapUI.downloadingCities.entrySet().iterator();
                while (iter.hasNext())
                {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = (String) entry.getKey();
                    CityInfo state = (CityInfo) entry.getValue();
                    LogUtil.error(TAG, "cityN" + key + "  getStatus:" +
                                       state.getStatus());
                    if (state.getStatus() != 0)
                    {
                        continue;
                    }
                    state.setStatusName("正在下载..." + state.getCompleteCode() + "%");
                    state.setStatus(11);
                    OfflineMapUI.currentCity = state;
                    OfflineMapUI.mapManager.stop();

                    break;
                }
                // adapter is only set in initData, so deleteCity is usable only after initData has
                // run.
                adapter.notifyDataSetChanged();
                if (downloadList != null && downloadList.size() != 0)
                {
                    emptyView.setVisibility(View.GONE);
                }
                else
                {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                PromptDialog.getInstance(context).show(R.drawable.tools_prompt_warning,
                                                       "城市名为空");
            }
        }
    }

    @Override
    public
    void onStop()
    {
        LogUtil.error(TAG, "onStop");
        super.onStop();
    }

    /**
     * Created in initData and null before that.
     */
    BaseAdapter adapter;
    /**
     * Refilled in onResume and read by position by the list listeners and
     * CityDeleteConfirmListener.
     */
    List<CityInfo>         downloadList = new ArrayList<CityInfo>(); //下载完成界面
    TextView emptyView;
    private ListView listView;      //下载完成界面
    private boolean cityUpdatable = false;
    /**
     * Maps a city name to true for each city the manager reported as updatable in the latest pass;
     * onResume reads it back.
     */
    public Map<String, Boolean> updateStates = new HashMap<String, Boolean>();
    /**
     * CityItemClickListener2 also uses this as its log tag.
     */
    static final String TAG = OfflineDownloadFinishFragment.class.getSimpleName();
}
