/*
 * Closes the news screen by finishing NewsUI when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.NewsUI;

public final class NewsCloseListener implements View.OnClickListener {
	
	final NewsUI newsUI;
	
	public NewsCloseListener(NewsUI newsUI) {
		this.newsUI = newsUI;
	}

	@Override
	public final void onClick(View v) {
		newsUI.finish();
	}
	
}
