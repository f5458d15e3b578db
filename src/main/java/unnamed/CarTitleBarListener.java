/*
 * Title bar callbacks for the car map screen: the right and center actions only log, while the
 * left action logs and closes the screen.
 */
package unnamed;

import com.caltemex.obdprj.ui.tmp.CarFgmtUI;

/**
 * 标题栏的响应处理对象。
 */
public final class CarTitleBarListener implements TitleBarHelper {
    final CarFgmtUI ui;

    public CarTitleBarListener(CarFgmtUI ui) {
        this.ui = ui;
    }

    @Override
    public void onRightClick() {
        LogUtil.error(CarFgmtUI.getTag(), "onRight");
    }

    @Override
    public void onCenterClick() {
        LogUtil.error(CarFgmtUI.getTag(), "onCenter");
    }

    @Override
    public void onLeftClick() {
        LogUtil.error(CarFgmtUI.getTag(), "onLeft");
        ui.finish();
    }

}
