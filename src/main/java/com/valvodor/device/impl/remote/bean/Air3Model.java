/*
 * Models an air-conditioner remote whose codes are looked up by composite string keys of the form
 * "temp,mode,wind,power[,direction]". Construction splits each key-map entry and groups its fields
 * by mode into sorted sets of temperatures, wind speeds and directions, and sets aside a separate
 * off key. State is kept twice: as generic numeric fields on an AIR object (mMode, mTemperature,
 * mWindRate, mWindDirection, mPower) and as strings here. updateStatus maps the AIR values onto
 * options the current mode supports and writes the normalised values back. Click handlers change
 * either side, then getAirCommand or getCode rebuilds the key and fetches bytes through the AIR
 * object, falling back to the off key.
 */
package com.valvodor.device.impl.remote.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.valvodor.milebex.R;

import com.valvodor.device.abs.type.KeyMap;
import com.valvodor.device.abs.type.RemoteDevice;
import com.valvodor.device.impl.remote.deviceroom.RemoteAirItem;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;
import com.valvodor.device.impl.remote.tool.RemoteAirUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.lang3.ArrayUtils;

public class Air3Model implements IAir {
    private AIR mAIR = null;
    private RemoteDevice mRemoteItem;
    private BasicRemoteItem remoteItem;
    private boolean hasOff = false;
    private String offKey = null;
    private Context context;
    /**
     * Orders option strings so numeric values sort by number and any non-numeric value sorts
     * before all numeric ones; two non-numeric values compare as text. Example:
     * {"30","autowin","9","16"} sorts to autowin, 9, 16, 30. Temperature sets therefore run from
     * lowest to highest, and a wind set starts with its auto entry when it has one.
     */
    private Comparator<String> air3TempAndWindComparator = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            if (o1.equals(o2)) {
                return 0;
            }
            int left, right;
            try {
                left = Integer.valueOf(o1);
            } catch (Exception e) {
                try {
                    Integer.valueOf(o2);
                    return -1;
                } catch (Exception e2) {
                    return o1.compareTo(o2);
                }
            }
            try {
                right = Integer.valueOf(o2);
            } catch (Exception e) {
                return 1;
            }
            return Integer.compare(left, right);
        }
    };

    /**
     * Copies the device's KeyMap list into BasicRemoteItem.KeyMap entries and groups them into
     * codeMap. codeMap must be filled before getModeList and updateStatus run, because both read
     * it. With no key map, codeMap and modeList stay empty and updateStatus leaves temp and wind
     * null.
     */
    public Air3Model(Context context, RemoteDevice remoteDevice, int mIndexOfUnit) {
        this.context = context;
        this.mIndexOfUnit = mIndexOfUnit;
        mRemoteItem = remoteDevice;
        codeMap = new HashMap<>();
        ArrayList<BasicRemoteItem.KeyMap> keyMaps = new ArrayList<>();
        List<KeyMap> deviceKeyMap = remoteDevice.getKeyMap();
        if (deviceKeyMap != null) {
            for (KeyMap remoteKeyMap : deviceKeyMap) {
                BasicRemoteItem.KeyMap keyMap = new BasicRemoteItem.KeyMap();
                keyMap.key = remoteKeyMap.getKey();
                keyMap.startIndex = remoteKeyMap.getStartIndex();
                keyMap.keyLength = remoteKeyMap.getKeyLength();
                keyMap.code = remoteKeyMap.getByteCode();
                keyMaps.add(keyMap);
            }
            getCodeMap(keyMaps);
        }

        modeList = getModeList();
        mAIR = (AIR) ETIR.Builder(1);
        updateStatus();
    }

    /**
     * Follows the same sequence as the device constructor but takes its key maps from a
     * BasicRemoteItem; remoteItem is kept for the command lookups in getAirCommand and
     * getAirKeyMap.
     */
    public Air3Model(Context context, BasicRemoteItem remoteItem, int mIndexOfUnit) {
        this.context = context;
        this.mIndexOfUnit = mIndexOfUnit;
        this.remoteItem = remoteItem;
        codeMap = new HashMap<>();
        if (mRemoteItem != null) {
            if (null != mRemoteItem.getKeyMap()) {
                ArrayList<BasicRemoteItem.KeyMap> keyMaps = new ArrayList<>();
                for (KeyMap remoteKeyMap : mRemoteItem.getKeyMap()) {
                    BasicRemoteItem.KeyMap keyMap = new BasicRemoteItem.KeyMap();
                    keyMap.key = remoteKeyMap.getKey();
                    keyMap.startIndex = remoteKeyMap.getStartIndex();
                    keyMap.keyLength = remoteKeyMap.getKeyLength();
                    keyMap.code = remoteKeyMap.getByteCode();
                    keyMaps.add(keyMap);
                }
                getCodeMap(keyMaps);
            }
        } else {
            // Groups a copy of the item's key maps into codeMap.
            getCodeMap(new ArrayList<>(remoteItem.keyMap));
        }

        modeList = getModeList();
        mAIR = (AIR) ETIR.Builder(1);
        updateStatus();
    }

    private static final String AUTO_MODE = "auto";
    private static final String COOL_MODE = "cool";
    private static final String DRY_MODE = "dry";
    private static final String WIND_MODE = "wind";
    private static final String HEAT_MODE = "heat";
    private static final String HUMIDIFIER_MODE = "humidifier";
    public static String[] staticModeList = {AUTO_MODE, COOL_MODE, DRY_MODE, WIND_MODE, HEAT_MODE, HUMIDIFIER_MODE};

    private static final String AUTO_WIND = "autowin";
    private static final String SMALL_WIND = "1";
    private static final String MIDDLE_WIND = "2";
    private static final String LARGE_WIND = "3";
    private static final String FOUR_WIND = "4";
    private static final String FIVE_WIND = "5";
    public static String[] staticWindList = {AUTO_WIND, SMALL_WIND, MIDDLE_WIND, LARGE_WIND, FOUR_WIND, FIVE_WIND};

    private static final String AUTO_DIR = "autodir";
    private static final String DIRECT_1 = "1";
    private static final String DIRECT_2 = "2";
    private static final String DIRECT_3 = "3";
    public static String[] staticDirectList = {AUTO_DIR, DIRECT_1, DIRECT_2, DIRECT_3};

    private static final String POWER_ON = "on";
    private static final String POWER_OFF = "off";

    private static final String SPECIIAL_MODE_201 = "weak";
    private static final String SPECIIAL_MODE_202 = "standard";
    private static final String SPECIIAL_MODE_203 = "strong";

    /**
     * Index into modeList, not a generic mode code; getGeneralMode converts it.
     */
    private int mIndexOfUnit;
    private ArrayList<String> tempList, windList, modeList, directList;
    /**
     * Maps a mode name to three sorted sets: index 0 holds temperatures, 1 wind speeds, 2
     * directions.
     */
    private HashMap<String, ArrayList<SortedSet<String>>> codeMap;
    /**
     * Current key fields as they appear in key-map strings; windDirect is null when the current
     * mode has no directions.
     */
    private String temp, wind, power, windDirect;
    private int mode;

    /**
     * Resolves the mode first so the temperature, wind and direction lists belong to that mode
     * before the AIR values are fitted to them.
     */
    public void updateStatus() {
        mode = modeList.indexOf(generalMode2Air3Mode(mAIR.mMode));
        // A mode that is unknown or absent from modeList falls back to entry 0.
        if (mode < 0) mode = 0;
        if (modeList != null && modeList.size() > 0) {
            tempList = getTempList(modeList.get(mode));
            windList = getWindList(modeList.get(mode));
            directList = getDirectList(modeList.get(mode));
            wind = generalWindSpeed2Air3WindSpeed(mAIR.mWindRate);
            temp = generalTemp2Air3Temp(mAIR.mTemperature);
            windDirect = generalWinDirectStr(mAIR.mWindDirection);

        }

        // Only mPower == 1 counts as on.
        power = mAIR.mPower == 1 ? POWER_ON : POWER_OFF;
        // Writes the normalised values back, so an AIR temperature of 35 with temps 16..30 becomes
        // 16. Direction is not written back, and a null temp gives -1.
        mAIR.mTemperature = air3Temp2GeneralTemp(temp);
        mAIR.mWindRate = air3WindSpeed2GeneralWindSpeed(wind);
        if (modeList != null && modeList.size() > 0)
            mAIR.mMode = air3Mode2GeneralMode(modeList.get(mode));

    }

    public void updateIRStatus(RemoteAirItem mRemoteAirItem) {
        mAIR.setStatus(mRemoteAirItem);
    }

    public void updateRemoteStateus(RemoteStatusData remoteItem) {
        remoteItem.setStatusToIR(mAIR);
    }

    /**
     * Each key splits into fields; an entry whose temperature field is "off" becomes offKey, and a
     * later one replaces an earlier one.
     */
    private void getCodeMap(ArrayList<BasicRemoteItem.KeyMap> keyMap) {
        for (int i = 0; i < keyMap.size(); i++) {
            BasicRemoteItem.KeyMap map = keyMap.get(i);
            if (getTempFromKeyMapString(map.key).equals(POWER_OFF)) {
                hasOff = true;
                offKey = map.key;
            } else {
                String tm = getModeFromKeyMapString(map.key);
                ArrayList<SortedSet<String>> hashSets = codeMap.get(tm);
                // The first key seen for a mode creates its three sets; later keys add to them.
                if (hashSets == null || hashSets.size() < 1) {
                    hashSets = new ArrayList<>();
                    hashSets.add(new TreeSet<String>(air3TempAndWindComparator));
                    hashSets.add(new TreeSet<String>(air3TempAndWindComparator));
                    hashSets.add(new TreeSet<String>(air3TempAndWindComparator));
                }
                // TreeSets drop duplicates, so "26,cool,2,on,1" and "26,cool,3,on,1" add 26 once
                // and winds 2 and 3.
                hashSets.get(0).add(getTempFromKeyMapString(map.key));
                hashSets.get(1).add(getWindFromKeyMapString(map.key));
                hashSets.get(2).add(getDirectFromKeyMapString(map.key));
                if (codeMap.containsKey(tm)) codeMap.remove(tm);
                codeMap.put(tm, hashSets);
            }
        }
    }

    private ArrayList<String> getTempList(String mode) {
        ArrayList<String> tempArray = new ArrayList<>();
        if (codeMap.containsKey(mode)) {
            for (Object s : codeMap.get(mode).get(0)) {
                tempArray.add(s.toString());
            }
        }
        return tempArray;
    }

    private ArrayList<String> getWindList(String mode) {
        ArrayList<String> result = new ArrayList<>();
        if (codeMap.containsKey(mode))
            for (Object s : codeMap.get(mode).get(1)) {
                result.add(s.toString());
            }
        return result;
    }

    /**
     * Order follows HashMap key iteration, so it is unspecified; mode indices and updateStatus's
     * fallback to entry 0 depend on it.
     */
    private ArrayList<String> getModeList() {
        ArrayList<String> result = new ArrayList<>();
        for (Object s : codeMap.keySet()) {
            result.add(s.toString());
        }
        return result;
    }

    private ArrayList<String> getDirectList(String mode) {
        ArrayList<String> directList = new ArrayList<>();
        if (codeMap.containsKey(mode)) {
            for (Object s : codeMap.get(mode).get(2)) {
                String di = s.toString();
                // Keys with no fifth field give an empty direction, which is skipped, so such a
                // mode ends up with an empty directList.
                if (!TextUtils.isEmpty(di))
                    directList.add(di);
            }
        }
        return directList;
    }

    /**
     * Key fields are 0 temperature, 1 mode, 2 wind, 3 power and an optional 4 direction; a key
     * with fewer than three fields throws ArrayIndexOutOfBoundsException here or in the wind
     * getter.
     */
    private String getModeFromKeyMapString(String key) {
        String[] str = key.split(",");
        return str[1];
    }

    private String getPowerFromKeyMapString(String key) {
        String[] str = key.split(",");
        return str[3];
    }

    private String getTempFromKeyMapString(String key) {
        String[] str = key.split(",");
        return str[0];
    }

    private String getWindFromKeyMapString(String key) {
        String[] str = key.split(",");
        return str[2];
    }

    private String getDirectFromKeyMapString(String key) {
        String[] str = key.split(",");
        // A four-field key yields "" for the direction.
        if (str == null || str.length < 5) return "";
        return str[4];
    }

    /**
     * Tag 1 steps up and any other tag steps down, clamping at the ends instead of wrapping. With
     * temps 16..30, "30" up stays "30" and "16" down stays "16". A temp not in the list gives the
     * first entry either way. tempList must be non-empty.
     */
    private String getNextTemp(int tag) {

        if (tag == 1) {
            if (tempList.indexOf(temp) >= tempList.size() - 1)
                return tempList.get(tempList.size() - 1);
            else {
                return tempList.get((tempList.indexOf(temp) + 1) % tempList.size());
            }
        } else {
            if ((tempList.indexOf(temp) < 1) && tempList.size() > 0)
                return tempList.get(0);
            else {
                return tempList.get((tempList.indexOf(temp) + tempList.size() - 1) % tempList.size());
            }
        }
    }

    private String getNextMode() {
        // Walks staticModeList in its fixed order, starting after the current mode and wrapping,
        // until it reaches a mode present in modeList. Example: modeList {cool, heat} with cool
        // current skips dry and wind and returns heat.
        String s1 = staticModeList[(ArrayUtils.indexOf(staticModeList, modeList.get(mode)) + 1) % staticModeList.length];
        while (!modeList.contains(s1)) {
            s1 = staticModeList[(ArrayUtils.indexOf(staticModeList, s1) + 1) % staticModeList.length];
        }
        return s1;
    }

    private String getNextWind() {
        // Cycles through windList and wraps. A wind not in the list gives index -1 + 1 = 0, the
        // first entry. windList must be non-empty, or the modulo divides by zero.
        return windList.get((windList.indexOf(wind) + 1) % windList.size());
    }

    /**
     * Maps "1".."5" to generic codes 2..6; the auto value, an empty value and any other value give
     * 1.
     */
    private int air3WindSpeed2GeneralWindSpeed(String windSpeed) {
        if (!TextUtils.isEmpty(windSpeed)) {
            switch (windSpeed) {
                case SMALL_WIND:
                    return 2;
                case MIDDLE_WIND:
                    return 3;
                case LARGE_WIND:
                    return 4;
                case FOUR_WIND:
                    return 5;
                case FIVE_WIND:
                    return 6;
                default:
                    return 1;
            }
        }
        return 1;
    }

    /**
     * Maps mode names to generic codes 2..6; "auto" and unknown names give 1.
     */
    private int air3Mode2GeneralMode(String mode) {
        switch (mode) {
            case COOL_MODE:
                return 2;
            case DRY_MODE:
                return 3;
            case WIND_MODE:
                return 4;
            case HEAT_MODE:
                return 5;
            case HUMIDIFIER_MODE:
                return 6;
            default:
                return 1;
        }
    }

    /**
     * Inverse of air3Mode2GeneralMode; any code outside 2..6 maps to auto.
     */
    private String generalMode2Air3Mode(int mode) {
        switch (mode) {
            case 2:
                return COOL_MODE;
            case 3:
                return DRY_MODE;
            case 4:
                return WIND_MODE;
            case 5:
                return HEAT_MODE;
            case 6:
                return HUMIDIFIER_MODE;
            default:
                return AUTO_MODE;
        }
    }

    /**
     * Non-numeric or null text prints a stack trace and returns -1.
     */
    private int air3Temp2GeneralTemp(String mTemperature) {
        try {
            int a = Integer.valueOf(mTemperature);
            return a;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Falls back to the list's first, lowest temperature: 17 against temps 18..30 gives "18".
     */
    private String generalTemp2Air3Temp(int temp) {
        return tempList.contains("" + temp) ? "" + temp : tempList.get(0);
    }

    private String generalWindSpeed2Air3WindSpeed(int windSpeed) {
        String r = AUTO_WIND;
        switch (windSpeed) {
            case 2:
                r = SMALL_WIND;
                break;
            case 3:
                r = MIDDLE_WIND;
                break;
            case 4:
                r = LARGE_WIND;
                break;
            case 5:
                r = FOUR_WIND;
                break;
            case 6:
                r = FIVE_WIND;
                break;
            default:
                break;
        }

        // An unsupported speed falls back to windList's first entry, which is the auto entry when
        // the mode has one.
        return !windList.contains(r) ? windList.get(0) : r;
    }

    /**
     * Returns null when the current mode has no directions, which drops the direction field from
     * the command key.
     */
    private String generalWinDirectStr(int mWindDirection) {
        if (!isHasDirect()) return null;
        switch (mWindDirection) {
            case 1:
                mWindDirection = 1;
                break;
            case 2:
                mWindDirection = 2;
                break;
            case 3:
                mWindDirection = 3;
                break;
            default:
                // Values outside 1..3 are treated as 2.
                mWindDirection = 2;
        }
        String r = mWindDirection == 1 ? DIRECT_1 :
                (mWindDirection == 3 ? DIRECT_3 : DIRECT_2);
        // Falls back to "2" when the chosen direction is not listed.
        return directList.contains(r) ? r : DIRECT_2;
    }

    public boolean containsMode(String mode) {
        if (modeList != null)
            return modeList.contains(mode);
        return false;
    }

    public boolean containsWind(String wind) {
        if (windList != null)
            return windList.contains(wind);
        return false;
    }

    public boolean containsDirect(String direct) {
        if (directList != null)
            return directList.contains(direct);
        return false;
    }

    @Override
    public boolean isHasDirect() {
        return (directList != null && directList.size() > 0);
    }

    public boolean isPowerOn() {
        return power.equals(POWER_ON);
    }

    /**
     * Returns 0 when modeList is missing or shorter than the stored index.
     */
    public int getGeneralMode() {
        if (modeList != null && modeList.size() > mode && modeList.get(mode) != null)
            return air3Mode2GeneralMode(modeList.get(mode));
        return 0;
    }

    public int getGeneralWind() {
        return air3WindSpeed2GeneralWindSpeed(wind);
    }

    public int getGeneralTemp() {
        return air3Temp2GeneralTemp(temp);
    }

    /**
     * Returns AIR's raw direction, not the normalised windDirect string.
     */
    public int getWinDirect() {
        if (mAIR != null) {
            return mAIR.mWindDirection;
        }
        return 0;
    }

    /**
     * Builds the key in key-map order, e.g. "26,cool,2,on,1", and passes it to mAIR. Any exception
     * prints a stack trace and returns null.
     */
    public byte[] getAirCommand() {
        try {
            if (mRemoteItem != null) {
                byte[] command = null;
                if (modeList != null) {
                    // Direction is appended only when windDirect is set, matching four-field keys.
                    String s = "";
                    if (windDirect != null) s = "," + windDirect;
                    command = mAIR.getFormatData(mRemoteItem, temp + "," + modeList.get(mode) + ","
                            + wind + "," + power + s);
                }
                // With power off, a null lookup for the state key is retried with the stored off
                // key.
                if (command == null && power.equals(POWER_OFF) && hasOff) {
                    //这里不只做空处理还做下offkey的处理
                    command = mAIR.getFormatData(mRemoteItem, offKey);
                }
                return command;
            } else {
                byte[] command = null;
                if (modeList != null) {
                    String s = "";
                    if (windDirect != null) s = "," + windDirect;
                    command = mAIR.getFormatData(remoteItem, temp + "," + modeList.get(mode) + ","
                            + wind + "," + power + s);
                }
                if (command == null && power.equals(POWER_OFF) && hasOff) {
                    //这里不只做空处理还做下offkey的处理
                    command = mAIR.getFormatData(remoteItem, offKey);
                }
                return command;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public KeyMap getAirKeyMap() {
        try {
            if (mRemoteItem != null) {
                KeyMap keyMap = null;
                if (modeList != null) {
                    String s = "";
                    if (windDirect != null) s = "," + windDirect;
                    keyMap = mAIR.getFormatDataKeyMap(mRemoteItem, temp + "," + modeList.get(mode) + ","
                            + wind + "," + power + s);
                }
                if (keyMap == null && power.equals(POWER_OFF) && hasOff) {
                    //这里不只做空处理还做下offkey的处理
                    keyMap = mAIR.getFormatDataKeyMap(mRemoteItem, offKey);
                }
                return keyMap;
            } else {
                KeyMap keyMap = null;
                if (modeList != null) {
                    String s = "";
                    if (windDirect != null) s = "," + windDirect;
                    // remoteItem is wrapped in a new RemoteDevice for each lookup.
                    keyMap = mAIR.getFormatDataKeyMap(new RemoteDevice(remoteItem), temp + "," + modeList.get(mode) + ","
                            + wind + "," + power + s);
                }
                if (keyMap == null && power.equals(POWER_OFF) && hasOff) {
                    //这里不只做空处理还做下offkey的处理
                    keyMap = mAIR.getFormatDataKeyMap(new RemoteDevice(remoteItem), offKey);
                }
                return keyMap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Power buttons set both AIR and the local string; every other button is ignored while power
     * is off. The mode, wind and temperature lists are not rebuilt here; updateStatus does that.
     */
    public void viewClick(View v) {
        int id = v.getId();
        if (id == R.id.power_on_tv) {
            mAIR.mPower = 1;
            power = POWER_ON;
        } else if (id == R.id.power_off_tv) {
            mAIR.mPower = 0;
            power = POWER_OFF;
        } else if (id == R.id.mode_click_tv) {
            if (!power.equals(POWER_OFF)) {
                mAIR.mMode = air3Mode2GeneralMode(getNextMode());
                // getNextMode reads unchanged state, so this second call returns the same mode as
                // the first.
                mode = modeList.indexOf(getNextMode());
            }
        } else if (id == R.id.rate_click_tv) {
            if (!power.equals(POWER_OFF)) {
                mAIR.mWindRate = air3WindSpeed2GeneralWindSpeed(getNextWind());
                // AIR and the local wind field get the same next value, as in the temperature
                // branches below.
                wind = getNextWind();
            }
        } else if (id == R.id.text_air_down) {
            if (!power.equals(POWER_OFF)) {
                mAIR.mTemperature = air3Temp2GeneralTemp(getNextTemp(-1));
                temp = getNextTemp(-1);
            }
        } else if (id == R.id.text_air_up) {
            if (!power.equals(POWER_OFF)) {
                mAIR.mTemperature = air3Temp2GeneralTemp(getNextTemp(1));
                temp = getNextTemp(1);
            }
        }
    }

    /**
     * Power changes also react to view tags "2" and "4"; a null tag becomes the text "null".
     */
    public void remoteAirViewClick(View v) {
        int id = v.getId();
        String tag = String.valueOf(v.getTag());
        if (id == R.id.iv_PowerOn || tag.equals("2")) {
            mAIR.mPower = 1;
            power = POWER_ON;
        } else if (id == R.id.iv_PowerOff || tag.equals("4")) {
            mAIR.mPower = 0;
            power = POWER_OFF;
        } else if (id == R.id.ivRemote1 || id == R.id.ivRemote2 || id == R.id.ivRemote3 || id == R.id.ivRemote4 || id == R.id.ivRemote5 || id == R.id.ivRemote6) {
            // The tag picks the setting: 3 mode, 5 wind, 7 direction. Only AIR's generic fields
            // change, so updateStatus must run afterwards to refresh the string fields. A
            // non-numeric tag throws NumberFormatException.
            int airTag = Integer.decode((String) v.getTag());
            if (airTag == 3) {
                int mode = RemoteAirUtil.INSTANCE.getAirModeTypeById(v.getId());
                if (!power.equals(POWER_OFF))
                    mAIR.mMode = mode;
            } else if (airTag == 5) {
                int wind = RemoteAirUtil.INSTANCE.getWindRateById(v.getId());
                if (!power.equals(POWER_OFF))
                    mAIR.mWindRate = wind;
            } else if (airTag == 7) {
                int windDirected = RemoteAirUtil.INSTANCE.getWindDirectedById(v.getId());
                if (!power.equals(POWER_OFF))
                    mAIR.mWindDirection = windDirected;
            }
        } else if (id == R.id.iv_TempLess) {
            if (!power.equals(POWER_OFF)) {
                mAIR.mTemperature = air3Temp2GeneralTemp(getNextTemp(-1));
                temp = getNextTemp(-1);
            }
        } else if (id == R.id.iv_TempPlus) {
            if (!power.equals(POWER_OFF)) {
                mAIR.mTemperature = air3Temp2GeneralTemp(getNextTemp(1));
                temp = getNextTemp(1);
            }
        }
    }

    public AIR getAir3IR() {
        return mAIR;
    }

    @Override
    public boolean isPower() {
        return isPowerOn();
    }

    /**
     * @return 返回通用模式
     */
    @Override
    public int getMode() {
        return getGeneralMode();
    }

    @Override
    public int getTemp() {
        return getGeneralTemp();
    }

    @Override
    public void setStatus(RemoteAirItem remoteAirItem) {
        updateIRStatus(remoteAirItem);
        updateStatus();
    }

    @Override
    public AIR getAir() {
        return getAir3IR();
    }

    @Override
    public boolean isAir3() {
        return true;
    }

    /**
     * Joins generic codes, e.g. "26,2,3,<power text>,1", adding the direction only when the
     * current mode has any.
     */
    @Override
    public String getSPAirValue() {
        String p = RemoteAirUtil.getPowerText(isPowerOn());
        String d = isHasDirect() ? ("," + getWinDirect()) : "";
        return getGeneralTemp() + "," + getGeneralMode() + "," + getGeneralWind() + "," +
                p + d;
    }

    @Override
    public Air3Model getAir3Model() {
        return this;
    }

    /**
     * If the click handler throws, the stack trace is printed and updateStatus is skipped, leaving
     * the string fields as they were.
     */
    @Override
    public void onViewClicked(View view) {
        try {
            remoteAirViewClick(view);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        updateStatus();
    }

    @Override
    public byte[] generateRemoteCode(RemoteDevice mRemoteItem, View view) {
        return getCode();
    }

    /**
     * Removes a run of zero bytes just before the last byte. Example: [5,7,0,0,9] scans back from
     * index 3 to 1, sets i = 2, finds b[2] == 0 and returns [5,7] plus 9, giving [5,7,9]. [5,7,9]
     * has no such run and is returned unchanged. Needs at least two bytes and a nonzero byte
     * before the last.
     */
    private byte[] getCode() {
        byte[] b = getAirCommand();
        if (b == null) return null;
        int i = b.length - 2;
        while (b[i] == 0) {
            i--;
        }
        i++;
        if (b[i] == 0) {
            byte[] newByte = ArrayUtils.subarray(b, 0, i);
            newByte = ArrayUtils.add(newByte, b[b.length - 1]);
            b = newByte;
        }
        return b;
    }

    @Override
    public RemoteItemStatus getRemoteStatus() {
        return new RemoteItemStatus(getGeneralWind(), getGeneralMode(),
                isPowerOn() ? 1 : 0,
                getGeneralTemp(), getWinDirect());
    }

    @Override
    public int getTempSize() {
        // Returns the last valid index, not the count: 15 temperatures give 14.
        return tempList.size() - 1;
    }

    @Override
    public byte[] setTempByIndex(RemoteDevice mRemoteItem, int index) {
        // Returns null while power is off. Otherwise it clamps the index to the list ends, sets
        // AIR's temperature, re-normalises, and returns the trimmed code.
        if (!isPower())
            return null;
        if (index < 0) {
            temp = tempList.get(0);
        } else if (index > tempList.size() - 1) {
            temp = tempList.get(tempList.size() - 1);
        } else {
            temp = tempList.get(index);
        }
        mAIR.mTemperature = air3Temp2GeneralTemp(temp);
        updateStatus();
        return getCode();
    }

    @Override
    public int getIndexByTemp(int temp) {
        // A temperature not in the list maps to index 0.
        int index = tempList.indexOf(String.valueOf(temp));
        if (index < 0) {
            return 0;
        } else if (index > tempList.size() - 1) {
            return tempList.size() - 1;
        } else {
            return index;
        }
    }

    @Override
    public int getWindRate() {
        return getGeneralWind();
    }

    @Override
    public int getWindDirection() {
        return getWinDirect();
    }

    @Override
    public String getTempText() {
        int currentTemp = mAIR.mTemperature;
        // Shows "--" while power is off; otherwise formats AIR's temperature rather than the local
        // temp string.
        return power.equals("off") ? "--" : RemoteAirUtil.getTempText(Integer.valueOf(currentTemp));
    }

    @Override
    public void setIRStatus(RemoteStatusData remoteItem) {
        updateRemoteStateus(remoteItem);
        updateStatus();
    }

}
