/*
 * A process-wide list of devices found by scanning, keyed by product scan name, that merges an AP
 * hit and a BLE hit for the same device into one entry. addScanDeviceInfo appends unseen names or
 * upgrades an existing entry to the combined type 2, and the query methods look entries up by name
 * and scan type. Adding, clearing and the lookups lock the shared object monitor. The single
 * instance is built lazily by the holder class on the first getInstance call.
 */
package com.q360.fastconnect.api.bean;

import com.q360.common.module.api.bean.ScanDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class ScanDeviceCollection {
    private volatile List<ScanDeviceInfo> mScanDeviceList = new ArrayList<>();
    private static final int NO_INDEX = -1;
    /**
     * Java monitors are reentrant, so addScanDeviceInfo can call getScanDeviceInfoIndex while
     * already holding this lock.
     */
    final Object object = new Object();

    private ScanDeviceCollection() { }

    public static ScanDeviceCollection getInstance() {
        return ScanDeviceListInfo.mScanDeviceCollection;
    }

    public List<ScanDeviceInfo> getScanDeviceList() {
        synchronized (mScanDeviceList) {
            return mScanDeviceList;
        }
    }

    /**
     * For a name already stored, a matching type or a stored type 2 leaves the entry alone;
     * otherwise only the missing half is copied into the stored object and the incoming object is
     * dropped. Example: stored type 1 (BLE), incoming type 0 (AP): its AP info is copied and the
     * stored type becomes 2.
     */
    public void addScanDeviceInfo(ScanDeviceInfo scanDevice) {
        synchronized (object) {
            String productScanName = scanDevice.getProductScanName();
            int scanType = scanDevice.getScanType();
            //0:AP_SCAN,1:BLE_SCAN 2:AP_BLE_SCAN
            int index = getScanDeviceInfoIndex(productScanName);
            if (index == NO_INDEX) {
                mScanDeviceList.add(scanDevice);
            } else {
                int existType = mScanDeviceList.get(index).getScanType();
                if (existType == scanType || existType == 2) {
                    return;
                }

                //如果不一样，保存的数据是BLE，那么就需要把AP数据放进刷新
                if (existType == 1) {
                    mScanDeviceList.get(index).setScanApInfo(scanDevice.getScanApInfo());
                }
                //如果不一样，保存的数据是AP，那么就需要把BLE数据放进刷新
                else {
                    mScanDeviceList.get(index).setBleDevice(scanDevice.getBleDevice());
                }

                mScanDeviceList.get(index).setScanType(2);
            }

        }

    }

    private boolean isHasScanDeviceInfo(String productScanName) {
        for (ScanDeviceInfo device : mScanDeviceList) {
            if (productScanName.equals(device.getProductScanName()))
                return true;
        }
        return false;
    }

    /**
     * productScanName must be non-null, since equals is called on it; the first match wins, so -1
     * means no entry has that name.
     */
    private int getScanDeviceInfoIndex(String productScanName) {
        synchronized (object) {
            for (int i = 0; i < mScanDeviceList.size(); i++) {
                if (productScanName.equals(mScanDeviceList.get(i).getProductScanName())) {
                    return i;
                }
            }
        }
        return NO_INDEX;
    }

    public void clearScanDeviceList() {
        synchronized (object) {
            mScanDeviceList.clear();
        }
    }

    public boolean isHasAPScanDevice(String productScanName) {
        synchronized (object) {
            for (int i = 0; i < mScanDeviceList.size(); i++) {
                ScanDeviceInfo device = mScanDeviceList.get(i);
                if (productScanName.equals(device.getProductScanName()) && (device.getScanType() == 0 || device.getScanType() == 2)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isHasBleScanDevice(String productScanName) {
        synchronized (object) {
            for (int i = 0; i < mScanDeviceList.size(); i++) {
                ScanDeviceInfo device = mScanDeviceList.get(i);
                // Types 1 and 2 both include BLE data, so >= 1 matches BLE-only and combined
                // entries.
                if (productScanName.equals(device.getProductScanName()) && device.getScanType() >= 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the stored entry itself, or null when no name matches, so the caller sees later
     * merges made by addScanDeviceInfo.
     */
    public ScanDeviceInfo findDeviceInfo(String productScanName) {
        synchronized (object) {
            for (int i = 0; i < mScanDeviceList.size(); i++) {
                ScanDeviceInfo device = mScanDeviceList.get(i);
                if (productScanName.equals(device.getProductScanName())) {
                    return device;
                }
            }
        }
        return null;
    }

    private static class ScanDeviceListInfo {
        private static final ScanDeviceCollection mScanDeviceCollection = new ScanDeviceCollection();
    }

}
