/*
 * Sends command code 1 to VideoService through its sendCommand entry point, after logging the
 * call; what the code means is defined in VideoService.
 */
package unnamed;

import android.content.Context;

import com.caltemex.obdprj.service.VideoService;

/**
 * 视频服务辅助类
 */
public class VideoServiceHelper
{
  private static final String tag = VideoServiceHelper.class.getSimpleName();

  public static void startNotification2(Context p_context)
  {
    LogUtil.error(tag, "startNotification()");
    VideoService.sendCommand(p_context, 1);
  }
}
