/*
 * Lets the user build an air-conditioner state for a timer from the codes this remote actually
 * has, then passes the encoded command to HubTimerDelayActivity. initData splits each key-map
 * string of the form "temp,mode,wind,power" into a per-mode table of available temperatures and
 * wind speeds. initView reads the current mode, temperature and wind from the AIR object, snaps
 * them to values in that table, writes them back and repaints. Each button click steps one value
 * and reruns initView. The confirm menu item builds a description and calls formatAndEnter, which
 * looks up the matching key, encodes it and starts the timer screen.
 */
package com.valvodor.device.impl.remote.timer.timerFragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import cn.valvodor.milebex.R;

import com.valvodor.common.util.ARouterUtil;
import com.valvodor.connector.util.MeterUtil;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.abs.type.KeyMap;
import com.valvodor.device.databinding.FragmentAir3TimerBinding;
import com.valvodor.device.impl.remote.bean.AIR;
import com.valvodor.device.impl.remote.deviceroom.RemoteAirItem;
import com.valvodor.device.impl.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.device.impl.remote.timer.HubTimerDelayActivity;
import com.valvodor.device.impl.remote.tool.SimpleUtils;
import com.valvodor.device.impl.remote.tool.WoUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Holds the selection in two forms: as key-map strings (temp, wind, power, plus mode as an index
 * into modeList) and as the general numbers inside the AIR object mIR; the click handlers and
 * initView update both.
 */
public class FragmentTimerAIR3 extends BaseRemoteTimerFragment<FragmentAir3TimerBinding> implements View.OnClickListener {

    private static final String TAG = "FragmentTimerAIR3";
    private static final String AUTO_MODE = "auto";
    private static final String COOL_MODE = "cool";
    private static final String DRY_MODE = "dry";
    private static final String WIND_MODE = "wind";
    private static final String HEAT_MODE = "heat";
    private static final String AUTO_WIND = "autowin";
    private static final String SMALL_WIND = "1";
    private static final String MIDDLE_WIND = "2";
    private static final String LARGE_WIND = "3";
    private static final String POWER_ON = "on";
    private static final String POWER_OFF = "off";
    private static final String SPECIIAL_MODE_201 = "weak";
    private static final String SPECIIAL_MODE_202 = "standard";
    private static final String SPECIIAL_MODE_203 = "strong";

