/*
 * Runs when the route-request timer fires. If no route result has set requesting, it shows a retry
 * error; otherwise it resets requesting to false.
 */
package unnamed;

/** 路径请求超时处理 */
final class RouteTimeoutTask implements Runnable {

    /** 构造器 */
    RouteTimeoutTask(GoNowDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void run() {
        if (!owner.requesting && this != null) {
            owner.showError("路径请求超时，请重试"); // 提示重試
        } else {
            owner.requesting = false;
        }
    }

    private final GoNowDialog owner;
}
