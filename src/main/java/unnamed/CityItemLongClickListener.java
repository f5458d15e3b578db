/*
 * Opens the delete confirmation (type 1) for any downloaded city that is long-pressed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.sqlite.bean.CityInfo;

final
class CityItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final OfflineDownloadFinishFragment fragment;

    CityItemLongClickListener(OfflineDownloadFinishFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final
    boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        CityInfo cityInfo = (CityInfo) fragment.downloadList.get(position);
        OfflineDownloadFinishFragment.showConfirmDialog(fragment, fragment.activity, cityInfo, 1);
        // Returning true consumes the long press, so the item's click listener does not also fire;
        // a null entry simply produces no dialog.
        return true;
    }
}
