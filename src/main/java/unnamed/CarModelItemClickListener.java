/*
 * Returns the brand picked in the car brand list to the screen that started CarModelsUI. The
 * tapped position indexes carDates, so carDates must be the same list, in the same order, that the
 * adapter shows; CarModelsLoadTask passes one list to both.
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
import com.caltemex.obdprj.ui.CarModelsUI;

import java.util.List;

/**
 * 选择车品牌，点击项监听
 */
public final class CarModelItemClickListener implements AdapterView.OnItemClickListener {

    List carDates = null;
    final CarModelsUI activity;

    public CarModelItemClickListener(CarModelsUI activity, List carDates) {
        this.activity = activity;
        this.carDates = carDates;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final int carTypeId = ((CarDateInfo) carDates.get(position)).getCarBrandId();
        final TextView tv = (TextView) view.findViewById(R.id.textView_content);
        // The name is read from the tapped row's text view rather than from carDates, with
        // surrounding spaces trimmed.
        final String carTypeName = tv.getText().toString().trim();
        LogUtil.info("CarBindsActivity---carTypeId+carTypeName", String.valueOf(carTypeId) + carTypeName);
        // Besides going into the result extras, the id is also kept in the CarBindsInfoHolder
        // singleton.
        CarBindsInfoHolder.getInstance().setCarsTypeId(carTypeId);
        final Bundle bd = new Bundle();
        bd.putInt("modlesNameid", carTypeId);
        bd.putString("modlesName", carTypeName);
        // getIntent().putExtras adds the bundle to the intent that launched this activity and
        // returns that same intent, which then serves as the result.
        final Intent mIntent = activity.getIntent().putExtras(bd);
        activity.setResult(Activity.RESULT_OK, mIntent);
        activity.finish();
    }
}
