/*
 * Holds video recording settings as plain booleans, ints and reserve strings, with getters and
 * setters and no annotations or logic. A new instance starts with every flag false, both ints at 0
 * and the reserve strings null.
 */
package com.caltemex.obdprj.sqlite.bean;

public class VideoSetInfo {

    /**
     * The field keeps its is prefix, so its accessors are isTempeatureHighStop and
     * setTempeatureHighStop; isSpaceLowStop follows the same pattern.
     */
    private boolean isTempeatureHighStop;//是否因温度过高停止录像
    private boolean isSpaceLowStop;//是否因空间不足停止录像
    /**
     * profile is an unchecked int, and no range is enforced here.
     */
    private int profile;
    private boolean durableStatusBar;//是否在录像时保持状态栏
    private boolean stopRecordForLowBattery;//是否因电池低停止录像
    private boolean recordAudio;//录制音频
    /**
     * This is an index rather than a duration; no bounds are checked, and this class does not turn
     * it into a length.
     */
    private int recordTimeIndex;//录像时长索引
    private boolean recordNavigationing;//是否正在录像
    private String reserve1;//预留字段1
    private String reserve2;//预留字段2
    private String reserve3;//预留字段3

    public boolean isRecordNavigationing() {
        return recordNavigationing;
    }

    public void setRecordNavigationing(boolean recordNavigationing) {
        this.recordNavigationing = recordNavigationing;
    }

    public int getRecordTimeIndex() {
        return recordTimeIndex;
    }

    public void setRecordTimeIndex(int recordTimeIndex) {
        this.recordTimeIndex = recordTimeIndex;
    }

    public boolean isRecordAudio() {
        return recordAudio;
    }

    public void setRecordAudio(boolean recordAudio) {
        this.recordAudio = recordAudio;
    }

    public boolean isStopRecordForLowBattery() {
        return stopRecordForLowBattery;
    }

    public void setStopRecordForLowBattery(boolean stopRecordForLowBattery) {
        this.stopRecordForLowBattery = stopRecordForLowBattery;
    }

    public boolean isDurableStatusBar() {

        return durableStatusBar;
    }

    public void setDurableStatusBar(boolean durableStatusBar) {
        this.durableStatusBar = durableStatusBar;
    }

    public int getProfile() {
        return profile;
    }

    public void setProfile(int profile) {
        this.profile = profile;
    }

    /**
     * Boolean getters use the is prefix while the two int fields use get.
     */
    public boolean isTempeatureHighStop() {
        return isTempeatureHighStop;
    }

    public void setTempeatureHighStop(boolean tempeatureHighStop) {
        isTempeatureHighStop = tempeatureHighStop;
    }

    public boolean isSpaceLowStop() {
        return isSpaceLowStop;
    }

    public void setSpaceLowStop(boolean spaceLowStop) {
        isSpaceLowStop = spaceLowStop;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }
}
