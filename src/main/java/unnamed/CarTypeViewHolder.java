package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 *  车型列表项控件
 */
public final class CarTypeViewHolder 
{
	/**
	 * Row views cached in the row's tag by CarTypeAdapter.
	 */
	ImageView picture;
	TextView title;
}
