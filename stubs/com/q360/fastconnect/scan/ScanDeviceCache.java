// Stand-in for the vendor scan cache com.q360.fastconnect.scan (not served): the devices of the
// current search page, kept in the process-wide scan collection.
package com.q360.fastconnect.scan;

import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.fastconnect.api.bean.ScanDeviceCollection;

import java.util.List;

public class ScanDeviceCache {

    /** A new search page starts from an empty cache. */
    public void bindView(android.view.View root) {
        ScanDeviceCollection.getInstance().clearScanDeviceList();
    }

    public void setScanResults(List<ScanDeviceInfo> results) {
        if (results == null) {
            return;
        }
        for (ScanDeviceInfo info : results) {
            ScanDeviceCollection.getInstance().addScanDeviceInfo(info);
        }
    }
}
