/*
 * Base screen for assigning an action to one of a button's two keys, with subclasses supplying the
 * layout. onInit reads the key index and target MAC from the intent, titles the page with the
 * target device's display name, then picks the key's image and label. The scene-pro image and text
 * are used only when SceneProTools reports scene pro and the subclass also returns true from
 * isShowScenePro. Subclasses share the lazily built loading dialog and the activity-scoped view
 * model.
 */
package com.valvodor.device.impl.button.ui.setAction

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.device.abs.displayName
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.button.ui.WoButtonOperateActivity
import com.valvodor.device.impl.button.utils.WoButtonDataUtils
import com.valvodor.device.impl.button.viewmodel.WoButtonSetActionViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.scenepro.utlis.SceneProTools

abstract class WoButtonSetActionActivity<VB : ViewBinding> : WoButtonOperateActivity<VB>() {

  protected var index = 0
  protected lateinit var targetMac: String

  /**
   * Lazy, so the device is looked up on first access and targetMac must already be assigned;
   * onInit sets it before reading this for the title. A missing extra leaves targetMac as an empty
   * string.
   */
  protected val targetDevice: PhysicalDevice by lazy { DeviceUtil.getPhysicalDevice(targetMac) }

  protected val loading: LoadingWindow by lazy { TipUtil.loadingDialog(this) }

  protected val viewModel: WoButtonSetActionViewModel by viewModels()

  override fun onInit() {
    super.onInit()
    index = intent.getIntExtra(WoButtonDataUtils.INDEX_KEY, 0)
    targetMac = intent.getStringExtra("TARGET_MAC") ?: ""
    setPageTitle(targetDevice.displayName)

    val buttonImageView = getButtonImageView()
    val buttonTextView = getButtonTextView()

    val isScenePro = SceneProTools.isScenePro()
    // Only index 0 gets the first-key visuals; any other value, such as 1 or 7, takes the
    // second-key branch.
    if (index == 0) {
      buttonImageView.setImageResource(
          if (isScenePro && isShowScenePro()) R.mipmap.icon_remote_scene_first else R.mipmap.wobutton_up_image)
      buttonTextView.setText(getString(
          if (isScenePro && isShowScenePro()) R.string.wobutton_set_action_0_title else R.string.wobutton_set_action_0))
    } else {
      buttonImageView.setImageResource(
          if (isScenePro && isShowScenePro()) R.mipmap.icon_remote_scene_second else R.mipmap.wobutton_down_image)
      buttonTextView.setText(getString(
          if (isScenePro && isShowScenePro()) R.string.wobutton_set_action_1_title else R.string.wobutton_set_action_1))
    }
  }

  /**
   * The default of false keeps the standard up/down image and text even when scene pro is active.
   */
  protected open fun isShowScenePro(): Boolean {
    return false
  }

  /**
   * Override both view lookups when the subclass layout does not use these ids.
   */
  protected open fun getButtonTextView(): TextView {
    return findViewById(R.id.tvButtonText)
  }

  protected open fun getButtonImageView(): ImageView {
    return findViewById(R.id.ivButtonImage)
  }

  /**
   * The visible title is set from the device name in onInit instead of from this resource id.
   */
  @StringRes
  override fun pageTitle(): Int {
    return 0
  }
}
