/*
 * Feeds a fixed table of fault-code lines to a list view. The constructor wraps the codes array as
 * a list and replaces it with what ListRandomizer.pickRandom returns, and getView shows each
 * resulting string in a recycled row at text size 18 sp.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltemex.obdprj.R;

import java.util.Arrays;
import java.util.List;

public final class FaultCodeAdapter extends BaseAdapter
{

	Context context;

	/**
	 * show data
	 */
	List items;

	LayoutInflater inflater = null;

	/**
	 * Each entry joins a code and its description with a full-width semicolon into one display
	 * string; getView casts every item to String, so the list must hold only strings.
	 */
	String codes[] = {
			"P0100；空气流量计线路不良",
			"P0101；空气流量计线路不良",
			"P0102；空气流量计线路输入电压太低",
			"P0103；空气流量计线路输入电压太高",
			"P0104；空气流量计线路间歇故障",
			"P0105；进气压力感知器线路不良",
			"P0106；进气压力感知器线路不良",
			"P0107；进气压力感知器输入电压太低",
			"P0108；进气压力感知器输入电压太高",
			"P0109；进气温度感知器线路不良或进气压力感知器线路间歇不良",
			"P0110；进气温度感知器线路间歇性不良",
			"P0111；进气温度感知器线路不良",
			"P0112；进气温度感知器线路电压太低",
			"P0113；进气温度感知器线路输入电压太高",
			"P0114；进气温度感知器线路间歇故障",
			"P0115；引擎水温感知器线路不良",
			"P0116；引擎水温感器不良",
			"P0117；引擎水温感知器电压太低",
			"P0118；引擎水温感知器电压太高",
			"P0119；引擎水温感知器线路间歇故障",
			"P0120；节气门位置感知器线路不良",
			"P0121；节气门位置感知器不良",
			"P0122；节气门位置感知器信号电压太低",
			"P0123；节气门位置感知器信号电压太高",
			"P0124；节气门位置感知器线路间歇故障",
			"P0125；水温感知器感测进入闭环回路控制时间太长",
			"P0126；引擎水温感知器电压值不稳定" };

	public FaultCodeAdapter(Context ctx)
	{
		context = ctx;

		inflater = LayoutInflater.from(this.context);

		// Arrays.asList gives a fixed-size list backed by codes; getCount, getItem and getView
		// read only the list that pickRandom returns.
		this.items = Arrays.asList(this.codes);
		items = ListRandomizer.pickRandom(this.items);
	}

	public final int getCount()
	{
		return items.size();
	}

	public final Object getItem(int position)
	{
		return items.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated only when the list has none to recycle; a recycled row already
		// holds the text view, so only its text and size are reset.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.animation_date_view, null);
		}

		TextView textView = (TextView) convertView.findViewById(R.id.textView_error_code);
		textView.setText((String) items.get(position));
		textView.setTextSize(18);

		return convertView;
	}
}
