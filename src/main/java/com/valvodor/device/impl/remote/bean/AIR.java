/*
 * Holds the state of an air-conditioner remote (power, temperature, fan rate, swing direction,
 * auto swing, mode, last key) and turns it into byte frames for sending. Key codes taken from
 * clicked views change the state through SetKey or SetAirKey. The int-key getFormatData overloads
 * then copy the device's base code into a frame after a two-byte header, overwrite fixed bytes
 * with the current state, and append an 8-bit sum. A second path uses the status key to find a
 * KeyMap entry, copies that segment of the code, and appends its own sum. onViewClicked sets the
 * mode, rate and direction values. generateRemoteCode then steps only the key-driven fields, so
 * views should call onViewClicked before generateRemoteCode.
 */
package com.valvodor.device.impl.remote.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.valvodor.connector.util.MeterUtil;
import com.valvodor.device.abs.type.KeyMap;
import com.valvodor.device.abs.type.RemoteDevice;
import com.valvodor.device.impl.remote.deviceroom.RemoteAirItem;
import com.valvodor.device.impl.remote.room.BasicRemoteItem;
import com.valvodor.device.impl.remote.tool.RemoteAirUtil;

import java.util.List;

public final class AIR implements IR, IAir {
    private static final String TAG = "AIR";
    /**
     * Only written by SetState and read by GetState; no frame includes it.
     */
    public int mState;
    public int mPower = 1;
    public int mTemperature = 25;
    public int mWindRate = 1;
    public int mWindDirection = 2;
    public int mAutomaticWindDirection = 1;
    public int mMode = 2;
    /**
     * Records which key acted last and is written to frame byte 9. Each setter below stores its
     * own value: 1 for power, 2 mode, 3 rate, 4 direction, 5 auto swing, 6 temp up, 7 temp down.
     */
    public int mKey = 1;

    /**
     * Each branch tests a separate odd code, and callers pass key | 0x01, so an even tag such as
     * 0x0a arrives here as 0x0b. A code matching no branch, such as 1, leaves every field
     * unchanged, mKey included.
     */
    public void SetKey(int key) {
        // Cycles the mode through 1..5. For example 2 becomes 3, and 5 wraps to 1.
        if (key == 0x03) {
            if (mMode == 0x05) {
                mMode = 1;
            } else mMode++;
            mKey = 2;
        }

        if (key == 0x0b) {
            // Temperature moves only in modes 1, 2 and 5 and is clamped to 16..30. A press at 30
            // keeps it at 30 but still records mKey 6.
            if (mMode == 1 || mMode == 2 || mMode == 5) {
                if (mTemperature < 30) mTemperature++;
                else mTemperature = 30;
            }
            mKey = 6;
        }

        if (key == 0x0d) {
            if (mMode == 1 || mMode == 2 || mMode == 5) {
                if (mTemperature > 16) mTemperature--;
                else mTemperature = 16;
            }
            mKey = 7;
        }


        if (key == 0x09) {
            // Toggles auto swing between 1 and 0.
            if (mAutomaticWindDirection == 1) mAutomaticWindDirection = 0;
            else mAutomaticWindDirection = 1;
            mKey = 5;
        }

        if (key == 0x05) {
            // Cycles the fan rate through 1..4, so 4 wraps to 1.
            if (mWindRate >= 4) mWindRate = 1;
            else mWindRate++;
            mKey = 3;
        }

        if (key == 0x07) {
            // Cycles the direction through 1..3. Choosing a fixed direction also turns auto swing
            // off.
            if (mWindDirection >= 3) mWindDirection = 1;
            else mWindDirection++;
            mAutomaticWindDirection = 0;
            mKey = 4;
        }
    }

