/*
 * Caches the name, phone and avatar views of one contact row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class CallViewHolder 
{
    TextView nickname;
    TextView telephone;
    ImageView avatar;
}
