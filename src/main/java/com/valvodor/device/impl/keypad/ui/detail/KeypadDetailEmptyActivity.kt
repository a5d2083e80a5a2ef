/*
 * Routed screen that shows the keypad empty-state layout under the keypad device title, with its
 * bind button and buy link hidden.
 */
package com.valvodor.device.impl.keypad.ui.detail

import android.view.View
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadEmptyBinding

@Route(path = RoutePath.Keypad.DetailEmptyPage)
class KeypadDetailEmptyActivity : ToolbarActivity<ActivityKeypadEmptyBinding>() {

    private var lockMac = ""

    override fun onInit() {
        // A missing MAC extra leaves the field as an empty string.
        lockMac = intent.getStringExtra("PARAM_LOCK_MAC") ?: ""
        initEmpty()
    }

    private fun initEmpty() {
        // Only these two views are hidden; the included empty layout keeps its other views as they
        // are.
        binding.layoutEmpty.btnToBind.visibility = View.GONE
        binding.layoutEmpty.tvBuyLink.visibility = View.GONE
    }

    override fun pageTitle(): Int {
        return R.string.keypad_device_name
    }
}
