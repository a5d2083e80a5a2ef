/*
 * Holds music-driven color settings: three ints with defaults 3, 100 and 100, plus an ordered list
 * of BulbPresetBean colors. The object is sent across processes by Parcelable, and writeToParcel,
 * the Parcel constructor and readFromParcel share one order: mode, rate, sensitivity, then the
 * list.
 */
package com.valvodor.device.impl.bulb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MusicColorData implements Parcelable, Cloneable {

    private int mode = 3;
    private int rate = 100;
    private int sensitivity = 100;

    private ArrayList<BulbPresetBean> musicColorList = new ArrayList<>();

    public MusicColorData() {
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    /**
     * Returns the live list, so callers adding or removing presets change this object.
     */
    public ArrayList<BulbPresetBean> getMusicColorList() {
        return musicColorList;
    }

    /**
     * Collects each preset's show color in list order; an empty list gives an empty result, and a
     * null entry would throw.
     */
    public List<Integer> getAllColor() {
        List<Integer> res = new ArrayList<>();
        for (BulbPresetBean bulbPresetBean : musicColorList) {
            res.add(bulbPresetBean.getShowColor());
        }
        return res;
    }

    public void setMusicColorList(ArrayList<BulbPresetBean> musicColorList) {
        this.musicColorList = musicColorList;
    }

    protected MusicColorData(Parcel in) {
        mode = in.readInt();
        rate = in.readInt();
        sensitivity = in.readInt();
        musicColorList = new ArrayList<BulbPresetBean>();
        // readList appends to the list it is given, so a fresh list is created first; the class
        // loader lets it rebuild BulbPresetBean elements.
        in.readList(musicColorList, BulbPresetBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeInt(rate);
        dest.writeInt(sensitivity);
        // writeList writes each element through writeValue, so every entry must be a type Parcel
        // can write.
        dest.writeList(musicColorList);
    }

    /**
     * Replaces the list with a new one instead of appending to the current contents.
     */
    public void readFromParcel(Parcel source) {
        mode = source.readInt();
        rate = source.readInt();
        sensitivity = source.readInt();

        musicColorList = new ArrayList<BulbPresetBean>();
        source.readList(musicColorList, BulbPresetBean.class.getClassLoader());
    }

    public static final Creator<MusicColorData> CREATOR = new Creator<MusicColorData>() {
        @Override
        public MusicColorData createFromParcel(Parcel in) {
            return new MusicColorData(in);
        }

        @Override
        public MusicColorData[] newArray(int size) {
            return new MusicColorData[size];
        }
    };
}
