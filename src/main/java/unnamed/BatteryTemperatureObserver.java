/*
 * BatteryReceiver calls one of these per battery-changed broadcast, chosen by temperature.
 */
package unnamed;

public interface BatteryTemperatureObserver {
    void onBelowThreshold();                // 不超过温度限制  
    void onAtThreshold();                   // 刚好到达温度限制
    void onAboveThreshold();                // 温度超高
}
