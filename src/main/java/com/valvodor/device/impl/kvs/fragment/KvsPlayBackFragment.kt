/*
 * Drives three menu entries for the currently selected camera: SD-card playback, cloud playback
 * and the local album. It dims or enables them from camera status and privacy mode. setup wires
 * the click handlers, applies privacy dimming when the shared status is 3 and subscribes to two
 * LiveDataBus channels whose events call updateMenuView or setMenuStatus. onResume calls
 * initPayStatus, which builds cameraDevice and labels the cloud entry from the contract status,
 * and the cloud click handler reads that field. The selected camera id and its status are shared
 * through TyCamManager rather than held here.
 */
package com.valvodor.device.impl.kvs.fragment

import android.app.Activity
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.kotlin.onClick
import com.valvodor.common.CommonApp
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.FragmentCamPlaybackBinding
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.device.WoCameraDevice
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.kvs.dto.device.ContractItem
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.protocol.DeviceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KvsPlayBackFragment() : BaseFragment<FragmentCamPlaybackBinding>() {

  /**
   * Set only by initPayStatus, so it stays null until a device is found for the selected camera
   * id.
   */
  private var cameraDevice: WoCameraDevice? = null

  override fun setup() {
    binding.mtvSDPart.onClick {
      if (ShareCamUtil.checkClickTip()) {
        return@onClick
      }
      // Before the SD playback page opens, the live KVS stream for the selected camera is stopped
      // and the play status is flagged as an SD entry.
      KvsCamUtils.kvsStartOrStop(TyCamManager.getCurSelectCamId(), false)
      val kvsManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
      kvsManager.stopPlay()
      kvsManager.curKvsPlayStatus.isSdEnter = true
      TyCamManager.changeFourCamSelect = true
      // At quality 2 the definition is first set to "0", with 400 ms and 150 ms pauses around it,
      // before navigating; any other quality navigates at once.
      if (ShareCamUtil.getCamQuality(TyCamManager.getCurSelectCamId()) == 2) {
        //先切换清晰度再跳转
        MainScope().launch(Dispatchers.Main) {
          delay(400)
          KvsCamUtils.setDefinitionLevel(TyCamManager.getCurSelectCamId(), "0")
          delay(150)
          // After the delays the fragment may no longer have an Activity context, and the as? cast
          // then ends the coroutine without navigating.
          val hostActivity = context as? Activity ?: return@launch
          ARouterUtil.navigation(hostActivity, "/device/deviceKvsSdPlayBack",
              "deviceMac", DeviceController.revivificationMac(TyCamManager.getCurSelectCamId()))
        }
      } else {
        ARouterUtil.navigation(context as Activity, "/device/deviceKvsSdPlayBack",
            "deviceMac", DeviceController.revivificationMac(TyCamManager.getCurSelectCamId()))
      }
    }

    binding.mtvCloudPart.onClick {
      if (!NetUtils.isNetworkAvailable(CommonApp.getInstance())) {
        TipUtil.showToast(CommonApp.getInstance(), R.string.kpad_network_error)
      }else {
        if (ShareCamUtil.checkClickTip()) {
          return@onClick
        }
        // Cloud playback opens unless the user is at least owner and the status is "WaitOrder" or
        // empty. A null cameraDevice fails both string tests, so it also navigates. Example: an
        // owner with "Normal" navigates, while an owner with "WaitOrder" gets the order page.
        if (!(cameraDevice?.camContractStatus == "WaitOrder" || cameraDevice?.camContractStatus == "") ||
            !FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
          ARouterUtil.navigation(context as Activity, "/device/deviceKvsCloudPlayBack",
              "deviceMac", TyCamManager.getCurSelectCamId())
        } else {
          cameraDevice?.cloudStorageOrderPage(requireActivity())
        }
      }
    }

    binding.mtvAlbumPart.onClick {
      if (ShareCamUtil.checkClickTip(3)) {
        return@onClick
      }
      // Navigation is skipped when the storage permission check returns false.
      if (!ShareCamUtil.checkStoragePermission(requireActivity())) {
        return@onClick
      }
      val curCamDeviceId = TyCamManager.getCurSelectCamId()
      ARouterUtil.navigation(context as Activity, "/device/deviceCameraAlbum",
          "curCameraId", curCamDeviceId)
      TyCamManager.changeFourCamSelect = true
    }
    if (TyCamManager.curCamStatus == 3) {
      updatePrivateView(true)
    }
    initLiveData()
  }

  override fun onResume() {
    super.onResume()
    initPayStatus()
  }

  /**
   * Channel "LIVEDATA_CAM_UPDATE" types 4 and 5 carry a Boolean status, and type 12 carries an Int
   * status that applies only when the event's cameraId matches the selected camera. Channel
   * "LIVEDATA_CAM_DATA" type 16 carries a camera id in status, and a match sets menu status 1.
   */
  fun initLiveData() {
    // Bound to the fragment's view lifecycle, so the pair is removed when the view is destroyed.
    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java)
        .observe(viewLifecycleOwner) { camUpdateType: CamUpdateType ->
          when (camUpdateType.updateType) {
            4 -> {
              val isPrivateMode = camUpdateType.status as Boolean
              updateMenuView(isPrivateMode)
            }
            5 -> {
              val isPrivateMode = camUpdateType.status as Boolean
              updateMenuView(isPrivateMode)
            }
            12 -> {
              val cameraId = camUpdateType.cameraId
              if (ShareCamUtil.macContrast(TyCamManager.getCurSelectCamId(), cameraId)) {
                val camStatus = camUpdateType.status as Int
                setMenuStatus(camStatus)
              }
            }
            else -> {
            }
          }
        }
    LiveDataBus.get().with("LIVEDATA_CAM_DATA", CamUpdateType::class.java)
        .observe(viewLifecycleOwner) { camUpdateType: CamUpdateType ->
          when (camUpdateType.updateType) {
            16 -> if (ShareCamUtil.macContrast(TyCamManager.getCurSelectCamId(), camUpdateType.status as String)) {
              setMenuStatus(1)
            }
            else -> {
            }
          }
        }
  }

  private fun setMenuStatus(camStatus: Int) {
    // SD stays clickable for every status except 0, 1 and 6. Privacy mode only changes its alpha,
    // so status 2 with privacy on leaves it enabled but at 0.4.
    val enableSD = camStatus != 0 &&
        camStatus != 1 && camStatus != 6
    val ty = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
    val isPrivateMode =
        ty?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE) ?: false
    val finalEnableSD = enableSD && !isPrivateMode
    binding.mtvSDPart.isEnabled = enableSD
    binding.mtvSDPart.alpha = if (finalEnableSD) 1f else 0.4f

    // Only status 2 re-enables cloud; other statuses leave its state as it was.
    if (camStatus == 2) {
      binding.mtvCloudPart.isEnabled = true
      binding.mtvCloudPart.alpha = 1f
    }
    var isPlaying = false
    // Reads the shared TyCamManager.curCamStatus, not the camStatus argument.
    if (TyCamManager.curCamStatus == 1 || TyCamManager.curCamStatus == 2) {
      isPlaying = true
    }
    binding.mtvAlbumPart.alpha = if (isPlaying) 0.4f else 1f
  }

  private fun updateMenuView(isPrivateMode: Boolean) {
    // curCamStatus 1 or 2 dims all three entries regardless of the argument.
    var result = isPrivateMode
    if (TyCamManager.curCamStatus == 1 || TyCamManager.curCamStatus == 2) {
      result = true
    }

    val ty = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
    val wifiPrivacyMode =
        ty?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE) ?: false
    // Device privacy dims only SD and cloud. Example: isPrivateMode false, curCamStatus 0 and
    // device privacy true give SD and cloud 0.4, album 1.
    val dimmed = result || wifiPrivacyMode

    binding.mtvSDPart.alpha = if (dimmed) 0.4f else 1f
    binding.mtvCloudPart.alpha = if (dimmed) 0.4f else 1f
    binding.mtvAlbumPart.alpha = if (result) 0.4f else 1f
  }

  /**
   * With isSetAlpha false nothing changes; otherwise the album entry is always reset to full
   * opacity.
   */
  fun updatePrivateView(isPrivateMode: Boolean, isSetAlpha: Boolean = true) {
    if (isSetAlpha) {
      binding.mtvSDPart.alpha = if (isPrivateMode) 0.4f else 1f
      binding.mtvCloudPart.alpha = if (!isPrivateMode) 1f else 0.4f
      binding.mtvAlbumPart.alpha = 1f
    }
  }

  fun initPayStatus() {
    // With no device for the selected id, cameraDevice keeps its previous value.
    val curDevice = DeviceUtil.getDevice(TyCamManager.getCurSelectCamId())
        ?: return
    val device = curDevice as PhysicalDevice
    cameraDevice = WoCameraDevice(device)
    // The cached status labels the entry right away, and the query result relabels it when it
    // arrives.
    updateCloudPart(cameraDevice!!.camContractStatus)
    // Observed with the Activity as lifecycle owner, so updates keep arriving after this
    // fragment's view is gone while the Activity lives.
    KvsCamManager.queryUserContract(device.devType, device.uniqueId()).observe(requireActivity()
    ) { item: ContractItem? ->
      if (item != null) {
        updateCloudPart(item.status)
        // The received status is written back to the device meta under "camContractStatus".
        device.setMeta("camContractStatus", item.status)
        KvsCamUtils.showCloudPayTip(activity, item)
      }
    }
  }

  private fun updateCloudPart(payStatus: String?) {
    // For users below owner the cloud label is left untouched.
    if (!FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
      return
    }
    // A null or empty status shows the unsubscribed label, and a status not matched below leaves
    // the label unchanged.
    if (!TextUtils.isEmpty(payStatus)) {
      when (payStatus) {
        "Pause" -> {
          binding.mtvCloudPart.setRightText(R.string.pay_paused)
          // Colours are applied only while attached, since requireActivity would throw otherwise;
          // "WaitOrder" sets the text without changing its colour.
          if (isAdded && activity != null) {
            binding.mtvCloudPart.rightTextView.setTextColor(ActivityCompat.getColor(requireActivity(), R.color.color_ff8f1f))
          }
        }
        "Normal", "Cancel" -> {
          binding.mtvCloudPart.setRightText(R.string.pay_subscribed)
          if (isAdded && activity != null) {
            binding.mtvCloudPart.rightTextView.setTextColor(ActivityCompat.getColor(requireActivity(), R.color.default_blue_light))
          }
        }
        "Finish" -> {
          binding.mtvCloudPart.setRightText(R.string.pay_expired)
          if (isAdded && activity != null) {
            binding.mtvCloudPart.rightTextView.setTextColor(ActivityCompat.getColor(requireActivity(), R.color.color_ff8f1f))
          }
        }
        "WaitOrder" -> binding.mtvCloudPart.setRightText(R.string.pay_unsubscribe)
      }
    } else {
      binding.mtvCloudPart.setRightText(R.string.pay_unsubscribe)
    }
  }
}