    /**
     * Same as SetKey, except that mode (0x03), wind rate (0x05) and wind direction (0x07) only set
     * mKey. Their values are set directly from the clicked view in onViewClicked.
     */
    public void SetAirKey(int key) {
        if (key == 0x03) {
            mKey = 2;
        }

        if (key == 0x0b) {
            if (mMode == 1 || mMode == 2 || mMode == 5) {
                if (mTemperature < 30) mTemperature++;
                else mTemperature = 30;
            }
            mKey = 6;
        }

        if (key == 0x0d) {
            if (mMode == 1 || mMode == 2 || mMode == 5) {
                if (mTemperature > 16) mTemperature--;
                else mTemperature = 16;
            }
            mKey = 7;
        }


        if (key == 0x09) {
            if (mAutomaticWindDirection == 1) mAutomaticWindDirection = 0;
            else mAutomaticWindDirection = 1;
            mKey = 5;
        }

        if (key == 0x05) {
            mKey = 3;
        }

        if (key == 0x07) {
            // Choosing a direction turns auto swing off here too, while the direction value itself
            // comes from onViewClicked.
            mAutomaticWindDirection = 0;
            mKey = 4;
        }
    }

    public void setPowerOn() {
        mPower =1;
        mKey = 1;
    }

    public void setPowerOff() {
        mPower = 0;
        mKey = 1;
    }

    public void setPowerBySPValue(String airValue) {
        // Null or empty input leaves power unchanged. Any text containing "off" powers off, and
        // anything else powers on; mKey is not touched.
        if(TextUtils.isEmpty(airValue)){
            return;
        }
        if(airValue.contains("off")){
            mPower = 0;
        }else {
            mPower = 1;
        }
    }

    public byte GetTemp() {
        // The temperature stays within 16..30 wherever SetKey, SetAirKey or setTempByIndex set it,
        // so the narrowing cast keeps the value there.
        return (byte) mTemperature;
    }

    public String showTempByTemperatrue(Context mem, int mTemperatrueTag) {
        return getDifTem(mTemperatrueTag,GetTemp());
    }

    public static String getDifTem(int mTemperatrueTag,int temperature) {
        // A tag of 0 selects Celsius; any other tag converts the value to Fahrenheit first.
        if (mTemperatrueTag == 0) {
            return temperature + "\u00B0C";
        } else {
            return MeterUtil.INSTANCE.celsiusToFahrenheit(temperature) + "\u00B0F";
        }
    }
    public void SetTemp(byte e) {
        mTemperature = e;
    }

    public byte GetWindRate() {
        return (byte) mWindRate;
    }

    public void SetWindRate(byte e) {
        mWindRate = e;
    }

    public byte GetWindDir() {
        return (byte) mWindDirection;
    }

    public void SetWindDir(byte e) {
        mWindDirection = e;
    }

    public byte GetAutoWindDir() {
        return (byte) mAutomaticWindDirection;
    }

    public void SetAutoWindDir(byte e) {
        mAutomaticWindDirection = e;
    }

    public byte GetMode() {
        return (byte) mMode;
    }

    public void SetMode(byte e) {
        mMode = e;
    }

    public byte GetPower() {
        return (byte) mPower;
    }

    public boolean isPowerOn() {
        return GetPower() == 1;
    }

    public void SetPower(byte e) {
        mPower = e;
    }

    public void SetState(int e) {
        mState = e;
    }

    public byte GetState() {
        return (byte) mState;
    }

    public byte[] getFormatData(BasicRemoteItem item, String statusKey) {
        // Wraps the item in a RemoteDevice so the KeyMap lookup below can use it.
        RemoteDevice remoteDevice = new RemoteDevice(item);
        return getFormatData(remoteDevice, statusKey);
    }

