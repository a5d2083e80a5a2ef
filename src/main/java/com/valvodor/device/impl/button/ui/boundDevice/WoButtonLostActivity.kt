/*
 * Lost-button page whose only action is an unbind button guarded by a confirmation dialog.
 * Confirming records a lost-unpair tracking event and then opens the lost-unbind page. Cancelling
 * does nothing, and this page stays open.
 */
package com.valvodor.device.impl.button.ui.boundDevice

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import cn.valvodor.milebex.R
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.device.databinding.ActivityWobuttonLostBinding
import com.valvodor.device.impl.button.event.WoButtonEventTracker
import com.valvodor.device.impl.button.ui.WoButtonOperateActivity

@Route(path = RoutePath.buttonLost)
class WoButtonLostActivity: WoButtonOperateActivity<ActivityWobuttonLostBinding>() {
    override fun pageTitle() = R.string.wobutton_lost

    override fun onInit() {
        super.onInit()
        binding.btnUnbind.onClick {
            WoAlertDialog.Builder(this)
                .content(R.string.wobutton_lost_unpair_alert)
                .positiveText(R.string.text_ok)
                .onPositive { _, _ ->
                    WoButtonEventTracker.lostUnpair()
                    // The event is recorded before navigating, so it is logged whether or not the
                    // next page finishes the unbind.
                    nextPage("/device/button/lostUnBind").navigation()
                }
                .negativeText(com.tuya.sdk.log.R.string.cancel)
                .show()
        }
    }
}
