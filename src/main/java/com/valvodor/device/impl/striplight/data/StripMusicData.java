/*
 * Holds music-mode settings for the strip: a mode number, brightness, sensitivity, a
 * single-or-more flag and one nested SceneColorLump, and moves them by Parcel, serialization or
 * clone. writeToParcel and the Parcel constructor handle the five values in the same order,
 * writing the nested lump with writeParcelable so its class and fields travel with it.
 */
package com.valvodor.device.impl.striplight.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StripMusicData implements Parcelable, Cloneable, Serializable {
    private int musicMode = 0; //音乐模式
    /**
     * New instances start at 100 for both brightness and sensitivity, while the nested
     * SceneColorLump starts its own lightLevel at 50; the two levels are separate fields.
     */
    private int lightLevel =100; //亮度
    private int sensitivity =100;//灵敏度
    private int musicSingleOrMore = 0; //当前是灯珠暂停还是动画暂停， 暂停/播放 0.单个灯珠 1动画
    private SceneColorLump musicSceneColor; //灵动色彩

    protected StripMusicData(Parcel in) {
        musicMode = in.readInt();
        lightLevel = in.readInt();
        sensitivity = in.readInt();
        musicSingleOrMore = in.readInt();
        // The SceneColorLump class loader is passed so Parcel can find that class's CREATOR; if
        // null was written, this yields null.
        musicSceneColor = in.readParcelable(SceneColorLump.class.getClassLoader());
    }

    public static final Creator<StripMusicData> CREATOR = new Creator<StripMusicData>() {
        @Override
        public StripMusicData createFromParcel(Parcel in) {
            return new StripMusicData(in);
        }

        @Override
        public StripMusicData[] newArray(int size) {
            return new StripMusicData[size];
        }
    };

    /**
     * Creates an empty SceneColorLump so getMusicSceneColor is non-null on a fresh object;
     * setMusicSceneColor can still set null.
     */
    public StripMusicData() {
        musicSceneColor = new SceneColorLump();
    }


    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getLightLevel() {
        return lightLevel;
    }

    public void setLightLevel(int lightLevel) {
        this.lightLevel = lightLevel;
    }

    public SceneColorLump getMusicSceneColor() {
        return musicSceneColor;
    }

    public void setMusicSceneColor(SceneColorLump musicSceneColor) {
        this.musicSceneColor = musicSceneColor;
    }

    public int getMusicMode() {
        return musicMode;
    }

    public void setMusicMode(int musicMode) {
        this.musicMode = musicMode;
    }

    public int getMusicSingleOrMore() {
        return musicSingleOrMore;
    }

    public void setMusicSingleOrMore(int musicSingleOrMore) {
        this.musicSingleOrMore = musicSingleOrMore;
    }

    /**
     * Shallow copy: the int fields are copied, but musicSceneColor is the same SceneColorLump
     * object in both, so editing it through one affects the other.
     */
    @Override
    public Object clone() {
        StripMusicData musicData= null;
        try{
            musicData = (StripMusicData)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return musicData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(musicMode);
        dest.writeInt(lightLevel);
        dest.writeInt(sensitivity);
        dest.writeInt(musicSingleOrMore);
        dest.writeParcelable(musicSceneColor,flags);
    }
}
