/*
 * Builds the content of a loading dialog: inflates the loading layout, puts the given message in
 * its tip text and starts the loading animation on its image. Returns the inner dialog_view
 * layout, not the inflated root.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltemex.obdprj.R;

public final class LoadingDialogUtil 
{
	public static LinearLayout createLoadingView(Context context, String msg)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.tools_loading_dialog, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		ImageView image = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		tipTextView.setText(msg);
		// 加载动画
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.tools_loading);
		// 使用ImageView显示动画
		image.startAnimation(animation);
		return layout;
	}
}
