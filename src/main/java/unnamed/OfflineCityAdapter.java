/*
 * Backs an expandable list of offline map cities grouped by province. cityGroups holds one inner
 * list of CityInfo per group. provinceNames, loaded from OfflineMapFragment in the constructor,
 * gives each group's header text by the same index. Group rows show the name with an up or down
 * arrow by expanded state. Child rows show the city name plus either a label for status 2 or 4 or
 * the file size in M. Rows are reused through view holders kept as view tags.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.CityInfo;

import java.util.List;

public final class OfflineCityAdapter extends BaseExpandableListAdapter {
	
	final OfflineMapFragment dataSource;
	
	private LayoutInflater inflater = null;
	private Context context;
	private String[] provinceNames = null;
	
	/**
	 * Each element is itself a List of CityInfo; group and child positions index the outer and
	 * inner lists.
	 */
	private List cityGroups = null;

	public OfflineCityAdapter(OfflineMapFragment offlineMapFragment, Context context, List cityGroups) {
		dataSource = offlineMapFragment;
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// provinceNames must hold at least as many entries as cityGroups has groups, or
		// getGroupView throws for the extra groups.
		provinceNames = offlineMapFragment.loadProvinceNames();
		
		this.cityGroups = cityGroups;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.offline_listview_child_select, null);
		}

		ProvinceViewHolder viewHolder;
		if (convertView.getTag() != null) {
			viewHolder = (ProvinceViewHolder) convertView.getTag();
		} else {
			viewHolder = new ProvinceViewHolder(this);
			viewHolder.provinceNameView = (TextView) convertView.findViewById(R.id.txt_privince_name);
			viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.imageView_btn);
			convertView.setTag(viewHolder);
		}

		LogUtil.error(OfflineMapFragment.TAG, "getGroupView " + groupPosition);
		viewHolder.provinceNameView.setText(provinceNames[groupPosition]);

		if (!isExpanded) {
			viewHolder.arrowView.setImageResource(R.drawable.btn_offline_privince_down_seletor);
		} else {
			viewHolder.arrowView.setImageResource(R.drawable.btn_offline_privince_up_seletor);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.offline_listview_child_select_item, null);
		}
	
		CityViewHolder cityViewHolder;
		// Unlike in getGroupView, a new holder is stored as the tag only when the CityInfo is
		// non-null, so a row with a null item builds a fresh holder next time.
		if (convertView.getTag() != null) {
			cityViewHolder = (CityViewHolder) convertView.getTag();
		} else {
			cityViewHolder = new CityViewHolder(this);
			cityViewHolder.cityNameView = (TextView) convertView.findViewById(R.id.txt_cityName);
			cityViewHolder.fileSizeView = (TextView) convertView.findViewById(R.id.txt_file_size);
		}
	
		CityInfo mapCity = getCityInfo(groupPosition, childPosition);
		if (mapCity != null) {
			cityViewHolder.cityNameView.setText(mapCity.getCityName());
			if (mapCity.getStatus() == 2) { //等待下载
				cityViewHolder.fileSizeView.setText("任务中");
			} else if (mapCity.getStatus() == 4) {
				cityViewHolder.fileSizeView.setText("已下载");
			} else {
				// Any status other than 2 or 4 shows the stored file size followed by "M".
				cityViewHolder.fileSizeView.setText(mapCity.getFilesize() + "M");
			}
			convertView.setTag(cityViewHolder);
		}
	
		return convertView;
	}
	

	/**
	 * No range checks are made, so an out-of-range group or child position throws from the list.
	 */
	private CityInfo getCityInfo(int groupPosition, int childPosition) {
		return (CityInfo) ( (List)cityGroups.get(groupPosition) ).get(childPosition);
	}

	@Override
	public int getGroupCount() {
		return cityGroups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List)cityGroups.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return ((List)cityGroups.get(groupPosition));
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getCityInfo(groupPosition, childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
