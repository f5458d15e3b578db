/*
 * Holds the receive-time text and the nested fault list of one scan row, along with the adapter
 * that created it.
 */
package unnamed;

import android.widget.ListView;
import android.widget.TextView;

public final class FaultScanViewHolder
{
    /**
     * 接收时间展示文本框 
     */
    public TextView itemText;
    
    /**
     * listview容器 
     */
    public ListView contentList;
    
    final FaultScanAdapter adapter;
    
    public FaultScanViewHolder(FaultScanAdapter adapter)
    {
    	this.adapter = adapter;
    }
}
