/*
 * A Gallery subclass with only the constructor that layout inflation needs, adding no behavior of
 * its own.
 */
package com.tools.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 首页横幅用的 Gallery，在布局中以完整类名声明。
 */
public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
