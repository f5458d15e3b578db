/*
 * List fragment that shows one traffic violation's details as nine text rows. loadData takes the
 * violation object from the fragment arguments and turns it into a list of single-key maps. A
 * SimpleAdapter then binds each map's ItemText value to the ItemText view of the row layout. With
 * no object, nothing is bound.
 */
package unnamed;

import android.widget.SimpleAdapter;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.ViolationQuery2Bean;

import java.util.ArrayList;
import java.util.HashMap;

public class ViolationDetailsFragment extends BaseListFragment {

    private static final String tag = ViolationDetailsFragment.class.getSimpleName();

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void loadData() {

        // Arguments must be set with a parcelable under key_listbean_1. A missing key gives null
        // and only an error is logged, but null arguments throw here.
        ViolationQuery2Bean listBean = getArguments().getParcelable("key_listbean_1"); //接收参数;
        LogUtil.info(tag, "listBean---" + listBean);

        //显示信息;
        LogUtil.error(tag, "updateControlList()");
        if (listBean == null) {
            LogUtil.error(tag, "updateControlList() == null");
        } else if(listBean != null) {
            LogUtil.error(tag, "getVioLocation:" + listBean.getVioFine());
            LogUtil.error(tag, "getVioArchive:" + listBean.getVioTime());
            LogUtil.error(tag, "getVioLocation:" + listBean.getVioLocation());

            // The key in fromArr must match the map key written in buildListItems, and the two
            // arrays pair up by position.
            String[] fromArr = new String[] { "ItemText" };
            SimpleAdapter simpleAdapter = new SimpleAdapter (
                    this.activity,
                    // 显示内容，keys:
                    buildListItems(listBean),
                    // 子列布局
                    R.layout.listview_child_query_violation_view,
                    //Map中的key
                    fromArr,
                    //组件，布局中的Ids
                    new int[]{ R.id.ItemText }
            );
            LogUtil.error(tag, "set listview adapter....");
            getListView().setAdapter(simpleAdapter);
            // Called only after the adapter is set; the null path never reaches it.
            setListShown(true);
        }
    }

    @Override
    protected final void setListeners() {
    }

    /** 显示具体违章信息 */
    private static ArrayList buildListItems(ViolationQuery2Bean bean) {
        //返回的Maps
        ArrayList aList_All_Maps = new ArrayList();
        //单个Map
        int itemSize = 9;
        // Index i fixes the row order: fine, location, reason, document number, code, owner,
        // status, points, time. Each row is a new map with the single key ItemText.
        for(int i=0; i<itemSize; i++) {
            HashMap<String, Object> aMap = new HashMap<String, Object>();
            switch (i) {
                //罚款金额
                case 0:{
                    //违章详细信息
                    aMap.put("ItemText", "罚款金额：￥"+ bean.getVioFine() +"元");
                    break;
                }
                //违章地点
                case 1:{
                    // String concatenation prints a null getter result as the text null, e.g.
                    // 违章地点：null.
                    aMap.put("ItemText", "违章地点：" + bean.getVioLocation());
                    break;
                }
                //违章原因
                case 2:{
                    aMap.put("ItemText", "违章原因：" + bean.getVioReason());
                    break;
                }
                //文书编号
                case 3:{
                    aMap.put("ItemText", "文书编号：" + bean.getVioArchive());
                    break;
                }
                //违章代码
                case 4:{
                    aMap.put("ItemText", "违章代码：" + bean.getVioCode());
                    break;
                }
                //违章归属
                case 5:{
                    aMap.put("ItemText", "违章归属：" + bean.getLocationName());
                    break;
                }
                //处理状态
                case 6:{
                    String vioStatus = bean.getVioStatus();
                    boolean isHandleStatus = false;
                    // Only the exact string "1" counts as handled; null, empty, "0" or any other
                    // value shows 未处理.
                    if(vioStatus == null) {
                        isHandleStatus = false;
                    } else if(vioStatus.length() <= 0) {
                        isHandleStatus = false;
                    } else if(vioStatus.equals("1")) {
                        isHandleStatus = true;
                    }
                    aMap.put("ItemText", "处理状态：" + (isHandleStatus? "已处理" : "未处理") );
                    break;
                }
                //违章扣分
                case 7:{
                    aMap.put("ItemText", "违章扣分：" + bean.getVioDegree());
                    break;
                }
                //违章时间
                case 8:{
                    aMap.put("ItemText", "违章时间：" + bean.getVioTime());
                    break;
                }
            }
            LogUtil.info(tag, "i == " + i);
            // Every index adds a map, so the list always has nine entries.
            aList_All_Maps.add(aMap);
        }
        return aList_All_Maps;
    }
}
