// Stand-in for the vendor pairing SDK's scan filters com.q360.fastconnect.api.filter (not served):
// which scanned devices a scan reports, and whether it shows them in a picker dialog.
package com.q360.fastconnect.api.filter;

import android.text.TextUtils;

import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.fastconnect.api.scan.ScanNameMatcher;
import com.q360.fastconnect.api.utils.DeviceProductUtil;

import java.util.List;

public interface ScanResultFilter {

    boolean accept(ScanDeviceInfo device);

    boolean shouldShowResultView();

    /**
     * Devices of one product, and of one serial when given; the picker shows when no serial is given, or for a caller
     * that goes on from the device picked there (the search page, also when it searches again for a known serial).
     */
    static ScanResultFilter byProduct(final String pk, final String sn, final boolean picker) {
        return new ScanResultFilter() {
            @Override
            public boolean accept(ScanDeviceInfo device) {
                String name = device.getProductScanName();
                if (!TextUtils.isEmpty(pk) && !TextUtils.equals(pk, DeviceProductUtil.getPkFromName(name))) {
                    return false;
                }
                return TextUtils.isEmpty(sn) || new ScanNameMatcher().matchesScanName(sn, name);
            }

            @Override
            public boolean shouldShowResultView() {
                return picker || TextUtils.isEmpty(sn);
            }
        };
    }

    /** Devices whose product is of the category. */
    static ScanResultFilter byCategory(final String category) {
        return new ScanResultFilter() {
            @Override
            public boolean accept(ScanDeviceInfo device) {
                DeviceConfInfo2 conf = DeviceProductUtil.findByScanName(device.getProductScanName());
                return TextUtils.isEmpty(category) || (conf != null && TextUtils.equals(category, String.valueOf(conf.getCategory_id())));
            }

            @Override
            public boolean shouldShowResultView() {
                return true;
            }
        };
    }

    /** Devices whose advertised name contains the host's name. */
    static ScanResultFilter byScanName(final String scanName) {
        return new ScanResultFilter() {
            @Override
            public boolean accept(ScanDeviceInfo device) {
                return device.getProductScanName() != null && device.getProductScanName().contains(scanName);
            }

            @Override
            public boolean shouldShowResultView() {
                return false;
            }
        };
    }

    /** Devices of the products the host supports. */
    static ScanResultFilter bySupportList(final List<String> pks) {
        return new ScanResultFilter() {
            @Override
            public boolean accept(ScanDeviceInfo device) {
                return pks != null && pks.contains(DeviceProductUtil.getPkFromName(device.getProductScanName()));
            }

            @Override
            public boolean shouldShowResultView() {
                return false;
            }
        };
    }
}
