/*
 * Downloads an update package and opens the system installer when the download finishes.
 * startDownload picks the target file under the available storage path, shows a cancelable
 * horizontal progress dialog and starts a background thread running run. That thread copies the
 * HTTP body into the file and posts message 1 to DownloadHandler after each chunk and message 2
 * once it ends. The volatile fields are shared between the two threads: cancelled is checked
 * before each read, and completed and failed are set before message 2 so onDownloadFinished can
 * pick its outcome.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.caltemex.obdprj.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：进度对话框显示下载进度，取消或关闭对话框即停止下载；
 * 下载完成后打开安装界面。安装包保存在存储路径下的 carlife/download 目录。
 */
public class DownloadDialog implements Runnable {

    private static final String TAG = DownloadDialog.class.getSimpleName();

    final Activity activity;

    ProgressDialog progressDialog = null;

    /** 已下载的百分比（0-100），由下载线程更新。 */
    volatile int progress = 0;

    /** 取消或关闭了对话框。 */
    volatile boolean cancelled = false;

    private final DownloadHandler handler = new DownloadHandler(this);

    private String url = null;
    private File apkFile = null;
    private volatile boolean completed = false;
    /** 下载没有完成，也不是用户取消的。 */
    private volatile boolean failed = false;

    public DownloadDialog(final Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示进度对话框，并在后台线程中下载 url 指向的安装包。
     */
    public final void startDownload(final String url) {
        LogUtil.error(TAG, "startDownload():url:" + url);
        this.url = url;

        String storagePath = new StorageHelper(activity).getAvailablePath();
        // With no usable storage, no dialog is shown and no thread is started.
        if (storagePath == null) {
            PromptDialog.getInstance(activity).show(R.drawable.tools_prompt_error, "存储卡不可用，无法下载");
            return;
        }
        // The file name is the text after the last '/', so "a/b/app.apk" gives "app.apk"; a URL
        // without '/' gives lastIndexOf -1 and the whole string becomes the name.
        String name = url.substring(url.lastIndexOf('/') + 1);
        apkFile = new File(storagePath + StoragePaths.getCarlifeDir() + "/download", name);

        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(true);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new CancelFlagClickListener(this));
        progressDialog.setOnDismissListener(new DismissFlagListener(this));
        progressDialog.show();

        new Thread(this).start();
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            File dir = apkFile.getParentFile();
            // mkdirs creates missing parent folders too; if it fails, opening the FileOutputStream
            // throws and the download ends as failed.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(NetConfig.getConnectTimeout());
            connection.setReadTimeout(NetConfig.getReadTimeout());
            int responseCode = connection.getResponseCode();
            LogUtil.error(TAG, "run():responseCode:" + responseCode);
            // Only a 200 response writes the file; any other code leaves completed false, so
            // failed becomes true below.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                long length = connection.getContentLength();
                long count = 0;
                in = connection.getInputStream();
                out = new FileOutputStream(apkFile);
                byte[] buffer = new byte[4096];
                int read;
                // cancelled is tested before each read, so a cancel stops the copy after at most
                // one more 4096-byte chunk.
                while (!cancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    count += read;
                    // getContentLength returns -1 when the server sends no length; then progress
                    // stays 0 and no progress messages are sent.
                    if (length > 0) {
                        // count is a long, so count * 100 cannot overflow; for example 2048 of
                        // 8192 bytes gives 25.
                        progress = (int) (count * 100 / length);
                        handler.sendEmptyMessage(1);
                    }
                }
                // A known length must match the bytes received, so a stream that ends early is
                // treated as incomplete; with an unknown length, any end of stream counts as
                // complete.
                completed = !cancelled && (length <= 0 || count == length);
            }
        } catch (Exception e) {
            LogUtil.printException(e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                LogUtil.printException(e);
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Exceptions leave completed false, so any run that was not cancelled and did not complete
        // is marked failed.
        failed = !completed && !cancelled;
        LogUtil.error(TAG, "run():completed:" + completed + ",cancelled:" + cancelled);
        // Message 2 is sent on every path, including after an exception, so the UI thread always
        // gets a finish message.
        handler.sendEmptyMessage(2);
    }

    /**
     * 下载结束（UI 线程）：完成时打开安装界面；失败时提示并删除不完整的文件。
     */
    final void onDownloadFinished() {
        if (completed) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            // A new-task flag lets the installer start as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return;
        }
        // The partial file is deleted both on cancel and on failure, but only a failure shows a
        // prompt.
        apkFile.delete();
        if (failed) {
            PromptDialog.getInstance(activity).show(R.drawable.tools_prompt_error, "下载失败，请重试");
        }
    }
}
