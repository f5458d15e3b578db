/*
 * Dialog form for rebooking, with a time field, a mileage field, a remark field and a commit
 * button. The layout and listeners are set up in show, after super.show, so the field references
 * stay null until the dialog is first shown. Each show sets the content view again and attaches
 * new listeners.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caltemex.obdprj.R;

public class RebookDialog extends Dialog {
	public static final String TAG = RebookDialog.class.getSimpleName();

	/**
	 * The time picker and prompts are built with it.
	 */
	Context context;
	/**
	 * Written by RebookTimePickConfirmListener and read, together with mileageEdit, by
	 * RebookDialogCommitListener.
	 */
	TextView rebookTimeView;
	EditText mileageEdit;
	private EditText remarkEdit;
	private Button commitButton;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void show() {

		super.show();
		setContentView(R.layout.ui_car_mainte_rebook_dialog);
		// 注册上次预约时间的点击处理函数
		rebookTimeView = (TextView)findViewById(R.id.edit_rebook_time);
		rebookTimeView.setOnClickListener(new RebookTimeClickListener(this));

		remarkEdit = (EditText)findViewById(R.id.edit_rebook_remark);
		mileageEdit = (EditText)findViewById(R.id.edit_rebook_mileage);

		// 注册提交按钮的时间监听函数
		commitButton = (Button)findViewById(R.id.btn_rebook_commit);
		commitButton.setOnClickListener(new RebookDialogCommitListener(this));
	}

	protected RebookDialog(Context context) {
		super(context);
		this.context = context;
	}

}
