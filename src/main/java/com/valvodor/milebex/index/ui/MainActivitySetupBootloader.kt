package com.valvodor.milebex.index.ui

import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.util.ARouterUtil

/** 收到【BOOTLOADER 设备】后的【设备恢复】逻辑（ARouter 导航）。 */
internal fun MainActivity.bootloaderRecoverAction(bootloaderDevice: WoBleDevice): () -> Unit = {
    ARouterUtil.navigation(
        this,
        "/device/deviceBootloaderRecover",
        "bootloaderDevice",
        bootloaderDevice
    )
}
