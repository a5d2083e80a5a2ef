/*
 * Records which optional features one device reports, identified by the sn string, with one int
 * per feature. The no-arg constructor keeps the field initializers: led, volume, deleteMap,
 * timedSweepMode, restoreMap, remoteControl and roomSweep start at 1, and every other int starts
 * at 0. The long constructor overwrites every field at once. Most methods are getters and setters
 * with no range checks, and toString lists every field.
 */
package com.qihoo.smarthome.sweeper.entity;

public class SweeperSupport {
    private String sn;
    /**
     * These defaults hold only for an instance built with the no-arg constructor; the long
     * constructor replaces each of them with its argument.
     */
    private int led = 1;
    /**
     * reboot has no initializer, so it starts at 0 like the later flags.
     */
    private int reboot;
    private int volume = 1;
    private int deleteMap = 1;
    private int timedSweepMode = 1;
    private int restoreMap = 1;
    private int remoteControl = 1;
    /**
     * From here to the end of the class, roomSweep is the only field that defaults to 1; all the
     * others start at 0.
     */
    private int remoteControlWithMap = 0;
    private int rotateMap = 0;
    private int voicePacket = 0;
    private int mopBanArea = 0;
    private int waterPump = 0;
    private int multiQuietHours = 0;
    private int softAlongWall = 0;
    private int smartArea = 0;
    private int roomSweep = 1;
    private int maxMode = 0;
    private int carpetMode = 0;
    private int mop = 0;
    private int sweepAreaInTimer = 0;   //1 定时任务支持扫区
    private int maxBanArea30 = 0;
    private int saveMap = 0;
    private int virtualWall = 0;
    private int setRoomAttrib = 0;
    /**
     * rssi sits among the feature ints and, like them, defaults to 0; nothing here limits its
     * range.
     */
    private int rssi = 0;
    private int cleanTimesInTimer = 0;
    private int polygonArea = 0;
    private int supportAreaMultipleClean = 0; //是否支持区域多次清洁
    private int supportCarpetDepthClean = 0; //清扫深度和吸尘强度选择
    private int supportMopCarpet = 0; //地毯回避模式下，是否支持拖地
    private int supportTotalSweepCount = 0; //多次清洁模式下，扫地机是否支持记录总清扫次数

    /**
     * This getter and its setter come before the field they use, which Java allows anywhere in the
     * class body.
     */
    public int getSupportBlockClean() {
        return supportBlockClean;
    }

    public void setSupportBlockClean(int supportBlockClean) {
        this.supportBlockClean = supportBlockClean;
    }

    public int getSupportTotalSweepCount() {
        return supportTotalSweepCount;
    }

    public void setSupportTotalSweepCount(int supportTotalSweepCount) {
        this.supportTotalSweepCount = supportTotalSweepCount;
    }

    /**
     * These later fields also default to 0, and supportBlockClean is read and written by the
     * accessors above.
     */
    private int supportBlockClean = 0;
    private int supportRoomType = 0; //是否支持自动设置户型
    private int supportObstaclesTimes = 0; //是否支持自动记录障碍物点，禁止进入该区域
    private int supportWifiManager = 0;  //是否支持wifi相关管理
    private int supportSweepStrategy = 0;  //是否支持吸尘模式的设置
    private int supportTimingOnlySweep = 0;  //定时任务是否只支持 只扫地、只拖地
    private int supportAutoSetWater = 0;  //单独设置拖布轻扫功能
    private int supportSetAutoWaterInTimer=0; //定时任务是否支持轻扫
    /**
     * supportCarpetAdjust is declared last, but its constructor argument comes between
     * supportCarpetDepthClean and supportMopCarpet.
     */
    private int supportCarpetAdjust = 0;

    public int getPolygonArea() {
        return polygonArea;
    }

    public int getSupportObstaclesTimes() {
        return supportObstaclesTimes;
    }

    public void setSupportObstaclesTimes(int supportObstaclesTimes) {
        this.supportObstaclesTimes = supportObstaclesTimes;
    }

    public void setPolygonArea(int polygonArea) {
        this.polygonArea = polygonArea;
    }

    /**
     * Keeps every field initializer and leaves sn null until setSn is called.
     */
    public SweeperSupport() {}

