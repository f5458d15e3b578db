/*
 * Wraps commands sent to PushService. tryStart2 decides whether to start the service from the
 * login state, the auto-login setting, demo status and network connectivity. The other methods
 * forward integer command codes through PushService.sendCommand, or stop the service.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tools.net.NetworkState;
import com.caltemex.obdprj.service.PushService;

public class PushServiceHelper {
	private static final String tag = PushServiceHelper.class.getSimpleName();

	// 启动（带判断）
	public static void tryStart2(Context context) {
		LogUtil.error(tag, "tryStart()");
		boolean isLoginSuccesssed = UserSession.isLoginSucceeded();
		LogUtil.error(tag, "tryStart():isLoginSuccesssed:" + isLoginSuccesssed);

		boolean isAutoLogin = UserSessionManager.isAutoLoginEnabled();
		LogUtil.error(tag, "tryStart():isAutoLogin:" + isAutoLogin);

		boolean isAccountDemo = UserSession.isDemoAccount();
		LogUtil.error(tag, "tryStart():isAccountDemo:" + isAccountDemo);

		NetworkState nets = new NetworkState(context);
		boolean isNetworkConnected = nets.isConnected();
		LogUtil.error(tag, "tryStart():isNetworkConnected:" + isNetworkConnected);

		boolean isStartService = false;
		// Starts only for a non-demo account with a connected network and either a successful
		// login or auto-login enabled. For example, auto-login on but offline gives false.
		if ((isLoginSuccesssed || isAutoLogin) && !isAccountDemo && isNetworkConnected) {
			isStartService = true;
		}

		LogUtil.error(tag, "tryStart():isStartService:" + isStartService);
		if (isStartService) {
			start2(context);
		} else {
			LogUtil.info(tag, "tryStart()-->不启动");
		}
	}

	// 启动
	public static void start2(Context p_context) {
		LogUtil.info(tag, "start()-->开始");
		// Command code 2 is sent with no payload; its meaning is defined in PushService.
		PushService.sendCommand(p_context, 2);
	}

	// 发送
	public static void sendData(Context context, byte[] datas) {
		LogUtil.info(tag, "send()--->发送");
		Intent intent = new Intent();
		// The payload travels as the byte-array extra under the key "send", which PushService has
		// to read under that same key.
		intent.putExtra("send", datas);
		PushService.sendCommand(context, 3, intent);
	}

	// 是否连接
	public static void testConnection(Context context) {
		LogUtil.info(tag, "isInline()--->测试");
		PushService.sendCommand(context, 4);
	}

	// 停止
	public static void stop2(Context p_context) {
		LogUtil.info(tag, "stop()--->停止");
		// Stopping goes through PushService.stop rather than through a command code.
		PushService.stop(p_context);
	}
}
