/*
 * Turns a tap on a downloaded city into an update prompt. Only cities flagged as updatable and
 * having a name open the type 0 dialog; a missing entry or name is only logged, and other cities
 * are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.sqlite.bean.CityInfo;

final
class CityItemClickListener2 implements AdapterView.OnItemClickListener
{
    final OfflineDownloadFinishFragment fragment;

    CityItemClickListener2(OfflineDownloadFinishFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final
    void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes downloadList directly, so the adapter must show that list in the same
        // order.
        CityInfo cityInfo = (CityInfo) fragment.downloadList.get(position);
        if (cityInfo == null)
        {
            LogUtil.error(TAG, "error. downloadList.get(" + position + ")  cityInfo==null");
        }
        else if (cityInfo.isUpdate())
        {
            if (cityInfo.getCityName() == null)
            {
                LogUtil.error(TAG, "error. downloadList.get(" + position + ")  cityInfo.getCityName()==null");
            }
            else
            {
                OfflineDownloadFinishFragment.showConfirmDialog(fragment, fragment.activity, cityInfo, 0);

                // Redraws the list right after the dialog is requested, before the user has
                // answered it.
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    private static final String TAG = OfflineDownloadFinishFragment.TAG;
}
