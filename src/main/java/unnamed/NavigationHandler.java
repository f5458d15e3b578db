/*
 * Main-thread dispatcher for navigation events, keyed by msg.what, that turns each code into calls
 * on the navigation screen and its static guidance engine tbt. It covers map setup, turn prompts,
 * voice output, arrival, route results, start, pause, resume and stop of guidance, rerouting, GPS
 * warnings and recording. The engine calls are guarded by a null check on tbt, so messages sent
 * before the engine exists are harmless no-ops. Some cases also depend on the screen's naviStarted
 * flag, which RouteFetchTask2 sets.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.NavigationFUI;

/**
 * 这里处理导航消息
 *
 */
public final class NavigationHandler extends Handler {

    /**
     * 本处理器持有的UI引用。
     */
    final NavigationFUI navigationUI;

    /**
     * 创建本实例。
     *
     * @param navigationFUI UI引用。
     */
    public NavigationHandler(NavigationFUI navigationFUI) {
        this.navigationUI = navigationFUI;
    }

    @Override
    public final void handleMessage(Message msg) {
        String str;
        int i;
        switch (msg.what) {
            case 257:
                // Code 257 hands map initialization to the screen, so the map can be set up from a
                // posted message rather than inline.
                navigationUI.initAMap4();
                break;

            case 65792: // 更新车辆信息
                LogUtil.error(NavigationFUI.getLogTag(), NavigationFUI.getLogTag() + " handler updateCarInfo");
                break;

            case 65793: // 更新导航转向提示
                LogUtil.error(NavigationFUI.getLogTag(), NavigationFUI.getLogTag() + " handler updateNaviInfo");
                if (navigationUI.naviInfo != null) {
                    // Turn prompts are drawn only once the screen holds a navigation info object;
                    // earlier messages are dropped.
                    NavigationFUI.updateNaviInfoFor(navigationUI, navigationUI.aMap, navigationUI.naviInfo);
                }
                break;

            case 65808: // 语音播报
                LogUtil.error(NavigationFUI.getLogTag(), NavigationFUI.getLogTag() + " handler playNaviInfo");
                // Voice prompts are spoken only while navigation has started and only for
                // non-blank text, so "  " is ignored; msg.obj must be a String or the cast throws.
                if (navigationUI.naviStarted) {
                    str = (String) msg.obj;
                    if (str != null && !str.trim().equals("")) {
                        NavigationFUI.playTtsFor(navigationUI, str);
                    }
                }
                break;


            case 65809: // 到达途经点或者目的地
                String s = (String) msg.obj;
                if (s != null && !s.equals("")) {
                    // msg.obj is the arrival index as text; "0" stops guidance and hides the guide
                    // panel, while any other index such as "2" is only logged. Non-numeric text
                    // makes parseInt throw.
                    i = Integer.parseInt(s);
                    LogUtil.error(NavigationFUI.getLogTag(), NavigationFUI.getLogTag() + " handler arriveWayInfo " + i);
                    if (i == 0 && NavigationFUI.tbt != null) {
                        NavigationFUI.tbt.stopNavi();
                        NavigationFUI.hideGuideInfo(navigationUI);
                    }
                }
                break;


            case 69905: // 请求路径信息
                LogUtil.error(NavigationFUI.getLogTag(), NavigationFUI.getLogTag() + " handler requestRouteInfo");
                // The pending flag is set before the result is handed on; RouteTimeoutTask2 checks
                // this flag to decide whether to show its timeout prompt.
                NavigationFUI.setReroutePending(navigationUI, true);


                String json = (String) msg.obj;
                NavigationFUI.onReRouteResult(navigationUI, json);
                break;


            case 69908: // 开始导航
                LogUtil.error(NavigationFUI.getLogTag(), NavigationFUI.getLogTag() + " handler startNavi");
                // Guidance starts only when the screen has already marked navigation as started;
                // the car marker is added first so it exists when GPS updates begin.
                if (navigationUI.naviStarted && NavigationFUI.tbt != null) {
                    NavigationFUI.addCarMarker(navigationUI);
                    NavigationFUI.tbt.startGPSNavi();
                }
                break;

            case 69909: // 暂停导航
                LogUtil.error(NavigationFUI.getLogTag(), NavigationFUI.getLogTag() + " handler pauseNavi");
                if (NavigationFUI.tbt != null) {
                    NavigationFUI.tbt.pauseNavi();
                }
                break;

            case 69910: // 停止导航
                LogUtil.error(NavigationFUI.getLogTag(), NavigationFUI.getLogTag() + " handler stopNavi");
                navigationUI.stopNavigation();
                break;

            case 69911: // 继续导航
                LogUtil.error(NavigationFUI.getLogTag(), NavigationFUI.getLogTag() + " handler resumeNavi");
                if (NavigationFUI.tbt != null) {
                    NavigationFUI.tbt.resumeNavi();
                }
                break;

            case 69912: // 进入导航偏航请求重算状态
                LogUtil.error(NavigationFUI.getLogTag(), NavigationFUI.getLogTag() + " handler reRouteNavi");

                if (NavigationFUI.tbt != null) {
                    // When the vehicle leaves the route, guidance is paused first so no stale turn
                    // prompts play while the spoken reroute notice runs and a new route is
                    // requested.
                    NavigationFUI.tbt.pauseNavi();
                }

                NavigationFUI.playTtsFor(navigationUI, navigationUI.getResources().getString(R.string.request_reRoute));

                NavigationFUI.reroute();
                break;


            case 69913: // gps没打开
                LogUtil.error(NavigationFUI.getLogTag(), NavigationFUI.getLogTag() + " handler showOpenGPS");
                // The same guide panel is reused for GPS problems, with the started flag deciding
                // how the screen shows it.
                NavigationFUI.setGuideInfo(navigationUI, navigationUI.naviStarted, " GPS没打开 ", " 请点击这里打开...");
                break;

            case 69914: // GPS信号弱
                LogUtil.error(NavigationFUI.getLogTag(), NavigationFUI.getLogTag() + " handler showWeakGPS");
                NavigationFUI.setGuideInfo(navigationUI, navigationUI.naviStarted, " GPS信号弱 ", " 正在获取信号中...");
                break;


            case 69915: {
                // Code 69915 is sent by RouteFetchTask2 after a route has been drawn.
                navigationUI.startRecording();
            }
            break;

            default:
                // Unknown codes are only logged, but msg.obj is still cast to String, so a
                // non-String payload throws here.
                str = (String) msg.obj;
                LogUtil.error(NavigationFUI.getLogTag(), NavigationFUI.getLogTag() + " handler " + str + " status code " + msg.what);
                break;
        }
    }
}
