/*
 * Reuses the base pointer with zero at -122 degrees and the pivot at the image's centre.
 */
package unnamed;

import android.widget.ImageView;

/**
 * 转速表指针：绕自身中心转动，刻度从 -122 度（零点）到 +122 度。
 */
public class CenterRotator122 extends CenterRotator109 {

	public CenterRotator122(ImageView pointer) {
		super(pointer, -122f, 0.5f);
	}
}
