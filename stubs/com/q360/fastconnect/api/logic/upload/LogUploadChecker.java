// Stand-in for the vendor pairing SDK's log upload check com.q360.fastconnect.api.logic.upload (not
// served): a product may upload its device log when its config allows it and the host's feature
// services list it with log upload on.
package com.q360.fastconnect.api.logic.upload;

import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.fastconnect.api.SdkInitializer;
import com.q360.fastconnect.api.bean.ServiceInfo;

public class LogUploadChecker {
    private final DeviceConfInfo2 conf;

    public LogUploadChecker(DeviceConfInfo2 conf) {
        this.conf = conf;
    }

    public boolean isSupported() {
        if (conf == null || conf.getUpload_log_flag() != 1 || SdkInitializer.globalConfig == null
                || SdkInitializer.globalConfig.getFeatureServices() == null) {
            return false;
        }
        for (ServiceInfo info : SdkInitializer.globalConfig.getFeatureServices()) {
            if (conf.getProduct_key() != null && conf.getProduct_key().equals(info.getPk())) {
                return info.isUploadLog();
            }
        }
        return false;
    }
}
