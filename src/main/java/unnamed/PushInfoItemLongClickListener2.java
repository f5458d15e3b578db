/*
 * Long-press handler for alarm rows. It reads the row's title and text views and stores their text
 * on the screen as the selected alarm's time and id. It then opens the delete dialog; the later
 * delete reads those two values back.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caltemex.obdprj.ui.PushInfoUI;

public final class PushInfoItemLongClickListener2 implements
		AdapterView.OnItemLongClickListener {

	final PushInfoUI ui;

	public PushInfoItemLongClickListener2(final PushInfoUI ui0) {
		ui = ui0;
	}

	@Override
	public final boolean onItemLongClick(final AdapterView<?> parent,
										 final View view, final int position, final long id) {
		TextView title = (TextView) PushInfoUI.getRowTitleView(view), content = (TextView) PushInfoUI
				.getRowTextView(view);
		LogUtil.info(PushInfoUI.getTag(), "setOnItemLongClickListener...");
		LogUtil.info(PushInfoUI.getTag(), "title===" + title);
		LogUtil.info(PushInfoUI.getTag(), "content===" + content);

		// A row that lacks either view is ignored.
		if (null == title || null == content) {
			return false;
		}

		LogUtil.error(PushInfoUI.getTag(), "onItemLongClick title:" + title.getText());
		PushInfoUI.setSelectedAlarmTime(ui, title.getText().toString());

		PushInfoUI.setSelectedAlarmId(ui, content.getText().toString());

		ui.showDeleteDialog();
		// Returns false on both paths, so the long press is not reported as consumed.
		return false;
	}
}
