/*
 * Confirmation screen whose title and message come from intent extras; its button only closes the
 * screen.
 */
package com.valvodor.device.impl.keypad.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.onClick
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadSuccessBinding

@Route(path = RoutePath.Keypad.SuccessPage)
class KeypadSuccessActivity : ToolbarActivity<ActivityKeypadSuccessBinding>() {

    override fun onInit() {
        // Missing extras become empty strings, which leaves the title and message blank.
        val title = intent.getStringExtra("PARAM_SUCCESS_TITLE") ?: ""
        val message = intent.getStringExtra("PARAM_SUCCESS_MESSAGE") ?: ""

        setPageTitle(title)
        binding.tvMessage.text = message
        binding.btnSave.onClick {
            finish()
        }
    }

    /**
     * The title is set as text in onInit through setPageTitle, not from a string resource.
     */
    override fun pageTitle(): Int {
        return 0
    }
}
