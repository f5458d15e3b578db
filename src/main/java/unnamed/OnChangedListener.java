/*
 * A single callback that receives the switch's new on/off state.
 */
package unnamed;

/**
 * SlipButton 开关状态改变监听。
 */
public interface OnChangedListener {

	void onChanged(boolean checked);
}
