/*
 * Turns storage callbacks into a spoken warning for a TTSService. Only the unmounted callback
 * acts, and it speaks only while the static TTSService.firstReceiverEnabled flag is true.
 */
package unnamed;

import com.tools.service.TTSService;

public final class MemoryStateListener implements SdCardListener {
    
    final TTSService service;
    
    public MemoryStateListener(TTSService service) {
        this.service = service;
    }

    @Override
    public final void onMounted() {
        LogUtil.info(TTSService.getTag(), "onMemoryStateChange...");
    }

    @Override
    public final void onUnmounted() {
        LogUtil.info(TTSService.getTag(), "onMemoryLimit...");
        LogUtil.info(TTSService.getTag(), "onMemoryLimit firstReceiver--->" + TTSService.firstReceiverEnabled);
        // Clearing the shared static flag after speaking means later events only log until other
        // code sets it back to true. TtsHandler checks for this exact text.
        if (TTSService.firstReceiverEnabled) {
            TTSService.sendTextDelayed(service, "存储卡剩余空间不足，停止录制。");
            TTSService.firstReceiverEnabled = false;
        }
    }

}
