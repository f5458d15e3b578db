/*
 * Calculates a route between two points on its own thread and reports the outcome to the
 * fragment's routeHandler. It sends 2002 after a non-empty result and 2004 with the error message
 * after an AMapException.
 */
package unnamed;

import android.os.Message;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.route.Route;
import com.amap.api.search.route.Route.FromAndTo;

final class RouteRunnable implements Runnable {
    
    final CarLocationFragment owner;
    private final int routeMode;
    private final FromAndTo fromTo;
    
    RouteRunnable(CarLocationFragment fragment, FromAndTo fromAndTo) {
        owner = fragment;
        fromTo = fromAndTo;
        routeMode = 23;
    }
    
    @Override
    public final void run() {
        try {
            // Writes the shared routeList from this background thread; RouteHandler reads it once
            // the message arrives.
            owner.routeList = Route.calculateRoute(
                    owner.context,
                    fromTo,
                    routeMode);
            // A null or empty result sends no message, so the user sees no prompt.
            if (owner.routeList != null && owner.routeList.size() > 0) {
                // route search result
                owner.routeHandler.sendMessage(
                        Message.obtain(owner.routeHandler, 2002));
            }
        } catch (AMapException e) {
            Message msg = new Message();
            // route search error
            msg.what = 2004;
            // The error message travels in msg.obj, while RouteHandler acts only on the code.
            msg.obj = e.getErrorMessage();
            owner.routeHandler.sendMessage(msg);
        }
        
    }
}
