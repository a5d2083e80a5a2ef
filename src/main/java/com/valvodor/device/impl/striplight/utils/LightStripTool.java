/*
 * Helpers for an LED strip screen, all static and stateless: they map slider progress to
 * brightness, colour the status bar, decode strip colours from scan bytes or "r:g:b" state strings
 * into alpha-free RGB ints, convert fade times between seconds and labels, and build readable text
 * for scene commands. Persistent data goes through SPUtils and ObjectSaveUtils under keys that
 * start with the current user id, so each save method is read back by the getter that uses the
 * same key. Getters for colour and scene lists fall back to JSON defaults when nothing is stored.
 * getStripRateShow and getFadeTime are inverse lookups, and getStripActionDes and getStripSceneDes
 * both use the rate labels.
 */
package com.valvodor.device.impl.striplight.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import cn.valvodor.milebex.R;

import com.google.gson.reflect.TypeToken;
import com.valvodor.common.util.GsonUtilKt;
import com.valvodor.common.util.UserUtil;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.impl.bulb.bean.BulbPresetNetBean;
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils;
import com.valvodor.device.impl.remote.tool.SPUtils;
import com.valvodor.device.impl.striplight.data.SceneColorLump;
import com.valvodor.device.impl.striplight.view.ColorSeekBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import kotlin.Pair;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * No fields or instances; every method is static, so calls can come in any order. The only state
 * they share is what is stored per user through the storage helpers.
 */
public class LightStripTool {
    /**
     * 获取灯带的亮度的地方
     */
    public static int getLightLevelProgress(ColorSeekBar csbSceneLightLevel,int alPosition){
        // Starts at 1 so a null bar, or a progress of 0 or below, still gives brightness 1; the
        // result is never below 1.
        int level = 1;
        if (csbSceneLightLevel != null){
            if(csbSceneLightLevel.getAlProgress(alPosition) <= 0){
                level = 1;
            }else {
                level = csbSceneLightLevel.getAlProgress(alPosition);
            }
        }
        return level;
    }

    /**
     * 根据亮度加载位置
     */
    public static int getLightLevelPosition(ColorSeekBar csbSceneLightLevel,int levelProgress){
        // A missing bar maps to position 0 instead of asking the bar.
        return csbSceneLightLevel != null ? csbSceneLightLevel.getAlPosition(levelProgress) : 0;
    }

