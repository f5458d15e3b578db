/*
 * Lists the car brand names stored in the local SQLite brand table and lets the user pick one;
 * item clicks go to ChooseBrandItemClickListener. initMember first binds a SimpleAdapter to the
 * brands list, then fills that same list from the database and notifies the adapter so the rows
 * appear. findBrandId runs a separate query to map a name back to its _id and returns -1 when
 * nothing matches.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.tools.app.AbsUI;
import com.tools.lang.StringUtil;
import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ChooseBrandItemClickListener;
import unnamed.LogUtil;

public class ChooseBrandUI extends AbsUI {
    // 记录所在类名的唯一标记.
    private static final String TAG = ChooseBrandUI.class.getSimpleName();

    // 车品牌列表.
    private ListView brandList = null;
    // 车品牌List.
    private List brands = new ArrayList();
    // 车品牌Adapter.
    private SimpleAdapter brandAdapter = null;

    /**
     * 获取应用上下文.
     * @return 应用上下文.
     */
    public static Context getAppContext() {
        // This method is static, so context must be a static field of the base class. The value is
        // whatever the base class last stored and is not tied to an instance of this screen.
        return context;
    }

    /**
     * 获取此类标记.
     * @return 此类标记.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * 界面创建时的初始化工作.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // 设置界面为车品牌选择界面.
        setContentView(R.layout.ui_choose_brand);
        // 交给框架基类初始化.
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取各个控件.
     */
    @Override
    protected void initControl() {
        // 获取品牌列表ListView控件实例.
        brandList = (ListView) findViewById(R.id.listView);
    }

    /**
     * 绑定各个控件的事件.
     */
    @Override
    protected void initControlEvent() {
        // The listener is given this screen instance, and brandList must already have been found
        // by initControl.
        brandList.setOnItemClickListener(new ChooseBrandItemClickListener(this));
    }

    /**
     * 初始化成员变量.
     */
    @Override
    protected void initMember() {
        // 设置品牌列表可点击.
        brandList.setClickable(true);
        // 设置品牌列表可获取焦点.
        brandList.setFocusable(true);
        // 设置品牌列表可设置长点击.
        brandList.setLongClickable(true);
        // 构造车品牌列表Adapter对象.
        brandAdapter = new SimpleAdapter(
            this,
            brands,
            R.layout.listview_child_brand,
            new String[] { "ItemText" },
            new int[] { R.id.ItemText }
        );
        // 将车品牌列表Adapter绑定到车品牌ListView.
        brandList.setAdapter(brandAdapter);
        // 从数据库加载车品牌.
        loadBrandsFromDb(brands);
        // 刷新车品牌列表.
        ListView listView = brandList;
        BaseAdapter listItem = brandAdapter;
        LogUtil.error(TAG, "updateControl()");
        // The adapter was built over the brands list before the rows were added, so the ListView
        // only shows them after notifyDataSetChanged runs.
        if (listView != null && listItem != null) {
            // 指示控件需要刷新.
            LogUtil.error(TAG, "refreshList()");
            if (listItem != null) {
                // 列表数据集有变化时Adapter调用此方法通知刷新控件显示.
                listItem.notifyDataSetChanged();
            }
            // 刷新控件.
            listView.invalidate();
        }
    }

    /**
     * 从数据库加载车品牌.
     * @param listItem 加载出来的品牌放到此List中.
     */
    private static void loadBrandsFromDb(final List listItem) {
        // A null list is logged and skipped instead of throwing.
        if (listItem == null) {
            LogUtil.error(TAG, "loadDB():listItem == null");
        } else {
            // 获取所有品牌名称.
            @SuppressWarnings("rawtypes")
            List temp = SQLiteSingle.getInstance().queryColumn("select name from brand;", "name");
            // 将品牌名称填充到车品牌Adapter.
            Iterator itr = temp.iterator();
            // Rows are appended in the order queryColumn returns them. The list is not cleared
            // first, so each call adds another full copy of the names, and duplicate names in the
            // table become duplicate rows.
            while (itr.hasNext()) {
                Object o = itr.next();
                Map element = new HashMap();
                // The key must match the "ItemText" from-key given to the SimpleAdapter, which
                // maps it onto the R.id.ItemText view. Each column value is converted with
                // StringUtil.Object2String.
                element.put("ItemText", StringUtil.Object2String(o));
                listItem.add(element);
            }
        }
    }

    /**
     * 根据品牌名称找品牌ID.
     * @param brandName 品牌名称.
     * @return 品牌ID.
     */
    public static int findBrandId(final String brandName) {
        // -1 is returned for an empty name or when no brand row matches.
        int iRet = -1;
        if (!isEmptyString(brandName)) {
            // 根据品牌名称查询, 单引号转义.
            String sql = String.format("select * from brand where name = '%s';", brandName.replace("'", "''"));
            // Single quotes are doubled, so a name like O'Neil becomes 'O''Neil' inside the SQL
            // literal. queryRow reads the _id column of the matching row, and a null result is
            // treated as no match.
            Object temp = SQLiteSingle.getInstance().queryRow(sql, "_id");
            // Object2Integer turns the returned _id value into the int result.
            if (temp != null) {
                // 返回品牌ID.
                iRet = StringUtil.Object2Integer(temp);
            }
        }
        return iRet;
    }

}
