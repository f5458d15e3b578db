/*
 * Reuses the base pointer with zero at -58 degrees and the pivot at the image's bottom edge.
 */
package unnamed;

import android.widget.ImageView;

/**
 * 电压表指针：绕指针图底部中点转动，刻度从 -58 度（零点）到 +58 度。
 */
public class BottomRotator58A extends CenterRotator109 {

	public BottomRotator58A(ImageView pointer) {
		super(pointer, -58f, 1.0f);
	}
}
