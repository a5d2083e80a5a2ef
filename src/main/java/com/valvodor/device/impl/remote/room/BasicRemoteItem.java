/*
 * Holds one remote-control catalogue row (brand names, model, pinyin, raw code bytes, key layout
 * and sort data) and passes it between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must read and write the same fields in the same order. The fields curLanguage,
 * popularTitle and regionPriority are not in that sequence, so a copy rebuilt from a Parcel has
 * them at their defaults. getLetterValue and getTitleLetterValue turn the chosen brand name's
 * first letter into an index key and a section title, and KeyMapConvert flattens the nested KeyMap
 * list to text.
 */
package com.valvodor.device.impl.remote.room;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.valvodor.milebex.R;

import com.valvodor.device.DeviceApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the table item classes in this package, none of which adds members. clone gives a
 * shallow copy, so the copy shares the keyMap list and the code array with the original.
 */
public class BasicRemoteItem implements Parcelable, Cloneable {
    /**
     * id
     */
    public Integer id;
    /**
     * serial
     */
    public Integer serial;
    /**
     * brandCn
     */
    public String brandCn;
    /**
     * brandEn
     */
    public String brandEn;
    /**
     * model
     */
    public String model;
    /**
     * 拼音
     */
    public String pinyin;
    /**
     * Raw code bytes, parceled with writeByteArray, so a null array comes back as null after the
     * round trip.
     */
    private byte[] code;
    /**
     * These strings start non-null, so an item built with the no-argument constructor has usable
     * defaults until a setter or the Parcel constructor replaces them.
     */
    public String hxdIndex = "0";
    public String acType = "0";
    public String codeType = "1";
    /**
     * Starts as an empty list so the Parcel constructor can fill it in place with readTypedList.
     */
    public List<KeyMap> keyMap = new ArrayList<>();
    public String priority = "0";
    /**
     * 计算过的权重价值，用于智能排序
     */
    private double smartSortValue;
    /**
     * 当前语言
     */
    private int curLanguage = 0;
    /**
     * 热门品牌
     */
    public boolean popularTitle = false;
    /**
     * 根据区域返回的顺序，用于热门品牌的智能排序
     */
    public int regionPriority = 0;

    public BasicRemoteItem() {
    }