    /**
     * Fixed display and cycling order of modes; its positions match modeShowText, so index i of
     * one is the label for index i of the other.
     */
    private static String[] staticModeList = {AUTO_MODE, COOL_MODE, DRY_MODE, WIND_MODE, HEAT_MODE};
    /**
     * Order of wind speeds; positions match windSpeedShowText.
     */
    private static String[] staticWindList = {AUTO_WIND, SMALL_WIND, MIDDLE_WIND, LARGE_WIND};
    private AppCompatTextView[] modeShowText;
    private AppCompatTextView[] windSpeedShowText;
    /**
     * Current wind speed as it appears in key-map strings, for example "autowin" or "2".
     */
    String wind;
    /**
     * Current temperature as a key-map string, taken from tempList each time initView runs.
     */
    String temp;
    String power;
    private ArrayList<String> tempList;
    private ArrayList<String> modeList;
    private ArrayList<String> windList;
    /**
     * Maps a mode string to two sorted sets: element 0 holds the temperatures and element 1 the
     * wind speeds seen in keys for that mode. The two sets are filled independently, so a
     * temperature and wind taken from them may have no exact key together.
     */
    private HashMap<String, ArrayList<SortedSet<String>>> codeMap;
    /**
     * Index into modeList, whose order follows the HashMap key set, not the general mode number 1
     * to 5.
     */
    int mode;
    private RemoteAirItem remoteAirItem;
    private String mBranchName;
    private String mHubAddress;
    private String title = "";
    private int mItemType;
    private String userName;
    private String mHubType;
    private int mIndex = 1;
    private int mRemoteType;
    /**
     * Unit index from MeterUtil, passed to showTempByTemperatrue when a temperature is shown.
     */
    private int mIndexOfUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIndexOfUnit = MeterUtil.INSTANCE.getUnit();
    }

    @Override
    public void initData() {
        mRemoteType = getArguments().getInt("type");
        codeMap = new HashMap<>();
        // Builds codeMap from a copy of the remote's key map; modeList is then read off its keys,
        // so this order is required, and initView depends on both.
        getCodeMap(new ArrayList<>(mRemoteItem.getKeyMap()));
        modeList = getModeList();
    }

    @Override
    protected void addAllViewToList() {
    }

    @Override
    public void initView() {
        // Skips all work once the fragment is no longer showing; because clicks call initView
        // again, this also turns those clicks into no-ops after the screen goes away.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || isDetached() || isHidden() || isRemoving()) {
            return;
        }
        // The general mode number is turned into a mode string; an unknown number or a mode the
        // remote lacks gives -1, which falls back to the first entry of modeList. This needs
        // modeList to be non-empty.
        mode = modeList.indexOf(generalMode2Air3Mode(((AIR) mIR).mMode));
        if (mode < 0) {
            mode = 0;
        }
        // tempList and windList come from the current mode and must exist before the two
        // conversions below, which keep a stored value only if this mode offers it and otherwise
        // take the list's first entry. The results are written back to the AIR object so it agrees
        // with the strings used by formatAndEnter; for example, a stored 17 in a mode whose
        // temperatures start at 18 becomes "18".
        tempList = getTempList(modeList.get(mode));
        windList = getWindList(modeList.get(mode));

        //initialize
        wind = generalWindSpeed2Air3WindSpeed(((AIR) mIR).mWindRate);
        temp = generalTemp2Air3Temp(((AIR) mIR).mTemperature);
        power = ((AIR) mIR).mPower == 1 ? POWER_ON : POWER_OFF;
        //set GeneralNumber to SeventhtingAir
        ((AIR) mIR).mTemperature = air3Temp2GeneralTemp(temp);
        ((AIR) mIR).mWindRate = air3WindSpeed2GeneralWindSpeed(wind);
        ((AIR) mIR).mMode = air3Mode2GeneralMode(modeList.get(mode));

        // Label arrays in the same order as staticModeList and staticWindList, indexed together in
        // refreshView.
        modeShowText = new AppCompatTextView[]{binding.stateAutoTv, binding.stateCoolTv, binding.stateDryTv, binding.stateWindTv, binding.stateHotTv};
        windSpeedShowText = new AppCompatTextView[]{binding.rateAutoTv, binding.rateSmall, binding.rateMiddle, binding.rateLarge};
        binding.powerOnTv.setActivated(true);
        binding.powerOffTv.setActivated(true);
        binding.modeClickTv.setActivated(true);
        binding.rateClickTv.setActivated(true);
        binding.textAirDown.setActivated(true);
        binding.textAirUp.setActivated(true);
        refreshView();
        List<View> viewList = new ArrayList<>();
        viewList.add(binding.powerOnTv);
        viewList.add(binding.powerOffTv);
        viewList.add(binding.modeClickTv);
        viewList.add(binding.rateClickTv);
        viewList.add(binding.textAirDown);
        viewList.add(binding.textAirUp);
        for (View view : viewList) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears inherited entries so only the confirm menu shows, each item forced into the
        // action bar with its title.
        menu.clear();
        inflater.inflate(R.menu.menu_confirm, menu);
        for (int index = 0; index < menu.size(); index++) {
            MenuItem menuItem = menu.getItem(index);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int index = item.getItemId();
        if (index == R.id.menu_confirm) {
            String keyDes = "";
            Log.i("test", "click:" + -1);
            // Builds the "keyDes" description: "off" when power is 0, otherwise "on/<mode>/"
            // followed by the text of getTempTextByMode. Any mode number outside 1 to 4 is
            // described as "hot". The key index passed on is -1.
            if (((AIR) mIR).GetPower() == 1) {  //turn on
                byte mode = ((AIR) mIR).GetMode();
                if (mode == 1) {  //auto
                    keyDes = "on/auto";
                } else if (mode == 2) {  //cool
                    keyDes = "on/cool";
                } else if (mode == 3) {  //dry
                    keyDes = "on/dry";
                } else if (mode == 4) {  //wind
                    keyDes = "on/wind";
                } else {
                    keyDes = "on/hot";
                }
                keyDes += "/" + getTempTextByMode();
            } else {
                keyDes = "off";
            }
            formatAndEnter(-1, keyDes);
        }

        return super.onOptionsItemSelected(item);
    }

    //save the codeMap
    private void getCodeMap(ArrayList<KeyMap> keyMaps) {
        // A key such as "24,cool,2,on" adds "24" to cool's temperature set and "2" to its wind
        // set. A key whose first field is "off" is not put in the table; it is kept as offKey for
        // the power-off fallback in formatAndEnter, and a later such key replaces an earlier one.
        for (int i = 0; i < keyMaps.size(); i++) {
            KeyMap key = keyMaps.get(i);
            if (getTempFromKeyMapString(key.getKey()).equals("off")) {
                hasOff = true;
                offKey = key.getKey();
            } else {
                String mode = getModeFromKeyMapString(key.getKey());
                ArrayList<SortedSet<String>> tempAndWind = codeMap.get(mode);
                // The new pair of sets uses the numeric comparator, so temperatures sort as
                // numbers ("9" before "16") and each value is stored once.
                if (tempAndWind == null || tempAndWind.size() < 1) {
                    tempAndWind = new ArrayList<>();
                    tempAndWind.add(new TreeSet<String>(air3TempAndWindComparator));
                    tempAndWind.add(new TreeSet<String>(air3TempAndWindComparator));
                }
                tempAndWind.get(0).add(getTempFromKeyMapString(key.getKey()));
                tempAndWind.get(1).add(getWindFromKeyMapString(key.getKey()));
                if (codeMap.containsKey(mode)) {
                    codeMap.remove(mode);
                }
                codeMap.put(mode, tempAndWind);
            }
        }
    }

    //get the mode String
    private ArrayList<String> getModeList() {
        ArrayList<String> temp = new ArrayList<>();
        for (String str : codeMap.keySet()) {
            temp.add(str.toString());
        }
        return temp;
    }

    //get the mode from keyMapString
    private String getModeFromKeyMapString(String key) {
        // Field positions are 0 temperature, 1 mode, 2 wind, 3 power; a key with fewer
        // comma-separated fields throws ArrayIndexOutOfBoundsException.
        return key.split(",")[1];
    }

    //get the power from keyMapString
    private String getPowerFromKeyMapString(String key) {
        return key.split(",")[3];
    }

    //get the TEMP from keyMapString
    private String getTempFromKeyMapString(String key) {
        return key.split(",")[0];
    }

    //get the wind from keyMapString
    private String getWindFromKeyMapString(String key) {
        return key.split(",")[2];
    }

    //get the TEMP list from codeMap
    private ArrayList<String> getTempList(String mode) {
        // Returns a copy of the mode's temperatures in sorted order, or an empty list if the mode
        // is absent.
        ArrayList<String> temp = new ArrayList<>();
        if (codeMap.containsKey(mode)) {
            for (String str : codeMap.get(mode).get(0)) {
                temp.add(String.valueOf(str));
            }
        }
        return temp;
    }

    //get the next mode from codeMap
    private String getNextMode() {

        // Walks staticModeList circularly from the current mode until it reaches one the remote
        // has. With modeList holding cool and heat, from cool it tries dry, then wind, then
        // returns heat; with a single mode it comes back to itself. A current mode missing from
        // staticModeList gives index -1, so the walk starts at auto. The loop ends only if
        // modeList shares an entry with staticModeList.
        String nextmode = staticModeList[(ArrayUtils.indexOf(staticModeList, modeList.get(mode)) + 1) % (staticModeList.length)];
        while (!modeList.contains(nextmode)) {
            nextmode = staticModeList[(ArrayUtils.indexOf(staticModeList, nextmode) + 1) % (staticModeList.length)];
        }
        return nextmode;
    }

    //get wind list for different mode
    private ArrayList<String> getWindList(String mode) {
        ArrayList<String> temp = new ArrayList<>();
        if (codeMap.containsKey(mode)) {
            for (String str : codeMap.get(mode).get(1)) {
                temp.add(String.valueOf(str));
            }
        }
        return temp;
    }

    //get next temp for codeMap
    private String getNextTemp(int num) {
        // Steps through the sorted tempList without wrapping: num 1 moves up and stops at the last
        // entry, any other value moves down and stops at the first. With temperatures "16" to
        // "30", "30" up stays "30" and "20" down gives "19". A temperature not in the list yields
        // the first entry in either direction.
        if (num == 1) {
            //if it's the last element
            if (tempList.indexOf(temp) >= tempList.size() - 1) {
                return tempList.get(tempList.size() - 1);
            } else {
                return tempList.get((tempList.indexOf(temp) + 1) % tempList.size());
            }
        } else {
            if (tempList.indexOf(temp) < 1 && tempList.size() > 0) {
                return tempList.get(0);
            } else {
                return tempList.get((tempList.indexOf(temp) + tempList.size() - 1) % tempList.size());
            }
        }

    }

    //get next wind for codeMap
    private String getNextWind() {
        // Cycles with wrap-around; since non-numeric speeds sort before numbers, the list
        // "autowin","1","2","3" goes from "3" back to "autowin". A wind not in the list gives
        // index -1 and so the first entry. An empty list makes the modulo throw
        // ArithmeticException.
        return windList.get((windList.indexOf(wind) + 1) % windList.size());
    }

    //refresh view for SeventhtingAir
    private void refreshView() {

        // Enables only the mode labels the remote has and resets enabled ones to the normal color;
        // setAir3TextActivate skips disabled labels, so a disabled label keeps its previous color.
        for (int index = 0; index < staticModeList.length; index++) {
            modeShowText[index].setEnabled(modeList.contains(staticModeList[index]));
            setAir3TextActivate(modeShowText[index], 2);

        }
        for (int index1 = 0; index1 < staticWindList.length; index1++) {
            // This reset sees the label's previous enabled state; the setTextColor call that
            // follows sets the final color, cc4 for available and c5 for unavailable speeds.
            setAir3TextActivate(windSpeedShowText[index1], 2);
            if (windList.contains(staticWindList[index1])) {
                windSpeedShowText[index1].setEnabled(true);
                windSpeedShowText[index1].setTextColor(getResources().getColor(R.color.cc4));
            } else {
                windSpeedShowText[index1].setEnabled(false);
                windSpeedShowText[index1].setTextColor(getResources().getColor(R.color.c5));
            }
        }
        // The current mode and wind are highlighted only while power is on; with power off no
        // label is highlighted and the temperature text is empty.
        if (!power.equals(POWER_OFF)) {
            updateModeStatus(air3Mode2GeneralMode(modeList.get(mode)));
            updateWindStatus(air3WindSpeed2GeneralWindSpeed(wind));
        }
        binding.tempTv.setText(getTempTextByMode());
    }

    //get the temperature text: degrees, humidity percent or special level
    private String getTempTextByMode() {
        // The numeric field carries three kinds of value: -20 to 80 is a temperature shown in the
        // user's unit; 100 to 199 is a percentage offset by 100, so 145 shows "45%"; 201, 202 and
        // 203 name the weak, standard and strong levels. Other values from 200 to 300 give an
        // empty string, anything else gives "--", and power off always gives "".
        int temperature = ((AIR) mIR).mTemperature;
        String text = "";
        if (!power.equals(POWER_OFF)) {
            if (temperature >= -20 && temperature <= 80) {
                text = ((AIR) mIR).showTempByTemperatrue(getContext(), mIndexOfUnit);
            } else if (temperature >= 100 && temperature < 200) {
                text = temperature - 100 + "%";
            } else if (temperature >= 200 && temperature <= 300) {
                if (temperature == 201) {
                    text = SPECIIAL_MODE_201;
                } else if (temperature == 202) {
                    text = SPECIIAL_MODE_202;
                } else if (temperature == 203) {
                    text = SPECIIAL_MODE_203;
                }
            } else {
                text = "--";
            }
        }
        return text;
    }

    //update mode status: 1 auto, 2 cool, 3 dry, 4 wind, 5 heat
    private void updateModeStatus(int mode) {
        // Highlights the label for general mode numbers 1 to 5; any other number highlights
        // nothing.
        switch (mode) {
            case 1:
                //auto mode
                setAir3TextActivate(binding.stateAutoTv, 1);
                break;
            case 2://cool
                setAir3TextActivate(binding.stateCoolTv, 1);
                break;
            case 3:
                setAir3TextActivate(binding.stateDryTv, 1);
                break;
            case 4:
                setAir3TextActivate(binding.stateWindTv, 1);
                break;
            case 5:
                setAir3TextActivate(binding.stateHotTv, 1);
                break;
            default:
                break;
        }
    }

    //update windSpeed status
    private void updateWindStatus(int windSpeed) {
        // Highlights by general wind number: 1 auto, 2 small, 3 middle, 4 large; other numbers
        // highlight nothing.
        switch (windSpeed) {
            case 1:    //Auto
                setAir3TextActivate(binding.rateAutoTv, 1);
                break;
            case 2:    //Small
                setAir3TextActivate(binding.rateSmall, 1);
                break;
            case 3:    //Middle
                setAir3TextActivate(binding.rateMiddle, 1);
                break;
            case 4:    //Large
                setAir3TextActivate(binding.rateLarge, 1);
                break;
            default:
                break;
        }
    }

    //set text color: 1 selected, otherwise normal; disabled views are skipped
    private void setAir3TextActivate(AppCompatTextView t, int mode) {
        // Disabled labels are left alone so their unavailable look is not overwritten; mode 1
        // picks the highlight color, any other value the normal color.
        if (!t.isEnabled()) {
            return;
        }
        if (mode == 1) {
            t.setTextColor(getActivity().getResources().getColor(R.color.default_blue_light));
        } else {
            t.setTextColor(getActivity().getResources().getColor(R.color.color_result_view));
        }
    }

    //Change the SeventhtingAir mode to commonMode
    private int air3Mode2GeneralMode(String mode) {
        // Unknown strings map to 1, the same number as auto.
        int temp = 1;
        switch (mode) {
            case AUTO_MODE:
                temp = 1;
                break;
            case COOL_MODE:
                temp = 2;
                break;
            case WIND_MODE:
                temp = 4;
                break;
            case DRY_MODE:
                temp = 3;
                break;
            case HEAT_MODE:
                temp = 5;
                break;

            default:
                break;
        }
        return temp;
    }

    //Change the SeventhtingAir TEMP to commonTemp
    private int air3Temp2GeneralTemp(String temp) {
        // A temperature that is not an integer is logged and returned as -1, which
        // getTempTextByMode then treats as an in-range temperature.
        int temps = -1;
        try {
            temps = Integer.valueOf(temp);
        } catch (Exception e) {
            e.printStackTrace();
            WoUtils.logInstalBugAndFirebase("Remote codeType3 Temperature Error: " + temp);
        }
        return temps;
    }

    //Change the SeventhtingAir windSpeed to commonWindSpeed
    private int air3WindSpeed2GeneralWindSpeed(String windSpeed) {
        int temp = 1;
        switch (windSpeed) {
            case AUTO_WIND: //Auto
                temp = 1;
                break;
            case SMALL_WIND:    //Small
                temp = 2;
                break;
            case MIDDLE_WIND:    //Middle
                temp = 3;
                break;
            case LARGE_WIND:    //Large
                temp = 4;
                break;

            default:
                break;
        }
        return temp;
    }

    //Build a comparator to create TreeSet with custom sort strategy
    private Comparator<String> air3TempAndWindComparator = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            // Numbers compare numerically; a non-numeric first argument sorts before the other
            // string, and a numeric first argument sorts after a non-numeric second one, so values
            // such as "autowin" come ahead of all numbers. Equal strings return 0, which lets the
            // TreeSet drop duplicates.
            if (o1.equals(o2)) {
                return 0;
            }

            int o1Int;
            try {
                o1Int = Integer.valueOf(o1);
            } catch (Exception e) {
                return -1;
            }
            int o2Int;
            try {
                o2Int = Integer.valueOf(o2);
            } catch (Exception e) {
                return 1;
            }


            return Integer.compare(o1Int, o2Int);
        }
    };

    //Change the commonMode to SeventhtingAir Mode
    private String generalMode2Air3Mode(int mode) {
        // Unknown numbers give "", which is never in modeList, so initView falls back to index 0.
        String t = "";
        switch (mode) {
            case 1:
                t = AUTO_MODE;
                break;
            case 2:
                t = COOL_MODE;
                break;
            case 4:
                t = WIND_MODE;
                break;
            case 3:
                t = DRY_MODE;
                break;
            case 5:
                t = HEAT_MODE;
                break;

            default:
                break;
        }
        return t;
    }

    //Change the commonTEMP To SeventhitngAir InKeyMap
    private String generalTemp2Air3Temp(int temp) {
        String t = "";
        // Keeps the value if this mode offers it, otherwise picks the mode's lowest temperature;
        // tempList must already be filled and non-empty.
        if (tempList.contains(temp + "")) {
            t = temp + "";
        } else {
            t = tempList.get(0);
        }
        return t;
    }

    //Change the commonWindSpeed To SeventhtingAir InKeyMap code
    private String generalWindSpeed2Air3WindSpeed(int wind) {
        // Numbers other than 1 to 4 give "", which is not in windList, so the mode's first speed
        // is used; the same fallback applies to a known speed the mode lacks.
        String a = "";
        switch (wind) {
            case 4://Large
                a = LARGE_WIND;
                break;
            case 3:    //Middle
                a = MIDDLE_WIND;
                break;
            case 1:    //Auto
                a = AUTO_WIND;
                break;
            case 2://Small
                a = SMALL_WIND;
                break;
            default:
                break;
        }
        if (!windList.contains(a)) {
            a = windList.get(0);
        }
        return a;
    }

    @Override
    public void onStop() {
        super.onStop();
        // When remoteAirItem is set, the current AIR state is stored under this remote's id in the
        // Room database as the fragment stops.
        if (remoteAirItem != null) {
            remoteAirItem.setData((AIR) mIR, mRemoteItem.getRemoteID());
            RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(DeviceApp.instance).useRemoteAirDao().insertRemoteAir(remoteAirItem);
        }
    }

    public void onViewClicked(View view) {
        int i = view.getId();
        // Power buttons change only the power; mode, wind and temperature buttons act only while
        // power is on. Each branch writes the new value to both the AIR object and the matching
        // string, and initView then rebuilds the lists and snaps temperature and wind to the
        // current mode.
        if (i == R.id.power_on_tv) {
            ((AIR) mIR).mPower = 1;
            power = POWER_ON;
        } else if (i == R.id.power_off_tv) {
            ((AIR) mIR).mPower = 0;
            power = POWER_OFF;
        } else if (i == R.id.mode_click_tv) {
            if (!power.equals(POWER_OFF)) {
                ((AIR) mIR).mMode = air3Mode2GeneralMode(getNextMode());
                // mode becomes the new mode's index in modeList; initView then reads the general
                // number just written to the AIR object and arrives at the same index.
                mode = modeList.indexOf(getNextMode());
            }
            initView();
        } else if (i == R.id.rate_click_tv) {
            if (!power.equals(POWER_OFF)) {
                ((AIR) mIR).mWindRate = air3WindSpeed2GeneralWindSpeed(getNextWind());
                wind = getNextWind();
            }
            initView();
        } else if (i == R.id.text_air_down) {
            if (!power.equals(POWER_OFF)) {
                ((AIR) mIR).mTemperature = air3Temp2GeneralTemp(getNextTemp(-1));
                temp = getNextTemp(-1);
            }
            initView();
        } else if (i == R.id.text_air_up) {
            if (!power.equals(POWER_OFF)) {
                ((AIR) mIR).mTemperature = air3Temp2GeneralTemp(getNextTemp(1));
                temp = getNextTemp(1);
            }
            initView();
        }
        initView();
    }

    /**
     * Set by getCodeMap when a key's first field is "off"; offKey then holds that whole key
     * string.
     */
    private boolean hasOff = false;
    private String offKey = null;

    @Override
    protected void formatAndEnter(int index, String keyDes) {
        // The lookup string uses the key-map layout, for example "24,cool,2,on". When no key
        // matches and power is off, the stored off key is tried; if that also yields nothing, a
        // toast is shown and no activity is started.
        String keymapString = temp + ","
                + modeList.get(mode) + ","
                + wind + ","
                + power;
        byte[] data = ((AIR) mIR).getFormatData(mRemoteItem, keymapString);
        if (data == null) {
            if (power.equals(POWER_OFF) && hasOff) {
                data = ((AIR) mIR).getFormatData(mRemoteItem, offKey);
            }
            if (data == null) {
                Toast.makeText(getActivity(), R.string.str_error_no_key, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The AIR data is wrapped by WoUtils.formatPayload together with two strings from
        // SimpleUtils, the constant 0x0A and the remote type.
        String hex = SimpleUtils.getRandomBase62Bytes();
        String id = SimpleUtils.getRandomBase62Bytes();
        String encrypted = WoUtils.formatPayload(data, hex, 0x0A, mType, id);

        Intent intent = new Intent(getActivity(), HubTimerDelayActivity.class);

        // The encoded command goes into ARouterUtil's memory store under "timerCommand", while
        // type, id, description and key index travel as intent extras; the activity is started
        // with request code 100.
        ARouterUtil.putMemData("timerCommand", encrypted);
        intent.putExtra("remoteType", mType);
        intent.putExtra("remoteID", mRemoteID);
        intent.putExtra("keyDes", keyDes);
        intent.putExtra("keyIndex", index);

        startActivityForResult(intent, 100);
    }

}
