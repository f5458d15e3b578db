/*
 * Handles a tap in the brand popup list by making that brand the current filter and starting a new
 * 4S search.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.bean.CarDateInfo;

// 汽车品牌集合项点击
final class CarBrandItemClickListener implements AdapterView.OnItemClickListener {
	CarBrandItemClickListener(CarBrandTask task) {
		this.task = task;
	}
	
	final CarBrandTask task;
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The tap position indexes host.cachedPois, the list CarBrandTask cached and built this
		// popup's labels from.
		this.task.host.brandName = ((CarDateInfo) this.task.host.cachedPois.get(position)).getCarDateName();
		this.task.host.brandText.setText(this.task.host.brandName);
		this.task.host.brandId = ((CarDateInfo) this.task.host.cachedPois.get( position )).getCarBrandId();
		LogUtil.info("NearbyFUI-------brand", String.valueOf(this.task.host.brandId) + this.task.host.brandName );
		// The popup closes before the search; request4SByBrand takes the brand id as a decimal
		// string.
		this.task.host.popupWindow.close();
		this.task.host.request4SByBrand(String.valueOf(this.task.host.brandId));
	}
}
