/*
 * Drives the Bluetooth flow for adding a curtain. The user taps Next to scan for curtains in
 * pairing mode, and the first one found takes one of two paths: it is reset and routed onward as a
 * single curtain, or, if it reports itself as pre-grouped, it is kept while a second scan looks
 * for its partner. The page id passed to showPage picks which of four layouts is visible, starts
 * or stops the partner scan, and wires each layout's listeners once. Shared fields such as scaned,
 * mIsScanningPreCurtain2, mFoundCurtain1 and mPreGroupSlaveFailCount carry state between the scan
 * callbacks, the timeout callback and coroutines launched on lifecycleScope. Each success path
 * prepares the curtain with resetCurtain, then opens the group edit, open-mode or add-slave
 * screen, or returns a result in select-device mode.
 */
package com.valvodor.device.impl.curtain.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.getInnerBoldText
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddCurtainBinding
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.impl.curtain.ui.dialog.CurtainSelectDeviceDialog
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceAddCurtain)
class AddCurtainActivity : AddDeviceScanActivity<ActivityAddCurtainBinding>() {

    /**
     * Page ids accepted by showPage: 0 and 2 both show layoutCommon, 1 shows the second pre-group
     * search, 3 is the retryable failure page and 4 is the final failure page.
     */
    private val PAGE_ADD_DEVICE = 0

    private var mCurPage: Int? = 0

    val PAGE_ADD_CURTAIN_PRE_GROUP_2 = 1

    private val PAGE_ADD_CURTAIN_COMMON_2 = 2

    private val PAGE_FAIL_LESS_N = 3

    private val PAGE_FAIL_N = 4

    //新增从机窗帘扫描
    @JvmField
    var isAddSlave: Boolean = false

    //窗帘组选择从设备扫描
    @JvmField
    var isCurtainGroup: Boolean = false

    /**
     * Mac read from the deviceMac extra; onDeviceFounded ignores any device matching it, and
     * add-slave mode pairs it with the new curtain.
     */
    @JvmField
    var masterMac:String?=null

    /**
     * Each hasConfig flag lets its configPage function wire listeners only on the first show,
     * because innerOnlyShowPage calls that function on every show.
     */
    private var hasConfigCommonPage = false

    private var hasConfigPreCurtain2 = false

    private var hasConfigPreGroupFail = false

    private var hasConfigPreGroupFailFinal = false

    /**
     * With a limit of 2, the first failed partner search shows layoutFail and the second shows
     * layoutFailFinal; btnRetryAgain resets the count to 0.
     */
    private val MAX_PRE_GROUP_SLAVE_FAIL_COUNT = 2

    /**
     * Read from the selectDeviceReqCode extra, 0 if absent, and passed to
     * CurtainSelectDeviceDialog.
     */
    private var selectDeviceReqCode = 0

    //选择从设备页面扫描
    @JvmField
    var isSelectDevice: Boolean = false