    protected BasicRemoteItem(Parcel in) {
        // A leading marker byte says whether the nullable Integer follows: 0 means null and no int
        // is read, and any other value means an int follows, mirroring writeToParcel.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            serial = null;
        } else {
            serial = in.readInt();
        }
        brandCn = in.readString();
        brandEn = in.readString();
        model = in.readString();
        pinyin = in.readString();
        code = in.createByteArray();
        hxdIndex = in.readString();
        acType = in.readString();
        codeType = in.readString();
        priority = in.readString();
        // smartSortValue is carried across, but curLanguage, popularTitle and regionPriority are
        // not read and keep their field defaults.
        smartSortValue = in.readDouble();
        // Appends the parceled KeyMap entries to the empty list made by the field initializer.
        // This read comes last because writeToParcel writes the list last.
        in.readTypedList(keyMap, KeyMap.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For id 7 this writes byte 1 and then int 7. For null it writes only byte 0, which the
        // Parcel constructor turns back into null.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (serial == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(serial);
        }
        dest.writeString(brandCn);
        dest.writeString(brandEn);
        dest.writeString(model);
        dest.writeString(pinyin);
        dest.writeByteArray(code);
        dest.writeString(hxdIndex);
        dest.writeString(acType);
        dest.writeString(codeType);
        dest.writeString(priority);
        dest.writeDouble(smartSortValue);
        dest.writeTypedList(keyMap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel always builds a plain BasicRemoteItem through the Parcel constructor,
     * whatever subclass was written.
     */
    public static final Creator<BasicRemoteItem> CREATOR = new Creator<BasicRemoteItem>() {
        @Override
        public BasicRemoteItem createFromParcel(Parcel in) {
            return new BasicRemoteItem(in);
        }

        @Override
        public BasicRemoteItem[] newArray(int size) {
            return new BasicRemoteItem[size];
        }
    };

    /**
     * This overload accepts a null Integer, while the int overload further down always stores a
     * value.
     */
    public void setSerial(Integer serial) {
        this.serial = serial;
    }

    public String getHxdIndex() {
        return hxdIndex;
    }

    public void setHxdIndex(String hxdIndex) {
        this.hxdIndex = hxdIndex;
    }

    public String getAcType() {
        return acType;
    }

    public void setAcType(String acType) {
        this.acType = acType;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public List<KeyMap> getKeyMap() {
        return keyMap;
    }

    public void setKeyMap(List<KeyMap> keyMap) {
        this.keyMap = keyMap;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * Unboxes id, so id must be set first; a null id makes this throw NullPointerException.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Unlike getId, this reports a missing serial as -1 instead of throwing.
     */
    public int getSerial() {
        if (serial == null) {
            return -1;
        }
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public String getBrandCn() {
        return brandCn;
    }

    public void setBrandCn(String brandCn) {
        this.brandCn = brandCn;
    }

    public String getBrandEn() {
        return brandEn;
    }

    public void setBrandEn(String brandEn) {
        this.brandEn = brandEn;
    }

    public String getModel() {
        return model;
    }

    /**
     * Turns each ideographic comma '、' into a line break, so "A、B" becomes "A" and "B" on two
     * lines. model must not be null.
     */
    public String getModelNewLine() {
        return model.replace("、", "\n");
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public byte[] getCode() {
        return code;
    }

    public void setCode(byte[] code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Prints only id, serial, the names, model, pinyin and the code bytes; keyMap and the sort
        // fields are left out.
        return "BasicItem{" +
                "id=" + id +
                ", serial=" + serial +
                ", brandCn='" + brandCn + '\'' +
                ", brandEn='" + brandEn + '\'' +
                ", model='" + model + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", code=" + Arrays.toString(code) +
                '}';
    }

    public double getSmartSortValue() {
        return smartSortValue;
    }

    public void setSmartSortValue(double smartSortValue) {
        this.smartSortValue = smartSortValue;
    }

    public int getCurLanguageValue() {
        return this.curLanguage;
    }

    public void setCurLanguageValue(int value) {
        this.curLanguage = value;
    }

    /**
     * Index letter for the brand: it uses pinyin when curLanguage is 3 and brandEn otherwise, then
     * upper-cases the first character. For example, "sony" gives "S", while "3M", an empty name or
     * a null name gives "#".
     */
    public String getLetterValue() {
        String stringFirst = curLanguage == 3 ?
                getPinyin() : brandEn;
        if (!TextUtils.isEmpty(stringFirst)) {
            // The popular marker "*" wins only when the chosen name is non-empty; an empty name
            // still falls through to "#".
            if (popularTitle) {
                return "*";
            }
            // 取第一个字符
            String stringSection = stringFirst.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (stringSection.matches("[A-Z]")) {
                return stringSection.toUpperCase();
            }
        }
        return "#";
    }

    /**
     * Chooses the name the same way as getLetterValue, but a popular brand yields the localized
     * popular-brands title from app resources instead of "*". This needs DeviceApp.instance to be
     * set.
     */
    public String getTitleLetterValue() {
        String stringFirst = curLanguage == 3 ?
                getPinyin() : brandEn;
        if (!TextUtils.isEmpty(stringFirst)) {
            if (popularTitle) {
                return DeviceApp.instance.getString(R.string.Popular_brands);
            }
            // 取第一个字符
            String stringSection = stringFirst.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (stringSection.matches("[A-Z]")) {
                return stringSection.toUpperCase();
            }
        }
        return "#";
    }

    @Override
    public Object clone() {
        // super.clone copies each field by value, so keyMap and code stay shared. Because the
        // class implements Cloneable the catch does not run here, though if it did the result
        // would be null.
        BasicRemoteItem o = null;
        try {
            o = (BasicRemoteItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Parcelable key entry whose four fields are written and read in the same order.
     * KeyMapConvert's text form keeps only key, startIndex and keyLength, so code is lost there.
     */
    public static class KeyMap implements Parcelable {

        public String key = "0";

        public int startIndex = 0;
        public int keyLength = 0;
        /**
         * Defaults to an empty array rather than null.
         */
        public byte[] code = new byte[0];

        public KeyMap() {
        }

        protected KeyMap(Parcel in) {
            key = in.readString();
            startIndex = in.readInt();
            keyLength = in.readInt();
            code = in.createByteArray();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeInt(startIndex);
            dest.writeInt(keyLength);
            dest.writeByteArray(code);
        }

        @Override
        public String toString() {
            return "KeyMap{" +
                    "key=" + key +
                    ", startIndex=" + startIndex +
                    ", keyLength=" + keyLength +
                    ", code=" + Arrays.toString(code) +
                    '}';
        }

        public static final Creator<KeyMap> CREATOR = new Creator<KeyMap>() {
            @Override
            public KeyMap createFromParcel(Parcel in) {
                return new KeyMap(in);
            }

            @Override
            public KeyMap[] newArray(int size) {
                return new KeyMap[size];
            }
        };
    }
}
