package com.valvodor.device.impl.lock.ui

import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.device.impl.lock.dto.WoLockDevice
import kotlinx.coroutines.launch

/**
 * 初始化遥控器.
 */
internal class LockControlInitRemoteAction(
    private val woLock: WoLockDevice,
    private val activity: LockControlActivity
) : () -> Unit {
    override fun invoke() {
        // Below BLE version 56 only a notice is shown; no routine is launched and no navigation
        // happens.
        if (woLock.device.bleVersion < 56) {
            WoAlertDialog.Builder(activity)
                .content(R.string.wobutton_lock_low_version)
                .positiveText(R.string.nfc_got_it)
                .show()
        } else {
            // launch returns at once, so navigation below starts before notifications are turned
            // off; it is cancelled with the activity's lifecycle.
            activity.lifecycleScope.launch {
                RemoteNotifyLambda(activity)(this)
            }
            ARouter.getInstance().build("/device/button/manageForLock").withString("deviceMac", woLock.uniqueId()).navigation()
        }
    }
}
