/*
 * Fragment listing every stored car so one can be picked for a violation query. initData reads all
 * cars from the database and turns each non-null CarInfo into a row map of vehicle, VIN and engine
 * numbers. It binds those rows to a ListView through SimpleAdapter, which displays only the
 * vehicle number. The item click listener later reads the same row maps by position.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.CarInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 违章查询界面(Fragment) 车辆列表
 */
// 使用SimpleAdapater来实现ListView的数据绑定
public class ViolationQueryFragment extends BaseFragment {

    private static final String TAG = ViolationQueryFragment.class.getSimpleName();
    private ListView           listView;
    /**
     * Row maps shared with VehicleItemClickListener, which indexes this list by click position, so
     * the rows must stay in adapter order.
     */
    public List                items;
    /**
     * Holds only the most recently built row; every row gets a fresh map.
     */
    public Map                 rowMap;
    private List               carInfos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_violation_query, container, false);
        return view;
    }

    @Override
    protected void initViews() {
        // The list is looked up on the host activity's view hierarchy, not on the view this
        // fragment inflated.
        listView = (ListView) activity.findViewById(R.id.listView_violation_query);
    }

    @Override
    protected void bindListeners() {
        listView.setOnItemClickListener(new VehicleItemClickListener(this));
    }

    @Override
    protected void initData() {
        items = new ArrayList();
        carInfos = CarInfoDao.queryAllCars();
        loadCarInfos();
        SimpleAdapter simpleAdapter = new SimpleAdapter(activity, items, R.layout.ui_listview_violation_query, new String[] {
            "key_vehicle_num" }, new int[] { R.id.tv_for_violation_query });
        listView.setAdapter(simpleAdapter);
    }

    private void loadCarInfos() {
        System.out.println("getList.............");
        // A null car list or null entries are skipped, which can leave items empty.
        if (carInfos != null) {
            System.out.println("pNumberInfos != null");
            for (Object car : carInfos) {
                CarInfo carInfo = (CarInfo) car;
                if (carInfo != null) {
                    System.out.println("info != null");
                    rowMap = new HashMap();
                    rowMap.put("key_vehicle_num", carInfo.getVehicleNum());
                    rowMap.put("key_vin_num", carInfo.getVIN());
                    rowMap.put("key_engine_num", carInfo.getEngine());
                    items.add(rowMap);
                }
            }
        }
    }

}
