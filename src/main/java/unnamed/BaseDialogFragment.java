/*
 * Base for dialog fragments that stores the host activity and its application context, forces a
 * title-less style, and, once the view exists, lets outside touches cancel the dialog and then
 * calls the subclass hooks initViews and initData in that order.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public abstract class BaseDialogFragment extends DialogFragment {
	
	private static final String tag = BaseDialogFragment.class.getSimpleName();
	
	/**
	 * Stays null until onCreate runs, so subclasses may only use it from onCreate onward.
	 */
	protected FragmentActivity activity = null;
	protected Context context = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.activity =  this.getActivity();
		this.context = this.activity.getApplicationContext();
		// The style is set before super.onCreate so that it is in place before the dialog is
		// built.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		this.getDialog().setCanceledOnTouchOutside(true);
		super.onViewCreated(view, savedInstanceState);
		// initViews runs first, so initData can rely on views that are already bound.
		initViews();
		initData();
	}
	
	protected abstract void initViews();
	protected abstract void initData();
	
}
