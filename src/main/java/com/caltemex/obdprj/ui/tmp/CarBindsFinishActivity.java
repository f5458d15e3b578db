/*
 * Last screen of a car-binding flow. It shows a title and a finish text, and it hides the function
 * button. It registers itself with CarBindsActivityManager in onCreate. Tapping the finish text
 * asks that manager to finish the activities it holds. Each time the screen resumes it shows a
 * toast if no network is available, and the back key closes it with a slide-out animation.
 */
package com.caltemex.obdprj.ui.tmp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.common.activitymamager.CarBindsActivityManager;

import unnamed.AppUtils;
import unnamed.BackClickListener2;

public class CarBindsFinishActivity extends Activity implements View.OnClickListener {

    private ImageView backButton;
    private ImageView functionButton;
    private TextView titleView;
    private TextView finishText;

    @Override
    protected void onCreate(Bundle arg0) {

        super.onCreate(arg0);
        setContentView(R.layout.car_binds_finish_view);

        titleView = ((TextView)findViewById(R.id.TextView_title));
        backButton = ((ImageView) findViewById(R.id.imageView_back));
        functionButton = ((ImageView) findViewById(R.id.imageView_function));
        finishText = (TextView)findViewById(R.id.textView_car_finish);

        titleView.setText(getString(R.string.carBind));
        backButton.setOnClickListener(new BackClickListener2(this));
        finishText.setOnClickListener(this);
        // GONE, not INVISIBLE, so the hidden function button takes no space in the title bar.
        functionButton.setVisibility(View.GONE);
        // add activity to list
        CarBindsActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // The check runs on every resume, not only on first creation, so returning to this screen
        // repeats the warning while the network is still down.
        if(!AppUtils.isNetworkAvailable(CarBindsFinishActivity.this)) {
            Toast.makeText(CarBindsFinishActivity.this,"\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u67e5\u770b\u7f51\u7edc\u8fde\u63a5\uff01",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.textView_car_finish:
                // This activity added itself to the manager in onCreate, so it is among the
                // activities the manager is asked to finish.
                CarBindsActivityManager.getInstance().finishAllActivities();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // This is called after super.onBackPressed has finished the activity, which is when the
        // close animation can be changed. 0 gives no enter animation for the screen shown next,
        // and the closing screen slides out to the right.
        overridePendingTransition(0,R.anim.tools_slip_out_right);
    }
}
