/*
 * Feeds the car management ExpandableListView. Each group is one plate number from the activity's
 * plateNumbers, and each group has a single child row with select, edit, unbind and activate
 * actions. All data is read from lists and fields on CarManageUI (plateNumbers, carIds, objectIds,
 * terminalNumbers, selectedIndex and the current car ids), so those lists are expected to stay
 * index-aligned. Other listeners set selectedIndex when a group is expanded or an item is tapped.
 * Every action in onClick works on that index, not on the row the tapped view belongs to.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.ui.CarBindSecondUI;
import com.caltemex.obdprj.ui.CarManageUI;
import com.caltemex.obdprj.ui.UpdateCarInfoUI;

import java.io.Serializable;

/**
 * 车辆管理展开列表的适配器
 */
public final class CarManageAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    // 展开列表
    LinearLayout selectLayout;
    /**
     * These four fields, selectLayout included, hold the action rows of the child view drawn most
     * recently. getChildView rebinds them on every call, and onClick identifies the tapped action
     * by comparing the view against them.
     */
    LinearLayout editLayout;
    LinearLayout deleteLayout;
    LinearLayout activateLayout;
    final CarManageUI activity;

    public CarManageAdapter(CarManageUI activity) {
        this.activity = activity;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Every group shares the same child data: the group position is ignored and the child
        // position indexes editItems.
        return activity.editItems.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled child view is reused as is; a layout is inflated only when convertView is
        // null.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.ui_list_child_item, null);
        }
        selectLayout = (LinearLayout) convertView.findViewById(R.id.linear0);
        editLayout = (LinearLayout) convertView.findViewById(R.id.linear1);
        deleteLayout = (LinearLayout) convertView.findViewById(R.id.linear2);
        activateLayout = (LinearLayout) convertView.findViewById(R.id.linear3);
        // The adapter itself is the click listener for all four action rows.
        selectLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        activateLayout.setOnClickListener(this);
        LogUtil.info(CarManageUI.TAG, "groupPosition = " + groupPosition);
        LogUtil.info(CarManageUI.TAG, "getChildView  isActivation = " + CarManageUI.isExpanded(activity));
        // The flag read through CarManageUI.isExpanded is set by GroupExpandListener when the
        // selected car's IsActivation is "1". When it is set the activate row is hidden; otherwise
        // the row is shown.
        if (CarManageUI.isExpanded(activity)) {
            activateLayout.setVisibility(View.GONE);
        } else {
            activateLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Each group has exactly one child row.
        return 1;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return activity.plateNumbers.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return activity.plateNumbers.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group views are inflated fresh on every call and convertView is never reused, so the
        // chosen icon below is set only on the row that matches.
        View view = LayoutInflater.from(activity).inflate(R.layout.ui_list_group_item, null);
        ImageView imageView_btn = (ImageView) view.findViewById(R.id.imageView_btn);
        ImageView imageView_icon = (ImageView) view.findViewById(R.id.imageView_icon);
        TextView textView = (TextView) view.findViewById(R.id.textView1);
        if (isExpanded) {
            imageView_btn.setImageResource(R.drawable.btn_car_band_up_seletor);
        } else {
            imageView_btn.setImageResource(R.drawable.btn_car_band_down_seletor);
        }
        LogUtil.info(CarManageUI.TAG, "currentCarId = " + activity.currentCarId);
        LogUtil.info(CarManageUI.TAG, "currentObjectId = " + activity.currentObjectId);
        // The row whose car id and object id both match the activity's current car gets the chosen
        // icon. The select branch of onClick updates those ids and calls notifyDataSetChanged on
        // activity.adapter, so the icon moves.
        if (activity.currentCarId == activity.carIds.get(groupPosition) && activity.currentObjectId == activity.objectIds.get(groupPosition)) {
            imageView_icon.setImageResource(R.drawable.car_band_item_choose);
        }
        textView.setText(activity.plateNumbers.get(groupPosition));
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are plain positions, so they are reported as not stable.
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are reported as not selectable; their action rows handle taps through their
        // own click listeners.
        return false;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens unless selectedIndex lies within carIds, objectIds and plateNumbers.
        // Example: with 3 plates and selectedIndex 3, the method returns at once.
        if (activity.carIds == null || activity.carIds.size() <= activity.selectedIndex || activity.objectIds == null
                || activity.objectIds.size() <= activity.selectedIndex || activity.plateNumbers == null || activity.plateNumbers.size() <= activity.selectedIndex) {
            return;
        }
        if (v == selectLayout) {
            LogUtil.info(CarManageUI.TAG, "groupList.get(gPositon) == " + activity.plateNumbers.get(activity.selectedIndex));
            // 点选车辆成功后，保存到本地
            activity.currentCarId = activity.carIds.get(activity.selectedIndex);
            activity.currentObjectId = activity.objectIds.get(activity.selectedIndex);
            CarInfo current = new CarInfo();
            current.setCarID(activity.currentCarId);
            current.setObjectID(activity.currentObjectId);
            // Only the car id and object id are set on the CarInfo passed to setCurrentCarInfo2.
            UserSessionManager.setCurrentCarInfo2(current);
            // Redrawing the groups moves the chosen icon to the newly current car.
            activity.adapter.notifyDataSetChanged();
            String toast_info = "选择的出牌号是：" + activity.plateNumbers.get(activity.selectedIndex);
        } else if (v == editLayout) {
            // Demo accounts get a prompt in place of the edit, unbind and activate actions, while
            // selecting a car still works for them.
            if (UserSession.isDemoAccount()) {
                activity.prompt.setMessage("演示账号不能编辑");
                activity.prompt.show();
            } else {
                int editCarId = activity.carIds.get(activity.selectedIndex);
                int editObjectId = activity.objectIds.get(activity.selectedIndex);
                // 向编辑车辆页面跳转
                Intent i = new Intent(activity, UpdateCarInfoUI.class);
                // The edit screen receives the plate, car id, object id and terminal number at
                // selectedIndex, the activation flag, and 7 under key_ID.
                i.putExtra("key_carnum", activity.plateNumbers.get(activity.selectedIndex));
                i.putExtra("key_car_idd", editCarId);
                i.putExtra("key_obj_idd", editObjectId);
                i.putExtra("key_Terminal", activity.terminalNumbers.get(activity.selectedIndex));
                i.putExtra("key_isActivate", CarManageUI.isExpanded(activity));
                i.putExtra("key_ID", 7);
                activity.startActivity(i);
                String toast_info = "编辑" + activity.plateNumbers.get(activity.selectedIndex);
            }
        } else if (v == deleteLayout) {
            if (UserSession.isDemoAccount()) {
                activity.prompt.setMessage("演示账号不能删除");
                activity.prompt.show();
            } else {
                // Unbinding must be confirmed first. The positive button starts the unbind task
                // for selectedIndex, and the negative one only cancels the dialog.
                AlertDialogBuilder mDialogBuilder = new AlertDialogBuilder(activity);
                mDialogBuilder.setTitle("解绑提示");
                mDialogBuilder.setMessage("是否解除绑定？");
                mDialogBuilder.setPositiveButton("确定", new UnbindConfirmListener(this));
                mDialogBuilder.setNegativeButton("取消", new UnbindCancelListener(this));
                mDialogBuilder.create().show();
                String toast_info = "删除" + activity.plateNumbers.get(activity.selectedIndex);
            }
        } else if (v == activateLayout) {
            if (UserSession.isDemoAccount()) {
                activity.prompt.setMessage("演示账号不能激活");
                activity.prompt.show();
            } else {
                Intent i = new Intent(activity, CarBindSecondUI.class);
                i.putExtra("key_carnum", activity.plateNumbers.get(activity.selectedIndex));
                i.putExtra("key_car_idd", (Serializable) activity.carIds.get(activity.selectedIndex));
                i.putExtra("key_ID", 10);
                LogUtil.info(CarManageUI.TAG, "当前项的车牌号===" + activity.plateNumbers.get(activity.selectedIndex));
                // Started for a result with request code 10, so the outcome comes back to the
                // activity's onActivityResult.
                activity.startActivityForResult(i, 10);
                String toast_info = "激活" + activity.plateNumbers.get(activity.selectedIndex);
            }
        }
    }
}