    /**
     * Builds the top bar by hand, then reads the launch extras and shows the first page. The
     * extras must be read before showPage, because configPageCommon runs on the first show and
     * branches on isAddSlave and isSelectDevice.
     */
    override fun setup() {
        // 标题栏
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.add_curtain)
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener {
            finish()
        }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)
        // The right text view starts empty and hidden with a no-op click; the wrapper below
        // receives it together with the question icon and a click action that opens the FAQ URL
        // from resources.
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // Failures setting the white background or the translucent status bar are only printed, so
        // setup continues and light mode is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
            .replaceRightText2Image(this, cn.valvodor.milebex.R.mipmap.ic_question) {
                val faqUrl = getString(cn.valvodor.milebex.R.string.curtain_faq_first)
                AppUtil.openUrl(this@AddCurtainActivity, faqUrl)
            }
        masterMac = intent.getStringExtra("deviceMac")
        isAddSlave = intent.getBooleanExtra("curtainAddSlave",false)
        isCurtainGroup = intent.getBooleanExtra("curtainGroup",false)
        isSelectDevice = intent.getBooleanExtra("isSelectDevice",false)
        selectDeviceReqCode = intent.getIntExtra("selectDeviceReqCode",0)
        // Adding a slave always happens inside a group, so the group flag is forced on, and the
        // add-slave launch goes straight to PAGE_ADD_CURTAIN_COMMON_2.
        if (isAddSlave)isCurtainGroup = true
        if (isAddSlave){
          showPage(PAGE_ADD_CURTAIN_COMMON_2)
        }else{
          showPage(PAGE_ADD_DEVICE)
        }
    }

    /**
     * Only these two curtain types are reported to the base scan activity.
     */
    override fun getDeviceTypes(): Array<DeviceType> = arrayOf(
        DeviceType.WoCurtain, DeviceType.WoCurtain3
    )

    /**
     * Result of isPreCurtainAllAwake for the first pre-group curtain, computed in
     * startScanPreCurtain2 before scanning starts; when true, onDeviceFounded also accepts the
     * partner by mac even if it is not in pairing mode.
     */
    var mIsAllAwake: Boolean = false

    /**
     * Set once a pairing-mode curtain is taken, so later discoveries are ignored and countDownOut
     * reports no failure; onDeviceFoundedCommon resets it to false when it gives up, so the next
     * scan can pick a device.
     */
    var scaned = false

    /**
     * First pre-group curtain. It must be non-null before PAGE_ADD_CURTAIN_PRE_GROUP_2 is shown,
     * since showPage and the partner branch of onDeviceFounded dereference it with !!.
     */
    var mFoundCurtain1: IDevice? = null

    /**
     * Partner curtain accepted by mac match; beforeDeviceSave dereferences it with !!.
     */
    private var mScanPreCurtain2: IDevice? = null

    var mScanPreCurtain2Mac: String? = ""

    /**
     * True while the search for the second pre-group curtain runs. It switches onDeviceFounded and
     * countDownOut into partner mode, and stopScanPreGroupSlave and onPreGroupSalveAddFail clear
     * it.
     */
    private var mIsScanningPreCurtain2 = false

    /**
     * Job launched by onDeviceFoundedPreCurtain2, kept so stopScanPreGroupSlave can cancel it.
     */
    private var mJobScanPreCurtain2: Job? = null

    private var mPreGroupSlaveFailCount = 0

    /**
     * During the partner search, a timeout counts as one failed attempt. Otherwise, if no
     * pairing-mode curtain was taken, the failure dialog shows and Next is re-enabled. Once scaned
     * is true, the timeout does nothing.
     */
    override fun countDownOut() {
        if (mIsScanningPreCurtain2) {
            onPreGroupSalveAddFail()
            return
        }
        // 超时直接添加失败
        if (!scaned) {
            onCurtain1AddFailed()
            nextEnable(true)
        }
    }

    /**
     * Scan callback with two stages. While the partner search runs, it accepts any device other
     * than the first curtain that is in pairing mode, or that matches the expected partner mac
     * when mIsAllAwake is true, and this ends the search. Every other device falls through to the
     * first-curtain logic, where scaned is normally already true, so it is ignored.
     */
    override fun onDeviceFounded(device: IDevice) {
        // 正在搜索第二个预成组设备
        if (mIsScanningPreCurtain2 && !DeviceController.macEquals(
                device.uniqueId(), mFoundCurtain1!!.uniqueId()
            )
        ) {
            if (device.getRunBoolValue(RunDataType.WO_PAIR_MODE) ||
                (mIsAllAwake && DeviceController.macEquals(
                        device.uniqueId(), mScanPreCurtain2Mac ?: ""
                    ))
            ) {
                // The flag, the countdown job and the scan are all stopped before the coroutine
                // starts, so a second matching discovery cannot begin another attempt.
                mIsScanningPreCurtain2 = false
                job?.cancel()
                stopScanPreGroupSlave()
                lifecycleScope.launchWhenCreated {
                    // 获得最新的设备信息
                    parseDeviceInfo(device)
                    if (DeviceUtil.checkDeviceAdded(this@AddCurtainActivity, device.uniqueId())) {
                        // 已添加过的设备 直接跳转到预成组失败页面
                        onPreGroupSalveAddFail()
                        return@launchWhenCreated
                    }
                    when {
                        // Branches are tried in order: the expected partner still reporting
                        // pre-group; any other pre-group curtain, which is rejected; a grouped
                        // curtain whose chain status check fails, also rejected; otherwise a plain
                        // curtain that is reset together with the first one.
                        DeviceController.macEquals(
                            device.uniqueId(), mScanPreCurtain2Mac ?: ""
                        ) && device.getRunBoolValue(
                            RunDataType.WO_CURTAIN_IS_PRE_GROUP
                        ) -> {
                            mScanPreCurtain2 = device
                            onDeviceFoundedPreCurtain2(device)
                        }
                        // 检测是否是预成组设备
                        device.getRunBoolValue(RunDataType.WO_CURTAIN_IS_PRE_GROUP) -> {
                            Logger.d("\u84dd\u7259\u6dfb\u52a0curtain\uff1a\u8be5\u8bbe\u5907\u662f\u53e6\u4e00\u5bf9\u9884\u6210\u7ec4\u7684\u8bbe\u5907 \u6216\u53e6\u4e00\u4e2a\u5df2\u6210\u7ec4\u8bbe\u5907\u7684\u4ece\u673a")
                            onPreGroupSalveAddFail()
                        }
                        // 检查连接状态
                        checkStatus(device).not() -> {
                            Logger.d("\u84dd\u7259\u6dfb\u52a0curtain\uff1a\u8be5\u8bbe\u5907\u662f\u53e6\u4e00\u5bf9\u9884\u6210\u7ec4\u7684\u8bbe\u5907 \u6216\u53e6\u4e00\u4e2a\u5df2\u6210\u7ec4\u8bbe\u5907\u7684\u4ece\u673a")
                            onPreGroupSalveAddFail()
                        }
                        else -> {
                            // 两个窗帘都就绪才跳转成组编辑页
                            val preCurtainReady =
                                withTimeoutOrNull(30 * 1000L) { resetCurtain(mFoundCurtain1!!, true, false) } == true
                            // The two resets run one after the other, each capped at 30 seconds. A
                            // timeout yields null, which both checks treat as false, so either
                            // curtain timing out leads to the failure page.
                            val secondPreCurtainReady =
                                withTimeoutOrNull(30 * 1000L) { resetCurtain(device, true, false) } ?: false
                            if (preCurtainReady && secondPreCurtainReady) {
                                // Both macs pass through DeviceController.revivificationMac before
                                // going to the group edit route; this activity is not finished
                                // here.
                                ARouterUtil.navigation(
                                    this@AddCurtainActivity,
                                    "/device/deviceCurtainGroupEdit",
                                    "deviceMac",
                                    DeviceController.revivificationMac(mFoundCurtain1!!.uniqueId()),
                                    "curtainSlaveDeviceMac",
                                    DeviceController.revivificationMac(device.uniqueId())
                                )
                            } else {
                                // A reset cancelled by the timeout never reaches its own
                                // hideLoading, so the loading shown by resetCurtain is hidden
                                // here.
                                hideLoading()
                                onPreGroupSalveAddFail()

                            }
                        }
                    }

                }
                return

            }
        }
        // 忽略主机自身
        if (null != masterMac && DeviceController.macEquals(
                masterMac!!,device.uniqueId()
            )){
            return
        }
        // Only the first pairing-mode curtain is taken: setting scaned, cancelling the countdown
        // job and stopping the scan keep later callbacks from starting a second add.
        if (!scaned && device.getRunBoolValue(RunDataType.WO_PAIR_MODE)) {
            job?.cancel()
            scaned = true
            stopScan()
            Logger.d("\u626b\u63cf\u5230\u914d\u5bf9\u6a21\u5f0f\u4e2d\u7684\u8bbe\u5907: ${device.uniqueId()}")
            lifecycleScope.launchWhenCreated {
                parseDeviceInfo(device)
                // The pre-group flag is read after parseDeviceInfo has refreshed the device data.
                // A pre-group curtain starts the partner search; any other curtain goes through
                // the single-curtain path.
                if (device.getRunBoolValue(RunDataType.WO_CURTAIN_IS_PRE_GROUP)) {
                    mFoundCurtain1 = device
                    onDeviceFoundedPreCurtain1(device)
                } else {
                    onDeviceFoundedCommon(device)
                }
            }
        }
    }

    /**
     * Showing PAGE_ADD_CURTAIN_PRE_GROUP_2 also starts the partner scan, so mFoundCurtain1 must
     * already be set. The instruction names RIGHT when the first curtain reports
     * WO_CURTAIN_IS_MASTER, else LEFT.
     */
    fun onDeviceFoundedPreCurtain1(device: IDevice) {
        showPage(PAGE_ADD_CURTAIN_PRE_GROUP_2)
        val isRightDir = device.getRunBoolValue(RunDataType.WO_CURTAIN_IS_MASTER)
        binding.layoutAddPreGroup.text2Tv.text =
            resIdToString(cn.valvodor.milebex.R.string.text_add_curtain_second_step1, when {
                isRightDir -> resIdToString(cn.valvodor.milebex.R.string.RIGHT)
                else -> resIdToString(cn.valvodor.milebex.R.string.LEFT)
            })
    }

    /**
     * 扫描到了第二个预成组
     */
    private fun onDeviceFoundedPreCurtain2(device: IDevice) {
        // Re-checks the chain status on the partner. A failed check counts as a failed attempt;
        // otherwise group edit opens with the first curtain as deviceMac and the partner as
        // curtainSlaveDeviceMac.
        mJobScanPreCurtain2 = lifecycleScope.launchWhenCreated {
            if (!isPreCurtainAllAwake(device)) {
                onPreGroupSalveAddFail()
                return@launchWhenCreated
            }
            ARouterUtil.navigation(
                this@AddCurtainActivity,
                "/device/deviceCurtainGroupEdit",
                "deviceMac",
                DeviceController.revivificationMac(mFoundCurtain1!!.uniqueId()),
                "curtainSlaveDeviceMac",
                DeviceController.revivificationMac(device.uniqueId())
            )
        }
    }


    /**
     * Curtain that passed resetCurtain in onDeviceFoundedCommon; onDeviceCommonAddDone reads it,
     * and so does onActivityResult after a forced upgrade.
     */
    private var mTmpCommonCurtain: IDevice? = null

    /**
     * Single-curtain path: reset with a link check, an optional forced upgrade, then either hand
     * the mac back to the caller or route on. Any failure clears scaned and re-enables Next, so
     * the user can scan again.
     */
    suspend fun onDeviceFoundedCommon(device: IDevice) {
        if (!resetCurtain(device, isShowLoading = false, checkLinkStatus = true)) {
            scaned = false
            nextEnable(true)
            onCurtain1AddFailed()
            return
        }
        mTmpCommonCurtain = device

        // Only curtains whose bleVersion is at least 0x28 ask DeviceRepo for a forced version, and
        // a missing or zero forceUpgradeVersion skips the check. When checkForceOTA opens the
        // upgrade screen, this method stops and onActivityResult finishes the add.
        if ((device as PhysicalDevice).bleVersion >= 0x28) {
            val info = DeviceRepo.getForceOTAVersion("curtain")
            val ver  = info.forceUpgradeVersion ?: 0
            if (ver!=0 && checkForceOTA(device,ver)){
                scaned = false
                nextEnable(true)
                return
            }
        }
        // 选择从设备扫码添加成功
        if (isSelectDevice){
            // Select-device mode returns uniqueId() as is, without revivificationMac, and closes
            // the screen.
            val intent = Intent()
            intent.putExtra("curtainSlaveDeviceMac",device.uniqueId())
            setResult(Activity.RESULT_OK,intent)
            finish()
        }else{
            onDeviceCommonAddDone()
        }
    }

    /**
     * Routes by mode, then always finishes. Add-slave mode opens group edit, pairing masterMac
     * with this curtain. Group mode without add-slave reopens the add-curtain route with this
     * curtain as deviceMac, curtainAddSlave and curtainGroup set to true and request code 11, so
     * the new screen searches for a slave. Otherwise the open-mode screen follows.
     */
    private fun onDeviceCommonAddDone(){
        if (isCurtainGroup){
            if (isAddSlave){
                ARouterUtil.navigation(
                    this@AddCurtainActivity,
                    "/device/deviceCurtainGroupEdit",
                    "deviceMac",
                    masterMac!!,
                    "curtainSlaveDeviceMac",
                    DeviceController.revivificationMac(mTmpCommonCurtain!!.uniqueId())
                )
            }else{
                //添加从帘
                ARouterUtil.navigation(
                    this@AddCurtainActivity,
                    "/device/deviceAddCurtain",
                    "deviceMac",
                    DeviceController.revivificationMac(mTmpCommonCurtain!!.uniqueId()),
                    "curtainAddSlave",
                    true,
                    "selectDeviceReqCode",
                    11,
                    "curtainGroup",
                    true,
                )
            }
        }else{
            ARouterUtil.navigation(
                this@AddCurtainActivity, "/device/deviceCurtainOpenMode",
                "deviceMac", DeviceController.revivificationMac(mTmpCommonCurtain!!.uniqueId())
            )
        }
        finish()
    }


    /**
     * Disabling Next shows its progress bar and blocks clicks; enabling it hides the bar.
     */
    fun nextEnable(enable: Boolean) = with(binding.layoutCommon) {
        vNextButton.pbNextButton.isVisible = (enable).not()
        vNextButton.clNextPart.isEnabled = enable
    }

    /**
     * Records the page and shows its layout. Only PAGE_ADD_CURTAIN_PRE_GROUP_2 starts the partner
     * scan, and it does so each time it is shown, retries included; every other known page stops
     * that scan first. Unknown ids change nothing but mCurPage.
     */
    fun showPage(page: Int) {
        mCurPage = page
        if (page == PAGE_ADD_DEVICE) {
            stopScanPreGroupSlave()
            innerOnlyShowPage(binding.layoutCommon.root) // 默认选中
        } else if (page == PAGE_ADD_CURTAIN_PRE_GROUP_2) {
            innerOnlyShowPage(binding.layoutAddPreGroup.root)
            startScanPreCurtain2(mFoundCurtain1!!)
        } else if (page == PAGE_ADD_CURTAIN_COMMON_2) {
            stopScanPreGroupSlave()
            innerOnlyShowPage(binding.layoutCommon.root)
        } else if (page == PAGE_FAIL_LESS_N) {
            stopScanPreGroupSlave()
            innerOnlyShowPage(binding.layoutFail.root)
        } else if (page == PAGE_FAIL_N) {
            stopScanPreGroupSlave()
            innerOnlyShowPage(binding.layoutFailFinal.root)
        }
    }

    /**
     * Matches by view id, makes the target visible and the other three gone, and calls the
     * target's configPage function, which returns early after its first full run.
     */
    private fun innerOnlyShowPage(v: View) {
        val viewList = arrayListOf(
            /* 普通添加产品界面 */binding.layoutCommon.root,
            // 提示开启第二个窗帘配对的界面
            /* 第二个窗帘扫描中 */binding.layoutAddPreGroup.root,
            //  提示打开第二扇窗帘开关机失败界面
            /* 第二个窗帘扫描专用 */
            binding.layoutFail.root,
            /* 第二个窗帘扫描失败次数过多  */
            /* 拆帘->硬重置->重新打开第一扇窗帘开关机成功的界面 */
            binding.layoutFailFinal.root
        )
        viewList.forEach { view ->
            if (view.id == v.id) {
                view.isVisible = true
                when (view.id) {
                    binding.layoutCommon.root.id -> configPageCommon()
                    binding.layoutAddPreGroup.root.id -> configPagePreCurtain2()
                    binding.layoutFail.root.id -> configPagePreGroupFail()
                    binding.layoutFailFinal.root.id -> configPagePreGroupFailFinal()
                }
            } else {
                view.isVisible = false
            }
        }
    }

    /**
     * 普通添加产品界面
     */
    private fun configPageCommon() {
        if (hasConfigCommonPage) {
            return
        }
        //新增从帘
        if (isAddSlave){
            binding.layoutCommon.ivLogo.setImageResource(cn.valvodor.milebex.R.mipmap.add_curtain_step2_bg)
            binding.layoutCommon.tvAddSecond.setText(cn.valvodor.milebex.R.string.curtain_add_secondary_device)
            binding.layoutCommon.tvAddSecond.isVisible = true
        }
        if (isSelectDevice || isAddSlave){
            binding.layoutCommon.tvSelect.isVisible = true
        }else{
            binding.layoutCommon.tvSelect.isVisible = false
        }
        // Next disables itself, then starts the base scan and its countdown; countDownOut or a
        // failed add re-enables it.
        binding.layoutCommon.vNextButton.clNextPart.setOnClickListener {
            nextEnable(false)
            scanDevice()
            countDown()
        }
        // The dialog receives the request code, masterMac and the add-slave mode; its callback
        // closes this screen.
        binding.layoutCommon.tvSelect.clickWithTrigger {
            CurtainSelectDeviceDialog(selectDeviceReqCode,false,masterMac,isAddSlave) {
                finish()
            }.show(supportFragmentManager,null)
        }
        hasConfigCommonPage = true
    }

    // 提示开启第二个窗帘配对的界面 普通第二扇窗帘组件设备
    private fun configPagePreCurtain2() {
        if (hasConfigPreCurtain2) {
            return
        }
        // Without a first curtain the page stays unconfigured and the flag stays false, so a later
        // show tries again.
        if (mFoundCurtain1 == null) {
            return
        }
        binding.layoutAddPreGroup.tvNoNeedCurtain2.isVisible = true
        // After the user confirms, the partner search stops and the first curtain alone goes
        // through the single-curtain path.
        binding.layoutAddPreGroup.tvNoNeedCurtain2.clickWithTrigger {
            val tips = getString(cn.valvodor.milebex.R.string.sw_curtain_pregroup_detect_tip)
            TipUtil.showConfirmDialog(this, tips, confirm = {
                stopScanPreGroupSlave()
                lifecycleScope.launchWhenCreated {
                    onDeviceFoundedCommon(mFoundCurtain1!!)
                }
            })
        }
        // The scanning animation is started only on the first configuration.
        binding.layoutAddPreGroup.scanning.playAnimation()
        hasConfigPreCurtain2 = true
    }

    // 提示打开第二扇窗帘开关机失败界面
    private fun configPagePreGroupFail() {
        if (hasConfigPreGroupFail) {
            return
        }
        // Retry restarts the partner scan but keeps the failure count, so the next failure reaches
        // the final page.
        binding.layoutFail.btnRetry.clickWithTrigger {
            // 重新回到初始的搜索第二扇窗帘页
            showPage(PAGE_ADD_CURTAIN_PRE_GROUP_2)
        }
        hasConfigPreGroupFail = true
    }

    // 拆帘->硬重置->重新打开第一扇窗帘开关机成功的界面
    private fun configPagePreGroupFailFinal() {
        if (hasConfigPreGroupFailFinal) {
            return
        }
        // Builds the guide text with two phrases in bold. The side is RIGHT when the first curtain
        // reports WO_CURTAIN_IS_MASTER; it is LEFT otherwise, including when the first curtain is
        // null.
        binding.layoutFailFinal.tvErrorTip.text = getInnerBoldText(
            resIdToString(cn.valvodor.milebex.R.string.sw_add_curtain_second_guide_2,
                if (mFoundCurtain1?.getRunBoolValue(RunDataType.WO_CURTAIN_IS_MASTER) == true) {
                    resIdToString(cn.valvodor.milebex.R.string.RIGHT)
                } else {
                    resIdToString(cn.valvodor.milebex.R.string.LEFT)
                }),
            resIdToString(cn.valvodor.milebex.R.string.sw_add_curtain_second_15),
            resIdToString(cn.valvodor.milebex.R.string.sw_add_curtain_stop_flash)
        )
        // btnRetryAgain is enabled only while the reset checkbox is ticked.
        binding.layoutFailFinal.chHasReset.setOnClickListener {
            binding.layoutFailFinal.btnRetryAgain.isEnabled =
                binding.layoutFailFinal.chHasReset.isChecked
        }
        binding.layoutFailFinal.btnRetryAgain.clickWithTrigger {
            // 第二个窗帘重头再来
            lifecycleScope.launchWhenCreated {
                // The count is reset before the page is shown, so the user gets
                // MAX_PRE_GROUP_SLAVE_FAIL_COUNT fresh attempts.
                mPreGroupSlaveFailCount = 0
                showPage(PAGE_ADD_CURTAIN_PRE_GROUP_2)
            }
        }
        hasConfigPreGroupFailFinal = true
    }

    /**
     * Sets the scanning flag at once, then, in a coroutine, checks the first curtain's chain
     * status before starting the scan and countdown, so mIsAllAwake is ready for the first
     * discovery.
     */
    private fun startScanPreCurtain2(device: IDevice) {
        mIsScanningPreCurtain2 = true
        lifecycleScope.launchWhenCreated {
            mIsAllAwake = isPreCurtainAllAwake(device)
            scanDevice()
            countDown()
        }
    }

    /**
     * Stops the scan, cancels the partner job and clears the flag, so the timeout and scan
     * callbacks leave partner mode.
     */
    private fun stopScanPreGroupSlave() {
        stopScan(); mJobScanPreCurtain2?.cancel()
        mIsScanningPreCurtain2 = false
    }

    /**
     * Prepares a curtain with four commands in order: reset (up to 6 tries), work-mode polling,
     * PWM reset, then setTime. Any failure hides the loading and returns false. With
     * checkLinkStatus, a grouped curtain must first pass checkStatus. Loading is shown only when
     * isShowLoading is true, but hideLoading runs on every exit.
     */
    suspend fun resetCurtain(device: IDevice,isShowLoading: Boolean, checkLinkStatus: Boolean): Boolean {
        if (isShowLoading) {
            showLoading(this@AddCurtainActivity)
        }
        if (checkLinkStatus) {
            if (!checkStatus(device)) {
                hideLoading()
                return false
            }
        }
        var i = 0
        var result = CmdResult(false, ByteArray(0), CmdConnectType.CMD_BLE)
        // Each failed reset disconnects the curtain's mac and waits 1 s before the next try, so
        // six failures spend about 6 s waiting.
        while (i < 6) {
            result = DeviceController.sendBleCmdSync(device, CmdGenerator.resetDevice())
            if (result.isSuccess()) {
                break
            }
            Logger.e(AddCurtainActivity::class.simpleName, "\u8fde\u63a5\u7a97\u5e18\u5931\u8d25================")
            IBleManager.getInstance().disconnect(DeviceController.revivificationMac(device.uniqueId()))
            delay(1000)
            i++
        }
        if (!result.isSuccess()) {
            hideLoading()
            return false
        }
        i = 0
        var isWorkModeReady = false
        // Polls up to 31 times, 200 ms apart (about 6.2 s of waiting), until a reply has at least
        // 5 bytes and its fifth byte is not 0x04.
        while (i < 31) {
            val baseReq = CmdGenerator.curtainWorkMode()
            val result2 = DeviceController.sendBleCmdSync(device, baseReq)
            if (result2.isSuccess() && result2.reply.size >= 5 && result2.reply[4] != 0x04.toByte()) {
                isWorkModeReady = true
                break
            }
            delay(200)
            i++
        }
        if (!isWorkModeReady) {
            hideLoading()
            return false
        }
        // The local run data is updated before the PWM and time commands, so it stays cleared even
        // if one of those commands fails.
        device.setRunBoolValue(RunDataType.WO_CURTAIN_IS_PRE_GROUP, false)
        device.setRunIntValue(RunDataType.WO_CURTAIN_EAR_TYPE, -1)
        result = DeviceController.sendBleCmdSync(device, CmdGenerator.curtainResetPwm())
        if (!result.isSuccess()) {
            hideLoading()
            return false
        }
        result = DeviceController.sendBleCmdSync(device, CmdGenerator.setTime())
        if (!result.isSuccess()) {
            hideLoading()
            return false
        }
        hideLoading()
        return true
    }

    /**
     * Curtains not in a group pass at once. Otherwise up to 6 chain-status queries run: a failed
     * send waits 1 s, and a successful reply passes when its second byte is 1, or retries without
     * delay if it is not. Six misses or any exception give false.
     */
    private suspend fun checkStatus(device: IDevice): Boolean {
        return try {
            if (!device.getRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP)) {
                return true
            }
            for (i in 0 until 6) {
                val result = DeviceController.sendBleCmdSync(device, CmdGenerator.curtainChainStatus())
                if (!result.isSuccess()) {
                    delay(1000)
                } else {
                    if (result.reply[1] == 1.toByte()) {
                        return true
                    }
                }
            }
            false
        } catch (e: Exception) {
            Logger.e(e.message)
            false
        }
    }

    // 两个窗帘是否都活着
    suspend fun isPreCurtainAllAwake(device: IDevice): Boolean {
        // Curtains not in a group count as awake. Otherwise one chain-status query decides: a
        // failed send gives false, and a successful reply gives true when its second or third byte
        // is 1, and false when neither is.
        return try {
            if (!device.getRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP)) {
                return true
            }
            val result = DeviceController.sendBleCmdSync(device, CmdGenerator.curtainChainStatus())
            if (result.isSuccess()) {
                if (result.reply[1] != 1.toByte() &&
                    result.reply[2] != 1.toByte()
                ) {
                    return false
                }
                return true
            }
            false
        } catch (e: Exception) {
            Logger.e(e.message)
            false
        }
    }

    /**
     * Reads the version, then the hardware version, and BleMsgParser stores each on the device. It
     * returns false at the first failed reply; the calibration flag is cleared only after both
     * reads succeed.
     */
    suspend fun parseDeviceInfo(device: IDevice): Boolean {
        val versionResp = DeviceController.sendBleCmdSync(device, CmdGenerator.versionCmd())
        if (!versionResp.isSuccess()) {
            return false
        }
        BleMsgParser.parseBaseInfo(device, versionResp.reply)
        val hardVerResp = DeviceController.sendBleCmdSync(device,CmdGenerator.getHardwareVersion())
        if (!hardVerResp.isSuccess()){
            return false
        }
        BleMsgParser.parseHardwareVersion(device,hardVerResp.reply)
        // 窗帘是否需要校准标志位 => false
        device.setRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION, false)
        return true
    }

    /**
     * Request code for the upgrade screen, matched in onActivityResult.
     */
    private val REQ_FORCE_OTA = 0x111

    /**
     * Opens the upgrade screen only when the forced version is above the device's bleVersion,
     * after storing the device and the OTAManager info under curDeviceData and otaInfoKey. For
     * example, bleVersion 0x28 (40) with forced version 41 navigates; forced version 40 does not.
     * True means the add continues in onActivityResult.
     */
    private fun checkForceOTA(device: PhysicalDevice, forceOtaVersion:Int):Boolean{
        val info = OTAManager.checkForceOTA(device,forceOtaVersion)
        info.apply {
            if (forceOtaVersion > device.bleVersion){
                ARouterUtil.putMemData("curDeviceData",device)
                ARouterUtil.putMemData("otaInfoKey",info)
                ARouterUtil.navigation(this@AddCurtainActivity,"/device/importantUpgrade", REQ_FORCE_OTA)
                return true
            }
        }
        return false
    }

    /**
     * Shows the first-curtain failure dialog with two phrases in bold; confirming does nothing
     * more.
     */
    private fun onCurtain1AddFailed() {
        val tips = resIdToString(cn.valvodor.milebex.R.string.sw_add_curtain_2_fail_dialog_text)
        val text = getInnerBoldText(
            tips,
            resIdToString(cn.valvodor.milebex.R.string.sw_add_curtain_second_15),
            resIdToString(cn.valvodor.milebex.R.string.sw_add_curtain_stop_flash)
        )
        TipUtil.showConfirmDialog(this,
            text.toString(),
            resIdToString(cn.valvodor.milebex.R.string.sw_add_curtain_fail),
            onConfirm = { })
    }

    /**
     * 两个预成组窗帘至少有一个未通过校验
     * 或成组失败
     */
    fun onPreGroupSalveAddFail() {
        // Clearing the flag first makes the timeout and later discoveries stop acting as a partner
        // search.
        mIsScanningPreCurtain2 = false
        if (++mPreGroupSlaveFailCount >= MAX_PRE_GROUP_SLAVE_FAIL_COUNT) { // 2
            // 失败达到上限次数，进入最终失败页
            showPage(PAGE_FAIL_N)
            return
        }
        // 未达上限展示开启窗帘失败页
        showPage(PAGE_FAIL_LESS_N)
    }

    /**
     * Returns a DeviceInfo for each of the two pre-group curtains, leaving out any already found
     * in DeviceRepo by simplifyMac. Both mFoundCurtain1 and mScanPreCurtain2 must be set, and the
     * list is built from these two fields alone.
     */
    override fun beforeDeviceSave(devices: List<DeviceInfo>): List<DeviceInfo> {
        val lst = ArrayList<DeviceInfo>()

        val alreadyAdded1 = DeviceRepo.findUserPhysicalDevice(DeviceController.simplifyMac(mFoundCurtain1!!.uniqueId())) != null
        val alreadyAdded2 = DeviceRepo.findUserPhysicalDevice(DeviceController.simplifyMac(mScanPreCurtain2!!.uniqueId())) != null
        if (!alreadyAdded1) {
            lst.add(DeviceUtil.deviceInfoFrom(mFoundCurtain1!!))
        }
        if (!alreadyAdded2) {
            lst.add(DeviceUtil.deviceInfoFrom(mScanPreCurtain2!!))
        }

        return lst
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing intent or extra counts as no forced update, so nothing continues.
        val isForceUpdate = data?.getBooleanExtra("isForceUpdate",false)?:false
        // After a forced upgrade, select-device mode returns the device to the caller, and other
        // modes continue through onDeviceCommonAddDone.
        if (requestCode == REQ_FORCE_OTA && resultCode == Activity.RESULT_OK && isForceUpdate){
            if (isSelectDevice){
                val intent = Intent()
                intent.putExtra("curtainSlaveDeviceMac",mTmpCommonCurtain!!.uniqueId())
                setResult(Activity.RESULT_OK,intent)
                finish()
            }else{
                onDeviceCommonAddDone()
            }
        }
    }

}
