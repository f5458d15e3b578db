/*
 * Caches the province name and arrow views of one group row for OfflineCityAdapter.getGroupView.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ProvinceViewHolder {
	TextView provinceNameView;
	ImageView arrowView;
	
	final OfflineCityAdapter adapter;
	ProvinceViewHolder(OfflineCityAdapter offlineCityAdapter){
		adapter = offlineCityAdapter;
	}
}