    /**
     * Takes sn plus 40 ints by position, in an order that differs from the field declarations.
     * Callers must match the parameter list exactly, because two swapped ints still compile and
     * set the wrong features.
     */
    public SweeperSupport(String sn, int led, int reboot, int volume, int deleteMap, int timedSweepMode, int restoreMap, int remoteControl,
                          int remoteControlWithMap, int rotateMap, int voicePacket, int mopBanArea ,int waterPump, int multiQuietHours,
                          int softAlongWall, int smartArea, int roomSweep,int maxMode,int carpetMode,int mop,
                          int sweepAreaInTimer, int maxBanArea30, int saveMap,int virtualWall,int setRoomAttrib,
                          int rssi, int cleanTimesInTimer, int polygonArea, int supportAreaMultipleClean,
                          int supportCarpetDepthClean, int supportCarpetAdjust, int supportMopCarpet, int supportTotalSweepCount,
                          int supportBlockClean, int supportRoomType,int supportObstaclesTimes, int supportWifiManager,
                          int supportSweepStrategy, int supportTimingOnlySweep, int supportAutoSetWater,
                          int supportSetAutoWaterInTimer) {
        // Every field is assigned, so none of the declared defaults survive this constructor.
        this.sn = sn;
        this.led = led;
        this.reboot = reboot;
        this.volume = volume;
        this.deleteMap = deleteMap;
        this.timedSweepMode = timedSweepMode;
        this.restoreMap = restoreMap;
        this.remoteControl = remoteControl;
        this.remoteControlWithMap = remoteControlWithMap;
        this.rotateMap = rotateMap;
        this.voicePacket = voicePacket;
        this.mopBanArea = mopBanArea;
        this.waterPump = waterPump;
        this.multiQuietHours = multiQuietHours;
        this.softAlongWall = softAlongWall;
        this.smartArea = smartArea;
        this.roomSweep = roomSweep;
        this.maxMode = maxMode;
        this.carpetMode = carpetMode;
        this.mop = mop;
        this.sweepAreaInTimer = sweepAreaInTimer;
        this.maxBanArea30 = maxBanArea30;
        this.saveMap = saveMap;
        this.virtualWall = virtualWall;
        this.setRoomAttrib = setRoomAttrib;
        this.rssi = rssi;
        this.cleanTimesInTimer = cleanTimesInTimer;
        this.polygonArea = polygonArea;
        this.supportAreaMultipleClean = supportAreaMultipleClean;
        this.supportCarpetDepthClean = supportCarpetDepthClean;
        this.supportCarpetAdjust = supportCarpetAdjust;
        this.supportMopCarpet = supportMopCarpet;
        this.supportTotalSweepCount = supportTotalSweepCount;
        this.supportBlockClean = supportBlockClean;
        this.supportRoomType = supportRoomType;
        this.supportObstaclesTimes = supportObstaclesTimes;
        this.supportWifiManager = supportWifiManager;
        this.supportSweepStrategy = supportSweepStrategy;
        this.supportTimingOnlySweep = supportTimingOnlySweep;
        this.supportAutoSetWater = supportAutoSetWater;
        this.supportSetAutoWaterInTimer = supportSetAutoWaterInTimer;
    }

    /**
     * sn is null unless set here or passed to the long constructor.
     */
    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Each getter returns the stored int as is, so values other than 0 and 1 pass through
     * unchanged.
     */
    public int getLed() {
        return led;
    }

    /**
     * Setters accept any int, with no range check.
     */
    public void setLed(int led) {
        this.led = led;
    }

    public int getReboot() {
        return reboot;
    }

