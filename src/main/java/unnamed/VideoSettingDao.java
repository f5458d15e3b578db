/*
 * Reads and updates the video settings record in the local VideoSetInfo table. getVideoSetInfo
 * opens the shared database if it is closed and returns the first row, or null. Each setter
 * changes one field on the object it is given, writes only that column, and prints the table
 * before and after the update. The setters never open the database themselves; getVideoSetInfo
 * leaves it open.
 */
package unnamed;

import android.util.Log;

import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.sqlite.bean.VideoSetInfo;

import java.util.List;

public class VideoSettingDao
{
  private static final String tag = VideoSettingDao.class.getSimpleName();

  public static VideoSetInfo getVideoSetInfo()
  {
    // Opens the database only when it is closed and never closes it here, so it stays open for the
    // setters that follow.
    boolean isLocalSession = !SQLiteSingle.getInstance().isOpen();
    if (isLocalSession) {
      SQLiteSingle.getInstance().open();
    }

    VideoSetInfo viInfo = null;
    List<VideoSetInfo> list = SQLiteSingle.getInstance().queryAll(VideoSetInfo.class);
    Log.i(tag, "list--->" + list);
    // Returns null for a missing or empty list; if there are several rows, only the first is
    // returned.
    if ((list == null) || (list.size() == 0)) return viInfo;
    viInfo = list.get(0);
    Log.i(tag, "list.size()--->" + list.size());
    return viInfo;
  }

  public static void setRecordTimeIndex(VideoSetInfo info, int index)
  {
    // The table is printed before and after the write so the log shows the change; info must not
    // be null.
    SQLiteSingle.getInstance().printTable(VideoSetInfo.class);
    info.setRecordTimeIndex(index);
    // The in-memory object is changed before the write, so it already holds the new index even if
    // the update does not apply.
    SQLiteSingle.getInstance().update(info, "", new String[] { "recordTimeIndex" });
    SQLiteSingle.getInstance().printTable(VideoSetInfo.class);
  }

  public static void setStopRecordForLowBattery(VideoSetInfo info, boolean isEnable)
  {
    SQLiteSingle.getInstance().printTable(VideoSetInfo.class);
    info.setStopRecordForLowBattery(isEnable);
    SQLiteSingle.getInstance().update(info, "", new String[] { "stopRecordForLowBattery" });
    SQLiteSingle.getInstance().printTable(VideoSetInfo.class);
  }

  public static void setHighTemperatureStop(VideoSetInfo info, boolean pIsTempeatureHighStop)
  {
    SQLiteSingle.getInstance().printTable(VideoSetInfo.class);
    info.setTempeatureHighStop(pIsTempeatureHighStop);
    // The column name string must match the stored field's spelling exactly, and here it differs
    // from the setter's name.
    SQLiteSingle.getInstance().update(info, "", new String[] { "isTempeatureHighStop" });
    SQLiteSingle.getInstance().printTable(VideoSetInfo.class);
  }

  public static void setSpaceLowStop(VideoSetInfo info, boolean pIsSpaceLowStop)
  {
    SQLiteSingle.getInstance().printTable(VideoSetInfo.class);
    info.setSpaceLowStop(pIsSpaceLowStop);
    SQLiteSingle.getInstance().update(info, "", new String[] { "isSpaceLowStop" });
    SQLiteSingle.getInstance().printTable(VideoSetInfo.class);
  }

  public static void setRecordNavigating(VideoSetInfo info, boolean pIsRecord)
  {
    SQLiteSingle.getInstance().printTable(VideoSetInfo.class);
    info.setRecordNavigationing(pIsRecord);
    // The column is spelled "recordNavigationing", which differs from this method's name, and the
    // string must keep that spelling.
    SQLiteSingle.getInstance().update(info, "", new String[] { "recordNavigationing" });
    SQLiteSingle.getInstance().printTable(VideoSetInfo.class);
  }

  public static void setDurableStatusBar(VideoSetInfo info, boolean pIsAlwaysOpen) {
    SQLiteSingle.getInstance().printTable(VideoSetInfo.class);
    info.setDurableStatusBar(pIsAlwaysOpen);
    SQLiteSingle.getInstance().update(info, "", new String[] { "durableStatusBar" });
    SQLiteSingle.getInstance().printTable(VideoSetInfo.class);
  }

  public static void setProfile(VideoSetInfo info, int profileValue) {
    SQLiteSingle.getInstance().printTable(VideoSetInfo.class);
    info.setProfile(profileValue);
    SQLiteSingle.getInstance().update(info, "", new String[] { "profile" });
    SQLiteSingle.getInstance().printTable(VideoSetInfo.class);
  }
}
