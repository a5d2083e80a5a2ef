/*
 * Holds the content of one guide page: either a list of elements, or a layout resource id to
 * inflate directly, plus an optional extra entry with its own elements, id, title and URL. A page
 * is built with one of the two constructors and filled in through setters, then passed around as a
 * Parcelable. The Parcel constructor and writeToParcel must keep the same field order, or fields
 * are read into the wrong slots.
 */
package com.valvodor.device.impl.curtain.ui.activity.guide.unified.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GuidePage implements Parcelable {

    /**
     * Null when the page was built from a layout id.
     */
    private List<GuideElement> elements;
    private GuideElement extraEntry;
    private List<GuideElement> extraElements;
    /**
     * Zero when the page was built from an element list.
     */
    private int layoutId;//直接加载layout
    private int extraEntryId;
    private String extraTitle;
    private String extraUrl;

    public GuidePage(int layoutId) {
        this.layoutId = layoutId;
    }

    public GuidePage(List<GuideElement> elements) {
        this.elements = elements;
    }

    /**
     * Mirrors writeToParcel step for step. A null list survives the round trip because
     * writeTypedList marks it as null and createTypedArrayList then returns null. A null
     * extraEntry is likewise written and read back as null.
     */
    protected GuidePage(Parcel in) {
        elements = in.createTypedArrayList(GuideElement.CREATOR);
        extraEntry = in.readParcelable(GuideElement.class.getClassLoader());
        extraElements = in.createTypedArrayList(GuideElement.CREATOR);
        layoutId = in.readInt();
        extraEntryId = in.readInt();
        extraTitle = in.readString();
        extraUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(elements);
        // Written with its class name so readParcelable can rebuild it through the GuideElement
        // class loader.
        dest.writeParcelable(extraEntry, flags);
        dest.writeTypedList(extraElements);
        dest.writeInt(layoutId);
        dest.writeInt(extraEntryId);
        dest.writeString(extraTitle);
        dest.writeString(extraUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuidePage> CREATOR = new Creator<GuidePage>() {
        @Override
        public GuidePage createFromParcel(Parcel in) {
            return new GuidePage(in);
        }

        @Override
        public GuidePage[] newArray(int size) {
            return new GuidePage[size];
        }
    };

    public List<GuideElement> getElements() {
        return elements;
    }

    public void setElements(List<GuideElement> elements) {
        this.elements = elements;
    }

    public GuideElement getExtraEntry() {
        return extraEntry;
    }

    public void setExtraEntry(GuideElement extraEntry) {
        this.extraEntry = extraEntry;
    }

    public List<GuideElement> getExtraElements() {
        return extraElements;
    }

    public void setExtraElements(List<GuideElement> extraElements) {
        this.extraElements = extraElements;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getExtraEntryId() {
        return extraEntryId;
    }

    public void setExtraEntryId(int extraEntryId) {
        this.extraEntryId = extraEntryId;
    }

    public String getExtraTitle() {
        return extraTitle;
    }

    public void setExtraTitle(String extraTitle) {
        this.extraTitle = extraTitle;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }
}
