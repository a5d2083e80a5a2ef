/*
 * Gathers helpers for the camera screens: view animations and picture sizing, a recording timer,
 * per-user and per-camera preference values, permission and event-bus housekeeping, and calls into
 * the Tuya home and IPC SDKs and the KVS manager. Most lookups first pass a camera id through
 * DeviceController.simplifyMac, with false for the form used as SDK cache keys and preference
 * keys, and fall back to the other form when a repository lookup misses. oscWakeUp serialises wake
 * decisions on its lock and sends each device either to isOsc2kNeedWakeUp and Osc2kWakeUpAction or
 * to isOscWakeUp. subCamDataBus and unSubCamDataBus share TyCamManager.curRunDataCameraId, so ids
 * recorded by the first are released by the second.
 */
package com.valvodor.device.impl.camshare.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.gson
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.util.FirmwareUpgradeMessageUtil
import com.valvodor.devicemodel.ota.dto.OTAInfo
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camshare.bean.CamIdFourBean
import com.valvodor.device.impl.camshare.device.Osc2kWakeUpAction
import com.valvodor.device.impl.camshare.device.WoCameraDevice
import com.valvodor.device.impl.camshare.dialog.GateWayTipDialog
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.remote.tool.SPUtils
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.event.DeviceDataBus
import com.valvodor.device.protocol.event.DeviceObserver
import com.valvodor.device.repo.DeviceRepo
import com.tuya.ota.R
import com.tuya.sdk.core.PluginManager
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.api.ITYCameraMessage
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.interior.api.ITuyaDevicePlugin
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean
import com.tuya.smart.sdk.bean.DeviceBean

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import pub.devrel.easypermissions.EasyPermissions

/**
 * 常用方法工具类
 */
object ShareCamUtil {

    /**
     * Holds the one running recording-timer coroutine so setVideoTime can cancel the previous
     * counter before starting a new one; it is null until the first call.
     */
    private var videoTimeJob: Job? = null

    val TAG = ShareCamUtil::class.java.simpleName

    /**
     * Monitor taken by isOscWakeUp; when that method is reached through oscWakeUp the thread
     * already holds lock, so the two monitors nest in the order lock, then wakeLock.
     */
    private val wakeLock: Any = Any()

    /**
     * Monitor taken by oscWakeUp so that only one thread at a time checks the device state and
     * sends a wake-up.
     */
    private val lock: Any = Any()


