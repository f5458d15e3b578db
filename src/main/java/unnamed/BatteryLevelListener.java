/*
 * Handles battery threshold callbacks for a TTSService. Only the below-threshold callback can do
 * more than log, and only when the VideoSetInfo setting for stopping on low battery is on.
 */
package unnamed;

import com.tools.service.TTSService;
import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;

public final class BatteryLevelListener implements BatteryTemperatureListener {
    
    final TTSService service;
    private final VideoSetInfo info;
    
    public BatteryLevelListener(TTSService service, VideoSetInfo info) {
        this.service = service;
        this.info = info;
    }

    @Override
    public final void onBelowThreshold() {
        LogUtil.info(TTSService.getTag(), "onLevelChangeLess...");
        // With the setting off, the event is only logged; with it on, the low-battery
        // stop-recording notice is queued through TTSService.sendTextDelayed.
        if (info.isStopRecordForLowBattery()) {
            LogUtil.info(TTSService.getTag(), "info.isStopRecordForLowBattery()...");
            
            TTSService.sendTextDelayed(service, "电池电量不足，停止录制。");
        }
    }

    @Override
    public final void onAtThreshold() {
        LogUtil.info(TTSService.getTag(), "onLevelChange...");
    }

    @Override
    public final void onAboveThreshold() {
        LogUtil.info(TTSService.getTag(), "onLevelChangeMore...");
    }

}
