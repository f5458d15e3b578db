/*
 * Watches external storage. registerMountReceiver stores the listener, watch path and mount point
 * before building anything, because the SdCardReceiver and SdCardObserver it creates both take
 * this monitor. It then registers the receiver for media mount, unmount, eject, removal, scanner
 * and checking broadcasts, and starts the observer on the watch path. Separately, isLowSpace
 * checks the free space at the mount point through StorageHelper and StatFs.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.StatFs;

public class SdCardMonitor {

	private Context context = null;
	
	private String mountPoint = "";
	
	/**
	 * The free-space limit is in kilobytes: 512000 KB, which is 500 MB. isLowSpace compares its KB
	 * figure against it.
	 */
	private long memoryLimit = 500 * 1024;
	
	public SdCardListener listener;
	
	SdCardObserver observer = null;
	
	String watchPath;
	
	static final String TAG = SdCardMonitor.class.getSimpleName();
	
	public SdCardMonitor(final Context context) {
		super();
		this.context = context;
	}
	
	public final BroadcastReceiver registerMountReceiver(SdCardListener listener, String watchPath, String mountPoint) {
        LogUtil.info(TAG, "registerSDCardReceiver");
        
        this.listener = listener;
        
        this.watchPath = watchPath;
        
        this.mountPoint = mountPoint;
        
        BroadcastReceiver receiver = new SdCardReceiver(this);
        IntentFilter filter = new IntentFilter();  
        filter.addAction(android.content.Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(android.content.Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(android.content.Intent.ACTION_MEDIA_SCANNER_STARTED);
        filter.addAction(android.content.Intent.ACTION_MEDIA_SCANNER_FINISHED);
        filter.addAction(android.content.Intent.ACTION_MEDIA_EJECT);
        filter.addAction(android.content.Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(android.content.Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(android.content.Intent.ACTION_MEDIA_CHECKING);
        filter.addAction(android.content.Intent.ACTION_MEDIA_NOFS);
        // Media broadcasts carry a file: URI, so without this scheme the filter would match none
        // of them.
        filter.addDataScheme("file");
        this.context.registerReceiver(receiver, filter);
        
        this.observer = new SdCardObserver(this, this.watchPath);
        this.mountPoint = mountPoint;
        this.observer.startWatching();
        
        return receiver;
    }
	
	/**
     * mountPoint 路径的剩余空间是否低于限制
     * 
     */
    public final boolean isLowSpace() {
        boolean result = false;
        StorageHelper helper = new StorageHelper(this.context);
        String state = helper.getStateForPath(this.mountPoint);
        // Any state other than mounted, including null for an unknown path, returns false without
        // querying StatFs.
        if (Environment.MEDIA_MOUNTED.equals(state)) {  
            StatFs stat = new StatFs(this.mountPoint);
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Both factors are longs, so the product does not overflow int. For example, 4096-byte
            // blocks times 25600 blocks gives 102400 KB, below 512000, so the result is true.
            long availMemory = blockSize * availableBlocks / 1024;  
            long availMB = availMemory / 1024; 
            LogUtil.info(TAG, "可用的block数目" + availableBlocks + "   剩余空间:" + availMB + "MB");
            if (availMemory < memoryLimit) {
                LogUtil.debug(TAG, "availMemory:" + availMemory + " <  getMemoryLimit:" + this.memoryLimit);
                result = true;
            }
        }
        return result;
    }
    
    public final long getMemoryLimit() {
        return this.memoryLimit;
    }
    
}
