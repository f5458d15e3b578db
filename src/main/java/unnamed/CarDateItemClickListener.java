/*
 * Same brand selection as CarBrandItemClickListener but bound straight to the NaviMapUI: the
 * tapped row picks a CarDateInfo from cachedPois, its name and id become the current brand, the
 * popup closes and a 4S search by that brand id starts.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.bean.CarDateInfo;

// 汽车品牌集合项点击
final class CarDateItemClickListener implements AdapterView.OnItemClickListener {
	CarDateItemClickListener(NaviMapUI host) {
		this.host = host;
	}
	
	final NaviMapUI host;
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		this.host.brandName = ((CarDateInfo) this.host.cachedPois.get(position)).getCarDateName();
		this.host.brandText.setText(this.host.brandName);
		this.host.brandId = ((CarDateInfo) this.host.cachedPois.get(position)).getCarBrandId();
		this.host.popupWindow.close();
		this.host.request4SByBrand(String.valueOf(this.host.brandId));
	}
}
