// Stand-in for the Tuya SDK (not served): FirmwareUtils — checks over a device's firmware list.
package com.tuya.smart.panel.firmware.utils;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.panel.ota.enums.OTACheckStatusEnum;

import java.util.List;

public class FirmwareUtils {
    public static boolean isHardwareUpdatingByList(List<? extends UpgradeInfoBean> list) {
        return any(list, OTACheckStatusEnum.UPGRADING);
    }

    public static boolean hasHardwareWaitForWaking(List<? extends UpgradeInfoBean> list) {
        return any(list, OTACheckStatusEnum.WAIT_FOR_WAKING);
    }

    public static boolean hasHardwareUpdateByList(List<? extends UpgradeInfoBean> list) {
        return any(list, OTACheckStatusEnum.HAS_UPGRADE);
    }

    /** A firmware that has an upgrade and marks it forced. */
    public static boolean isHardwareForceByList(List<? extends UpgradeInfoBean> list) {
        if (list == null) return false;
        for (UpgradeInfoBean bean : list) {
            if (bean.getUpgradeStatus() == OTACheckStatusEnum.HAS_UPGRADE.getType() && bean.getUpgradeType() == 2) return true;
        }
        return false;
    }

    private static boolean any(List<? extends UpgradeInfoBean> list, OTACheckStatusEnum status) {
        if (list == null) return false;
        for (UpgradeInfoBean bean : list) {
            if (bean.getUpgradeStatus() == status.getType()) return true;
        }
        return false;
    }
}
