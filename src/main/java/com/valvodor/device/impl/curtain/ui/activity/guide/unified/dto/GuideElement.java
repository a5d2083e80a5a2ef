/*
 * Describes one item of a guide page: a picture, plain text or bold text chosen by type, carrying
 * either an integer resource id or a name-or-path string, and passable between Android components
 * through a Parcel.
 */
package com.valvodor.device.impl.curtain.ui.activity.guide.unified.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideElement implements Parcelable {

    public static final int TYPE_PIC = 1;//图片
    public static final int TYPE_TXT = 2;//文本
    public static final int TYPE_TXT_BOLD = 3;//加粗文本

    /**
     * Expected to hold one of the TYPE_ constants above; nothing in the class checks it.
     */
    private int type;
    private int resId;
    private String nameOrPath;

    /**
     * Leaves nameOrPath null, so readers must go by type or by which field is set.
     */
    public GuideElement(int type, int resId) {
        this.type = type;
        this.resId = resId;
    }

    /**
     * Leaves resId at 0.
     */
    public GuideElement(int type, String nameOrPath) {
        this.type = type;
        this.nameOrPath = nameOrPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setNameOrPath(String nameOrPath) {
        this.nameOrPath = nameOrPath;
    }

    public String getNameOrPath() {
        return nameOrPath;
    }

    /**
     * Reads type, resId and nameOrPath in the order writeToParcel writes them; changing one side
     * without the other scrambles the fields.
     */
    protected GuideElement(Parcel in) {
        type = in.readInt();
        resId = in.readInt();
        nameOrPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(resId);
        dest.writeString(nameOrPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuideElement> CREATOR = new Creator<GuideElement>() {
        @Override
        public GuideElement createFromParcel(Parcel in) {
            return new GuideElement(in);
        }

        @Override
        public GuideElement[] newArray(int size) {
            return new GuideElement[size];
        }
    };
}
