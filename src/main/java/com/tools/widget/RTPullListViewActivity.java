/*
 * Demo screen that fills an RTPullListView with five strings through an ArrayAdapter and adds a
 * footer row with its own progress bar. Pull-to-refresh goes to a RefreshCallback and footer
 * clicks to a LoadMoreClickListener, each built with this activity. The static accessors return
 * the private list view, footer progress bar, data list, adapter and handler to any caller that
 * holds the activity.
 */
package com.tools.widget;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.caltemex.obdprj.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListMessageHandler;
import unnamed.LoadMoreClickListener;
import unnamed.RefreshCallback;

public class RTPullListViewActivity extends Activity {

    private RTPullListView pullListView;
    private ProgressBar footProgressBar;

    private List dataList;
    private ArrayAdapter adapter;

    /**
     * Created when the activity instance is constructed, before onCreate, and bound to this
     * activity.
     */
    private Handler handler = new ListMessageHandler(this);
	
	public static RTPullListView getPullListView(RTPullListViewActivity activity) {
        return activity.pullListView;
    }

	public static ProgressBar getFootProgressBar(RTPullListViewActivity activity) {
        return activity.footProgressBar;
    }

	public static List getDataList(RTPullListViewActivity activity) {
        return activity.dataList;
    }

	public static ArrayAdapter getAdapter(RTPullListViewActivity activity) {
        return activity.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pulllist_app);
        pullListView = (RTPullListView) findViewById(R.id.pullListView);

        // Fills the list with five items, "Item data 0" to "Item data 4", which the adapter shows
        // directly.
        dataList = new ArrayList();
        for (int i = 0; i < 5; i++) {
           dataList.add("Item data " + i);
        }

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, dataList);
        pullListView.setAdapterAndRefreshTime(adapter);

        View view = LayoutInflater.from(this).inflate(R.layout.pulllist_foot, null);
        RelativeLayout footLayout = (RelativeLayout) view.findViewById(R.id.list_footview);
        footProgressBar = (ProgressBar) view.findViewById(R.id.footer_progress);
        pullListView.addFooterView(footLayout);

        // Setting the listener is what turns on the pull handling in RTPullListView.
        pullListView.setOnRefreshListener(new RefreshCallback(this));

        footLayout.setOnClickListener(new LoadMoreClickListener(this));
    }

    public static Handler getHandler(RTPullListViewActivity activity) {
       return activity.handler;
    }
}
