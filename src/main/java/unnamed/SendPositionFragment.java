/*
 * A fragment that lets the user pick a location to send: the device's last known position, the car
 * option, or a point chosen on a separate picker screen. One click listener and onActivityResult
 * share the addressPoint field. Each choice marks itself with an icon, and the send button passes
 * the current point to SendTypeDialogUI. initData attaches listeners to views that initViews
 * finds, so initViews must run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.search.core.LatLonPoint;
import com.tools.map.Poi;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.NaviPickPointUI;
import com.caltemex.obdprj.ui.SendTypeDialogUI;

public class SendPositionFragment extends BaseFragment {

	private static final String TAG = SendPositionFragment.class.getSimpleName();

	/**
	 * 发送位置按钮视图
	 */
	private TextView sendRequestView;
	/**
	 * 本机所在位置按钮视图
	 */
	private Button myPositionButton;
	/**
	 * 车辆位置按钮视图
	 */
	private Button carPositionButton;
	/**
	 * 选择位置按钮视图
	 */
	Button choicePositionButton;
	/**
	 *  本机所在位置图标
	 */
	TextView myPositionIcon;
	/**
	 *  车辆位置图标
	 */
	TextView carPositionIcon;
	/**
	 *  选择位置图标
	 */
	TextView choicePositionIcon;
	/**
	 * 请求所到位置的经纬度信息
	 */
	LatLonPoint addressPoint;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.send_position_fui, container, false);
	}

	@Override
	protected final void initViews() {
		// Views are looked up through the activity rather than the fragment's own view, so they
		// resolve only once this layout is attached to the activity's hierarchy.
		sendRequestView = (TextView) activity.findViewById(R.id.send_request);
		myPositionButton = (Button) activity.findViewById(R.id.btn_myPosition);
		carPositionButton = (Button) activity.findViewById(R.id.btn_carPosition);
		choicePositionButton = (Button) activity.findViewById(R.id.btn_choicePosition);

		myPositionIcon = (TextView) activity.findViewById(R.id.icon_myPosion);
		carPositionIcon = (TextView) activity.findViewById(R.id.icon_carPosition);
		choicePositionIcon = (TextView) activity.findViewById(R.id.icon_choicePosition);
	}

	@Override
	protected final void initData() {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public final void onClick(final View v) {
				// Every option branch first hides all three icons and resets the chooser label, so
				// at most one icon shows at a time.
				switch (v.getId()) {
					case R.id.btn_myPosition:
						/* 我的位置 */
						hideView(myPositionIcon);
						hideView(carPositionIcon);
						hideView(choicePositionIcon);
						setButtonText(choicePositionButton, "选择位置");
						// The point starts at (0, 0) and is filled from the last location; when
						// none exists it is reset to null below, so a send never carries the
						// placeholder (0, 0).
						addressPoint = new LatLonPoint(0, 0);
						/* 获取当前位置 */
						AMapLocation location = LastLocation.getLastLocation();
						if (location != null) {
							addressPoint.setLatitude(location.getLatitude());
							addressPoint.setLongitude(location.getLongitude());
						}

						if (location == null) {
							addressPoint = null;
							showToast("获取当前位置失败！请重试");
							return;
						}
						showView(myPositionIcon);
						break;
					case R.id.btn_carPosition:
						/* 车辆位置 */
						hideView(myPositionIcon);
						hideView(carPositionIcon);
						hideView(choicePositionIcon);
						setButtonText(choicePositionButton, "选择位置");
						// This screen has no car position, so an earlier point is not sent as the car's.
						addressPoint = null;
						showView(carPositionIcon);
						break;
					case R.id.btn_choicePosition:
						/* 选择位置 */
						hideView(myPositionIcon);
						hideView(carPositionIcon);
						hideView(choicePositionIcon);
						setButtonText(choicePositionButton, "选择位置");
						Intent intent = new Intent();
						intent.setClass(context, NaviPickPointUI.class);
						// Request code 4100 must match the check in onActivityResult. addressPoint
						// is not cleared here, so a cancelled pick keeps the previous point even
						// though every icon is hidden.
						startActivityForResult(intent, 4100);
						break;
					case R.id.send_request:
						// addressPoint may be null here: after the car option, after a failed
						// location lookup, or before any choice.
						SendTypeDialogUI.launch(activity, addressPoint);
						break;
				}
			}
		};
		sendRequestView.setOnClickListener(listener);
		myPositionButton.setOnClickListener(listener);
		carPositionButton.setOnClickListener(listener);
		choicePositionButton.setOnClickListener(listener);
	}

	@Override
	protected final void bindListeners() {
	}

	/**
	 * Null text or button is ignored; a picked Poi with no title therefore leaves the previous
	 * label.
	 */
	private static void setButtonText(final Button btn, final String text) {
		if (btn != null && text != null) {
			btn.setText(text);
		}
	}

	static void showView(final View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	static void hideView(final View view) {
		if (view != null) {
			// GONE also frees the icon's layout space, unlike INVISIBLE.
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.error(TAG, "onActivityResult ");
		// 从选择点返回
		if (requestCode == 4100
				&& resultCode == Activity.RESULT_OK) {
			// 找到数据
			if (data != null && data.getExtras() != null) {
				Parcelable result = data.getExtras()
						.getParcelable("key_point");
				if (result != null) {
					// The cast assumes the picker stores a Poi under "key_point"; any other
					// Parcelable type throws ClassCastException.
					Poi poi = (Poi) result;
					addressPoint = poi.getPoint();
					// A Poi without a point leaves addressPoint null, with no icon and an
					// unchanged label.
					if (addressPoint != null) {
						LogUtil.error(TAG, " get addressPoint " + addressPoint.toString());
						showView(choicePositionIcon);
						setButtonText(choicePositionButton, poi.getTitle());
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
