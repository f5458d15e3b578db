/*
 * Caches the name, distance, phone and address text views and the map and call buttons of one
 * search-result row, stored as the row's tag by PoiSearchAdapter.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

public final class PoiSearchViewHolder
{
	final PoiSearchAdapter owner;
	
	public TextView nameView;
	
	public TextView distanceView;
	
	public TextView telView;
	
	public TextView addressView;
	
	public Button mapButton;
	
	public Button callButton;
	
	public PoiSearchViewHolder(PoiSearchAdapter adapter)
	{
		this.owner = adapter;
	}
}
