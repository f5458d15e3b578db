/*
 * Opens the province, city or brand picker for the matching tab button. Each case first shows the
 * bottom menu and empties the shared popupItems list when it exists, so the new popup starts with
 * no items; clicks on other views are ignored.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.R;

//省、市、品牌按键点击
final class RegionTabClickListener implements View.OnClickListener {

	RegionTabClickListener(NaviMapUI host) {
		this.host = host;
	}
	
	final NaviMapUI host;
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_province:
			this.host.toggleBottomMenu(true);
			
			if (null != this.host.popupItems) {
				this.host.popupItems.clear();
			}
			this.host.showProvincePopup();
			break;
			
		case R.id.button_city:
			this.host.toggleBottomMenu(true);
			
			if (null != this.host.popupItems) {
				this.host.popupItems.clear();
			}
			this.host.showCityPopup();
			break;
			
		case R.id.button_brand:
			this.host.toggleBottomMenu(true);
			
			if (null != this.host.popupItems) {
				this.host.popupItems.clear();
			}
			this.host.showBrandPopup();
			break;
		}
	}
}
