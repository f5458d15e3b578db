/*
 * Handles a tap on a POI row's call button. It reads the POICommonBean at its fixed position in
 * the adapter's list, takes the first number from the semicolon-separated contact phone string,
 * and starts the dial intent built for it; a null or empty phone shows a warning dialog instead,
 * and a null bean does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.POICommonBean;

final class PoiCallClickListener implements View.OnClickListener
{
    final PoiListAdapter adapter;
    private final int position;

    PoiCallClickListener(PoiListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v)
    {
    	POICommonBean bean = (POICommonBean)this.adapter.items.get(this.position);
        if (null != bean 
        		)
        {
        	String strTel = bean.getContactTel();
        	if(null != strTel 
        			&& !strTel.equals(""))
        	{
        		// For example "123;456" splits into two numbers and only "123" is dialed.
        		String[] tels=strTel.split(";");
        		if(null != tels 
        				&& tels.length > 0)
        		{
        			Intent dialIntent = DialIntentHelper.buildDialIntent(tels[0]);
        			// When the helper returns no intent, nothing is started and no message is
        			// shown.
        			if (dialIntent != null) 
        			{
        				adapter.context.startActivity(dialIntent);
        			}
        		}
        	}
        	else
        	{
        		PromptDialog dialog = new PromptDialog(adapter.context);
        		dialog.setIcon(R.drawable.tools_prompt);
        		dialog.setStatusIcon(R.drawable.tools_prompt_warning);
        		dialog.setMessage("电话号码为空！");
        		dialog.show();
        	}
            
        }
    }
}
