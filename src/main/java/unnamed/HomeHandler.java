/*
 * Runs timer and task results on the handler's thread: message 1 attaches a new gallery adapter
 * when the list has items, 2 reloads the home data, and 3 selects the image at arg1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class HomeHandler extends Handler {
	final HomeFragment fragment;

	HomeHandler(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		// 显示加载到的图片
		if (msg.what == 1) {
			if (fragment.homePageList != null) {
				if (fragment.homePageList.size() != 0) {
					GalleryAdapter galleryAdapter = new GalleryAdapter(fragment, fragment.homePageList);
					fragment.gallery.setAdapter(galleryAdapter);
				}
			}
		}

		// 重新获取数据
		if (msg.what == 2) {
			fragment.loadHomeData();
		}

		if (msg.what == 3) {
			fragment.gallery.setSelection(msg.arg1);
		}
	}

}
