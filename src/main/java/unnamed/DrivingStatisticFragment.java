/*
 * Shows trip statistics in twelve text fields: counts, mileage, fuel use and drive times.
 * onCreateView inflates the layout, finds and styles each field, and makes the count row open the
 * record screen. Every onResume calls loadStatistics, which blanks the fields, builds a
 * GetTripDaliyInfo query and runs DrivingStatisticTask. That task's onPostExecute passes the
 * parsed result to showInfo, which turns each value into display text, shows "-" for missing or
 * negative values, and derives fuel per 100 of mileage.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.bean.BeanTool;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.TheDravingInfo;
import com.caltemex.obdprj.http.bean.TripDaliyInfo1Bean;

/**
 * 行车统计
 *
 */
public class DrivingStatisticFragment extends BaseFragment {
    /**
     * Package-visible so DrivingStatisticTask logs under the same tag.
     */
    static final String TAG = DrivingStatisticFragment.class.getSimpleName();
    /**
     * Replaced with the current date on every load before it is put into the query.
     */
    private String startTime = "";
    /**
     * Sent as the query's end time; the code shown never changes it from the empty string.
     */
    private String endTime = "";
    /**
     * Becomes -1 when the session supplies no object id, and is sent as the query's object id.
     */
    private int objectId;
    /**
     * Holds the last request URL built by loadStatistics, which is also logged.
     */
    private String url = "";
    /**
     * A new task is made on every load because an AsyncTask instance can be executed only once.
     */
    private DrivingStatisticTask loadTask = null;

