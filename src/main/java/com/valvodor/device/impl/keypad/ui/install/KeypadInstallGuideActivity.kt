/*
 * Guides the user through keypad installation as a ViewPager2 of fragments, with one of two step
 * sequences picked from an intent flag. initParams reads the extras first. Then initWay1 or
 * initWay2 fills `fragments`, and only after that is the adapter built over the list. Child
 * fragments call toNext to advance. Once the index passes the last page, onComplete uses the
 * stored lock MAC and device type to open a lock control page or the keypad detail page.
 */
package com.valvodor.device.impl.keypad.ui.install

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadInstallGuideBinding
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.lock.kit.LockKitEditInfoActivity
import com.valvodor.device.impl.lock.pro.WoLockProDevice
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.Keypad.InstallGuidePage)
class KeypadInstallGuideActivity : KeypadOperateActivity<ActivityKeypadInstallGuideBinding>() {

    /**
     * Assigned only in onInit, and toNext reads its itemCount, so calling toNext before onInit
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: FragmentStateAdapter

    /**
     * Index of the page being shown. It starts at 0 and only toNext changes it; reaching itemCount
     * means every page is done.
     */
    private var currIndex = 0

    /**
     * The adapter's createFragment hands out these exact instances, so the list must be complete
     * before the adapter is set.
     */
    val fragments = arrayListOf<Fragment>()

    /**
     * Overwritten in initParams, where a missing extra gives true (the screw sequence), not this
     * field's false.
     */
    private var isFirst = false
    private var flow: Int = 100

    /**
     * Empty when the extra is absent; onComplete looks the device up by this value.
     */
    private var lockMac: String = ""

    override fun onInit() {
        super.onInit()
        // Must run before the branch below, because isFirst comes from the intent.
        initParams()
        if (isFirst) {
            initWay1()
        } else {
            initWay2()
        }
        // Created after the list is filled, so getItemCount returns its final size, for example 5
        // for the screw sequence and 2 for the tape sequence.
        mAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        binding.guideViewPager.adapter = mAdapter
        binding.guideViewPager.setCurrentItem(currIndex)
        // Swiping is turned off so that only toNext moves pages, which keeps currIndex equal to
        // the visible page.
        binding.guideViewPager.isUserInputEnabled = false
    }

    private fun initParams() {
        isFirst = intent.getBooleanExtra("PARAM_INSTALL_FIRST_WAY", true)
        flow = intent.getIntExtra("PARAM_FLOW", 100)
        lockMac = intent.getStringExtra("PARAM_LOCK_MAC") ?: ""
    }

    /**
     * Builds a preparation page followed by four steps numbered 1 to 4 of 4, so five pages in all.
     * The texts of steps 1 and 4 switch when the keypad has a fingerprint sensor.
     */
    private fun initWay1() {
        setPageTitle(R.string.kpad_install_004)
        fragments.addAll(
            listOf(
                KeypadInstallPrepareFragment(),
                KeypadInstallStepsFragment.getInstance(
                    KeypadInstallStepsFragment.StepItem(
                        R.mipmap.keypad_install_screw_1,
                        R.string.kpad_install_screw_003,
                        if (woKeypad.hasFingerprint()) R.string.kpad_touch_install_screw_004 else R.string.kpad_install_screw_004,
                        1,
                        4
                    )
                ),
                KeypadInstallStepsFragment.getInstance(
                    KeypadInstallStepsFragment.StepItem(
                        R.mipmap.keypad_install_screw_2,
                        R.string.kpad_install_screw_005,
                        R.string.kpad_install_screw_006,
                        2,
                        4
                    )
                ),
                KeypadInstallStepsFragment.getInstance(
                    KeypadInstallStepsFragment.StepItem(
                        R.mipmap.keypad_install_screw_3,
                        R.string.kpad_install_screw_007,
                        R.string.kpad_install_screw_008,
                        3,
                        4
                    )
                ),
                KeypadInstallStepsFragment.getInstance(
                    KeypadInstallStepsFragment.StepItem(
                        R.mipmap.keypad_install_screw_4,
                        if (woKeypad.hasFingerprint()) R.string.kpad_touch_install_screw_009 else R.string.kpad_install_screw_009,
                        if (woKeypad.hasFingerprint()) R.string.kpad_touch_install_screw_010 else R.string.kpad_install_screw_010,
                        4,
                        4
                    )
                )
            )
        )
    }

    /**
     * Builds two steps numbered 1 and 2 of 2, with no preparation page. The texts of step 2 depend
     * on isKeypadTouch.
     */
    private fun initWay2() {
        setPageTitle(R.string.kpad_install_ad_tape_001)
        fragments.addAll(
            listOf(
                KeypadInstallStepsFragment.getInstance(
                    KeypadInstallStepsFragment.StepItem(
                        R.mipmap.keypad_install_ad_tape_1,
                        R.string.kpad_install_ad_tape_002,
                        R.string.kpad_install_ad_tape_003,
                        1,
                        2
                    )
                ),
                KeypadInstallStepsFragment.getInstance(
                    KeypadInstallStepsFragment.StepItem(
                        R.mipmap.keypad_install_ad_tape_2,
                        if (isKeypadTouch()) R.string.kpad_touch_install_ad_tape_004 else R.string.kpad_install_ad_tape_004,
                        if (isKeypadTouch()) R.string.kpad_touch_install_screw_010 else R.string.kpad_install_screw_010,
                        2,
                        2
                    )
                )
            )
        )
    }

    /**
     * Same check as woKeypad.hasFingerprint(), named for use in the tape sequence.
     */
    fun isKeypadTouch(): Boolean {
        return woKeypad.hasFingerprint()
    }

    /**
     * Example with the tape sequence: from index 0 a call shows page 1. The next call sets
     * currIndex to 2, which equals itemCount, so onComplete runs and no page change is made.
     */
    fun toNext() {
        currIndex += 1
        if (currIndex == mAdapter.itemCount) {
            onComplete()
            return
        }
        binding.guideViewPager.setCurrentItem(currIndex)
    }

    private fun onComplete() {
        val device = DeviceUtil.getPhysicalDevice(lockMac)
        // For a WoLockPro, the main index is opened first and the lock's control page is then
        // opened on top of it.
        if (device.deviceType == DeviceType.WoLockPro.code) {
            ARouterUtil.navigation("/app/mainIndex")
            WoLockProDevice(device).toControlPage(this)
        } else {
            // With no other kit device MAC recorded, this closes both the method chooser and this
            // guide and then opens keypad detail. Otherwise it opens the main index and then the
            // lock control page for lockMac.
            if (LockKitEditInfoActivity.lockKitAnotherDevMac.isNullOrEmpty()) {
                ActivityManager.finishActivity(KeypadInstallGuideIndexActivity::class.java)
                finish()
                nextPage("/device/keypad/detail").navigation()
            } else {
                ARouterUtil.navigation("/app/mainIndex")
                ARouterUtil.navigation(
                    this,
                    "/device/deviceLockControl",
                    arrayOf("deviceMac", lockMac)
                )
            }
        }
    }

    /**
     * Returns 0 because the title is set at runtime by setPageTitle inside initWay1 or initWay2.
     */
    override fun pageTitle() = 0
}
