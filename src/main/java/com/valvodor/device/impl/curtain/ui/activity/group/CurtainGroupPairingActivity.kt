/*
 * Pairs two curtain motors into a master/slave group over Bluetooth and then registers the pair.
 * Setup takes the master from the base class's device and the slave from the MAC in the
 * "curtainSlaveDeviceMac" extra, then starts linkage. Linkage sends a link command and then
 * retries a motion-mode command; on success it stores the slave MAC on the master and calls
 * saveDevice. The overrides beforeDeviceSave and toSuccessPage pick which devices to add, push the
 * group relation to the server, update both devices locally and open the base-info screen. Any
 * failed step swaps the pairing view for the failure group, whose retry button runs linkage again.
 */
package com.valvodor.device.impl.curtain.ui.activity.group

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCurtainGroupPairingBinding
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.add.AddDeviceBaseInfoSaveActivity
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.delay
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainPairing)
class CurtainGroupPairingActivity :
    AddDeviceBaseInfoSaveActivity<ActivityCurtainGroupPairingBinding>() {

    /**
     * Assigned in setup before linkage starts and refers to the same object as device; reading it
     * earlier throws because it is lateinit.
     */
    private lateinit var masterDevice: PhysicalDevice
    private lateinit var slaveDevice: PhysicalDevice
    /**
     * Raw MAC from the intent; commands and server calls pass it through simplifyMac, but it goes
     * unchanged to the next screen.
     */
    private lateinit var slaveMac: String

    override fun setup() {
        super.setup()
        // 标题栏：居中标题、返回按钮和隐藏的右侧文字
        val topbar = binding.topbar
        // The title is capped at 60% of the screen width and ellipsized on one line; for example,
        // a 1080 px wide screen gives a maxWidth of 648 px.
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.add_curtain)
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // An empty, hidden right text with a no-op click listener, passed to QMUITopBarWrapper
        // along with the back button and title.
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // If setting the bar colour or the translucent status bar throws, the error is printed and
        // setup carries on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        // The !! throws if the extra is missing.
        slaveMac = intent.getStringExtra("curtainSlaveDeviceMac")!!
        masterDevice = device as PhysicalDevice

        // This cast fails if no device is found for slaveMac or if it is not a PhysicalDevice.
        slaveDevice = DeviceUtil.getDevice(slaveMac) as PhysicalDevice

        // Pairing starts as soon as setup runs, with no user action.
        linkage()

        // Retry restarts the whole sequence, including the link command, with count 3 and a fresh
        // fallback pass.
        binding.btnRetry.clickWithTrigger {
            binding.failedGroup.visibility = View.GONE
            binding.llPairing.visibility = View.VISIBLE
            linkage()
        }
        binding.lavPairing.setImageAssetsFolder("curtain_grouping/")
    }

    /**
     * 判断设备发回来的返回值报错，如是则显示配网错误提示页面
     *
     * @param result 函数接收返回值
     * @return true配网正常，false配网失败
     */
    fun checkPrepare(result: CmdResult): Boolean {
        // checkPrepare both tests the result and switches the UI, so callers only need to return
        // when it gives false.
        if (!result.isSuccess()) {
            binding.failedGroup.visibility = View.VISIBLE
            binding.llPairing.visibility = View.GONE
            return false
        }
        return true
    }

    private fun linkage() {
        realLinkage(3, false)
    }

    /**
     * 绑定联动组后设置运行模式，最多尝试 count + 1 次；
     * 首次失败时再以 30 次重试一遍，重试仍失败则显示失败页面。
     */
    private fun realLinkage(count: Int, isRetry: Boolean) {
        // The commands run one after another inside this lifecycle-bound coroutine, so each result
        // is known before the next step.
        lifecycleScope.launchWhenCreated {
            var result = DeviceController.sendBleCmdSync(
                device!!, CmdGenerator.curtainLinkage(
                    DeviceController.simplifyMac(
                        slaveMac
                    )
                )
            )
            // If the link command fails, no mode attempts or fallback run, and the failure view
            // shows at once.
            if (!checkPrepare(result)) return@launchWhenCreated

            // With a negative count the loop is skipped, and result still holds the successful
            // link result, so the code goes straight to saving.
            if (count >= 0) {
                var retryCountDownMax = count
                // The post-decrement tests the old value, so count 3 checks 3, 2, 1 and 0 and
                // stops at -1, giving four attempts. Each failure waits 2 s, the last one
                // included, so four misses take about 8 s.
                while (retryCountDownMax-- >= 0) {
                    result =
                        DeviceController.sendBleCmdSync(device!!, CmdGenerator.curtainMotionMode(0, 3))
                    if (result.isSuccess()) break
                    delay(2000)
                }
            }
            if (!result.isSuccess()) {
                if (isRetry) {
                    checkPrepare(result)
                    return@launchWhenCreated
                }
                // The fallback launches a new coroutine that resends the link command and then
                // makes up to 31 mode attempts. Because isRetry is true, a further failure shows
                // the failure view instead of recursing again.
                realLinkage(30, true)
                return@launchWhenCreated
            }
            // This is written to the master only after a mode command succeeds, and saveDevice
            // then starts the base class's save.
            device!!.setRunStringValue(
                RunDataType.WO_CURTAIN_NEXT_MAC,
                DeviceController.simplifyMac(slaveMac)
            )
            saveDevice(null, false)
        }
    }

    /**
     * No extra commands are queued before adding, since realLinkage has already sent the link and
     * mode commands.
     */
    override fun cmdListBeforeAdd(): List<Pair<Int, ByteArray>> {
        return emptyList()
    }

    /**
     * The incoming list is ignored. A device already registered to the user is left out, so the
     * list is empty if both exist and holds only the slave if only the slave is new.
     */
    override fun beforeDeviceSave(devices: List<DeviceInfo>): List<DeviceInfo> {
        val list: MutableList<DeviceInfo> = mutableListOf()
        val exists1 = DeviceRepo.findUserPhysicalDevice(DeviceController.simplifyMac(masterDevice.deviceMac)) != null
        val exists2 = DeviceRepo.findUserPhysicalDevice(DeviceController.simplifyMac(slaveDevice.deviceMac)) != null

        if (!exists1) {
            // This calls the base version explicitly, because this class overrides
            // checkNameDuplicated to return the name unchanged.
            masterDevice.deviceName = super.checkNameDuplicated(masterDevice.deviceName)
            masterDevice.ownerUserID = FamilyManager.getCurFamilyOwnerId()
            masterDevice.uId = FamilyManager.getCurFamilyOwnerId()
            list.add(DeviceUtil.deviceInfoFrom(masterDevice))
        }

        if (!exists2) {
            slaveDevice.deviceName = super.checkNameDuplicated(slaveDevice.deviceName)
            slaveDevice.ownerUserID = FamilyManager.getCurFamilyOwnerId()
            slaveDevice.uId = FamilyManager.getCurFamilyOwnerId()
            list.add(DeviceUtil.deviceInfoFrom(slaveDevice))
        }
        return list
    }

    override fun toSuccessPage() {
        // This notification fires before the server update, even if that update later fails.
        IAppService.instance?.notifyHomeConfigChange(false, true)
        lifecycleScope.launchWhenCreated {
            // Both server entries share this list, master first, and each device also stores it
            // joined with commas.
            val deviceList = listOf(
                DeviceController.simplifyMac(masterDevice.deviceMac),
                DeviceController.simplifyMac(slaveMac)
            )
            // The master is sent with isMaster true and the slave with false; all other fields
            // match.
            val deviceInfoList = listOf(
                DeviceInfo(
                    deviceMac = DeviceController.simplifyMac(masterDevice.deviceMac),
                    isMaster = true,
                    isGroup = true,
                    isCalibrate = false,
                    cloudServiceAble = true,
                    deviceLinks = deviceList
                ),
                DeviceInfo(
                    deviceMac = DeviceController.simplifyMac(slaveMac),
                    isMaster = false,
                    isGroup = true,
                    isCalibrate = false,
                    cloudServiceAble = true,
                    deviceLinks = deviceList
                )
            )
            val result =
                DeviceRepo.updateDeviceV3(deviceInfoList).toInt()
            if (result == BizStatus.success.code) {
                // 更新设备立即数据，让当前页面用来跳转。
                masterDevice.setRunBoolValue(
                    RunDataType.WO_CURTAIN_CALIBRATION,
                    false
                )
                // These meta values mirror the entries sent to the server: isMaster is true here
                // and false on the slave, and both carry the same links.
                masterDevice.setMeta("isGroup", true)
                masterDevice.setMeta("isMaster", true)
                masterDevice.setMeta("deviceLinks", deviceList.joinToString(","))
                masterDevice.setRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP, true)

                slaveDevice.setMeta("isGroup", true)
                slaveDevice.setMeta("isMaster", false)
                slaveDevice.setMeta("deviceLinks", deviceList.joinToString(","))
                slaveDevice.setRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP, true)

                LiveDataBus.get()
                    .with("updateDeviceBasicInfo").value = true

                // The next screen gets the master's uniqueId, the raw slave MAC and curtainGroup
                // true; finish closes this pairing screen.
                ARouterUtil.navigation(
                    this@CurtainGroupPairingActivity,
                    "/device/deviceSetCurtainBaseInfo",
                    "deviceMac", masterDevice.uniqueId(),
                    "curtainSlaveDeviceMac", slaveMac,
                    "curtainGroup", true
                )
                finish()
            } else {
                // After a server failure, the retry button reruns the full Bluetooth linkage, not
                // just this update.
                TipUtil.showToast(
                    this@CurtainGroupPairingActivity,
                    R.string.error_please_try_again
                )
                binding.failedGroup.visibility = View.VISIBLE
                binding.llPairing.visibility = View.GONE
            }
        }
    }

    /**
     * The name is returned unchanged; beforeDeviceSave reaches the base check through super.
     */
    override fun checkNameDuplicated(deviceName: String): String {
        return deviceName
    }

    /**
     * Room selection has no effect on this screen.
     */
    override fun onRoomSelected(room: RoomPickerData) {
    }
}
