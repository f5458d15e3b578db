/*
 * Holds a Context in a protected field; a null argument leaves it null.
 */
package unnamed;

import android.content.Context;

public final class ContextRef {
    
    protected Context context;
    
    public ContextRef(final Context context) {
        super();
        if (context != null) {
            this.context = context;
        }
    }
    
}
