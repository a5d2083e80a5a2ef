package com.valvodor.device.impl.hand.ui.fragment

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.valvodor.common.ui.BaseFragment
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.impl.hand.ui.activity.guide.BotInstallPicGuideActivity

/**
 * Base for Bot guide pages. It only works inside BotInstallPicGuideActivity, which supplies the
 * device.
 */
abstract class BotGuideFragment<VB : ViewBinding> : BaseFragment<VB>() {
    private lateinit var mActivity: BotInstallPicGuideActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This cast throws for any other host activity. device is usable only after this
        // point.
        this.mActivity = requireActivity() as BotInstallPicGuideActivity
    }
    protected val device: WoHandDevice
        get() = mActivity.getDevice()
}
