/*
 * Holds a search adapter and a row position for the map button; on a tap it only reads the item at
 * that position from the adapter's list.
 */
package unnamed;

import android.view.View;

final class PoiSearchMapClickListener implements View.OnClickListener
{
    final PoiSearchAdapter adapter;
    private final int position;

    PoiSearchMapClickListener(PoiSearchAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v)
    {
        adapter.items.get(this.position);
    }
}
