/*
 * Shows the screen that follows adding a kit. The success text depends on the device type passed
 * in the intent. The kit's devices come from data stored in ARouter memory under "addKitData". The
 * next button opens the main index page and closes this screen.
 */
package com.valvodor.device.impl.common.add

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityAddShowOtKitBinding
import com.valvodor.device.repo.data.KitQueryResp

@Route(path = RoutePath.deviceKitAdded)
class AddShowKitActivity : ToolbarActivity<ActivityAddShowOtKitBinding>() {

    private val kitAdapter = KitAdapter()
    override fun pageTitle(): Int {
        // -1 marks a missing extra, so a caller that passes no title gets the generic add-a-device
        // title.
        val addSuccessTitle = intent.getIntExtra("addSuccessTitle", -1)
        return if (addSuccessTitle == -1) cn.valvodor.milebex.R.string.text_add_a_device else addSuccessTitle
    }

    override fun onInit() {
        // Only an exact WoHub2 code selects the hub2 text. Any other type, or a missing extra
        // (null), falls through to the hub mini text.
        if (intent.getStringExtra("deviceType") == DeviceType.WoHub2.code) {
            binding.tvContent.text =
                getString(cn.valvodor.milebex.R.string.outdoor_meter_add_hub2_success)
        } else {
            binding.tvContent.text =
                getString(cn.valvodor.milebex.R.string.outdoor_meter_add_hubmini_success)
        }

        // The cast is nullable, so when nothing was stored the list just stays empty.
        val addData = ARouterUtil.retrieveMemData("addKitData") as KitQueryResp?

        binding.kitList.adapter = kitAdapter

        addData?.let {
            kitAdapter.submitList(it.kitDevices)
            kitAdapter.setKitType(it.type)
        }
        binding.btnNext.onClick {
            ARouterUtil.navigation("/app/mainIndex")
            finish()
        }
    }

}
