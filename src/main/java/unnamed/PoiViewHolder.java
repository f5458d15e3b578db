/*
 * Caches the widgets of one POI row, including the 1-based position label, so PoiListAdapter can
 * rebind a recycled row from its view tag without looking the widgets up again.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

public final class PoiViewHolder
{
	final PoiListAdapter owner;
	
	public TextView nameView;
	
	public TextView distanceView;
	
	public TextView telView;
	
	public TextView addressView;
	
	public Button mapButton;
	
	public Button callButton;
	
	/**
	 * the index of the item 
	 */
	public TextView indexView;
	
	public PoiViewHolder(PoiListAdapter adapter)
	{
		this.owner = adapter;
	}
}
