/*
 * Applies a tapped city from the city popup and reruns the 4S search with the current brand.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

// 城市列表项点击
final class CityItemClickListener implements AdapterView.OnItemClickListener {
	
	CityItemClickListener(NaviMapUI host) {
		this.host = host;
	}
	
	final NaviMapUI host;
	
	@Override
	public final void onItemClick(AdapterView adapter, View view, int position, long id) {
		// The city list is reloaded for selectedProvinceId, so that id must still match the
		// province whose cities the popup shows.
		this.host.city = (String) this.host.loadCities(this.host.selectedProvinceId).get(position);
		this.host.cityText.setText(this.host.city);
		this.host.popupWindow.close();
		this.host.request4SByBrand(String.valueOf(this.host.brandId));
	}
}
