/*
 * Three click callbacks, one for each region of the title bar.
 */
package unnamed;

/**
 * 地图标题栏的点击回调：左边返回按钮、中间标题、右边功能按钮。
 */
public interface TitleBarHelper {

	void onLeftClick();

	void onCenterClick();

	void onRightClick();
}
