/*
 * Moves one device into a different home (family) picked from a list. The caller must pass
 * familyId, deviceMac and deviceType as intent extras. The list shows non-shared families whose
 * groupId does not contain "unGrouped", sorted by groupId. It is filled first from
 * getAllFamilyList and then replaced on each emission of the getFamilyListSimpleInfo flow. Save
 * first runs canChangeRoom, then showChangeRoomTip may show a warning, and then moveDeviceForRoom
 * runs. On success the activity updates the sort arrays and DeviceRepo, sets RESULT_OK, notifies
 * IAppService and LiveDataBus, and finishes.
 */
package com.valvodor.device.impl.common.setting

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
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.service.IAppService
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.adapter.HomeChangeSelectAdapter
import com.valvodor.device.databinding.ActivitySelectHomeBinding
import com.valvodor.device.dto.ChangeRoomInfo
import com.valvodor.device.dto.moveInfo
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.DeviceOperateUtils
import cn.valvodor.milebex.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

@Route(path = RoutePath.deviceSelectHome)
class SelectHomeActivity : BaseActivity<ActivitySelectHomeBinding>() {

    /**
     * Scoped to this activity, so the same DeviceViewModel instance survives configuration changes
     * for this screen.
     */
    private val deviceViewModel: DeviceViewModel by viewModels()
    /**
     * Nullable, but it is assigned in setup before any use, which is why later code dereferences
     * it with !!.
     */
    private var adapterChange: HomeChangeSelectAdapter? = null

    override fun binding(): ActivitySelectHomeBinding {
        return ActivitySelectHomeBinding.inflate(layoutInflater)
    }

