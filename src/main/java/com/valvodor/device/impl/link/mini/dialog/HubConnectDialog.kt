/*
 * Shows a centered dialog that runs a staged connectivity check for a hub-type device and reports
 * which stage failed. The caller wires the start and retry buttons with setOnConfirmClick and
 * setOnSureConfirmClick, which switch to the checking page before forwarding the click. The caller
 * then drives progress through updateStepState and shows failures with
 * updatePageLayout(PAGE_ERROR, step). Error text for the router and network stages holds touchable
 * spans that open the device's Wi-Fi setup page, a Wi-Fi list dialog filled by setWifiData, or an
 * FAQ page. When the host activity resumes after the setup link was used, the dialog queries Wi-Fi
 * status and closes itself if both status values match.
 */
package com.valvodor.device.impl.link.mini.dialog

import android.app.Activity
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.widget.dialog.CenterDialog
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.DialogHubConnectBinding
import com.valvodor.device.impl.link.hub.dto.AddHubWifi
import com.valvodor.device.impl.link.matter.action.WoLinkMatterDevice
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.util.navigateToRN
import com.tuya.smart.activator.ui.kit.utils.getString
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The dialog keeps the constructor's device both as the public device property and as mDevice;
 * onResume reads the former and the span and Wi-Fi dialog code read the latter.
 */
