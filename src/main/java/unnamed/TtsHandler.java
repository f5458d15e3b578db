/*
 * Speaks queued text for a TTSService. Each message with what 1 carries its text under "text". The
 * text is broadcast to the recorder screen, then played and stopped, and then the service is told
 * playback finished. The storage-full notice may instead end with a broadcast alone.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.autonavi.cvc.lib.tts.TTS;
import com.tools.service.TTSService;
import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.sqlite.bean.VideoRecordInfo;

import java.util.List;

public final class TtsHandler extends Handler {
    
    final TTSService service;
    
    public TtsHandler(TTSService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        
        if (msg.what == 1) {
            // A message without "text" makes the equals check below throw, so senders must set it.
            final String text = msg.getData().getString("text");
            LogUtil.info(TTSService.getTag(), "text--->" + text);
            final Intent intent = new Intent();
            intent.setAction("com.caltemex.obdprj.ui.MediaRecorderUI");
            
            //如果是存储卡空间不足的报警
            if (text.equals("存储卡剩余空间不足，停止录制。")) {
                List<VideoRecordInfo> records = SQLiteSingle.getInstance().queryAll(VideoRecordInfo.class);
                int size = 0;
                if (records != null) {
                    size = records.size();
                }
                LogUtil.info(TTSService.getTag(), "size--->" + size);
                // With at least two stored records the broadcast carries 2, and nothing is spoken
                // or reported finished. With 0 or 1 records, the text plays as usual.
                if (size >= 2) {
                    //发送广播
                    intent.putExtra("MediaRecorderUI", 2);
                    service.sendBroadcast(intent);
                    return;
                }
            }
            
            LogUtil.info(TTSService.getTag(), "text--->" + text);
            //发送广播
            intent.putExtra("MediaRecorderUI", 1);
            intent.putExtra("showPrompt", text);
            service.sendBroadcast(intent);
            // The sleeps block this handler's thread for about six seconds per message, so later
            // messages wait; interruptions are ignored.
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
            TTS.play(text, ResourceConfig.getResourceTimeout());
            try {
                Thread.sleep(5000);
            } catch (Exception e) {
            }
            TTS.stop();
            
            TTSService.onPlayFinished(service.playState);
        }
    }

}
