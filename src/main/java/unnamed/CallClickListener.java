/*
 * Handles a tap on one contact row: a non-empty phone number starts an ACTION_CALL intent through
 * the adapter's context, while a missing number shows a warning prompt instead.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.Call2Bean;

final class CallClickListener implements View.OnClickListener {

	final CallListAdapter adapter;
	public CallClickListener(CallListAdapter adapter, Call2Bean bean) 
	{
		this.adapter = adapter;
		this.call = bean;
	}
	Call2Bean call;
	@Override
	public final void onClick(View v) 
	{
		// A null bean, a null number and a zero-length number all fall to the warning branch, so a
		// call intent is only built with some text after "tel:".
		if (call  != null && call.getCallTel() != null && call.getCallTel().length() > 0) 
		{
		    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + call.getCallTel()));
			adapter.context.startActivity(intent);
		}
		else
		{
			PromptDialog promptDialog = new PromptDialog(adapter.context);
			promptDialog.setIcon(R.drawable.tools_prompt);
			promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
			promptDialog.setMessage("电话号码为空！");
			promptDialog.show();
		}
	}
	
}