class HubConnectDialog(
    activity: Activity,
    val device: IDevice?
) : CenterDialog<DialogHubConnectBinding>(activity), LifecycleObserver {
    /**
     * When true, the second check row stays hidden in every step state and updateStepState ignores
     * results for it.
     */
    private var mIsSkipStep2: Boolean = false
    /**
     * Holds the display name from RemoteTool; it is filled into the Bluetooth error tips three
     * times.
     */
    private var mCurDeviceName: String = ""
    /**
     * Set by the setup-page span click and cleared on every resume, so only the first resume after
     * that click runs the status query.
     */
    private var clickedToSettingPage: Boolean = false
    private var curWifi: String = ""
    /**
     * Rebuilt by setWifiData and handed to HubWifiDialog when the Wi-Fi span is tapped.
     */
    private val mWifiList = mutableListOf<AddHubWifi>()
    private var mDevice: IDevice? = device

    init {
        // The dialog starts on the start-check page with only the first check row visible.
        updatePageLayout(PAGE_START) //初始为开始检测界面
        showStep(STATE_STEP1) //当前只显示第一步

        //根据不同机型确定不同的描述
        val devTypeStr = RemoteTool.getDeviceTypeStr(
            activity,
            device?.devType,
            device
        )
        // The first element of the type strings is the name used in the tips and the error text.
        mCurDeviceName = devTypeStr[0]
        binding.tvTips.text =
            String.format(getString(R.string.wohubmini_click_check_tips), devTypeStr[0])

        binding.step1.setTitle(getString(R.string.wohubmini_check_step1))
        binding.step2.setTitle(getString(R.string.sw_hubmini_check_device_status))
        binding.step3.setTitle(getString(R.string.wohubmini_check_step2))
        binding.step4.setTitle(getString(R.string.wohubmini_check_step3))

        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnDone.setOnClickListener { dismiss() }
        // Only AppCompatActivity hosts are observed; with any other Activity, onResume is never
        // called and the return-from-setup check never runs.
        if (activity is AppCompatActivity) {
            activity.lifecycle.addObserver(this)
        }
    }

    @Suppress("Unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger.d("HubConnectDialog--->ON_RESUME")
        //从配置页面返回
        if (clickedToSettingPage) {
            // The query needs the device; with a null device the flag is still cleared below.
            if (device != null) {
                // 返回界面的时候去获取当前状态，如果获取到是成功的状态就关闭弹窗
                MainScope().launch {
                    // Sends the Wi-Fi status command, parses the reply into the device's run data,
                    // then reads the two status fields back from it.
                    val reply = DeviceController.sendBleCmdSync(device, CmdGenerator.getWifiStatusCmd(), false).reply
                    BleMsgParser.parseWifiStatus(device, reply)
                    val wifiStatusValue = device.getRunIntValue(RunDataType.WO_NET_STATUS)
                    val awsStatus = device.getRunIntValue(RunDataType.WO_HUB_MINI_AWS_CONNECT_STATUS)
                    // Both the network status and the connect status must equal these codes for
                    // the dialog to close; any other pair leaves it open.
                    if (wifiStatusValue == 0x35 && awsStatus == 0x31) {
                        dismiss()
                    }
                }
            }
        }
        clickedToSettingPage = false
    }

    /**
     * Returns this so calls can be chained; the page switches to checking before the caller's
     * listener runs, so the caller can start updating steps at once.
     */
    fun setOnConfirmClick(confirmListener: View.OnClickListener): HubConnectDialog {
        binding.btnCheck.setOnClickListener {
            updatePageLayout(PAGE_CHECK)
            confirmListener.onClick(it)
        }
        return this
    }

    /**
     * Same flow as setOnConfirmClick, but bound to the retry button shown on the error page.
     */
    fun setOnSureConfirmClick(confirmListener: View.OnClickListener): HubConnectDialog {
        binding.btnCheckAgain.setOnClickListener {
            updatePageLayout(PAGE_CHECK) //直接展示检查中的页面
            confirmListener.onClick(it)
        }
        return this
    }

    /**
     * Replaces the stored list on each call; each map entry becomes one AddHubWifi built from its
     * key and value. HashMap iteration order is unspecified, so the list order may differ from
     * insertion order.
     */
    fun setWifiData(curWifi: String, wifiList: HashMap<String, Int>) {
        mWifiList.clear()
        this.curWifi = curWifi
        if (wifiList.isNotEmpty()) {
            for ((key, value) in wifiList) {
                mWifiList.add(AddHubWifi(key, value))
            }
        }
    }

    /**
     * 错误步骤显示对应的错误提示
     */
    fun showErrorTips(state: Int) {
        // Maps each PAGE_ERROR_STEP code to a title and a tip; any other value leaves the previous
        // text in place.
        when (state) {
            PAGE_ERROR_STEP1 -> {
                binding.tvError.text = getString(R.string.wohubmini_check_bluetooth_error)
                binding.tvErrorTips.text = String.format(getString(R.string.wohubmini_check_bluetooth_error_tips),
                    mCurDeviceName, mCurDeviceName, mCurDeviceName)
            }
            PAGE_ERROR_STEP2 -> {
                binding.tvError.text = getString(R.string.wohubmini_check_device_error)
                binding.tvErrorTips.text = getString(R.string.wohubmini_check_device_error_tips)
            }
            // The router tip holds clickable spans, so LinkMovementMethod is set for taps on them
            // to reach the spans.
            PAGE_ERROR_STEP3 -> {
                binding.tvError.text = getString(R.string.wohubmini_check_router_error)
                binding.tvErrorTips.text = getRouterErrorSpanText()
                binding.tvErrorTips.movementMethod = LinkMovementMethod.getInstance()
            }
            PAGE_ERROR_STEP4 -> {
                binding.tvError.text = getString(R.string.wohubmini_check_net_error)
                // The same resource serves as both full text and clickable part, so the whole tip
                // becomes one span that opens the FAQ.
                binding.tvErrorTips.text = getSpanText(R.string.wohubmini_check_net_error_tips, R.string.wohubmini_check_net_error_tips, onClickListener = {
                    viewsFQA()
                })
                binding.tvErrorTips.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * 展示wifi列表的弹窗
     */
    private fun showWifiDialog() {
        // Passes the stored list, device and current network name to a new HubWifiDialog each
        // time.
        HubWifiDialog(activity).run {
            setNewData(mWifiList)
            setDevice(mDevice)
            setCurWifi(curWifi)
            show()
        }
    }

    //faq
    private fun viewsFQA() {
        openUrl(getString(R.string.milebex_setting_hub_faq))
    }

    /**
     * 根据当前的检测项展示对应的检测过程条目
     */
    private fun showStep(state: Int) {
        // Rows are revealed cumulatively: for example STATE_STEP3 with mIsSkipStep2 true shows
        // rows one and three and hides two and four. An unknown state changes no row but still
        // scrolls.
        when (state) {
            STATE_STEP1 -> {
                binding.step1.visibility = View.VISIBLE
                binding.step2.visibility = View.GONE
                binding.step3.visibility = View.GONE
                binding.step4.visibility = View.GONE
            }
            STATE_STEP2 -> {
                binding.step1.visibility = View.VISIBLE
                binding.step2.visibility = if (mIsSkipStep2) View.GONE else View.VISIBLE
                binding.step3.visibility = View.GONE
                binding.step4.visibility = View.GONE
            }
            STATE_STEP3 -> {
                binding.step1.visibility = View.VISIBLE
                binding.step2.visibility = if (mIsSkipStep2) View.GONE else View.VISIBLE
                binding.step3.visibility = View.VISIBLE
                binding.step4.visibility = View.GONE
            }
            STATE_STEP4 -> {
                binding.step1.visibility = View.VISIBLE
                binding.step2.visibility = if (mIsSkipStep2) View.GONE else View.VISIBLE
                binding.step3.visibility = View.VISIBLE
                binding.step4.visibility = View.VISIBLE
            }
        }

        // Scrolls the checking area to the bottom so the newest row is on screen.
        binding.llChecking.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Takes effect on the next showStep or updateStepState call and does not re-hide rows already
     * shown.
     */
    fun setSkipStep2(skip: Boolean) {
        mIsSkipStep2 = skip
    }

    /**
     * Shows the rows up to the given state, then sets the state's row to loading, complete or
     * error. For example, (STATE_STEP4, LOAD_SUCCESS) shows all rows, marks row four complete and
     * reveals the Done button. A state outside STATE_STEP1..4 leaves no row to update.
     */
    fun updateStepState(state: Int, loadResult: Int) {
        showStep(state)
        val curOptionStepView = when (state) {
            STATE_STEP1 -> binding.step1
            STATE_STEP2 -> binding.step2
            STATE_STEP3 -> binding.step3
            STATE_STEP4 -> binding.step4
            else -> null
        }

        // A skipped second row gets no loading or result icon.
        if (curOptionStepView == binding.step2 && mIsSkipStep2) {
            return
        }

        when (loadResult) {
            LOAD_PROGRESS -> curOptionStepView?.showLoading()
            LOAD_SUCCESS -> curOptionStepView?.showComplete()
            LOAD_FAIL -> curOptionStepView?.showError()
        }

        // The run counts as finished only when the fourth row succeeds; the text switches to
        // complete and the Done button appears.
        if (curOptionStepView == binding.step4 && loadResult == LOAD_SUCCESS) {
            //检测完成，显示完成按钮
            setCheckingState(false)
        }
    }

    /**
     * 打开网页
     */
    private fun openUrl(url: String) {
        // Builds a URI with the https scheme and the given text appended as an already-encoded
        // path. It then opens it through CustomTabActivityHelper, with WebviewFallback passed as
        // the fallback.
        val uri = Uri.Builder()
            .scheme("https")
            .appendEncodedPath(url)
            .build()

        val builder = CustomTabsIntent.Builder()
        val intent = builder.build()
        CustomTabActivityHelper.openCustomTab(activity, intent, uri, WebviewFallback())
    }

    /**
     * pageErrorStep is only read for PAGE_ERROR and defaults to the Bluetooth error. Entering
     * PAGE_CHECK resets the button to the checking state.
     */
    fun updatePageLayout(state: Int, pageErrorStep: Int = PAGE_ERROR_STEP1) {
        when (state) {
            PAGE_START -> { //开始检测界面
                binding.llCheck.visibility = View.VISIBLE
                binding.llStartCheck.visibility = View.VISIBLE
                binding.llChecking.visibility = View.GONE
                binding.llError.visibility = View.GONE
            }

            PAGE_CHECK -> { //开始检查页面
                binding.llCheck.visibility = View.VISIBLE
                binding.llStartCheck.visibility = View.GONE
                binding.llChecking.visibility = View.VISIBLE
                binding.llError.visibility = View.GONE
                setCheckingState(true)
            }

            PAGE_ERROR -> { //检测到错误，显示错误界面
                binding.llCheck.visibility = View.GONE
                binding.llStartCheck.visibility = View.GONE
                binding.llChecking.visibility = View.GONE
                binding.llError.visibility = View.VISIBLE
                showErrorTips(pageErrorStep)
            }
        }
    }

    /**
     * Builds the router tip as the formatted tip text followed by the Wi-Fi hint, then marks each
     * occurrence of the setup phrase and of the hint as touchable spans.
     */
    private fun getRouterErrorSpanText(): SpannableString {
        if (mDevice != null) {
            // The name is looked up again from mDevice rather than taken from mCurDeviceName.
            val deviceName = RemoteTool.getDeviceTypeStr(activity, mDevice?.devType, mDevice)[0]
            val clicked = context.getString(R.string.wohubmini_check_router_go_set)
            val current = String.format(context.getString(R.string.wohubmini_check_wifi_storage), deviceName)
            val content = String.format(context.getString(R.string.wohubmini_check_router_error_tips), deviceName, deviceName) + current
            val spText = SpannableString(content)

            // 点击跳转到设备的配网页面
            var startIndex = 0
            // Finds every occurrence of the phrase. For example, with the phrase found at 10 and
            // length 4, the span covers 10 to 14, the next search starts at 14, and the loop ends
            // when indexOf returns -1.
            do {
                startIndex = content.indexOf(clicked, startIndex)
                if (startIndex > -1) {
                    val endIndex = startIndex + clicked.length
                    val span = object : QMUITouchableSpan(
                        context.resources.getColor(R.color.c1),
                        context.resources.getColor(R.color.c1),
                        context.resources.getColor(com.tuya.ota.R.color.transparent),
                        context.resources.getColor(R.color.cc4)
                    ) {
                        override fun onSpanClick(widget: View) {
                            // Hub2 and WoLinkMatter devices open a React Native Wi-Fi page built
                            // from the device proxy; all other types use the native Wi-Fi route
                            // keyed by the device's MAC.
                            if (mDevice?.devType == DeviceType.WoHub2.code) {
                                val physicalDevice = DeviceUtil.getPhysicalDevice(mDevice!!.uniqueId())
                                val proxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                                // Reuses a proxy already stored in the physical device's run data
                                // if it has the right type. Otherwise it builds one through its
                                // PhysicalDevice constructor and stores it there, so later clicks
                                // reuse it.
                                val woLinkProDevice = proxy as? WoLinkProDevice ?: WoLinkProDevice::class
                                    .java.getConstructor(PhysicalDevice::class.java)
                                    .newInstance(physicalDevice).also {
                                    physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                                }
                                val reactProperty = woLinkProDevice.generateReactProperty()
                                ARouterUtil.navigateToRN(activity, "Hub2", "StripWifPage", reactProperty)
                            } else if (mDevice?.devType == DeviceType.WoLinkMatter.code) {
                                val physicalDevice = DeviceUtil.getPhysicalDevice(mDevice!!.uniqueId())
                                val proxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                                val woLinkMatterDevice = proxy as? WoLinkMatterDevice ?: WoLinkMatterDevice::class
                                    .java.getConstructor(PhysicalDevice::class.java)
                                    .newInstance(physicalDevice).also {
                                    physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                                }
                                val reactProperty = woLinkMatterDevice.generateReactProperty()
                                ARouterUtil.navigateToRN(activity, "LinkMatter", "StripWifPage", reactProperty)
                            } else {
                                ARouterUtil.navigation(activity, "/device/deviceStripWifi",
                                    arrayOf("deviceMac", DeviceController.revivificationMac(mDevice!!.uniqueId()))
                                )
                            }
                            // Set after navigating, so the next resume of the host activity
                            // queries Wi-Fi status.
                            clickedToSettingPage = true
                        }
                    }
                    spText.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    startIndex = endIndex
                }
            } while (startIndex > -1)

            // 点击展示wifi列表
            var wifiStartIndex = 0
            // Same loop as above, for the Wi-Fi hint that was appended at the end of the content,
            // so at least that last occurrence is found.
            do {
                wifiStartIndex = content.indexOf(current, wifiStartIndex)
                if (wifiStartIndex > -1) {
                    val endIndex = wifiStartIndex + current.length
                    val span = object : QMUITouchableSpan(
                        context.resources.getColor(R.color.c1),
                        context.resources.getColor(R.color.c1),
                        context.resources.getColor(com.tuya.ota.R.color.transparent),
                        context.resources.getColor(R.color.cc4)
                    ) {
                        override fun onSpanClick(widget: View) {
                            showWifiDialog()
                        }
                    }
                    spText.setSpan(span, wifiStartIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    wifiStartIndex = endIndex
                }
            } while (wifiStartIndex > -1)

            return spText
        }
        // With no device, the router tip is left empty and has no spans.
        return SpannableString("")
    }

    /**
     * Marks every occurrence of the truncate string inside the all string as a span that forwards
     * taps to onClickListener.
     */
    private fun getSpanText(all: Int, truncate: Int, onClickListener: View.OnClickListener): SpannableString {
        val content = context.getString(all)
        val checVal = context.getString(truncate)
        val spText = SpannableString(content)
        var startIndex = 0
        do {
            startIndex = content.indexOf(checVal, startIndex)
            if (startIndex > -1) {
                val endIndex = startIndex + checVal.length
                val span = object : QMUITouchableSpan(
                    context.resources.getColor(R.color.c1),
                    context.resources.getColor(R.color.c1),
                    context.resources.getColor(com.tuya.ota.R.color.transparent),
                    context.resources.getColor(R.color.cc4)
                ) {
                    override fun onSpanClick(widget: View) {
                        onClickListener.onClick(widget)
                    }
                }
                spText.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                startIndex = endIndex
            }
        } while (startIndex > -1)
        return spText
    }

    /**
     * Switches between the in-progress text with the Done button hidden and the complete text with
     * the button shown.
     */
    private fun setCheckingState(isChecking: Boolean) {
        val resId = if (isChecking) R.string.wohubmini_checking else R.string.wohubmini_check_complete
        binding.btnDone.visibility = if (isChecking) View.GONE else View.VISIBLE
        binding.tvChecking.setText(resId)
    }

    /**
     * The four groups use distinct, non-overlapping values, so a code passed to the wrong method
     * matches no branch there and changes nothing.
     */
    companion object {
        const val PAGE_START = 0
        const val PAGE_CHECK = 1
        const val PAGE_ERROR = 2

        /**
         * Step states for showStep and updateStepState.
         */
        const val STATE_STEP1 = 3
        const val STATE_STEP2 = 4
        const val STATE_STEP3 = 5
        const val STATE_STEP4 = 6

        /**
         * Result codes for updateStepState's loadResult.
         */
        const val LOAD_PROGRESS = 7
        const val LOAD_SUCCESS = 8
        const val LOAD_FAIL = 9

        /**
         * Error codes for showErrorTips and the pageErrorStep argument.
         */
        const val PAGE_ERROR_STEP1 = 10
        const val PAGE_ERROR_STEP2 = 11
        const val PAGE_ERROR_STEP3 = 12
        const val PAGE_ERROR_STEP4 = 13
    }
}
