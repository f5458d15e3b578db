/*
 * Runnable that sends a GET through AppUtils.httpGet to the fortification screen's refresh source,
 * passing 0 for both numeric arguments.
 */
package unnamed;

import com.caltemex.obdprj.ui.CarFortifiedUI;

public final class CarFortifiedRefreshRunnable implements Runnable {

	final CarFortifiedUI ui;

	public CarFortifiedRefreshRunnable(CarFortifiedUI ui) {
		this.ui = ui;
	}

	@Override
	public void run() {
		AppUtils.httpGet(CarFortifiedUI.getRefreshSource(ui), 0, 0);
	}

}