    /**通知图库更新  */
    fun refreshAlbum(context: Context, file: File) {
        // insertImage adds the file to the media store as a new image; a missing file only prints
        // the stack trace, and the scan broadcast below is still sent.
        try {
            MediaStore.Images.Media.insertImage(
                context.contentResolver, file.absolutePath, file.name, null
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        // 最后通知图库更新
        context.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)
            )
        )
    }

    /**获取屏幕尺寸*/
    fun getScreenSize(context: Context): Point {
        val size = Point()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getSize(size)
        return size
    }


    /**获取相机里面的所有照片*/
    fun getCameraImageList(cameraId: String): List<String> {
        val list = ArrayList<String>()
        // Pictures are kept per camera under tyCamPicPath/cameraId; listFiles returns null when
        // that folder is absent, so such a camera yields an empty list, and entries keep whatever
        // order listFiles gives.
        val file = File("${CamConstants.tyCamPicPath}/${cameraId}")
        file.listFiles()?.forEach {
           if (checkIsImageFile(it.path)) {
               list.add(it.path)
           }
        }

        return list
    }


    //检查扩展名，得到图片格式的文件
    private fun checkIsImageFile(fName: String): Boolean {
        // Takes the text after the last dot, lowercased; e.g. 'photo.JPG' gives 'jpg' and passes,
        // while a name with no dot has lastIndexOf -1, so the whole name is compared and rejected.
        val fileEnd =
            fName.substring(fName.lastIndexOf(".") + 1, fName.length).lowercase(Locale.getDefault())
        return when (fileEnd) {
            "jpg", "png", "jpeg" -> {
                true
            }
            else -> {
                false
            }
        }

    }

    /**底部view的In动画*/
    fun startBottomInAnim(animView: View, onEnd: (()->Unit)?) {
        // Returns early when the view is already visible so repeated calls do not restart the
        // slide-in; visibility is set before the animation starts.
        if (animView.visibility == View.VISIBLE) {
            return
        }
        animView.visibility = View.VISIBLE
        val animation: Animation = AnimationUtils.loadAnimation(animView.context, R.anim.push_bottom_in)
        // 动画执行完毕后View是否停在动画结束的位置上，false表示返回初始位置
        animation.fillAfter = false
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // onEnd runs only after the slide-in finishes, so callers can chain work after the
                // view is in place.
                onEnd?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        animView.startAnimation(animation)
    }

    /**底部view的Out动画*/
    fun startBottomOutAnim(animView: View, onEnd: (()->Unit)? = null) {
        // Views that are already hidden are left alone; the view is set to GONE before the
        // slide-out starts, and onEnd runs when the animation ends.
        if (animView.visibility != View.VISIBLE) {
            return
        }
        animView.visibility = View.GONE
        val animation: Animation = AnimationUtils.loadAnimation(animView.context, R.anim.push_bottom_out)
        // 动画执行完毕后View是否停在动画结束的位置上，false表示返回初始位置
        animation.fillAfter = false
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                onEnd?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        animView.startAnimation(animation)
    }

    /**顶部view的In动画*/
    fun startTopInAnim(animView: View) {
        // Same guard as startBottomInAnim, but with no completion callback, and the animation
        // resource comes from the other R class.
        if (animView.visibility == View.VISIBLE) {
            return
        }
        animView.visibility = View.VISIBLE
        val animation: Animation = AnimationUtils.loadAnimation(animView.context, cn.valvodor.milebex.R.anim.popup_top_in)
        // 动画执行完毕后View是否停在动画结束的位置上，false表示返回初始位置
        animation.fillAfter = false
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        animView.startAnimation(animation)
    }

    /**顶部view的Out动画*/
    fun startTopOutAnim(animView: View) {
        if (animView.visibility != View.VISIBLE) {
            return
        }
        // INVISIBLE rather than GONE, so the view keeps its layout space after hiding.
        animView.visibility = View.INVISIBLE
        val animation: Animation = AnimationUtils.loadAnimation(animView.context, cn.valvodor.milebex.R.anim.popup_bottom_out)
        // 动画执行完毕后View是否停在动画结束的位置上，false表示返回初始位置
        animation.fillAfter = false
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        animView.startAnimation(animation)
    }

    /**viewGroup的alpha out效果*/
    fun startAlphaOutAnim(animView: View) {
        if (animView.visibility != View.VISIBLE) {
            return
        }
        animView.visibility = View.GONE
        val animation: Animation = AnimationUtils.loadAnimation(animView.context, cn.valvodor.milebex.R.anim.dialog_alpha_out)
        // 动画执行完毕后View是否停在动画结束的位置上，false表示返回初始位置
        animation.fillAfter = true
        // The listener clears the animation at the end, removing the final transformation that
        // fillAfter would otherwise keep applied to the view.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                animView.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        animView.startAnimation(animation)
    }

    /**viewGroup的alpha in效果*/
    fun startAlphaIntAnim(animView: View) {
        if (animView.visibility == View.VISIBLE) {
            return
        }
        animView.visibility = View.VISIBLE
        val animation: Animation = AnimationUtils.loadAnimation(animView.context, cn.valvodor.milebex.R.anim.dialog_alpha_in)
        // 动画执行完毕后View是否停在动画结束的位置上，false表示返回初始位置
        animation.fillAfter = true
        // Unlike startAlphaOutAnim there is no listener, so with fillAfter true the final
        // transformation stays attached until the view's animation is cleared elsewhere.
        animView.startAnimation(animation)
    }

    //保存组合后的四路cameraId的数据
    fun saveCamFourList(camIdFourBean: CamIdFourBean) {
        // Stores the four-camera layout as Gson JSON under a key prefixed with the current user
        // id, so different accounts do not overwrite each other's layout.
        SPUtils.put(
            DeviceApp.instance,
            "${UserUtil.getUserId()}CAM_FOUR_LIST",
            gson.toJson(camIdFourBean)
        )
    }

    //获取未过滤的四宫格json数据
    fun getBaseFourList(): String {
        // Returns the raw JSON written by saveCamFourList, or an empty string when nothing was
        // saved for this user; getCamFourList does the parsing and filtering.
        return SPUtils.get(
            DeviceApp.instance,
            "${UserUtil.getUserId()}CAM_FOUR_LIST",
            "",
        ) as String
    }

    //过滤出四宫格数据包含的设备
    /**
     * 后台有更新的固件时提醒升级，确定后进入摄像头升级页
     */
    fun showForceOtaDialog(device: PhysicalDevice, otaInfo: OTAInfo, activity: Activity) {
        // Proceeds only when the target version is newer and the current version is non-zero; e.g.
        // cpuVersion 5 with targetCpuVersion 6 continues, while 6 with 6, or 0 with 6, returns.
        if (otaInfo.targetCpuVersion <= otaInfo.cpuVersion || otaInfo.cpuVersion == 0) return
        // FirmwareUpgradeMessageUtil also decides per device whether the dialog may appear;
        // confirming routes to the camera OTA page with the device's uniqueId passed as deviceMac.
        if (!FirmwareUpgradeMessageUtil.shouldShowUpgradeDialog(device)) return
        FirmwareUpgradeMessageUtil.createUpgradeDialog(activity, device) {
            ARouterUtil.navigation(activity, "/device/deviceCamOta", "deviceMac", device.uniqueId())
        }
    }

    /**
     * Parses the saved layout, keeps only entries whose deviceID still resolves to a device, and
     * sorts them by index; an empty string, or JSON that Gson maps to null, gives a default
     * CamIdFourBean. The filtered list lives only on the returned object and is not written back
     * to preferences.
     */
    fun getCamFourList(): CamIdFourBean {
        return getBaseFourList().let {
            if (TextUtils.isEmpty(it)) {
                CamIdFourBean()
            } else {
                gson.fromJson(it, CamIdFourBean::class.java) ?: CamIdFourBean()
            }
        }.run {
            val list = ArrayList<CamIdFourBean.CameraIDList>()
            this.cameraIDList.forEach {
                // Lookup order: the device registry, then the repository with the
                // simplifyMac(false) form, then with the default form; getCurDevice follows the
                // same order.
                var device = DeviceUtil.getDevice(it.deviceID)
                if (device == null) {
                    val simplifyMac = DeviceController.simplifyMac(it.deviceID, false)
                    device = DeviceRepo.loadOnePhysicalDevice(simplifyMac)
                    if (device == null) {
                        val simplifyMac1 = DeviceController.simplifyMac(it.deviceID)
                        device = DeviceRepo.loadOnePhysicalDevice(simplifyMac1)
                    }
                }

                if (device != null) {
                    list.add(it)
                }
            }

            this.cameraIDList = list.toMutableList()
            // sortBy is stable, so entries with equal index keep their stored order.
            if (this.cameraIDList.size > 1) {
                //重新分组排序
                this.cameraIDList.sortBy { it.index }
            }
            this
        }
    }

    /**设置录像时红点动画*/
    fun setVideoCircle(view: View?) {
        // Fades the dot from transparent to opaque over 800 ms and restarts without end, giving a
        // blink; with a null view the animation is built and started but attached to nothing.
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.run {
            duration = 800
            repeatCount = AlphaAnimation.INFINITE
            repeatMode = AlphaAnimation.RESTART
            view?.animation = this
            start()
        }
    }

    /**
     * Each call cancels the previous timer and counts again from 0, so only one counter updates a
     * label at a time. The coroutine belongs to the activity's lifecycleScope and ends when the
     * activity is destroyed.
     */
    fun setVideoTime(context: AppCompatActivity, tvVideoTime: TextView?, ivRedCircle: AppCompatImageView?) {
        setVideoCircle(ivRedCircle)
        var time = 0
        videoTimeJob?.cancel()
        videoTimeJob = context.lifecycleScope.launchWhenCreated {
            while (true) {
                // Whole minutes and seconds from the elapsed count, e.g. time 125 gives '02:05';
                // minutes do not wrap, so 3600 seconds shows '60:00'.
                val minute = String.format("%02d", time / 60)
                val second = String.format("%02d", time % 60)

                tvVideoTime?.text = "$minute:$second"
                time++

                delay(1000)
            }
        }
    }

    //检查点击是否与当前操作冲突
    fun checkClickTip(checkStatus: Int = 0): Boolean {
        // A status of 0, or one equal to checkStatus, is not a conflict and returns false; e.g.
        // checkStatus 2 while curCamStatus is 2 allows the click.
        if (TyCamManager.curCamStatus == 0 || TyCamManager.curCamStatus == checkStatus) {
            return false
        }

        // Every other status shows a tip and returns true: 1 and unknown values use
        // cam_stop_talk_tip, 2 and 4 use cam_stop_video_tip, and 3 uses cam_turn_off_privacy_tip.
        when (TyCamManager.curCamStatus) {
            1 -> {
                DeviceApp.instance.getString(cn.valvodor.milebex.R.string.cam_stop_talk_tip).showToast()
                return true
            }
            2 -> {
                DeviceApp.instance.getString(cn.valvodor.milebex.R.string.cam_stop_video_tip).showToast()
                return true
            }
            3 -> {
                DeviceApp.instance.getString(cn.valvodor.milebex.R.string.cam_turn_off_privacy_tip).showToast()
                return true
            }
            4 -> {
                DeviceApp.instance.getString(cn.valvodor.milebex.R.string.cam_stop_video_tip).showToast()
                return true
            }
            else -> {
                DeviceApp.instance.getString(cn.valvodor.milebex.R.string.cam_stop_talk_tip).showToast()
                return true
            }
        }
    }

    fun showNfcCamDialog(context: Context, title: String, onClick: (which: Int) -> Unit) {
        // Two items, on then off, so onClick receives position 0 for on and 1 for off; the sheet
        // is dismissed after each item click.
        val dataList: List<String> = listOf(DeviceApp.instance.getString(cn.valvodor.milebex.R.string.scene_action_on), DeviceApp.instance.getString(cn.valvodor.milebex.R.string.scene_action_off))
        QMUIBottomSheet.BottomListSheetBuilder(context, false).apply {
            setTitle(title)
            setAddCancelBtn(true)
            setNeedRightMark(false)
            setGravityCenter(true)
            setCancelText(DeviceApp.instance.getString(cn.valvodor.milebex.R.string.str_cancel))

            for (item in dataList) {
                addItem(item)
            }
        }.setOnSheetItemClickListener { sheet, itemView, position, tag ->
            onClick.invoke(position)
            sheet.dismiss()
        }.build().show()
    }


    fun checkStoragePermission(context: Activity): Boolean {
        // API 33 and above asks for the media read permissions; older versions ask for read and
        // write external storage.
        val perms = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
            )
        } else {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        }
        if (!EasyPermissions.hasPermissions(
                context, *perms
            )) {
            // When any permission is missing, stopPlayCam is cleared before the request, and the
            // activity's permission result arrives with request code 101.
            TyCamManager.stopPlayCam = false
            CamConstants.requestStoragePermission(context, perms, 101)
            return false
        }

        return true
    }

    //移除所有的订阅，防止多次注册订阅的问题
    fun removeLiveData(owner: LifecycleOwner) {
        // Clears every observer this owner registered on each listed bus key, so coming back to a
        // screen does not stack duplicate observers; keys outside this list are untouched.
        arrayListOf(
            "LIVEDATA_CAM_UPDATE",
            "LIVEDATA_CAM_DATA",
            "LIVEDATA_CAM_PLAYBACK",
            "LIVEDATA_CAM_DP",
            "LIVEDATA_CAM_ALBUM",
            "LIVEDATA_CAM_EVENT",
            "LIVEDATA_CAM_CLOUD",
            "LIVEDATA_KVS_DATA",
            "LIVEDATA_KVS_CONTROL",
            "LIVEDATA_KVS_SD_PLAY",
        ).forEach {
            LiveDataBus.get().clearBusData(it, owner)
        }
    }

    //更新wo摄像头自定义业务的指令缓存
    @Suppress("UNCHECKED_CAST")
    fun updateCamCusCommand(cameraId: String, key: String, value: Any) {
        // The cached command map is updated only when one already exists; with no cached map the
        // key is dropped, and a cast failure or any other exception is printed and ignored.
        try {
            val cameraDevice = DeviceUtil.getDevice(cameraId)
            if (cameraDevice == null) return

            val commandDpValue =
                cameraDevice.getRunAnyValue(RunDataType.WO_CAM_CUS_COMMAND)
            if (commandDpValue != null) {
                // The unchecked cast expects a HashMap with String keys, the shape
                // getTyCusCommandDps stores.
                val commandDpMap = commandDpValue as HashMap<String, Any>
                commandDpMap[key] = value
                cameraDevice.setRunAnyValue(
                    RunDataType.WO_CAM_CUS_COMMAND,
                    commandDpMap
                )
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    //对摄像头进行唤醒操作
    fun startWakeCam(cameraId: String) {
        // Runs in a new MainScope, so the call returns at once and the wake request runs on the
        // main thread; a null doorbell service skips the wake.
        MainScope().launch {
            TuyaIPCSdk.getDoorbell()?.wirelessWake(cameraId)
        }
    }

    //获取deviceBean
    fun getDeviceBean(cameraId: String?): DeviceBean? {
        // Reads the device cache of the plugin service; the id is passed exactly as given, without
        // simplifyMac.
        return (PluginManager.service(ITuyaDevicePlugin::class.java) as ITuyaDevicePlugin).devListCacheManager.getDev(cameraId)
    }

    fun copyData(source: File, dest: File): Boolean {
        try {
            // Copies in 1 KB chunks; FileOutputStream creates or truncates dest, and use closes
            // both streams even when a read or write throws.
            val buffer = ByteArray(1024)
            FileInputStream(source).use { inputStream ->
                FileOutputStream(dest).use { outputStream ->
                    var i = 0
                    // read returns -1 at end of stream, which ends the loop; each positive count
                    // writes exactly that many bytes.
                    while (inputStream.read(buffer).also { i = it } > 0) {
                        outputStream.write(buffer, 0, i)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Only IOException, including FileNotFoundException, is caught and turned into false;
            // bytes already written to dest stay there.
            return false
        }
        return true
    }

    /**是否Osc休眠唤醒*/
    fun isOscWakeUp(curDevice: IDevice?) {
        synchronized(wakeLock) {
            // Only WoBatteryCam devices are handled; the Wi-Fi wake is sent when dp 149, read as a
            // Boolean into isDormancyOscWork, is false or absent.
            if (curDevice != null && curDevice.devType == DeviceType.WoBatteryCam.code) {
                val deviceBean =
                    TuyaHomeSdk.getDataInstance().getDeviceBean(curDevice.uniqueId())
                deviceBean?.let {
                    val dps = it.dps
                    val isDormancyOscWork = (dps["149"] ?: false) as Boolean
                    if (!isDormancyOscWork) {
                        Logger.d("Osc：休眠了，需要wifi唤醒")
                        //做wifi唤醒
                        TuyaIPCSdk.getDoorbell()?.wirelessWake(curDevice.uniqueId())
                    }
                }
            }
        }
    }

    /**查看osc2k是否需要被唤醒*/
    fun isOsc2kNeedWakeUp(curDevice: IDevice?): Boolean {
        // Returns true only for a WoOSC2 device in work mode 2, marked deep sleep in the inline
        // note, whose dp 149 is false or absent; the caller then sends the wake command itself. A
        // missing device bean or mode value returns false.
        if (curDevice == null || curDevice.devType != DeviceType.WoOSC2.code) {
            return false
        }

        val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(curDevice.uniqueId())
        deviceBean?.let {
            val dps = it.dps
            val idModel = dps["189"]
            Logger.d("Osc2k：当前工作模式:$idModel")
            if (idModel != null) {
                // The mode arrives as a string, e.g. "2" becomes 2 and takes the deep-sleep
                // branch; in every other mode a sleeping camera gets the Wi-Fi wake here and false
                // is still returned.
                if ((idModel as String).toInt() == 2) {//深度睡眠模式
                    val isDormancyOscWork = (dps["149"] ?: false) as Boolean
                    Logger.d("Osc2k：深度睡眠模式-是否已经被唤醒=$isDormancyOscWork")
                    return !isDormancyOscWork
                } else {//其他模式直接做wifi唤醒
                    val isDormancyOscWork = dps["149"] ?: false
                    if (!(isDormancyOscWork as Boolean)){
                        Logger.d("Osc2k：其他模式下，进行唤醒")
                        TuyaIPCSdk.getDoorbell()?.wirelessWake(curDevice.uniqueId())
                    }
                }
            }
        }

        return false
    }

    fun showBindHubTip(activity: Activity, device: PhysicalDevice): Boolean {
        // Only managers or higher roles reach the tip; any lower role returns false at once.
        var isMemberUser = FamilyManager.isAtLeastRole(FamilyRole.MANAGER)
        if (!isMemberUser) {//必须是管理员或者家庭创建者才操作
            return false
        }

        var hasShow = false
        //是否有网关设备
        var defaultGatewayBeans: MutableList<PhysicalDevice> = arrayListOf()
        val curMac = DeviceController.simplifyMac(device.deviceMac)
        // A non-empty hubBindMac meta value means the camera is already bound to a hub, so no tip
        // is shown.
        val gateWayMac = device.getMeta("hubBindMac", "")?:""
        if (!TextUtils.isEmpty(gateWayMac)) {//不为空，就是绑定过使用云端唤醒了，所以不需要处理这个流程
            return hasShow
        }

        // Collects every IoT-connected hub in the family that lists this camera among its
        // sub-devices, comparing simplified MACs; a hub that matches twice is added twice, which
        // only matters for the non-empty check.
        DeviceRepo.loadPhysicalsInFamily(*DeviceType.hubType()).filter {
            it.iotConnected
        }.forEach { subDevice ->
            subDevice.subDevices.forEach {
                val simplifyMac = DeviceController.simplifyMac(it.uniqueId())
                if (simplifyMac == curMac) {
                    defaultGatewayBeans.add(subDevice)
                }
            }
        }

        if (defaultGatewayBeans.isNotEmpty()) {
            // The preference flag per camera suppresses the dialog once set; this method only
            // reads it, and it returns true only when it showed the dialog itself.
            val key = "GateWayTip:${DeviceController.simplifyMac(device.uniqueId())}"
            //绑定过了就不弹了
            if (SpAccessor.getBool(key, false)){
                return hasShow
            }else{
                GateWayTipDialog(activity, device).show {
                }
                hasShow = true
            }
        }

        return hasShow
    }

    /**进行Osc的休眠唤醒*/
    fun oscWakeUp(curDevice: IDevice?) {
        // WoOSC2 devices go through the deep-sleep check and the wake action; every other non-null
        // device goes to isOscWakeUp, which acts only on WoBatteryCam.
        synchronized(lock) {
            if (curDevice != null) {
                if (curDevice.devType == DeviceType.WoOSC2.code) {
                    Logger.d("Osc2k：唤醒逻辑开始")
                    if (isOsc2kNeedWakeUp(curDevice)) {
                        val osc2k = WoCameraDevice(curDevice as PhysicalDevice)
                        val bleUuid = (curDevice as PhysicalDevice).getRunStringValue(
                            RunDataType.WO_CAM_BLE_MAC, ""
                        )
                        // The BLE companion is found through the stored BLE MAC run value; if the
                        // phone has scanned it the command goes over BLE, otherwise over MQTT, and
                        // a missing companion counts as not scanned.
                        val bleDevice = DeviceUtil.getDevice(bleUuid)
                        var isBle = bleDevice?.bleScanned
                        Logger.d("Osc2k：是否手机蓝牙扫描到:$isBle")
                        val cmdConnectType = if (isBle == true) CmdConnectType.CMD_BLE else CmdConnectType.CMD_MQTT
                        // The device must provide an Osc2kWakeUpAction, as the non-null assertion
                        // throws otherwise.
                        val oscWakeUpAction = osc2k.getAction(Osc2kWakeUpAction::class.java)!!
                        oscWakeUpAction.invoke(cmdConnectType) { errorCode, errorMsg ->
                            //唤醒结果返回，因为执行后会收到dps的改变，不需要特殊处理
                            Logger.d("Osc2k：唤醒结果返回 errorCode=$errorCode errorMsg=$errorMsg")
                        }
                    }
                } else {
                    isOscWakeUp(curDevice)
                }
            }
        }
    }

    //直接发送请求，让固件端上报下当前所有的
    fun updateTyDp(device: IDevice?) {
        // Only WoOSC2 devices are asked to re-report; the payload is the JSON {"updateDp":1},
        // turned into UTF-8 bytes and then hex, and published as dp 238.
        if (device != null && device.devType == DeviceType.WoOSC2.code){
            Logger.d("Osc2k：主动请求固件端上报dp点")
            //可能这回拿到的dps点不完整，因为一些设置值存在改变，但是涂鸦端存在默认值，比如说灯效时间
            //这种情况就需要让固件端去配合，固件立刻进行上报
            if (TyCamManager.curTyDevice == null){
                // The selected camera id is set only when TyCamManager has no current device; an
                // existing selection is left as it is.
                TyCamManager.curSelectCamId = device.uniqueId()
            }

            val commandDps = hashMapOf<String, Any>("updateDp" to 1)
            val jsonValue = gson.toJson(commandDps)
            val byteArrayToSend = jsonValue.toByteArray()
            val hexString = HexUtil.bytesToHex(byteArrayToSend)
            TyCamManager.publishCommand("238", hexString, null)
        }
    }

    /**
     * 涂鸦摄像头--获取SD卡状态
     * true 在线
     * false 离线
     *
     * dps[110] 为5时返回false
     * */
    fun getTySdStatus(curCameraId: String): Boolean {
        // Looks up the cache with the simplifyMac(false) form; a missing bean gives false,
        // otherwise only dp 110 equal to 5 gives false.
        val deviceBean =
            TuyaHomeSdk.getDataInstance().getDeviceBean(DeviceController.simplifyMac(curCameraId, false))
        deviceBean?.apply {
            val value = deviceBean.dps["110"] as Int
            return value != 5
        }
        return false
    }

    /**
     * Reads dps from the SDK cache; when they are null and reTry is true it waits 2.5 s and tries
     * exactly once more, so a call can take about 2.5 s and still return null.
     */
    suspend fun getTyAllDps(cameraId: String?, reTry: Boolean = true): Map<String, Any>? {
        val simplifyMac = DeviceController.simplifyMac(cameraId.orEmpty(), false)
        val deviceBean =
            TuyaHomeSdk.getDataInstance().getDeviceBean(simplifyMac)
        var result = deviceBean?.dps
        Logger.d(TAG, "涂鸦获取dps= $result--cameraId=$simplifyMac")
        if (result == null) {
            if (reTry) {
                delay(2500)
                result = getTyAllDps(simplifyMac, false)
            }
        }

        return result
    }

    //获取当前设备的云存储状态
    fun getTyCloudStatus(curCameraId: String, callback: ((String) -> Unit)? = null) {
        // If the cloud service or its camera object is null, nothing is queried and the callback
        // is never invoked; otherwise results reach the caller through TyCloudStatusCallback.
        TuyaIPCSdk.getCloud()?.createCloudCamera()
            ?.queryCloudServiceStatus(curCameraId, TyCloudStatusCallback(callback))
    }

    //根据屏幕尺寸适配摄像头画面比例
    fun padFullFit(activity: Activity, camView: View) {
        // Pixel size of the display; a width of 1100 to 1300 with a height of 1800 to 1950 takes
        // the first ratio set, any other size the second.
        val width = activity.resources.displayMetrics.widthPixels
        val height = activity.resources.displayMetrics.heightPixels

        if ((width in 1100..1300) && (height in 1800..1950)) {
            (camView.layoutParams as ConstraintLayout.LayoutParams)?.run {
                // width 0 is MATCH_CONSTRAINT and height -1 is MATCH_PARENT, so the dimension
                // ratio below decides the picture proportions.
                this.width = 0
                this.height = -1
                // On that screen size KVS cameras get 12:16 and all other cameras 211:300.
                if (DeviceType.kvsCameras.contains(TyCamManager.curSelectType)){
                    this.dimensionRatio = "h,12:16"
                }else{
                    this.dimensionRatio = "h,211:300"
                }
                camView.layoutParams = this
            }
        } else {
            (camView.layoutParams as ConstraintLayout.LayoutParams)?.run {
                this.width = 0
                this.height = -1
                // On other sizes the 5 MP KVS camera gets 10:16, the plain KVS camera 9:16 and
                // anything else 211:375.
                if (TyCamManager.curSelectType == DeviceType.WoCamKvs5mp.code){
                    this.dimensionRatio = "h,10:16"
                }else if (TyCamManager.curSelectType == DeviceType.WoCamKvs.code){
                    this.dimensionRatio = "h,9:16"
                }else{
                    this.dimensionRatio = "h,211:375"
                }
                // Four-camera mode overrides the type-based ratio with 211:375 on these sizes.
                if (TyCamManager.isFourMode()){
                    this.dimensionRatio = "h,211:375"
                }
                camView.layoutParams = this
            }
        }
    }

    //获取涂鸦时区
    fun getTyTimeZone(curCameraId: String): String {
        // Uses the device's timezoneId when the bean exists and the phone's default zone
        // otherwise; only rawOffset is used, so daylight saving is not added, and an id Java does
        // not know resolves to GMT.
        val deviceBean = getDeviceBean(curCameraId)
        val tz = if (deviceBean != null) {
            Logger.d(TAG, "涂鸦时区---设备---")
            val deviceTimeZone = TimeZone.getTimeZone(deviceBean?.timezoneId)
             deviceTimeZone.rawOffset.toLong()
        } else {
            Logger.d(TAG, "涂鸦时区---本地---")
            val localTimeZone = TimeZone.getDefault()
            localTimeZone.rawOffset.toLong()

        }

        // Integer division truncates toward zero; e.g. 19800000 ms gives hours 5 and minutes 30,
        // 'GMT+05:30', and -12600000 ms gives hours -3 and minutes abs(-30) = 30, 'GMT-03:30'.
        val hours = tz / (3600 * 1000)
        val minutes = Math.abs((tz / (60 * 1000)) % 60)

        val reStr = if (hours >= 0) {
            String.format("GMT+%02d:%02d", hours, minutes)
        } else {
            // %03d counts the minus sign in its width, so -5 prints as '-05'.
            String.format("GMT%03d:%02d", hours, minutes)
        }

        Logger.d(TAG, "涂鸦时区------$reStr")
        return reStr
    }

    //获取Kvs的时区
    fun getKvsTimeZone(device: IDevice?): String {
        // A non-empty stored KVS zone string is returned as is; otherwise the phone's raw offset
        // is formatted as in getTyTimeZone, e.g. an offset of minus five hours gives 'GMT-05:00'.
        val kvsTimeZone = device?.getRunStringValue(RunDataType.WO_KVS_TIME_ZONE, "")
        if (!TextUtils.isEmpty(kvsTimeZone)) {
            Logger.d(TAG, "KVS时区--设备--$kvsTimeZone")
            return kvsTimeZone!!
        }

        val localTimeZone = TimeZone.getDefault()
        val tz = localTimeZone.rawOffset.toLong()
        val hours = tz / (3600 * 1000)
        val minutes = Math.abs((tz / (60 * 1000)) % 60)

        val reStr = if (hours >= 0) {
            String.format("GMT+%02d:%02d", hours, minutes)
        } else {
            String.format("GMT%03d:%02d", hours, minutes)
        }

        Logger.d(TAG, "KVS时区--本地--$reStr")
        return reStr
    }

    //从dps中获取到东西，更新到设备缓存
    @Suppress("UNCHECKED_CAST")
    fun getTyCusCommandDps(
        deviceAllDps: Map<String, Any>?,
        device: IDevice?
    ) {
        //查看CusCommand是否存在
        val commandDp = deviceAllDps!!["236"]
        // deviceAllDps must be non-null, since the !! above throws otherwise; dp 236 holds a hex
        // string that is decoded to bytes, read as a JSON object and stored whole as the
        // custom-command run value, replacing the earlier map. A missing dp 236 leaves the cache
        // unchanged.
        Logger.d(TAG, "osc--从涂鸦接口中获取--commandDp=$commandDp")
        commandDp?.let {
            val toByteArray = HexUtil.hexToBytes(it as String)
            val jsonString = String(toByteArray)
            // Gson maps the object to a HashMap, so JSON numbers come back as Double, e.g. 30
            // becomes 30.0.
            val commandDps = gson.fromJson(jsonString, HashMap::class.java) as java.util.HashMap<String, Any>
            Logger.d(TAG, "osc--从涂鸦接口中获取--commandDp详情信息=$commandDps")
            //更新最新的设备对应的缓存--包括了激活的时间点、手动录像时长、响铃时间点、触发录像状态
            device?.setRunAnyValue(
                RunDataType.WO_CAM_CUS_COMMAND,
                commandDps
            )
        }
    }

    /**
     * Returns the awake flag from dp 149; when it is false or the bean is missing, a Wi-Fi wake is
     * sent, a retry toast is shown and false is returned. The id is used as given, without
     * simplifyMac.
     */
    fun getTyAwake(cameraId: String): Boolean {
        val deviceBean =
            TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId)
        var isDormancyOscWork = false
        deviceBean?.let {
            val dps = it.dps
            isDormancyOscWork = (dps["149"] ?: false) as Boolean
            Logger.d(TAG, "osc状态--唤醒状态=$isDormancyOscWork")
        }

        if (!isDormancyOscWork) {
            //低电量Wifi唤醒
            TuyaIPCSdk.getDoorbell()?.wirelessWake(cameraId)
            DeviceApp.instance.getString(cn.valvodor.milebex.R.string.operation_failed_please_retry).showToast()
        }

        return isDormancyOscWork
    }

    fun handleResetWifi(context: Context, physicalDevice: PhysicalDevice) {
        // Builds the dialog on the main thread through a new MainScope; it cannot be dismissed
        // outside its buttons, cancel does nothing and confirm opens ResetWifiGuideActivity.
        // context must be able to host a dialog, such as an activity.
        MainScope().launch(Dispatchers.Main) {
            val dialog: AlertDialog.Builder = AlertDialog.Builder(context)
                .setIcon(cn.valvodor.milebex.R.drawable.cloud_connected_0)
                .setTitle(cn.valvodor.milebex.R.string.do_not_forget_camera_permission)
                .setMessage(cn.valvodor.milebex.R.string.restore_factory_settings_for_the_device)
                .setCancelable(false)
                .setNegativeButton(cn.valvodor.milebex.R.string.device_setting_cancel) { _, _ ->
                }
            dialog.setPositiveButton(cn.valvodor.milebex.R.string.device_setting_confirm) { _, _ ->
                ResetWifiGuideActivity.launch(context, physicalDevice)
            }
            dialog.show()
        }
    }

    fun setScreenBrightness(window: Window, bright: Float) {
        // screenBrightness takes 0 to 1 for a fixed level, while a negative value returns control
        // to the system setting; the attributes are assigned back so the window applies them.
        val lp = window.attributes
        lp.screenBrightness = bright
        window.attributes = lp
    }

    fun subCamDataBus(deviceId: String?, deviceObserver: DeviceObserver) {
        if (deviceId != null) {
            // Subscribes with the simplifyMac(false) id and records it, so unSubCamDataBus can
            // later remove the observer from each id added this way; a null id does nothing.
            val cameraId = DeviceController.simplifyMac(deviceId, false)
            DeviceDataBus.subscribe(cameraId, deviceObserver)
            TyCamManager.curRunDataCameraId.add(cameraId)
        }
    }

    fun unSubCamDataBus(deviceObserver: DeviceObserver) {
        // Unsubscribes the given observer from each recorded id, and then the whole shared id list
        // is cleared.
        TyCamManager.curRunDataCameraId.forEach {
            DeviceDataBus.unsubscribe(it, deviceObserver)
        }
        TyCamManager.curRunDataCameraId.clear()
    }

    fun getCamMute(cameraId: String): Int {
        val simplifyMac = DeviceController.simplifyMac(cameraId, false)
        // Keys join the prefix and the simplified MAC with no separator; 1 is returned when
        // nothing was saved for this camera.
        return SpAccessor.getInt("CAM_IS_MUTE" + simplifyMac, 1)
    }

    fun setCamMute(cameraId: String, isMute: Int) {
        val simplifyMac = DeviceController.simplifyMac(cameraId, false)
        SpAccessor.put("CAM_IS_MUTE" + simplifyMac, isMute)
    }

    fun getCamQuality(cameraId: String): Int {
        val simplifyMac = DeviceController.simplifyMac(cameraId, false)
        // Same key scheme as the mute value; 4 is returned when nothing was saved.
        return SpAccessor.getInt("CAM_VIDEO_QUALITY" + simplifyMac, 4)
    }

    fun setCamQuality(cameraId: String, clarityMode: Int) {
        val simplifyMac = DeviceController.simplifyMac(cameraId, false)
        SpAccessor.put("CAM_VIDEO_QUALITY" + simplifyMac, clarityMode)
    }

    fun isCurCamera(cameraId: String): Boolean {
        // The argument is normalised with simplifyMac(false) before it is compared with
        // TyCamManager's selected id.
        return TyCamManager.getCurSelectCamId() == DeviceController.simplifyMac(cameraId, false)
    }

    fun macContrast(cameraId1: String?, cameraId2: String?): Boolean {
        // A null on either side gives false, even when both are null; otherwise both ids go
        // through the default simplifyMac form before comparing.
        if(cameraId1 == null || cameraId2 == null){
            return false
        }

        return DeviceController.simplifyMac(cameraId1) == DeviceController.simplifyMac(cameraId2)
    }

    fun sendChannelTxt(obj: Any) {
        // Serialises obj to JSON and sends it as text through the KVS manager of the currently
        // selected camera.
        val curSelectCamId = TyCamManager.getCurSelectCamId()
        val txt = gson.toJson(obj)
        val manager = KvsCamManager.getKvsManager(curSelectCamId)
        manager.sendChannelTxt(txt)
    }

    fun getCurDevice(cameraId: String): IDevice? {
        // Same three-step lookup as getCamFourList; null comes back when all three miss.
        var curDevice = DeviceUtil.getDevice(cameraId)
        if (curDevice == null) {
            val simpleMac = DeviceController.simplifyMac(cameraId, false)
            val physicalDevice = DeviceRepo.loadOnePhysicalDevice(simpleMac)
            curDevice = if (physicalDevice != null) {
                physicalDevice
            } else {
                val simpleMac2 = DeviceController.simplifyMac(cameraId)
                DeviceRepo.loadOnePhysicalDevice(simpleMac2)
            }
        }

        return curDevice
    }

    fun getTyHomeInfo(tyHomeId: Long) {
        try {
            val lastKvsDataPullTime =
                SpAccessor.getLong("TY_HOME_INFO" + tyHomeId.toString(), 0)
            // Requests home details at most once per 5 minutes (300000 ms) per home id; the time
            // is saved only on success, so after an error the next call tries again at once, while
            // a call 4 minutes after a success does nothing.
            if (System.currentTimeMillis() - lastKvsDataPullTime >= 1000 * 60 * 5) {
                Logger.d(TAG, "涂鸦摄像头--开始获取家庭信息--tyHomeId=$tyHomeId")
                TuyaHomeSdk.newHomeInstance(tyHomeId).getHomeDetail(object : ITuyaHomeResultCallback {
                    override fun onSuccess(bean: HomeBean?) {
                        SpAccessor.put("TY_HOME_INFO" + tyHomeId.toString(), System.currentTimeMillis())
                    }

                    override fun onError(errorCode: String?, errorMsg: String?) {
                        Logger.e(TAG, "涂鸦摄像头--获取家庭信息错误:errorCode=$errorCode errorMsg=$errorMsg")
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(TAG, "涂鸦摄像头--获取家庭信息错误:e=${e.message}")
        }
    }

    fun setKvsSdTipSp(cameraId: String, timeMillis: Long) {
        val simplifyMac = DeviceController.simplifyMac(cameraId, false)
        // Saves a timestamp per camera under KVS_SD_TIP plus the simplified MAC, replacing any
        // earlier one.
        SpAccessor.put("KVS_SD_TIP" + simplifyMac, timeMillis)
    }

    /**
     * @param deviceId         设备id
     * @param startTime        开始时间戳（毫秒）
     * @param endTime          结束时间戳（毫秒）
     * @param number           拉取条数
     * @param resultCallback   结果回调
     */
    fun getAlarmDetectionList(deviceId: String, startTime: Long, endTime: Long, number: Int, resultCallback: (List<Pair<String, Int>>) -> Unit) {
        // A null message service gives an empty list at once. Times go to the SDK in whole
        // seconds, e.g. 90500 ms becomes 90, and the page size is clamped to 10 to 200, so 5 asks
        // for 10 and 500 for 200, starting at offset 0.
        val cameraMessage: ITYCameraMessage? = TuyaIPCSdk.getMessage()?.createCameraMessage()
        if (cameraMessage == null) {
            resultCallback(emptyList())
            return
        }

        val simplifyMac = DeviceController.simplifyMac(deviceId, false)
        cameraMessage.getAlarmDetectionMessageList(simplifyMac, (startTime / 1000).toInt(), (endTime / 1000).toInt(), null, 0, number.coerceIn(10, 200), object : ITuyaResultCallback<List<CameraMessageBean>> {
            override fun onSuccess(result: List<CameraMessageBean>?) {
                // Each message becomes its attachPics string paired with its time as Int; a null
                // result and any error both give an empty list.
                resultCallback(result?.map { Pair(it.attachPics, it.time.toInt()) } ?: emptyList())
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                resultCallback(emptyList())
            }
        })
    }

    /**
     * 获取涂鸦事件预览图
     *
     * resultCallback 返回缩略图本地地址，失败返回null
     */
    fun getTuyaImage(deviceId: String, time: String, attachPics: String, resultCallback: (String?) -> Unit) {
        try {
            // attachPics is split at the last '@': the part before is the image URL, the part
            // after is the key for decryption. With no '@' lastIndexOf is -1, substring(0, -1)
            // throws, and the outer catch reports null.
            val secretIdx = attachPics.lastIndexOf("@")
            val secret = attachPics.substring(secretIdx + 1)
            val url = attachPics.substring(0, secretIdx)
            val cameraId = DeviceController.simplifyMac(deviceId, false)
            // Cached by camera and event time under filesDir/tuyaDetection, so a later request for
            // the same event returns the saved PNG without downloading.
            val imageFile = File(CommonApp.instance.filesDir, "tuyaDetection/$cameraId$time.png")
            if (imageFile.exists()) {
                resultCallback(imageFile.absolutePath)
                return
            }
            val ipcTool = TuyaIPCSdk.getTool()
            if (ipcTool == null) {
                resultCallback(null)
                return
            }
            ipcTool.downloadEncryptedImg(url, secret, object : ITuyaResultCallback<Bitmap> {
                override fun onSuccess(result: Bitmap?) {
                    if (result == null) {
                        resultCallback(null)
                        return
                    }
                    try {
                        // Creates the folder on first use, writes the decrypted bitmap as PNG,
                        // where the quality value has no effect, and reports the path; any write
                        // error reports null.
                        imageFile.parentFile?.mkdirs()
                        FileOutputStream(imageFile).use {
                            result.compress(Bitmap.CompressFormat.PNG, 100, it)
                        }
                        resultCallback(imageFile.absolutePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.e("getTuyaImage error attachPics：${attachPics} errorMessage=${e.message}")
                        resultCallback(null)
                    }
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    Logger.e("getTuyaImage error attachPics：${attachPics} errorMessage=${errorMessage}")
                    resultCallback(null)
                }
            })
        }catch (e: Exception){
            e.printStackTrace()
            Logger.e("getTuyaImage error attachPics：${attachPics} errorMessage=${e.message}")
            resultCallback(null)
        }
    }

    //将购买的内购列表如果在当前账户下，则保存在本地，后期使用存在本地的列表来展示功能使用，没有就不展示
    fun savePayProductList(productIdList: ArrayList<String>) {
        // Saved as a JSON array under a key prefixed with the user id, replacing any earlier list.
        val productIds = gson.toJson(productIdList)
        SPUtils.put(
            DeviceApp.instance,
            "${UserUtil.getUserId()}CAM_PAY_PRODUCT_LIST",
            productIds
        )
        Logger.d("kvs内购--保存在本地的产品ID列表--$productIds")
    }

    //获取本地保存的列表
    fun getPayProductList(): ArrayList<String>{
        val productList = SPUtils.get(
            DeviceApp.instance,
            "${UserUtil.getUserId()}CAM_PAY_PRODUCT_LIST",
            ""
        ).toString()

        // An empty or missing entry gives a new empty list; otherwise Gson parses the JSON array
        // back into strings.
        return if (productList.isNotEmpty()){
            val productItemType: Type = object : TypeToken<ArrayList<String?>?>() {}.getType()
            @Suppress("UNCHECKED_CAST")
            gson.fromJson(productList, productItemType) as ArrayList<String>
        }else{
            arrayListOf()
        }
    }

    /**
     * 判断一个整数的二进制某一位是0还是1
     * @param num 需要判断的整数
     * @param i 要判断哪一位
     * @return true 该位为1，false 该位为0
     */
    fun getCurBit(num: Int, i: Int): Boolean {
        // Masks one bit, e.g. num 5 (binary 101) with i 2 gives true and with i 1 gives false; shl
        // uses only the low five bits of i, so i 32 tests bit 0.
        return (num and (1 shl i)) != 0
    }


    /**
     * 将一个整数的二进制对应位置设为1，其他位不变
     * @param num - 整数
     * @param bitPosition - 位的位置（从右边的0开始）
     * @return 修改后的整数
     */
    fun setBitForOne(num: Int, bitPosition: Int): Int {
        // e.g. num 5 (binary 101) with bitPosition 1 gives 7 (binary 111); a bit that is already
        // set leaves num unchanged.
        return num or (1 shl bitPosition)
    }

    /**
     * 将一个整数的二进制对应位置设为0，其他位不变
     * @param num - 整数
     * @param bitPosition - 位的位置（从右边的0开始）
     * @return 修改后的整数
     */
    fun setBitForZero(num: Int, bitPosition: Int): Int {
        // The mask has every bit set except the target, e.g. num 7 (binary 111) with bitPosition 1
        // gives 5 (binary 101).
        return num and (1 shl bitPosition).inv()
    }
}
