/*
 * Runs the guided flow for adding a plug over Bluetooth: a short series of instruction pages, then
 * a scan for a device in pairing mode, then a hand-off to Wi-Fi setup. The step pages live in
 * stepMap, keyed by the values of stepList. refrshStepView swaps the page that is showing by
 * hiding curStep's view and showing nextStep's view. The "next" button and the back key move
 * curStep forward or back along stepList. At the scan step, the inherited scan and countdown run
 * until onDeviceFounded or countDownOut ends them. A found device is kept in device so that
 * enterWifiConfig and onBackPressed can read its MAC.
 */
package com.valvodor.device.impl.plugmini.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBar
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddPtwoBinding
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.impl.plugmini.utils.PTwoConstant
import com.valvodor.device.protocol.DeviceUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Route(path = RoutePath.devicePlugMiniAdd)
open class AddPlugMiniActivity : AddDeviceScanActivity<ActivityAddPtwoBinding>() {

  private val TAG = AddPlugMiniActivity::class.simpleName
  /**
   * Set only in onDeviceFounded. It stays null until a device in pairing mode has been found.
   */
  private var device: IDevice? = null // 扫描到的目标设备
  private lateinit var deviceType: String
  private val stepList = PTwoConstant.stepList
  /**
   * Maps each step value to its page's root view. Only the first two stepList values get an entry.
   */
  private val stepMap: HashMap<Int, View> = HashMap()
  /**
   * curStep and nextStep both start at the first step. The first refrshStepView call therefore
   * hides and then shows the same page, so that page ends up visible.
   */
  private var curStep = stepList[0]
  private var nextStep = stepList[0]

