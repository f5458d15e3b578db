/*
 * Supplies the socket server host, port and protocol version. getServerHost writes the internal
 * address into the static field outside production, and getDeviceId returns the version string
 * from AppInfo.
 */
package unnamed;

import android.content.Context;

/**
 *
 * @ClassName: ServerInfo
 * @Description: 服务器信息
 */
public final class ServerInfo
{
  public static String serverHost = "server.example";

  public static int serverPort = 2295;

  // 协议版本
  public static String protocolVersion = "1.1";

  public static String getServerHost()
  {
    // 非生产环境使用内网地址
    if (!AccountUtil.isProduction())
      serverHost = "172.16.0.244";

    return serverHost;
  }

  public static int getServerPort() {
    return serverPort;
  }

  public static String getDeviceId(Context context)
  {
    AppInfo appInfo = new AppInfo(context);
    return appInfo.getVersion();
  }
}
