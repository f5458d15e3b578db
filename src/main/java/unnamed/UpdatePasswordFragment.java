/*
 * Fragment for the change-password screen. It finds the form views, attaches
 * UpdatePasswordClickListener to the submit button, shows the session user name, and prepares the
 * prompt dialog and loader callbacks. The click listener validates input and fills requestUrl, the
 * loader sends it, and the callbacks report the outcome through promptDialog. All three share
 * loaderId, so a finished or destroyed loader can be created again.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;

public class UpdatePasswordFragment extends BaseFragment {

	public static final String TAG = UpdatePasswordFragment.class
			.getSimpleName();

	private TextView userNameView;

	private Button submitButton;
	
	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText repeatPasswordEdit;

	PromptDialog promptDialog;
	
	LoaderManager.LoaderCallbacks loaderCallbacks ;
	AbsTaskHttpWait task = null ;
	
	int loaderId = 0 ;
	
	String requestUrl = "" ;
	
	// ==============================Methods==========================================
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtil.error(TAG, "onCreateView(3)") ;
		return inflater.inflate(R.layout.update_password_view, container, false) ;
	}

	@Override
	protected final void initViews() {
		submitButton = (Button) activity.findViewById(R.id.button_updatepwd);
		userNameView = (TextView) activity.findViewById(R.id.textView_userName);
		
		oldPasswordEdit = (EditText) activity
		.findViewById(R.id.editText_old_password);
newPasswordEdit = (EditText) activity
		.findViewById(R.id.editText_new_password);
repeatPasswordEdit = (EditText) activity
		.findViewById(R.id.editText_repeat_password);
	}

	@Override
	protected final void bindListeners() {
		// submitButton must already have been found by initViews before this runs.
		submitButton.setOnClickListener(new UpdatePasswordClickListener(this));
	}

	/*
	 * 初始数据
	 */
	@Override
	protected final void initData() {
		String userName = UserSession.getUserName() ;
		if(isEmpty(userName) == false)
			userNameView.setText(userName);
		
		promptDialog = new PromptDialog(context);
		promptDialog.setIcon(R.drawable.tools_prompt);
		promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
		
		// The callbacks are created once and reused. They must exist before the first submit,
		// since the click listener passes them to initLoader.
		if(loaderCallbacks == null)
			loaderCallbacks = new PasswordLoaderCallbacks(this) ;
	}


	@Override
	public void onDestroy() {
		LogUtil.error(TAG, "onDestroy(end)") ;
		// Destroying the loader here stops a pending response from reaching the callbacks of a
		// fragment that is going away.
		getLoaderManager().destroyLoader(loaderId) ;
		super.onDestroy();
	}

}
