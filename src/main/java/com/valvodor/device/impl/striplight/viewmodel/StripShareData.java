/*
 * Keeps the strip light's in-memory command state and saves the user's latest scene, color and
 * music choice for each device. A lazily created shared instance holds a volume-command flag and a
 * command sequence counter. Each getter/setter pair reads or writes one object through
 * ObjectSaveUtils, under a key built from the current user id, the device MAC with colons removed
 * and a fixed suffix. A getter therefore reads back whatever the matching setter stored under the
 * same key. Exceptions while building the key or using storage are printed and swallowed: getters
 * then return null and setters store nothing.
 */
package com.valvodor.device.impl.striplight.viewmodel;

import android.content.Context;

import com.valvodor.common.util.UserUtil;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.data.StripColorData;
import com.valvodor.device.impl.striplight.data.StripMusicData;
import com.valvodor.device.impl.striplight.utils.ObjectSaveUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于保存用户每次的操作
 */
public final class StripShareData {

    /**
     * Created on the first getInstance call and kept after that; it holds the Context from that
     * first call.
     */
    private static StripShareData INSTANCE;
    //灯带场景和颜色数据
    private List<SceneColorLump> colorListPairs = new ArrayList<>();
    private List<SceneColorLump> sceneListPairs = new ArrayList<>();

    //是否是设置音量指令
    private boolean isSetVolumeCommand = false;

    private Context context;

    //指令序号
    private int stripSequenceNum = 0;

    public StripShareData(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads making the first call at the same time still create only
     * one instance. Later calls return that instance and ignore their context argument.
     */
    public static synchronized StripShareData getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new StripShareData(context);
        }
        return INSTANCE;
    }

    public boolean isSetVolumeCommand() {
        return isSetVolumeCommand;
    }

    public void setVolumeCommand(boolean setVolumeCommand) {
        isSetVolumeCommand = setVolumeCommand;
    }

    /**
     * The key is user id, then MAC without colons, then "curSelectScene". For example, user id
     * "42" and MAC "AA:BB:CC:DD:EE:FF" give "42AABBCCDDEEFFcurSelectScene". A null deviceMac makes
     * replace throw, and the catch turns that into a null result.
     */
    public SceneColorLump getCurSelectScene(String deviceMac) {
        try {
            deviceMac = deviceMac.replace(":", "");
            String key = UserUtil.getUserId() + deviceMac + "curSelectScene";
            return (SceneColorLump) ObjectSaveUtils.getObject(DeviceApp.instance, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the same key as getCurSelectScene, so the two suffixes must stay identical or saved
     * scenes will not be found.
     */
    public void setCurSelectScene(SceneColorLump stripScene, String deviceMac) {
        try {
            deviceMac = deviceMac.replace(":", "");
            String key = UserUtil.getUserId() + deviceMac + "curSelectScene";
            ObjectSaveUtils.saveObject(DeviceApp.instance, key, stripScene);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike getCurSelectColor, this substitutes no default, so a caller can tell from a null
     * result that no color was found under the key.
     */
    public StripColorData getInitSelectColor(String deviceMac) {
        try {
            deviceMac = deviceMac.replace(":", "");
            String key = UserUtil.getUserId() + deviceMac + "curSelectColor";
            StripColorData data = (StripColorData) ObjectSaveUtils.getObject(DeviceApp.instance, key);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public StripColorData getCurSelectColor(String deviceMac) {
        try {
            deviceMac = deviceMac.replace(":", "");
            String key = UserUtil.getUserId() + deviceMac + "curSelectColor";
            StripColorData stripColor = (StripColorData) ObjectSaveUtils.getObject(DeviceApp.instance, key);
            // Fallback when nothing is stored: red 0xFF0000, not custom, index 0. The fallback is
            // not saved, so getInitSelectColor keeps returning no color until setCurSelectColor
            // runs.
            if (stripColor == null) {
                stripColor = new StripColorData();
                stripColor.setColor(0xFF0000);
                stripColor.setCustom(false);
                stripColor.setColorIndex(0);
            }
            return stripColor;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //alpha,red,green,blue, 存在是int值<0的时候，强制转换一下
    public void setCurSelectColor(StripColorData stripColor, String deviceMac) {
        // A negative int means the top (alpha) bit is set. Subtracting 0xff000000 (the int
        // -16777216) adds 16777216, so opaque red 0xFFFF0000 (-65536) becomes 16711680, which is
        // 0xFF0000. This changes the caller's object before it is saved.
        if (stripColor.getColor() < 0) {
            stripColor.setColor(stripColor.getColor() - 0xff000000);
        }
        try {
            deviceMac = deviceMac.replace(":", "");
            String key = UserUtil.getUserId() + deviceMac + "curSelectColor";
            ObjectSaveUtils.saveObject(DeviceApp.instance, key, stripColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored object with no default; the result is null when deviceMac is null or
     * reading fails.
     */
    public StripMusicData getCurSelectMusic(String deviceMac) {
        try {
            deviceMac = deviceMac.replace(":", "");
            String key = UserUtil.getUserId() + deviceMac + "curSelectMusic";
            StripMusicData musicData = (StripMusicData) ObjectSaveUtils.getObject(DeviceApp.instance, key);
            return musicData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setCurSelectMusic(StripMusicData musicData, String deviceMac) {
        try {
            deviceMac = deviceMac.replace(":", "");
            String key = UserUtil.getUserId() + deviceMac + "curSelectMusic";
            ObjectSaveUtils.saveObject(DeviceApp.instance, key, musicData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The counter lives only in this instance and is never written to storage by this class.
     */
    public int getStripSequenceNum() {
        return stripSequenceNum;
    }

    public void setStripSequenceNum(int stripSequenceNum) {
        this.stripSequenceNum = stripSequenceNum;
    }

    public void sequenceNumPlusOne() {
        stripSequenceNum++;
    }

    /**
     * Clamped at zero: from 0 it goes to -1 and straight back to 0.
     */
    public void sequenceNumReduceOne() {
        stripSequenceNum--;
        stripSequenceNum = stripSequenceNum < 0 ? 0 : stripSequenceNum;
    }

}