  override fun setup() {
    ActivityListManager.addDestoryActivity(this, TAG!!)
    val layout = binding.appbar
    val context: Context = this
    val titleView = initTitle()
    layout.setCenterView(titleView)
    val backButton = QMUIAlphaImageButton(context)
    val backParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40))
    backParams.addRule(RelativeLayout.CENTER_VERTICAL)
    backButton.layoutParams = backParams
    backButton.setImageResource(R.mipmap.common_back_black)
    backButton.setOnClickListener { onBackPressed() }
    backButton.setPadding(
      dp2px(context, 8),
      dp2px(context, 8),
      dp2px(context, 8),
      dp2px(context, 8)
    )
    layout.addLeftView(backButton, R.id.left_back_icon)
    val rightText = QMUIAlphaTextView(context)
    rightText.setTextColor(ContextCompat.getColor(context, R.color.cc4))
    rightText.text = ""
    rightText.visibility = View.GONE
    rightText.setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
    rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    val rightParams = RelativeLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )
    rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
    rightText.gravity = Gravity.CENTER_VERTICAL
    rightText.setOnClickListener { }
    layout.addRightView(rightText, R.id.top_bar_right_text, rightParams)
    try {
      layout.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
      QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
    } catch (e: Exception) {
      e.printStackTrace()
    }
    QMUIStatusBarHelper.setStatusBarLightMode(this)
    QMUITopBarWrapper(backButton, titleView, rightText, layout).leftImageView.setOnClickListener { onBackPressed() }
    // Throws if the intent has no extras or if "ADD_TYPE" is not a String.
    deviceType = intent.extras!!.get("ADD_TYPE") as String
    // initStepLayout has to run before refrshStepView, because refrshStepView uses !! on stepMap
    // lookups.
    initStepLayout()
    refrshStepView()
    initLinstener()
    if (deviceType == DeviceType.WoPlugJP.code) {
      binding.ptwoStep1.step1Icon.setImageResource(R.mipmap.ptwo_add_jp_bg)
    }
  }

  /**
   * The inherited scanning flow receives the two plug types returned here.
   */
  override fun getDeviceTypes(): Array<DeviceType> {
    return arrayOf(DeviceType.WoPlugUS, DeviceType.WoPlugJP)
  }

  private fun initTitle(): TextView {
    val textView = TextView(this)
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
    textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    textView.text = getString(R.string.ptwo_add_vigilant_title)
    textView.visibility = View.VISIBLE
    // The width cap of 60% of the screen, together with a single line and an end ellipsis, keeps a
    // long title from pushing into the back button or the right-hand view.
    textView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
    textView.ellipsize = TextUtils.TruncateAt.END
    textView.maxLines = 1
    textView.setTextColor(
      ContextCompat.getColor(
        this,
        R.color.cc4
      )
    )
    return textView
  }

  private fun initLinstener() {

    binding.nextLayout.onClick {
      // At step 2 the button starts the scan instead of advancing. It shows progress and stays
      // disabled until countDownOut or enterWifiConfig enables it again.
      if (curStep == 2) {
        binding.progressBar.visibility = View.VISIBLE
        binding.nextLayout.isEnabled = false
        scanDevice()
        countDown()
      } else {
        nextStep = stepList[stepList.indexOf(curStep) + 1]
        refrshStepView()
      }
    }
  }

  /**
   * Called when the countdown expires with no device found. It resets the button so the user can
   * scan again.
   */
  override fun countDownOut() {
    TipUtil.showToast(this, resIdToString(R.string.error_try_again))
    binding.progressBar.visibility = View.GONE
    binding.nextLayout.isEnabled = true
  }

  private fun refrshStepView() {
    stepMap[curStep]!!.visibility = View.GONE
    stepMap[nextStep]!!.visibility = View.VISIBLE
    curStep = nextStep;
    // Reaches the title by position: the appbar's first child is cast to QMUITopBar, and that
    // bar's first child is cast to TextView.
    val v: View = binding.appbar.getChildAt(0)
    val v1 = (v as QMUITopBar).getChildAt(0)
    (v1 as TextView).setText(
      if (curStep == 1) R.string.ptwo_add_vigilant_title else
        R.string.ptwo_add
    )
  }

  private fun initStepLayout() {
    stepMap.put(stepList[0], binding.ptwoStep0.root)
    stepMap.put(stepList[1], binding.ptwoStep1.root)
  }

  override fun onDeviceFounded(device: IDevice) {
    // Devices that are not in pairing mode are skipped, and scanning goes on.
    if (!device.getRunBoolValue(RunDataType.WO_PAIR_MODE)) return
    Logger.e("$TAG,deviceName = ${device.devName}")
    stopScan()
    // Cancelling the countdown job keeps countDownOut from showing a failure toast after a device
    // has been found.
    job?.cancel()
    this.device = device
    // The next stage is started through sendBaseInfo, passing the device that was just stored.
    sendBaseInfo(device)
  }

  override fun enterWifiConfig() {
    super.enterWifiConfig()
    binding.progressBar.visibility = View.GONE
    binding.nextLayout.isEnabled = true
    // If the device is already added, the user stays on this screen with the button enabled again,
    // and no Wi-Fi setup is opened.
    if (DeviceUtil.checkDeviceAdded(this, device!!.uniqueId())) {
      return
    }
    // Drops the BLE link to the device's MAC, which revivificationMac derives from uniqueId. This
    // runs in a separate coroutine, so it is not ordered with the navigation below.
    MainScope().launch {
      val mac = DeviceController.revivificationMac(device!!.uniqueId())
      IBleManager.getInstance().disconnect(mac)
    }
    ARouterUtil.navigation(
      this,
      "/device/deviceSetStripWifi"
    ) {
      val mac = DeviceController.revivificationMac(device!!.uniqueId())
      it.extras.putString("deviceMac", mac)
      // ssIdNameList is an inherited list of network names that is passed on to the Wi-Fi setup
      // page.
      it.extras.putStringArrayList("wifiListData", ssIdNameList)
    }
  }

  override fun onBackPressed() {
    // At step 1, back leaves the screen and first drops any BLE link to a found device. At any
    // other step, back returns to the previous page.
    if (curStep == 1) {
      device?.let {
        MainScope().launch {
          val mac = DeviceController.revivificationMac(device!!.uniqueId())
          IBleManager.getInstance().disconnect(mac)
        }
      }
      super.onBackPressed()
    } else {
      nextStep = stepList[stepList.indexOf(curStep) - 1]
      refrshStepView()
    }
  }
}
