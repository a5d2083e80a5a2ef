/*
 * Describes one scanned device and travels between pages through a Parcel. Fields are written and
 * read in one fixed order: name, scan type, AP result, BLE device, product config.
 * FastConnectApiImpl reads productScanName to get the serial it uses as the ignore key, and to
 * find entries to drop from the scan collection.
 */
package com.q360.common.module.api.bean;

import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.ble.scan.data.BleDevice;

/**
 * A device found by a scan: its advertised name ("prefix-pk-sn"), how it was found (0 Wi-Fi AP,
 * 1 BLE, 2 both), the AP scan result or BLE device, and the product config for its pk.
 */
public class ScanDeviceInfo implements Parcelable {
    /**
     * FastConnectApiImpl.removeListener matches this name with equals. Every collected entry with
     * the same name is therefore removed together.
     */
    private String productScanName;
    /**
     * Nothing here checks that this value agrees with which of scanApInfo and bleDevice is
     * non-null.
     */
    private int scanType;
    private ScanResult scanApInfo;
    private BleDevice bleDevice;
    private DeviceConfInfo2 deviceInfo;

    public ScanDeviceInfo() {
    }

    /**
     * Each nested object is read with its own class's loader. ScanResult, BleDevice and
     * DeviceConfInfo2 each come back null if null was written.
     */
    protected ScanDeviceInfo(Parcel in) {
        productScanName = in.readString();
        scanType = in.readInt();
        scanApInfo = in.readParcelable(ScanResult.class.getClassLoader());
        bleDevice = in.readParcelable(BleDevice.class.getClassLoader());
        deviceInfo = in.readParcelable(DeviceConfInfo2.class.getClassLoader());
    }

    public String getProductScanName() {
        return productScanName;
    }

    public void setProductScanName(String productScanName) {
        this.productScanName = productScanName;
    }

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public ScanResult getScanApInfo() {
        return scanApInfo;
    }

    public void setScanApInfo(ScanResult scanApInfo) {
        this.scanApInfo = scanApInfo;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public DeviceConfInfo2 getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceConfInfo2 deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productScanName);
        dest.writeInt(scanType);
        // These three writes must stay in the same order as the reads in the Parcel constructor.
        dest.writeParcelable(scanApInfo, flags);
        dest.writeParcelable(bleDevice, flags);
        dest.writeParcelable(deviceInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScanDeviceInfo> CREATOR = new Creator<ScanDeviceInfo>() {
        @Override
        public ScanDeviceInfo createFromParcel(Parcel in) {
            return new ScanDeviceInfo(in);
        }

        @Override
        public ScanDeviceInfo[] newArray(int size) {
            return new ScanDeviceInfo[size];
        }
    };
}
