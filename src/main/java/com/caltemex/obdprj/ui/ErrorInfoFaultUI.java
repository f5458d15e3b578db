/*
 * Shows the stored fault records whose type id arrives in the typeId intent extra. initControl
 * reads the extra and onCreate finds the list view. On every resume, onResume queries
 * FaultScanErrorDao, copies each cursor row into a FaultScanResponseBean, closes the cursor and
 * the database, and sets a fresh adapter.
 */
package com.caltemex.obdprj.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.FaultScanResponseBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitleBar;
import unnamed.LogUtil;
import unnamed.FaultInfoAdapter;
import unnamed.FaultScanErrorDao;
import unnamed.ErrorInfoCloseListener;

public class ErrorInfoFaultUI extends AbsUI {

	/**
	 * 调试使用的Log
	 */
	private static final String TAG = ErrorInfoFaultUI.class.getSimpleName();
	protected TitleBar titleBarHelper;
	private ListView faultListView;
	private String faultTypeId;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_fault_view);
		faultListView = (ListView) findViewById(R.id.listView_scan_history);
	}

	@Override
	protected void initControl() {
		titleBarHelper = new TitleBar();

		Intent intent = getIntent();
		// faultTypeId must be set here before onResume passes it to the query.
		faultTypeId = intent.getStringExtra("typeId");
	}

	@Override
	protected void initControlEvent() {
	}

	@Override
	protected void initMember() {
		super.addFUI(R.id.titleBar, titleBarHelper);
	}

	@Override
	public void onAttachedToWindow() {
		titleBarHelper.setTitle("故障信息");

		super.setViewVisibility(titleBarHelper.getBackButton(), true);
		titleBarHelper.getBackButton().setBackgroundResource(R.drawable.tools_btn_back);
		titleBarHelper.getBackButton().setOnClickListener(
				new ErrorInfoCloseListener(this));

		super.onAttachedToWindow();
	}

	protected void onResume() {
		super.onResume();

		// 从数据库中获取数据
		List list = null;
		FaultScanErrorDao dao = new FaultScanErrorDao(ui);
		Cursor c = dao.queryErrorsByTypeId(faultTypeId);

		LogUtil.info("FaultScanResponseBean-----c", c.getCount() + "");

		// When the query returns no rows, the list stays null and the adapter receives null.
		if (c.getCount() > 0) {
			list = new ArrayList();

			while (c.moveToNext()) {
				FaultScanResponseBean faultScanResponseBean = new FaultScanResponseBean();
				faultScanResponseBean.setId(c.getInt(c.getColumnIndex("id")));
				faultScanResponseBean.setTypeId(c.getString(c
						.getColumnIndex("typeId")));
				faultScanResponseBean.setErrorCode(c.getString(c
						.getColumnIndex("errorCode")));
				faultScanResponseBean.setContent(c.getString(c
						.getColumnIndex("errorinfo")));
				faultScanResponseBean.setRcvTime(c.getString(c
						.getColumnIndex("RcvTime")));
				list.add(faultScanResponseBean);
			}
		}

		// The cursor is closed only after all rows are read, and before the database is closed.
		c.close();
		dao.queryFaultScanErrors();
		dao.database.close();

		// A new adapter is built on each resume, so the list reflects the current database
		// contents.
		FaultInfoAdapter fAdapter = new FaultInfoAdapter(this, list);
		faultListView.setAdapter(fAdapter);
	}

	public void onBackPressed() {
		super.onBackPressed();
	}
}
