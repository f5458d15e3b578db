/*
 * Dials the first number in the semicolon-separated phone string of the PoiItem at its fixed
 * position, when the item is not null and the dial helper returns an intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.amap.api.search.poisearch.PoiItem;

final class PoiSearchCallClickListener implements View.OnClickListener
{
    final PoiSearchAdapter adapter;
    private final int position;

    PoiSearchCallClickListener(PoiSearchAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v)
    {
    	PoiItem item = (PoiItem) adapter.items.get(this.position);
        if (null != item)
        {
            
            // split always returns at least one element, so tels[0] exists; for an empty string it
            // is the empty string itself.
            String[] tels=item.getTel().split(";");
    		if(null != tels 
    				&& tels.length > 0)
    		{
    			Intent dialIntent = DialIntentHelper.buildDialIntent(tels[0]);
    			if (dialIntent != null) 
    			{
    				adapter.context.startActivity(dialIntent);
    			}
    		}
        }
    }
}
