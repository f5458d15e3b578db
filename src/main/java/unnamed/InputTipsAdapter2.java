/*
 * List adapter that shows input tip strings, one per row, for the quick-point fragment's tips
 * view. A row is inflated once and its text view kept in an InputTipsViewHolder2 stored in the row
 * tag, so a recycled row only has its text rebound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltemex.obdprj.R;

import java.util.List;

final class InputTipsAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;
	private List tips;
	final NaviQuickPointFragment owner;

	public InputTipsAdapter2(NaviQuickPointFragment owner, Context context,
			List tips) {
		super();
		this.owner = owner;
		this.inflater = LayoutInflater.from(context);
		this.tips = tips;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return tips == null ? 0 : tips.size();
	}

	@Override
	public final Object getItem(int position) {
		// With a null list this returns null for any position rather than throwing.
		return tips == null ? null : tips.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LogUtil.error(NaviQuickPointFragment.TAG, "InputTipsListViewAdapter().getView()");
		InputTipsViewHolder2 holder;
		// A recycled row already carries its holder in the tag, so inflation and the id lookup
		// happen only for new rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_navi_search_poi_inputtips,
					null);
			holder = new InputTipsViewHolder2(this);

			holder.tipText = (TextView) convertView
					.findViewById(R.id.textviewInputTips);
			convertView.setTag(holder);
		} else {
			holder = (InputTipsViewHolder2) convertView.getTag();
		}

		// Each element is cast to CharSequence, so the list must hold text; any other type throws
		// ClassCastException here.
		holder.tipText.setText((CharSequence) tips.get(position));
		
		return convertView;
	}


}
