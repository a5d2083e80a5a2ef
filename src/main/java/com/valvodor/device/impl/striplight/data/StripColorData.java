/*
 * Holds a single strip color as an int plus a custom flag, an index and a type, and passes it on
 * by Parcel, Java serialization or clone. writeToParcel and the Parcel constructor use the same
 * four-value order, with the boolean stored as one byte.
 */
package com.valvodor.device.impl.striplight.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StripColorData implements Parcelable, Cloneable, Serializable {
    /**
     * All four fields default to zero or false for new instances; only the Parcel constructor and
     * the setters set them otherwise.
     */
    private int color =0;
    private boolean isCustom = false;
    private int colorIndex=0;
    private int colorType =0;

    protected StripColorData(Parcel in) {
        color = in.readInt();
        isCustom = in.readByte() != 0;
        colorIndex = in.readInt();
        colorType = in.readInt();
    }

    public static final Creator<StripColorData> CREATOR = new Creator<StripColorData>() {
        @Override
        public StripColorData createFromParcel(Parcel in) {
            return new StripColorData(in);
        }

        @Override
        public StripColorData[] newArray(int size) {
            return new StripColorData[size];
        }
    };

    public StripColorData() {
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    /**
     * Object.clone copies all four primitive fields, so the copy is fully independent of the
     * original; null comes back only if super.clone throws.
     */
    @Override
    public Object clone() {
        StripColorData colorData = null;
        try{
            colorData = (StripColorData)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return colorData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(color);
        // The flag is encoded as byte 1 or 0, and the Parcel constructor treats any nonzero byte
        // as true.
        dest.writeByte((byte) (isCustom ? 1 : 0));
        dest.writeInt(colorIndex);
        dest.writeInt(colorType);
    }
}
