/*
 * Base for keypad screens that operate on one keypad picked by MAC. onInit reads the MAC from the
 * intent. woKeypad then resolves a WoKeypadDevice proxy for that MAC and caches it on the physical
 * device. nextPage passes the same MAC on to the next screen.
 */
package com.valvodor.device.impl.keypad.ui

import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.protocol.DeviceUtil

abstract class KeypadOperateActivity<VB : ViewBinding> : ToolbarActivity<VB>() {

    protected lateinit var keypadMac: String

    /**
     * On first access, reuses the proxy stored under WO_DEVICE_PROXY, or builds one by reflection
     * through its PhysicalDevice constructor and stores it, so later screens share one instance.
     * It must not be read before onInit sets keypadMac.
     */
    val woKeypad: WoKeypadDevice by lazy {
        val originDevice = DeviceUtil.getPhysicalDevice(keypadMac)
        when (val proxy = originDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)) {
            is WoKeypadDevice -> proxy
            else -> {
                val woDevice =
                    WoKeypadDevice::class.java.getConstructor(PhysicalDevice::class.java)
                        .newInstance(originDevice)
                originDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, woDevice)
                woDevice
            }
        }
    }

    override fun onInit() {
        // A missing extra becomes an empty string instead of null.
        keypadMac = intent.getStringExtra("PARAM_KEYPAD_MAC") ?: ""
    }

    /**
     * Only builds the postcard; the caller must still start navigation.
     */
    protected fun nextPage(route: String): Postcard {
        return ARouter.getInstance().build(route)
            .withString("PARAM_KEYPAD_MAC", keypadMac)
    }

}
