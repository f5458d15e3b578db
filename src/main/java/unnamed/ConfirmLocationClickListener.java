/*
 * Leaves POI mode and switches the screen to the region filter, using the located province and
 * city, then runs a 4S search.
 */
package unnamed;

import android.view.View;

import java.util.List;

// 点击确认定位按键
final class ConfirmLocationClickListener implements View.OnClickListener {

	ConfirmLocationClickListener(NaviMapUI host) {
		this.host = host;
	}
	
	final NaviMapUI host;
	
	@Override
	public final void onClick(View v) {
		this.host.isPoiMode = false;
		this.host.resetLocateButton();
		
		// Located values replace the chosen ones only when both province and city are non-empty.
		if (null != this.host.locProvince && null != this.host.locCity && !this.host.locProvince.equals("") && !this.host.locCity.equals("")) {
			this.host.province = this.host.locProvince;
			this.host.city = this.host.locCity;
		}
		
		// With no province at all the search falls back to Beijing.
		if ("".equals(this.host.province) || null == this.host.province) {
			this.host.province = "北京";
		}
		
		List<String> provList = this.host.loadProvinces();
		// With an empty or missing province list nothing below runs, so no texts change and no
		// search is made.
		if (provList != null && provList.size() > 0) {
			// Picks the first list entry contained in the province text, e.g. "北京市" matches "北京";
			// with no match selectedProvinceId keeps its old value.
			for (int i = 0; i < provList.size(); i++) {
				String prov = provList.get(i);
				if (this.host.province.contains(prov)) {
					this.host.selectedProvinceId = i;
					break;
				}
			}
			this.host.provinceText.setText(this.host.province);
			if ("".equals(this.host.city) || null == this.host.city) {
				this.host.cityText.setText("请选择城市");
			} else {
				this.host.cityText.setText(this.host.city);
			}
			
			if ("".equals(this.host.brandName)) {
				this.host.brandText.setText("请选择品牌");
			} else {
				this.host.brandText.setText(this.host.brandName);
			}
			
			this.host.conditionView.setVisibility(View.VISIBLE);
			
			this.host.request4SByBrand(String.valueOf(this.host.brandId));
		}
	}
}