    /**
     *  设置顶部状态栏颜色
     */
    public static void setWindowStatusBarColor(Activity activity, int colorId, boolean dark) {
        try {
            // Runs only on API 23 and up, where SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists; on older
            // versions the window is left as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = activity.getWindow();
                // setStatusBarColor takes effect only when the window is not translucent and draws
                // system bar backgrounds, so this flag is cleared and
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added before the colour is set.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // dark = true leaves out the light-status-bar flag, so the icons stay light for a
                // dark bar; dark = false adds it so the icons turn dark. Both lay content out
                // behind the status bar.
                if (dark) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }else {
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // colorId is a colour resource id, not a colour value; ContextCompat resolves it
                // against the activity's theme.
                window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the first colour equal to sett, counted across the colours of all lumps
     * in order. For lumps [[a,b],[c]] and sett = c, num goes 0, 1, 2 and 2 is returned. When
     * nothing matches, num ends at the total colour count minus one. When the list is null or has
     * no colours, the result is 0.
     */
    public static int getColorListIndex(List<SceneColorLump> colorDataList, int sett) {
        int num = -1;
        boolean isbr = false;
        if (colorDataList != null) {
            for (SceneColorLump data : colorDataList) {
                for (int j : data.getColor()) {
                    num++;
                    if (j == sett) {
                        isbr = true;
                        break;
                    }
                }
                if (isbr){
                    break;
                }
            }
        }
        return num == -1 ? 0 : num;
    }

    /**
     * Element-by-element equality; a null on either side gives false, even when both are null.
     */
    public static boolean intDataSame(int[] intData1, int[] intData2){
        if (intData1 == null || intData2 == null)
            return false;

        if (intData1.length != intData2.length)
            return false;

        for (int i = 0; i < intData1.length; i++){
            if (intData1[i] != intData2[i])
                return false;
        }
        return true;
    }

    /**
     * Checks only the first selectData.length entries of sourceData, so it tests a prefix.
     * sourceData must be at least that long, and an empty selectData gives true.
     */
    public static boolean isSelectDataSame(int[] sourceData, int[] selectData){
        if (sourceData == null || selectData == null)
            return false;
        for (int i = 0; i < selectData.length; i++){
            if (selectData[i] != sourceData[i]){
                return false;
            }
        }
        return true;
    }

    /**
     * 根据ble 9-14 byte 结构体来得到对应的颜色
     */
    public static int[] getHomePageBleStripColor(byte[] scanData) {
        // Bytes 9 to 14 hold 48 bits, read as eight 6-bit colours with 2 bits per channel, highest
        // bits first; the caller must pass at least 15 bytes.
        int[] colors = new int[]{};
        //First color
        int r0 = (scanData[9] & 0xC0) >> 6; // bit 7-6
        int g0 = (scanData[9] & 0x30) >> 4; // bit 5-4
        int b0 = (scanData[9] & 0x0C) >> 2; // bit 3-2
        // An all-zero triple counts as an empty slot and is skipped, so the result holds between
        // zero and eight colours.
        if (!(r0 == 0 && g0 == 0 && b0 == 0)){
            // Each 2-bit level v becomes (v+1)*64-1, so 0, 1, 2 and 3 become 63, 127, 191 and 255.
            // For byte 9 = 0xE4 this gives r0=3, g0=2, b0=1, which is rgb(255,191,127).
            // Subtracting 0xff000000 removes the opaque alpha that Color.rgb adds, leaving
            // 0x00RRGGBB.
            colors = ArrayUtils.addAll(colors, Color.rgb((r0 + 1) * 64 - 1, (g0 + 1) * 64 - 1, (b0 + 1) * 64 - 1) - 0xff000000);
        }

        //Second color
        int r1 = (scanData[9] & 0x03); // bit 1-0
        // The second colour spans two bytes: red is the last two bits of byte 9 and green and blue
        // come from byte 10.
        int g1 = (scanData[10] & 0xC0) >> 6; // bit 7-6
        int b1 = (scanData[10] & 0x30) >> 4; // bit 5-4
        if (!(r1 == 0 && g1 == 0 && b1 == 0)){
            colors = ArrayUtils.addAll(colors, Color.rgb((r1 + 1) * 64 - 1, (g1 + 1) * 64 - 1, (b1 + 1) * 64 - 1) - 0xff000000);
        }

        //Third color
        int r2 = (scanData[10] & 0x0C) >> 2; // bit 3-2
        int g2 = (scanData[10] & 0x03); // bit 1-0
        // Blue of the third colour comes from the top bits of byte 11. After four colours the
        // 3-byte pattern repeats for bytes 12 to 14.
        int b2 = (scanData[11] & 0xC0) >> 6; // bit 7-6
        if (!(r2 == 0 && g2 == 0 && b2 == 0)){
            colors = ArrayUtils.addAll(colors, Color.rgb((r2 + 1) * 64 - 1, (g2 + 1) * 64 - 1, (b2 + 1) * 64 - 1) - 0xff000000);
        }

        //Forth color
        int r3 = (scanData[11] & 0x30) >> 4; // bit 5-4
        int g3 = (scanData[11] & 0x0C) >> 2; // bit 3-2
        int b3 = (scanData[11] & 0x03); // bit 1-0
        if (!(r3 == 0 && g3 == 0 && b3 == 0)){
            colors = ArrayUtils.addAll(colors, Color.rgb((r3 + 1) * 64 - 1, (g3 + 1) * 64 - 1, (b3 + 1) * 64 - 1) - 0xff000000);
        }

        //Fifth color
        int r4 = (scanData[12] & 0xC0) >> 6; // bit 7-6
        int g4 = (scanData[12] & 0x30) >> 4; // bit 5-4
        int b4 = (scanData[12] & 0x0C) >> 2; // bit 3-2
        if (!(r4 == 0 && g4 == 0 && b4 == 0)){
            colors = ArrayUtils.addAll(colors, Color.rgb((r4 + 1) * 64 - 1, (g4 + 1) * 64 - 1, (b4 + 1) * 64 - 1) - 0xff000000);
        }

        //Sixth color
        int r5 = (scanData[12] & 0x03); // bit 1-0
        int g5 = (scanData[13] & 0xC0) >> 6; // bit 7-6
        int b5 = (scanData[13] & 0x30) >> 4; // bit 5-4
        if (!(r5 == 0 && g5 == 0 && b5 == 0)){
            colors = ArrayUtils.addAll(colors, Color.rgb((r5 + 1) * 64 - 1, (g5 + 1) * 64 - 1, (b5 + 1) * 64 - 1) - 0xff000000);
        }

        //Seventh color
        int r6 = (scanData[13] & 0x0C) >> 2; // bit 3-2
        int g6 = (scanData[13] & 0x03); // bit 1-0
        int b6 = (scanData[14] & 0xC0) >> 6; // bit 7-6
        if (!(r6 == 0 && g6 == 0 && b6 == 0)){
            colors = ArrayUtils.addAll(colors, Color.rgb((r6 + 1) * 64 - 1, (g6 + 1) * 64 - 1, (b6 + 1) * 64 - 1) - 0xff000000);
        }

        //Eighth color
        int r7 = (scanData[14] & 0x30) >> 4; // bit 5-4
        int g7 = (scanData[14] & 0x0C) >> 2; // bit 3-2
        int b7 = (scanData[14] & 0x03); // bit 1-0
        if (!(r7 == 0 && g7 == 0 && b7 == 0)){
            colors = ArrayUtils.addAll(colors, Color.rgb((r7 + 1) * 64 - 1, (g7 + 1) * 64 - 1, (b7 + 1) * 64 - 1) - 0xff000000);
        }
        return colors;
    }

    /**
     * 每一项为 "r:g:b"，跳过全黑的颜色
     */
    public static int[] getIotStripColor(List<String> stateList){
        // Each entry must split on ":" into at least three decimal numbers, or parseInt or the
        // array index throws. Channels are expected in 0 to 255. For example, "255:0:128" becomes
        // 0x00FF0080, and "0:0:0" is skipped.
        int[] colors = new int[]{};
        for (String line : stateList) {
            String[] split = line.split(":");
            int r = Integer.parseInt(split[0]);
            int g = Integer.parseInt(split[1]);
            int b = Integer.parseInt(split[2]);

            if (!(r == 0 && g == 0 && b == 0)){
                colors = ArrayUtils.addAll(colors, Color.rgb(r, g, b) - 0xff000000);
            }
        }
        return colors;
    }

    /**
     * 首页的灯带颜色，从第 6 个字节起每三个字节为一组 RGB
     */
    public static int[] getHomePageIotStripColor(byte[] scanData){
        // One unsigned byte per channel and three bytes per colour, starting at index 6. "& 0xff"
        // turns a signed byte such as -1 into 255. The first eight colours always read indexes 6
        // to 29, so at least 30 bytes are needed.
        int[] colors = new int[]{};
        //First color
        int r0 = (scanData[6] & 0xff);
        int g0 = (scanData[7] & 0xff);
        int b0 = (scanData[8] & 0xff);
        if (!(r0 == 0 && g0 == 0 && b0 == 0)){
            colors = ArrayUtils.addAll(colors, Color.rgb(r0, g0, b0) - 0xff000000);
        }

        //Second color
        int r1 = (scanData[9] & 0xff);
        int g1 = (scanData[10] & 0xff) ;
        int b1 = (scanData[11] & 0xff);
        if (!(r1 == 0 && g1 == 0 && b1 == 0)){
            colors = ArrayUtils.addAll(colors, Color.rgb(r1, g1, b1) - 0xff000000);
        }

        //Third color
        int r2 = (scanData[12] & 0xff);
        int g2 = (scanData[13] & 0xff);
        int b2 = (scanData[14] & 0xff) ;
        if (!(r2 == 0 && g2 == 0 && b2 == 0)){
            colors = ArrayUtils.addAll(colors, Color.rgb(r2, g2, b2)  - 0xff000000);
        }

        //Forth color
        int r3 = (scanData[15] & 0xff);
        int g3 = (scanData[16] & 0xff);
        int b3 = (scanData[17] & 0xff);
        if (!(r3 == 0 && g3 == 0 && b3 == 0)){
            colors = ArrayUtils.addAll(colors, Color.rgb(r3, g3, b3) - 0xff000000);
        }

        //Fifth color
        int r4 = (scanData[18] & 0xff);
        int g4 = (scanData[19] & 0xff);
        int b4 = (scanData[20] & 0xff) ;
        if (!(r4 == 0 && g4 == 0 && b4 == 0)){
            colors = ArrayUtils.addAll(colors, Color.rgb(r4, g4, b4)  - 0xff000000);
        }

        //Sixth color
        int r5 = (scanData[21] & 0xff) ;
        int g5 = (scanData[22] & 0xff) ;
        int b5 = (scanData[23] & 0xff) ;
        if (!(r5 == 0 && g5 == 0 && b5 == 0)){
            colors = ArrayUtils.addAll(colors, Color.rgb(r5, g5, b5) - 0xff000000);
        }

        //Seventh color
        int r6 = (scanData[24] & 0xff);
        int g6 = (scanData[25] & 0xff) ;
        int b6 = (scanData[26] & 0xff) ;
        if (!(r6 == 0 && g6 == 0 && b6 == 0)){
            colors = ArrayUtils.addAll(colors, Color.rgb(r6, g6, b6) - 0xff000000);
        }

        //Eighth color
        int r7 = (scanData[27] & 0xff);
        int g7 = (scanData[28] & 0xff) ;
        int b7 = (scanData[29] & 0xff) ;
        if (!(r7 == 0 && g7 == 0 && b7 == 0)){
            colors = ArrayUtils.addAll(colors, Color.rgb(r7, g7, b7) - 0xff000000);
        }

        // The ninth and tenth colours, at bytes 30 to 35, are read only when the packet is at
        // least 39 bytes long.
        if (scanData.length >= 39){  //Ninth color
            int r8 = (scanData[30] & 0xff);
            int g8 = (scanData[31] & 0xff) ;
            int b8 = (scanData[32] & 0xff) ;
            if (!(r8 == 0 && g8 == 0 && b8 == 0)){
                colors = ArrayUtils.addAll(colors, Color.rgb(r8, g8, b8) - 0xff000000);
            }

            //Tenth color
            int r9 = (scanData[33] & 0xff) ;
            int g9 = (scanData[34] & 0xff) ;
            int b9 = (scanData[35] & 0xff);
            if (!(r9 == 0 && g9 == 0 && b9 == 0)){
                colors = ArrayUtils.addAll(colors, Color.rgb(r9, g9, b9) - 0xff000000);
            }
        }
        return colors;
    }

    /**
     * 获取渐变的时间展示
     */
    public static String getStripRateShow(int speed){
        // Maps fade seconds to a label. 0 and any value not listed, for example 45, both give the
        // bulb_zero_show string.
        switch (speed){
            case 0:{
                return DeviceApp.instance.getString(R.string.bulb_zero_show);
            }
            case 5:{
                return "5s";
            }
            case 15:{
                return "15s";
            }
            case 30:{
                return "30s";
            }
            case 60:{
                return "1min";
            }
            case 300:{
                return "5min";
            }
            case 600:{
                return "10min";
            }
            case 900:{
                return "15min";
            }
            case 1800:{
                return "30min";
            }
            case 2700:{
                return "45min";
            }
            case 3600:{
                return "60min";
            }
            default:
                return DeviceApp.instance.getString(R.string.bulb_zero_show);
        }
    }

    /**
     * Inverse of getStripRateShow for the listed labels, so 2700 becomes "45min" and then 2700
     * again. Any other label, including the zero label, gives 0. A null rate throws, because a
     * string switch calls hashCode.
     */
    public static int getFadeTime(String rate){
        switch (rate){
            case "5s":{
                return 5;
            }
            case "15s":{
                return 15;
            }
            case "30s":{
                return 30;
            }
            case "1min":{
                return 60;
            }
            case "5min":{
                return 300;
            }
            case "10min":{
                return 600;
            }
            case "15min":{
                return 900;
            }
            case "30min":{
                return 1800;
            }
            case "45min":{
                return 2700;
            }
            case "60min":{
                return 3600;
            }
            default:
                return 0;
        }
    }

    /**
     * @return T01 + 当前时间 (年月日时分) + 随机八位数字拼接，以 "-" 分隔
     */
    public static String getScheduleTimerId() {
        // Builds "T01-" + yyyyMMddHHmm in the device time zone + "-" + eight digits. nextInt gives
        // 0 to 99999998, and %08d pads it, so 42 becomes "00000042". Locale.US keeps the digits
        // ASCII on any device locale.
        Random random = new Random();
        String returnStr = "T01-";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        returnStr = returnStr + simpleDateFormat.format(new Date()) + "-";
        return returnStr + String.format(Locale.US, "%08d", random.nextInt(99999999));
    }

    /**
     * Milliseconds are truncated to whole seconds. Hours are not wrapped at 24 and can exceed two
     * digits. For example, 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s, and formats as
     * "01:02:05".
     */
    public static String timeTransForm(long milliseconds) {
        long second = milliseconds / 1000;
        long hours = second / 3600;
        String hourStr = hours < 10 ? "0" + hours : hours + "";
        second = second % 3600;
        long minutes = second / 60;
        String minutesStr = minutes < 10 ? "0" + minutes : minutes + "";
        second = second % 60;
        String secondStr = second < 10 ? "0" + second : second + "";
        return hourStr + ":" + minutesStr + ":" + secondStr;
    }

    /**
     * Groups the list into consecutive pairs (0,1), (2,3) and so on. With an odd count the last
     * element is paired with null, so 5 items give three pairs, the last being (item 4, null). An
     * empty list gives an empty result.
     */
    public static List<Pair<SceneColorLump, SceneColorLump>> getMusicList(List<SceneColorLump> list){
        SceneColorLump first = null;
        SceneColorLump second = null;
        List<Pair<SceneColorLump, SceneColorLump>> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).getColor();
            if (i % 2 == 0) {
                first = list.get(i);
            } else {
                second = list.get(i);
            }
            if (null != first && null != second) {
                stringList.add(new Pair<>(first, second));
                first = null;
                second = null;
            } else {
                // Reached only when an unpaired first element remains at the final index.
                if (i + 1 == list.size()) {
                    stringList.add(new Pair<>(first, null));
                }
            }
        }
        return stringList;
    }