    /**
     * Returns null when no KeyMap entry matches or the code is too short for the entry. Otherwise
     * the result holds keyLength key bytes plus one sum byte. For example, key bytes 0x10 0x20
     * 0x30 give sum 0x60.
     */
    public byte[] getFormatData(RemoteDevice remoteDevice, String statusKey) {

        byte[] irData = remoteDevice.getCode();
        KeyMap keyItem = getFormatDataKeyMap(remoteDevice, statusKey);
        if (keyItem == null) {
            return null;
        }
        if (irData.length < (keyItem.getStartIndex()+keyItem.getKeyLength())) {
            return null;
        }

        byte[] sendData = new byte[keyItem.getKeyLength() + 1];
        System.arraycopy(irData, keyItem.getStartIndex(), sendData, 0, keyItem.getKeyLength());
        for (int i = 0; i < sendData.length - 1; i++) {
            // The compound += narrows to byte on every step, so the sum keeps only its low 8 bits.
            // For example, 0xF0 plus 0x20 leaves 0x10.
            sendData[keyItem.getKeyLength()] += (sendData[i] & 0xff);
        }
        // checksum is cleared when the last two key bytes are zero
        if(sendData[keyItem.getKeyLength()-1]==0&&sendData[keyItem.getKeyLength()-2]==0){
            sendData[keyItem.getKeyLength()]=0;
        }
        return sendData;
    }

    /**
     * When keyValue is at least as long as the entry key, only an exact match counts. When it is
     * shorter, the entry key only has to contain it, so "on" matches an entry key "power_on". The
     * first match in list order wins.
     */
    public KeyMap getFormatDataKeyMap(RemoteDevice remoteDevice, String keyValue) {
        List<KeyMap> keyMap = remoteDevice.getKeyMap();
        for (KeyMap keyItem : keyMap) {
            boolean contain = keyValue.length() >= keyItem.getKey().length() ? keyItem.getKey().equals(keyValue) : keyItem.getKey().contains(keyValue);
            if (contain) {
                Log.d(TAG,"getFormatData:statusKey "+ keyValue);
                Log.d(TAG,"getFormatData:key "+ keyItem.getKey());
                Log.d(TAG,"getFormatData:keyItem.startIndex\uff1a "+keyItem.getStartIndex());
                Log.d(TAG,"getFormatData:keyItem.keyLength\uff1a "+keyItem.getKeyLength());
                return keyItem;
            }
        }
        return null;
    }

    @Override
    public byte[] getFormatData(RemoteDevice remoteDevice, int key) {
        byte[] irData = remoteDevice.getRemoteCode();
        // The state is updated before the bytes are read, so the frame carries the state after
        // this key.
        SetKey(key | 0x01);
        byte[] b = new byte[irData.length + 3];
        System.arraycopy(irData, 0, b, 2, irData.length);
        b[0] = 0x30;
        b[1] = 0x01;
        b[4] = GetTemp();
        b[5] = GetWindRate();
        b[6] = GetWindDir();
        b[7] = GetAutoWindDir();
        b[8] = GetPower();
        b[9] = (byte) mKey;
        b[10] = GetMode();
        // Adds every byte except the last as unsigned and stores the low 8 bits. For example, a
        // total of 0x1A3 is stored as 0xA3.
        int sum = 0;
        for (int i = 0; i < b.length - 1; i++) {
            sum += (b[i] & 0xff);
        }
        b[b.length - 1] = (byte) sum;
        return b;
    }

    public byte[] getFormatData(RemoteDevice remoteDevice,int key,boolean isTemp) {
        byte[] irData = remoteDevice.getRemoteCode();
        // Uses SetAirKey, which does not cycle mode, rate or direction; those are expected to be
        // set already by onViewClicked.
        SetAirKey(key | 0x01);
        byte[] b = new byte[irData.length + 3];
        System.arraycopy(irData, 0, b, 2, irData.length);
        b[0] = 0x30;
        b[1] = 0x01;
        b[4] = GetTemp();
        b[5] = GetWindRate();
        b[6] = GetWindDir();
        b[7] = GetAutoWindDir();
        b[8] = GetPower();
        b[9] = (byte) mKey;
        b[10] = GetMode();
        int sum = 0;
        for (int i = 0; i < b.length - 1; i++) {
            sum += (b[i] & 0xff);
        }
        b[b.length - 1] = (byte) sum;
        return b;
    }



