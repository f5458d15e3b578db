package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 (posted from onMapLoaded) starts the loader that fetches every car's position, so the
 * markers are added only once the map can take them.
 */
final class MapLoadHandler extends Handler {

    final AllCarMapFragment owner;

    MapLoadHandler(AllCarMapFragment fragment) {
        // No looper is given, so the handler uses the creating thread's looper, which must exist.
        super();
        owner = fragment;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // Other message codes are ignored.
        if (msg != null && msg.what == 1) {
            LogUtil.info(AllCarMapFragment.TAG, "map loaded, start loader");
            owner.initLoaderCallbacks();
            owner.initLoader2();
        }
    }
}
