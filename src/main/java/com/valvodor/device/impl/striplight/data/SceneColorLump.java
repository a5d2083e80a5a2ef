/*
 * Holds one color block of a strip scene: an int color array, a checked flag, several int settings
 * and a name, and can be copied by clone, sent by Parcel and stored by Java serialization.
 * writeToParcel, the Parcel constructor and readFromParcel share one field order that differs from
 * the declaration order at the end (musicSingleOrMore before lightLevel), so the parcel order, not
 * the declarations, is what must stay aligned. StripMusicData embeds one of these as a nested
 * Parcelable.
 */
package com.valvodor.device.impl.striplight.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SceneColorLump implements Parcelable, Cloneable, Serializable {

    private int[] color;
    private boolean isCheck;
    /**
     * These defaults apply to both public constructors: mode, type and index start at 0, sceneType
     * and rate at 1, lightLevel at 50; the Parcel path overwrites them all.
     */
    private int mode = 0;
    private int type = 0;
    private int sceneType =1;
    private int rate = 1;
    private String name;
    private int index = 0;
    private int lightLevel = 50;
    private int musicSingleOrMore = 0;

    /**
     * Reads in the order writeToParcel writes.
     */
    protected SceneColorLump(Parcel in) {
        color = in.createIntArray();
        isCheck = in.readByte() != 0;
        mode = in.readInt();
        type = in.readInt();
        sceneType = in.readInt();
        rate = in.readInt();
        name = in.readString();
        index = in.readInt();
        musicSingleOrMore = in.readInt();
        lightLevel = in.readInt();
    }

    public static final Creator<SceneColorLump> CREATOR = new Creator<SceneColorLump>() {
        @Override
        public SceneColorLump createFromParcel(Parcel in) {
            return new SceneColorLump(in);
        }

        @Override
        public SceneColorLump[] newArray(int size) {
            return new SceneColorLump[size];
        }
    };

    /**
     * Sets only color, isCheck and name and keeps the other defaults; the array is stored as
     * given, so caller and object share it.
     */
    public SceneColorLump(int[] color, boolean isCheck, String name) {
        this.color = color;
        this.isCheck = isCheck;
        this.name = name;
    }

    public SceneColorLump() {
    }

    public int[] getColor() {
        return color;
    }

    public void setColor(int[] color) {
        this.color = color;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSceneType() {
        return sceneType;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getLightLevel() {
        return lightLevel;
    }

    public void setLightLevel(int lightLevel) {
        this.lightLevel = lightLevel;
    }

    public int getMusicSingleOrMore() {
        return musicSingleOrMore;
    }

    public void setMusicSingleOrMore(int musicSingleOrMore) {
        this.musicSingleOrMore = musicSingleOrMore;
    }

    /**
     * Shallow copy through Object.clone: primitives and name are copied, but color still points to
     * the same int array, so changing an element in the copy changes the original too. Since the
     * class implements Cloneable, super.clone does not throw here and the null return in the catch
     * is not expected.
     */
    @Override
    public Object clone() {
        SceneColorLump colorLump= null;
        try{
            colorLump = (SceneColorLump)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return colorLump;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeIntArray accepts null and createIntArray then returns null, so a lump built with
        // the no-arg constructor still has a null color after the round trip.
        dest.writeIntArray(color);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeInt(mode);
        dest.writeInt(type);
        dest.writeInt(sceneType);
        dest.writeInt(rate);
        dest.writeString(name);
        dest.writeInt(index);
        dest.writeInt(musicSingleOrMore);
        dest.writeInt(lightLevel);
    }

    /**
     * Same order as the Parcel constructor, for refilling an existing instance instead of creating
     * a new one.
     */
    public void readFromParcel(Parcel source) {
        color = source.createIntArray();
        isCheck = source.readByte() != 0;
        mode = source.readInt();
        type = source.readInt();
        sceneType = source.readInt();
        rate = source.readInt();
        name = source.readString();
        index = source.readInt();
        musicSingleOrMore = source.readInt();
        lightLevel = source.readInt();
    }
}
