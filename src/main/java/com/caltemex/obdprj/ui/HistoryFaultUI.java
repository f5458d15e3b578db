/*
 * Shows the current car's fault history as a paged list with a footer to load more.
 * requestFaultScan starts a HistoryFaultTask for the car id. parseAndStoreFaults writes each page
 * of results into the local history_fault_errorInfo table, emptying it first on page 1, then reads
 * the whole table back grouped and newest first. showFaultList binds that list and keeps the
 * footer only while rows remain on the server. Paging state lives in this instance and other
 * classes reach it through static accessors that take the screen as an argument.
 */
package com.caltemex.obdprj.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.app.AbsUI;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.FaultScanResponseBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DatabaseOpener;
import unnamed.FaultScanAdapter;
import unnamed.HistoryFaultCloseListener;
import unnamed.HistoryFaultLoadMoreListener;
import unnamed.HistoryFaultTask;
import unnamed.LogUtil;
import unnamed.TitleBar;
import unnamed.UserSessionManager;
import unnamed.WaitRotateDialog;

public class HistoryFaultUI extends AbsUI {

    private static final String TAG = HistoryFaultUI.class.getSimpleName();
    protected TitleBar titleBar;
    private ListView listView;
    private AbsTaskHttp queryTask;
    private View footerView;
    private TextView loadMoreText;
    private ProgressBar loadingProgress;
    /**
     * pageIndex is 1-based and changes only through setPageIndex. Page 1 is the one that empties
     * the cache table; totalCount is the server's total row count.
     */
    private int pageIndex = 1, pageSize = 10, totalCount;
    /**
     * Scroll target after a load-more; it grows by pageSize with each load-more result.
     */
    private int selectionPosition = 0;
    private boolean isRefresh = false;
    /**
     * Set only by markLoadMore and never cleared in this class, so after the first load-more every
     * later request skips the loading dialog.
     */
    private boolean isLoadMore;
    private String carId;
    public WaitRotateDialog loadingDialog;

    public static FragmentActivity getHostActivity(HistoryFaultUI historyFaultUI) {
        return historyFaultUI.ui;
    }

    public static String getTag() {
        return TAG;
    }

    public static TextView getLoadMoreText(HistoryFaultUI historyFaultUI) {
        return historyFaultUI.loadMoreText;
    }

    public static ProgressBar getLoadingProgress(HistoryFaultUI historyFaultUI) {
        return historyFaultUI.loadingProgress;
    }

    public static View getFooterView(HistoryFaultUI historyFaultUI) {
        return historyFaultUI.footerView;
    }

    public static void setPageIndex(HistoryFaultUI historyFaultUI, int pageIndex) {
        historyFaultUI.pageIndex = pageIndex;
    }

    public static int getPageIndex(HistoryFaultUI historyFaultUI) {
        return historyFaultUI.pageIndex;
    }

    public static int getPageSize(HistoryFaultUI historyFaultUI) {
        return historyFaultUI.pageSize;
    }

    public static void setTotalCount(HistoryFaultUI historyFaultUI, int totalCount) {
        historyFaultUI.totalCount = totalCount;
    }

    public static void markLoadMore(HistoryFaultUI historyFaultUI) {
        historyFaultUI.isLoadMore = true;
    }

    public static boolean isLoadMore(HistoryFaultUI historyFaultUI) {
        return historyFaultUI.isLoadMore;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.history_fault_view);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initControl() {
        // 设置一个标志，指示需要再次请求
        isRefresh = true;
        titleBar = new TitleBar();
    }

    @Override
    protected void initControlEvent() {
        // The id is turned into a string here; requestFaultScan starts no task when this string is
        // empty.
        carId = String.valueOf(UserSessionManager.getCurrentObjectIdOrNone());

        footerView = LayoutInflater.from(this).inflate(R.layout.load_more_view,
                null);
        loadMoreText = (TextView) footerView.findViewById(R.id.textView_load_more);
        loadingProgress = (ProgressBar) footerView
                .findViewById(R.id.progressBar_loading);
        listView = (ListView) findViewById(R.id.listView_scan_history);
        // The footer is attached before any adapter is set, and showFaultList later shows or hides
        // it.
        listView.addFooterView(footerView);
        footerView.setOnClickListener(new HistoryFaultLoadMoreListener(this));
    }

    @Override
    protected void initMember() {
        super.addFUI(R.id.titleBar, titleBar);
        // isRefresh is set in initControl, so the first fault query goes out here, after the title
        // bar has been added.
        if (isRefresh) {
            requestFaultScan();
        }
    }

