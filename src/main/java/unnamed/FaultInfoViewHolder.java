/*
 * Holds the fault code and fault text views of one fault row, along with the adapter that created
 * it.
 */
package unnamed;

import android.widget.TextView;

public final class FaultInfoViewHolder
{
    /**
     * 故障码展示文本框 
     */
    public TextView itemText;
    
    /**
     * 故障信息展示文本框 
     */
    public TextView infoText;
    
    final FaultInfoAdapter adapter;
    
    public FaultInfoViewHolder(FaultInfoAdapter adapter)
    {
    	this.adapter = adapter;
    }
}
