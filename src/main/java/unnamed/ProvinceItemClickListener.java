/*
 * Applies a tapped province and stores its position as selectedProvinceId, which
 * CityItemClickListener uses to reload that province's cities. The city text is reset to the
 * choose-city prompt and no search is started.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

// 省份列表项点击
final class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
	ProvinceItemClickListener(NaviMapUI host) {
		this.host = host;
	}
	
	final NaviMapUI host;
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		this.host.province = (String) this.host.loadProvinces().get(position);
		this.host.provinceText.setText(this.host.province);
		this.host.cityText.setText("请选择城市");
		this.host.selectedProvinceId = position;
		this.host.popupWindow.close();
	}
}
