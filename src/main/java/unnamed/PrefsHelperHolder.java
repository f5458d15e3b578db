/*
 * Hands out one shared PrefsHelper, created on the first call; the method is synchronized so
 * concurrent first calls share it.
 */
package unnamed;

public final class PrefsHelperHolder {
    private static PrefsHelper instance = null;
    public static synchronized PrefsHelper getInstance() {
        if(instance == null) instance = new PrefsHelper();
        return instance;
    }
}
