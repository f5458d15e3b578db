/*
 * Builds the ImageLoader configuration: one set of display options that shows the same default
 * image while loading, for an empty URI and on failure, plus the loader settings.
 */
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.caltemex.obdprj.R;

/**
 * 生成 ImageLoader 的配置：加载中、空地址、失败时都显示默认图，图片缓存到内存和磁盘。
 */
public final class ImageLoaderConfigFactory {

	private static final String TAG = ImageLoaderConfigFactory.class.getSimpleName();

	private ImageLoaderConfigFactory() {
	}

	public static ImageLoaderConfiguration createImageLoaderConfig(Context context) {
		LogUtil.debug(TAG, "createImageLoaderConfig()");
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.image_default)
				.showImageForEmptyUri(R.drawable.image_default)
				.showImageOnFail(R.drawable.image_default)
				.cacheInMemory(true)
				.cacheOnDisc(true).build();

		// Built on the application context, so the configuration does not keep an activity alive.
		return new ImageLoaderConfiguration.Builder(context.getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(options)
				.build();
	}
}
