/*
 * Routes clicks from the share-duration dialog's buttons to ShareTypeDialogUI.selectShareType with
 * a numeric type, or closes the dialog on cancel.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.ShareTypeDialogUI;

public final class ShareTypeClickListener implements View.OnClickListener
{
	final ShareTypeDialogUI dialog;
	public ShareTypeClickListener(ShareTypeDialogUI dialog){
		this.dialog = dialog;
	}
	  
	@Override
	public final void onClick(View v)
	{
		// The six duration buttons map to types 1 to 6 in the order listed, from thirty minutes to
		// all day. Clicks from any other view ID are ignored.
		switch (v.getId())
	    {
	    case R.id.btn_thirty_minu:
	      ShareTypeDialogUI.selectShareType(dialog, 1);
	      break;
	    case R.id.btn_one_hour:
	      ShareTypeDialogUI.selectShareType(dialog, 2);
	      break;
	    case R.id.btn_two_hour:
	      ShareTypeDialogUI.selectShareType(dialog, 3);
	      break;
	    case R.id.btn_three_hour:
	      ShareTypeDialogUI.selectShareType(dialog, 4);
	      break;
	    case R.id.btn_four_hour:
	      ShareTypeDialogUI.selectShareType(dialog, 5);
	      break;
	    case R.id.btn_all_day:
	      ShareTypeDialogUI.selectShareType(dialog, 6);
	      break;
	    case R.id.btn_share_cancel:
	      // Cancel closes the dialog without choosing any type.
	      dialog.finish();
	      break;
	    default:
	      break;
	    }
	}
	  
	}
