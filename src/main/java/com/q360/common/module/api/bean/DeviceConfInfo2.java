/*
 * Carries one product's device configuration (keys, names, app links, connection method, prefix,
 * category, template link and integer flags) so it can pass between Android components as a
 * Parcelable or through Java serialization. writeToParcel emits the fields in a fixed sequence.
 * Both the Parcel constructor used by CREATOR and readFromParcel consume them in exactly that
 * sequence, so a field added to one of the three must go at the same position in all three. Two
 * static helpers turn integer values into yes or no answers.
 */
package com.q360.common.module.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DeviceConfInfo2 implements Parcelable, Serializable {

    private String product_key;
    private String product_secret;
    private String product_name;
    private String app_name;
    private String icon;
    private String android_url;
    private String android_package;
    private String ios_url;
    private String connect_method;
    private String prefix;
    private int category_id;


    /**
     * template_url, category_id, prefix and ap_ptp_control_flag travel at the tail of the parcel,
     * after the two upload flags, so their parcel position differs from their declaration order.
     */
    private String template_url;
    /**
     * Only the value 1 makes isSupportP2PControl return true; the default 0 and any other number
     * mean not supported.
     */
    private int ap_ptp_control_flag;


    /**
     * Nested Parcelable that may be null; writeParcelable records the null and readParcelable
     * restores it as null. Java serialization of a non-null value also needs ExtraBean to be
     * Serializable.
     */
    private ExtraBean extra;

    private int upload_log_flag;
    private int upload_ota_flag;


    public static boolean isSupportP2PControl(DeviceConfInfo2 deviceConfInfo) {
        // A null argument yields false instead of throwing; for example, flag 1 gives true, while
        // flag 0 or 2 gives false.
        if (deviceConfInfo != null) {
            int value = deviceConfInfo.getAp_ptp_control_flag();
            return value == 1;
        }
        return false;
    }

    /**
     * 是否支持5G 配网
     */
    public static boolean isSupport5G(int appChanelN) {
        // True only for exactly 2, so 0, 1 or 3 give false; the value comes from the caller, not
        // from any field here.
        return appChanelN == 2;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getTemplate_url() {
        return template_url;
    }

    public void setTemplate_url(String template_url) {
        this.template_url = template_url;
    }

    public int getAp_ptp_control_flag() {
        return ap_ptp_control_flag;
    }

    public void setAp_ptp_control_flag(int ap_ptp_control_flag) {
        this.ap_ptp_control_flag = ap_ptp_control_flag;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getProduct_key() {
        return product_key;
    }

    public void setProduct_key(String product_key) {
        this.product_key = product_key;
    }

    public String getProduct_secret() {
        return product_secret;
    }

    public void setProduct_secret(String product_secret) {
        this.product_secret = product_secret;
    }

    public String getProduct_name() {
        return product_name;
    }

    @Override
    public String toString() {
        // Null fields print as the text null through concatenation; category_id, template_url and
        // the three integer flags are not printed, so objects differing only in those look alike.
        return "DeviceConfInfo2{" +
                "product_key='" + product_key + '\'' +
                ", product_secret='" + product_secret + '\'' +
                ", product_name='" + product_name + '\'' +
                ", app_name='" + app_name + '\'' +
                ", icon='" + icon + '\'' +
                ", android_url='" + android_url + '\'' +
                ", android_package='" + android_package + '\'' +
                ", android_package='" + prefix + '\'' +
                ", ios_url='" + ios_url + '\'' +
                ", connect_method='" + connect_method + '\'' +
                ", extra=" + extra +
                '}';
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public String getAndroid_package() {
        return android_package;
    }

    public void setAndroid_package(String android_package) {
        this.android_package = android_package;
    }

    public String getIos_url() {
        return ios_url;
    }

    public void setIos_url(String ios_url) {
        this.ios_url = ios_url;
    }

    public String getConnect_method() {
        return connect_method;
    }

    public void setConnect_method(String connect_method) {
        this.connect_method = connect_method;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public int getUpload_log_flag() {
        return upload_log_flag;
    }

    public void setUpload_log_flag(int upload_log_flag) {
        this.upload_log_flag = upload_log_flag;
    }

    public int getUpload_ota_flag() {
        return upload_ota_flag;
    }

    public void setUpload_ota_flag(int upload_ota_flag) {
        this.upload_ota_flag = upload_ota_flag;
    }

    /**
     * Leaves every field null or 0, so isSupportP2PControl reports false until the flag is set by
     * a setter or readFromParcel.
     */
    public DeviceConfInfo2() {
    }

    /**
     * 从Parcel中读取值，注意顺序，必须与writeToParcel的顺序相同
     */
    public void readFromParcel(Parcel in) {
        // Overwrites an existing instance in the same sequence as the Parcel constructor; reading
        // in any other order would shift every later value into the wrong field.
        product_key = in.readString();
        product_secret = in.readString();
        product_name = in.readString();
        app_name = in.readString();
        icon = in.readString();
        android_url = in.readString();
        android_package = in.readString();
        ios_url = in.readString();
        connect_method = in.readString();
        // Passing ExtraBean's class loader lets the parcel locate the nested object's class when
        // recreating it.
        extra = in.readParcelable(ExtraBean.class.getClassLoader());
        upload_log_flag = in.readInt();
        upload_ota_flag = in.readInt();
        prefix = in.readString();
        template_url = in.readString();
        category_id = in.readInt();
        ap_ptp_control_flag = in.readInt();
    }

    //将数据写到Parcel中
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Wire order: nine strings, extra, both upload flags, prefix, template_url, category_id,
        // ap_ptp_control_flag; the flags argument i is handed on to extra unchanged.
        parcel.writeString(product_key);
        parcel.writeString(product_secret);
        parcel.writeString(product_name);
        parcel.writeString(app_name);
        parcel.writeString(icon);
        parcel.writeString(android_url);
        parcel.writeString(android_package);
        parcel.writeString(ios_url);
        parcel.writeString(connect_method);
        parcel.writeParcelable(extra, i);
        parcel.writeInt(upload_log_flag);
        parcel.writeInt(upload_ota_flag);
        parcel.writeString(prefix);
        parcel.writeString(template_url);
        parcel.writeInt(category_id);
        parcel.writeInt(ap_ptp_control_flag);
    }

    //Creator不能省略，名称必须是CREATOR
    public static final Creator<DeviceConfInfo2> CREATOR = new Creator<DeviceConfInfo2>() {
        // createFromParcel delegates to the protected Parcel constructor; newArray only allocates
        // slots that are all null for the caller to fill.
        @Override
        public DeviceConfInfo2 createFromParcel(Parcel in) {
            return new DeviceConfInfo2(in);
        }

        @Override
        public DeviceConfInfo2[] newArray(int size) {
            return new DeviceConfInfo2[size];
        }
    };

    /**
     * Mirrors readFromParcel field for field, so a layout change must be made here, in
     * readFromParcel and in writeToParcel together.
     */
    protected DeviceConfInfo2(Parcel in) {
        product_key = in.readString();
        product_secret = in.readString();
        product_name = in.readString();
        app_name = in.readString();
        icon = in.readString();
        android_url = in.readString();
        android_package = in.readString();
        ios_url = in.readString();
        connect_method = in.readString();
        extra = in.readParcelable(ExtraBean.class.getClassLoader());
        upload_log_flag = in.readInt();
        upload_ota_flag = in.readInt();
        prefix = in.readString();
        template_url = in.readString();
        category_id = in.readInt();
        ap_ptp_control_flag = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
