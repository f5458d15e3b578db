/*
 * Handles a tap on a car type row. It records the row's brand id in the shared CarBindsInfoHolder,
 * returns the id and name to the calling screen as an OK result, and finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.bean.CarDateInfo;
import com.caltemex.obdprj.ui.CarTypesUI;

import java.util.List;

public final class CarTypeItemClickListener implements AdapterView.OnItemClickListener {
    final CarTypesUI carTypesUI;
    /**
     * Must hold the rows in the adapter's order, because the clicked position indexes straight
     * into this list.
     */
    List carDateInfos = null;

    public CarTypeItemClickListener(CarTypesUI ui, List carDateInfos) {
        this.carTypesUI = ui;
        this.carDateInfos = carDateInfos;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int carBrandId = ((CarDateInfo)this.carDateInfos.get(position)).getCarBrandId();
        String carDateName = ((CarDateInfo)this.carDateInfos.get(position)).getCarDateName();
        LogUtil.info("CarBindsActivity---brandId+brandName", String.valueOf(carBrandId) +
                CarTypesUI.getBrandName(this.carTypesUI));
        // The id is stored in the singleton and also sent back in the result, so both paths carry
        // the same value.
        CarBindsInfoHolder.getInstance().setCarsId(carBrandId);
        Bundle bundle = new Bundle();
        bundle.putInt("typeNameid", carBrandId);
        bundle.putString("typeName", carDateName);
        // The result reuses the intent that started the screen, with the "typeNameid" and
        // "typeName" extras added to it.
        Intent intent = this.carTypesUI.getIntent().putExtras(bundle);
        this.carTypesUI.setResult(Activity.RESULT_OK, intent);
        this.carTypesUI.finish();
    }
}