    @Override
    public void onAttachedToWindow() {
        // The title bar gets its title, a visible back button with the back drawable and a close
        // listener before the base class attach runs.
        titleBar.setTitle("历史故障");
        super.setViewVisibility(titleBar.getBackButton(), true);
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back);
        titleBar.getBackButton().setOnClickListener(new HistoryFaultCloseListener(this));
        super.onAttachedToWindow();
    }

    @Override
    protected void onResume() {
        LogUtil.info(TAG, "test onResume");
        LogUtil.info(TAG, "test isrefresh-->" + isRefresh);
        super.onResume();
    }

    public static void callRequestFaultScan(HistoryFaultUI historyFaultUI) {
        historyFaultUI.requestFaultScan();
    }

    private void requestFaultScan() {
        // 查询信息
        if (!isLoadMore) {
            // Only a first, non-load-more request shows this blocking dialog. It is kept in a
            // public field so it can be closed from outside this method.
            loadingDialog = new WaitRotateDialog(ui);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.showMessage("正在加载...");
        }

        String currentCarId = carId;// 默认使用当前车辆的车辆ID
        LogUtil.error(TAG, "requestFaultScan:carID:" + currentCarId);
        boolean isScanHistory = true;
        LogUtil.error(TAG, "requestFaultScan:isScanHistory:" + isScanHistory);
        // 查询历史故障的时间限定
        String startTime = null;
        LogUtil.error(TAG, "requestFaultScan:startTime:" + startTime);
        String endTime = null;
        LogUtil.error(TAG, "requestFaultScan:endTime:" + endTime);
        // An empty car id sends no request and shows no list, though the dialog above may already
        // be showing.
        if (!"".equals(currentCarId)) {
            queryTask = new HistoryFaultTask(this, this.ui, currentCarId);
            queryTask.execute(new String[] {""});
        }
    }

    /**
     * UI回调
     */
    public final void showFaultList(List dataList) {
        // 引入自己的适配器，
        // The list holds every page stored so far, so each result replaces the adapter.
        listView.setAdapter(new FaultScanAdapter(this, dataList));

        if (isLoadMore) {
            // Example: with pageSize 10, the first load-more sets the position to 10 and the
            // second to 20. Each result moves the list down by one page.
            selectionPosition += pageSize;
            listView.setSelection(selectionPosition);
        }

        // 如果还有未加载的数据，显示加载按钮；否则，不显示。
        if (totalCount - pageIndex * pageSize > 0) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }

    }

    /**
     * 解析并存储数据，并且返回供页面显示的数据
     */
    public final List parseAndStoreFaults(JSONArray data) {

        // Stays null when data is null or empty, and is set back to null when the table read back
        // has no rows.
        List listdata = null;
        // 数据为空时，不执行解析等
        if (data != null && data.size() > 0) {
            // 解析JSON数组
            listdata = JSON.parseArray(data.toJSONString(),
                    FaultScanResponseBean.class);
            // 打开数据库，清除数据
            final DatabaseOpener dbo = new DatabaseOpener(this.ui);
            // 删除指定名称的所有记录
            final String sqlDelete = "DELETE FROM history_fault_errorInfo";
            // Setting the sqlite_sequence entry to 0 makes the AUTOINCREMENT ids start again from
            // 1 after the table is emptied.
            String sqlupdate = "update sqlite_sequence set seq=0 where name='history_fault_errorInfo'";
            // The first page empties the cache table; later pages add to it.
            if (pageIndex == 1) {
                dbo.database.execSQL(sqlDelete);
                dbo.database.execSQL(sqlupdate);
            }
            // 批量写入
            for (int i = 0; i < listdata.size(); i++) {
                // Only type id, error code, content and receive time are copied, and the time is
                // reformatted by AppUtils.formatDate before it is stored.
                FaultScanResponseBean bean = new FaultScanResponseBean();
                bean.setTypeId(((FaultScanResponseBean) listdata.get(i)).getTypeId());
                bean.setErrorCode(((FaultScanResponseBean) listdata.get(i)).getErrorCode());
                bean.setContent(((FaultScanResponseBean) listdata.get(i)).getContent());
                bean.setRcvTime(AppUtils.formatDate(((FaultScanResponseBean) listdata.get(i)).getRcvTime()));

                // Each row commits in its own transaction. If execSQL throws, endTransaction rolls
                // back that row only, the earlier rows stay and the exception leaves this method.
                dbo.database.beginTransaction();
                try {
                    // The null first value lets SQLite assign the id. The four values follow the
                    // table's column order: type, code, content, time.
                    dbo.database.execSQL("INSERT INTO history_fault_errorInfo VALUES(null,?, ?, ?, ?)", new Object[] {
                            bean.getTypeId(), bean.getErrorCode(), bean.getContent() , bean.getRcvTime()});
                    dbo.database.setTransactionSuccessful();
                } finally {
                    dbo.database.endTransaction();
                }
            }
            // 关闭
            dbo.database.close();

            // 根据上面的条件重新加载页面需要加载的历史故障数据
            DatabaseOpener dbo2 = new DatabaseOpener(this.ui);
            // Reads back every page stored so far, not just this one. Rows sharing a RcvTime
            // collapse into one, so the list can be shorter than the rows written, and the newest
            // comes first.
            final String sql = "SELECT * FROM history_fault_errorInfo group by RcvTime  " +
            		" order by RcvTime  desc    ";
            Cursor c = dbo2.database.rawQuery(sql, null);
            
            LogUtil.info("FaultScanResponseBean-----c",""+c.getCount());
            if (c.getCount() > 0) {
                listdata =  new ArrayList<FaultScanResponseBean>();
                while (c.moveToNext()) {
                    FaultScanResponseBean bean = new FaultScanResponseBean();
                    bean.setId(c.getInt(c.getColumnIndex("id")));
                    bean.setTypeId(c.getString(c.getColumnIndex("typeId")));
                    bean.setErrorCode(c.getString(c.getColumnIndex("errorCode")));
                    // The table's errorinfo column fills the bean's content.
                    bean.setContent(c.getString(c.getColumnIndex("errorinfo")));
                    bean.setRcvTime(c.getString(c.getColumnIndex("RcvTime")));
                   
                    listdata.add(bean);
                }
            }else{
                listdata = null;
            }
            c.close();
            dbo2.database.close();
        }
        return listdata;
    }

    /**
     * 解析返回的总条数
     * 
     * @param str 要解析的字符串
     */
    public static int parseRowCount(String str) {
        // 返回的总条数
        int countCode = 0;
        // An empty string gives 0. Otherwise the RowsCount field is read, and fastjson's
        // getIntValue gives 0 when that field is absent.
        if (!"".equals(str)) {
            JSONObject object = JSON.parseObject(str);
            if (object != null) {
                countCode = object.getIntValue("RowsCount");
            }
            LogUtil.error("HistoryFaultActivity", "getCountCode:" + countCode);
        }
        return countCode;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
