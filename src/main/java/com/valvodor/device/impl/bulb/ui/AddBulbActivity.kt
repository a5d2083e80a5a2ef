/*
 * Runs the step-by-step screen for adding a bulb. setup builds the title bar, reads the device
 * type from the intent, fills the step views and shows the first one. Each tap on the next button
 * moves between steps; at the scanning step it starts a BLE scan together with the base class's
 * countdown. Scanning stops at the first device in pairing mode, which gets its base info sent;
 * the base class then calls enterWifiConfig, which opens Wi-Fi setup. When the countdown runs out,
 * the screen moves to the retry step.
 */
package com.valvodor.device.impl.bulb.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBar
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.R
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityBulbAddBinding
import com.valvodor.device.delegate.DeviceOperateDelegate
import com.valvodor.device.delegate.IDeviceOperateDelegate
import com.valvodor.device.impl.bulb.utlis.BulbCommonConstant
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.util.DeviceOperatorChecker

@Route(path = RoutePath.deviceBulbAdd)
class AddBulbActivity : AddDeviceScanActivity<ActivityBulbAddBinding>(),
    IDeviceOperateDelegate by DeviceOperateDelegate() {
    /**
     * Passed as the key when the activity registers with ActivityListManager, which is why setup
     * applies !! to it.
     */
    private var TAG = AddBulbActivity::class.simpleName
    /**
     * curStep is the step on screen; nextStep is the one refreshStepView will show next. Both
     * start at the first entry of the shared step list.
     */
    private var curStep = BulbCommonConstant.stepList[0]
    private var nextStep = BulbCommonConstant.stepList[0]
    private val stepList: List<Int> = BulbCommonConstant.stepList
    /**
     * Filled only by initStepLayout. refreshStepView needs an entry for both curStep and nextStep,
     * or its !! throws.
     */
    private val stepMap: HashMap<Int/*step from common constant*/, View> = HashMap()
    /**
     * Set in setup before anything reads it, including getDeviceTypes, which a scan started from
     * step 2 depends on.
     */
    private lateinit var deviceType: DeviceType
    private lateinit var device: IDevice
    override fun binding() = ActivityBulbAddBinding.inflate(layoutInflater)

    /**
     * Limits the base class's scan to the single type chosen in setup.
     */
    override fun getDeviceTypes(): Array<DeviceType> {
        return arrayOf(deviceType)
    }

    override fun setup() {
        ActivityListManager.addDestoryActivity(this, TAG!!)
        // title bar: centered title, back button on the left, hidden text button on the right
        val appbar = binding.appbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.title_add_bulb)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width; on a 1080 px screen that is 648 px, and
        // longer text is cut with an ellipsis.
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        appbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        appbar.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        // The right text button has no text, is hidden and does nothing when tapped.
        rightText.setOnClickListener { }
        appbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // If the background or translucent status bar call throws, the error is only printed and
        // setup goes on.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, appbar).leftImageView.setOnClickListener { onBackPressed() }
        // Requires the intent to carry a String under ADD_TYPE. Only an exact match with WoBulb's
        // code picks WoBulb; any other value falls back to WoPlug.
        deviceType = if ((intent.extras!!.get("ADD_TYPE") as String) == DeviceType.WoBulb.code) {
            DeviceType.WoBulb
        } else {
            DeviceType.WoPlug
        }
        DeviceOperatorChecker().checkPermission(this)
        // The order matters: stepMap must be filled before refreshStepView looks up the first
        // step's view.
        initStepLayout()
        refreshStepView()
        initLinstener()

    }

    private fun initLinstener() {
        // Step numbers are compared as literals here, so they must match the values in the shared
        // step list.
        binding.nextLayout.onClick {
            when (curStep) {
                // Shows progress and disables the button until the scan finds a device, fails or
                // times out, so a second tap cannot start another scan.
                2 -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.nextLayout.isEnabled = false
                    scanDevice()
                    countDown()
                }
                // Step 3 is the retry step, and tapping next there returns to step 2 to scan
                // again.
                3 -> {
                    nextStep = 2
                    refreshStepView()
                }
                else -> {
                    // Advances one position in the step list; this assumes curStep is not the last
                    // entry, because otherwise the index is out of range.
                    nextStep = stepList[stepList.indexOf(curStep) + 1]
                    refreshStepView()
                }
            }
        }
    }

    /**
     * Fires when the countdown ends with no device found: the button is unlocked and the screen
     * moves to step 3.
     */
    override fun countDownOut() {
        TipUtil.showToast(this, "timeOut")
        nextStep = 3
        binding.progressBar.visibility = View.GONE
        binding.nextLayout.isEnabled = true
        refreshStepView()
    }


    /**
     * Hides the current view before showing the next one, so when both steps are the same the view
     * still ends up visible.
     */
    private fun refreshStepView() {
        stepMap[curStep]!!.visibility = View.GONE
        stepMap[nextStep]!!.visibility = View.VISIBLE
        curStep = nextStep
        setTitle()
    }

    /**
     * Resets the tips and skip views to INVISIBLE on every step change, so their layout space
     * stays reserved. It then expects the appbar's first child to be a QMUITopBar whose first
     * child is the title TextView; any other child order throws ClassCastException.
     */
    private fun setTitle() {
        binding.netConnectTips.visibility = View.INVISIBLE
        binding.skipBto.visibility = View.INVISIBLE
        when (curStep) {
            1 -> {
                binding.appbar.getChildAt(0).let { it ->
                    (it as QMUITopBar).getChildAt(0).let {
                        (it as TextView).text = getString(R.string.title_add_bulb)
                    }
                }
            }
            else -> {
                binding.appbar.getChildAt(0).let { it ->
                    (it as QMUITopBar).getChildAt(0).let {
                        (it as TextView).text = getString(R.string.add_bulb_text)
                    }
                }
            }
        }

    }

    /**
     * Only WoBulb gets its three step views mapped; for any other type the map stays empty.
     */
    private fun initStepLayout() {
        when (deviceType) {
            DeviceType.WoBulb -> {
                stepMap[stepList[0]] = binding.bulbStep1.root
                stepMap[stepList[1]] = binding.bulbStep2.root
                stepMap[stepList[2]] = binding.bulbStep3.root
            }
            else -> {
            }
        }
    }


    /**
     * Devices outside pairing mode are skipped and scanning continues. The first device in pairing
     * mode stops the scan, cancels job, is kept for enterWifiConfig and has its base info sent.
     */
    override fun onDeviceFounded(device: IDevice) {
        //only devices in pairing mode can be added
        if (!device.getRunBoolValue(RunDataType.WO_PAIR_MODE)) {
            return
        }
        stopScan()
        job?.cancel()
        this.device = device
        sendBaseInfo(device)
    }

    override fun bleError() {
        super.bleError()
        binding.progressBar.visibility = View.GONE
        binding.nextLayout.isEnabled = true
    }

    /**
     * Reads the device stored in onDeviceFounded, so it must only run after a device was found.
     */
    override fun enterWifiConfig() {
        super.enterWifiConfig()
        binding.progressBar.visibility = View.GONE
        binding.nextLayout.isEnabled = true
        // A device already added stops here, and Wi-Fi setup is not opened.
        if (DeviceUtil.checkDeviceAdded(this, device.uniqueId())) {
            return
        }
        // Passes the device MAC, rebuilt from its uniqueId, and the SSID list gathered by the base
        // class.
        ARouterUtil.navigation(this, "/device/deviceSetStripWifi") { postcard ->
            postcard.extras.putString("deviceMac", DeviceController.revivificationMac(device.uniqueId()))
            postcard.extras.putStringArrayList("wifiListData", this.ssIdNameList)
        }
    }

    /**
     * For WoBulb, step 1 leaves the screen. Any later step stops scanning, cancels job, unlocks
     * the button and goes back one step. For other device types, pressing back does nothing.
     */
    override fun onBackPressed() {
        when (deviceType) {
            DeviceType.WoBulb -> {
                if (curStep == 1) {
                    super.onBackPressed()
                } else {
                    stopScan()
                    job?.cancel()
                    binding.progressBar.visibility = View.GONE
                    binding.nextLayout.isEnabled = true
                    nextStep = stepList[stepList.indexOf(curStep) - 1]
                    refreshStepView()
                }
            }
            else -> {
            }
        }
    }

}
