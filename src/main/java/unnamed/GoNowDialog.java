/*
 * Shows a dialog that calculates a route from a start point to a Poi, then lets the user navigate
 * now or view other routes. newInstance packs both points into the arguments, and onCreate reads
 * them back. onCreateView builds the views with both action buttons disabled, makes sure the
 * NavigationFUI route engine exists, and runs a RouteRequestTask. requestRoute registers a
 * RouteStatusListener for this dialog and asks the engine for a route. handleRouteResult fills in
 * the address, time, distance and road names, and enables the buttons only for a route with a
 * positive distance. onDestroy cancels the task, drops pending handler work and detaches the route
 * listener.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.search.core.LatLonPoint;
import com.tools.map.Poi;
import com.tools.map.RouteBean;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.NaviOtherRouteUI;
import com.caltemex.obdprj.ui.NavigationFUI;
import com.caltemex.obdprj.ui.NavigationUI;

/**
 * Dialog Go Now
 *
 */
public class GoNowDialog extends BaseDialogFragment {

    /**
     * TAG for log
     */
    public static final String TAG = GoNowDialog.class.getSimpleName();


    /**
     * root layout
     */
    private LinearLayout rootLayout = null;

    /**
     * close button
     */
    private Button closeButton = null;

    /**
     * Other route button
     */
    Button otherRouteButton = null;

    /**
     * Go Button
     */
    Button goButton = null;

    /**
     * Start Point
     */
    LatLonPoint startPoint;

    /**
     * End point
     */
    Poi poi;

    /**
     * Address
     */
    TextView addressText;

    /**
     * Distance
     */
    TextView distanceText;

    /**
     * Time
     */
    TextView timeText;

    /**
     * Checkpoints
     */
    TextView passText;

    /**
     * Task
     */
    protected AbsTaskHttpWait routeTask;

    /*
     * route
     */
    protected RouteBean routeBean = null;

    /**
     * whether requesting or not
     */
    boolean requesting = false;

    /**
     * Handler
     */
    Handler handler = new RouteMessageHandler(this);

    /**
     * Timeout Task
     */
    Runnable timeoutTask = new RouteTimeoutTask(this);


