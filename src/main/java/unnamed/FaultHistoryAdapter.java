/*
 * Shows a caller-supplied list of fault scan results, one row per entry with its error code and
 * content text, and reuses the row views the list hands back.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.FaultScanResponseBean;

import java.util.List;

public final class FaultHistoryAdapter extends BaseAdapter {

	Context context;
	/**
	 * show data
	 */
	List items;

	LayoutInflater inflater = null;

	/**
	 * Keeps the caller's list itself, so later changes to it show up on the next getCount or
	 * getView; every element must be a FaultScanResponseBean.
	 */
	public FaultHistoryAdapter(Context context, List items) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Both text views are looked up again on every call, recycled or not, and then overwritten
	 * from the bean at this position.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.history_fault_date_view, null);
		}
		TextView textView = (TextView) convertView
				.findViewById(R.id.textView_error_code);
		TextView textViewInfo = (TextView) convertView
				.findViewById(R.id.textView_code_info);
		textView.setText(((FaultScanResponseBean) items.get(position))
				.getErrorCode());
		textViewInfo.setText(((FaultScanResponseBean) items.get(position))
				.getContent());
		return convertView;
	}
}