    @Override
    public byte[] getFormatData(BasicRemoteItem item, int key) {
        // Same frame as the RemoteDevice overload, but the base code comes from item.getCode().
        byte[] irData = item.getCode();
        SetKey(key | 0x01);
        byte[] b = new byte[irData.length + 3];
        System.arraycopy(irData, 0, b, 2, irData.length);
        b[0] = 0x30;
        b[1] = 0x01;
        b[4] = GetTemp();
        b[5] = GetWindRate();
        b[6] = GetWindDir();
        b[7] = GetAutoWindDir();
        b[8] = GetPower();
        b[9] = (byte) mKey;
        b[10] = GetMode();
        int sum = 0;
        for (int i = 0; i < b.length - 1; i++) {
            sum += (b[i] & 0xff);
        }
        b[b.length - 1] = (byte) sum;
        return b;
    }

    public byte[]getFormatData(BasicRemoteItem item, int key,boolean isTemp) {
        byte[] irData = item.getCode();
        // Same frame as above, with SetAirKey.
        SetAirKey(key | 0x01);
        byte[] b = new byte[irData.length + 3];
        System.arraycopy(irData, 0, b, 2, irData.length);
        b[0] = 0x30;
        b[1] = 0x01;
        b[4] = GetTemp();
        b[5] = GetWindRate();
        b[6] = GetWindDir();
        b[7] = GetAutoWindDir();
        b[8] = GetPower();
        b[9] = (byte) mKey;
        b[10] = GetMode();
        int sum = 0;
        for (int i = 0; i < b.length - 1; i++) {
            sum += (b[i] & 0xff);
        }
        b[b.length - 1] = (byte) sum;
        return b;
    }


    public void changeState(int key) {
        // Updates the state exactly like the frame builders do, but produces no frame.
        SetKey(key | 0x01);
    }

