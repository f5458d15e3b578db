/*
 * Runs the car-status poll for a CarStatesFragment with two messages. Message 1 schedules message
 * 2 after AppUtils.connectTimeoutMs. Message 2 reads the current car id, starts a
 * CarStatusRequestTask, sets the delay to 5000 ms and sends message 1 again. Requests therefore
 * repeat about every five seconds until the fragment removes both messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class PollHandler extends Handler {
	final CarStatesFragment owner;
	PollHandler(CarStatesFragment owner) {
		super();
		this.owner = owner;
	}
	
	@Override
    public final void handleMessage(Message msg) {
        if (msg != null) {
        	LogUtil.error(CarStatesFragment.TAG, "msg.what:" + msg.what);
            if (msg.what == 1) {
                this.owner.pollHandler.sendEmptyMessageDelayed(2, AppUtils.connectTimeoutMs);
            } else if (msg.what == 2) {
                 owner.carId=UserSessionManager.getCurrentObjectIdOrNone();
            	 LogUtil.info(CarStatesFragment.TAG, "carID"+"----------------------------------------------");
                int carId = owner.carId;
                LogUtil.error(CarStatesFragment.TAG, "requestCarStatus:carID:"+carId);
                if(!"".equals(carId)){
                	new CarStatusRequestTask(owner, owner.context, carId).execute("");
                }
                AppUtils.connectTimeoutMs = 5000;
                owner.startCarStatePoll(); 
            }
        }
    }
}
