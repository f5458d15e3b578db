/*
 * Positive-button handler of the delete confirmation. Depending on the city's status, it either
 * hands the city to DownloadingFragment.removeTask, which stops the map manager and schedules
 * another download. Or it only drops the city from the list and from the shared downloading map,
 * then shows a prompt.
 */
package unnamed;

import android.content.DialogInterface;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.CityInfo;
import com.caltemex.obdprj.ui.OfflineMapUI;

final class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
	
	final CityItemLongClickListener2 owner;
	
	private final String cityName;
	private final CityInfo cityInfo;
	DeleteConfirmListener2(CityItemLongClickListener2 adapterView, CityInfo mapCity, String cityName) {
		owner = adapterView;
		this.cityInfo = mapCity;
		this.cityName = cityName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int status = cityInfo.getStatus();
		// Statuses 2, 10 and 11 take the lighter path, with no mapManager.stop(). Any other status
		// goes through removeTask.
		if (status != 2 &&
				status != 10 && cityInfo.getStatus() != 11) {
			owner.fragment.removeTask(cityInfo);
		} else {
			owner.fragment.cityInfos.remove(cityInfo);
			OfflineMapUI.downloadingCities.remove(cityName);
			owner.fragment.adapter.notifyDataSetChanged();
			PromptDialog.getInstance(owner.fragment.context).show(R.drawable.tools_prompt_warning, "删除下载任务  " + cityName);
		}
	}
}