    override fun setup() {
        // 设置标题
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.home_name_title)
            visibility = View.VISIBLE
            // Limits the title to 60% of the screen width; for example, a 1080 px screen allows
            // 648 px before the end is ellipsized.
            maxWidth = (getScreenWidth(this@SelectHomeActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(
                ContextCompat.getColor(
                    this@SelectHomeActivity,
                    R.color.cc4
                )
            )
        }
        binding.topbarSelectHome.setCenterView(titleView)
        // 增加左侧
        val qmuiTopBarLeftBackBtn = QMUIAlphaImageButton(this).apply {
            layoutParams =
                RelativeLayout.LayoutParams(this@SelectHomeActivity.dp2px(40), this@SelectHomeActivity.dp2px(40))
                    .apply { addRule(RelativeLayout.CENTER_VERTICAL) }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(
                this@SelectHomeActivity.dp2px(8),
                this@SelectHomeActivity.dp2px(8),
                this@SelectHomeActivity.dp2px(8),
                this@SelectHomeActivity.dp2px(8)
            )
        }
        binding.topbarSelectHome.addLeftView(
            qmuiTopBarLeftBackBtn,
            R.id.left_back_icon
        )
        // 增加右侧按钮
        val qmuiTopBarRightBtn = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(this@SelectHomeActivity, R.color.cc4))
            text = ""
            // Hidden and empty, so the right slot takes no space; its click listener below is a
            // no-op.
            visibility = View.GONE
            setPadding(
                QMUIDisplayHelper.dp2px(this@SelectHomeActivity, 8),
                0,
                QMUIDisplayHelper.dp2px(this@SelectHomeActivity, 8),
                0
            )
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        }
        // Built separately and passed to addRightView, because this text view's own layoutParams
        // are never set.
        val rightLp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        qmuiTopBarRightBtn
            .also { it.gravity = Gravity.CENTER_VERTICAL }
            .setOnClickListener {}
        binding.topbarSelectHome.addRightView(
            qmuiTopBarRightBtn,
            R.id.top_bar_right_text,
            rightLp
        )
        // 修改状态栏背景颜色
        try {
            binding.topbarSelectHome.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            QMUIStatusBarHelper.translucent(
                this,
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 状态字体颜色修改
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(
            qmuiTopBarLeftBackBtn,
            titleView,
            qmuiTopBarRightBtn,
            binding.topbarSelectHome
        )
        // All three extras are required; the !! throws a NullPointerException at startup if the
        // caller leaves any of them out.
        val familyId = intent.getStringExtra("familyId")!!
        val deviceMac = intent.getStringExtra("deviceMac")!!
        val deviceType = intent.getStringExtra("deviceType")!!
        // Applies the same filter as the flow below: it drops shared families and those whose
        // groupId contains "unGrouped", then sorts by the groupId string, so "10" comes before
        // "9". A null from getAllFamilyList reaches the adapter as null.
        val familyList = deviceViewModel.getAllFamilyList()
            ?.filterNot { it.isShared }
            ?.filterNot { it.groupId.contains("unGrouped") }
            ?.sortedBy { it.groupId}
            ?.toMutableList()
        adapterChange = HomeChangeSelectAdapter(familyList)
        // Each emission replaces the adapter's list with the same filtering. An error in the flow
        // is logged and shown as a retry toast, and the collection is tied to lifecycleScope, so
        // it stops when the activity is destroyed.
        deviceViewModel.getFamilyListSimpleInfo().onEach {
            adapterChange?.setList(
                it.filterNot { it.isShared }
                .filterNot { it.groupId.contains("unGrouped") }
                .sortedBy { it.groupId }
            )
        }.catch {
            Logger.e(it.message)
            this@SelectHomeActivity.showToast(R.string.error_please_try_again)
        }.onCompletion {

        }.launchIn(lifecycleScope)

        // Preselects the family the device is in now, so the save check below starts out comparing
        // equal values.
        adapterChange!!.setCurFamilyId(familyId)

        binding.rcvHomeList.layoutManager = LinearLayoutManager(this)
        binding.rcvHomeList.adapter = adapterChange
        binding.cvSaveSelectHome.setOnClickListener {
            // The Pair holds the move permission in first and, when the move is refused, the
            // string resource that explains why in second.
            canChangeRoom(deviceType, deviceMac).apply {
                // Blocks only when the move is not permitted and a different family is selected.
                // The selection then snaps back to the original familyId, and the reason string is
                // shown.
                if(!this.first && "${adapterChange!!.getCurFamilyId()}" != familyId ) {
                    adapterChange!!.setCurFamilyId(familyId)
                    adapterChange!!.notifyDataSetChanged()
                    TipUtil.showConfirmDialog(
                        this@SelectHomeActivity,
                        getString(second)
                    )
                    return@setOnClickListener
                }
                else {
                    showChangeRoomTip(deviceType){
                        // The move-in side is the family picked in the list, and the move-out side
                        // is the device's original family.
                        val moveInInfo = moveInfo().apply {
                            groupID = "${adapterChange!!.getCurFamilyId()}"
                        }
                        val moveOutInfo = moveInfo().apply {
                            groupID = familyId
                        }
                        val changeRoomInfo = ChangeRoomInfo(deviceMac, moveInInfo, moveOutInfo)
                        // The loading dialog is dismissed in the observer, so it closes on success
                        // and on failure.
                        val dialog = TipUtil.showLoading(this@SelectHomeActivity, R.string.net_requesting)
                        // The LiveData observer is bound to this activity's lifecycle, so it is
                        // not called after the activity is destroyed.
                        deviceViewModel.moveDeviceForRoom(changeRoomInfo).observe(this@SelectHomeActivity) {
                            dialog.dismiss()
                            if (it == BizStatus.success.code) {
                                // Removes the device from the old family's sort order and appends
                                // it to the new one; this runs only after the server reports
                                // success.
                                deviceViewModel.deleteDeviceSortArray(deviceMac, moveOutInfo.groupID)
                                deviceViewModel.addDeviceSortArray(deviceMac, moveInInfo.groupID)
                                DeviceRepo.updateDeviceGroupInfo(deviceMac, deviceType, moveInInfo.groupID, "")
                                setResult(RESULT_OK)
                                // getInstance may return null, in which case the home-config
                                // notification is skipped and the flow still continues.
                                IAppService.getInstance()?.run {
                                    this.notifyHomeConfigChange(true, true)
                                }
                                // Posts true on the "updateDeviceBasicInfo" channel, which signals
                                // listeners to refresh device info before this screen closes.
                                LiveDataBus.get().with("updateDeviceBasicInfo").value = true
                                finish()
                            } else {
                                TipUtil.showDialog(this@SelectHomeActivity, R.string.operation_failed_please_retry, 3)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty tip for the device type runs callBack at once. Otherwise callBack runs only when
     * the user confirms the warning dialog, and runOnUiThread makes sure it runs on the main
     * thread.
     */
    fun showChangeRoomTip(type: String, callBack: () -> Unit) {
        val message = DeviceOperateUtils.getChangeRoomTip(type)
        if (message.isEmpty()) {
            callBack()
        } else {
            TipUtil.showConfirmDialog(
                this,
                getString(R.string.Warning),
                message,
                R.string.home_move_confrim,
                R.string.str_cancel,
                {
                    runOnUiThread(callBack)
                }
            )
        }
    }

    /**
     * Returns whether the device may leave its family, with the string explaining a refusal. A
     * keypad or button is allowed only when its lockMac is blank. A lock is refused when it has a
     * keypadMac or any remote MACs. Every other type returns true with -1, and that -1 is never
     * passed to getString because the caller reads second only when first is false.
     */
    fun canChangeRoom(type: String, mac: String): Pair<Boolean, Int> {
        when (type) {
            DeviceType.WoKeypad.code,
            DeviceType.WoKeypadTouch.code -> {
                val physicalDevice = DeviceUtil.getPhysicalDevice(mac)
                // Reuses the WoKeypadDevice proxy cached on the physical device under
                // WO_DEVICE_PROXY. If none is cached, or the cached value is another type, it
                // builds one through its PhysicalDevice constructor by reflection and caches that
                // instead.
                val keypadDev = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoKeypadDevice ?: WoKeypadDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice).also {
                    physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                }
                // A lockMac that is empty or only whitespace means the keypad is not paired to a
                // lock, so the move is allowed. The message is paired with it anyway, but the
                // caller reads it only when flag is false.
                val flag = keypadDev.lockMac.isBlank()
                return flag to R.string.kpad_paired_can_not_change_family
            }

            DeviceType.WoLock.code -> {
                val physicalDevice = DeviceUtil.getPhysicalDevice(mac)
                val lockDev = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoLockDevice ?: WoLockDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice).also {
                    physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                }
                // Uses isNotEmpty rather than isBlank, so a keypadMac made only of whitespace
                // still counts as a paired keypad.
                if (lockDev.keypadMac.isNotEmpty()) {
                    // Looks up the paired keypad's own physical device, only to choose the
                    // touch-keypad or the plain-keypad message.
                    val keypadType = DeviceUtil.getPhysicalDevice(lockDev.keypadMac).deviceType
                    return false to if (keypadType == DeviceType.WoKeypadTouch.code)
                        R.string.kpad_touch_lock_paired_can_not_change_family else R.string.lock_paired_can_not_change_family
                }
                // A lock with no keypad but with at least one remote MAC is also refused. A lock
                // with neither falls out of the when and is allowed.
                if (lockDev.getRemoteMacList().isNotEmpty()) {
                    return false to R.string.wobutton_lock_move_family_alert
                }
            }

            DeviceType.WoButton.code -> {
                val physicalDevice = DeviceUtil.getPhysicalDevice(mac)
                val button = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoButtonDevice ?: WoButtonDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice).also {
                    physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                }
                // As with the keypad, a button is allowed to move only when lockMac is blank; the
                // alert string is read only when the move is refused.
                val flag = button.lockMac.isBlank()
                return flag to R.string.wobutton_move_family_alert
            }
        }
        return true to -1
    }

}
