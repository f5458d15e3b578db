/*
 * Item click listener for the vehicle list that opens the violation details screen for the tapped
 * row. It copies the row's vehicle, VIN and engine numbers into the Intent as the extras aaa, bbb
 * and ccc.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.ui.ViolationQueryDetailsUI;

import java.util.Map;

final class VehicleItemClickListener implements AdapterView.OnItemClickListener {
    final ViolationQueryFragment fragment;

    VehicleItemClickListener(ViolationQueryFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity, ViolationQueryDetailsUI.class);
        Bundle bundle = new Bundle();
        // The position indexes the fragment's items list directly, which matches the order in
        // which rows were added to the adapter; a null row starts nothing.
        if (fragment.items != null && fragment.items.get(position) != null) {
            bundle.putString("aaa", (String) ((Map) fragment.items.get(position)).get("key_vehicle_num"));
            bundle.putString("bbb", (String) ((Map) fragment.items.get(position)).get("key_vin_num"));
            bundle.putString("ccc", (String) ((Map) fragment.items.get(position)).get("key_engine_num"));
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        }
    }
}