    public void setReboot(int reboot) {
        this.reboot = reboot;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getDeleteMap() {
        return deleteMap;
    }

    public void setDeleteMap(int deleteMap) {
        this.deleteMap = deleteMap;
    }

    public int getTimedSweepMode() {
        return timedSweepMode;
    }

    public void setTimedSweepMode(int timedSweepMode) {
        this.timedSweepMode = timedSweepMode;
    }

    public int getRestoreMap() {
        return restoreMap;
    }

    public void setRestoreMap(int restoreMap) {
        this.restoreMap = restoreMap;
    }

    public int getRemoteControl() {
        return remoteControl;
    }

    public void setRemoteControl(int remoteControl) {
        this.remoteControl = remoteControl;
    }


    public int getVoicePacket() {
        return voicePacket;
    }

    public void setVoicePacket(int voicePacket) {
        this.voicePacket = voicePacket;
    }

    public int getMopBanArea() {
        return mopBanArea;
    }

    public void setMopBanArea(int mopBanArea) {
        this.mopBanArea = mopBanArea;
    }

    public int getWaterPump() {
        return waterPump;
    }

    public void setWaterPump(int waterPump) {
        this.waterPump = waterPump;
    }

    public int getMultiQuietHours() {
        return multiQuietHours;
    }

    public void setMultiQuietHours(int multiQuietHours) {
        this.multiQuietHours = multiQuietHours;
    }

    public int getSoftAlongWall() {
        return softAlongWall;
    }

    public void setSoftAlongWall(int softAlongWall) {
        this.softAlongWall = softAlongWall;
    }

    public int getSmartArea() {
        return smartArea;
    }

    public void setSmartArea(int smartArea) {
        this.smartArea = smartArea;
    }

    public int getRoomSweep() {
        return roomSweep;
    }

    public void setRoomSweep(int roomSweep) {
        this.roomSweep = roomSweep;
    }

    /**
     * remoteControlWithMap defaults to 0 while remoteControl defaults to 1, so a fresh instance
     * reports the first without the second.
     */
    public int getRemoteControlWithMap() {
        return remoteControlWithMap;
    }

    public void setRemoteControlWithMap(int remoteControlWithMap) {
        this.remoteControlWithMap = remoteControlWithMap;
    }

    public int getRotateMap() {
        return rotateMap;
    }

    public void setRotateMap(int rotateMap) {
        this.rotateMap = rotateMap;
    }

    public int getMaxMode() {
        return maxMode;
    }

    public void setMaxMode(int maxMode) {
        this.maxMode = maxMode;
    }

    /**
     * carpetMode, supportCarpetDepthClean, supportCarpetAdjust and supportMopCarpet are separate
     * fields; setting one never changes another.
     */
    public int getCarpetMode() {
        return carpetMode;
    }

    public void setCarpetMode(int carpetMode) {
        this.carpetMode = carpetMode;
    }

    public int getMop() {
        return mop;
    }

    public void setMop(int mop) {
        this.mop = mop;
    }

    public int getSweepAreaInTimer() {
        return sweepAreaInTimer;
    }

    public void setSweepAreaInTimer(int sweepAreaInTimer) {
        this.sweepAreaInTimer = sweepAreaInTimer;
    }

    public int getMaxBanArea30() {
        return maxBanArea30;
    }

    public void setMaxBanArea30(int maxBanArea30) {
        this.maxBanArea30 = maxBanArea30;
    }

    public int getSaveMap() {
        return saveMap;
    }

    public void setSaveMap(int saveMap) {
        this.saveMap = saveMap;
    }

    public int getVirtualWall() {
        return virtualWall;
    }

    public void setVirtualWall(int virtualWall) {
        this.virtualWall = virtualWall;
    }

    public int getSetRoomAttrib() {
        return setRoomAttrib;
    }

    public void setSetRoomAttrib(int setRoomAttrib) {
        this.setRoomAttrib = setRoomAttrib;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getCleanTimesInTimer() {
        return cleanTimesInTimer;
    }

    public void setCleanTimesInTimer(int cleanTimesInTimer) {
        this.cleanTimesInTimer = cleanTimesInTimer;
    }

    /**
     * This class draws no link between related flags such as mop and mopBanArea; each is read
     * exactly as stored.
     */
    public int getSupportAreaMultipleClean() {
        return supportAreaMultipleClean;
    }

    public void setSupportAreaMultipleClean(int supportAreaMultipleClean) {
        this.supportAreaMultipleClean = supportAreaMultipleClean;
    }

    public int getSupportCarpetDepthClean() {
        return supportCarpetDepthClean;
    }

    public void setSupportCarpetDepthClean(int supportCarpetDepthClean) {
        this.supportCarpetDepthClean = supportCarpetDepthClean;
    }

    public int getSupportMopCarpet() {
        return supportMopCarpet;
    }

    public void setSupportMopCarpet(int supportMopCarpet) {
        this.supportMopCarpet = supportMopCarpet;
    }

    public int getSupportRoomType() {
        return supportRoomType;
    }

    public void setSupportRoomType(int supportRoomType) {
        this.supportRoomType = supportRoomType;
    }

    public int getSupportCarpetAdjust() {
        return supportCarpetAdjust;
    }

    public void setSupportCarpetAdjust(int supportCarpetAdjust) {
        this.supportCarpetAdjust = supportCarpetAdjust;
    }

    public int getSupportWifiManager() {
        return supportWifiManager;
    }

    public void setSupportWifiManager(int supportWifiManager) {
        this.supportWifiManager = supportWifiManager;
    }

    public int getSupportSweepStrategy() {
        return supportSweepStrategy;
    }

    public void setSupportSweepStrategy(int supportSweepStrategy) {
        this.supportSweepStrategy = supportSweepStrategy;
    }

    public int getSupportTimingOnlySweep() {
        return supportTimingOnlySweep;
    }

    public void setSupportTimingOnlySweep(int supportTimingOnlySweep) {
        this.supportTimingOnlySweep = supportTimingOnlySweep;
    }

    public int getSupportAutoSetWater() {
        return supportAutoSetWater;
    }

    public void setSupportAutoSetWater(int supportAutoSetWater) {
        this.supportAutoSetWater = supportAutoSetWater;
    }

    public int getSupportSetAutoWaterInTimer() {
        return 1;
    }
    public void setSupportSetAutoWaterInTimer(int supportSetAutoWaterInTimer) {
        this.supportSetAutoWaterInTimer = supportSetAutoWaterInTimer;
    }

    @Override
    public String toString() {
        // Lists sn in single quotes, then every int field by name, in an order close to the
        // declarations, with supportCarpetAdjust placed after supportRoomType.
        return "SweeperSupport{" +
                "sn='" + sn + '\'' +
                ", led=" + led +
                ", reboot=" + reboot +
                ", volume=" + volume +
                ", deleteMap=" + deleteMap +
                ", timedSweepMode=" + timedSweepMode +
                ", restoreMap=" + restoreMap +
                ", remoteControl=" + remoteControl +
                ", remoteControlWithMap=" + remoteControlWithMap +
                ", rotateMap=" + rotateMap +
                ", voicePacket=" + voicePacket +
                ", mopBanArea=" + mopBanArea +
                ", waterPump=" + waterPump +
                ", multiQuietHours=" + multiQuietHours +
                ", softAlongWall=" + softAlongWall +
                ", smartArea=" + smartArea +
                ", roomSweep=" + roomSweep +
                ", maxMode=" + maxMode +
                ", carpetMode=" + carpetMode +
                ", mop=" + mop +
                ", sweepAreaInTimer=" + sweepAreaInTimer +
                ", maxBanArea30=" + maxBanArea30 +
                ", saveMap=" + saveMap +
                ", virtualWall=" + virtualWall +
                ", setRoomAttrib=" + setRoomAttrib +
                ", rssi=" + rssi +
                ", cleanTimesInTimer=" + cleanTimesInTimer +
                ", polygonArea=" + polygonArea +
                ", supportAreaMultipleClean=" + supportAreaMultipleClean +
                ", supportCarpetDepthClean=" + supportCarpetDepthClean +
                ", supportMopCarpet=" + supportMopCarpet +
                ", supportTotalSweepCount=" + supportTotalSweepCount +
                ", supportBlockClean=" + supportBlockClean +
                ", supportRoomType=" + supportRoomType +
                ", supportCarpetAdjust=" + supportCarpetAdjust +
                ", supportObstaclesTimes=" + supportObstaclesTimes +
                ", supportWifiManager=" + supportWifiManager +
                ", supportSweepStrategy=" + supportSweepStrategy +
                ", supportTimingOnlySweep=" + supportTimingOnlySweep +
                ", supportAutoSetWater=" + supportAutoSetWater +
                ", supportSetAutoWaterInTimer=" + supportSetAutoWaterInTimer +
                '}';
    }
}
