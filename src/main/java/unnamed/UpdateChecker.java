/*
 * Checks a server for a newer app version and offers to download it. startCheck launches a
 * CheckVersionTask, which writes newVersion and updateUrl back onto this object and calls
 * showUpdateDialog. The confirm button then hands updateUrl to a DownloadDialog. isUpgrade2 and
 * parseVersionArray2 compare dotted version strings numerically, part by part.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.caltemex.obdprj.R;

public class UpdateChecker {

    static final String TAG = UpdateChecker.class.getSimpleName();

    Activity activity = null;

    private NetworkAsyncTask task;

    /**
     * newVersion and updateUrl stay null until CheckVersionTask fills them from the server reply.
     */
    String newVersion = null;
    String updateUrl = null;
    /**
     * Installed version, read once in the constructor; it is the baseline for isUpgrade2.
     */
    String appVersion = null;

    /**
     * Shared prompt dialog for the checking and already-latest messages of user-started checks.
     */
    PromptDialog prompt;


    public UpdateChecker(final Activity app) {
        super();

        if (app == null) {

            // Fails fast, because every dialog and the version lookup need this activity.
            throw new NullPointerException("app == null");
        }

        this.activity = app;

        appVersion = new AppInfo(app).getVersion();

        LogUtil.error(TAG, "appVersion:" + appVersion);

        prompt = new PromptDialog(app);
        prompt.setIcon(R.drawable.tools_prompt);
    }


    /**
     * 判断字符串是否为空
     * 
     * @param str
     * @return
     */
    private static boolean isEmptyString2(final String str) {
        // True for null or zero length.
        boolean bResult = false;

        if (str == null) {

            bResult = true;
        } else if (str.length() <= 0) {

            bResult = true;
        }

        return bResult;
    }


    /**
     * 检测更新。
     */
    public final void startCheck(final int checkType) {
        // 1: check started by the user
        if (checkType == 1) {
            prompt.setMessage("正在检测版本!");
            prompt.show();
        }

        // A new task is created on each call; the field keeps only the latest one.
        task = new CheckVersionTask(this, activity, checkType);
        task.execute(new String[]{""});
    }


    /**
     * 判断给定的版本是否为新增的版本
     * 
     * @param oldVersion
     * @param newVersion
     * @return
     */
    protected static boolean isUpgrade2(final String oldVersion, String newVersion) {
        boolean isUpdate = false;

        LogUtil.error(TAG, "isUpgrade():oldVersion:" + oldVersion + ",newVersion:" + newVersion);

        // Text before the digit ahead of the first dot is dropped, e.g. 'V1.2.3' becomes '1.2.3';
        // a dot at index 0 leaves the string unchanged.
        if (newVersion != null) {
            final int nIndex = newVersion.indexOf(".");

            if (nIndex > 0) {
                newVersion = newVersion.substring(nIndex - 1);
            }
        }

        LogUtil.error(TAG, "get newVersion:" + newVersion);

        // 先将两个版本号转为相应的数字数组，再比较。

        final int[] oldVersionArray = parseVersionArray2(oldVersion);
        final int[] newVersionArray = parseVersionArray2(newVersion);

        // A null or empty version on either side leaves isUpdate false.
        if ((oldVersionArray != null) && (newVersionArray != null)) {

            if ((oldVersionArray.length > 0) && (newVersionArray.length > 0)) {

                if (oldVersionArray.length != newVersionArray.length) {

                    LogUtil.error(TAG, "长度不一样。");
                } else {

                    LogUtil.error(TAG, "长度一样。");
                }

                // Missing trailing parts count as 0, so old '1.2.0' and new '1.2' compare equal
                // and give false.
                final int nLength = Math.max(oldVersionArray.length, newVersionArray.length);

                for (int n = 0; n < nLength; n++) {
                    final int newPart = n < newVersionArray.length ? newVersionArray[n] : 0;
                    final int oldPart = n < oldVersionArray.length ? oldVersionArray[n] : 0;

                    // The first differing part decides: with old 1.2.9 and new 1.10, part 1
                    // compares 10 with 2, so the result is true.
                    if (newPart != oldPart) {

                        if (newPart > oldPart) {

                            isUpdate = true;

                            LogUtil.error(
                                    TAG,
                                    "新的大于旧的 --- newVersionArray[n]:" + newPart
                                            + ",oldVersionArray[n]:" + oldPart);
                        } else if (newPart < oldPart) {

                            isUpdate = false;
                        }

                        break;
                    }
                }
            }
        }

        LogUtil.error(TAG, "isUpdate:" + isUpdate);

        if (isUpdate) {

            LogUtil.error(TAG, "发现新版本。");
        } else {

            LogUtil.error(TAG, "无新版本。");
        }

        return isUpdate;
    }


    /**
     * 将一个用小数点分割的字符串转成数字数组
     * 
     * @param version
     * @return
     */
    private static int[] parseVersionArray2(final String version) {
        int[] numberArray = null;

        LogUtil.error(TAG, "parseVersionArray():version:" + version);

        boolean isValidate = true;

        // Null or empty input returns null.
        if (isEmptyString2(version)) {

            isValidate = false;

            LogUtil.printTrace("isEmptyString(version) == true");
        }

        if (isValidate) {

            // 以小数点分隔字符串。

            final String[] versionStringArray = version.split("\\.");

            if (versionStringArray != null) {
                final int nLength = versionStringArray.length;

                LogUtil.error(TAG, "versionStringArray length:" + nLength);

                numberArray = new int[nLength];

                try {
                    for (int n = 0; n < nLength; n++) {
                        // A non-numeric or overflowing part throws. The exception is caught and
                        // the array is still returned, with that part and all after it left at 0,
                        // e.g. '1.x.3' gives [1, 0, 0].
                        numberArray[n] = Integer.valueOf(versionStringArray[n]);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return numberArray;
    }


    /**
     * 弹出更新对话框
     * 
     * @param message
     */
    protected final void showUpdateDialog(final String message) {

        // An empty message shows nothing.
        if (isEmptyString2(message)) {

            return;
        }

        final AlertDialogBuilder builder = new AlertDialogBuilder(activity);

        builder.setTitle("新版本提示");

        builder.setMessage(message);

        builder.setCancelable(false);

        builder.setPositiveButton("确认", new ConfirmUpdateListener(this));

        builder.setNegativeButton("取消", new CancelUpdateListener(this));

        final Dialog dialog = builder.create();

        dialog.show();
    }
}
