/*
 * Keeps two angles: the target built up by addDegrees and the one last animated to. rotate()
 * animates between them with fill-after, so the pointer stays at the end angle; the view's own
 * rotation property is never changed. Subclasses only choose the zero angle and the vertical
 * pivot.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 仪表指针：指针图竖直向上指向表盘中点，绕自身中心转动。刻度从 -109 度（零点）到 +109 度，
 * 共 218 度（车速表）。addDegrees 累加角度，rotate 从上次的角度转到新的角度并停在那里。
 */
public class CenterRotator109 {

	private static final String TAG = CenterRotator109.class.getSimpleName();

	/** 指针转动一次的时长（毫秒） */
	private static final long DURATION = 500;

	private final ImageView pointer;
	/** 零点的角度 */
	private final float zeroDegrees;
	/** 转动中心在指针图中的纵向位置（0 顶部，1 底部） */
	private final float pivotY;

	/** 已显示的角度 */
	private float shownDegrees = 0f;
	/** 要显示的角度 */
	private float degrees = 0f;

	public CenterRotator109(ImageView pointer) {
		// Speedometer defaults: zero at -109 degrees, pivot at the image's centre.
		this(pointer, -109f, 0.5f);
	}

	protected CenterRotator109(ImageView pointer, float zeroDegrees, float pivotY) {
		this.pointer = pointer;
		this.zeroDegrees = zeroDegrees;
		this.pivotY = pivotY;
	}

	/** 指针立即回到零点。 */
	public final void init() {
		// Both angles start at 0, so init() must run first for later deltas to count from the zero
		// point.
		degrees = zeroDegrees;
		shownDegrees = zeroDegrees;
		// A zero duration puts the pointer at the zero point at once.
		turn(zeroDegrees, zeroDegrees, 0);
	}

	/** 在要显示的角度上加上 delta 度（负数往回转）。 */
	public final void addDegrees(float delta) {
		// Example: after init() at -109, addDegrees(109) sets the target to 0, the pointer upright
		// at mid scale.
		degrees += delta;
	}

	/** 从已显示的角度转到要显示的角度。 */
	public final void rotate() {
		LogUtil.debug(TAG, "rotate:" + shownDegrees + "->" + degrees);
		turn(shownDegrees, degrees, DURATION);
		// Recorded so the next rotate() starts from where this animation ends.
		shownDegrees = degrees;
	}

	private void turn(float from, float to, long duration) {
		// Without a view the angles are still tracked; only the drawing is skipped.
		if (pointer == null) {
			return;
		}
		RotateAnimation animation = new RotateAnimation(from, to,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, pivotY);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		pointer.startAnimation(animation);
	}
}
