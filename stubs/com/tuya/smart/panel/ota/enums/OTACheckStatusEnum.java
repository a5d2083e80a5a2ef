// Stand-in for the Tuya SDK (not served): OTACheckStatusEnum — the upgradeStatus values of UpgradeInfoBean.
package com.tuya.smart.panel.ota.enums;

public enum OTACheckStatusEnum {
    NO_UPGRADE(0), HAS_UPGRADE(1), UPGRADING(2), WAIT_FOR_WAKING(5);

    private final int type;

    OTACheckStatusEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