    private  TextView drivingNumText;
    private  TextView alarmNumText;
    private  TextView theMileageText;
    private  TextView dayMileageText;
    private  TextView totalMileageText;
    private  TextView theOilText;
    private  TextView dayOilText;
    private  TextView sumOilText;
    private  TextView avgOilText ;
    private  TextView theTimeText;
    private  TextView dayDravingTimeText;
    private  TextView totalDravingTimeText;
    View drivingNumLayout;
    public static int counter = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_driving_statistic_view, container, false);
        drivingNumText = view.findViewById(R.id.textView_the_draving_num);
        alarmNumText = view.findViewById(R.id.textView_alarm_num);
        theMileageText = view.findViewById(R.id.textView_the_mileage);
        dayMileageText = view.findViewById(R.id.textView_day_mileage);
        totalMileageText = view.findViewById(R.id.textView_total_mileage);
        theOilText = view.findViewById(R.id.textView_the_resule_oil);
        dayOilText = view.findViewById(R.id.textView_day_resule_oil);
        sumOilText = view.findViewById(R.id.textView_sum_oil);
        avgOilText  = view.findViewById(R.id.textView_avg_oil);
        theTimeText = view.findViewById(R.id.textView_the_time);
        dayDravingTimeText = view.findViewById(R.id.textView_day_draving_time);
        totalDravingTimeText = view.findViewById(R.id.textView_total_draving_time);
        // Every statistic field gets the same large text style.
        TextStyler.create(activity).applyLargeStyle(drivingNumText);
        TextStyler.create(activity).applyLargeStyle(alarmNumText);
        TextStyler.create(activity).applyLargeStyle(theMileageText);
        TextStyler.create(activity).applyLargeStyle(dayMileageText);
        TextStyler.create(activity).applyLargeStyle(totalMileageText);
        TextStyler.create(activity).applyLargeStyle(theOilText);
        TextStyler.create(activity).applyLargeStyle(dayOilText);
        TextStyler.create(activity).applyLargeStyle(sumOilText);
        TextStyler.create(activity).applyLargeStyle(avgOilText);
        TextStyler.create(activity).applyLargeStyle(theTimeText);
        TextStyler.create(activity).applyLargeStyle(dayDravingTimeText);
        TextStyler.create(activity).applyLargeStyle(totalDravingTimeText);
        drivingNumLayout = view.findViewById(R.id.linear_draving_num);
        // A tap on the driving count row opens the driving record screen.
        drivingNumLayout.setOnClickListener(new DrivingRecordClickListener(this));

        return view;
    }

    /**
     * These hooks are empty because all view setup happens in onCreateView.
     */
    @Override
    protected final void initViews() {

    }

    @Override
    protected final void bindListeners() {

    }

    @Override
    protected final void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the figures whenever the fragment comes back to the
        // foreground.
        loadStatistics();
    }

    /**
     * Needs onCreateView to have run first, because the first step writes into the text fields it
     * found.
     */
    public final void loadStatistics(){
        // Blanking first means stale figures never show while the request runs, and fields the
        // result leaves untouched keep the "-".
        showInfo(null);
        objectId = UserSessionManager.getObjectIdOrDefault(-1);

        String userName = UserSession.getUserName();
        // The start of the query is today's date as AppUtils.getCurrentDate formats it.
        startTime = AppUtils.getCurrentDate();
        TripDaliyInfo1Bean tripInfo = new TripDaliyInfo1Bean();
        tripInfo.setFunType("GetTripDaliyInfo");
        tripInfo.setObjectID(objectId);
        tripInfo.setStartTime(startTime);
        tripInfo.setEndTime(endTime);
        tripInfo.setUserName(userName);

        // The bean is URL-encoded with the default encoding and appended to the base URL as the
        // query string.
        String params = BeanTool.toURLEncoder(tripInfo,
                NetConfig.getDefaultEncoding());
        url = PersonalUrls.getTerminalControlFourthUrl()
                + params;

        LogUtil.error(TAG, "initTheDay url " + url);

        loadTask = new DrivingStatisticTask( this, activity);

        // The response comes back through DrivingStatisticTask.onPostExecute on the UI thread,
        // which calls showInfo.
        loadTask.execute(url);
    }

    /**
     * A null argument resets every field to "-"; otherwise each field is filled from the matching
     * getter.
     */
    void showInfo(TheDravingInfo theDraving) {
        if (theDraving == null) {
            drivingNumText.setText("-");
            alarmNumText.setText("-");
            theMileageText.setText("-");
            dayMileageText.setText("-");
            totalMileageText.setText("-");
            theOilText.setText("-");
            dayOilText.setText("-");
            sumOilText.setText("-");
            avgOilText.setText("-");

            theTimeText.setText("-");
            dayDravingTimeText.setText("-");
            totalDravingTimeText.setText("-");

        } else {

            // A negative count shows "-"; otherwise the number gets the 次 suffix, so 3 becomes
            // "3次".
            if (theDraving.getThe_draving_num() < 0) {
                drivingNumText.setText("-");
            } else {
                drivingNumText.setText(String.valueOf(theDraving.getThe_draving_num()) + "次");
            }

            if (theDraving.getAlarm_num() < 0) {
                alarmNumText.setText("-");
            } else {
                alarmNumText.setText(String.valueOf(theDraving.getAlarm_num()) + "次");
            }


            // Each raw value goes through formatValue, so null, empty, "null" or negative text
            // shows as "-".
            theMileageText.setText(formatValue(String.valueOf(theDraving.getThe_mileage())));
            dayMileageText.setText(formatValue(String.valueOf(theDraving.getDay_mileage())));
            totalMileageText.setText(formatValue(String.valueOf(theDraving.getTotal_mileage())));

            theOilText.setText(formatValue(String.valueOf(theDraving.getThe_resule_oil())));
            dayOilText.setText(formatValue(String.valueOf(theDraving.getDay_resule_oil())));
            // The same avg_oil value fills this field and is the numerator of the per-100 figure
            // below.
            sumOilText.setText(formatValue(String.valueOf(theDraving.getAvg_oil())));

            // 计算平均百公里油耗
            if (theDraving.getTotal_mileage()!=null&&theDraving.getAvg_oil()!=null){
                // A mileage of zero or less shows 0 and avoids a division by zero. If either value
                // is null, the field keeps its earlier text, normally "-". Non-numeric text makes
                // Float.parseFloat throw NumberFormatException.
                if (Float.parseFloat(theDraving.getTotal_mileage()) <= 0) {
                    avgOilText.setText(String.valueOf(0));
                } else {
                    // The per-100 figure is fuel divided by mileage times 100; for example,
                    // avg_oil "6.3" and mileage "90" give 6.3 / 90 × 100 = 7.0.
                    Float oneHundredMileageOilConsumption = Float.parseFloat(theDraving.getAvg_oil())
                            / Float.parseFloat(theDraving.getTotal_mileage()) * 100;

                    String oil = AppUtils.formatOneDecimal(oneHundredMileageOilConsumption);
                    avgOilText.setText(oil);
                }
            }

            // AppUtils.formatHoursMinutes turns each raw time value into its display text.
            theTimeText.setText(AppUtils.formatHoursMinutes(theDraving.getThe_time()));
            dayDravingTimeText.setText(AppUtils.formatHoursMinutes(theDraving.getDay_draving_time()));
            totalDravingTimeText.setText(AppUtils.formatHoursMinutes(theDraving.getTotal_draving_time()));

        }

    }


    /**
     * String.valueOf on a null String returns "null", so that text counts as missing along with
     * null and "". A parsed negative gives "-", so "-2.5" shows "-" and "12.3" stays "12.3".
     * Non-numeric text makes Double.valueOf throw NumberFormatException.
     */
    private static String formatValue(String value) {
        if (value == null || value.equals("") || value.equals("null")) {
            return "-";
        }
        if (Double.valueOf(value) < 0) {
            value = "-";
        }
        return value;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
