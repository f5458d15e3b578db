/*
 * Shows a car number and a date and starts QueryCostTask with the request URL each time the screen
 * resumes; the task reaches the two text views through the static getters. The delete image closes
 * the screen, and leaving plays a slide-out animation.
 */
package com.caltemex.obdprj.ui.tmp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltemex.obdprj.R;

import unnamed.QueryCostTask;

/**
 * 消费情况查询
 */
public class QueryCostActivity extends Activity implements View.OnClickListener {

    private TextView carNumberText;
    private TextView dateText;
    private ImageView deleteButton;

    String requestUrl = "";
    /**
     * Null until onResume has run, since the views are looked up there rather than in onCreate.
     */
    public static TextView getCarNumberText(QueryCostActivity instance) {
        return instance.carNumberText;
    }

    public static TextView getDateText(QueryCostActivity instance) {
        return instance.dateText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.query_cost);
    }

    @Override
    protected void onResume() {
        super.onResume();
        carNumberText = (TextView) findViewById(R.id.textView_carNum_content);
        dateText = (TextView) findViewById(R.id.textView_dateContent);

        deleteButton = (ImageView) findViewById(R.id.imageview_delete);
        deleteButton.setOnClickListener(this);
        //获取消费情况
        requestUrl = "http:..........................................";
        // A new task is started on every resume, including returns from other screens.
        new QueryCostTask(this).execute(requestUrl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_delete:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 0 gives the entering activity no animation, while this one exits with
        // tools_slip_out_right.
        overridePendingTransition(0,R.anim.tools_slip_out_right);
    }
}
