/*
 * Carries out the choice confirmed in the city dialog of OfflineDownloadFinishFragment, then shows
 * or hides the fragment's empty-list text to match downloadList.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.amap.api.maps.AMapException;
import com.caltemex.obdprj.sqlite.bean.CityInfo;
import com.caltemex.obdprj.ui.OfflineMapUI;

/**
 * Runs on the dialog's positive button: type 0 downloads the city's newer map, keeping the
 * downloaded one until it is replaced; any other type deletes the city.
 */
final
class CityDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final OfflineDownloadFinishFragment fragment;
    private final CityInfo city;
    private final int type;

    CityDeleteConfirmListener(OfflineDownloadFinishFragment fragment, CityInfo city, int type)
    {
        this.fragment = fragment;
        this.city = city;
        this.type = type;
    }

    @Override
    public final
    void onClick(DialogInterface dialog, int which)
    {
        if (this.type == 0)
        {
            // A failed download request is printed and shown as an error using the fragment's
            // context, and the empty view below is still refreshed.
            try
            {
                OfflineMapUI.mapManager.downloadByCityName(this.city.getCityName());
            }
            catch (AMapException e)
            {
                e.printStackTrace();
                OfflineMapUI.showDownloadError(fragment.context, e);
            }
        }
        else
        {
            this.fragment.deleteCity(this.city);
        }
        // Runs after either branch, because a delete can leave the list empty; a null list counts
        // as empty.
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
