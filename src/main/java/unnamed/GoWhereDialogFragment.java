/*
 * Shows a menu dialog in which each of five layout entries opens another screen and a close button
 * dismisses it. onCreateView inflates the layout. initViews finds the entries in that inflated
 * view, and initData gives each one a listener that holds this fragment. initViews must run before
 * initData, because the listeners are set on the fields that initViews fills.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.caltemex.obdprj.R;

public class GoWhereDialogFragment
	extends BaseDialogFragment {
	
	/**
	 * Log tag, set to the class's simple name.
	 */
	public static final String TAG =  GoWhereDialogFragment.class.getSimpleName();

	/**
	 * Stays null until initViews finds the close button.
	 */
	private Button closeButton = null;
	
	protected LinearLayout carStallQueryLayout;
	protected LinearLayout circumInfoLayout;
	protected LinearLayout navigationLayout;
	protected LinearLayout newInfoLayout;
	protected LinearLayout carRecordLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	LogUtil.error(TAG, "onCreateView");
        // Inflated with attachToRoot false, because the fragment framework adds the returned view
        // itself.
        View v = inflater.inflate(R.layout.go_where_dialog_f, container, false);

        return v;
    }
    
    @Override
	protected final void initViews() {
    	// getView returns the view created in onCreateView, so these lookups work only after that
    	// call.
    	carStallQueryLayout = (LinearLayout) getView().findViewById(R.id.btn_carstall_query);
		circumInfoLayout = (LinearLayout) getView().findViewById(R.id.btn_circum_info);
		navigationLayout = (LinearLayout) getView().findViewById(R.id.btn_navigation);
		newInfoLayout = (LinearLayout) getView().findViewById(R.id.btn_new_info);
		carRecordLayout = (LinearLayout) getView().findViewById(R.id.btn_car_record);
        closeButton = (Button) getView().findViewById(R.id.buttonClose);
	}
    
    @Override
	protected final void initData() {
		closeButton.setOnClickListener(new GoWhereDismissListener(this));
		carStallQueryLayout.setOnClickListener(new GoWhereCarParkingListener(this));
		circumInfoLayout.setOnClickListener(new GoWhereNearbyListener(this));
		navigationLayout.setOnClickListener(new GoWhereNavigationListener(this));
		newInfoLayout.setOnClickListener(new GoWhereSendPositionListener(this));
		carRecordLayout.setOnClickListener(new GoWhereMediaRecorderListener(this));
    }

	/**
	 * These lifecycle overrides only delegate to the base class.
	 */
	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
