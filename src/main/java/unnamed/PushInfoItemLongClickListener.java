/*
 * Starts deletion of a push-info row on long press. It stores the text of the row's action and
 * label views on the screen as the alarm time and id, then opens the delete dialog, whose confirm
 * handler passes both values to deleteAlarm.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caltemex.obdprj.ui.tmp.PushInfoUITmp;

public final class PushInfoItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PushInfoUITmp pushScreen;

    public PushInfoItemLongClickListener(PushInfoUITmp pushScreen) {
        this.pushScreen = pushScreen;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        TextView textViewTitle = (TextView) PushInfoUITmp.getRowActionView(view);
        TextView textViewContent = (TextView) PushInfoUITmp.getRowLabelView(view);

        LogUtil.info(PushInfoUITmp.getTag(), "setOnItemLongClickListener...");
        LogUtil.info(PushInfoUITmp.getTag(), "title===" + textViewTitle);
        LogUtil.info(PushInfoUITmp.getTag(), "content===" + textViewContent);

        // If either view is missing, the long press is ignored and the stored time and id keep
        // their previous values.
        if (textViewTitle != null && textViewContent != null) {
            LogUtil.error(PushInfoUITmp.getTag(), "onItemLongClick title:" + textViewTitle.getText());
            PushInfoUITmp.setAlarmTime(this.pushScreen,textViewTitle.getText().toString());

            PushInfoUITmp.setAlarmId(this.pushScreen,textViewContent.getText().toString());

            this.pushScreen.showDeleteDialog();
        }
        return false;
    }
}
