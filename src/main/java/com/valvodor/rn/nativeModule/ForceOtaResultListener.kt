/*
 * Settles a pending promise from an activity result with the expected request code. The promise
 * resolves with the module's device info only when the "forceUpgradeResult" extra is true. A null
 * intent counts as failure. The "curtain3ForceUpgrade" handler is then unregistered, so the
 * activity must be a ReactContainerActivity.
 */
package com.valvodor.rn.nativeModule

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.Promise
import com.valvodor.device.impl.Curtain3.WoCurtain3Device
import com.valvodor.device.rn.ReactContainerActivity

class ForceOtaResultListener(
    private val expectedRequestCode: Int,
    private val promise: Promise,
    private val woCurtain3Module: WoCurtain3Module,
    private val device: WoCurtain3Device,
    private val activity: AppCompatActivity
) : Function3<Int, Int, Intent?, Unit> {

    override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
        if (expectedRequestCode == requestCode) {
            if (data?.getBooleanExtra("forceUpgradeResult", false) == true) {
                promise.resolve(woCurtain3Module.assumeRNDeviceInfo(device))
            } else {
                promise.reject("error", "forceUpgradeFail")
            }
            (activity as ReactContainerActivity).unregisterActivityResult("curtain3ForceUpgrade")
        }
    }
}
