/*
 * Computes a route as a Runnable and reports back through the car fragment's routeHandler. Routes
 * are stored on the fragment, and message 2002 is sent only when the list is non-empty. An
 * AMapException becomes message 2004 carrying its error text.
 */
package unnamed;

import android.os.Message;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.route.Route;
import com.amap.api.search.route.Route.FromAndTo;
import com.caltemex.obdprj.ui.tmp.CarFgmtUI;

public final class RouteCalculationTask implements Runnable {
    final CarFgmtUI carFragment;

    private final int strategy;
    private final FromAndTo destination;

    public RouteCalculationTask(CarFgmtUI carFragment, FromAndTo destination) {
        this.carFragment = carFragment;
        this.destination = destination;
        // The strategy is fixed at 23 and passed unchanged to calculateRoute.
        this.strategy = 23;
    }
    @Override
    public final void run() {
        try {
            // The routes are stored before any message is sent, so the 2002 handler can read them.
            CarFgmtUI.setLocationList(carFragment, Route.calculateRoute(CarFgmtUI.context,this.destination,this.strategy));

            // A null or empty result sends no message, so the handler hears nothing for that
            // outcome.
            if (CarFgmtUI.getLocationList(carFragment) != null && CarFgmtUI.getLocationList(carFragment).size() > 0){
                carFragment.routeHandler.sendMessage(Message.obtain(carFragment.routeHandler,
                        2002));
            }
        } catch (AMapException e) {
            Message msg = new Message();
            msg.what = 2004;
            msg.obj = e.getErrorMessage();

            carFragment.routeHandler.sendMessage(msg);
        }
    }
}
