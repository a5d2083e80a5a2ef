/*
 * Passes each ViewPager page selection to the same CamViewUtils.changeCamMenu call, with the
 * index, the binding and the activity; scrolling is ignored.
 */
package com.valvodor.device.impl.camshare.utils

import androidx.viewpager.widget.ViewPager
import com.valvodor.device.databinding.ActivityCommonCamShowBinding
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity

class TyBottomMenuPageListener(
    private val binding: ActivityCommonCamShowBinding,
    private val activity: CamCommonShowActivity
) : ViewPager.OnPageChangeListener {

    /**
     * Left empty because only a completed page selection changes the menu.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        CamViewUtils.changeCamMenu(position, binding, activity)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
