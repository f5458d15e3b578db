/*
 * Handles a tap on a car brand row. It takes the brand id from the list entry at that position and
 * the brand name from the row's title view, and records the id in CarBindsInfoHolder. It then
 * hands both back as the brand screen's result and closes that screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.CarDateInfo;
import com.caltemex.obdprj.ui.CarBrandsUI;

import java.util.List;

@SuppressWarnings("rawtypes")
public final class BrandItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Screen that hosts the list; its own intent carries the result back to the caller.
	 */
	final CarBrandsUI carBrandsUI;
	List cardates = null;

	public BrandItemClickListener(CarBrandsUI ui, List cardatas) {
		carBrandsUI = ui;
		cardates = cardatas;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The position indexes the same list the adapter was built from, so both must hold the
		// same entries in the same order.
		int brandId = ((CarDateInfo) cardates.get(position)).getCarBrandId();

		TextView titleText = ((TextView) view
				.findViewById(R.id.textView_titles));
		String brandName = titleText.getText().toString().trim();

		LogUtil.info("CarBindsActivity---brandId+brandName", brandId + brandName);

		CarBindsInfoHolder.getInstance().setBrandId(brandId);

		Bundle bundle = new Bundle();
		bundle.putInt("brandid", brandId);
		bundle.putString("brandName", brandName);
		Intent intent = carBrandsUI.getIntent();
		intent.putExtras(bundle);

		carBrandsUI.setResult(Activity.RESULT_OK, intent);
		carBrandsUI.finish();
	}
}
