/*
 * Holds an optional Context and offers a static byte-to-megabyte conversion. A null context leaves
 * the field null.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {
    
    protected Context context = null;
    
    public ContextHolder(final Context context) {
        super();
        if (context != null) {
            this.context = context;
        }
    }
    
    
    /* utils */
    
    /**
     * <br>bytes-byte-kb-mb<br>
     * @param bytes 字节数
     */
    public static double bytesToMegabytes(final long bytes) {
        // Divides by 1024 twice with no rounding: 1048576 bytes gives 1.0, and 1572864 gives 1.5.
        double bytesToKbytes = bytes / 1024.0;
        double kbytesToMbytes = bytesToKbytes / 1024.0;
        return kbytesToMbytes;
    }
    
}
