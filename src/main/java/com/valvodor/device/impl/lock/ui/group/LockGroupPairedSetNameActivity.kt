/*
 * Lets the user name a paired lock group. It loads the slave lock given in the intent and the
 * current device, fills in a starting name, and on confirm sends the name to the server through
 * updateDeviceV3 inside a lifecycle coroutine. On success, both locks get the groupName meta and
 * the paired flag, and a basic-info update is posted on the bus. Navigation then goes to the auto
 * test if both locks are calibrated, and to re-calibration otherwise. The top bar is built in
 * code.
 */
package com.valvodor.device.impl.lock.ui.group

import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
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
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityLockGroupPairedSetNameBinding
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.launch

@Route(path = RoutePath.deviceLockGroupPairSetName)
class LockGroupPairedSetNameActivity: DeviceOperateActivity<ActivityLockGroupPairedSetNameBinding>()  {

  // 锁的副设备
  private lateinit var slaveDevice: PhysicalDevice

  override fun setup() {
    super.setup()

    initQmuiTopBar()

    // 初始化数据
    slaveDevice = DeviceUtil.getDevice(intent.getStringExtra("lockSlaveMac")) as PhysicalDevice
    val pm100Device = device as PhysicalDevice
    // 设置初始的名字
    binding.etName.setText(intent.getStringExtra("groupName") ?: pm100Device.deviceName)
    binding.etName.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable?) {
        // Disables the button for empty or whitespace-only text such as "  ". This only runs after
        // an edit, so the button's starting state comes from the layout.
        binding.btnNext.isEnabled = !binding.etName.text.isNullOrBlank()
      }
    })
    binding.btnNext.clickWithTrigger {
      val text = binding.etName.text
      // Blank input shows a dialog and returns before any network call or loading dialog.
      if (text.isNullOrBlank()) {
        TipUtil.showDialog(this@LockGroupPairedSetNameActivity, cn.valvodor.milebex.R.string.device_name_is_null, 3)
        return@clickWithTrigger
      }
      lifecycleScope.launch {
        // dialog is shared with the base activity, and each branch of the when below dismisses it.
        dialog = TipUtil.showLoading(this@LockGroupPairedSetNameActivity, cn.valvodor.milebex.R.string.connecting_device)
        val newName = binding.etName.text.toString()
        // The server gets the simplified MAC, while the navigation extras below pass the raw
        // uniqueId.
        val deviceMac = DeviceController.simplifyMac(device!!.uniqueId())
        val deviceInfo = DeviceInfo(deviceMac = deviceMac, groupName = newName)
        // Returns a status code that is matched against BizStatus codes below.
        val code = DeviceRepo.updateDeviceV3(listOf(deviceInfo))
        when(code) {
          BizStatus.success.code -> {
            dialog?.dismiss()
            (device as PhysicalDevice).setMeta("groupName", newName)
            (device as PhysicalDevice).setRunBoolValue(RunDataType.WO_LOCK_IS_PAIRED, true)
            // Both locks get the same name and paired flag, so the local state stays in step with
            // the server.
            slaveDevice.setMeta("groupName", newName)
            slaveDevice.setRunBoolValue(RunDataType.WO_LOCK_IS_PAIRED, true)

            // 发送修改设备名的通知
            LiveDataBus.get().with("updateDeviceBasicInfo").postValue(true)

            // 两把锁都已校准，就跳转到自动测试，否则去重新校准
            if (pm100Device.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION) && slaveDevice.getRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION)) {
              // Needs both flags. For example, if the master is calibrated and the slave is not,
              // the else route runs and carries only the master's deviceMac.
              ARouterUtil.navigation(
                this@LockGroupPairedSetNameActivity,
                "/device/deviceLockGroupAutoTest",
                "deviceMac", device!!.uniqueId(),
                "lockSlaveMac", slaveDevice.deviceMac
              )
            } else {
              ARouterUtil.navigation(
                this@LockGroupPairedSetNameActivity,
                "/device/deviceLockReCalibrate",
                "deviceMac", device!!.uniqueId()
              )
            }
          }
          // The server rejected the name as a duplicate. The user stays here to enter another
          // name.
          BizStatus.remarkNameExistError.code -> {
            dialog?.dismiss()
            TipUtil.showToast(this@LockGroupPairedSetNameActivity, R.string.text_name_existed)
          }
          else -> {
            // Any other code only shows a generic toast, and the local device state is left
            // unchanged.
            dialog?.dismiss()
            TipUtil.showToast(this@LockGroupPairedSetNameActivity, R.string.something_wrong)
          }
        }
      }

    }
  }

  private fun initQmuiTopBar() {
    // title
    val title = TextView(this).run {
      setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
      typeface = Typeface.defaultFromStyle(Typeface.BOLD)
      text = getString(R.string.lock_group_settings)
      visibility = View.VISIBLE
      // Caps the title at 60% of the screen width. For example, a 1080px screen gives 648px, and
      // longer titles end with an ellipsis.
      maxWidth = (getScreenWidth(this@run.context) * 0.6).toInt()
      ellipsize = TextUtils.TruncateAt.END
      maxLines = 1
      setTextColor(ContextCompat.getColor(context, R.color.cc4))
      this
    }
    binding.topbar.setCenterView(title)
    // 初始化返回按钮
    val backBtn = QMUIAlphaImageButton(this).apply {
      layoutParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40)).apply {
        addRule(RelativeLayout.CENTER_VERTICAL)
      }
      this.setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
    }
    binding.topbar.addLeftView(backBtn, R.id.left_back_icon)
    val rightView = QMUIAlphaTextView(this).apply {
      setTextColor(ContextCompat.getColor(context, R.color.cc4))
      text = ""
      visibility = View.GONE
      setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
      setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
      gravity = Gravity.CENTER_VERTICAL
      setOnClickListener {
      }
    }
    binding.topbar.addRightView(rightView, R.id.top_bar_right_text, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
      addRule(RelativeLayout.CENTER_VERTICAL)
    })

    // Any exception from coloring the bar or the status bar is printed and skipped, so setup
    // continues.
    try {
      binding.topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
      QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
    } catch (e: Exception) {
      e.printStackTrace()
    }

    // Light mode gives dark status bar icons on the white background set above.
    QMUIStatusBarHelper.setStatusBarLightMode(this)
    // left back handle
    backBtn.setOnClickListener(TitleBarBackClickListener(this))
    QMUITopBarWrapper(backBtn, title, rightView, binding.topbar)
  }

  /**
   * The empty override skips the default back behavior. The top-bar back button also ends up here
   * through TitleBarBackClickListener.
   */
  override fun onBackPressed() {
  }
}