    public static byte[] hexStringToByteArray(String s) {
        // Reads two hex digits per byte, so a trailing odd character is ignored. For example,
        // "0aFF" gives 0x0a and 0xFF. A non-hex pair throws NumberFormatException.
        int len = s.length();

        byte[] data = new byte[len / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16));
        }

        return data;

    }

    @Override
    public void setStatus(RemoteAirItem remoteItem) {
        SetAutoWindDir((byte) remoteItem.getDiretionAuto());
        SetMode((byte) remoteItem.getMode());
        SetPower((byte) remoteItem.getPower());
        SetTemp((byte) remoteItem.getTemperature());
        SetWindDir((byte) remoteItem.getDiretion());
        SetWindRate((byte) remoteItem.getRate());
    }

    @Override
    public boolean isPower() {
        return isPowerOn();
    }


    @Override
    public int getMode() {
        return mMode;
    }

    @Override
    public int getTemp() {
        return mTemperature;
    }

    @Override
    public String getSPAirValue() {
        return getAirValueStr();
    }

    private String getAirValueStr() {
        String powerText = RemoteAirUtil.getPowerText(isPowerOn());
        // Produces "temp,mode,rate,power,direction", for example "25,2,1,<power text>,2".
        return mTemperature+","+GetMode()+","+GetWindRate()+","+powerText+","+GetWindDir();
    }


    @Override
    public void onViewClicked(View view) {
        // The tag must be a String that Integer.decode accepts, for example "0x03" gives 3. Tags
        // other than the five handled below change no state.
        int type = Integer.decode((String) view.getTag());
        switch (type) {
            case 0x02:
                setPowerOn();
                break;
            case 0x04:
                setPowerOff();
                break;
            case 0x03:
                SetMode((byte) RemoteAirUtil.INSTANCE.getAirModeTypeById(view.getId()));
                break;
            case 0x07:
                SetWindDir((byte) RemoteAirUtil.INSTANCE.getWindDirectedById(view.getId()));
                break;
            case 0x05:
                SetWindRate((byte) RemoteAirUtil.INSTANCE.getWindRateById(view.getId()));
                break;
        }
    }

    @Override
    public byte[] generateRemoteCode(RemoteDevice remoteItem, View view) {
        // Power tags map to 1, which matches no SetAirKey branch after | 0x01. The frame therefore
        // keeps the mKey of 1 that setPowerOn or setPowerOff stored. Every other tag, including
        // 0x05 and 0x07, passes through unchanged.
        int irKey = Integer.decode((String) view.getTag());
        int keyDescNum;
        switch (irKey) {
            case 0x02:
                keyDescNum = 1;
                break;
            case 0x04:
                keyDescNum = 1;
                break;
            case 0x05:
                keyDescNum = 5;
                break;
            case 0x07:
                keyDescNum = 7;
                break;
            default:
                keyDescNum = irKey;
                break;
        }
        return getFormatData(remoteItem,keyDescNum,true);
    }

    @Override
    public RemoteItemStatus getRemoteStatus() {
        // Takes a snapshot of the rate, mode, power, temperature and direction for status display
        // or storage.
        return new RemoteItemStatus((byte) getWindRate(),(byte) getMode(),GetPower(),getTemp(),getWindDirection());
    }

    @Override
    public int getTempSize() {
        // Equals the highest index that getIndexByTemp returns, which stands for 30 °C.
        return 14;
    }

    @Override
    public boolean isHasDirect() {
        return true;
    }

    /**
     * Returns null while powered off. Index 0..14 maps to 16..30 °C. The temperature is preset one
     * step short of the target so that the 0x0b/0x0d step in SetAirKey lands on it. For example,
     * index 9 means 25: from 22 it presets 24, then steps up to 25. An equal target also takes the
     * step-up path. Modes other than 1, 2 and 5 do not step, so there the target is set directly.
     */
    @Override
    public byte[] setTempByIndex(RemoteDevice remoteDevice,int index) {
        if(!isPower()){
            return null;
        }
        int keyTemp = index + 16;
        // Out-of-range indexes are clamped, so index 20 targets 30 and index -3 targets 16.
        if (keyTemp < 16) {
            keyTemp = 16;
        } else if (keyTemp > 30) {
            keyTemp = 30;
        }
        int airKey;
        if (keyTemp >= getTemp()) {
            mTemperature = keyTemp + -1;
            airKey = 0x0b;
        } else {
            mTemperature = keyTemp + 1;
            airKey = 0x0d;
        }
        if (mMode != 1 && mMode != 2 && mMode != 5) {
            mTemperature = keyTemp;
        }
        return getFormatData(remoteDevice,airKey,true);
    }

    @Override
    public int getWindRate() {
        return mWindRate;
    }

    @Override
    public int getWindDirection() {
        return mWindDirection;
    }

    @Override
    public String getTempText() {
        return RemoteAirUtil.getTempText(this);
    }

    @Override
    public Air3Model getAir3Model() {
        // This type has no Air3Model, so callers must handle null here.
        return null;
    }

    @Override
    public AIR getAir() {
        return this;
    }

    @Override
    public boolean isAir3() {
        return false;
    }

    @Override
    public void setIRStatus(RemoteStatusData remoteStatusData) {
        // Lets the status data push its own values into this remote.
        remoteStatusData.setStatusToIR(this);
    }

    @Override
    public KeyMap getAirKeyMap() {
        return null;
    }

    @Override
    public int getIndexByTemp(int temp) {
        // Inverse of the mapping in setTempByIndex, clamped at both ends. For example, 10 gives 0,
        // 25 gives 9, and 35 gives 14.
        if(temp<16){
            return 0;
        }
        if(temp>30){
            return 14;
        }else {
            return temp-16;
        }
    }


}
