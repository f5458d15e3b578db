/*
 * Click handler that makes NaviPreviewUI act as if back were pressed.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.NaviPreviewUI;

public final class PreviewBackListener implements View.OnClickListener {
		final NaviPreviewUI activity;

		public PreviewBackListener(NaviPreviewUI activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View v) {
			activity.onBackPressed();
		}
	}
