/*
 * Builds a readable text report of telephony state. The constructor rejects a null context, runs a
 * permission check for READ_PHONE_STATE and looks up the TelephonyManager. getPhoneInfo then
 * writes one "name:value" line per field from that manager.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneInfo {
    private static final String TAG = PhoneInfo.class.getSimpleName();

    protected Context context = null;

    protected TelephonyManager telephonyManager = null;

    //强制不允许app层无context情况下创建实例
    public PhoneInfo(Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }

        // The check runs before any field is set, so if PermissionUtil throws, no instance
        // results.
        PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE);
        this.context = context;
        // getSystemService can return null, and getPhoneInfo meets that case by returning an empty
        // string.
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);// 取出TelephonyManager
    }

    public final String getPhoneInfo() {
        if (telephonyManager == null) {
            return "";
        }

        // Every line ends in a newline except the last one, so the report has no trailing newline.
        String str = "";
        str += "getCallState:" + telephonyManager.getCallState() + "\n";//通话状态

        str += "getDataActivity:" + telephonyManager.getDataActivity() + "\n";

        str += "getDataState:" + telephonyManager.getDataState() + "\n";

        str += "getDeviceId(IMEI):" + telephonyManager.getDeviceId() + "\n";//唯一设备ID，GSM手机的 IMEI 和 CDMA手机的 ESN

        str += "getDeviceSoftwareVersion:" + telephonyManager.getDeviceSoftwareVersion() + "\n";//设备的软件版本号：例如：the IMEI/SV(software version) for GSM phones. 

        // The phone number is never read and fixed text is printed instead; the same holds below
        // for the SIM serial, the subscriber ID and both voice-mail fields.
        str += "getLine1Number(号码):" + "不要乱获取别人的隐私哦。" + "\n";//手机号码不输出

        str += "getNetworkCountryIso:" + telephonyManager.getNetworkCountryIso() + "\n";//获取ISO国家码，相当于提供国家代码

        str += "getNetworkOperator:" + telephonyManager.getNetworkOperator() + "\n";//获取网络代码：460（中国）

        str += "getNetworkOperatorName:" + telephonyManager.getNetworkOperatorName() + "\n";//获取网络运营商名称

        // Values such as call state, network type and phone type appear as raw ints, not as
        // constant names.
        str += "getNetworkType:" + telephonyManager.getNetworkType() + "\n";//Current network type.Returns:NETWORK_TYPE_UNKNOWN,NETWORK_TYPE_GPRS,NETWORK_TYPE_EDGE,NETWORK_TYPE_UMTS,NETWORK_TYPE_HSDPA,NETWORK_TYPE_HSUPA,NETWORK_TYPE_HSPA,NETWORK_TYPE_CDMA,NETWORK_TYPE_EVDO_0,NETWORK_TYPE_EVDO_A,NETWORK_TYPE_1xRTT,NETWORK_TYPE_EHRPD,NETWORK_TYPE_IDEN

        str += "getPhoneType:" + telephonyManager.getPhoneType() + "\n";//PHONE_TYPE_GSM等

        str += "getSimCountryIso:" + telephonyManager.getSimCountryIso() + "\n";

        str += "getSimOperator:" + telephonyManager.getSimOperator() + "\n";//运营商

        str += "getSimOperatorName:" + telephonyManager.getSimOperatorName() + "\n";//运营商

        str += "getSimSerialNumber:" + "不要乱获取别人的隐私哦。" + "\n";//SIM卡序列号不输出

        str += "getSimState:" + telephonyManager.getSimState() + "\n";//SIM卡状态

        str += "getSubscriberId(IMSI):" + "不要乱获取别人的隐私哦。" + "\n";//IMSI不输出

        str += "getVoiceMailAlphaTag:" + "不要乱获取别人的隐私哦。" + "\n";//语音信箱标识不输出

        str += "getVoiceMailNumber:" + "不要乱获取别人的隐私哦。" + "\n";//语音信箱号码不输出

        str += "hasIccCard:" + telephonyManager.hasIccCard() + "\n";//判断是否插有SIM卡

        // hasIccCard and isNetworkRoaming print as true or false.
        str += "isNetworkRoaming:" + telephonyManager.isNetworkRoaming();//判断是否漫游

        return str;
    }
}
