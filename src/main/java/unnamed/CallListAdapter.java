/*
 * Binds a list of Call2Bean contacts to rows showing name and phone number, recycling row views
 * through a CallViewHolder kept in each view's tag. Each bind attaches a fresh CallClickListener,
 * so a tap on a recycled row dials the item that row shows now.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.Call2Bean;

import java.util.List;

public final class CallListAdapter extends BaseAdapter 
{
	/**
	 * Package-visible so CallClickListener can start the call intent or build its prompt with it.
	 */
	Context context;
    private List dataList = null;
    private LayoutInflater inflater;
    private CallViewHolder holder;
    
    public CallListAdapter(Context c, List list) 
    {
		super();
		this.context = c;
		this.dataList = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() 
	{
		return dataList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// A new row is inflated and its child views looked up once; a recycled row gets the same
		// holder back from its tag.
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.call_view_item, null);
			holder = new CallViewHolder();
			holder.nickname = (TextView) convertView.findViewById(R.id.textView_nickname);
			holder.telephone = (TextView) convertView.findViewById(R.id.textView_telephone);
			holder.avatar = (ImageView) convertView.findViewById(R.id.imageView_person);
			convertView.setTag(holder);
		} 
		else
		{
			holder = (CallViewHolder) convertView.getTag();

		}
		holder.nickname.setText(((Call2Bean)dataList.get(position)).getCallName());
		holder.telephone.setText(((Call2Bean)dataList.get(position)).getCallTel());
		convertView.setOnClickListener(new CallClickListener(this, ((Call2Bean)dataList.get(position))));
		return convertView;
	}

}