    public static String getStripSceneDes(Context context, String command, String commandParam, boolean stripColor){
        String des;
        // Split before the command is checked. For other commands the parameter is read as
        // "on|off;glow seconds;type;…".
        String[] commandParams = commandParam.split(";");
        if (command.equals("toggle")) {
            return context.getString(R.string.bulb_toggle_on_off);
        } else if (command.equals("setBrightness")) {
            return commandParam + context.getString(R.string.bulb_brightness_on_off);
        } else{
            boolean isOn = false;
            int glow = 0;
            // With a single field, isOn stays false and glow stays 0, so the text becomes turn off
            // plus the zero-rate label.
            if(commandParams.length > 1) {
                if (commandParams.length > 3) {
                    isOn = commandParams[0].equals("on");
                    glow = Integer.parseInt(commandParams[1]);
                } else {
                    isOn = commandParams[0].equals("on");
                    glow = Integer.parseInt(commandParams[1]);
                }
            }


            if(isOn) {
                // Type is read only when the command is on, so an "on" parameter needs at least
                // three fields or indexing throws.
                int type = Integer.parseInt(commandParams[2]);
                String stripColorWhite = DeviceApp.instance.getString(R.string.bulb_color_text);
                // Type 2 and any unrecognised type keep the colour text; 3 selects scene and 0
                // selects previous state. For example, "on;30;3" gives turn-on + scene + "30s".
                if (type == 2){
                    stripColorWhite = DeviceApp.instance.getString(R.string.bulb_color_text);
                }else if (type == 3){
                    stripColorWhite = DeviceApp.instance.getString(R.string.strip_mode_scene);
                }else if (type == 0){
                    stripColorWhite = DeviceApp.instance.getString(R.string.previous_state);
                }

                des = DeviceApp.instance.getString(R.string.text_turn_on) + "+" + stripColorWhite + "+" + getStripRateShow(glow);
            }else {
                des = DeviceApp.instance.getString(R.string.text_turn_off) + "+" + getStripRateShow(glow);
            }
        }
        return des;
    }