    /**
     * Creates a new instance with a given start point and end point
     *
     * @param mLatLonPoint start Point
     * @param mPoiBean     end point
     * @return the new dialog
     */
    public static GoNowDialog newInstance(LatLonPoint mLatLonPoint, Poi mPoiBean) {
        // Both points travel in the arguments bundle rather than in fields, so they are available
        // again when the framework recreates the fragment; onCreate expects this bundle to be
        // present.
        final GoNowDialog mDialog = new GoNowDialog();
        final Bundle mBundle = new Bundle();
        mBundle.putParcelable("startPoint", mLatLonPoint);
        mBundle.putParcelable("poiBean", mPoiBean);
        mDialog.setArguments(mBundle);
        return mDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.error(TAG, "onCreate");
        // The arguments are read before super.onCreate, so poi and startPoint are already set when
        // the base class runs its own creation steps.
        poi = getArguments().getParcelable("poiBean");
        startPoint = getArguments().getParcelable("startPoint");
        if (poi != null) {
            LogUtil.error(TAG, "" + TAG + " onCreate poiBean " + poi.getAddress() + "," + poi.getTitle());
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initData() {
    }

    /**
     * Opens the other routes screen for the given destination and start point
     */
    static void showOtherRoutes(GoNowDialog dialog, Poi poi, LatLonPoint point) {
        // If either the destination or the start point is null, nothing happens and the dialog
        // stays open.
        if (poi != null && point != null) {
            dialog.dismiss();
            NaviOtherRouteUI.start(dialog.activity, poi, point);
        }
    }

    /**
     * Starts navigation to the given destination, reusing a running navigation screen if there is one
     */
    static void startNavigation(GoNowDialog dialog, Poi poi) {
        if (poi != null) {
            // With no naviHandler set, a new navigation screen is started for the Poi. Otherwise
            // the destination goes to the existing handler as a "lat,lng" string, so latitude 31.2
            // and longitude 121.5 become "31.2,121.5", and finishAll is called after the dialog is
            // dismissed.
            if (NavigationFUI.naviHandler == null) {
                dialog.dismiss();
                NavigationUI.startWithPoi(dialog.activity, poi, true);
            } else {
                final Message msg = new Message();
                msg.what = 69906;
                msg.obj = poi.getPoint().getLatitude() + "," + poi.getPoint().getLongitude();
                NavigationFUI.naviHandler.sendMessage(msg);
                dialog.dismiss();
                NavigationUI.finishAll();
            }
        }
    }

    /**
     * Wraps the status in a message for the handler, so it is processed when the handler
     * dispatches it rather than on the caller's stack; the handler field is null once onDestroy
     * has run.
     */
    public final void postStatus(String status) {
        final Message msg = new Message();
        msg.what = 69905;
        msg.obj = status;
        handler.sendMessage(msg);
    }

    /**
     * Does nothing unless both engine objects exist. The listener is set before the request so
     * that the engine's status reports reach this dialog.
     */
    static void requestRoute(GoNowDialog dialog, LatLonPoint start, LatLonPoint end) {
        LogUtil.error(TAG, "" + TAG + " requestRoute ");
        if (NavigationFUI.tbt != null && NavigationFUI.frameTbt != null) {
            // The engine arrays hold longitude first: a start at latitude 31.2, longitude 121.5
            // becomes {121.5, 31.2}.
            double[] startCoords = {start.getLongitude(), start.getLatitude()};
            double[] endCoords = {end.getLongitude(), end.getLatitude()};
            NavigationFUI.frameTbt.setOnRouteListener(new RouteStatusListener(dialog));
            NavigationFUI.tbt.requestRouteWithStart(7, 4, 1, startCoords, 1, endCoords, 0, null);
        }
    }

    /**
     * Shows the result of a route calculation; status "1" means success, other values are error codes
     */
    static void handleRouteResult(GoNowDialog dialog, String status) {
        // When routeTask is null the result is ignored entirely; otherwise every branch, success
        // or error, ends by cancelling routeTask.
        if (dialog.routeTask != null) {
            if (status.equals("1")) {
                // The bean is created once with zero distance and time and is reused for later
                // results.
                if (dialog.routeBean == null) {
                    dialog.routeBean = new RouteBean("", "", 0.0F, 0.0F, null);
                }
                int[] routeIds = NavigationFUI.tbt.getAllRouteID();
                if (routeIds != null) {
                    int length = routeIds.length;
                    LogUtil.error(TAG, "" + TAG + " routenumbers" + length);
                    if (routeIds != null && length > 0) {
                        // The first route ID is selected, and the length, time and segment data
                        // read below all come from that selected route.
                        NavigationFUI.tbt.selectRoute(routeIds[0]);
                        int routeLength = NavigationFUI.tbt.getRouteLength();
                        int routeTime = NavigationFUI.tbt.getRouteTime();
                        StringBuffer buffer = new StringBuffer();
                        int segNum = NavigationFUI.tbt.getSegNum();
                        LogUtil.error(TAG, "" + TAG + " segNum " + segNum);
                        // only the first ten segments are used for the road names
                        if (segNum > 10) {
                            segNum = 10;
                        }
                        for (int i = 0; i < segNum; i++) {
                            String roadName = NavigationFUI.tbt.getLinkRoadName(i, 1);
                            if (roadName != null) {
                                LogUtil.error(TAG, "" + TAG + " roadName " + roadName);
                                // Skips a name already contained anywhere in the text built so
                                // far: segments "A Rd", "B Rd", "A Rd" give "A Rd,B Rd,", which
                                // keeps the trailing comma.
                                if (!buffer.toString().contains(roadName)) {
                                    buffer.append(roadName + ",");
                                }
                            }
                        }
                        dialog.routeBean.setPassPointName(buffer.toString());
                        dialog.routeBean.setDistance(routeLength);
                        dialog.routeBean.setTime(routeTime);
                    }
                }
                Poi target = dialog.poi;
                if (target != null) {
                    String address = target.getAddress();
                    // A null or empty address is replaced by a fixed fallback text before display.
                    String shownAddress = address == null || address.equals("") ? "未知地址" : address;
                    dialog.addressText.setText("" + shownAddress);
                    if (dialog.routeBean != null) {
                        dialog.timeText.setText("" + MapUtil.formatDuration(dialog.routeBean.getTime()));
                        dialog.distanceText.setText("" + MapUtil.formatDistance(dialog.routeBean.getDistance()));
                        dialog.passText.setText("途经点: " + dialog.routeBean.getPassPointName());
                        // The buttons stay disabled when no route data could be read, because the
                        // bean then keeps its zero distance.
                        if (dialog.routeBean.getDistance() > 0.0F) {
                            setButtonEnabled(dialog.goButton, true);
                            setButtonEnabled(dialog.otherRouteButton, true);
                        }
                    }
                }
            } else if (status.equals("2")) {
                // Each listed failure status maps to its own fixed message; any other status, such
                // as 5, 7, 8 or 9, gets the generic message in the last branch.
                dialog.showError("网络超时");
            } else if (status.equals("3")) {
                dialog.showError("起点错误");
            } else if (status.equals("4")) {
                dialog.showError("请求协议非法");
            } else if (status.equals("6")) {
                dialog.showError("终点错误");
            } else if (status.equals("10")) {
                dialog.showError("起点找不到道路");
            } else if (status.equals("11")) {
                dialog.showError("终点找不到道路");
            } else if (status.equals("12")) {
                dialog.showError("途经点找不到道路");
            } else {
                dialog.showError("路线计算错误");
            }
            dialog.routeTask.cancel();
        }
    }

    /**
     * A null message shows nothing; otherwise a warning prompt is built with the dialog's context.
     */
    final void showError(String message) {
        if (message != null) {
            final PromptDialog mPromptDialog = new PromptDialog(context);
            mPromptDialog.setIcon(R.drawable.tools_prompt);
            mPromptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
            mPromptDialog.setMessage(message);
            mPromptDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.error(TAG, "onCreateView");

        final View mView = inflater.inflate(R.layout.ui_navigation_go_now, container, false);
        rootLayout = (LinearLayout) mView.findViewById(R.id.goNow_root);
        closeButton = (Button) mView.findViewById(R.id.buttonClose);
        otherRouteButton = (Button) mView.findViewById(R.id.buttonOtherRoute);
        goButton = (Button) mView.findViewById(R.id.buttonGo);
        addressText = (TextView) mView.findViewById(R.id.tx_navi_go_address);
        distanceText = (TextView) mView.findViewById(R.id.tx_navi_go_distance);
        timeText = (TextView) mView.findViewById(R.id.tx_navi_go_time);
        passText = (TextView) mView.findViewById(R.id.tx_navi_go_pass);
        addressText.setText("正在获取信息...");
        // Both action buttons start disabled, and only a successful handleRouteResult with a
        // positive distance enables them.
        setButtonEnabled(otherRouteButton, false);
        setButtonEnabled(goButton, false);
        closeButton.setOnClickListener(new RouteDialogClickListener(this));
        otherRouteButton.setOnClickListener(new RouteDialogClickListener(this));
        goButton.setOnClickListener(new RouteDialogClickListener(this));
        // The engine is initialized here when either part is missing, so it exists before the
        // route task starts.
        if ((NavigationFUI.tbt == null) || (NavigationFUI.frameTbt == null)) {
            LogUtil.error(TAG, "" + TAG + " NavigationFUI.initTBT()");
            NavigationFUI.initTbt(activity);
        }
        routeTask = new RouteRequestTask(this, activity);
        if (routeTask != null) {
            routeTask.execute();
        }
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The request task is stopped first. Then the timeout callback and any pending messages
        // with what 0 are removed, and the handler fields are nulled, so no queued work reaches
        // the dialog after this point.
        if (routeTask != null) {
            routeTask.cancel();
        }

        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            handler.removeMessages(0, null);
            handler = null;
            timeoutTask = null;
        }
        // The route listener was created with this dialog, so it is detached from the shared
        // engine here.
        NavigationFUI.frameTbt.setOnRouteListener(null);
        super.onDestroy();
        MapUtil.recycleView(rootLayout);
        rootLayout = null;
    }


    private static void setButtonEnabled(Button button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
        }
    }


}
