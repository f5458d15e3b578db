package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.caltemex.obdprj.sqlite.bean.CityInfo;

/**
 * Runs on the dialog's positive button; it always calls deleteCity, even for an update
 * confirmation of type 0.
 */
final
class CityDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final OfflineDownloadFinishFragment fragment;
    private final CityInfo city;

    CityDeleteConfirmListener(OfflineDownloadFinishFragment fragment, CityInfo city)
    {
        this.fragment = fragment;
        this.city = city;
    }

    @Override
    public final
    void onClick(DialogInterface dialog, int which)
    {
        this.fragment.deleteCity(this.city);
        // Sets the empty hint again after the delete so it matches the list's final size.
        if(fragment.downloadList == null
           || fragment.downloadList.isEmpty())
        {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }
}
