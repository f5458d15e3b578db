/*
 * Handles temperature threshold callbacks for a TTSService. Only the above-threshold callback can
 * do more than log, and only when the VideoSetInfo high-temperature stop setting is on.
 */
package unnamed;

import com.tools.service.TTSService;
import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;

public final class TemperatureLevelListener implements BatteryTemperatureObserver {
    
    final TTSService service;
    private final VideoSetInfo info;
    
    public TemperatureLevelListener(TTSService service, VideoSetInfo info) {
        this.service = service;
        this.info = info;
    }

    @Override
    public final void onBelowThreshold() {
        LogUtil.info(TTSService.getTag(), "onTemperatureChangeLess...");
    }

    @Override
    public final void onAtThreshold() {
        LogUtil.info(TTSService.getTag(), "onTemperatureChange...");
    }

    @Override
    public final void onAboveThreshold() {
        LogUtil.info(TTSService.getTag(), "onTemperatureChangeMore...");
        // With the setting on, the overheat stop-recording notice is queued through
        // TTSService.sendTextDelayed; otherwise the event is only logged.
        if (info.isTempeatureHighStop()) {
            LogUtil.info(TTSService.getTag(), "isTempeatureHighStop...");
            TTSService.sendTextDelayed(service, "电池过热，为了安全起见，停止录制。");
        }
    }

}