    public static void saveStripColorList(List<SceneColorLump> colorDataList) {
        try {
            // The key is the user id + "StripColor", read back by getStripColorList. A failed save
            // is only printed.
            String getBulbSetting = UserUtil.INSTANCE.getUserId() + "StripColor";
            ObjectSaveUtils.saveObject(DeviceApp.instance, getBulbSetting, colorDataList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static List<SceneColorLump> getStripColorList() {
        try {
            String getBulbSetting = UserUtil.INSTANCE.getUserId() + "StripColor";
            // Unchecked cast: the stored object is assumed to be a list of SceneColorLump.
            List<SceneColorLump> sceneDataList = (List<SceneColorLump>) ObjectSaveUtils.getObject(DeviceApp.instance, getBulbSetting);
            // When nothing is stored, or the list is empty, defaults are built from the "result"
            // array of the initial colour JSON, one Gson-parsed lump per item, and null items are
            // dropped. The defaults are not saved here, so they are parsed again on each such
            // call.
            if (sceneDataList == null || sceneDataList.isEmpty()) {
                sceneDataList = new ArrayList<>();
                String initColorList = LightStripDataUtils.getInitColorList();

                JSONObject jsonObject = new JSONObject(initColorList);
                JSONArray result = jsonObject.getJSONArray("result");

                for (int i = 0; i < result.length(); i++) {
                    JSONObject itemJSONObject = result.getJSONObject(i);
                    SceneColorLump sceneData = GsonUtilKt.getGson().fromJson(itemJSONObject.toString(), SceneColorLump.class);
                    if (sceneData != null)
                        sceneDataList.add(sceneData);
                }
            }
            return sceneDataList;
        }catch (Exception e){
            e.printStackTrace();
            // On any exception the caller gets null, not an empty list, so callers must handle
            // null.
            return null;
        }
    }

    public static void saveLocalPresetData(boolean isWhite, List<BulbPresetNetBean> presetNetBeans){
        // The non-white key "getFavoriteColor" holds the favourite colours that saveLightLikeColor
        // writes, so colour presets are stored in its form, one SceneColorLump of their colours, as
        // the bulb stores its colour presets.
        if (!isWhite) {
            BulbCommonUtils.saveLocalPresetData(false, presetNetBeans);
            return;
        }
        // Only white presets reach this line, so the key is always the user id +
        // "getFavoriteBulbWhite"; the list is stored as Gson JSON.
        SPUtils.put(DeviceApp.instance, UserUtil.INSTANCE.getUserId() + (isWhite ? "getFavoriteBulbWhite" : "getFavoriteColor"), GsonUtilKt.getGson().toJson(presetNetBeans));
    }

    /**
     * Colour presets are built from the stored favourite lump: each colour becomes a
     * BulbPresetNetBean with its list position, the colour and 0. If the lump holds no colour
     * array, null is returned.
     */
    public static List<BulbPresetNetBean> getLocalPreset(boolean isWhite){
        if (!isWhite) {
            // Colour presets are read back from the favourite colours, in list order.
            int[] colors = getLightLikeColor().getColor();
            if (colors == null) {
                return null;
            }
            List<BulbPresetNetBean> presets = new ArrayList<>();
            for (int i = 0; i < colors.length; i++) {
                presets.add(new BulbPresetNetBean(i, colors[i], 0));
            }
            return presets;
        }
        String temp = (String) SPUtils.get(DeviceApp.instance, UserUtil.INSTANCE.getUserId() + (isWhite ? "getFavoriteBulbWhite" : "getFavoriteColor"), "");
        // When the key is missing, SPUtils gives "" by default, and Gson returns null for empty
        // input, so callers can get null here.
        return GsonUtilKt.getGson().fromJson(temp, new TypeToken<List<BulbPresetNetBean>>() {}.getType());
    }

    public static void saveLightLikeColor(SceneColorLump favoriteColorBean){
        // Stores the whole lump as JSON under the user id + "getFavoriteColor", the key that
        // getLightLikeColor and the colour branch of getLocalPreset read.
        SPUtils.put(DeviceApp.instance, UserUtil.INSTANCE.getUserId() + "getFavoriteColor", GsonUtilKt.getGson().toJson(favoriteColorBean));
    }

    /**
     * Never returns null: a missing value, an empty value or a null parse result all give a new
     * empty SceneColorLump.
     */
    public static SceneColorLump getLightLikeColor(){
        String temp = (String) SPUtils.get(DeviceApp.instance, UserUtil.INSTANCE.getUserId() + "getFavoriteColor", "");
        if(TextUtils.isEmpty(temp)) {
            return new SceneColorLump();
        } else {
            SceneColorLump lump = GsonUtilKt.getGson().fromJson(temp, SceneColorLump.class);
            return lump != null ? lump : new SceneColorLump();
        }
    }
    
    public static void saveStripSceneList(List<SceneColorLump> sceneDataList){
        try {
            // Same pattern as the colour list, under the user id + "StripScene", read back by
            // getStripSceneList.
            String getBulbSetting = UserUtil.INSTANCE.getUserId() + "StripScene";
            ObjectSaveUtils.saveObject(DeviceApp.instance, getBulbSetting, sceneDataList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static List<SceneColorLump> getStripSceneList(){
        try {
            String getBulbSetting = UserUtil.INSTANCE.getUserId() + "StripScene";
            List<SceneColorLump> sceneDataList = (List<SceneColorLump>) ObjectSaveUtils.getObject(DeviceApp.instance, getBulbSetting);
            // Same fallback as getStripColorList, built from the initial scene JSON. Any exception
            // gives null.
            if (sceneDataList == null || sceneDataList.isEmpty()) {
                sceneDataList = new ArrayList<>();
                String initSceneList = LightStripDataUtils.getInitSceneList();

                JSONObject jsonObject = new JSONObject(initSceneList);
                JSONArray result = jsonObject.getJSONArray("result");

                for (int i = 0; i < result.length(); i++) {
                    JSONObject itemJSONObject = result.getJSONObject(i);
                    SceneColorLump sceneData = GsonUtilKt.getGson().fromJson(itemJSONObject.toString(), SceneColorLump.class);
                    if (sceneData != null)
                        sceneDataList.add(sceneData);
                }
            }
            return sceneDataList;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static void saveStripMusicMoreList(List<Integer> musicMoreList){
        try {
            // The key is the user id + "MusicMoreColor", read by getStripMusicMoreList.
            String getBulbSetting = UserUtil.INSTANCE.getUserId() + "MusicMoreColor";
            ObjectSaveUtils.saveObject(DeviceApp.instance, getBulbSetting, musicMoreList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static List<Integer> getStripMusicMoreList(){
        // Five fixed colours are the result whenever nothing is stored or reading fails. Unlike
        // the scan decoders, these keep the opaque alpha from Color.rgb.
        List<Integer> sceneDataList = new ArrayList<>();
        try {
            sceneDataList.add(Color.rgb(255, 84, 129));
            sceneDataList.add(Color.rgb(255, 0, 255));
            sceneDataList.add(Color.rgb(157, 112, 255));
            sceneDataList.add(Color.rgb(255, 5, 21));
            sceneDataList.add(Color.rgb(255, 127, 235));

            String getBulbSetting = UserUtil.INSTANCE.getUserId() + "MusicMoreColor";
            List<Integer> integerList = (List<Integer>) ObjectSaveUtils.getObject(DeviceApp.instance, getBulbSetting);
            if (integerList == null || integerList.size() == 0) {
                return sceneDataList;
            }
            integerList = (List<Integer>) ObjectSaveUtils.getObject(DeviceApp.instance, getBulbSetting);
            return integerList;
        }catch (Exception e){
            e.printStackTrace();
            return sceneDataList;
        }
    }

    public static void setVibration(Context context, long timer) {
        // timer is the vibration length in milliseconds, passed directly to the system Vibrator.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(timer);
    }

    /**
     * 1 gives white, 2 colour and 3 scene; 0 and any other value give the previous_tv text.
     * getStripActionDes uses it for the mode field.
     */
    public static String getStripTypeString(int type){
        String st = "";
        switch (type){
            case 1:{
                st = DeviceApp.instance.getString(R.string.bulb_white);
                break;
            }
            case 2:{
                st = DeviceApp.instance.getString(R.string.strip_mode_color);
                break;
            }
            case 3:{
                st = DeviceApp.instance.getString(R.string.strip_light_scene);
                break;
            }
            default:
                st = DeviceApp.instance.getString(R.string.previous_tv);
                break;
        }
        return st;
    }

    /**
     * 根据指令获取灯带动作描述
     */
    public static String getStripActionDes(int[] cmdIntList){
        // Index 4 is the opcode: 3 means toggle, 65 means turn on and 66 means turn off. Any other
        // opcode, or a command of 4 entries or fewer, gives "". Entries are expected to hold
        // unsigned byte values.
        String st = "";
        if (cmdIntList.length > 4){
            if (cmdIntList[4] == 3){
                st = DeviceApp.instance.getString(R.string.bulb_toggle_on_off);
            }else if (cmdIntList[4] == 65){
                if (cmdIntList.length > 9){
                    int configType = cmdIntList[8];
                    // The rate is big-endian across entries 6 and 7, so 0x01 and 0x2C give 256 +
                    // 44 = 300, shown as "5min"; entry 8 is the mode type.
                    int rate = (cmdIntList[6] << 8) + cmdIntList[7];
                    st = DeviceApp.instance.getString(R.string.text_turn_on) + "+" + LightStripTool.getStripTypeString(configType) + "+" + LightStripTool.getStripRateShow(rate);
                }else{
                    // A short turn-on command falls back to type 0 and rate 0, which give the
                    // previous_tv text and the zero-rate label.
                    st = DeviceApp.instance.getString(R.string.text_turn_on) + "+" + LightStripTool.getStripTypeString(0) + "+" + LightStripTool.getStripRateShow(0);
                }
            }else if (cmdIntList[4] == 66){
                if (cmdIntList.length > 7){
                    int rate = (cmdIntList[6] << 8) + cmdIntList[7];
                    st = DeviceApp.instance.getString(R.string.text_turn_off) + " + " + LightStripTool.getStripRateShow(rate);
                }else{
                    st = DeviceApp.instance.getString(R.string.text_turn_off) + " + " + LightStripTool.getStripRateShow(0);
                }
            }
        }
        return st;
    }

    public static int[] insertArray(int insert, int[] originalArray) {
        // Returns a new array one longer with insert at index 0, leaving the original unchanged.
        // For example, 7 and [1,2] give [7,1,2]; a null originalArray throws.
        int[] newArray = new int[originalArray.length + 1];
        newArray[0] = insert;

        System.arraycopy(originalArray, 0, newArray, 1, originalArray.length);

        return newArray;
    }

    /**
     * Keeps hue and value and replaces only saturation, which should be in 0 to 1.
     * HSVToColor(float[]) returns an opaque colour, so any alpha in the input is lost, and s = 0
     * gives a grey of the same brightness.
     */
    public static int colorSwitchHsv(int color , float s) {
        float[] ss = new float[3];
        Color.colorToHSV(color, ss);
        ss[1] = s;
        return Color.HSVToColor(ss);
    }

    /**
     * 获取开关跟手调色
     */
    public static boolean getLightLikeOpen() {
        // Unlike the other stored values, this key has no user id prefix, so every user on the
        // device shares the setting. It defaults to false.
        return (boolean) SPUtils.get(DeviceApp.instance, "LIGHT_LIKE_OPEN", false);
    }


    /**
     * 设置开关跟手调色
     */
    public static void setLightLikeOpen(boolean open) {
        SPUtils.put(DeviceApp.instance, "LIGHT_LIKE_OPEN", open);
    }


    /**
     * 获取颜色对应在ColorSeekBar控件中位置
     */
    public static int getColorSeekBarLocation(int color) {
        // Exact-match lookup of a colour int to a ColorSeekBar position. Several colours share a
        // position, and any colour not listed, including one that still has alpha bits set, gives
        // 0.
        int location = 0;
        switch (color) {
            case 255:
                location = 29;
                break;
            case 65535:
                location = 83;
                break;
            case 65280:
                location = 19;
                break;
            case 16711680:
                location = 1;
                break;
            case 16711935:
                location = 42;
                break;
            case 16777215:
                location = 75;
                break;
            case 16776960:
                location = 15;
                break;
            case 51543:
                location = 22;
                break;
            case 3383753:
                location = 82;
                break;
            case 6923331:
                location = 22;
                break;
            case 15178641:
                location = 54;
                break;
            case 10249926:
                location = 39;
                break;
            case 6476794:
                location = 78;
                break;
            case 6998470:
                location = 78;
                break;
            case 15577248:
                location = 56;
                break;
            case 5684151:
                location = 82;
                break;
            case 13858613:
                location = 10;
                break;
            case 14315734:
                location = 99;
                break;
            case 12767554:
            case 14540616:
                location = 17;
                break;
            case 13189969:
                location = 48;
                break;
            case 13039863:
                location = 84;
                break;
            case 14377321:
            case 14646392:
                location = 98;
                break;
            case 15560285:
                location = 54;
                break;
            case 11397357:
            case 13696505:
                location = 77;
                break;
            case 14364448:
                location = 6;
                break;
            case 9297915:
                location = 84;
                break;
            case 8771029:
                location = 79;
                break;
            case 15348591:
                location = 46;
                break;
            case 14779779:
                location = 55;
                break;
            case 2957140:
                location = 36;
                break;
            case 16760832:
                location = 17;
                break;
            case 12883448:
                location = 91;
                break;
            case 16736512:
                location = 9;
                break;
            case 6762934:
                location = 36;
                break;
            case 2255650:
                location = 24;
                break;
            case 16743680:
                location = 10;
                break;
            case 16744448:
                location = 9;
                break;
            case 2525305:
                location = 26;
                break;
            case 5145847:
                location = 26;
                break;
            case 1644912:
                location = 26;
                break;
            case 16105539:
                location = 69;
                break;
            case 11442647:
                location = 41;
                break;
            case 11926643:
                location = 78;
                break;
            case 12476196:
                location = 9;
                break;
            case 15969853:
                location = 10;
                break;
            case 15629760:
                location = 99;
                break;
            case 15768120:
            case 16307271:
            case 16750866:
                location = 11;
                break;
            case 15562917:
                location = 99;
                break;
            case 16709970:
                location = 17;
                break;
            case 13445917:
                location = 5;
                break;
            case 12373992:
                location = 86;
                break;
            case 15491310:
                location = 99;
                break;
            case 14935374:
                location = 18;
                break;
            case 7945443:
                location = 37;
                break;
            case 9032699:
                location = 85;
                break;
            case 10494192:
                location = 98;
                break;
            case 13696336:
                location = 17;
                break;
            case 15229484:
                location = 9;
                break;
            case 15834232:
                location = 98;
                break;
        }

        return location;
    }


    /**
     * 获取灯带模式详情解析
     */
    public static int getStripMode(int indicateType) {
        // Returns a string resource id, not text: 3 gives scene, 4 gives music and any other value
        // gives colour.
        int mStripMode;
        switch (indicateType) {
            case 3:
                mStripMode = R.string.strip_mode_scene;
                break;
            case 4:
                mStripMode = R.string.strip_mode_music;
                break;
            default:
                mStripMode = R.string.strip_mode_color;
                break;
        }
        return mStripMode;
    }

    /**
     * Types 0 to 5 each have their own icon; any other type uses the same icon as 0.
     */
    public static int getStripSceneIcon(int type) {
        if (type == 0) {
            return R.mipmap.strip_scene_single_color;
        } else if (type == 1) {
            return R.mipmap.strip_scene_fadein;
        } else if (type == 2) {
            return R.mipmap.strip_scene_fadeout;
        } else if (type == 3) {
            return R.mipmap.strip_scene_display;
        } else if (type == 4) {
            return R.mipmap.strip_scene_breath;
        } else if (type == 5) {
            return R.mipmap.strip_scene_flash;
        } else {
            return R.mipmap.strip_scene_single_color;
        }
    }


}
