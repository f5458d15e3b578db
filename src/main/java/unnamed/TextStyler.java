/*
 * Applies one asset font and the yellow1 color to TextViews at 12 (small) or 16 (large)
 * scaled-pixel size; create builds an instance, and its constructor loads the font once.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.caltemex.obdprj.R;

public final class TextStyler {

	// 文字字体、大小和样式
	public Typeface typeface = null;
	float textSize = 0f;
	private Context context = null;

	private TextStyler(Context context) {
		this.context = context;
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIGIFACEWIDE.TTF");
	}

	public static TextStyler create(Context context) {
		return new TextStyler(context);
	}

	public final void applySmallStyle(TextView textView) {
		// textSize holds the last size applied, shared by both styles.
		textSize = 12f;

		textView.setTypeface(typeface);
		textView.setTextSize(textSize);
		textView.setTextColor(context.getResources().getColor(R.color.yellow1));
	}

	public final void applyLargeStyle(TextView textView) {
		textSize = 16f;

		textView.setTypeface(typeface);
		textView.setTextSize(textSize);
		textView.setTextColor(context.getResources().getColor(R.color.yellow1));
	}
}
