/*
 * Drives the repeating car poll. Message 1 schedules message 2 after AppUtils.socketTimeoutMs;
 * message 2 starts a CarLocationTask2 and then posts message 1 again. The first poll comes at
 * once, because refreshMap sets the delay to 0, and later polls come every 5000 ms until
 * pollStopped is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class CarPollHandler extends Handler {
    
    final CarLocationFragment owner;
    
    CarPollHandler(CarLocationFragment fragment) {
        super();
        owner = fragment;
    }
    
    @Override
    public final void handleMessage(final Message msg) {
        if (msg != null) {
            LogUtil.error(CarLocationFragment.TAG, "msg.what:" + msg.what);
            // 开始
            if (msg.what == 1) {
                // 发送延迟消息（内容package by msg 为2）
                owner.carPollHandler.sendEmptyMessageDelayed(2,
                        AppUtils.socketTimeoutMs);
                
            } else if (msg.what == 2) {// 获取车辆位置信息
                // 暂停？
                if (owner.pollStopped) {
                    // Returning without rescheduling ends the loop; refreshMap restarts it.
                    return;
                }
        
                // The id is replaced on each poll from the session, so a value set through
                // setCarId lasts only until the next poll.
                owner.carId = String.valueOf(UserSessionManager.getCurrentObjectIdOrNone());
                // While refreshPending is set, each poll lets the task center on the car again.
                if (owner.refreshPending) {
                    owner.carCentered = false;
                    owner.boundsSet = false;
                }
                String carID = owner.carId;
                
                LogUtil.error(CarLocationFragment.TAG, "requestCarLocationt:carID:" + carID);
                // With an empty id no request is made, but the loop still continues.
                if (!BaseFragment.isEmpty(carID)) {
                    owner.carLocationTask = new CarLocationTask2(owner, owner.activity, carID);
                    owner.carLocationTask.execute("");
                }
                // From now on the next poll waits 5 seconds.
                AppUtils.socketTimeoutMs = 5000;
                // 发送下一个延迟消息
                owner.startCarLocationPoll3();
            } else if (msg.what == 3) {
                
            }
        }
        
    }
}
